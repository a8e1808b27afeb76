package com.lorrabex.offlinenurseryrhymes42.ypylibs.task;

/**
 * A plain action callback with no arguments, used for dialog buttons, ads and background tasks.
 */
public interface IYPYCallback {
    /**
     * Takes no arguments; any data must come from the enclosing scope.
     */
    void onAction();
}
