/*
 * Tests the goods detail screen against the shared backend. They cover choosing a spec and count
 * in the spec popup for the cart, the refusals for a full cart and for missing stock, buy now
 * handing an order result to the confirmation, the e-book link, and the sold-out redirect. Cart
 * effects are read from shopping_carts by user and spec through inCart. Counts are compared with
 * the value taken before the test, so lines left by earlier tests do not matter.
 */
package com.example.dudao.shopping;

import static com.example.dudao.shopping.ShopSupport.await;
import static com.example.dudao.shopping.ShopSupport.awaitText;
import static com.example.dudao.shopping.ShopSupport.click;
import static com.example.dudao.shopping.ShopSupport.logIn;
import static com.example.dudao.shopping.ShopSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import backend.Backend;
import backend.Store;

import com.example.dudao.R;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.shopping.model.resultModel.OrderMenuResult;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.shopping.view.GoodsOrderActivity;
import com.example.dudao.shopping.view.GoogsSoldOutActivity;
import com.example.dudao.widget.GoodsTagView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A goods / paper-book detail, its spec, add to cart and buy now. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @org.junit.After
    public void closeScreens() {
        ShopSupport.closeAll();
    }

    private static GoodsDetailActivity detail(String goodsId, String type) {
        // goodsType is passed through as given: the tests use "1" for the notebook goods and "0"
        // for books.
        Intent intent = new Intent().putExtra("goodsId", goodsId).putExtra("goodsType", type);
        return ShopSupport.open(GoodsDetailActivity.class, intent);
    }

    private static int inCart(String userId, String specId) {
        // Returns the num of the first cart line with that user and spec, or 0 when there is none.
        for (JsonObject line : Store.where("shopping_carts", "userId", userId)) {
            if (Store.str(line, "specId").equals(specId)) {
                return line.get("num").getAsInt();
            }
        }
        return 0;
    }

    /** Picks the spec in the spec popup, raises the count to 2 and presses the popup's button. */
    private static void chooseSpec(String spec, int button) {
        // Takes the latest popup the application shadow recorded, so this must run right after the
        // tap that opens the spec popup.
        PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the spec popup", pop);
        View content = pop.getContentView();
        // The tag views sit in the first child of the spec layout, and every tag whose text
        // matches is clicked.
        ViewGroup tags = (ViewGroup) ((ViewGroup) content.findViewById(R.id.pop_art_goods_specs_sl)).getChildAt(0);
        for (int i = 0; i < tags.getChildCount(); i++) {
            GoodsTagView tag = (GoodsTagView) tags.getChildAt(i);
            if (tag.getText().equals(spec)) {
                click(tag);
            }
        }
        click(content.findViewById(R.id.iv_add));
        // The button passed in submits from the same popup; the tests pass tv_add_car.
        click(content.findViewById(button));
    }

    @Test
    public void chosenSpecGoesIntoTheCart() {
        logIn("1003");
        // The count is read first, so the await expects exactly two more than before, e.g. 3
        // before means 5 after.
        int before = inCart("1003", "7011");
        GoodsDetailActivity page = detail("7001", "1");
        awaitText(page, "手账本");
        click(page, R.id.tv_add_car);
        chooseSpec("A5 横线", R.id.tv_add_car);
        await("the cart line", () -> inCart("1003", "7011") == before + 2);
    }

    @Test
    public void fullCartTakesNoMore() {
        logIn("1002");
        // Puts a line of 50 of another spec in 1002's cart, enough for the full-cart refusal; the
        // finally removes it so other tests do not meet a full cart.
        JsonObject fifty = new JsonObject();
        fifty.addProperty("userId", "1002");
        fifty.addProperty("specId", "7501");
        fifty.addProperty("type", "0");
        fifty.addProperty("num", 50);
        Store.table("shopping_carts").add(fifty);
        try {
            GoodsDetailActivity page = detail("7001", "1");
            awaitText(page, "手账本");
            android.widget.TextView cart = page.findViewById(R.id.tv_goods_car);
            // Constant states are compared because separate getDrawable calls return distinct
            // Drawable objects, while the same resource gives equal constant states.
            android.graphics.drawable.Drawable.ConstantState red = page.getResources().getDrawable(R.drawable.pic_detail_car_red).getConstantState();
            // Waits until the cart icon turns red, so the screen has loaded the cart count before
            // the tap.
            await("the cart count", () -> cart.getCompoundDrawables()[1] != null && red.equals(cart.getCompoundDrawables()[1].getConstantState()));
            click(page, R.id.tv_add_car);
            chooseSpec("A5 横线", R.id.tv_add_car);
            await("the full cart", () -> "您的购物车已满,先删除几个吧".equals(ShadowToast.getTextOfLatestToast()));
            // The refused add leaves no line for spec 7011.
            assertEquals(0, inCart("1002", "7011"));
        } finally {
            Store.table("shopping_carts").remove(fifty);
        }
    }

    @Test
    public void buyNowOpensTheOrderConfirmation() {
        logIn("1003");
        GoodsDetailActivity page = detail("7501", "0");
        awaitText(page, "人间草木");
        click(page, R.id.tv_pay_now);
        await("the order confirmation", () -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        Intent next = started(page);
        assertEquals(GoodsOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirmation receives the order result as the ORDER_RESULT_MODEL parcelable, and its
        // first line carries the book's price.
        OrderMenuResult menu = next.getParcelableExtra("ORDER_RESULT_MODEL");
        assertEquals("36.00", menu.getRows().getOrderinfos().get(0).getPricegoods());
    }

    @Test
    public void specOutOfStockIsRefused() {
        logIn("1003");
        GoodsDetailActivity page = detail("7001", "1");
        awaitText(page, "手账本");
        click(page, R.id.tv_add_car);
        // This spec is refused with a stock toast, and no cart line is made for it.
        chooseSpec("A6 方格", R.id.tv_add_car);
        await("the stock answer", () -> "该商品暂时无货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, inCart("1003", "7012"));
    }

    @Test
    public void eBookButtonOpensTheBooksEBook() {
        logIn("1003");
        GoodsDetailActivity page = detail("8003", "0");
        awaitText(page, "山路上的灯");
        click(page, R.id.tv_go_ebooks);
        awaitText(ShopSupport.follow(page, BookDetailActivity.class), "山路上的灯");
    }

    @Test
    public void offSaleBookShowsTheSoldOutPage() {
        // No login is needed here, because the page starts the sold-out screen on its own.
        GoodsDetailActivity page = detail("7502", "0");
        await("the sold-out page", () -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(GoogsSoldOutActivity.class.getName(), started(page).getComponent().getClassName());
    }
}
