/*
 * Binds the item_premium_content layout to typed fields, so callers can reach its action button,
 * row containers and text views without looking up ids again. Both inflate methods build the view
 * tree and pass its root to bind. bind finds each required child by id and throws if one is
 * absent. bind can also be called directly on a view inflated elsewhere. A built instance never
 * changes, and getRoot returns the top LinearLayout under which all children were found.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomButton;
import com.app.knimbusnewapp.util.CustomTextView;

public final class ItemPremiumContentBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given root to LinearLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAction;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llPurchased;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvGroupDesc;

  @NonNull
  public final CustomTextView tvGroupName;

  @NonNull
  public final CustomTextView tvPurchasedAmount;

  /**
   * Private, so instances come only from bind after every child lookup has succeeded, which is
   * what keeps each public field non-null.
   */
  private ItemPremiumContentBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnAction,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llDate, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llPurchased, @NonNull CustomTextView tvAmount,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvGroupDesc,
      @NonNull CustomTextView tvGroupName, @NonNull CustomTextView tvPurchasedAmount) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.llAmount = llAmount;
    this.llDate = llDate;
    this.llItem = llItem;
    this.llPurchased = llPurchased;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupName = tvGroupName;
    this.tvPurchasedAmount = tvPurchasedAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to resolve against,
   * and the view is left unattached.
   */
  @NonNull
  public static ItemPremiumContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches in a separate step, so here parent only supplies
    // layout params. When attachToParent is true, parent must be non-null because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_premium_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown while root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemPremiumContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // A failed lookup breaks out of this block past the constructor call, leaving id set to the id
    // that was not found. For example, if ll_date is absent, btn_action and ll_amount resolve, id
    // stays R.id.ll_date, and the message below names that resource.
    missingId: {
      id = R.id.btn_action;
      CustomButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_purchased;
      LinearLayout llPurchased = ViewBindings.findChildViewById(rootView, id);
      if (llPurchased == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_group_desc;
      CustomTextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      CustomTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_purchased_amount;
      CustomTextView tvPurchasedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedAmount == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new ItemPremiumContentBinding((LinearLayout) rootView, btnAction, llAmount, llDate,
          llItem, llPurchased, tvAmount, tvDate, tvGroupDesc, tvGroupName, tvPurchasedAmount);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. If the
    // id is unknown to these resources, it throws Resources.NotFoundException itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
