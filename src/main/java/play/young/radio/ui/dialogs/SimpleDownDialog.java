/*
 * Bottom sheet for downloading one video in a chosen format. Three checkboxes act as a
 * single-choice group, and tapping either a row or its box selects that format. The download
 * button starts a download in the chosen format, shows an interstitial ad and closes the sheet.
 * onCheckedChanged enforces the single choice by unchecking the other two boxes and highlighting
 * the chosen label. onCreate preselects mp3 only after the listener is installed, so the initial
 * colors are applied as well.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import play.young.radio.R;
import play.young.radio.util.AdLoadUtils;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.DownStreamUtils;
import play.young.radio.util.UiUtils;

public class SimpleDownDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_download) TextView tvDownload;
    @BindView(R.id.tv_title) TextView tvTitle;

    @BindView(R.id.ll_m4a) LinearLayout ll_m4a;
    @BindView(R.id.tv_m4a) TextView tvM4a;
    @BindView(R.id.ckb_m4a) CheckBox ckb_m4a;

    @BindView(R.id.ll_mp3) LinearLayout ll_mp3;
    @BindView(R.id.tv_mp3) TextView tvMp3;
    @BindView(R.id.ckb_mp3) CheckBox ckb_mp3;

    @BindView(R.id.ll_720) LinearLayout ll_720;
    @BindView(R.id.tv_720) TextView tv720;
    @BindView(R.id.ckb_720) CheckBox ckb_720;
    /**
     * Passed to the download helper; the name also fills the title.
     */
    private String youtubeId;
    private String name;

    public SimpleDownDialog(Context context, String youtubeId, String name) {
        super(context, R.style.NoBackGroundDialog);
        this.youtubeId = youtubeId;
        this.name = name;
        // Lets the back press close the sheet without starting a download.
        this.setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_down_simple;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The string concatenation turns a null name into the text "null" instead of failing.
        tvTitle.setText(UiUtils.getString(R.string.play_list_song,""+name));
        ckb_mp3.setOnCheckedChangeListener(this);
        ckb_m4a.setOnCheckedChangeListener(this);
        ckb_720.setOnCheckedChangeListener(this);
        // Runs after the listeners are set, so this call goes through onCheckedChanged and paints
        // mp3 white and the other two grey.
        ckb_mp3.setChecked(true);
    }
    @Override
    public void show() {
        super.show();
        // Applied after super.show(): the sheet takes the full screen width, is anchored to the
        // bottom, and uses the mypopwindow animation style.
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DevicesUtils.getScreenWidth(context); // 宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other boxes re-enters this method with isChecked false, which this test
        // ignores, so there is no loop. For example, choosing m4a while mp3 is checked fires m4a
        // with true, then mp3 and 720 with false, and both false calls are skipped.
        if(isChecked){
            switch (buttonView.getId()){
                case R.id.ckb_mp3:
                    ckb_m4a.setChecked(false);
                    ckb_720.setChecked(false);

                    tvMp3.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvM4a.setTextColor(ContextCompat.getColor(context, R.color.color_aaaaaa));
                    tv720.setTextColor(ContextCompat.getColor(context, R.color.color_aaaaaa));
                    break;
                case R.id.ckb_m4a:
                    ckb_mp3.setChecked(false);
                    ckb_720.setChecked(false);

                    tvMp3.setTextColor(ContextCompat.getColor(context, R.color.color_aaaaaa));
                    tvM4a.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tv720.setTextColor(ContextCompat.getColor(context, R.color.color_aaaaaa));
                    break;
                case R.id.ckb_720:
                    ckb_mp3.setChecked(false);
                    ckb_m4a.setChecked(false);

                    tvMp3.setTextColor(ContextCompat.getColor(context, R.color.color_aaaaaa));
                    tvM4a.setTextColor(ContextCompat.getColor(context, R.color.color_aaaaaa));
                    tv720.setTextColor(ContextCompat.getColor(context, R.color.white));
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.tv_download,R.id.ll_mp3,R.id.ll_m4a,R.id.ll_720})
    public void onclickListener(View v){
        switch (v.getId()){
            case R.id.tv_download:
                download();
                break;
            case R.id.ll_mp3:
                // setChecked(true) on a box that is already checked fires no change, so tapping
                // the selected row does nothing.
                ckb_mp3.setChecked(true);
                break;
            case R.id.ll_m4a:
                ckb_m4a.setChecked(true);
                break;
            case R.id.ll_720:
                ckb_720.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void download(){
        // The format codes passed on are 0 for mp3, 1 for m4a and 3 for 720. Because the group
        // allows one choice, only one branch can match, and if no box is checked nothing is
        // downloaded.
        if(ckb_mp3.isChecked()){
            DownStreamUtils.getInstance().startDownLoading(youtubeId, name,0);
        }else if(ckb_m4a.isChecked()){
            DownStreamUtils.getInstance().startDownLoading(youtubeId, name,1);
        }else if(ckb_720.isChecked()){
            DownStreamUtils.getInstance().startDownLoading(youtubeId, name,3);
        }
        // The ad and the dismissal happen only while the sheet is shown, but the download request
        // above is made in either case.
        if(isShowing()){
            AdLoadUtils.newInstance().showIntertitialAd(context,null);
            dismiss();
        }
    }



}
