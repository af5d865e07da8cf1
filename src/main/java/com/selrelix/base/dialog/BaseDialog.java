/*
 * Base for fragment dialogs. Subclasses supply the layout, the view binding and the window sizing,
 * and this class drives them through the fragment lifecycle. onCreate applies the shared style.
 * onCreateView strips the title, sets outside-touch cancelling and an optional animation, inflates
 * getLayoutRes() and hands the view to bindView(). onStart then calls getDialogSizeWithLocation()
 * once the dialog window is shown. Two show paths exist: show(manager) delegates to
 * DialogFragment.show, while showDialog adds the fragment only if it is not already added.
 */
package com.selrelix.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selrelix.base.R;

public abstract class BaseDialog extends DialogFragment {

    private static final String TAG = "base_bottom_dialog";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which happens after onCreate, so it cannot
        // move to a later callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_style);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must be called before content is added to the window, which is why it
        // precedes inflating and returning the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCancelOutside() && isCancelable()); // 外部是否可点击（不可取消的弹窗保持不可取消）

        if (getDialogAniStyle() != 0){
            // 在Fragment基类中设置全局的弹窗动画效果 如果某个弹窗有特殊动画效果 直接复写getDialogAniStyle()方法设置自定义的动画
            getDialog().getWindow().getAttributes().windowAnimations = getDialogAniStyle();
        }

        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, so sizing applies to the live window; a
        // subclass onStart that calls super first can still override these values.
        getDialogSizeWithLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    public void show(FragmentManager manager) {
        // This path skips the isAdded check that showDialogWithTag applies.
        show(manager, getFragmentTag());
    }
    public void showDialog(FragmentManager manager) {

        showDialogWithTag(manager, getFragmentTag());
    }

    public void showDialogWithTag(FragmentManager manager, String tag) {
        if (!isAdded()) { //保证每个弹窗在整个生命周期中只弹出一次
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Unlike commit, this does not throw once the host state is saved, but the add may
            // then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }


    public abstract @LayoutRes
    int getLayoutRes();

    public abstract float getDimAmount();

    public abstract void getDialogSizeWithLocation();



    public abstract void bindView(View v);


    /**
     * The result is ANDed with isCancelable(), so returning true can only permit outside-touch
     * cancelling, never force it.
     */
    public boolean  getCancelOutside() {
        return true;
    }

    /**
     * 0 keeps the style's own window animation; any other value is written into the window
     * attributes as the animation style resource.
     */
    public int getDialogAniStyle() {
        return 0;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    /**
     * Every subclass that doesn't override this shares one tag, so two different dialogs shown
     * together carry the same tag.
     */
    public String getFragmentTag() {
        return TAG;
    }
}
