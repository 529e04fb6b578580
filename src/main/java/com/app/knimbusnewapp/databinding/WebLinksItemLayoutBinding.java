/*
 * Wraps the view tree of R.layout.web_links_item_layout, whose LinearLayout root holds an arrow
 * image, a title and a description CustomTextView, and two nested containers, llRoot and
 * relativeLayoutGridItem, each found by its own id. inflate creates the tree, and bind resolves
 * the five children in a fixed order. It returns a binding whose public fields point straight at
 * those views. The only failure path is a missing id, reported as a NullPointerException that
 * names that id.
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

public final class WebLinksItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  @NonNull
  public final CustomTextView textViewDesc;

  @NonNull
  public final CustomTextView textViewTitle;

  private WebLinksItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout relativeLayoutGridItem,
      @NonNull CustomTextView textViewDesc, @NonNull CustomTextView textViewTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llRoot = llRoot;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLinksItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLinksItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the same detached root reaches bind in both
    // cases. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.web_links_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLinksItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss, so only the first absent view is
    // reported even if several are missing.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.relativeLayout_grid_item;
      RelativeLayout relativeLayoutGridItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGridItem == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      CustomTextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      CustomTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new WebLinksItemLayoutBinding((LinearLayout) rootView, ivArrow, llRoot,
          relativeLayoutGridItem, textViewDesc, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
