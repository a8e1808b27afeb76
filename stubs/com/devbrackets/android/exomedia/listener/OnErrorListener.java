// Stand-in for ExoMedia's OnErrorListener (the library is not served): the source could not be read.
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
