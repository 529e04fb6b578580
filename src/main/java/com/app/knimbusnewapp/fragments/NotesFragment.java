/*
 * Shows one user's notes in a grid and lets the user add a note from a camera photo or gallery
 * image, and edit, delete or open notes. onCreateView reads the arguments and asks the repository
 * for the notes of loginId, with this fragment as its listener. Each result arrives in
 * onDBServiceSuccess, which replaces the adapter. Adding goes source dialog, then camera (after
 * the permission flow) or picker, then onActivityResult, then the form, whose Save inserts and
 * refetches. The time field ties these steps together as both the image file key and the new
 * note's id, and didUserTrigger decides whether closing the source dialog leaves the screen.
 */
package com.app.knimbusnewapp.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.NoteDetailsActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.NotesRecyclerViewAdapter;
import com.app.knimbusnewapp.interfaces.DatabaseListener;
import com.app.knimbusnewapp.interfaces.PermissionResults;
import com.app.knimbusnewapp.pojo.NotesDataEntity;
import com.app.knimbusnewapp.repository.NotesDataEntityRepository;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives repository results through DatabaseListener and acts as the adapter's callback target,
 * since it passes itself to NotesRecyclerViewAdapter.
 */
public class NotesFragment extends Fragment implements DatabaseListener {
    private String orgId = null;
    /**
     * Read from the fragment arguments; used both to query notes and as the owner stored in every
     * new or edited note.
     */
    private String loginId;
    private String deviceId;
    NotesDataEntityRepository notesDataEntityRepository;
    /**
     * Replaced wholesale by each repository result rather than updated in place.
     */
    private List<NotesDataEntity> notesListMain;
    NotesRecyclerViewAdapter rcAdapter;
    boolean isTablet = false;

    /**
     * Target column width in pixels for GridAutofitLayoutManager, derived from the device width in
     * onCreateView.
     */
    private int mColumnWidth;
    private GridAutofitLayoutManager gridLayoutManager;
    RecyclerView recyclerView;

    /**
     * File the camera app writes into; kept across recreation so onActivityResult can still find
     * it.
     */
    File photo;
    /**
     * Millisecond timestamp taken when a capture or pick starts; it names the image file and
     * becomes the new note's id, and Cancel resets it to 0.
     */
    private long time;
    /**
     * The two request codes let onActivityResult accept only results it launched itself.
     */
    int CAMERA_REQUEST_CODE = 71;
    int GALLERY_REQUEST_CODE = 72;


    public String squarImagesPath;

    public String rectangleImagesPath;

