/*
 * Drives the community screens under Robolectric against the test backend and checks results both
 * on screen and in the backend's Store records. Each test makes its own users and a community
 * whose name carries a time-based suffix, then signs in. Most tests reach the results screen
 * through search(name), which types into the browse screen and builds the results screen from the
 * intent that screen started. Reads and writes of a group's member array hold the Store class
 * lock, the same lock jointype takes. startBackend starts the backend once before any test runs.
 */
package com.example.dudao.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.sociality.view.AssociationDetailsActivity;
import com.example.dudao.sociality.view.CommunityMemberDetailActivity;
import com.example.dudao.sociality.view.SerachSocGroupActivity;
import com.example.dudao.sociality.view.SerachSocGroupStepActivity;
import com.example.dudao.sociality.view.SocialtyActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search communities, follow one, and the rule that a paid membership can't be unfollowed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Soc.TALL_SCREEN)
public class CommunitiesTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once for the class before any test, so every test below can create users and
        // communities.
        Backend.ensureStarted();
    }

    @Test
    public void searchAndFollowShowsTheCommunityAmongMine() {
        // The suffix is nanoTime modulo 1000, so it runs from 0 to 999; for example, a nanoTime
        // ending in 48217 gives 读者217.
        String me = Soc.newUser("读者" + System.nanoTime() % 1000);
        // Modulo 100000 keeps up to five digits, so the searched name is unlikely to match a
        // community made by another test.
        String name = "诗社" + System.nanoTime() % 100000;
        String community = Soc.newCommunity(name, Soc.newUser("社长"));
        Soc.logIn(me);

        SerachSocGroupStepActivity results = search(name);
        assertTrue(Soc.waitUntil(() -> Soc.shows(results, name)));
        // img_tjgz on the results screen is the control tapped to follow, and the follow is
        // checked in the Store, not on screen.
        Soc.click(results.findViewById(R.id.img_tjgz));
        // jointype returns null until the member row exists, so this waits for the backend to
        // record the follow before its value is compared.
        assertTrue(Soc.waitUntil(() -> jointype(community, me) != null));
        assertEquals("2", jointype(community, me));

        // A fresh hub screen loads the signed-in user's communities, so the followed one must
        // appear in it.
        SocialtyActivity hub = Robolectric.buildActivity(SocialtyActivity.class).setup().get();
        assertTrue(Soc.waitUntil(() -> Soc.shows(hub, name)));
    }

    @Test
    public void paidMembershipCannotBeUnfollowed() {
        String me = Soc.newUser("会员" + System.nanoTime() % 1000);
        String name = "付费社" + System.nanoTime() % 100000;
        String community = Soc.newCommunity(name, Soc.newUser("社长"));
        // The paid member is written straight into the group's member array under the Store lock,
        // before sign-in, so the results screen already sees this user as a member.
        synchronized (Store.class) {
            JsonObject paid = new JsonObject();
            paid.addProperty("userId", me);
            paid.addProperty("usertype", "2");
            paid.addProperty("jointype", "1");
            Store.find("groups", "id", community).getAsJsonArray("members").add(paid);
        }
        Soc.logIn(me);

        SerachSocGroupStepActivity results = search(name);
        assertTrue(Soc.waitUntil(() -> Soc.shows(results, name)));
        Soc.click(results.findViewById(R.id.img_tjgz));
        // Tapping img_tjgz for an existing member opens a confirmation dialog instead of changing
        // anything at once.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by its text, R.string.tv_confirm, inside the dialog's
        // window.
        Soc.click(Soc.find(confirm.getWindow().getDecorView(), TextView.class, results.getString(R.string.tv_confirm)));
        assertTrue(Soc.waitUntil(() -> "已是付费用户不能取消关注！".equals(ShadowToast.getTextOfLatestToast())));
        // The member row keeps the jointype "1" written above, so the refusal leaves the Store
        // unchanged.
        assertEquals("1", jointype(community, me));
    }

    @Test
    public void theCommunityNameOpensTheMembersWithTheLoadedCount() {
        String me = Soc.newUser("读者" + System.nanoTime() % 1000);
        // Twenty-four others plus me make the 25 members counted below.
        String[] others = new String[24];
        for (int i = 0; i < others.length; i++) {
            others[i] = Soc.newUser("社员" + i);
        }
        String name = "大社" + System.nanoTime() % 100000;
        String community = Soc.newCommunity(name, me, others);
        Soc.logIn(me);
        // Opens the community page directly with the group id in the intent; the other extras are
        // passed as the page reads them.
        AssociationDetailsActivity page = Robolectric.buildActivity(AssociationDetailsActivity.class, new Intent()
                .putExtra("groupId", community).putExtra("isJoin", "1").putExtra("joinType", "0").putExtra("grouptype", "0"))
                .setup().get();
        TextView title = page.findViewById(R.id.tv_socgroup_name);
        // The title is clicked only once its text equals the name, that is, after the group
        // details have loaded.
        assertTrue(Soc.waitUntil(() -> name.equals(title.getText().toString())));
        Soc.click(title);
        // The tap on the title started the members screen, so its intent is taken from the page's
        // shadow and the screen is built from it.
        CommunityMemberDetailActivity members = Robolectric.buildActivity(CommunityMemberDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(members.findViewById(R.id.img_group_member_more).isShown());   // 25 members, 20 to a page
    }

    /** Types the name in the community search and opens the results screen it asks for. */
    private static SerachSocGroupStepActivity search(String name) {
        // The browse screen starts the results screen itself once the text is sent, so its next
        // started intent carries the search.
        SerachSocGroupActivity browse = Robolectric.buildActivity(SerachSocGroupActivity.class).setup().get();
        EditText field = browse.findViewById(R.id.et_bg_serach);
        Keyboard.send(field, name);
        Intent next = shadowOf(browse).getNextStartedActivity();
        return Robolectric.buildActivity(SerachSocGroupStepActivity.class, next).setup().get();
    }

    /**
     * Scans the community's members for the user's entry and returns its jointype, or null when
     * the user isn't a member yet; callers poll this to wait for the backend.
     */
    private static String jointype(String community, String userId) {
        synchronized (Store.class) {
            for (JsonElement m : Store.find("groups", "id", community).getAsJsonArray("members")) {
                if (Store.str(m.getAsJsonObject(), "userId").equals(userId)) {
                    return Store.str(m.getAsJsonObject(), "jointype");
                }
            }
            return null;
        }
    }
}
