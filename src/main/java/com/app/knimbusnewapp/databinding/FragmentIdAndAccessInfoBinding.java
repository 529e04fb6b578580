/*
 * Keeps final references to the nine views of the fragment_id_and_access_info layout, so callers
 * reach them as fields instead of searching each time. Both inflate overloads end in bind, and a
 * caller that already holds an inflated root can call bind directly. bind searches for each child
 * by id in a fixed order. It calls the private constructor only after all nine are found, so no
 * field of an instance is ever null. A layout that lacks any of them fails with an exception
 * naming the first missing id.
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
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class FragmentIdAndAccessInfoBinding implements ViewBinding {
  /**
   * The top of the layout. bind casts it to NestedScrollView, so a layout with a different root
   * element makes bind throw ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomButton btnBacksideChooseFile;

  @NonNull
  public final CustomButton btnFrontsideChooseFile;

  @NonNull
  public final CustomButton btnSave;

  @NonNull
  public final ImageView ivBackside;

  @NonNull
  public final ImageView ivFrontside;

  @NonNull
  public final CustomTextView tvBackside;

  @NonNull
  public final CustomTextView tvBacksideImageName;

  @NonNull
  public final CustomTextView tvFrontside;

  @NonNull
  public final CustomTextView tvFrontsideImageName;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private FragmentIdAndAccessInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomButton btnBacksideChooseFile, @NonNull CustomButton btnFrontsideChooseFile,
      @NonNull CustomButton btnSave, @NonNull ImageView ivBackside, @NonNull ImageView ivFrontside,
      @NonNull CustomTextView tvBackside, @NonNull CustomTextView tvBacksideImageName,
      @NonNull CustomTextView tvFrontside, @NonNull CustomTextView tvFrontsideImageName) {
    this.rootView = rootView;
    this.btnBacksideChooseFile = btnBacksideChooseFile;
    this.btnFrontsideChooseFile = btnFrontsideChooseFile;
    this.btnSave = btnSave;
    this.ivBackside = ivBackside;
    this.ivFrontside = ivFrontside;
    this.tvBackside = tvBackside;
    this.tvBacksideImageName = tvBacksideImageName;
    this.tvFrontside = tvFrontside;
    this.tvFrontsideImageName = tvFrontsideImageName;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static FragmentIdAndAccessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdAndAccessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. Any attaching is done by addView just below, so bind receives the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_id_and_access_info, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdAndAccessInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so a break leaves the id of the first
    // missing view there. Example: if iv_backside and tv_frontside are both absent, the block
    // stops at iv_backside, and only that name is reported.
    missingId: {
      id = R.id.btn_backside_choose_file;
      CustomButton btnBacksideChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (btnBacksideChooseFile == null) {
        break missingId;
      }

      id = R.id.btn_frontside_choose_file;
      CustomButton btnFrontsideChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFrontsideChooseFile == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CustomButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_backside;
      ImageView ivBackside = ViewBindings.findChildViewById(rootView, id);
      if (ivBackside == null) {
        break missingId;
      }

      id = R.id.iv_frontside;
      ImageView ivFrontside = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontside == null) {
        break missingId;
      }

      id = R.id.tv_backside;
      CustomTextView tvBackside = ViewBindings.findChildViewById(rootView, id);
      if (tvBackside == null) {
        break missingId;
      }

      id = R.id.tv_backside_image_name;
      CustomTextView tvBacksideImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvBacksideImageName == null) {
        break missingId;
      }

      id = R.id.tv_frontside;
      CustomTextView tvFrontside = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontside == null) {
        break missingId;
      }

      id = R.id.tv_frontside_image_name;
      CustomTextView tvFrontsideImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontsideImageName == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new FragmentIdAndAccessInfoBinding((NestedScrollView) rootView,
          btnBacksideChooseFile, btnFrontsideChooseFile, btnSave, ivBackside, ivFrontside,
          tvBackside, tvBacksideImageName, tvFrontside, tvFrontsideImageName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
