/*
 * Robolectric tests for notes on paper books (picking a book, writing, adding a picture, deleting)
 * and for a user's e-book notes, run against the backend whose Store rows they seed and inspect.
 * Robolectric does not open started activities, so a test reads the intent a page started through
 * its shadow and builds the next page from it by hand. The editor's content is set by calling its
 * page bridge's onTextChange with the JSON the page script would report, and saving is checked in
 * Store. Note texts made from System.nanoTime or Store.nextId are unique, so a lookup by text
 * finds only this test's row.
 */
package com.example.dudao.guide;

import static com.example.dudao.guide.GuideTesting.await;
import static com.example.dudao.guide.GuideTesting.click;
import static com.example.dudao.guide.GuideTesting.dialog;
import static com.example.dudao.guide.GuideTesting.logIn;
import static com.example.dudao.guide.GuideTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.example.dudao.Keyboard;
import com.example.dudao.R;
import com.example.dudao.guide.activity.BookNotesListActivity;
import com.example.dudao.guide.activity.ChooseBookActivity;
import com.example.dudao.guide.activity.EBookNotesListActivity;
import com.example.dudao.guide.activity.EditNotesDataActivity;
import com.example.dudao.guide.activity.UnderStandEbookNotesActivity;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Notes on paper books, and my e-book notes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NotesTest {

    /**
     * Runs once before this class's tests, so each test can rely on the backend answering.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
    }

    @Test
    public void pickABookWriteANoteThenDeleteIt() throws Exception {
        // User 1003 is signed in before the picker is built, and the notebook checked below is
        // looked up for this user.
        logIn("1003");
        ChooseBookActivity choose = Robolectric.buildActivity(ChooseBookActivity.class).setup().get();
        // let the first page (every book) load first, so the search is the only call in flight
        await(() -> row(choose.getWindow().getDecorView(), "瓦尔登湖") != null);
        // The search is typed only after the full first page is shown; the existing comment says
        // why.
        EditText search = choose.findViewById(R.id.et_search);
        Keyboard.send(search, "徒步");
        // The searched book's row must appear in the list before it can be tapped.
        await(() -> row(choose.getWindow().getDecorView(), "徒步中国") != null);
        click(row(choose.getWindow().getDecorView(), "徒步中国"));
        Intent[] next = new Intent[1];
        // The book's notes page is started after the tap's request returns, so the test polls for
        // the started intent.
        await(() -> (next[0] = shadowOf(choose).getNextStartedActivity()) != null);
        assertEquals(BookNotesListActivity.class.getName(), next[0].getComponent().getClassName());
        // Picking the book leaves notebook 4502 in Store for user 1003.
        assertNotNull(Store.where("guide_notebooks", "id", "4502").stream().filter(b -> "1003".equals(Store.str(b, "userId"))).findFirst().orElse(null));

        // The notes page is built from the very intent the picker started, so it gets the picker's
        // extras.
        BookNotesListActivity notes = Robolectric.buildActivity(BookNotesListActivity.class, next[0]).setup().get();
        click(notes.findViewById(R.id.iv_edit_notes_idata));
        // getNextStartedActivity removes the intent from the shadow's queue, so each started page
        // is read exactly once.
        Intent write = shadowOf(notes).getNextStartedActivity();
        assertEquals(EditNotesDataActivity.class.getName(), write.getComponent().getClassName());
        EditNotesDataActivity editor = Robolectric.buildActivity(EditNotesDataActivity.class, write).setup().get();
        // nanoTime makes the note text unique, so finding by contentText below can only hit this
        // note.
        String text = "Note" + System.nanoTime();
        ((EditText) editor.findViewById(R.id.et_input_page)).setText("18");
        // The report carries the three keys the editor reads: html, text and img, here with no
        // image.
        type(editor, "{\"html\":\"<p>" + text + "</p>\",\"text\":\"" + text + "\",\"img\":\"\"}");
        // The top-right button saves; the note appears in Store once the request completes.
        click(editor.findViewById(R.id.top_tv_right));
        await(() -> Store.find("guide_book_notes", "contentText", text) != null);
        JsonObject note = Store.find("guide_book_notes", "contentText", text);
        // The page number comes from the et_input_page field and the book id from the book picked
        // in the search.
        assertEquals("18", Store.str(note, "pagenum"));
        assertEquals("4502", Store.str(note, "bookId"));

        // A second list page, built from the same intent, so its first load already includes the
        // new note.
        BookNotesListActivity list = Robolectric.buildActivity(BookNotesListActivity.class, next[0]).setup().get();
        View page = list.getWindow().getDecorView();
        await(() -> row(page, text) != null);
        // The top-right tap comes before the row's checkbox is set; the checkbox is set directly
        // rather than tapped.
        click(list.findViewById(R.id.top_tv_right));
        ((android.widget.CheckBox) row(page, text).findViewById(R.id.cb_choose_state)).setChecked(true);
        // The delete request removes the note from Store asynchronously, hence the await that
        // follows.
        click(list.findViewById(R.id.tv_delete));
        await(() -> Store.find("guide_book_notes", "contentText", text) == null);
        assertNull(Store.find("guide_book_notes", "contentText", text));
    }

    @Test
    public void aPickedPictureIsUploadedAndPutIntoTheNote() throws Exception {
        logIn("1001");
        EditNotesDataActivity editor = Robolectric.buildActivity(EditNotesDataActivity.class,
                new Intent().putExtra("book_id", "4501")).setup().get();
        // The storage and camera permissions are granted in the shadow application before the tap,
        // so any check made while handling it sees them allowed.
        shadowOf(editor.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        click(editor.findViewById(R.id.iv_choose_img));
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // The tap must start a GET_CONTENT picker; its intent is kept to answer it below.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A real 4x4 PNG is written to the cache folder so the upload sends a file that decodes as
        // an image.
        java.io.File picture = new java.io.File(editor.getCacheDir(), "page.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult answers the picker as the platform would, with the file's Uri as the
        // result data.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The add_success toast appears only after the upload has answered.
        await(() -> editor.getString(R.string.add_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(editor.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        // Reflection reads JsWebView's private pending field on the editor's web view;
        // String.valueOf turns what it holds into text and the replace undoes escaped slashes so
        // the URL can be matched.
        java.lang.reflect.Field pending = com.example.dudao.widget.JsWebView.class.getDeclaredField("pending");
        pending.setAccessible(true);
        String scripts = String.valueOf(pending.get(editor.findViewById(R.id.js_web_edit)))
                .replace("\\/", "/");
        // (?s) lets the dot also match line breaks, and [^"]* allows any path the server puts
        // before page.png inside the insertImage call; the script text is the assertion's message
        // when it fails.
        org.junit.Assert.assertTrue(scripts, scripts.matches("(?s).*insertImage\\(\"https://app.example:9090/bookscity/userfiles/notes/[^\"]*page\\.png\".*"));
    }

    @Test
    public void aNoteWithQuotesIsSavedAsWritten() throws Exception {
        logIn("1001");
        EditNotesDataActivity editor = Robolectric.buildActivity(EditNotesDataActivity.class,
                new Intent().putExtra("book_id", "4501")).setup().get();
        // Double quotes in the text test that nothing breaks them on the way to the store.
        String text = "He said \"go\" " + System.nanoTime();
        // Building the report with Gson escapes the quotes as the page script's JSON would.
        JsonObject report = new JsonObject();
        report.addProperty("html", "<p>" + text + "</p>");
        report.addProperty("text", text);
        report.addProperty("img", "");
        ((EditText) editor.findViewById(R.id.et_input_page)).setText("5");
        type(editor, report.toString());
        click(editor.findViewById(R.id.top_tv_right));
        // Saving finishes the editor, so isFinishing turning true marks that the save request
        // returned.
        await(editor::isFinishing);
        // "He said \"go\" " is 13 characters, so substring(13) is the nanoTime digits alone, and
        // the filter finds the note even if the quotes came out changed.
        JsonObject note = Store.where("guide_book_notes", "bookId", "4501").stream()
                .filter(n -> Store.str(n, "contentText").contains(text.substring(13))).findFirst().get();
        // The stored text and HTML must both equal what was written, quotes included.
        assertEquals(text, Store.str(note, "contentText"));
        assertEquals("<p>" + text + "</p>", Store.str(note, "contentHtml"));
    }

    @Test
    public void aNoteWithoutTextIsNotPublished() {
        logIn("1001");
        EditNotesDataActivity editor = Robolectric.buildActivity(EditNotesDataActivity.class,
                new Intent().putExtra("book_id", "4501")).setup().get();
        ((EditText) editor.findViewById(R.id.et_input_page)).setText("3");
        // The row count is taken before the tap so an unwanted insert would show as a difference.
        int before = Store.table("guide_book_notes").size();
        // Only the page number is set; no text report was given to the editor.
        click(editor.findViewById(R.id.top_tv_right));
        // Checked right after the tap with no await: click has already run the main looper, so the
        // refusal toast is expected by then.
        assertEquals(editor.getString(R.string.search_input_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, Store.table("guide_book_notes").size());
    }

    @Test
    public void reviewEditAndDeleteAnEbookNote() {
        logIn("1002");
        // nextId gives an id no other row has, keeping this test's note apart from rows made
        // earlier.
        String id = Store.nextId();
        // The new row takes note 8601's listed fields, so it gets that note's userId and ebookId
        // and sits on the same e-book list.
        JsonObject mine = Store.pick(Store.find("reading_notes", "id", "8601"), "userId", "ebookId", "listId", "startindex", "endindex", "color", "style", "isopen");
        mine.addProperty("id", id);
        mine.addProperty("linecontent", "Line" + id);
        mine.addProperty("notecontent", "Thought" + id);
        mine.addProperty("createdate", "2026-12-01 08:00:00");
        // Adding the JsonObject to the table makes it part of what the backend serves.
        Store.table("reading_notes").add(mine);

        // book_id 8001 and book_type 2 are the extras the e-book notes list is opened with.
        EBookNotesListActivity list = Robolectric.buildActivity(EBookNotesListActivity.class,
                new Intent().putExtra("book_id", "8001").putExtra("book_type", "2")).setup().get();
        await(() -> row(list.getWindow().getDecorView(), "Thought" + id) != null);
        click(row(list.getWindow().getDecorView(), "Thought" + id));
        // The tap opens the detail page at once, without waiting for a request.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(UnderStandEbookNotesActivity.class.getName(), open.getComponent().getClassName());

        UnderStandEbookNotesActivity detail = Robolectric.buildActivity(UnderStandEbookNotesActivity.class, open).setup().get();
        TextView line = detail.findViewById(R.id.item_tv_line_content);
        // The detail page loads the note from the backend; its line content showing marks the load
        // as done.
        await(() -> ("Line" + id).equals(line.getText().toString()));
        EditText note = detail.findViewById(R.id.et_notes_content);
        assertEquals("Thought" + id, note.getText().toString());

        note.setText("Changed" + id);
        // The left top icon brings up the showContentDouble dialog, and its left button leads to
        // the save checked below.
        click(detail.findViewById(R.id.top_iv_icon_left));
        click(dialog(detail.getSupportFragmentManager(), "showContentDouble").getDialog().findViewById(R.id.dialog_left));
        // The edited text must reach the stored row for this id.
        await(() -> ("Changed" + id).equals(Store.str(Store.find("reading_notes", "id", id), "notecontent")));
        assertEquals("Changed" + id, Store.str(Store.find("reading_notes", "id", id), "notecontent"));

        click(detail.findViewById(R.id.top_iv_icon_right02));
        // A dialog fragment from the earlier question may still be in the manager, so the stream
        // keeps only added fragments whose dialog is showing, and reduce keeps the last of them.
        DialogFragment ask = (DialogFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()).reduce((a, b) -> b).get();
        // The left button confirms the delete, after which the row leaves the table.
        click(ask.getDialog().findViewById(R.id.dialog_left));
        await(() -> Store.find("reading_notes", "id", id) == null);
        assertNull(Store.find("reading_notes", "id", id));
    }

    @Test
    public void deletingAnEbookNoteGoneMeanwhileDoesNothing() {
        logIn("1002");
        String id = Store.nextId();
        JsonObject mine = Store.pick(Store.find("reading_notes", "id", "8601"), "userId", "ebookId", "listId", "startindex", "endindex", "color", "style", "isopen");
        mine.addProperty("id", id);
        // This row has no linecontent, and the list is matched on its notecontent alone.
        mine.addProperty("notecontent", "Gone" + id);
        mine.addProperty("createdate", "2026-12-01 08:00:00");
        Store.table("reading_notes").add(mine);
        EBookNotesListActivity list = Robolectric.buildActivity(EBookNotesListActivity.class,
                new Intent().putExtra("book_id", "8001").putExtra("book_type", "2")).setup().get();
        await(() -> row(list.getWindow().getDecorView(), "Gone" + id) != null);
        // deleted on another phone after the list showed it: its page gets no note
        Store.table("reading_notes").remove(mine);
        click(row(list.getWindow().getDecorView(), "Gone" + id));
        // The detail page is built from the intent the list started on the tap.
        UnderStandEbookNotesActivity detail = Robolectric.buildActivity(UnderStandEbookNotesActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail page's request finds no note and shows this toast.
        await(() -> "操作失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        click(detail.findViewById(R.id.top_iv_icon_right02));
        click(dialog(detail.getSupportFragmentManager(), "showContentDouble").getDialog().findViewById(R.id.dialog_left));
        // With the note already gone, confirming the delete must leave the page open.
        assertFalse(detail.isFinishing());
    }

    /** What the editor page's script reports to the app (through its "JsWebView" bridge) after the user types. */
    private static void type(Activity editor, String report) throws Exception {
        // The editor's content lives in this web view.
        WebView web = editor.findViewById(R.id.js_web_edit);
        // The shadow keeps each object registered with addJavascriptInterface under its name;
        // "JsWebView" is the name the bridge was added with.
        Object bridge = shadowOf(web).getJavascriptInterface("JsWebView");
        // getDeclaredMethod looks only on the bridge's own class, and setAccessible allows calling
        // it even if it is not public.
        Method onTextChange = bridge.getClass().getDeclaredMethod("onTextChange", String.class);
        onTextChange.setAccessible(true);
        onTextChange.invoke(bridge, report);
        // Idling runs what onTextChange posted to the main thread before the test reads the page.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
