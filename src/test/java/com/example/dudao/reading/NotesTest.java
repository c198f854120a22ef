/*
 * Drives the reading-notes screens end to end against the backend. One user writes a public note
 * on a passage. A second user finds the note, likes it and comments on it twice. The writer then
 * reopens the book and waits for the page to carry a mark. Each step is checked either in the
 * backend's tables (reading_notes, reading_likes) or in the shown views, and every check waits
 * through await so that network answers arrive first. passage() gives the editor and the note list
 * the same book, chapter and range.
 */
package com.example.dudao.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.Store;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.reading.activity.AddReadingNotesActivity;
import com.example.dudao.reading.activity.ChapterReadingNotesActivity;
import com.example.dudao.reading.activity.NotesDetailActivity;
import com.example.dudao.reading.activity.ReadingBookActivity;
import com.example.dudao.widget.reading.MTextView;
import com.example.dudao.widget.reading.ReadingBookClickable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A note on a passage, others reading, liking and discussing it, its mark in the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ReadingTestBase.TALL)
public class NotesTest extends ReadingTestBase {

    /**
     * A fresh intent on each call, so neither activity sees extras the other added; the start and
     * end indices go in as strings, not ints.
     */
    private static Intent passage() {
        return new Intent().putExtra("book_id", "8002").putExtra("listId", "8201")
                .putExtra("startIndex", "0").putExtra("endindex", "9").putExtra("linecontent", "一月，葡萄睡在土里");
    }

    @Test
    public void publicNoteIsReadAndLikedByOthersAndMarkedInTheReader() {
        String writer = newUser(0);
        AddReadingNotesActivity add = start(AddReadingNotesActivity.class, passage());
        // The first submit comes before any text is typed, so it checks the empty case: it must be
        // refused with the add_notes_hint toast.
        click(add.findViewById(R.id.top_tv_right));
        assertEquals(add.getString(R.string.add_notes_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_content_str)).setText("葡萄像孩子一样赖床");
        // The note is made public before the second submit, which is the one expected to succeed.
        click(add.findViewById(R.id.cb_public_icon));
        click(add.findViewById(R.id.top_tv_right));
        // The editor finishing is taken as the sign that the save came back; because newUser gave
        // a fresh id, exactly one note can belong to this writer.
        await(add::isFinishing);
        assertEquals(1, Store.where("reading_notes", "userId", writer).size());
        String noteId = Store.str(Store.where("reading_notes", "userId", writer).get(0), "id");

        // newUser also logs the new user in, so the like and the comments below are made as the
        // reader, not the writer.
        String reader = newUser(0);
        ChapterReadingNotesActivity notes = start(ChapterReadingNotesActivity.class, passage());
        // The note text's parent is taken as its row, and the like icon is looked up inside that
        // row.
        View row = (View) awaitText(notes, "葡萄像孩子一样赖床").getParent();
        click(row.findViewById(R.id.iv_like_icon));
        // The like is waited for in the backend table rather than on the icon, then checked to be
        // credited to the reader.
        await(() -> Store.where("reading_likes", "targetId", noteId).size() == 1);
        assertEquals(reader, Store.str(Store.where("reading_likes", "targetId", noteId).get(0), "userId"));

        clickText(notes, "葡萄像孩子一样赖床");
        NotesDetailActivity detail = follow(notes, NotesDetailActivity.class);
        View comments = detail.findViewById(R.id.layout_app_x_recycler_content);
        EditText box = detail.findViewById(R.id.comment_et_str);
        // Each comment is sent and awaited before the next one, so both are listed before
        // underEachOtherInside checks that they stack within the list's visible area.
        for (String words : new String[]{"我也想赖床", "醒来就甜了"}) {
            Keyboard.send(box, words);
            await(() -> findText(comments, words) != null);
        }
        assertTrue(underEachOtherInside(comments, findText(comments, "我也想赖床"), findText(comments, "醒来就甜了")));

        // Back as the writer, the reader's page has to load before it can show at least one marked
        // passage, hence the await.
        logIn(writer);
        ReadingBookActivity book = start(ReadingBookActivity.class, new Intent().putExtra("book_id", "8002"));
        await(() -> marks(book.findViewById(R.id.csv_book)) > 0);
    }

    /** The marked (underlined or noted) passages on the reader's page. */
    private static int marks(View view) {
        // An MTextView with spanned text ends the search at that view: its ReadingBookClickable
        // spans are counted and its children are not visited. For example, one MTextView holding
        // two marked passages gives 2.
        if (view instanceof MTextView && ((MTextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((MTextView) view).getText();
            return text.getSpans(0, text.length(), ReadingBookClickable.class).length;
        }
        // Any other view adds up its children's counts; a leaf that is not such an MTextView gives
        // 0.
        int found = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += marks(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }
}
