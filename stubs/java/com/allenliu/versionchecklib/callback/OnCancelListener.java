package com.allenliu.versionchecklib.callback;

/**
 * Stand-in for AllenVersionChecker's cancel callback (update library, not served here).
 */
public interface OnCancelListener {
    void onCancel();
}
