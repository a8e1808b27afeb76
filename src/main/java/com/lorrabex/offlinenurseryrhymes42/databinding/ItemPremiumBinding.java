/*
 * Holds the seven required child views of the item_premium layout under a RelativeLayout root.
 * Callers inflate through either inflate overload or bind an existing view. Both paths end in
 * bind, which resolves every id in field order and throws on the first one absent. The public
 * fields are final and set once in the private constructor.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.MaterialIconView;

public final class ItemPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a RelativeLayout, not a button class. bind casts the found view to this type, so the
   * layout must declare btn_buy as a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout btnBuy;

  @NonNull
  public final MaterialIconView icBuy;

  @NonNull
  public final AppCompatImageView imgMember;

  @NonNull
  public final LinearLayout layoutBuy;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvMember;

  private ItemPremiumBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnBuy,
      @NonNull MaterialIconView icBuy, @NonNull AppCompatImageView imgMember,
      @NonNull LinearLayout layoutBuy, @NonNull RelativeLayout layoutRoot, @NonNull TextView tvBuy,
      @NonNull TextView tvMember) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.icBuy = icBuy;
    this.imgMember = imgMember;
    this.layoutBuy = layoutBuy;
    this.layoutRoot = layoutRoot;
    this.tvBuy = tvBuy;
    this.tvMember = tvMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root itself because attachToRoot is false. Attachment, if requested,
    // happens on the next line.
    View root = inflater.inflate(R.layout.item_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btn_buy, ic_buy, img_member, layout_buy, layout_root, tv_buy, tv_member. id
    // always holds the one currently being looked up, so a break reports exactly that view.
    missingId: {
      id = R.id.btn_buy;
      RelativeLayout btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ic_buy;
      MaterialIconView icBuy = rootView.findViewById(id);
      if (icBuy == null) {
        break missingId;
      }

      id = R.id.img_member;
      AppCompatImageView imgMember = rootView.findViewById(id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      LinearLayout layoutBuy = rootView.findViewById(id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.layout_root;
      RelativeLayout layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views. The root cast needs the
      // layout's top element to be a RelativeLayout.
      return new ItemPremiumBinding((RelativeLayout) rootView, btnBuy, icBuy, imgMember, layoutBuy,
          layoutRoot, tvBuy, tvMember);
    }
    // Only the break path reaches here. The id is converted to its resource name so the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
