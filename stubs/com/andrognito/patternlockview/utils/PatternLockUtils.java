// Stand-in for PatternLockView's PatternLockUtils (com.andrognito.patternlockview, not served): a
// pattern as a string of one digit per dot, the dot's id (row * 3 + column).
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        if (pattern != null) {
            for (PatternLockView.Dot dot : pattern) {
                builder.append(dot.getId());
            }
        }
        return builder.toString();
    }
}
