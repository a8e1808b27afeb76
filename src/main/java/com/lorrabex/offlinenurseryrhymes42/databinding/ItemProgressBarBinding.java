/*
 * Holds the progress bar and message text of the item_progress_bar layout under a RelativeLayout
 * root. inflate creates the tree and delegates to bind, which finds both views by id or throws
 * naming the missing one.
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

public final class ItemProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView tvMessage;

  private ItemProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressBar progressBar, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the item root because attachToRoot is false. The parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // progress_bar is checked before tv_message. If both are absent, only progress_bar is
    // reported, since the first break ends the block.
    missingId: {
      id = R.id.progress_bar;
      CircularProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ItemProgressBarBinding((RelativeLayout) rootView, progressBar, tvMessage);
    }
    // getResourceName maps the stored id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