    public String imageExtension;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores photo and time because the fragment may be recreated while the camera or picker
        // is in front; without this, onActivityResult would lose the file and the id.
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString("photoPath");
            if (photoPath != null) {
                photo = new File(photoPath);
            }
            time = savedInstanceState.getLong("time", time);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // photo is only saved when a capture has been prepared, so the restore side must handle a
        // missing key.
        if (photo != null) {
            outState.putString("photoPath", photo.getAbsolutePath());
        }
        outState.putLong("time", time);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.notes_fragment_layout, container, false);
        // Half the screen minus 100 px, e.g. 1080 px wide gives 1080 / 2 - 100 = 440 px per
        // column.
        mColumnWidth = MyApplication.getDeviceWidth() / 2 - 100;
        notesListMain = new ArrayList<>();

        // Must run before fetchNotesList below, because that call needs loginId; the arguments
        // bundle is required, as a missing one fails here.
        getDataFromActivity();

        isTablet = Utils.isTablet(getActivity());
        new SplashScreen();

        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);

        recyclerView = rootView.findViewById(R.id.recycler_view_library);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Spacing is taken from the grid_spacing dimension and applied for a two-column layout.
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2, requireActivity()));
        notesDataEntityRepository = new NotesDataEntityRepository(getActivity().getApplication(), this);
        // The notes arrive later through onDBServiceSuccess, which also installs the adapter, so
        // the grid is empty until then.
        fetchNotesList(loginId);

        return rootView;
    }


    private void fetchNotesList(String loginId) {
        // Every refresh goes through here; the result path, not this method, rebuilds the grid.
        notesDataEntityRepository.getNotesDataEntity(loginId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated, so the shared toolbar title ends up as "Notes" each time the
        // fragment resumes.
        CustomTextView title = getActivity().findViewById(R.id.textview_title);

        title.setText("Notes");

        title.setVisibility(View.VISIBLE);


    }

    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This "Subject" title is overwritten by onResume shortly after.
        CustomTextView title = getActivity().findViewById(R.id.textview_title);
        title.setText("Subject");

    }

    public void addNewNote() {
        // Clearing the flag first means that dismissing the source dialog, even with Cancel, keeps
        // the user on this screen.
        didUserTrigger = false;

        clickOnAddNote();
    }

    public void clickOnAddNote() {
        getImage();
    }

    /**
     * Starts true. While true, an empty first load opens the source dialog by itself, and closing
     * that dialog with Cancel calls the host's back action. Camera, gallery, addNewNote and
     * deleteNote each set it to false.
     */
    boolean didUserTrigger = true;

    private void getImage() {
        // No dialog can be built once the fragment is detached.
        if (getContext() == null) {
            return;
        }
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_new_note, null);

        // Not cancelable, so only the three buttons close it and the dismiss listener below sees
        // each of those paths.
        final Dialog dialog = new AlertDialog
                .Builder(getContext())
                .setView(view)
                .setCancelable(false)
                .create();
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View camera = view.findViewById(R.id.ll_camera);
        View gallery = view.findViewById(R.id.ll_gallery);
        Button cancelButton = view.findViewById(R.id.cancelButton);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before dismissing so the dismiss listener does not also
                // close the host screen.
                didUserTrigger = false;
                dialog.dismiss();
                askPermission();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didUserTrigger = false;
                dialog.dismiss();
                openGallery();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only Cancel reaches this with the flag still true; the host must be a
                // BlankActivity or the cast fails.
                if (didUserTrigger) {
                    BlankActivity a = (BlankActivity) getActivity();
                    a.onBackPressed();
                }
            }
        });

        dialog.show();
    }


    private void openGallery() {

        Calendar cal = Calendar.getInstance();
        // The pick timestamp is stored before launching so the copied gallery file and the note id
        // share it.
        time = cal.getTimeInMillis();
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, this.GALLERY_REQUEST_CODE);


    }

    /**
     * Stays 0 until askCompactPermissions sets it to 200; onRequestPermissionsResult ignores any
     * other code.
     */
    private int KEY_PERMISSION = 0;


    private void askPermission() {
        // Both camera and storage read access must already be held to skip the request.
        if (isPermissionGranted(getContext(), Manifest.permission.CAMERA) && isPermissionGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            takePhoto();
        } else {
            askCompactPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionResults() {
                @Override
                public void permissionGranted() {
                    takePhoto();
                }

                @Override
                public void permissionDenied() {

                }
            });
        }
    }

    private String[] permissionsAsk;
    private PermissionResults permissionResult;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           @NonNull int[] grantResults) {


        if (requestCode == KEY_PERMISSION) {
            // an empty result means the request was interrupted, not granted
            boolean allowed = grantResults.length > 0;

            // Any single refusal denies the whole set, e.g. results [GRANTED, DENIED] end with
            // allowed false.
            for (int result : grantResults) {
                if (grantResults.length <= 0 || result != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                }
            }

            if (permissionResult != null) {
                if (allowed) {
                    permissionResult.permissionGranted();
                } else {
                    permissionResult.permissionDenied();
                }
            }
        }
    }


    public void askCompactPermissions(String[] permissions, PermissionResults permissionResult) {
        // The code and callback are stored before requesting because onRequestPermissionsResult
        // reads both when the answer comes back.
        this.KEY_PERMISSION = 200;
        this.permissionsAsk = permissions;
        this.permissionResult = permissionResult;
        internalRequestPermission(permissions);
    }


    private void internalRequestPermission(String[] permissionAsk) {
        ArrayList<String> permissionsToCheck = new ArrayList<>();

        // Only missing permissions are requested, e.g. with camera held and storage not, the
        // system prompt asks for storage alone.
        for (int i = 0; i < permissionAsk.length; i++) {
            if (!isPermissionGranted(getContext(), permissionAsk[i])) {
                permissionsToCheck.add(permissionAsk[i]);
            }
        }

        // When everything is already held, the callback fires at once without any system prompt.
        if (permissionsToCheck.isEmpty()) {
            if (permissionResult != null) {
                permissionResult.permissionGranted();
            }
        } else {
            String[] newPermissions = new String[permissionsToCheck.size()];
            newPermissions = permissionsToCheck.toArray(newPermissions);
            requestPermissions(newPermissions, KEY_PERMISSION);
        }
    }


    public void takePhoto() {
        Calendar cal = Calendar.getInstance();
        time = cal.getTimeInMillis();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grants let the camera app write into the content URI passed below.
        cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            // The file is named from time; a leftover file of that name is deleted so the capture
            // starts fresh, and if creation fails the camera is not launched.
            photo = Utils.createFile(getContext(), time);
            if (photo.exists())
                photo.delete();
        } catch (Exception e) {
            return;
        }

        // When Utils reports a Lollipop or later device, the file is shared through the
        // FileProvider authority packageName + ".provider"; otherwise a plain file URI is used.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.isCurrentVersionLollipopAndAbove() ? FileProvider.getUriForFile(getContext(), getActivity().getApplicationContext().getPackageName() + ".provider", photo)
                : Uri.fromFile(photo));
        try {
            // If no camera app can handle the intent, the exception is swallowed and nothing
            // further happens.
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException ignored) {

        }
    }

    public boolean isPermissionGranted(Context context, String permission) {
        // Below Android 6.0 permissions are granted at install time, so the check always passes
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (requestCode == this.GALLERY_REQUEST_CODE || requestCode == CAMERA_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                String imagePath;
                // A result carrying a data URI is treated as a gallery pick and copied by Utils
                // under the stored time; otherwise the image is taken to be the camera file held
                // in photo.
                if(imageReturnedIntent!=null && imageReturnedIntent.getData()!=null) {
                    imagePath = Utils.saveGalleyNoteAndGetPath(imageReturnedIntent.getData(), getContext(), time);
                }else{
                    //camera
                    imagePath = photo.getAbsolutePath();
                }
                // Only a successful result opens the form; a cancelled capture or pick ends
                // silently.
                openAddNotePopup(imagePath);
            }

        }
    }

    private void openAddNotePopup(String noteImagePath) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.add_note_form, null);

        final Dialog dialog = new AlertDialog
                .Builder(getContext())
                .setView(view)
                .setCancelable(false)
                .create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextInputLayout titleLayout = (TextInputLayout) view.findViewById(R.id.titleInputLayout);
        TextInputLayout yearLayout = (TextInputLayout) view.findViewById(R.id.yearInputLayout);

        TextInputEditText title = view.findViewById(R.id.titleEditText);
        TextInputEditText subject = view.findViewById(R.id.subjectEditText);
        TextInputEditText year = view.findViewById(R.id.yearEditText);
        TextInputEditText semester = view.findViewById(R.id.semesterEditText);
        Button save = view.findViewById(R.id.saveButton);
        Button cancel = view.findViewById(R.id.cancelButton);
        // Watchers on title and year both control the Save button's enabled state.
        title.addTextChangedListener(new MyTextWatcher(save, title, titleLayout));
        year.addTextChangedListener(new MyTextWatcher(save, year, yearLayout));

        // The note id is the stored timestamp as text, e.g. time 12345 gives id "12345".
        save.setOnClickListener(new MyOnClickListener(String.valueOf(time), title, subject, year, semester, noteImagePath, dialog));
        cancel.setOnClickListener(new MyOnClickListener(String.valueOf(time), title, subject, year, semester, noteImagePath, dialog));

        dialog.show();
    }

    /**
     * Handles Save and Cancel for both the add and edit forms. Add mode passes the fresh image
     * path, and edit mode passes the note's own id and path for Save and all nulls for Cancel.
     */
    private class MyOnClickListener implements View.OnClickListener {

        private final String noteImagePath;
        private final TextInputEditText title;
        private final TextInputEditText subject;
        private final TextInputEditText year;
        private final TextInputEditText semester;
        private final String noteId;
        private final Dialog dialog;

        public MyOnClickListener(String noteId, TextInputEditText title, TextInputEditText subject, TextInputEditText year, TextInputEditText semester, String noteImagePath, Dialog dialog) {
            this.noteId = noteId;
            this.title = title;
            this.subject = subject;
            this.year = year;
            this.semester = semester;
            this.noteImagePath = noteImagePath;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.saveButton) {
                // Subject and semester fall back to empty strings, and an empty year is stored as
                // -1, the same marker the edit form and details screen receive; e.g. "1999" gives
                // 1999.
                NotesDataEntity noteToSave = new NotesDataEntity(noteId, loginId, title.getText().toString().trim(), subject.getText() != null ? subject.getText().toString().trim() : "",
                        year.getText().toString().equals("") || year.getText() == null ? -1 : Integer.valueOf(year.getText().toString().trim()), semester.getText() != null ? semester.getText().toString().trim() : "", noteImagePath, NotesDataEntity.Status.ACT);
                // After inserting, the list is fetched again so the grid shows the new note.
                notesDataEntityRepository.insert(noteToSave);
                ViewExtentionsKt.showToast(getContext(), "Note Saved");
                dialog.dismiss();
                fetchNotesList(loginId);
            } else if (view.getId() == R.id.cancelButton) {
                // In add mode Cancel discards the image just captured or copied and resets time;
                // the edit form passes a null path, so its existing image is kept.
                if(noteImagePath!=null) {
                    time = 0;
                    deleteFile(noteImagePath);
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * Only afterTextChanged does work, routing to title or year validation by the watched field's
     * id.
     */
    private class MyTextWatcher implements TextWatcher {

        Button save;
        TextInputEditText view;
        private TextInputLayout inputLayout;

        public MyTextWatcher(Button save, TextInputEditText view, TextInputLayout inputLayout) {
            this.save = save;
            this.view = view;
            this.inputLayout = inputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (view.getId() == R.id.titleEditText) {
                validateTitle(view, save, inputLayout);
            }
            if (view.getId() == R.id.yearEditText) {
                validateYear(view, save, inputLayout);
            }
        }

        private void validateTitle(TextInputEditText title, Button btn, TextInputLayout view) {
            // Requires at least one ASCII letter anywhere, e.g. "123" fails and "A1" passes.
            Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
            String text = title.getText().toString();
            Matcher matcher = pattern.matcher(text);
            if (text.length() > 0 && matcher.matches()) {

                // The year watcher toggles the same save button, so the title check enables it
                // only when the year is also valid.
                String year = ((TextView) title.getRootView().findViewById(R.id.yearEditText)).getText().toString();
                btn.setEnabled(year.isEmpty() || year.length() == 4);
                view.setErrorEnabled(false);
                view.setError(null);
            } else {
                btn.setEnabled(false);
                view.setErrorEnabled(true);
                // An empty title gets its own message; any other failure means no letter was
                // typed.
                if (text.length() <= 0) {
                    view.setError("Title can't be empty");
                } else if (!matcher.matches()) {
                    view.setError("Title must have at least 1 alphabet");
                }
            }
        }
    }

    private void openEditNotePopup(NotesDataEntity note) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.add_note_form, null);

        final Dialog dialog = new AlertDialog
                .Builder(getContext())
                .setView(view)
                .setCancelable(false)
                .create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextInputLayout titleLayout = (TextInputLayout) view.findViewById(R.id.titleInputLayout);
        TextInputLayout yearLayout = (TextInputLayout) view.findViewById(R.id.yearInputLayout);

        TextInputEditText title = view.findViewById(R.id.titleEditText);
        TextInputEditText subject = view.findViewById(R.id.subjectEditText);
        TextInputEditText year = view.findViewById(R.id.yearEditText);
        TextInputEditText semester = view.findViewById(R.id.semesterEditText);
        TextView titleText = view.findViewById(R.id.title);
        titleText.setText("Edit note's info");
        Button save = view.findViewById(R.id.saveButton);
        Button cancel = view.findViewById(R.id.cancelButton);
        // Save starts enabled because the fields are filled from an existing note that is taken as
        // valid.
        save.setEnabled(true);

        title.setText(note.getTitle());
        subject.setText(note.getSubject());
        semester.setText(note.getSemester());
        // A year of -1 means none was given and shows as an empty field.
        if (note.getYear() != -1) {
            year.setText(String.valueOf(note.getYear()));
        } else {
            year.setText("");
        }

        // Watchers are attached after the fields are filled, so filling them does not run
        // validation or toggle the button.
        title.addTextChangedListener(new MyTextWatcher(save, title, titleLayout));
        // Save reuses the note's id and image path, so the same image stays attached to the edited
        // note.
        save.setOnClickListener(new MyOnClickListener(note.getId(), title, subject, year, semester, note.getFilepath(), dialog));
        // With a null path, Cancel only dismisses and leaves the note's image file in place.
        cancel.setOnClickListener(new MyOnClickListener(null, null, null, null, null, null, dialog));

        year.addTextChangedListener(new MyTextWatcher(save, year, yearLayout));
        dialog.show();
    }

    @Override
    public void onDBServiceSuccess(List<NotesDataEntity> notesDataEntity) {
        // Each result replaces the list and builds a new adapter rather than notifying the old
        // one.
        notesListMain = notesDataEntity;
        //open add note screen
        if (notesDataEntity.isEmpty() && didUserTrigger) {
            clickOnAddNote();
        }
        rcAdapter = new NotesRecyclerViewAdapter(getContext(), notesListMain, this);
        recyclerView.setAdapter(rcAdapter);
    }

    public void clickOnDeleteNote(NotesDataEntity note) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_note, null);


        // Asks for confirmation; only the positive button deletes.
        Dialog dialog = new AlertDialog
                .Builder(getContext())
                .setView(view)
                .setCancelable(false)
                .create();
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button no = view.findViewById(R.id.negativeButton);
        Button yes = view.findViewById(R.id.positiveButton);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before deleting so the refreshed grid is not behind it.
                dialog.dismiss();
                deleteNote(note);
            }
        });
        dialog.show();
    }

    private void deleteNote(NotesDataEntity note) {
        // Removes the record, then its image file, clears the flag and refetches so the grid
        // reflects the deletion.
        notesDataEntityRepository.deleteNote(note);
        deleteFile(note.getFilepath());
        didUserTrigger = false;
        fetchNotesList(loginId);
    }

    private void deleteFile(String filepath) {
        Utils.deleteFile(filepath);
    }

    public void clickOnEditNote(NotesDataEntity note) {
        openEditNotePopup(note);
    }

    public void clickOnOpenNote(NotesDataEntity note) {
        // Passes the note's fields to the details screen in one bundle under "NoteDetails"; a
        // missing year travels as -1.
        Intent intent = new Intent(getContext(), NoteDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("note_year", note.getYear());
        bundle.putString("note_title", note.getTitle());
        bundle.putString("note_subject", note.getSubject());
        bundle.putString("note_image_url", note.getFilepath());
        bundle.putString("note_semester", note.getSemester());
        intent.putExtra("NoteDetails", bundle);
        startActivity(intent);
    }

    private void validateYear(TextInputEditText view, Button btn, TextInputLayout yearLayout) {
        String text = view.getText().toString();
        // Accepts an empty year or exactly four characters, e.g. "202" shows the error and
        // disables Save.
        if (text.isEmpty() || text.length() == 4) {
            // Title and year watchers toggle the same save button, so the year check enables it
            // only when the title is also valid.
            TextView title = view.getRootView().findViewById(R.id.titleEditText);
            // Uses the same letter pattern as validateTitle; an empty title contains no letter, so
            // it also fails here.
            btn.setEnabled(title.getText().toString().matches(".*[a-zA-Z]+.*"));
            yearLayout.setErrorEnabled(false);
            yearLayout.setError(null);
        } else {
            btn.setEnabled(false);
            yearLayout.setErrorEnabled(true);
            yearLayout.setError("Year must contain 4 numbers");

        }
    }
}
