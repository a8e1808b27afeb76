// Stand-in for ExoMedia's OnCompletionListener (the library is not served): playback reached the end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
