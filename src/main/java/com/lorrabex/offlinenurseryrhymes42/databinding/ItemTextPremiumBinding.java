/*
 * Binds the item_text_premium layout, whose root is a LinearLayout holding one required TextView.
 * inflate delegates to bind, which finds that view by id or throws with its resource name.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;

public final class ItemTextPremiumBinding implements ViewBinding {
  /**
   * Root is a LinearLayout here, unlike most item layouts, so bind casts to LinearLayout and
   * getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfo;

  private ItemTextPremiumBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the LinearLayout root, not the parent.
    View root = inflater.inflate(R.layout.item_text_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single lookup: if it fails, id already holds this value when the block is left.
      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ItemTextPremiumBinding((LinearLayout) rootView, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
