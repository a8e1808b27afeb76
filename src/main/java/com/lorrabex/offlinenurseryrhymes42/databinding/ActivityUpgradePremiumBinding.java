/*
 * Maps the premium upgrade screen's views, including the purchase list, its progress indicator and
 * the continue control, to typed fields. The two inflate overloads build the tree and pass it to
 * bind. bind resolves each required ID in a set order and throws with the first missing ID's name,
 * or builds the binding through the private constructor. Fields are final, so each instance
 * reflects exactly the views found when bind ran.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorrabex.offlinenurseryrhymes42.R;

public final class ActivityUpgradePremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnContinue;

  /**
   * Typed only as View, so any element type under the divider ID is accepted here, unlike the
   * sale-off binding, which requires a RelativeLayout for that ID.
   */
  @NonNull
  public final View divider;

  /**
   * Not a separate lookup: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final MaterialRippleLayout layoutContinue;

  /**
   * This is a plain framework ProgressBar, unlike the custom CircularProgressBar the splash and
   * list bindings use, so only ProgressBar's API is available through this field.
   */
  @NonNull
  public final ProgressBar progressBarPre;

  @NonNull
  public final RecyclerView recyclerViewPurchase;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTos;

  private ActivityUpgradePremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnContinue, @NonNull View divider, @NonNull RelativeLayout layoutBg,
      @NonNull RelativeLayout layoutBottom, @NonNull MaterialRippleLayout layoutContinue,
      @NonNull ProgressBar progressBarPre, @NonNull RecyclerView recyclerViewPurchase,
      @NonNull TextView tvPolicy, @NonNull TextView tvTos) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.divider = divider;
    this.layoutBg = layoutBg;
    this.layoutBottom = layoutBottom;
    this.layoutContinue = layoutContinue;
    this.progressBarPre = progressBarPre;
    this.recyclerViewPurchase = recyclerViewPurchase;
    this.tvPolicy = tvPolicy;
    this.tvTos = tvTos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container's layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with false, so it only shapes layout parameters; addView
    // below attaches only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradePremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that a break leaves it on the missing view. The first
    // gap in the order btnContinue, divider, layout_bottom, layoutContinue, progressBar_pre,
    // recycler_view_purchase, tv_policy, tv_tos is the one reported.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is reused as the background layout; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutContinue;
      MaterialRippleLayout layoutContinue = rootView.findViewById(id);
      if (layoutContinue == null) {
        break missingId;
      }

      id = R.id.progressBar_pre;
      ProgressBar progressBarPre = rootView.findViewById(id);
      if (progressBarPre == null) {
        break missingId;
      }

      id = R.id.recycler_view_purchase;
      RecyclerView recyclerViewPurchase = rootView.findViewById(id);
      if (recyclerViewPurchase == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_tos;
      TextView tvTos = rootView.findViewById(id);
      if (tvTos == null) {
        break missingId;
      }

      return new ActivityUpgradePremiumBinding((RelativeLayout) rootView, btnContinue, divider,
          layoutBg, layoutBottom, layoutContinue, progressBarPre, recyclerViewPurchase, tvPolicy,
          tvTos);
    }
    // Only a break leads here; getResourceName converts the failing numeric id into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
