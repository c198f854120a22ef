package com.example.dudao.travel;

import static com.example.dudao.travel.Travel.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.shopping.view.GoodsActivity;
import com.example.dudao.travel.model.resultModel.RecommendResult;
import com.example.dudao.travel.view.SiteFoodsActivity;
import com.example.dudao.travel.view.TourSiteActivity;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.wxapi.WXEntryActivity;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A station of the route: its intro, the stations passed, its recommended shops, its share reward. */
@RunWith(RobolectricTestRunner.class)
public class TourSiteTest {

    /**
     * Runs once per class, so the backend is up before the first activity.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void stationShowsItsIntroAndLeadsToItsShops() {
        TourSiteActivity site = open("3202", "白堤", "横贯湖面的长堤，桃柳相间。");
        assertEquals("白堤", text(site, R.id.tv_name));
        assertEquals("横贯湖面的长堤，桃柳相间。", text(site, R.id.tv_content));
        assertEquals("西湖漫步", text(site, R.id.tv_csname));
        // the stations passed so far, of the five
        await(() -> ((ListView) site.findViewById(R.id.lv_site)).getAdapter() != null);
        // The count is reached + 1 from 1001's first userlines row; for example, reached 1 gives
        // two rows in the list and "2/ 5".
        int passed = Integer.parseInt(Store.str(Store.where("userlines", "userId", "1001").get(0), "reached")) + 1;
        assertEquals(passed, ((ListView) site.findViewById(R.id.lv_site)).getAdapter().getCount());
        // The page count shows in two TextViews, joined here; the 5 comes from the intent's "sum"
        // extra.
        assertEquals(passed + "/ 5", text(site, R.id.tv_yemashu) + text(site, R.id.tv_yema));

        // two shops recommended: their list, and a shop opens its goods
        Travel.click(site.findViewById(R.id.iv_zj));
        await(() -> shadowOf(site).peekNextStartedActivity() != null);
        Intent foods = shadowOf(site).getNextStartedActivity();
        assertEquals(SiteFoodsActivity.class.getName(), foods.getComponent().getClassName());
        // The shops travel as a parcelable list under the "model" extra.
        ArrayList<RecommendResult.RowsBean> shops = foods.getParcelableArrayListExtra("model");
        assertEquals(2, shops.size());

        SiteFoodsActivity list = Robolectric.buildActivity(SiteFoodsActivity.class, foods).setup().get();
        RecyclerView rows = ((XRecyclerContentLayout) list.findViewById(R.id.x_recycler_content)).getRecyclerView();
        // Row 1 is the second shop; clicking it opens that shop's goods.
        Travel.click(Travel.row(rows, 1).itemView);
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
    }

    @Test
    public void stationWithOneShopOpensItAndOneWithoutSaysSo() {
        TourSiteActivity site = open("3201", "断桥残雪", "白堤东端的石拱桥，冬日雪景最有名。");
        Travel.click(site.findViewById(R.id.iv_zj));
        await(() -> shadowOf(site).peekNextStartedActivity() != null);
        // With a single shop the list is skipped and the goods screen opens directly.
        assertEquals(GoodsActivity.class.getName(), shadowOf(site).getNextStartedActivity().getComponent().getClassName());

        TourSiteActivity bare = open("3204", "苏堤春晓", "南北长堤，六座石桥，春天最美。");
        Travel.click(bare.findViewById(R.id.iv_zj));
        // With no shops the screen shows a toast instead of starting anything.
        await(() -> "暂无推荐店铺！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharedStationIsRewarded() {
        TourSiteActivity site = open("3203", "平湖秋月", "临湖的平台，秋夜赏月的好去处。");
        // The coin count is read before the share so the reward can be seen as a rise.
        int before = fragcoin();
        // what WeChat hands back after a share to it
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", 0)).setup();
        await(() -> fragcoin() > before);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The station page keeps its content after the share.
        assertEquals("平湖秋月", text(site, R.id.tv_name));
    }

    @Test
    public void aTurnedStationShowsItAgainWithTodaysSteps() {
        ActivityController<TourSiteActivity> shown = Robolectric.buildActivity(TourSiteActivity.class,
                station("3202", "白堤", "横贯湖面的长堤，桃柳相间。")).setup();
        // The screen fills today's steps asynchronously, so the test waits for a non-empty value.
        await(() -> shown.get().findViewById(R.id.tv_jtbs) != null && !text(shown.get(), R.id.tv_jtbs).isEmpty());
        String steps = text(shown.get(), R.id.tv_jtbs);

        // recreate rebuilds the activity, as a screen turn does; the new instance must show the
        // same steps.
        TourSiteActivity turned = shown.recreate().get();
        await(() -> turned.findViewById(R.id.tv_jtbs) != null && steps.equals(text(turned, R.id.tv_jtbs)));
        assertEquals("白堤", text(turned, R.id.tv_name));
    }

    private static int fragcoin() {
        String coins = Store.str(Store.user("1001"), "fragcoin");
        // An empty value counts as 0; otherwise the value is parsed as a double and truncated, so
        // "12.0" gives 12.
        return coins.isEmpty() ? 0 : (int) Double.parseDouble(coins);
    }

    /** The station page as the map opens it for a reached station. */
    private static TourSiteActivity open(String id, String name, String synopsis) {
        TourSiteActivity site = Robolectric.buildActivity(TourSiteActivity.class, station(id, name, synopsis)).setup().get();
        // The wait ends once the layout with the name view exists.
        await(() -> site.findViewById(R.id.tv_name) != null);
        return site;
    }

    private static Intent station(String id, String name, String synopsis) {
        Travel.logIn("1001");
        SpUtils.putLineId("3101");
        return new Intent()
                .putExtra("id", id).putExtra("days", "3").putExtra("sum", "5").putExtra("cs_name", "西湖漫步")
                .putExtra("name", name).putExtra("backimg", "/userfiles/images/travel_station1.png")
                .putExtra("linktype", "0").putExtra("synopsis", synopsis).putExtra("pacestotal", "4200")
                .putExtra("heading", "/userfiles/images/travel_line1.png");
    }

    private static String text(TourSiteActivity site, int id) {
        return ((TextView) site.findViewById(id)).getText().toString();
    }
}
