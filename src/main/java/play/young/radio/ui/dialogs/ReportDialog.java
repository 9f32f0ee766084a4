/*
 * Lets the user pick one of three report reasons and submit it. Tapping a row checks its radio
 * button, unchecks the other two and enables the report button; Report sends the chosen type (1 to
 * 3) to IReportListener and closes, while Cancel just closes. show resizes the window to 90% of
 * screen width, centred.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import play.young.radio.R;
import play.young.radio.util.DevicesUtils;

/**
 * 举报列表的弹出窗
 */
public class ReportDialog extends BaseDialog {


  @BindView(R.id.rdbt_1)
  RadioButton rdbt1;
  @BindView(R.id.rdbt_2)
  RadioButton rdbt2;
  @BindView(R.id.rdbt_3)
  RadioButton rdbt3;
  @BindView(R.id.tv_report)
  TextView tvReport;


  IReportListener listener;


  public ReportDialog(Context context) {
    super(context, R.style.NoBackGroundDialog);
  }

  @Override
  public int provideLayoutId() {
    return R.layout.layout_report;
  }


  @Override
  public void show() {
    super.show();
    Window dialogWindow = getWindow();
    dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // Integer math: a 1080 pixel wide screen gives 1080 * 9 / 10 = 972.
    lp.width = (DevicesUtils.getScreenWidth(context) * 9) / 10;// 宽度
    dialogWindow.setAttributes(lp);
    dialogWindow.setGravity(Gravity.CENTER| Gravity.CENTER_HORIZONTAL);
  }


  @OnClick({
      R.id.tv_cancel,R.id.ll_1, R.id.ll_2, R.id.ll_3,R.id.tv_report
  })
  public void onClickListeners(View v) {
    // Rows drive the radio buttons by hand, so exactly one stays checked after any row tap.
    switch (v.getId()) {
      case R.id.tv_cancel:
        if (isShowing())
          dismiss();
        break;
      case R.id.ll_1:
        rdbt1.setChecked(true);
        rdbt2.setChecked(false);
        rdbt3.setChecked(false);
        tvReport.setEnabled(true);
        break;
      case R.id.ll_2:
        rdbt1.setChecked(false);
        rdbt2.setChecked(true);
        rdbt3.setChecked(false);
        tvReport.setEnabled(true);
        break;
      case R.id.ll_3:
        rdbt1.setChecked(false);
        rdbt2.setChecked(false);
        rdbt3.setChecked(true);
        tvReport.setEnabled(true);
        break;
      case R.id.tv_report:
        // Defaults to 1 if no button is checked; the branches check 1, then 2, then 3.
        int type=1;
        if(rdbt1.isChecked()){
          type=1;
        }else if(rdbt2.isChecked()){
          type=2;
        }else if(rdbt3.isChecked()){
          type=3;
        }
        if(listener!=null){
          listener.onReportListener(type);
        }
        // Closes after reporting whether or not a listener was set.
        dismiss();
        break;
      default:
        break;
    }
  }

  public void setListener(IReportListener listener) {
    this.listener = listener;
  }
  /**
   * Receives the reason number 1, 2 or 3.
   */
  public interface IReportListener {
    void onReportListener(int type);
  }
}
