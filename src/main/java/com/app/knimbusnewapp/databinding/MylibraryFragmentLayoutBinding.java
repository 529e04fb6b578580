/*
 * Binds the library screen layout, whose CoordinatorLayout root holds radio tab buttons, a
 * RecyclerView, a ProgressBar and several layouts, images and text views. The inflate overloads
 * inflate that layout and hand its root to bind. bind resolves each child by id in order and
 * throws a NullPointerException naming the first id that does not resolve.
 * contentSearchCoordinatorLayout is the root itself rather than a looked-up child, so it and
 * getRoot() are one view.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomRadioButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class MylibraryFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout contentSearch;

  @NonNull
  public final CoordinatorLayout contentSearchCoordinatorLayout;

  @NonNull
  public final ProgressBar countItem;

  @NonNull
  public final CustomRadioButton downloadTabButton;

  @NonNull
  public final CustomRadioButton favoriteTabButton;

  @NonNull
  public final LinearLayout hsvTabbar;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final CustomRadioButton savedSearchTabButton;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RadioGroup tabbar;

  @NonNull
  public final CustomTextView textviewContentNotAvailable;

  private MylibraryFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout contentSearch,
      @NonNull CoordinatorLayout contentSearchCoordinatorLayout, @NonNull ProgressBar countItem,
      @NonNull CustomRadioButton downloadTabButton, @NonNull CustomRadioButton favoriteTabButton,
      @NonNull LinearLayout hsvTabbar, @NonNull ImageView ivError,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RecyclerView recyclerViewLibrary,
      @NonNull CustomRadioButton savedSearchTabButton, @NonNull LinearLayout tabLayout,
      @NonNull RadioGroup tabbar, @NonNull CustomTextView textviewContentNotAvailable) {
    this.rootView = rootView;
    this.contentSearch = contentSearch;
    this.contentSearchCoordinatorLayout = contentSearchCoordinatorLayout;
    this.countItem = countItem;
    this.downloadTabButton = downloadTabButton;
    this.favoriteTabButton = favoriteTabButton;
    this.hsvTabbar = hsvTabbar;
    this.ivError = ivError;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.savedSearchTabButton = savedSearchTabButton;
    this.tabLayout = tabLayout;
    this.tabbar = tabbar;
    this.textviewContentNotAvailable = textviewContentNotAvailable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MylibraryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylibraryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mylibrary_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MylibraryFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_search;
      RelativeLayout contentSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentSearch == null) {
        break missingId;
      }

      // This cast runs right after the first lookup. A root that is not a CoordinatorLayout fails
      // here unless content_search was already missing.
      CoordinatorLayout contentSearchCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.countItem;
      // A view of another type under this id causes a ClassCastException when it is assigned to
      // this ProgressBar variable, instead of the missing-id error.
      ProgressBar countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
        break missingId;
      }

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

      id = R.id.recycler_view_library;
      RecyclerView recyclerViewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary == null) {
        break missingId;
      }

      id = R.id.savedSearchTabButton;
      CustomRadioButton savedSearchTabButton = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchTabButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabbar;
      RadioGroup tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.textview_content_not_available;
      CustomTextView textviewContentNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textviewContentNotAvailable == null) {
        break missingId;
      }

      // The root is cast again for the first argument; it and contentSearchCoordinatorLayout are
      // the same instance.
      return new MylibraryFragmentLayoutBinding((CoordinatorLayout) rootView, contentSearch,
          contentSearchCoordinatorLayout, countItem, downloadTabButton, favoriteTabButton,
          hsvTabbar, ivError, noRecordFoundView, recyclerViewLibrary, savedSearchTabButton,
          tabLayout, tabbar, textviewContentNotAvailable);
    }
    // Reached only through a break, with id naming the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
