/*
 * Connects ScanActivity's bound fields and its click handler to the views of a layout: the
 * constructor looks up each view by id, stores it in the target's field and, for the three
 * clickable views, installs a listener that forwards to onViewClick. unbind reverses all of this
 * and may run once.
 */
package com.selrelix.android.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.selrelix.android.R;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    private View view7f080179;
    private View view7f0802c9;
    private View view7f080138;

    @UiThread
    public ScanActivity_ViewBinding(ScanActivity target) {
        // With no explicit root, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails here with the quoted field description,
        // so a layout change shows up at bind time.
        target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
        view = Utils.findRequiredView(source, R.id.ll_light, "field 'mLayoutLight' and method 'onViewClick'");
        target.mLayoutLight = Utils.castView(view, R.id.ll_light, "field 'mLayoutLight'", LinearLayout.class);
        // The light, photo and back views are kept in view7f080179, view7f0802c9 and view7f080138
        // so unbind can detach their listeners.
        view7f080179 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not
        // toggle the flashlight twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mtxtLight = Utils.findRequiredViewAsType(source, R.id.text_light, "field 'mtxtLight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_photo, "field 'mTxtPhoto' and method 'onViewClick'");
        target.mTxtPhoto = Utils.castView(view, R.id.txt_photo, "field 'mTxtPhoto'", TextView.class);
        view7f0802c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f080138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // A second unbind finds target null and throws, so each binding is cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mZXingView = null;
        target.mLayoutLight = null;
        target.mtxtLight = null;
        target.mTxtPhoto = null;
        target.mIvBack = null;

        // Listeners are removed from the stored views so they no longer reference the activity.
        view7f080179.setOnClickListener(null);
        view7f080179 = null;
        view7f0802c9.setOnClickListener(null);
        view7f0802c9 = null;
        view7f080138.setOnClickListener(null);
        view7f080138 = null;
    }
}
