/*
 * Shows a dialog that asks for a phone number and passes it to a listener only when it is valid.
 * On confirm, the input is trimmed. A blank input triggers a "please enter" toast, and a number
 * that fails MobileUtil.checkPhone triggers a format-error toast. In both cases the dialog stays
 * open for correction. A valid number goes to onConfirm, after which the dialog dismisses. Cancel
 * simply dismisses with no callback.
 */
package com.selrelix.base.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selrelix.base.R;
import com.selrelix.base.utils.MobileUtil;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;

public class CommonEditDialog extends BaseDialog {


    public OnConfirmListener mOnConfirmListener;

    private TextView mTitleTv;
    private EditText mContentTv;
    private TextView mCancelTv;
    private TextView mConfirmTv;
    private View viewLine;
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
        return R.layout.common_dialog_edit;
    }

    @Override
    public void bindView(View v) {

        mTitleTv = v.findViewById(R.id.tv_dialog_common_title);
        mContentTv = v.findViewById(R.id.tv_dialog_common_content);
        mCancelTv = v.findViewById(R.id.tv_dialog_common_cancel);
        mConfirmTv = v.findViewById(R.id.tv_dialog_common_confirm);
        viewLine = v.findViewById(R.id.view_line);


        mCancelTv.setOnClickListener(v1 -> dismiss());
        mConfirmTv.setOnClickListener(v1 ->{
               // Trimmed, so an input with surrounding spaces is checked and delivered without
               // them.
               String mobile= mContentTv.getText().toString().trim();

                if (!StringUtil.isBlank(mobile)){

                    if (MobileUtil.checkPhone(mobile)){
                        // Dismissal happens only here, so the listener only ever receives a number
                        // that passed checkPhone.
                        if (mOnConfirmListener != null) mOnConfirmListener.onConfirm(mobile);
                        dismiss();
                    }else {
                        ToastUtils.show("手机号格式有误",getContext());
                    }

                }else {
                    ToastUtils.show("请输入手机号",getContext());
                }

        });
    }

    public interface OnConfirmListener {
        void onConfirm(String mobile);
    }


    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }


}
