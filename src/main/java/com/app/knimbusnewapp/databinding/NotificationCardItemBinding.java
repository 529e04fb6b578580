/*
 * Binds notification_card_item, a LinearLayout row with an icon container and title, message and
 * date text, into an object of view references. inflate creates the row unattached and hands it to
 * bind. bind looks up card_view, takes the root itself as mainLayout, then looks up the remaining
 * children, throwing on the first one that is absent. mainLayout and the private rootView are the
 * same object, so getRoot() and mainLayout return one view.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;

public final class NotificationCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root, unlike mainLayout, so its absence makes bind throw.
   */
  @NonNull
  public final RelativeLayout cardView;

  /**
   * Holds the root itself, not a child found by ID.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout rlItemIcon;

  @NonNull
  public final CustomTextView textviewNotificationDate;

  @NonNull
  public final CustomTextView textviewNotificationMessage;

  @NonNull
  public final CustomTextView textviewNotificationTitle;

  private NotificationCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull LinearLayout mainLayout,
      @NonNull RelativeLayout rlItemIcon, @NonNull CustomTextView textviewNotificationDate,
      @NonNull CustomTextView textviewNotificationMessage,
      @NonNull CustomTextView textviewNotificationTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.mainLayout = mainLayout;
    this.rlItemIcon = rlItemIcon;
    this.textviewNotificationDate = textviewNotificationDate;
    this.textviewNotificationMessage = textviewNotificationMessage;
    this.textviewNotificationTitle = textviewNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; it only decides whether the addView below runs,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCardItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // card_view is checked first, so a missing card_view is the one reported even when other views
    // are absent too.
    missingId: {
      id = R.id.card_view;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root needs no lookup or null check. Because this cast sits after the card_view check,
      // a missing card_view yields NullPointerException, and only a root of the wrong type with
      // card_view present yields ClassCastException here.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.rl_item_icon;
      RelativeLayout rlItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlItemIcon == null) {
        break missingId;
      }

      id = R.id.textviewNotificationDate;
      CustomTextView textviewNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotificationDate == null) {
        break missingId;
      }

      id = R.id.textviewNotificationMessage;
      CustomTextView textviewNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotificationMessage == null) {
        break missingId;
      }

      id = R.id.textviewNotificationTitle;
      CustomTextView textviewNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotificationTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mainLayout, so both fields refer to one view.
      return new NotificationCardItemBinding((LinearLayout) rootView, cardView, mainLayout,
          rlItemIcon, textviewNotificationDate, textviewNotificationMessage,
          textviewNotificationTitle);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
