/*
 * Wraps the view tree of R.layout.viewpager_item as typed final fields: a RelativeLayout root
 * holding three book images, a heading and a view-all CustomTextView, left and right arrow images,
 * and a LinearLayout row. Both inflate overloads build the tree and hand it to bind. bind looks up
 * every required child by id and either builds the binding or throws. Once built, the fields and
 * getRoot never change, so a caller can keep the binding as long as the views live.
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

public final class ViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView book1;

  @NonNull
  public final ImageView book2;

  @NonNull
  public final ImageView book3;

  @NonNull
  public final CustomTextView headingtext1;

  @NonNull
  public final ImageView leftarrw1;

  @NonNull
  public final ImageView rightarrw1;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final CustomTextView viewalltext1;

  private ViewpagerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView book1,
      @NonNull ImageView book2, @NonNull ImageView book3, @NonNull CustomTextView headingtext1,
      @NonNull ImageView leftarrw1, @NonNull ImageView rightarrw1, @NonNull LinearLayout row1,
      @NonNull CustomTextView viewalltext1) {
    this.rootView = rootView;
    this.book1 = book1;
    this.book2 = book2;
    this.book3 = book3;
    this.headingtext1 = headingtext1;
    this.leftarrw1 = leftarrw1;
    this.rightarrw1 = rightarrw1;
    this.row1 = row1;
    this.viewalltext1 = viewalltext1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached tree without parent layout params, so the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so bind always receives the inflated root itself. When
    // attachToParent is true the root is added here instead, and parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view just
    // searched, so the code after it names that exact view. For example, if book3 is absent, id
    // holds R.id.book3 and the message reports its name.
    missingId: {
      id = R.id.book1;
      ImageView book1 = ViewBindings.findChildViewById(rootView, id);
      if (book1 == null) {
        break missingId;
      }

      id = R.id.book2;
      ImageView book2 = ViewBindings.findChildViewById(rootView, id);
      if (book2 == null) {
        break missingId;
      }

      id = R.id.book3;
      ImageView book3 = ViewBindings.findChildViewById(rootView, id);
      if (book3 == null) {
        break missingId;
      }

      id = R.id.headingtext1;
      CustomTextView headingtext1 = ViewBindings.findChildViewById(rootView, id);
      if (headingtext1 == null) {
        break missingId;
      }

      id = R.id.leftarrw1;
      ImageView leftarrw1 = ViewBindings.findChildViewById(rootView, id);
      if (leftarrw1 == null) {
        break missingId;
      }

      id = R.id.rightarrw1;
      ImageView rightarrw1 = ViewBindings.findChildViewById(rootView, id);
      if (rightarrw1 == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.viewalltext1;
      CustomTextView viewalltext1 = ViewBindings.findChildViewById(rootView, id);
      if (viewalltext1 == null) {
        break missingId;
      }

      return new ViewpagerItemBinding((RelativeLayout) rootView, book1, book2, book3, headingtext1,
          leftarrw1, rightarrw1, row1, viewalltext1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
