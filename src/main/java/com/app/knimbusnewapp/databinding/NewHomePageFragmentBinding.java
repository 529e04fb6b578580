/*
 * Binds the new_home_page_fragment layout into one object that holds the home screen's header,
 * library name, profile image, search field, two guidelines, containers and three nested bindings
 * for included layouts. inflate builds the view tree without attaching it and passes the root to
 * bind. bind checks twelve IDs in a fixed order and binds each included layout with that layout's
 * own bind as soon as its root view is found. The instance is built only when every ID is present,
 * and all fields are final and set once by the private constructor.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomEditText;
import com.app.knimbusnewapp.util.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NewHomePageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding, not a view; the included layout's children are reached through that binding's
   * own fields.
   */
  @NonNull
  public final LayoutBrowseByCategoryBinding browseByCategory;

  @NonNull
  public final LayoutBrowseByContentTypeBinding browseByContentType;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final FrameLayout flLoadFragment;

  @NonNull
  public final LinearLayout homeHeader;

  @NonNull
  public final CustomTextView homeLibName;

  @NonNull
  public final RoundedImageView ivDp;

  /**
   * This is also a nested binding, so it is typed by the included layout's binding class rather
   * than by the view type.
   */
  @NonNull
  public final LayoutHomeStaticItemsBinding llHomePageMenu;

  @NonNull
  public final CustomEditText searchEditText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final RelativeLayout svDefaultContainer;

  @NonNull
  public final CustomTextView welcomeHeader;

  private NewHomePageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBrowseByCategoryBinding browseByCategory,
      @NonNull LayoutBrowseByContentTypeBinding browseByContentType,
      @NonNull Guideline endGuideline, @NonNull FrameLayout flLoadFragment,
      @NonNull LinearLayout homeHeader, @NonNull CustomTextView homeLibName,
      @NonNull RoundedImageView ivDp, @NonNull LayoutHomeStaticItemsBinding llHomePageMenu,
      @NonNull CustomEditText searchEditText, @NonNull Guideline startGuideline,
      @NonNull RelativeLayout svDefaultContainer, @NonNull CustomTextView welcomeHeader) {
    this.rootView = rootView;
    this.browseByCategory = browseByCategory;
    this.browseByContentType = browseByContentType;
    this.endGuideline = endGuideline;
    this.flLoadFragment = flLoadFragment;
    this.homeHeader = homeHeader;
    this.homeLibName = homeLibName;
    this.ivDp = ivDp;
    this.llHomePageMenu = llHomePageMenu;
    this.searchEditText = searchEditText;
    this.startGuideline = startGuideline;
    this.svDefaultContainer = svDefaultContainer;
    this.welcomeHeader = welcomeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent create the root's layout
    // params while leaving the actual attach to the explicit addView below.
    View root = inflater.inflate(R.layout.new_home_page_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the single-argument inflate passes null with false, so it
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHomePageFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if home_header and
    // iv_dp are both absent, the exception names home_header, and nothing after it is looked up.
    missingId: {
      id = R.id.browse_by_category;
      View browseByCategory = ViewBindings.findChildViewById(rootView, id);
      if (browseByCategory == null) {
        break missingId;
      }
      // The included layout is bound immediately, so any exception thrown by
      // LayoutBrowseByCategoryBinding.bind propagates from here before the later IDs are checked.
      LayoutBrowseByCategoryBinding binding_browseByCategory = LayoutBrowseByCategoryBinding.bind(browseByCategory);

      id = R.id.browse_by_content_type;
      View browseByContentType = ViewBindings.findChildViewById(rootView, id);
      if (browseByContentType == null) {
        break missingId;
      }
      LayoutBrowseByContentTypeBinding binding_browseByContentType = LayoutBrowseByContentTypeBinding.bind(browseByContentType);

      id = R.id.end_guideline;
      // The guidelines are found like any other view and are required, so removing either one from
      // the layout makes bind throw.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.fl_load_fragment;
      FrameLayout flLoadFragment = ViewBindings.findChildViewById(rootView, id);
      if (flLoadFragment == null) {
        break missingId;
      }

      id = R.id.home_header;
      LinearLayout homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      id = R.id.home_lib_name;
      CustomTextView homeLibName = ViewBindings.findChildViewById(rootView, id);
      if (homeLibName == null) {
        break missingId;
      }

      id = R.id.iv_dp;
      // The lookup is generic and its result is inferred as RoundedImageView, so a view of another
      // class under iv_dp fails with ClassCastException at this assignment.
      RoundedImageView ivDp = ViewBindings.findChildViewById(rootView, id);
      if (ivDp == null) {
        break missingId;
      }

      id = R.id.ll_home_page_menu;
      View llHomePageMenu = ViewBindings.findChildViewById(rootView, id);
      if (llHomePageMenu == null) {
        break missingId;
      }
      // ll_home_page_menu is exposed through LayoutHomeStaticItemsBinding, so callers get that
      // binding's fields rather than the raw view.
      LayoutHomeStaticItemsBinding binding_llHomePageMenu = LayoutHomeStaticItemsBinding.bind(llHomePageMenu);

      id = R.id.search_edit_text;
      CustomEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.sv_default_container;
      RelativeLayout svDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (svDefaultContainer == null) {
        break missingId;
      }

      id = R.id.welcome_header;
      CustomTextView welcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHeader == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all twelve lookups succeed, so a wrong root type
      // is reported only when no view is missing.
      return new NewHomePageFragmentBinding((RelativeLayout) rootView, binding_browseByCategory,
          binding_browseByContentType, endGuideline, flLoadFragment, homeHeader, homeLibName, ivDp,
          binding_llHomePageMenu, searchEditText, startGuideline, svDefaultContainer,
          welcomeHeader);
    }
    // id still holds the value assigned just before the failed lookup, so the message gives that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
