/*
 * Checks the list of backed projects. User 1001 has projects both shipped and still running, and
 * one of them opens its detail again. User 1003 has none and sees the empty panel.
 */
package com.example.dudao.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.example.dudao.R;
import com.example.dudao.author.view.CrowdDetailActivity;
import com.example.dudao.author.view.MyCrowdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The crowdfunding projects I backed, with their shipping state; an empty panel when none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MyCrowdTest extends AuthorScreens {

    @Test
    public void myBackedProjectsOpenTheirDetail() {
        logIn("1001");
        CrowdDetailActivity detail = start(CrowdDetailActivity.class,
                new Intent().putExtra("crowdId", "2601").putExtra("authorId", "2101"));
        // The detail screen's top-right action opens the backed-projects list.
        tap(detail.findViewById(R.id.top_tv_right));
        MyCrowdActivity mine = follow(detail, MyCrowdActivity.class);
        await(() -> text(mine, "星星故事绘本") != null);
        assertNotNull(text(mine, "状态：众筹结束，已发货"));
        // The courier line must match with exactly these spaces around the colon.
        assertNotNull(text(mine, "顺丰速运 :  SF1234567890"));
        assertNotNull(text(mine, "状态：众筹正在进行中，请耐心等待"));

        click(text(mine, "星星故事绘本"));
        CrowdDetailActivity backed = follow(mine, CrowdDetailActivity.class);
        // Waiting for the project's description proves the detail loaded the project that was
        // clicked, not the one the list was opened from.
        await(() -> text(backed, "十二个睡前故事的绘本。") != null);
    }

    @Test
    public void nothingBackedShowsTheEmptyPanel() {
        logIn("1003");
        MyCrowdActivity mine = start(MyCrowdActivity.class, new Intent().putExtra("authorId", "2101"));
        // the panel is shown from the start; the list goes only when the (empty) answer is in
        await(() -> mine.findViewById(R.id.layout_app_x_recycler_content).getVisibility() == View.GONE);
        // Checked only after the list has gone, because the panel alone would already be visible
        // before any answer.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_zj_zw).getVisibility());
    }
}
