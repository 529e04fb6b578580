/*
 * Wraps one inflated download-item layout and exposes its child views as final fields, so callers
 * reach them without repeated lookups. Control enters through either inflate overload, which
 * inflates the layout resource and hands the root to bind. bind resolves each child by id and
 * calls the private constructor only when every lookup has succeeded. A missing child ends the
 * process with a NullPointerException naming the absent id. Callers may also call bind directly on
 * a view they inflated themselves.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MyLibraryDownloadItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final LinearLayout fileNameLayout;

  @NonNull
  public final View imageOutline;

  @NonNull
  public final ImageView imageViewDeleteFile;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  @NonNull
  public final ImageView imageViewOpenFile;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  @NonNull
  public final CustomTextView textViewDate;

  @NonNull
  public final CustomTextView textViewFileName;

  @NonNull
  public final CustomTextView textViewPublisher;

  @NonNull
  public final View view1;

  private MyLibraryDownloadItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull LinearLayout fileNameLayout,
      @NonNull View imageOutline, @NonNull ImageView imageViewDeleteFile,
      @NonNull RoundedImageView imageViewGridItemThumbnail, @NonNull ImageView imageViewOpenFile,
      @NonNull RelativeLayout relativeLayoutGridItem, @NonNull CustomTextView textViewDate,
      @NonNull CustomTextView textViewFileName, @NonNull CustomTextView textViewPublisher,
      @NonNull View view1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.fileNameLayout = fileNameLayout;
    this.imageOutline = imageOutline;
    this.imageViewDeleteFile = imageViewDeleteFile;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.imageViewOpenFile = imageViewOpenFile;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
    this.textViewDate = textViewDate;
    this.textViewFileName = textViewFileName;
    this.textViewPublisher = textViewPublisher;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLibraryDownloadItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLibraryDownloadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_library_download_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLibraryDownloadItemLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout fails here with a
    // ClassCastException rather than with the missing-id message.
    RelativeLayout cardView = (RelativeLayout) rootView;

    int id;
    // The labeled block is the single exit for all failed lookups; leaving it through a break
    // means some required view is absent.
    missingId: {
      id = R.id.fileNameLayout;
      LinearLayout fileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileNameLayout == null) {
        break missingId;
      }

      id = R.id.image_outline;
      View imageOutline = ViewBindings.findChildViewById(rootView, id);
      if (imageOutline == null) {
        break missingId;
      }

      id = R.id.imageViewDeleteFile;
      ImageView imageViewDeleteFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteFile == null) {
        break missingId;
      }

      id = R.id.imageView_grid_item_Thumbnail;
      RoundedImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      id = R.id.imageViewOpenFile;
      ImageView imageViewOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOpenFile == null) {
        break missingId;
      }

      id = R.id.relativeLayout_grid_item;
      RelativeLayout relativeLayoutGridItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGridItem == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      CustomTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      CustomTextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewPublisher;
      CustomTextView textViewPublisher = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublisher == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new MyLibraryDownloadItemLayoutBinding((RelativeLayout) rootView, cardView,
          fileNameLayout, imageOutline, imageViewDeleteFile, imageViewGridItemThumbnail,
          imageViewOpenFile, relativeLayoutGridItem, textViewDate, textViewFileName,
          textViewPublisher, view1);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
