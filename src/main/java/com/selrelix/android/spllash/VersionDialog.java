/*
 * Dialog that inflates the given layout in its constructor, so callers can look up its views at
 * once; touches outside it do not close it.
 */
package com.selrelix.android.spllash;

import android.app.Dialog;
import android.content.Context;

/**
 * 版本更新弹框
 */
public class VersionDialog extends Dialog {
    private int layoutRes;
    public VersionDialog(Context context, int themeResId, int layoutRes){
        super(context , themeResId);
        setContentView(layoutRes);
        this.layoutRes = layoutRes;
        setCanceledOnTouchOutside(false);
    }
}
