/*
 * Keeps final references to the eight views of the fragment_intro layout: an image, a title and a
 * description text, and five guidelines. inflate builds the view tree and hands its root to bind.
 * bind searches for every child by id, in the order below, before it calls the private
 * constructor. A missing view throws NullPointerException naming its id, so a half-filled binding
 * is never returned.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class FragmentIntroBinding implements ViewBinding {
  /**
   * Layout root. bind casts it to ConstraintLayout, which the layout's top element must be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private FragmentIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ImageView ivImg,
      @NonNull Guideline leftGuideline, @NonNull Guideline middleGuideline,
      @NonNull Guideline rightGuideline, @NonNull Guideline topGuideline,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.ivImg = ivImg;
    this.leftGuideline = leftGuideline;
    this.middleGuideline = middleGuideline;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and false, so the view is detached and the caller must attach getRoot().
   */
  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that, after a break, it names the view that was not found.
    // The guidelines are looked up like any other view, so removing one from the layout also
    // breaks bind.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all eight lookups succeed. The cast is done here rather than earlier, so
      // a missing child is reported before a wrong root type.
      return new FragmentIntroBinding((ConstraintLayout) rootView, bottomGuideline, ivImg,
          leftGuideline, middleGuideline, rightGuideline, topGuideline, tvDesc, tvTitle);
    }
    // Builds the message from the resource name of the id left by the last step that ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
