/*
 * Turns the item_grid layout into typed references for a grid cell: a like button, a card, an
 * image, an action row, a ripple wrapper, an inner root layout and name and duration texts.
 * inflate creates the tree and bind resolves the eight children in field order. A missing child
 * makes bind throw, so a returned binding never holds a null field. The same id constants are used
 * by ItemGridVerticalBinding and ItemListBinding, and each lookup is scoped to the view passed to
 * bind, so those layouts do not interfere.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.like.LikeButton;

public final class ItemGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LikeButton btnFavourite;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgView;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final MaterialRippleLayout layoutRipple;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private ItemGridBinding(@NonNull RelativeLayout rootView, @NonNull LikeButton btnFavourite,
      @NonNull CardView cardView, @NonNull AppCompatImageView imgView,
      @NonNull LinearLayout layoutAction, @NonNull MaterialRippleLayout layoutRipple,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnFavourite = btnFavourite;
    this.cardView = cardView;
    this.imgView = imgView;
    this.layoutAction = layoutAction;
    this.layoutRipple = layoutRipple;
    this.layoutRoot = layoutRoot;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no container layout params until added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only shapes layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in a fixed order. Each sets id first, so if, for example, card_view and
    // tv_name were both absent, the message names card_view only.
    missingId: {
      id = R.id.btn_favourite;
      LikeButton btnFavourite = (LikeButton) rootView.findViewById(id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_view;
      AppCompatImageView imgView = (AppCompatImageView) rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = (LinearLayout) rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_ripple;
      // The cast assumes this id is on a MaterialRippleLayout. Another view class with this id
      // throws ClassCastException, not the missing-view error.
      MaterialRippleLayout layoutRipple = (MaterialRippleLayout) rootView.findViewById(id);
      if (layoutRipple == null) {
        break missingId;
      }

      id = R.id.layout_root;
      RelativeLayout layoutRoot = (RelativeLayout) rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a RelativeLayout.
      return new ItemGridBinding((RelativeLayout) rootView, btnFavourite, cardView, imgView,
          layoutAction, layoutRipple, layoutRoot, tvDuration, tvName);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
