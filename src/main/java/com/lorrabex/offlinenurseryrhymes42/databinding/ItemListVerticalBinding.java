/*
 * Holds direct references to the seven required child views of the item_list_vertical layout, so
 * callers read fields instead of searching the view tree. Both inflate overloads inflate the
 * layout, add it to a parent if asked, and pass the root to bind. bind looks up every view and
 * either builds the holder or throws. All fields are final and set once in the private
 * constructor.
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

public final class ItemListVerticalBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root to RelativeLayout, so a
   * layout with any other root type fails with a ClassCastException.
   */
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

  private ItemListVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull LikeButton btnFavourite, @NonNull MaterialIconView imgChevron,
      @NonNull AppCompatImageView imgView, @NonNull LinearLayout layoutAction,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView tvDuration, @NonNull TextView tvName) {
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
  public static ItemListVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater has no parent to build layout params for the
    // root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below. With attachToRoot true, LayoutInflater returns the
    // parent rather than the item root that bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_list_vertical, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first view not found, in the order checked.
    missingId: {
      id = R.id.btn_favourite;
      LikeButton btnFavourite = rootView.findViewById(id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.img_chevron;
      MaterialIconView imgChevron = rootView.findViewById(id);
      if (imgChevron == null) {
        break missingId;
      }

      id = R.id.img_view;
      AppCompatImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_root;
      RelativeLayout layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemListVerticalBinding((RelativeLayout) rootView, btnFavourite, imgChevron,
          imgView, layoutAction, layoutRoot, tvDuration, tvName);
    }
    // Turns the numeric id into its resource name for the message. For example, if only
    // tv_duration is absent, the first five lookups pass and the exception names the tv_duration
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
