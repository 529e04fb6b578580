package com.app.knimbusnewapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.databinding.ContentNoteDetailsBinding;
import com.app.knimbusnewapp.databinding.ToolBarBinding;
import com.app.knimbusnewapp.util.ViewExtentionsKt;

/**
 * A photo note of the member's, as NotesFragment hands it on (the Bundle "NoteDetails"): its
 * picture, title, subject, year and semester. Its picture opens full size.
 */
public class NoteDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_details);
        ToolBarBinding toolbar = ToolBarBinding.bind(findViewById(R.id.toolbar));
        ContentNoteDetailsBinding details = ContentNoteDetailsBinding.bind(findViewById(R.id.note_details));
        Bundle note = getIntent().getBundleExtra("NoteDetails");
        String title = note.getString("note_title");
        String imagePath = note.getString("note_image_url");
        int year = note.getInt("note_year", -1);

        toolbar.title.setText(title);
        toolbar.back.setOnClickListener(v -> onBackPressed());
        details.textViewTitle.setText(title);
        showDetail(details.subjectLayout, details.textViewDetailSubject, "Subject", note.getString("note_subject"));
        // A note saved without a year holds -1.
        showDetail(details.publicationLayout, details.textViewDetailPublicationYear, "Year", year > 0 ? String.valueOf(year) : null);
        showDetail(details.sourceLayout, details.textViewDetailSource, "Semester", note.getString("note_semester"));
        ViewExtentionsKt.setImage(details.imageViewBookThumbnail, imagePath, false, R.drawable.default_image);
        details.buttonRead.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewImageActivity.class);
            intent.putExtra("image_path", imagePath);
            intent.putExtra("title", title);
            startActivity(intent);
        });
    }

    private void showDetail(View row, android.widget.TextView value, String label, String text) {
        if (text == null || text.trim().isEmpty()) {
            row.setVisibility(View.GONE);
        } else {
            value.setText(label + ": " + text);
        }
    }
}
