/*
 * Shows a confirm dialog whose title, content and button texts come from the arguments Bundle
 * under the four DIALOG_COMMON_* keys. bindView reads those strings and hides the title or content
 * view when its text is blank. Blank button texts leave the layout's defaults in place. Each
 * button runs its listener, if one is set, and then dismisses. The listeners and the hide-cancel
 * flag live only on this instance rather than in the arguments, so they must be set on the same
 * object before it is shown.
 */
package com.selrelix.base.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selrelix.base.R;
import com.selrelix.base.utils.StringUtil;

public class CommonDialog extends BaseDialog {


    /**
     * DIALOG_COMMON_TITLE  标题
     * DIALOG_COMMON_CONTENT  内容
     * DIALOG_COMMON_CONFIRM  确认按钮
     * DIALOG_COMMON_CANCEL  取消按钮
     */
    public static final String DIALOG_COMMON_TITLE = "dialog_common_title";
    /**
     * Keys read from the arguments in bindView; a missing key leaves the matching field null.
     */
    public static final String DIALOG_COMMON_CONTENT = "dialog_common_content";
    public static final String DIALOG_COMMON_CONFIRM = "dialog_common_confirm";
    public static final String DIALOG_COMMON_CANCEL = "dialog_common_cancel";



    /**
     * Read at click time, so a listener may be assigned any time before the tap.
     */
    public OnConfirmListener mOnConfirmListener;
    public OnCancelListener mOnCancelListener;

    private String mTitle;
    private String mContent;
    private String mConfirm;
    private String mCancel;

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mCancelTv;
    private TextView mConfirmTv;
    private View viewLine;
    /**
     * Read only in bindView, so setHiddenCancel must be called before the view is created.
     */
    private boolean isHiddenCancel=false;

    @Override
    public void getDialogSizeWithLocation() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = getDimAmount();  //设置背景暗度 0~1越大越暗
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public float getDimAmount() {
        return 0.5F;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.common_dialog_common;
    }

    @Override
    public void bindView(View v) {

        // Without arguments, all four strings stay null.
        if (getArguments() != null) {
            mTitle = getArguments().getString(DIALOG_COMMON_TITLE);
            mContent = getArguments().getString(DIALOG_COMMON_CONTENT);
            mConfirm = getArguments().getString(DIALOG_COMMON_CONFIRM);
            mCancel = getArguments().getString(DIALOG_COMMON_CANCEL);
        }
        mTitleTv = v.findViewById(R.id.tv_dialog_common_title);
        mContentTv = v.findViewById(R.id.tv_dialog_common_content);
        mCancelTv = v.findViewById(R.id.tv_dialog_common_cancel);
        mConfirmTv = v.findViewById(R.id.tv_dialog_common_confirm);
        viewLine = v.findViewById(R.id.view_line);

        // GONE rather than INVISIBLE, so an absent title takes no space.
        if (StringUtil.isBlank(mTitle)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(mTitle);
        }
        if (StringUtil.isBlank(mContent)) {
            mContentTv.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(mContent);
        }
        // A blank confirm or cancel string keeps whatever text the layout defines.
        if (!StringUtil.isBlank(mConfirm)) {
            mConfirmTv.setText(mConfirm);
        }
        if (!StringUtil.isBlank(mCancel)) {
            mCancelTv.setText(mCancel);
        }

        // The divider is hidden together with the cancel button so no stray line remains beside
        // the confirm button.
        if (isHiddenCancel){
            mCancelTv.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        mCancelTv.setOnClickListener(v1 -> {
            // The listener runs before dismiss; with no listener, the tap only dismisses.
            if (mOnCancelListener != null) mOnCancelListener.onCancel();
            dismiss();
        });
        mConfirmTv.setOnClickListener(v1 -> {
            if (mOnConfirmListener != null) mOnConfirmListener.onConfirm();
            dismiss();
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
    public interface OnCancelListener {
        void onCancel();
    }


    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    /**
     * One-way: no method clears the flag once set.
     */
    public void setHiddenCancel(){
        isHiddenCancel=true;
    }
    public void setOnCancelListener(OnCancelListener onCancelListener){
        this.mOnCancelListener=onCancelListener;
    }
}
