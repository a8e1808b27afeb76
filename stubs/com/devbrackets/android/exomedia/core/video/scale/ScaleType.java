// Stand-in for ExoMedia's ScaleType (the library is not served): the one value the players pass.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    FIT_XY
}
