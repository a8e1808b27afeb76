/*
 * Binds the item_playlist_list layout: a RelativeLayout root plus five required children found by
 * id. inflate creates the view tree and optionally adds it to a parent, then delegates to bind.
 * bind either returns a holder whose fields are all non-null or throws for the first missing view.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.MaterialIconView;

public final class ItemPlaylistListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object passed to bind, cast to RelativeLayout, so
   * a root of another type fails in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialIconView imgChevron;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final MaterialRippleLayout layoutRipple;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvName;

  private ItemPlaylistListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialIconView imgChevron, @NonNull ImageView imgView,
      @NonNull MaterialRippleLayout layoutRipple, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgChevron = imgChevron;
    this.imgView = imgView;
    this.layoutRipple = layoutRipple;
    this.layoutRoot = layoutRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the item root, which is what
    // bind expects to receive.
    View root = inflater.inflate(R.layout.item_playlist_list, parent, false);
    // addView runs after inflation, so parent must not be null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistListBinding bind(@NonNull View rootView) {
    int id;
    // If imgChevron and imgView are found but layoutRipple is not, the break leaves id equal to
    // R.id.layout_ripple, and that id is the one reported below.
    missingId: {
      id = R.id.img_chevron;
      MaterialIconView imgChevron = rootView.findViewById(id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.layout_ripple;
      MaterialRippleLayout layoutRipple = rootView.findViewById(id);
      if (layoutRipple == null) {
        break missingId;
      }

      id = R.id.layout_root;
      RelativeLayout layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every argument is non-null.
      return new ItemPlaylistListBinding((RelativeLayout) rootView, imgChevron, imgView,
          layoutRipple, layoutRoot, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
