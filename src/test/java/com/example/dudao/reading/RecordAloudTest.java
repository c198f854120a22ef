/*
 * Drives the read-aloud screen. One test starts recording chapter 8101, pauses, switches the
 * middle button to publish, and picks the public option in the dialog tagged
 * showPublicationReadingDialog. It then expects one personal_reads row for the new user, with
 * listId 8101 and isopen "1". The other test opens the screen with a passage and its last sentence
 * as the line, and expects the whole passage to be shown.
 */
package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.Store;

import com.example.dudao.R;
import com.example.dudao.reading.activity.ReadingAloudActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Recording a chapter aloud and publishing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ReadingTestBase.TALL)
public class RecordAloudTest extends ReadingTestBase {

    @Test
    public void recordAChapterAndPublishIt() {
        String user = newUser(0);
        ReadingAloudActivity aloud = start(ReadingAloudActivity.class, new Intent()
                .putExtra("book_id", "8001").putExtra("listId", "8101").putExtra("from", "1"));
        await(() -> textOf(aloud, R.id.tv_content).contains("河边有一条渡船"));

        click(aloud.findViewById(R.id.iv_midele_button));
        // 100 ms of looper time lets the recording start before the middle button's label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("暂停", textOf(aloud, R.id.tv_midele_button_text));
        // The left button switches the middle label from pause to publish.
        click(aloud.findViewById(R.id.iv_left_button));
        assertEquals("发布", textOf(aloud, R.id.tv_midele_button_text));

        click(aloud.findViewById(R.id.iv_midele_button));
        // Both clicks go to the same dialog; clickInDialog idles the looper before looking the
        // dialog up each time.
        clickInDialog(aloud, "showPublicationReadingDialog", R.id.dialog_rb_publication_is_public);
        clickInDialog(aloud, "showPublicationReadingDialog", R.id.dialog_submit);
        // The screen finishing is taken as the sign that publishing is done, and only then is the
        // table read.
        await(aloud::isFinishing);
        List<JsonObject> reads = Store.where("personal_reads", "userId", user);
        assertEquals(1, reads.size());
        assertEquals("8101", Store.str(reads.get(0), "listId"));
        assertEquals("1", Store.str(reads.get(0), "isopen"));
    }

    @Test
    public void aLineThatEndsThePassageShowsTheWholePassage() {
        newUser(0);
        String passage = "由四川过湖南去，靠东有一条官路。河边有一条渡船。";
        // With from set to "0", the line passed is the passage's final sentence, yet the content
        // view must show the whole passage.
        ReadingAloudActivity aloud = start(ReadingAloudActivity.class, new Intent()
                .putExtra("book_id", "8001").putExtra("listId", "8101").putExtra("from", "0")
                .putExtra("model", passage).putExtra("linecontent", "河边有一条渡船。"));
        assertEquals(passage, textOf(aloud, R.id.tv_content));
    }
}
