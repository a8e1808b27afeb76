/*
 * Turns the item_grid_vertical layout into typed references for a cell with a like button, a card,
 * an image, an inner root layout and name and duration texts. inflate builds the tree and bind
 * resolves the six children. It shares id constants with ItemGridBinding but has no action row or
 * ripple wrapper, so bind only checks the six ids listed in it.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.like.LikeButton;

public final class ItemGridVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LikeButton btnFavourite;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgView;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private ItemGridVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull LikeButton btnFavourite, @NonNull CardView cardView,
      @NonNull AppCompatImageView imgView, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnFavourite = btnFavourite;
    this.cardView = cardView;
    this.imgView = imgView;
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
  public static ItemGridVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent supplies layout params and is added to
    // below only when attachToParent is true, which requires it to be non-null.
    View root = inflater.inflate(R.layout.item_grid_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridVerticalBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out reports the first of btn_favourite,
    // card_view, img_view, layout_root, tv_duration, tv_name that is absent.
    missingId: {
      id = R.id.btn_favourite;
      // A view with this id of another class throws ClassCastException here rather than reaching
      // the missing-view message.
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

      // The root cast fails with ClassCastException for a view that is not a RelativeLayout.
      return new ItemGridVerticalBinding((RelativeLayout) rootView, btnFavourite, cardView, imgView,
          layoutRoot, tvDuration, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
