/*
 * Shows a dialog with the progress layout and sizes its window to the content; only the two public
 * constructors apply this setup, through init.
 */
package com.selrelix.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrelix.base.R;

public class MyProgressDialog extends Dialog {


    public MyProgressDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MyProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected MyProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        // Does not call init, so no content view is set and the window keeps its default size.
        super(context, cancelable, cancelListener);
    }

    private void init(Context context) {
        // The content view is set first; the window attributes are then read, set to wrap content
        // and written back.
        setContentView(R.layout.layout_progress_dialog);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }
}
