/*
 * Drives the author screens against the test backend: the list loads, a search opens the result
 * screen, and tapping a result opens the author page. Each screen is reached with start and then
 * follow, so it exists only once the previous screen has asked for it. await and settle idle the
 * main looper until network answers land. The second test checks that a blank query starts nothing
 * and only toasts, while a query with no match reaches the empty panel.
 */
package com.example.dudao.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.author.util.WebViewPopwindow;
import com.example.dudao.author.view.AuthorActivity;
import com.example.dudao.author.view.AuthorDetailActivity;
import com.example.dudao.author.view.AuthorSerachActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The author list, a search by name, and the author page it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AuthorBrowseTest extends AuthorScreens {

    @Test
    public void listSearchAndOpenAnAuthor() {
        AuthorActivity list = start(AuthorActivity.class, null);
        // await is used rather than a plain assert because the list is filled from a network
        // answer that arrives after setup.
        await(() -> text(list, "苏晓") != null);
        assertNotNull(text(list, "林远"));

        search(list, "林");
        AuthorSerachActivity found = follow(list, AuthorSerachActivity.class);
        await(() -> text(found, "林远") != null);
        // The filter is shown by absence: 苏晓 does not contain 林, so it must not appear on the
        // result screen.
        assertNull(text(found, "苏晓"));

        click(text(found, "林远"));
        AuthorDetailActivity page = follow(found, AuthorDetailActivity.class);
        // settle is used rather than await because there is no single text to wait for before the
        // title, panel and tabs are checked.
        settle();
        assertEquals("林远", ((android.widget.TextView) page.findViewById(R.id.top_tv_title_middle)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_zc).getVisibility());
        TabLayout tabs = page.findViewById(R.id.course_search_tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("学习", tabs.getTabAt(1).getText().toString());

        // tap fails on a hidden or zero-sized view, so this also proves bg_gd is laid out. The
        // popup is then read from the application shadow as the newest one shown.
        tap(page.findViewById(R.id.bg_gd));
        PopupWindow bio = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bio instanceof WebViewPopwindow && bio.isShowing());
        WebView web = bio.getContentView().findViewById(R.id.webView_zuojia);
        // Only the end of the URL is checked, which ties the page to author 2101 without fixing
        // the host.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/2101.html"));
    }

    @Test
    public void blankSearchOnlyToastsAndNoMatchShowsTheEmptyPanel() {
        AuthorActivity list = start(AuthorActivity.class, null);
        settle();
        search(list, "   ");
        // A null next intent means the blank query queued no activity at all.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());

        search(list, "无此人");
        AuthorSerachActivity found = follow(list, AuthorSerachActivity.class);
        await(() -> found.findViewById(R.id.rel_no_author).getVisibility() == View.VISIBLE);
    }

    private static void search(AuthorActivity list, String words) {
        EditText box = list.findViewById(R.id.et_bg_serach);
        Keyboard.send(box, words);
    }
}
