/*
 * Binds the home-page static items layout, a ConstraintLayout root holding four LinearLayout
 * views, three header text views and four guidelines, to typed fields. Inflate builds the tree and
 * passes it to bind, which resolves eleven children by id in a fixed order and throws at the first
 * one absent. llHomePageMenu is not looked up: bind fills it with the root, so it and rootView
 * refer to the same view.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class LayoutHomeStaticItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Same object as rootView, taken from the root by cast in bind, so it can never be the id
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout llHomePageMenu;

  /**
   * The four LinearLayout fields are fetched with the ids llMySelf, llNotes, llOnlineClassroom and
   * llUsefulLinks; a layout that drops any of them makes bind throw naming that id.
   */
  @NonNull
  public final LinearLayout llMySelf;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final LinearLayout llOnlineClassroom;

  @NonNull
  public final LinearLayout llUsefulLinks;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CustomTextView tvMyLibHeader;

  @NonNull
  public final CustomTextView tvOnlineClassHeader;

  @NonNull
  public final CustomTextView tvWeblinksHeader;

  /**
   * Private constructor that stores each found view; rootView and llHomePageMenu arrive as the
   * same instance.
   */
  private LayoutHomeStaticItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull ConstraintLayout llHomePageMenu,
      @NonNull LinearLayout llMySelf, @NonNull LinearLayout llNotes,
      @NonNull LinearLayout llOnlineClassroom, @NonNull LinearLayout llUsefulLinks,
      @NonNull Guideline middleGuideline, @NonNull Guideline startGuideline,
      @NonNull Guideline topGuideline, @NonNull CustomTextView tvMyLibHeader,
      @NonNull CustomTextView tvOnlineClassHeader, @NonNull CustomTextView tvWeblinksHeader) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.llHomePageMenu = llHomePageMenu;
    this.llMySelf = llMySelf;
    this.llNotes = llNotes;
    this.llOnlineClassroom = llOnlineClassroom;
    this.llUsefulLinks = llUsefulLinks;
    this.middleGuideline = middleGuideline;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.tvMyLibHeader = tvMyLibHeader;
    this.tvOnlineClassHeader = tvOnlineClassHeader;
    this.tvWeblinksHeader = tvWeblinksHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeStaticItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeStaticItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; attachment is done by the add below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_static_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeStaticItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // Lookups run in field order starting with end_guideline; the id set before each search is
    // what the exception reports, e.g. with llNotes and tv_weblinks_header both absent, llNotes is
    // named.
    missingId: {
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The root is cast here before the child lookups finish, so a root that is not a
      // ConstraintLayout throws a class cast error once end_guideline is found, ahead of any later
      // missing-id report.
      ConstraintLayout llHomePageMenu = (ConstraintLayout) rootView;

      id = R.id.llMySelf;
      LinearLayout llMySelf = ViewBindings.findChildViewById(rootView, id);
      if (llMySelf == null) {
        break missingId;
      }

      id = R.id.llNotes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.llOnlineClassroom;
      LinearLayout llOnlineClassroom = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineClassroom == null) {
        break missingId;
      }

      id = R.id.llUsefulLinks;
      LinearLayout llUsefulLinks = ViewBindings.findChildViewById(rootView, id);
      if (llUsefulLinks == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_my_lib_header;
      CustomTextView tvMyLibHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLibHeader == null) {
        break missingId;
      }

      id = R.id.tv_online_class_header;
      CustomTextView tvOnlineClassHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineClassHeader == null) {
        break missingId;
      }

      id = R.id.tv_weblinks_header;
      CustomTextView tvWeblinksHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWeblinksHeader == null) {
        break missingId;
      }

      // The root is passed twice, once cast as rootView and once as llHomePageMenu, matching the
      // constructor's parameter order.
      return new LayoutHomeStaticItemsBinding((ConstraintLayout) rootView, endGuideline,
          llHomePageMenu, llMySelf, llNotes, llOnlineClassroom, llUsefulLinks, middleGuideline,
          startGuideline, topGuideline, tvMyLibHeader, tvOnlineClassHeader, tvWeblinksHeader);
    }
    // The resource name is looked up only on failure, so the successful path costs only the id
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
