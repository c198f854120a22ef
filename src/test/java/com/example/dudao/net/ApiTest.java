/*
 * Robolectric tests that call the app's network layer, GetUserInfoUitls and Api.getGankService(),
 * against a backend started once per class. Listener calls record their outcome in answer or
 * error. awaitAnswer polls both while draining the main looper, until one is set or 15 seconds
 * pass. Signed calls depend on the user id and pfkey in SpUtils, which logIn copies from the
 * user's Store row; the auth and sign tests clear or corrupt them to get refusals. The last test
 * calls the service directly with blockingFirst, so it needs no looper.
 */
package com.example.dudao.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;
import backend.Store;
import cn.droidlover.xdroidmvp.net.NetError;

import com.example.dudao.sociality.bean.resultmodel.DiscussionDetailResult;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.utils.GetUserInfoUitls;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calls of the shared code through Api.getGankService() to the backend stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * JUnit builds a new instance for each test method, so these references start empty in every
     * test.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private final AtomicReference<NetError> error = new AtomicReference<>();

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void userDetailComesBackFromTheBackend() {
        // 1002 is 1001's friend under the remark 青青, whatever earlier tests did to the pair
        Store.table("friends").removeIf(f -> "1001".equals(Store.str(f, "userId")) && "1002".equals(Store.str(f, "friendId")));
        // Adds a single friend row from 1001 to 1002 with the remark the assertions expect.
        JsonObject friend = new JsonObject();
        friend.addProperty("userId", "1001");
        friend.addProperty("friendId", "1002");
        friend.addProperty("remark", "青青");
        Store.table("friends").add(friend);
        SpUtils.putUserId("1001");
        GetUserInfoUitls.getUserInfo("1002", new GetUserInfoUitls.OnGetUserInfoListener() {
            @Override public void onUserInfoSuccess(UserDetailResult result) { answer.set(result); }
            @Override public void onError(NetError e) { error.set(e); }
        });
        awaitAnswer();
        assertNull(error.get());
        UserDetailResult.RowsBean row = ((UserDetailResult) answer.get()).getRows();
        assertEquals(Store.str(Store.user("1002"), "nickname"), row.getNickname());
        // "1" marks 1002 as 1001's friend, and the remark comes from the row added above.
        assertEquals("1", row.getIsfriend());
        assertEquals("青青", row.getRemark());
    }

    @Test
    public void signedCallOfTheLoggedInUser() {
        logIn("1001");
        // The assertions expect group 80002 to be named 周末徒步, created by 1001 and to have three
        // members.
        GetUserInfoUitls.getAppGroupDetail(1, "80002", groupListener());
        awaitAnswer();
        assertNull(error.get());
        DiscussionDetailResult.RowsBean row = (DiscussionDetailResult.RowsBean) answer.get();
        assertEquals("周末徒步", row.getName());
        assertEquals("1", row.getIscreate());
        assertEquals(3, row.getUsers().size());
    }

    @Test
    public void signedCallWithoutLoginIsAnAuthError() {
        // Clearing both the user id and the pfkey must make the signed call fail through onError
        // with NetError.AuthError, not reach onGroupInfoSuccess.
        SpUtils.putUserId("");
        SpUtils.putPfkey("");
        GetUserInfoUitls.getAppGroupDetail(1, "80002", groupListener());
        awaitAnswer();
        assertNotNull(error.get());
        assertEquals(NetError.AuthError, error.get().getType());
    }

    @Test
    public void badSignIsRefused() {
        SpUtils.putUserId("1001");
        SpUtils.putPfkey("not-the-users-pfkey");
        // The request is signed with a pfkey that is not the user's, and blockingFirst waits for
        // the answer on this thread; the answer must report checkFailed.
        String input = new Gson().toJson(new GlobalSignSubmitData(GlobalDataBean.getInstance().groupId("80002")));
        assertTrue(Api.getGankService().getdiscussionGroupDetail(input).blockingFirst().checkFailed());

        // After a proper login, the request is built and serialized with a valid sign, and then
        // its sign field is overwritten with a fixed literal. The backend must refuse it with
        // checkFailed and no rows.
        logIn("1001");
        JsonObject forged = new JsonParser().parse(new Gson().toJson(
                new GlobalSignSubmitData(GlobalDataBean.getInstance().groupId("80002")))).getAsJsonObject();
        forged.addProperty("sign", "bm90IGEgc2lnbg==");
        DiscussionDetailResult refused = Api.getGankService().getdiscussionGroupDetail(forged.toString()).blockingFirst();
        assertTrue(refused.checkFailed());
        assertNull(refused.getRows());
    }

    /**
     * Copies the user's stored pfkey into SpUtils; the signed calls above read it from there.
     */
    private static void logIn(String userId) {
        SpUtils.putUserId(userId);
        SpUtils.putPfkey(Store.str(Store.user(userId), "pfkey"));
    }

    private GetUserInfoUitls.OnGetAppGroupInfoListener groupListener() {
        return new GetUserInfoUitls.OnGetAppGroupInfoListener() {
            @Override public void onGroupInfoSuccess(DiscussionDetailResult.RowsBean rows) { answer.set(rows); }
            @Override public void onError(NetError e) { error.set(e); }
        };
    }

    /** The call runs on RxJava's io scheduler and answers on the main looper. */
    private void awaitAnswer() {
        // On timeout the loop simply ends, and the test's next assertion fails instead.
        long deadline = System.currentTimeMillis() + 15_000;
        while (answer.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs the tasks queued on the main looper, where the io-scheduler call posts its
            // callback; without this, answer and error would never be set.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
