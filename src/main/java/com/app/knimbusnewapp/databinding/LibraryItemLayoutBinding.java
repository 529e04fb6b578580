/*
 * Binds the library item layout: a LinearLayout root whose children include an outline view, a
 * rounded thumbnail, an overlay text, a RelativeLayout grid item and a section name label. The two
 * inflate overloads defer to bind, which resolves five child ids in sequence. The holder is built
 * only when every id resolves; otherwise a NullPointerException reports the first one that did
 * not.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LibraryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View imageOutline;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  @NonNull
  public final CustomTextView imageViewText;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  @NonNull
  public final CustomTextView sectionNameTv;

  private LibraryItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull View imageOutline,
      @NonNull RoundedImageView imageViewGridItemThumbnail, @NonNull CustomTextView imageViewText,
      @NonNull RelativeLayout relativeLayoutGridItem, @NonNull CustomTextView sectionNameTv) {
    this.rootView = rootView;
    this.imageOutline = imageOutline;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.imageViewText = imageViewText;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
    this.sectionNameTv = sectionNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take parent-specific layout params
    // while leaving attachment to the attachToParent flag. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.library_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_outline;
      // The outline is typed as plain View, so a widget of any class with this id satisfies the
      // lookup.
      View imageOutline = ViewBindings.findChildViewById(rootView, id);
      if (imageOutline == null) {
        break missingId;
      }

      id = R.id.imageView_grid_item_Thumbnail;
      // findChildViewById returns a generic type that is checked at this assignment. A view with
      // this id but a different class fails with ClassCastException instead of being reported as
      // missing.
      RoundedImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      id = R.id.imageViewText;
      CustomTextView imageViewText = ViewBindings.findChildViewById(rootView, id);
      if (imageViewText == null) {
        break missingId;
      }

      id = R.id.relativeLayout_grid_item;
      RelativeLayout relativeLayoutGridItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGridItem == null) {
        break missingId;
      }

      id = R.id.section_name_tv;
      CustomTextView sectionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LibraryItemLayoutBinding((LinearLayout) rootView, imageOutline,
          imageViewGridItemThumbnail, imageViewText, relativeLayoutGridItem, sectionNameTv);
    }
    // The resource name comes from the root's Resources and is built from the id left by the
    // failed lookup, e.g. R.id.imageViewText when the outline and thumbnail were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
