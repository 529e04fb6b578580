/*
 * Exercises the photo notes end to end. Rows are inserted straight into Room, the Notes tile is
 * opened from the signed-in home, and the tests drive the new-note dialog, the camera or gallery
 * pick, the note form, edit, delete and the detail screens, then read the rows back. The list's
 * position 0 is the add tile, so notes start at position 1 and item counts are one above the note
 * count. Each dialog is awaited as the latest shown dialog that holds a known view. Typing is
 * followed by idling the main looper, so the form's checks run before Save's state is read.
 */
package com.app.knimbusnewapp.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.AppTest;
import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.NoteDetailsActivity;
import com.app.knimbusnewapp.activities.ViewImageActivity;
import com.app.knimbusnewapp.fragments.NotesFragment;
import com.app.knimbusnewapp.persistence.KnimbusRoomDatabase;
import com.app.knimbusnewapp.pojo.NotesDataEntity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The photo notes: kept on the device (Room's notes_table), one member's by login id. */
public class NotesTest extends AppTest {

    private static final String ASHA = "asha.rao@riverside.test";

    /**
     * Set by openNotes and read by the helpers that look at home's views, dialogs and results.
     */
    private BlankActivity home;

    @Test
    public void notesTileListsTheMembersNotesNewestFirst() throws Exception {
        File picture = picture("1000.jpg");
        seed(new NotesDataEntity("1000", ASHA, "Optics", "Physics", 2023, "III", picture.getPath(), NotesDataEntity.Status.ACT));
        // A year of -1 and empty strings are how a note without year, subject or semester is
        // stored.
        seed(new NotesDataEntity("2000", ASHA, "Waves", "", -1, "", picture.getPath(), NotesDataEntity.Status.ACT));
        seed(new NotesDataEntity("3000", "vikram.menon@riverside.test", "Vikram's note", "", -1, "", picture.getPath(), NotesDataEntity.Status.ACT));
        RecyclerView list = openNotes();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        waitFor(() -> texts(home).contains("Optics"));
        assertEquals("Waves", ((TextView) item(list, 1).findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Optics", ((TextView) item(list, 2).findViewById(R.id.textViewTitle)).getText().toString());
        assertTrue(texts(home).containsAll(List.of("Physics", "2023", "III")));
        assertFalse(texts(home).contains("Vikram's note"));
        // With notes present, no new-note dialog opens on its own.
        assertNull("a member with notes is not asked for a new one", newNoteDialog());
    }

    @Test
    public void cameraPictureIsSavedAsANoteThroughTheForm() throws Exception {
        // No notes are seeded, so the new-note dialog opens on its own and takePhoto can answer
        // it.
        RecyclerView list = openNotes();
        File photo = takePhoto();
        Dialog form = waitForDialog(R.id.titleEditText);
        fill(form, "Ch 5 optics", "Physics", "2023", "III");
        form.findViewById(R.id.saveButton).performClick();
        waitFor(() -> "Note Saved".equals(ShadowToast.getTextOfLatestToast()));
        // 2 is the add tile plus the saved note.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        waitFor(() -> texts(home).contains("Ch 5 optics"));
        NotesDataEntity note = rows().get(0);
        // The saved file path must be the exact file the camera was asked to write.
        assertEquals(List.of(ASHA, "Ch 5 optics", "Physics", 2023, "III", photo.getPath()),
                List.of(note.getLoginId(), note.getTitle(), note.getSubject(), note.getYear(), note.getSemester(), note.getFilepath()));
    }

    @Test
    public void editSavesOverTheRowAndDeleteRemovesTheRowAndItsPicture() throws Exception {
        File picture = picture("1000.jpg");
        seed(new NotesDataEntity("1000", ASHA, "Optics", "Physics", 2023, "III", picture.getPath(), NotesDataEntity.Status.ACT));
        RecyclerView list = openNotes();
        // 2 is the add tile plus the one seeded note.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        item(list, 1).findViewById(R.id.edit_note_btn).performClick();
        Dialog form = waitForDialog(R.id.titleEditText);
        assertEquals("Edit note's info", ((TextView) form.findViewById(R.id.title)).getText().toString());
        assertEquals("Optics", ((TextView) form.findViewById(R.id.titleEditText)).getText().toString());
        fill(form, "Optics revised", "Physics", "2024", "IV");
        form.findViewById(R.id.saveButton).performClick();
        waitFor(() -> texts(home).contains("Optics revised"));
        List<NotesDataEntity> rows = rows();
        // Editing saves over the row with the same id rather than adding a second one.
        assertEquals(1, rows.size());
        assertEquals(List.of("1000", "Optics revised", 2024, "IV", picture.getPath()),
                List.of(rows.get(0).getId(), rows.get(0).getTitle(), rows.get(0).getYear(), rows.get(0).getSemester(), rows.get(0).getFilepath()));

        item(list, 1).findViewById(R.id.delete_note_btn).performClick();
        // Delete asks for confirmation before removing anything.
        waitForDialog(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        // Only the add tile is left, so the count is 1.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows().isEmpty());
        // The note's picture file is removed along with its row.
        assertFalse(picture.exists());
        assertNull("deleting the last note does not ask for a new one", newNoteDialog());
    }

    @Test
    public void noteOpensItsDetailsAndItsPicture() throws Exception {
        File picture = picture("1000.jpg");
        seed(new NotesDataEntity("1000", ASHA, "Optics", "Physics", 2023, "III", picture.getPath(), NotesDataEntity.Status.ACT));
        RecyclerView list = openNotes();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        item(list, 1).findViewById(R.id.card_view).performClick();
        NoteDetailsActivity details = next(NoteDetailsActivity.class);
        assertTrue(texts(details).containsAll(List.of("Optics", "Subject: Physics", "Year: 2023", "Semester: III")));
        details.findViewById(R.id.buttonRead).performClick();
        ViewImageActivity image = next(ViewImageActivity.class);
        // The details screen hands the picture's path to the image screen as the "image_path"
        // extra.
        assertEquals(picture.getPath(), image.getIntent().getStringExtra("image_path"));
        assertTrue(texts(image).contains("Optics"));
    }

    /** The form's checks: a title needs a letter, a year is four figures or none. */
    @Test
    public void galleryPictureFormRefusesAnEmptyOrLetterlessTitleAndAShortYear() throws Exception {
        openNotes();
        waitForDialog(R.id.ll_gallery).findViewById(R.id.ll_gallery).performClick();
        // Idling lets the click's work run, so the pick intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers as a gallery app would, with a file Uri to a freshly written picture.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("gallery.png"))));
        Dialog form = waitForDialog(R.id.titleEditText);
        View save = form.findViewById(R.id.saveButton);
        TextInputLayout titleLayout = form.findViewById(R.id.titleInputLayout);
        // Save starts disabled, so an empty, untouched title cannot be saved.
        assertFalse("an untouched title is refused", save.isEnabled());
        // "2023" has no letter, so the title is refused even though it is not empty.
        type(form, R.id.titleEditText, "2023");
        assertFalse(save.isEnabled());
        assertEquals("Title must have at least 1 alphabet", titleLayout.getError().toString());
        type(form, R.id.titleEditText, "");
        assertFalse(save.isEnabled());
        assertEquals("Title can't be empty", titleLayout.getError().toString());
        type(form, R.id.titleEditText, "Waves");
        assertTrue(save.isEnabled());
        // "202" has three figures, one short of a year.
        type(form, R.id.yearEditText, "202");
        assertFalse(save.isEnabled());
        assertEquals("Year must contain 4 numbers", ((TextInputLayout) form.findViewById(R.id.yearInputLayout)).getError().toString());
        // An empty year is accepted and turns Save back on.
        type(form, R.id.yearEditText, "");
        assertTrue(save.isEnabled());
        save.performClick();
        waitFor(() -> texts(home).contains("Waves"));
        NotesDataEntity note = rows().get(0);
        // An empty year is stored as -1.
        assertEquals(-1, note.getYear());
        // The note's file has content, so the picked picture's bytes reached the note's own path.
        assertTrue(new File(note.getFilepath()).length() > 0);
    }

    /** The title's and the year's checks share Save: neither turns it on while the other field is wrong. */
    @Test
    public void formKeepsSaveOffWhileTheOtherFieldIsWrong() throws Exception {
        openNotes();
        takePhoto();
        Dialog form = waitForDialog(R.id.titleEditText);
        View save = form.findViewById(R.id.saveButton);
        // A valid year alone must not enable Save while the title is untouched.
        type(form, R.id.yearEditText, "2023");
        assertFalse("a year does not make an untouched title savable", save.isEnabled());
        type(form, R.id.yearEditText, "202");
        type(form, R.id.titleEditText, "Waves");
        assertFalse("a title does not make a short year savable", save.isEnabled());
        type(form, R.id.yearEditText, "2024");
        assertTrue(save.isEnabled());
    }

    /** Cancelling: the form drops its picture; the first, automatic dialog leaves the Notes screen. */
    @Test
    public void cancelledFormDropsItsPictureAndCancelledFirstDialogLeavesNotes() throws Exception {
        RecyclerView list = openNotes();
        File photo = takePhoto();
        // Cancelling the form deletes the photo it was given and saves no row.
        waitForDialog(R.id.titleEditText).findViewById(R.id.cancelButton).performClick();
        assertFalse(photo.exists());
        assertTrue(rows().isEmpty());
        // The add tile at position 0 reopens the dialog; cancelling it there keeps Notes shown.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForDialog(R.id.ll_camera).findViewById(R.id.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the add tile's dialog stays on Notes", notesShown());

        // Leaving Notes and tapping its tile again with no notes brings back the automatic dialog,
        // whose cancel leaves Notes.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.llNotes).performClick();
        waitFor(() -> newNoteDialog() != null);
        newNoteDialog().findViewById(R.id.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notesShown());
    }

    /**
     * Signs in afresh, then taps the Notes tile and waits for the notes list to exist.
     */
    private RecyclerView openNotes() {
        home = signIn(ASHA, "Reader#2024");
        waitFor(() -> home.findViewById(R.id.llNotes) != null);
        home.findViewById(R.id.llNotes).performClick();
        waitFor(() -> home.findViewById(R.id.recycler_view_library) != null);
        return home.findViewById(R.id.recycler_view_library);
    }

    /**
     * Looks through the fragment manager's fragments rather than one field, so Notes counts as
     * shown wherever it sits in the manager.
     */
    private boolean notesShown() {
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NotesFragment);
    }

    /** Chooses the camera in the new-note dialog and answers as the camera app: the picture is written where asked. */
    private File takePhoto() throws Exception {
        // Idling lets the camera choice run, so the permission request is recorded before it is
        // read.
        waitForDialog(R.id.ll_camera).findViewById(R.id.ll_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The member allows the camera and the pictures in the system's prompt.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The camera and storage permissions are expected together, in this order.
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric shows no permission prompt, so the grant is applied and the result callback
        // is called directly.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider's "files" path is the app's external files folder.
        File photo = new File(home.getExternalFilesDir(null), out.getPath().replaceFirst("^/files/", ""));
        // For an output Uri path of /files/Pictures/a.jpg, the photo is written to Pictures/a.jpg
        // under the external files folder before the result is delivered.
        writePicture(photo);
        // The result carries no data, since the camera answers by writing to the EXTRA_OUTPUT
        // location.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        return photo;
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), name);
        writePicture(file);
        return file;
    }

    private static void writePicture(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // An 8×8 PNG at quality 100 gives a small but decodable image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void fill(Dialog form, String title, String subject, String year, String semester) {
        type(form, R.id.titleEditText, title);
        type(form, R.id.subjectEditText, subject);
        type(form, R.id.yearEditText, year);
        type(form, R.id.semesterEditText, semester);
    }

    private static void type(Dialog form, int field, String text) {
        ((TextView) form.findViewById(field)).setText(text);
        // The layout shows its error once translated, on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View item(RecyclerView list, int position) {
        // Position 0 is the add tile, so the first note is at position 1.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog newNoteDialog() {
        // Returns null unless the latest dialog is showing and holds the camera choice, so a
        // dismissed dialog or another kind of dialog counts as none.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.ll_camera) != null ? d : null;
    }

    private static Dialog waitForDialog(int viewId) {
        // The dialog must be the latest one, showing, and holding the given view, so an older
        // dialog with the same view is not picked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void seed(NotesDataEntity note) throws Exception {
        onDatabaseThread(() -> {
            // Inserted through the DAO off the main thread, before the Notes screen loads its
            // list.
            KnimbusRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).notesDataEntityDao().insert(note);
            return null;
        });
    }

    private static List<NotesDataEntity> rows() throws Exception {
        // Reads back only the test member's rows, by login id.
        return onDatabaseThread(() -> KnimbusRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .notesDataEntityDao().getNotesDataEntityWithQuery(ASHA));
    }

    /** Room refuses the main thread, as on a phone. */
    private static <T> T onDatabaseThread(Callable<T> work) throws Exception {
        // A fresh single-thread executor runs each call and is shut down in finally, so no threads
        // pile up between calls. A failure inside the work surfaces from get() as an
        // ExecutionException.
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(work).get();
        } finally {
            thread.shutdown();
        }
    }
}
