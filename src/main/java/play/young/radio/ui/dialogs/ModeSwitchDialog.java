/*
 * Lets the user pick between two radio options and stores the pick when confirmed. Radio changes
 * only update the static choosed. The confirm button writes it to PLAY_BACK_CHOOSE and
 * SUPER_VIP_TEST, sets the DOWNLOAD_MODE flag, shows a toast and dismisses. Cancel dismisses
 * without saving.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import play.young.radio.R;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;

public class ModeSwitchDialog extends BaseDialog {

    private RadioGroup radioGroup;
    private RadioButton rbOpen;
    private RadioButton rbClose;
    private TextView tvCancle;
    private TextView tvSure;

    /**
     * Holds the option labels shown in the toast, looked up by the chosen index 0 or 1.
     */
    private String[] choise=context.getResources().getStringArray(R.array.back_choices);
    private int choose;//0打开1关闭,默认是1
    /**
     * This is static, so it outlives any single dialog: a pick left by an earlier instance stays
     * here until a radio change resets it.
     */
    private static int choosed = -1;

    public ModeSwitchDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvCancle= (TextView) findViewById(R.id.tv_cancel);
        tvSure= (TextView) findViewById(R.id.tv_sure);

        radioGroup= (RadioGroup) findViewById(R.id.radio_group);
        rbOpen= (RadioButton) findViewById(R.id.rb_open);
        rbClose= (RadioButton) findViewById(R.id.rb_close);

        // This is the stored choice, 1 when nothing has been saved, used when no radio change is
        // seen before confirming.
        choose = (Integer) SPUtil.getData(context, "PLAY_BACK_CHOOSE",1);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb_open:
                        choosed=0;
                        break;
                    case R.id.rb_close:
                        choosed=1;
                        break;
                    default:
                        // Any other checked id, such as a cleared group, counts as no pick.
                        choosed=-1;
                        break;
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未选择时沿用已保存的选项
                if(choosed==-1){
                    // Example: no radio change, so choosed is -1 and the saved value 1 is used;
                    // PLAY_BACK_CHOOSE is written as 1, DOWNLOAD_MODE as false, and the toast
                    // shows choise[1].
                    choosed=choose;
                }
                SPUtil.saveData(context,"PLAY_BACK_CHOOSE",choosed);
                // Only option 0 turns DOWNLOAD_MODE on.
                SharedPreferencesUtil.setBoolean(context, "DOWNLOAD_MODE",(choosed==0));
                SPUtil.saveData(getContext(), "SUPER_VIP_TEST", choosed);
                ToastUtil.showToast(context,context.getString(R.string.choose_toast_tip)+choise[choosed]);
                dismiss();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_select_model;
    }
}
