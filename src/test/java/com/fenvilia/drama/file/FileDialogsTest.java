/*
 * Robolectric tests for the open and save file dialogs, run against a small tree of folders and
 * files made under external storage before each test. The helpers read a dialog's list rows as
 * strings and click a row by its text, so the tests go by what the list shows: folders end in a
 * slash and come before files. Each test then checks the result the activity sets, an intent whose
 * fileName extra holds the full path and whose shortFileName extra holds the bare name.
 */
package com.fenvilia.drama.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvilia.fengsheng.mi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileDialogsTest {
    /**
     * External storage path with a trailing slash, so an expected path is root plus a relative
     * name.
     */
    private String root;

    @Before
    public void makeTree() throws Exception {
        root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        // mkdirs and createNewFile return false when the path already exists, so these asserts
        // need a storage folder that starts empty for every test.
        assertTrue(new File(root, "docs/inner").mkdirs());
        assertTrue(new File(root, "Games").mkdirs());
        assertTrue(new File(root, "b.txt").createNewFile());
        assertTrue(new File(root, "A.apk").createNewFile());
        assertTrue(new File(root, "docs/note.txt").createNewFile());
    }

    private static List<String> rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // The cast requires the list's items to be Strings; any other item type fails here.
        for (int i = 0; i < list.getCount(); i++) {
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }

    private static void tap(Activity activity, int listId, String row) {
        ListView list = activity.findViewById(listId);
        // indexOf gives -1 for a row that is not shown, so a name must match the row text exactly,
        // trailing slash included.
        int position = rows(activity, listId).indexOf(row);
        // The clicked view is null, so the dialog's click handling must work from the position
        // alone.
        list.performItemClick(null, position, position);
    }

    @Test
    public void openDialogBrowsesAndReturnsTheTappedFile() {
        OpenFileActivity open = Robolectric.buildActivity(OpenFileActivity.class, new Intent()).setup().get();
        // By character code "Games/" would sort before "docs/", so this order shows that case is
        // ignored.
        assertEquals(Arrays.asList("docs/", "Games/", "A.apk", "b.txt"), rows(open, R.id.LvList));
        tap(open, R.id.LvList, "docs/");
        assertEquals(Arrays.asList("inner/", "note.txt"), rows(open, R.id.LvList));
        // Back goes up one folder here rather than closing the dialog.
        open.onBackPressed();
        assertEquals(Arrays.asList("docs/", "Games/", "A.apk", "b.txt"), rows(open, R.id.LvList));
        tap(open, R.id.LvList, "b.txt");
        // Picking a file puts its name, followed by a closing bracket, after the dialog's title
        // text.
        assertEquals(open.getString(R.string.title_activity_open_file) + "b.txt]", open.getTitle().toString());
        open.findViewById(R.id.BtnOK).performClick();
        ShadowActivity shadow = shadowOf(open);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(root + "b.txt", shadow.getResultIntent().getStringExtra("fileName"));
        assertEquals("b.txt", shadow.getResultIntent().getStringExtra("shortFileName"));

        // A fresh dialog checks cancelling with nothing picked.
        OpenFileActivity cancelled = Robolectric.buildActivity(OpenFileActivity.class, new Intent()).setup().get();
        cancelled.findViewById(R.id.BtnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // A cancel still sets a result intent, with both extras present but empty.
        assertEquals("", shadowOf(cancelled).getResultIntent().getStringExtra("fileName"));
        assertEquals("", shadowOf(cancelled).getResultIntent().getStringExtra("shortFileName"));
    }

    @Test
    public void saveDialogJoinsTheFolderWithTheTypedOrTappedName() {
        SaveFileActivity save = Robolectric.buildActivity(SaveFileActivity.class, new Intent()).setup().get();
        // Tapping a folder enters it, and tapping a file there copies its name into the name
        // field, which the test then overwrites.
        tap(save, R.id.SFA_LvList, "docs/");
        tap(save, R.id.SFA_LvList, "note.txt");
        EditText name = save.findViewById(R.id.SFA_TxtFileName);
        assertEquals("note.txt", name.getText().toString());
        name.setText("save1.dat");
        save.findViewById(R.id.SFA_BtnOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
        // The folder the list shows (docs/ under root) is joined with the typed name, not the
        // tapped one.
        assertEquals(root + "docs/save1.dat", shadowOf(save).getResultIntent().getStringExtra("fileName"));
        assertEquals("save1.dat", shadowOf(save).getResultIntent().getStringExtra("shortFileName"));
    }
}
