/*
 * Types keywords into SearchActivity and follows the screen it starts to GoodsSearchActivity.
 * "main" mode finds goods and shops across the store, while "shop" mode keeps to one shop's goods.
 * The keyword is saved in SpUtils' search history and shows again when a new search box opens. A
 * blank keyword only raises a toast. Which goods must appear or must not appear is checked against
 * the seeded names.
 */
package com.example.dudao.shopping;

import static com.example.dudao.shopping.ShopSupport.await;
import static com.example.dudao.shopping.ShopSupport.awaitText;
import static com.example.dudao.shopping.ShopSupport.follow;
import static com.example.dudao.shopping.ShopSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import backend.Backend;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.shopping.view.GoodsSearchActivity;
import com.example.dudao.shopping.view.SearchActivity;
import com.example.dudao.shopping.view.ShopFragment;
import com.example.dudao.utils.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search goods and shops from the search box, and inside one shop. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the backend once for the class.
        Backend.ensureStarted();
    }

    @org.junit.After
    public void closeScreens() {
        // Destroys the search screens this test opened.
        ShopSupport.closeAll();
    }

    private static SearchActivity searchBox(String which, String shopId) {
        // WHICH_ACTIVITY picks main or in-shop search; SHOP_ID only matters for the shop case.
        Intent intent = new Intent().putExtra(SearchActivity.WHICH_ACTIVITY, which).putExtra(SearchActivity.SHOP_ID, shopId);
        return ShopSupport.open(SearchActivity.class, intent);
    }

    private static void search(SearchActivity box, String keyword) {
        EditText input = box.findViewById(R.id.ed_search);
        // Keyboard.send alone has to start the search; no search button is tapped.
        Keyboard.send(input, keyword);
    }

    @Test
    public void keywordIsKeptAndFindsGoodsAndShops() {
        // Clears the saved history so the later history check can only pass because of this
        // search.
        SpUtils.putPoemSearchData("");
        SearchActivity box = searchBox("main", "");
        search(box, "书");
        GoodsSearchActivity results = follow(box, GoodsSearchActivity.class);
        awaitText(results, "帆布书袋");
        assertTrue(ShopSupport.shows(results, "木质书签"));
        // The notebook's name lacks the keyword, so it must not be among the results.
        assertFalse(ShopSupport.shows(results, "手账本"));

        // rl_store switches the results to the shops tab.
        ShopSupport.click(results, R.id.rl_store);
        Fragment shops = null;
        // Keeps the last ShopFragment the manager holds; its view is the one polled for shop
        // names.
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                shops = f;
            }
        }
        // An effectively final copy, so the lambda below can use it.
        Fragment shopTab = shops;
        await("the shops tab", () -> texts(shopTab.getView()).contains("书香小铺"));

        SearchActivity again = searchBox("main", "");
        // A new search box shows the keyword again, read back from the saved history.
        assertTrue(ShopSupport.shows(again, "书"));
        assertTrue(SpUtils.getPoemSearchData().contains("书"));
    }

    @Test
    public void emptyKeywordSearchesNothing() {
        SearchActivity box = searchBox("main", "");
        // Two spaces count as empty input.
        search(box, "  ");
        assertEquals(box.getString(R.string.search_input_empty), ShadowToast.getTextOfLatestToast());
        // No results screen is started for a blank keyword.
        assertNull(shadowOf(box).getNextStartedActivity());
    }

    @Test
    public void insideAShopOnlyItsGoodsAreFound() {
        // In-shop search restricted to shop 7102.
        SearchActivity box = searchBox("shop", "7102");
        search(box, "书");
        GoodsSearchActivity results = follow(box, GoodsSearchActivity.class);
        awaitText(results, "木质书签");
        // This canvas bag was found by the main search above, so its absence here shows the
        // results are limited to shop 7102.
        assertFalse(ShopSupport.shows(results, "帆布书袋"));
    }
}
