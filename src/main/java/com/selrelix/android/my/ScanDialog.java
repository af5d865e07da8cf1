/*
 * Shows the state of a scanned card in a dialog built from dialog_scan, reading the card from its
 * arguments under the key "score". bindView picks one of two states from isUse. With "0", it shows
 * the face value highlighted in color_FFE62129 along with a cancel button and a 去使用 button. With
 * any other non-blank value, it hides the cancel button and the divider and offers only 知道了. The
 * confirm button chooses its action by comparing its own label, so setOnConfirmListener must be
 * called before any 去使用 tap. Both buttons dismiss the dialog.
 */
package com.selrelix.android.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selrelix.android.R;
import com.selrelix.base.bean.res.GetCardDate;
import com.selrelix.base.dialog.BaseDialog;
import com.selrelix.base.utils.FindUtil;
import com.selrelix.base.utils.StringUtil;

public class ScanDialog extends BaseDialog {
  private TextView mTvContent;
  private TextView mTvLeft;
  private TextView mTvRight;
  public OnConfirmListener mOnConfirmListener;

  @Override
  public void getDialogSizeWithLocation() {
    // Sizes the window to its content and applies the dim from getDimAmount, 0.5, to what lies
    // behind it.
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.dimAmount = getDimAmount();
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.dialog_scan;
  }

  @Override
  public void bindView(View v) {
    mTvContent = v.findViewById(R.id.txt_content);
    mTvLeft = v.findViewById(R.id.tv_dialog_common_cancel);
    mTvRight = v.findViewById(R.id.tv_dialog_common_confirm);
    View view = v.findViewById(R.id.view_line);
    // The arguments must hold a GetCardDate under "score". Without it, bundle or date is null and
    // the cast or the getIsUse call throws.
    Bundle bundle = getArguments();
    GetCardDate date = (GetCardDate) bundle.getSerializable("score");
    // A blank isUse leaves the layout's default texts and both buttons untouched.
    if (!StringUtil.isBlank(date.getIsUse())){
      if (date.getIsUse().equals("0")){
        // For an integral of 50, the full line is 面值：50元, and the substring passed along with the
        // color is 50元.
        mTvContent.setText(FindUtil.findSearch(ContextCompat.getColor(getContext(), R.color.color_FFE62129), "面值："+date.getIntegral()+"元", date.getIntegral()+"元"));
        mTvRight.setText("去使用");
      }else {
        mTvContent.setText("本卡已被使用！");
        mTvLeft.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        mTvRight.setText("知道了");
      }
    }
    mTvLeft.setOnClickListener(v1 -> {
      dismiss();
    });
    mTvRight.setOnClickListener(v1 -> {
      // The label set in bindView doubles as the state. Only an exact 去使用, after trimming,
      // forwards to the listener.
      String s = mTvRight.getText().toString().trim();
      if (s.equals("去使用")){
        mOnConfirmListener.goUse();
      }else if (s.equals("知道了")){

      }
      dismiss();
    });
  }

  @Override
  public float getDimAmount() {
    return 0.5f;
  }


  /**
   * Callback fired when the user confirms use of an unused card.
   */
  public interface OnConfirmListener {
    void goUse();
  }

  public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
    mOnConfirmListener = onConfirmListener;
  }

}
