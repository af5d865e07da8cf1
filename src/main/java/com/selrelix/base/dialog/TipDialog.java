/*
 * Shows a content-sized, dimmed consent dialog whose title is a fixed string and whose body is
 * tipValue, so arguments can only relabel the confirm and cancel buttons. Confirm and cancel call
 * their optional listeners and then dismiss. Two extra text links call yhxy and yszc on the
 * confirm listener and do not dismiss.
 */
package com.selrelix.base.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selrelix.base.R;
import com.selrelix.base.utils.StringUtil;

public class TipDialog extends BaseDialog {

    /**
     * Argument keys; bindView reads only the confirm and cancel entries, and a blank value keeps
     * the layout's button text.
     */
    public static final String DIALOG_COMMON_TITLE = "dialog_common_title";
    public static final String DIALOG_COMMON_CONTENT = "dialog_common_content";
    public static final String DIALOG_COMMON_CANCEL = "dialog_common_cancel";
    public static final String DIALOG_COMMON_CONFIRM = "dialog_common_confirm";


    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mConfirmTv;
    private TextView mCancelTv;
    /**
     * Also assignable through setOnConfirmListener; confirm clicks and both text links all go to
     * this listener.
     */
    public OnConfirmListener mOnConfirmListener;
    public OnCancelListener mOnCancelListener;

    private String mCancel;
    private String mConfirm;

    private boolean isHiddenCancel = false;

    @Override
    public void getDialogSizeWithLocation() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = getDimAmount();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_dialog_tip;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void bindView(View view) {

        if (getArguments() != null) {
            mConfirm = getArguments().getString(DIALOG_COMMON_CONFIRM);
            mCancel = getArguments().getString(DIALOG_COMMON_CANCEL);
        }

        mTitleTv = view.findViewById(R.id.tv_dialog_common_title);
        mContentTv = view.findViewById(R.id.tv_dialog_common_content);
        mCancelTv = view.findViewById(R.id.tv_dialog_common_cancel);
        mConfirmTv = view.findViewById(R.id.tv_dialog_common_confirm);
        viewLine = view.findViewById(R.id.view_line);


        view.findViewById(R.id.txt_yhxy).setOnClickListener(v -> {
            // There is no null check here, so setOnConfirmListener must be called before these
            // links can be tapped.
            mOnConfirmListener.yhxy();
        });
        view.findViewById(R.id.txt_yszc).setOnClickListener(v -> {
            mOnConfirmListener.yszc();
        });

        mTitleTv.setText("用户协议和隐私政策");
        mContentTv.setText(tipValue);

        if (!StringUtil.isBlank(mConfirm)) {
            mConfirmTv.setText(mConfirm);
        }
        if (!StringUtil.isBlank(mCancel)) {
            mCancelTv.setText(mCancel);
        }
        // The flag is read only here, so setHiddenCancel has no effect once the view is bound.
        if (isHiddenCancel) {
            mCancelTv.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        // The listener runs before dismiss, and a null listener just dismisses.
        mCancelTv.setOnClickListener(view1 -> {
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel();
            }
            dismiss();
        });
        mConfirmTv.setOnClickListener(view1 -> {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onConfirm();
            }
            dismiss();
        });


    }

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    /**
     * Assigned in bindView, and hidden only when isHiddenCancel is set.
     */
    private View viewLine;

    public void setHiddenCancel() {
        isHiddenCancel = true;

    }

    public void setOnCancelListener(OnCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }


    public interface OnConfirmListener {
        public void onConfirm();

        public void yhxy();

        public void yszc();
    }

    public interface OnCancelListener {
        public void onCancel();
    }

    /**
     * Fixed body text for mContentTv; the content argument key does not replace it.
     */
    String tipValue="1.为帮助您浏览、发布信息、注册认证，我们会收集您的部分必要信息。\n" +
            "2.为提供上述服务，我们可能会收集位置等敏感信息，您有权拒绝或撤回授权。\n" +
            "3.未经您同意，我们不会从第三方获取、共享或对外提供您的信息。\n" +
            "4.您可以访问、更正、删除您的个人信息，我们也将提供注销、投诉方式。如您点击不同意，我们将仅收集浏览推荐所必需的信息，不会收集上述敏感信息，但访问、发布等功能可能会受影响。";
}
