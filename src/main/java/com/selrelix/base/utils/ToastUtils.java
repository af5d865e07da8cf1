/*
 * Shows a centered toast built from a custom layout, either once or re-shown on a timer for a
 * given time. The Toast, its root view and its text view live in static fields: the first call of
 * either method builds them with that call's context, and every later call only changes the text.
 * Both methods skip showing when the context is an Activity that is finishing, and any other
 * context shows the toast.
 */
package com.selrelix.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelix.base.R;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtils {

    static Toast mToast;
    static String TAG = "ToastUtils";
    static View root;
    static TextView tvText;

    /**
     * normal toast
     *
     * @param text the text to be shown
     */
    public static void show(CharSequence text, final Context context) {
        // Text of more than 20 characters gets the long duration. The duration is applied only
        // when the toast is first built, so later calls keep the first one.
        int toastDuration = (text.length() > 20) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (mToast == null) {
            mToast = new Toast(context);
            root = LayoutInflater.from(context).inflate(R.layout.toast, null);
            tvText = root.findViewById(R.id.toast_text);
            tvText.setText(text);
            mToast.setView(root);
            mToast.setDuration(toastDuration);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            tvText.setText(text);
        }
        try {
            // A context that is not an Activity throws ClassCastException here, and the catch then
            // shows the toast without any check.
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                mToast.show();
            }
        } catch (ClassCastException ex) {
            mToast.show();
        }
    }

    /**
     * toast shown repeatedly for the given duration
     *
     * @param text     the text to be shown
     * @param duration 持续时间，单位毫秒
     */
    public static void showMyToast(CharSequence text, final Context context, final int duration) {
        if (mToast == null) {
            mToast = new Toast(context);
            root = LayoutInflater.from(context).inflate(R.layout.toast, null);
            tvText = root.findViewById(R.id.toast_text);
            tvText.setText(text);
            mToast.setView(root);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            tvText.setText(text);
        }

        //显示时间处理

        try {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                final Timer timer = new Timer();
                // Shows the toast at once and again every 3000 ms, re-posting it so it stays
                // visible past a single toast's lifetime.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mToast.show();
                    }
                }, 0, 3000);

                // After duration ms a second Timer cancels the toast and stops the repeater, so
                // 7000 gives shows at 0, 3000 and 6000 ms before the cancel.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mToast.cancel();
                        timer.cancel();
                    }
                }, duration);
            }

        } catch (ClassCastException ex) {
            // Uses the same schedule as the Activity branch, for contexts that are not Activities.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mToast.show();
                }
            }, 0, 3000);

            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mToast.cancel();
                    timer.cancel();
                }
            }, duration);
        }
    }

}
