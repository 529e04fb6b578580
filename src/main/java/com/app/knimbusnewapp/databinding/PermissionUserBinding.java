/*
 * Keeps typed references to the seven child views of the permission_user layout, which has a
 * RelativeLayout root: three CustomEditText inputs, three CustomTextViews and one CustomButton.
 * Callers either inflate the layout, which passes the new tree on to bind, or hand an existing
 * tree to bind directly. bind looks up each child by id in a fixed order and builds the binding
 * only when all seven are found; otherwise it throws, naming the first id that was not found.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomEditText;
import com.app.knimbusnewapp.util.CustomTextView;

public final class PermissionUserBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value of getRoot; each public field refers to a view found
   * below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView adv;

  @NonNull
  public final CustomEditText dept;

  @NonNull
  public final CustomTextView errfield;

  @NonNull
  public final CustomTextView errormsg;

  @NonNull
  public final CustomButton req;

  @NonNull
  public final CustomEditText studentid;

  @NonNull
  public final CustomEditText username;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private PermissionUserBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView adv,
      @NonNull CustomEditText dept, @NonNull CustomTextView errfield,
      @NonNull CustomTextView errormsg, @NonNull CustomButton req,
      @NonNull CustomEditText studentid, @NonNull CustomEditText username) {
    this.rootView = rootView;
    this.adv = adv;
    this.dept = dept;
    this.errfield = errfield;
    this.errormsg = errormsg;
    this.req = req;
    this.studentid = studentid;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so the call returns the layout's own root rather
    // than the parent. A non-null parent still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.permission_user, parent, false);
    // When attachToParent is true, the root becomes the last child of parent before its views are
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionUserBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id in "id".
    int id;
    // Worked case: if adv and dept are found but errfield is not, the break happens with id equal
    // to R.id.errfield, and errormsg, req, studentid and username are never looked up.
    missingId: {
      id = R.id.adv;
      CustomTextView adv = ViewBindings.findChildViewById(rootView, id);
      if (adv == null) {
        break missingId;
      }

      id = R.id.dept;
      CustomEditText dept = ViewBindings.findChildViewById(rootView, id);
      if (dept == null) {
        break missingId;
      }

      id = R.id.errfield;
      CustomTextView errfield = ViewBindings.findChildViewById(rootView, id);
      if (errfield == null) {
        break missingId;
      }

      id = R.id.errormsg;
      CustomTextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.req;
      CustomButton req = ViewBindings.findChildViewById(rootView, id);
      if (req == null) {
        break missingId;
      }

      id = R.id.studentid;
      CustomEditText studentid = ViewBindings.findChildViewById(rootView, id);
      if (studentid == null) {
        break missingId;
      }

      id = R.id.username;
      CustomEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a tree with another root type fails here with
      // ClassCastException, even when all seven children were found.
      return new PermissionUserBinding((RelativeLayout) rootView, adv, dept, errfield, errormsg,
          req, studentid, username);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
