/*
 * Drives the help centre, about and agreement pages, feedback form, message centre, settings
 * screen and avatar viewer under Robolectric, seeding and checking rows in the Store tables. Each
 * test creates and logs in a user where the screen needs one, starts the screen, then uses await
 * until asynchronous loads land before asserting. Moves between screens are checked with follow or
 * with the shadow's next started intent, so the click has to come before that check. Toasts are
 * read back as the latest one ShadowToast recorded.
 */
package com.example.dudao.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import backend.Store;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Help / about / feedback, message centre (marks read), settings, full-screen pictures. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSettingsTest extends PersonalScreens {

    @Test
    public void helpCategoriesThenTheirEntries() {
        HelpCenterActivity help = start(HelpCenterActivity.class);
        List<JsonObject> types = Store.table("personal_help_types");
        // The adapter is only set once the categories arrive, so the wait comes first; the count
        // check then expects one list item per row of personal_help_types.
        await(() -> help.lvProblem.getAdapter() != null);
        assertEquals(types.size(), help.lvProblem.getAdapter().getCount());

        // Calls the listener directly with a null view and position 0, so the detail screen opens
        // for the first category, types.get(0).
        help.lvProblem.getOnItemClickListener().onItemClick(help.lvProblem, null, 0, 0);
        HelpCenterDetailActivity detail = follow(help, HelpCenterDetailActivity.class);
        RecyclerView entries = detail.mXrecyclerLayout.getRecyclerView();
        // Counts the help entries whose ident matches the first category; asserting it is positive
        // keeps the wait below from passing on an empty list.
        int count = Store.where("personal_help", "ident", Store.str(types.get(0), "ident")).size();
        assertTrue(count > 0);
        // mAdapter is read by reflection, and both conditions are needed because the list can be
        // shown before its data arrives.
        await(() -> entries.isShown() && ((RecyclerView.Adapter<?>) field(detail, "mAdapter")).getItemCount() == count);
        assertTrue(entries.findViewHolderForAdapterPosition(0).itemView.isShown());
    }

    @Test
    public void aboutUsAndTheServiceAgreement() {
        // An empty type extra gives the about page, while type "1" on the second start gives the
        // service agreement with its own title and page.
        AboutOurActivity about = start(AboutOurActivity.class, new Intent().putExtra("type", ""));
        await(() -> shadowOf(about.webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(about.webView).getLastLoadedUrl().endsWith("about.html"));
        AboutOurActivity agreement = start(AboutOurActivity.class, new Intent().putExtra("type", "1"));
        assertEquals("服务协议", text(agreement.topTvTitleMiddle));
        assertTrue(shadowOf(agreement.webView).getLastLoadedUrl().endsWith("static_agreement.html"));
    }

    @Test
    public void sendFeedback() {
        JsonObject user = newUser("abc123");
        logIn(user);
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // Submitting with no content only shows a prompt toast; the screen stays open for the
        // second attempt.
        click(feedback.findViewById(R.id.feedback_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        click(feedback.findViewById(R.id.feedback_submit));
        // The screen finishes once the submission is done, and only then are the toast and the
        // stored row checked.
        await(feedback::isFinishing);
        assertEquals("反馈已提交，谢谢", ShadowToast.getTextOfLatestToast());
        JsonObject row = Store.find("personal_feedback", "userId", Store.str(user, "userId"));
        assertEquals("希望增加夜间模式", Store.str(row, "content"));
        // The row's remarks column holds the sender's mobile number.
        assertEquals(Store.str(user, "mobile"), Store.str(row, "remarks"));
    }

    @Test
    public void openingTheMessageCentreMarksAllRead() {
        JsonObject user = newUser("abc123");
        String id = Store.str(user, "userId");
        // Holds the Store class lock while adding rows, as the other seeding blocks in these tests
        // do.
        synchronized (Store.class) {
            // One unread message per type "1" to "3", each with read "0", so the final wait passes
            // only once every one of them has been flipped to "1".
            for (String type : new String[]{"1", "2", "3"}) {
                JsonObject m = new JsonObject();
                m.addProperty("id", Store.nextId());
                m.addProperty("userId", id);
                m.addProperty("type", type);
                m.addProperty("content", "消息" + type);
                m.addProperty("createdate", "2026-12-01 09:30:00");
                m.addProperty("read", "0");
                Store.table("personal_messages").add(m);
            }
        }
        logIn(user);
        MessagesCenterActivity messages = start(MessagesCenterActivity.class);
        assertEquals("消息中心", text(messages.topTvTitleMiddle));
        // the screen leaves its three list callbacks empty (the centre is not open yet): opening it marks all read
        await(() -> Store.where("personal_messages", "userId", id).stream().allMatch(m -> "1".equals(Store.str(m, "read"))));
    }

    @Test
    public void settingsRetrieveCoinsAndLogOut() {
        JsonObject user = newUser("abc123");
        // Starting from 5 coins and 4 coin fragments, retrieval folds the fragments into the
        // coins: 5 + 4 = 9, matching the toast text and the stored coin value.
        user.addProperty("coin", "5");
        user.addProperty("fragcoin", "4");
        logIn(user);
        MainActivity main = start(MainActivity.class);
        // The settings screen is reached from the mine tab's right title button.
        click(main.findViewById(R.id.rb_main_mine));
        click(main.findViewById(R.id.top_tv_right));
        SetActivity set = follow(main, SetActivity.class);
        click(set.findViewById(R.id.set_coin));
        await(() -> "找回4个碎金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9", Store.str(user, "coin"));

        click(set.findViewById(R.id.set_password));
        // getNextStartedActivity consumes the intent, so each check sees only what the click just
        // before it started.
        assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        click(set.findViewById(R.id.set_account));
        assertEquals(AccountManageAndBoundActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        click(set.findViewById(R.id.set_logout));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Logging out leaves the stored user id as an empty string and closes the settings screen.
        assertEquals("", SpUtils.getUserId());
        assertTrue(set.isFinishing());
        // A fresh settings screen with nobody logged in sends the coin action to the login screen
        // instead.
        SetActivity signedOut = start(SetActivity.class);
        click(signedOut.findViewById(R.id.set_coin));
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarOpensFullScreenAndATapCloses() {
        logIn(newUser("abc123"));
        PersonInfoActivity info = start(PersonInfoActivity.class);
        // A non-empty nickname shows the profile has loaded before the avatar is tapped.
        await(() -> !text(info.myNickname).isEmpty());
        click(info.ivUserAvator);
        ImagePagerActivity pager = follow(info, ImagePagerActivity.class);
        // A single avatar gives the pager indicator "1/1".
        assertEquals("1/1", text((TextView) pager.findViewById(R.id.image_pager_indicator)));
        ViewPager images = (ViewPager) pager.findViewById(R.id.image_pager);
        // Tapping the shown page closes the viewer.
        click(images.getChildAt(0));
        assertTrue(pager.isFinishing());
    }
}
