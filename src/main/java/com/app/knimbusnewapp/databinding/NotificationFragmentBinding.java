/*
 * Binds notification_fragment, a RelativeLayout screen with a header, a radio-button tab bar, a
 * RecyclerView list and a no-record view with an error image, into one object of view references.
 * inflate builds the tree unattached and passes the root to bind. bind checks eight IDs in a fixed
 * order and builds the instance only if all are found; otherwise it throws NullPointerException
 * naming the first missing ID. Every field is a final view reference, so the binding holds no tab
 * selection or list state of its own.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomRadioButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class NotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by its own ID, independent of tabbar; bind does not check that this button sits inside
   * that RadioGroup.
   */
  @NonNull
  public final CustomRadioButton downloadTabButton;

  @NonNull
  public final CustomRadioButton favoriteTabButton;

  @NonNull
  public final LinearLayout hsvTabbar;

  @NonNull
  public final ImageView ivError;

  /**
   * Required just like the list, so the layout must always contain it; leaving it out makes bind
   * throw.
   */
  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RecyclerView recyclerListView;

  @NonNull
  public final RadioGroup tabbar;

  @NonNull
  public final CustomTextView tvHeader;

  private NotificationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRadioButton downloadTabButton, @NonNull CustomRadioButton favoriteTabButton,
      @NonNull LinearLayout hsvTabbar, @NonNull ImageView ivError,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RecyclerView recyclerListView,
      @NonNull RadioGroup tabbar, @NonNull CustomTextView tvHeader) {
    this.rootView = rootView;
    this.downloadTabButton = downloadTabButton;
    this.favoriteTabButton = favoriteTabButton;
    this.hsvTabbar = hsvTabbar;
    this.ivError = ivError;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerListView = recyclerListView;
    this.tabbar = tabbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The order below decides which ID is reported. For example, if tabbar and tv_header are both
    // absent while the earlier six exist, the exception names tabbar.
    missingId: {
      id = R.id.downloadTabButton;
      CustomRadioButton downloadTabButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadTabButton == null) {
        break missingId;
      }

      id = R.id.favoriteTabButton;
      CustomRadioButton favoriteTabButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTabButton == null) {
        break missingId;
      }

      id = R.id.hsv_tabbar;
      LinearLayout hsvTabbar = ViewBindings.findChildViewById(rootView, id);
      if (hsvTabbar == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.recycler_listView;
      RecyclerView recyclerListView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListView == null) {
        break missingId;
      }

      id = R.id.tabbar;
      // The result is inferred as RadioGroup, so a view of another class under this ID throws
      // ClassCastException at this assignment.
      RadioGroup tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.tv_header;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight lookups succeed; any other root type
      // throws ClassCastException here.
      return new NotificationFragmentBinding((RelativeLayout) rootView, downloadTabButton,
          favoriteTabButton, hsvTabbar, ivError, noRecordFoundView, recyclerListView, tabbar,
          tvHeader);
    }
    // getResourceName turns id into its package, type and entry name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
