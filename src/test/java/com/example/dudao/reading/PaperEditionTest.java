package com.example.dudao.reading;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.dudao.R;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.reading.activity.RealBookListActivity;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.shopping.view.GoodsOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** R7: the paper edition of an e-book, from its detail and from the list of paper editions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ReadingTestBase.TALL)
public class PaperEditionTest extends ReadingTestBase {

    @Test
    public void theOnlyPaperEditionOpensItsGoodsPage() {
        logIn("1001");
        BookDetailActivity detail = start(BookDetailActivity.class, new Intent().putExtra("title", "8001"));
        await(() -> textOf(detail, R.id.head_tv_book_name).length() > 0);
        click(detail.findViewById(R.id.book_detail_tv_buy));
        clickInDialog(detail, "showSingleBookInfo", R.id.dialog_submit);
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertTrue(goods.getComponent().getClassName().equals(GoodsDetailActivity.class.getName()));
        assertTrue(goods.getExtras().toString().contains("7502"));
    }

    @Test
    public void buyingFromTheListOpensTheOrderUnlessTheGoodsAreOffTheShelf() {
        logIn("1001");
        RealBookListActivity list = buyFromList("8002", "人间草木");
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        follow(list, GoodsOrderActivity.class);

        RealBookListActivity off = buyFromList("8001", "边城");
        await(() -> off.getString(R.string.goods_off_the_shelf).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(off).getNextStartedActivity());
    }

    private static RealBookListActivity buyFromList(String ebookId, String name) {
        RealBookListActivity list = start(RealBookListActivity.class,
                new Intent().putExtra("book_id", ebookId).putExtra("book_name", name));
        await(() -> list.findViewById(R.id.tv_go_buy) != null);
        click(list.findViewById(R.id.tv_go_buy));
        return list;
    }
}
