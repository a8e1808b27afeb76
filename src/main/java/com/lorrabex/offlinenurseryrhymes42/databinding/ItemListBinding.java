/*
 * Turns the item_list layout into typed references for a list row: a like button, a chevron icon,
 * an image, an action row, an inner root layout and name and duration texts. inflate creates the
 * tree and bind resolves the seven children in field order, throwing on the first one absent. It
 * uses the same favourite, image, action, root and text ids as ItemGridBinding, but adds the
 * chevron and has no card or ripple wrapper, so code that handles both must not expect cardView or
 * layoutRipple here.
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
import com.like.LikeButton;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LikeButton btnFavourite;

  @NonNull
  public final MaterialIconView imgChevron;

  @NonNull
  public final AppCompatImageView imgView;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private ItemListBinding(@NonNull RelativeLayout rootView, @NonNull LikeButton btnFavourite,
      @NonNull MaterialIconView imgChevron, @NonNull AppCompatImageView imgView,
      @NonNull LinearLayout layoutAction, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnFavourite = btnFavourite;
    this.imgChevron = imgChevron;
    this.imgView = imgView;
    this.layoutAction = layoutAction;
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
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params until added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only shapes layout params, and addView runs below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    int id;
    // Each failure breaks out with id set to the lookup being tried. For example, if img_chevron
    // is missing, the checks stop there and img_view and the later ids are never searched.
    missingId: {
      id = R.id.btn_favourite;
      LikeButton btnFavourite = (LikeButton) rootView.findViewById(id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.img_chevron;
      // A view with this id that is not a MaterialIconView throws ClassCastException instead of
      // taking the missing-view path.
      MaterialIconView imgChevron = (MaterialIconView) rootView.findViewById(id);
      if (imgChevron == null) {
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
      return new ItemListBinding((RelativeLayout) rootView, btnFavourite, imgChevron, imgView,
          layoutAction, layoutRoot, tvDuration, tvName);
    }
    // The failing id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
