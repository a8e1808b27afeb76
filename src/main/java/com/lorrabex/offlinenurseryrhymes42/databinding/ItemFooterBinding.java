/*
 * Turns the item_footer layout, a loading-more footer with a container, a circular progress bar
 * and a message text, into typed references. Besides its own inflate methods, its bind is called
 * by FragmentRecyclerviewBinding on the footer view included there, so a child missing here also
 * makes that fragment binding fail.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.view.CircularProgressBar;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutRootLoadingMore;

  @NonNull
  public final CircularProgressBar progressBarLoadingMore;

  @NonNull
  public final TextView tvMessage;

  private ItemFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRootLoadingMore,
      @NonNull CircularProgressBar progressBarLoadingMore, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.layoutRootLoadingMore = layoutRootLoadingMore;
    this.progressBarLoadingMore = progressBarLoadingMore;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only on request. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the constructor with id naming that view, so the exception
    // identifies the first missing child.
    missingId: {
      id = R.id.layout_root_loading_more;
      RelativeLayout layoutRootLoadingMore = (RelativeLayout) rootView.findViewById(id);
      if (layoutRootLoadingMore == null) {
        break missingId;
      }

      id = R.id.progressBar_loading_more;
      CircularProgressBar progressBarLoadingMore = (CircularProgressBar) rootView.findViewById(id);
      if (progressBarLoadingMore == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a RelativeLayout.
      return new ItemFooterBinding((RelativeLayout) rootView, layoutRootLoadingMore,
          progressBarLoadingMore, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
