/*
 * Binds the dialog_research_info layout, whose root is a NestedScrollView, to a close image and
 * seven text views. inflate produces the tree detached, optionally adds it to a parent, and passes
 * the root to bind. bind resolves eight ids one after another and builds the binding only when
 * every one is found. Otherwise it throws a NullPointerException with the resource name of the
 * first missing id. The fields are final and set only by the private constructor, so bind is the
 * sole way to obtain an instance and every field is non-null.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class DialogResearchInfoBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as NestedScrollView so scroll methods can be called
   * directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The only ImageView in this binding; every other child is a CustomTextView.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvSearchTipOne;

  @NonNull
  public final CustomTextView tvSearchTipOneList;

  @NonNull
  public final CustomTextView tvSearchTipTwo;

  @NonNull
  public final CustomTextView tvSearchTipTwoList;

  @NonNull
  public final CustomTextView tvSearchTipsTitle;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The eight child arguments come in the same order that bind looks them up.
   */
  private DialogResearchInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivClose, @NonNull CustomTextView tvDesc,
      @NonNull CustomTextView tvSearchTipOne, @NonNull CustomTextView tvSearchTipOneList,
      @NonNull CustomTextView tvSearchTipTwo, @NonNull CustomTextView tvSearchTipTwoList,
      @NonNull CustomTextView tvSearchTipsTitle, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvSearchTipOne = tvSearchTipOne;
    this.tvSearchTipOneList = tvSearchTipOneList;
    this.tvSearchTipTwo = tvSearchTipTwo;
    this.tvSearchTipTwoList = tvSearchTipTwoList;
    this.tvSearchTipsTitle = tvSearchTipsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResearchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the returned root must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResearchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the NestedScrollView root rather than the parent.
    // Supplying the parent still gives that root matching LayoutParams.
    View root = inflater.inflate(R.layout.dialog_research_info, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException at
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResearchInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The close image is checked first, so if several views are absent the message names
      // iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The tip ids follow a pattern: each tip text has a matching "_list" view, and each of the
      // four is checked separately.
      id = R.id.tv_search_tip_one;
      CustomTextView tvSearchTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTipOne == null) {
        break missingId;
      }

      id = R.id.tv_search_tip_one_list;
      CustomTextView tvSearchTipOneList = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTipOneList == null) {
        break missingId;
      }

      id = R.id.tv_search_tip_two;
      CustomTextView tvSearchTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTipTwo == null) {
        break missingId;
      }

      id = R.id.tv_search_tip_two_list;
      CustomTextView tvSearchTipTwoList = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTipTwoList == null) {
        break missingId;
      }

      // The ids tv_search_tips_title and tv_title are distinct, and both must exist in the layout
      // for bind to succeed.
      id = R.id.tv_search_tips_title;
      CustomTextView tvSearchTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because all seven text
      // views share one type and a swap would still compile.
      return new DialogResearchInfoBinding((NestedScrollView) rootView, ivClose, tvDesc,
          tvSearchTipOne, tvSearchTipOneList, tvSearchTipTwo, tvSearchTipTwoList, tvSearchTipsTitle,
          tvTitle);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
