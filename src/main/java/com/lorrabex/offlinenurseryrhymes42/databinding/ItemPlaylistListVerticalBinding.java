/*
 * Holds the five required child views of the item_playlist_list_vertical layout. It looks them up
 * with the same ids, types and order as ItemPlaylistListBinding, which inflates item_playlist_list
 * instead. inflate builds the tree and delegates to bind, and bind either returns a fully
 * populated holder or throws for the first missing id.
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

public final class ItemPlaylistListVerticalBinding implements ViewBinding {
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

  private ItemPlaylistListVerticalBinding(@NonNull RelativeLayout rootView,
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
  public static ItemPlaylistListVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated item root. The parent, if given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.item_playlist_list_vertical, parent, false);
    // The caller must pass a non-null parent when asking to attach, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistListVerticalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Any failed lookup breaks out with id naming that
    // view, and the constructor call at the end runs only if none fail.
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

      return new ItemPlaylistListVerticalBinding((RelativeLayout) rootView, imgChevron, imgView,
          layoutRipple, layoutRoot, tvName);
    }
    // For example, a layout lacking tv_name passes the first four checks, breaks with id set to
    // R.id.tv_name, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
