/*
 * Gives typed access to every view of the sale-off screen layout: images, text views, ripple
 * wrappers and the buy and decline controls. The inflate overloads create the view tree and hand
 * it to bind. bind resolves each required ID in sequence and either builds the binding or throws
 * naming the first ID it could not find. An instance only exposes what bind found; it does no
 * further lookups and holds no other state.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorrabex.offlinenurseryrhymes42.R;

public final class ActivitySaleOffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById is generic, so the element under btn_buy must really be a LinearLayout; any other
   * type fails with ClassCastException at the assignment in bind, not later on use.
   */
  @NonNull
  public final LinearLayout btnBuy;

  @NonNull
  public final AppCompatTextView btnDecline;

  /**
   * Read as a RelativeLayout here, while the premium screen binding reads its divider ID only as a
   * plain View; each cast depends solely on its own layout's XML.
   */
  @NonNull
  public final RelativeLayout divider;

  @NonNull
  public final AppCompatImageView imgSaleOff;

  /**
   * Not looked up: bind assigns the root view to this field, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final RelativeLayout layoutBottom;

  /**
   * This is the ripple wrapper found under layout_buy, separate from btnBuy; both are required,
   * and either one missing stops bind.
   */
  @NonNull
  public final MaterialRippleLayout layoutBuy;

  @NonNull
  public final MaterialRippleLayout layoutDecline;

  @NonNull
  public final RelativeLayout layoutTotal;

  @NonNull
  public final AppCompatTextView tvInfoDuration;

  @NonNull
  public final AppCompatTextView tvInfoPrice;

  @NonNull
  public final AppCompatTextView tvInfoSaleOff;

  @NonNull
  public final AppCompatTextView tvPolicy;

  @NonNull
  public final AppCompatTextView tvTitleSaleOff;

  @NonNull
  public final AppCompatTextView tvTos;

  /**
   * Called only from bind once all fifteen public references are resolved, so no field is ever
   * null.
   */
  private ActivitySaleOffBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnBuy,
      @NonNull AppCompatTextView btnDecline, @NonNull RelativeLayout divider,
      @NonNull AppCompatImageView imgSaleOff, @NonNull RelativeLayout layoutBg,
      @NonNull RelativeLayout layoutBottom, @NonNull MaterialRippleLayout layoutBuy,
      @NonNull MaterialRippleLayout layoutDecline, @NonNull RelativeLayout layoutTotal,
      @NonNull AppCompatTextView tvInfoDuration, @NonNull AppCompatTextView tvInfoPrice,
      @NonNull AppCompatTextView tvInfoSaleOff, @NonNull AppCompatTextView tvPolicy,
      @NonNull AppCompatTextView tvTitleSaleOff, @NonNull AppCompatTextView tvTos) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnDecline = btnDecline;
    this.divider = divider;
    this.imgSaleOff = imgSaleOff;
    this.layoutBg = layoutBg;
    this.layoutBottom = layoutBottom;
    this.layoutBuy = layoutBuy;
    this.layoutDecline = layoutDecline;
    this.layoutTotal = layoutTotal;
    this.tvInfoDuration = tvInfoDuration;
    this.tvInfoPrice = tvInfoPrice;
    this.tvInfoSaleOff = tvInfoSaleOff;
    this.tvPolicy = tvPolicy;
    this.tvTitleSaleOff = tvTitleSaleOff;
    this.tvTos = tvTos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied to any container until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it shapes layout parameters without attaching; addView
    // below attaches instead, and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_sale_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleOffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id keeps the
    // failing ID. Lookups follow a fixed order across fourteen IDs written in mixed styles, such
    // as btn_buy and btnDecline, and each must match the layout's ID exactly. For example, if
    // tvInfoPrice and tv_tos are both absent, only tvInfoPrice is reported, because it is checked
    // first.
    missingId: {
      id = R.id.btn_buy;
      LinearLayout btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      AppCompatTextView btnDecline = rootView.findViewById(id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.divider;
      RelativeLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgSaleOff;
      AppCompatImageView imgSaleOff = rootView.findViewById(id);
      if (imgSaleOff == null) {
        break missingId;
      }

      // The root serves as the background layout and must be a RelativeLayout, or this cast throws
      // before the remaining lookups run.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      MaterialRippleLayout layoutBuy = rootView.findViewById(id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.layoutDecline;
      MaterialRippleLayout layoutDecline = rootView.findViewById(id);
      if (layoutDecline == null) {
        break missingId;
      }

      id = R.id.layoutTotal;
      RelativeLayout layoutTotal = rootView.findViewById(id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.tvInfoDuration;
      AppCompatTextView tvInfoDuration = rootView.findViewById(id);
      if (tvInfoDuration == null) {
        break missingId;
      }

      id = R.id.tvInfoPrice;
      AppCompatTextView tvInfoPrice = rootView.findViewById(id);
      if (tvInfoPrice == null) {
        break missingId;
      }

      id = R.id.tvInfoSaleOff;
      AppCompatTextView tvInfoSaleOff = rootView.findViewById(id);
      if (tvInfoSaleOff == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      AppCompatTextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvTitleSaleOff;
      AppCompatTextView tvTitleSaleOff = rootView.findViewById(id);
      if (tvTitleSaleOff == null) {
        break missingId;
      }

      id = R.id.tv_tos;
      AppCompatTextView tvTos = rootView.findViewById(id);
      if (tvTos == null) {
        break missingId;
      }

      return new ActivitySaleOffBinding((RelativeLayout) rootView, btnBuy, btnDecline, divider,
          imgSaleOff, layoutBg, layoutBottom, layoutBuy, layoutDecline, layoutTotal, tvInfoDuration,
          tvInfoPrice, tvInfoSaleOff, tvPolicy, tvTitleSaleOff, tvTos);
    }
    // Only a break reaches here; the resource name makes the exception message identify the layout
    // ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
