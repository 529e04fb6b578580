/*
 * Keeps typed references to the seventeen child views of the publisher_fragment_layout, which has
 * a ConstraintLayout root: five Guidelines, three ImageViews, two Groups, two RecyclerViews, a
 * RelativeLayout, a NestedScrollView, a CustomButton and two CustomTextViews. inflate builds the
 * tree from the layout resource and passes it on to bind, or bind takes a tree the caller already
 * has. bind looks up the children one by one in alphabetical order of their field names. It
 * returns a binding only when every lookup succeeds; otherwise it throws with the resource name of
 * the first id it could not find.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class PublisherFragmentLayoutBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the tree; getRoot returns it, and every other field refers
   * to a view below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing; it only gives other constraints a
   * line to attach to.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivSubscribed;

  /**
   * Typed as a ConstraintLayout Group, not a container: it draws nothing, and its visibility
   * applies to each view it references.
   */
  @NonNull
  public final Group linearLayoutOpen;

  /**
   * Also a ConstraintLayout Group, so showing or hiding it changes all the views it references
   * together.
   */
  @NonNull
  public final Group linearLayoutSubscribe;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  /**
   * The first of two separate RecyclerViews; each is a distinct view with its own adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final RecyclerView recyclerViewLibrary2;

  @NonNull
  public final CustomButton showAllBtn;

  @NonNull
  public final Guideline startGuideline;

  /**
   * A NestedScrollView holds one direct child and scrolls it, and it can nest with scrolling
   * children such as the RecyclerViews.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final CustomTextView textviewOpen;

  @NonNull
  public final CustomTextView textviewSubscribed;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private, so a binding can exist only after bind has found every one of the seventeen views.
   */
  private PublisherFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull Guideline endGuideline,
      @NonNull ImageView ivError, @NonNull ImageView ivOpen, @NonNull ImageView ivSubscribed,
      @NonNull Group linearLayoutOpen, @NonNull Group linearLayoutSubscribe,
      @NonNull Guideline middleGuideline, @NonNull RelativeLayout noRecordFoundView,
      @NonNull RecyclerView recyclerViewLibrary, @NonNull RecyclerView recyclerViewLibrary2,
      @NonNull CustomButton showAllBtn, @NonNull Guideline startGuideline,
      @NonNull NestedScrollView svContent, @NonNull CustomTextView textviewOpen,
      @NonNull CustomTextView textviewSubscribed, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.ivError = ivError;
    this.ivOpen = ivOpen;
    this.ivSubscribed = ivSubscribed;
    this.linearLayoutOpen = linearLayoutOpen;
    this.linearLayoutSubscribe = linearLayoutSubscribe;
    this.middleGuideline = middleGuideline;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.recyclerViewLibrary2 = recyclerViewLibrary2;
    this.showAllBtn = showAllBtn;
    this.startGuideline = startGuideline;
    this.svContent = svContent;
    this.textviewOpen = textviewOpen;
    this.textviewSubscribed = textviewSubscribed;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublisherFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublisherFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; a non-null parent still
    // supplies layout params, and adding it to that parent is done below only on request.
    View root = inflater.inflate(R.layout.publisher_fragment_layout, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent; this happens before bind, so a bind failure
      // leaves the view already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublisherFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id in "id".
    int id;
    // The lookups run in a fixed order, so when several ids are absent only the earliest is
    // reported. For example, with both iv_open and top_guideline absent, the break comes at the
    // fifth lookup and the message names iv_open.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_subscribed;
      ImageView ivSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribed == null) {
        break missingId;
      }

      id = R.id.linearLayoutOpen;
      Group linearLayoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOpen == null) {
        break missingId;
      }

      id = R.id.linearLayoutSubscribe;
      Group linearLayoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubscribe == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.recycler_view_library;
      RecyclerView recyclerViewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary == null) {
        break missingId;
      }

      id = R.id.recycler_view_library2;
      RecyclerView recyclerViewLibrary2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary2 == null) {
        break missingId;
      }

      id = R.id.show_all_btn;
      CustomButton showAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllBtn == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.textviewOpen;
      CustomTextView textviewOpen = ViewBindings.findChildViewById(rootView, id);
      if (textviewOpen == null) {
        break missingId;
      }

      id = R.id.textviewSubscribed;
      CustomTextView textviewSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubscribed == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all seventeen lookups have succeeded.
      return new PublisherFragmentLayoutBinding((ConstraintLayout) rootView, bottomGuideline,
          endGuideline, ivError, ivOpen, ivSubscribed, linearLayoutOpen, linearLayoutSubscribe,
          middleGuideline, noRecordFoundView, recyclerViewLibrary, recyclerViewLibrary2, showAllBtn,
          startGuideline, svContent, textviewOpen, textviewSubscribed, topGuideline);
    }
    // getResourceName maps the numeric id back to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
