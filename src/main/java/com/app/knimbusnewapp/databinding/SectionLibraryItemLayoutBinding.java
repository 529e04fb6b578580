/*
 * Holds typed references to the views of the section library item layout so callers can reach them
 * without their own id lookups. Callers get an instance from either inflate method, which builds
 * the layout and passes its root to bind, or call bind directly on a view that is already
 * inflated. bind looks up six child ids in a fixed order and stops at the first one that is
 * absent, so a constructed binding has every public field set. The layout's root must be a
 * LinearLayout, because bind casts it to that type.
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

public final class SectionLibraryItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same LinearLayout that bind
   * passed to the constructor.
   */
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

  @NonNull
  public final CustomTextView tvSectionCount;

  private SectionLibraryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View imageOutline, @NonNull RoundedImageView imageViewGridItemThumbnail,
      @NonNull CustomTextView imageViewText, @NonNull RelativeLayout relativeLayoutGridItem,
      @NonNull CustomTextView sectionNameTv, @NonNull CustomTextView tvSectionCount) {
    this.rootView = rootView;
    this.imageOutline = imageOutline;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.imageViewText = imageViewText;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
    this.sectionNameTv = sectionNameTv;
    this.tvSectionCount = tvSectionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLibraryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionLibraryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, and
    // attachment is left to the next step; with attachToParent true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.section_library_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionLibraryItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup sets id before it runs, so when a break leaves this block, id names the view
    // that was not found; the return below is reached only when all six lookups succeed.
    missingId: {
      id = R.id.image_outline;
      View imageOutline = ViewBindings.findChildViewById(rootView, id);
      if (imageOutline == null) {
        break missingId;
      }

      id = R.id.imageView_grid_item_Thumbnail;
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

      id = R.id.tv_section_count;
      CustomTextView tvSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the view is not a LinearLayout.
      return new SectionLibraryItemLayoutBinding((LinearLayout) rootView, imageOutline,
          imageViewGridItemThumbnail, imageViewText, relativeLayoutGridItem, sectionNameTv,
          tvSectionCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
