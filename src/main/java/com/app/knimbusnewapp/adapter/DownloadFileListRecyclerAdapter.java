/*
 * Lists downloaded files recorded as DownloadsDataEntity rows, showing title, publisher and
 * creation time, and lets the user open or delete each one. Every file is located under the app's
 * external Downloads directory, in the subfolder named by R.string.downloadsFolder, joined with
 * the entity's file path. Opening hands the file to an external PDF viewer. Deleting first asks
 * for confirmation in a dialog. Whenever a file is deleted or found missing, its record goes
 * through MyLibraryFragment.deleteFromDatabase and is removed from the caller's list, which is
 * held by reference.
 */
package com.app.knimbusnewapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.dataHolder.DownloadFileListRecyclerViewHolders;
import com.app.knimbusnewapp.fragments.MyLibraryFragment;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.ViewExtentionsKt;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Adapter class to populate files list in download fragment
 **/
public class DownloadFileListRecyclerAdapter
        extends RecyclerView.Adapter<DownloadFileListRecyclerViewHolders> {

    /**
     * This is the caller's list, mutated in place when entries are removed, so the fragment sees
     * the removals too.
     */
    private List<DownloadsDataEntity> downloadsDataEntities;
    private final Context context;
    /**
     * Used here only to remove database records for files that are deleted or missing.
     */
    MyLibraryFragment myLibraryFragment;

    public DownloadFileListRecyclerAdapter(Context context,
                                           List<DownloadsDataEntity> downloadsDataEntities,
                                           MyLibraryFragment myLibraryFragment) {
        this.downloadsDataEntities = downloadsDataEntities;
        this.context = context;
        this.myLibraryFragment = myLibraryFragment;
    }


    @Override
    public DownloadFileListRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView;

        layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_library_download_item_layout, null);
        DownloadFileListRecyclerViewHolders rcv = new DownloadFileListRecyclerViewHolders(layoutView);
        return rcv;
    }

    /**
     * Formats epoch milliseconds as a 12-hour time with AM/PM, then day, abbreviated month and
     * four-digit year.
     */
    private String getDate(long timeStamp) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(timeStamp);
        String date = DateFormat.format("hh:mm a dd MMM, yyyy", cal).toString();
        return date;
    }

    @Override
    public void onBindViewHolder(final DownloadFileListRecyclerViewHolders holder, final int position) {
        holder.textViewFileName.setText(downloadsDataEntities.get(position).getDisplayTitle());
        holder.textViewPublisher.setText(downloadsDataEntities.get(position).getPublicationName());
        holder.textViewDate.setText(getDate(downloadsDataEntities.get(position).getCreatedOn()));

        // The open icon and the whole row both call openFile. Each listener keeps the position
        // from this bind, which stays correct because every removal calls notifyDataSetChanged and
        // rebinds all rows.
        holder.imageViewOpenFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFile(position);
            }
        });

        holder.imageViewDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not cancelable, so only its two buttons close it. It uses the
                // shared dialog layout with its header and title replaced.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_layout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Button dialogButton = dialog.findViewById(R.id.button1);
                Button button2 = dialog.findViewById(R.id.button2);

                CustomTextView title = dialog.findViewById(R.id.title);
                CustomTextView header = dialog.findViewById(R.id.header);
                header.setText(R.string.header_alert);
                title.setText("Do you want to delete this file ?");

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Builds the same path as openFile, so both actions always refer to the
                        // same file for an entry.
                        File filetoDelete =
                                new File(
                                        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                                + "/" + context.getResources().getString(R.string.downloadsFolder),
                                        downloadsDataEntities.get(position).getFilepath());
                        // Starts true so an entry whose file is already gone from storage still
                        // has its record removed. Only a failed delete of an existing file keeps
                        // the entry.
                        boolean isDeleted = true;
                        if (filetoDelete.exists()) {
                            isDeleted = filetoDelete.delete(); // returns true if deleted,
                            // if not false
                        }

                        if (isDeleted) {
                            myLibraryFragment.deleteFromDatabase(downloadsDataEntities.get(position));
                            downloadsDataEntities.remove(position);
                            // A full refresh instead of an item-removed notification makes every
                            // row rebind, so positions captured by the later rows shift down by
                            // one.
                            notifyDataSetChanged();
                            ViewExtentionsKt.showToast(context, "File Deleted Successfully.");
                        }
                    }
                });
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFile(position);
            }
        });

    }

    /**
     * Opens the entry's file with ACTION_VIEW as application/pdf. If the file no longer exists,
     * the stale record and list entry are dropped instead.
     */
    private void openFile(int position) {
        File file =
                new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + context.getResources().getString(R.string.downloadsFolder),
                        downloadsDataEntities.get(position).getFilepath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (file.exists()) {
            Uri fileUri = null;
            // On API levels above M, a plain file URI passed to another app is rejected, so a
            // content URI from FileProvider is used. Its authority is the package name plus
            // '.provider', and read and write grants go to the receiving app.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                fileUri =
                        FileProvider.getUriForFile(context,
                                context.getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/pdf");
            } else {
                intent.setDataAndType(Uri.fromFile(file),
                        "application/pdf");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Checks that some installed app can handle the intent first, so startActivity is not
            // called with no target.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                ViewExtentionsKt.showToast(context,
                        "Please download a pdf viewer in your device");
            }
        } else {
            // Same clean-up as a confirmed delete, followed by a message telling the user the file
            // is gone.
            myLibraryFragment.deleteFromDatabase(downloadsDataEntities.get(position));
            downloadsDataEntities.remove(position);
            notifyDataSetChanged();
            ViewExtentionsKt.showToast(context, "File you are trying to open has been deleted.");
        }
    }

    /**
     * Returns the text before the first '~'. For example, 'Report~42.pdf' gives 'Report', and a
     * name with no '~' comes back whole.
     */
    private String getNameOfDownloadFile(String name) {
        String downloadedFile = name;
        String[] fileName = downloadedFile.split("~");
        return fileName[0];
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return this.downloadsDataEntities.size();
    }
}
