/*
 * Robolectric tests of the wallet screens. Each test sets the signed-in user through SpUtils,
 * builds activities with Robolectric, and uses Travel.await to idle the main looper until the
 * backend's answers show up in the views. Robolectric only records an activity that another one
 * starts, so a test takes the recorded intent from the shadow and builds the next activity from
 * it. Store supplies the expected values, and coinLog writes a coin entry into it before the
 * wallet is opened.
 */
package com.example.dudao.travel;

import static com.example.dudao.travel.Travel.await;
import static com.example.dudao.travel.Travel.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.HelpCenterDetailActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.travel.view.MyWalletActivity;
import com.example.dudao.travel.view.WalletHelpActivity;
import com.example.dudao.utils.SpUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My wallet (from the Mine tab), its coins and their detail, and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void walletShowsTheCoinsAndTheirDetailAndItsHelp() {
        // Sets the user id and that user's pfkey from Store, so requests made by the screens below
        // carry this user.
        Travel.logIn("1001");
        // The entry is written before any screen is built, so the wallet's first load already
        // includes it.
        coinLog("1001", 17, "到达测试站");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Travel.click(main.findViewById(R.id.rb_main_mine));
        await(() -> main.findViewById(R.id.layout_wallet) != null);
        // getNextStartedActivity removes one recorded intent per call, so this loop empties the
        // queue of whatever the main screen started during setup; without it, the next read could
        // return one of those intents instead of the wallet's.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }
        Travel.click(main.findViewById(R.id.layout_wallet));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), open.getComponent().getClassName());
        // Building the activity from the recorded intent passes on any extras the Mine tab put
        // into it.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, open).setup().get();
        String coins = Store.str(Store.user("1001"), "coin");
        // The expected text is the user's "coin" field exactly as Store holds it; await keeps
        // idling until tv_coin_num shows that string and fails after 15 s.
        await(() -> coins.equals(text(wallet, R.id.tv_coin_num)));
        // Row 0 is taken to be the newest entry, which is why coinLog stamps the entry with the
        // current time.
        RecyclerView.ViewHolder newest = row(list(wallet), 0);
        assertEquals("到达测试站", ((TextView) newest.itemView.findViewById(R.id.tv_sort)).getText().toString());
        // 17 coins are shown with a sign, as "+17".
        assertEquals("+17", ((TextView) newest.itemView.findViewById(R.id.tv_num)).getText().toString());

        Travel.click(wallet.findViewById(R.id.top_iv_icon_right));
        Intent help = shadowOf(wallet).getNextStartedActivity();
        assertEquals(HelpCenterDetailActivity.class.getName(), help.getComponent().getClassName());
        HelpCenterDetailActivity page = Robolectric.buildActivity(HelpCenterDetailActivity.class, help).setup().get();
        // No assertion is needed: row fails after 15 s unless the help list gets at least one item
        // and lays out its first row.
        row(list(page), 0);
    }

    @Test
    public void walletAndCouponHelpTexts() {
        Travel.logIn("1001");
        WalletHelpActivity walletHelp = help("wallet");
        assertEquals("1. 图书币有什么用？", question(walletHelp, 0));
        WalletHelpActivity ticketHelp = help("ticket");
        assertEquals("优惠券怎么领取？", question(ticketHelp, 0));
    }

    @Test
    public void signedOutWalletOpensLogin() {
        // Empty user id and pfkey count as signed out for this test.
        SpUtils.putUserId("");
        SpUtils.putPfkey("");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in the queue, so the read on the next line
        // still finds it.
        await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The HELP_ALL extra picks the help set: "wallet" or "ticket" in these tests.
     */
    private static WalletHelpActivity help(String sort) {
        return Robolectric.buildActivity(WalletHelpActivity.class,
                new Intent().putExtra("HELP_ALL", sort)).setup().get();
    }

    private static String question(WalletHelpActivity help, int position) {
        return ((TextView) row(list(help), position).itemView.findViewById(R.id.tv_question)).getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        // Each of these screens keeps its list inside an XRecyclerContentLayout with id
        // xrecycler_layout, so one lookup serves both the wallet and the help pages.
        return ((XRecyclerContentLayout) activity.findViewById(R.id.xrecycler_layout)).getRecyclerView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A coin entry of this part, made now (so it is the newest). */
    private static void coinLog(String userId, int coins, String content) {
        JsonObject log = new JsonObject();
        log.addProperty("userId", userId);
        log.addProperty("bookcoin", coins);
        log.addProperty("content", content);
        // Uses the default time zone with whole seconds.
        log.addProperty("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Store.table("travel_coin_log").add(log);
    }
}
