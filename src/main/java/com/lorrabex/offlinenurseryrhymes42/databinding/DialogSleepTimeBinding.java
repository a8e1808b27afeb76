/*
 * Binds the dialog_sleep_time layout, a SeekArc and one text view under a RelativeLayout root.
 * inflate inflates that layout and hands it to bind, which finds both views or throws, naming the
 * missing one; getRoot returns the root for the caller to show.
 */
package com.lorrabex.offlinenurseryrhymes42.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorrabex.offlinenurseryrhymes42.R;
import com.triggertrap.seekarc.SeekArc;

public final class DialogSleepTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekArc seekSleep;

  @NonNull
  public final AppCompatTextView tvInfo;

  private DialogSleepTimeBinding(@NonNull RelativeLayout rootView, @NonNull SeekArc seekSleep,
      @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.seekSleep = seekSleep;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSleepTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleepTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the layout root;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_sleep_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepTimeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // seek_sleep is checked before tv_info, so when both are absent the message names
      // seek_sleep.
      id = R.id.seek_sleep;
      SeekArc seekSleep = rootView.findViewById(id);
      if (seekSleep == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Both views were found; the cast requires the root to be a RelativeLayout, otherwise
      // ClassCastException is thrown.
      return new DialogSleepTimeBinding((RelativeLayout) rootView, seekSleep, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, for example
    // com.lorrabex.offlinenurseryrhymes42:id/tv_info.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
