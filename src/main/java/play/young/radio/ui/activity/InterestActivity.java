/*
 * Interest picker shown only when the device country is US or GB; any other country goes straight
 * to MainActivity. The two radio buttons get US or GB labels, and the first selection restyles the
 * continue button. Continue turns the checked button into a stored code ("es" or "en" for US, "GB"
 * or "IN" otherwise) under INTEREST_CHOOSE, while skip stores nothing. Both continue and skip open
 * MainActivity with MAIN_COME_FROM set to 1 and finish this screen.
 */
package play.young.radio.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ToastUtil;

/**
 * 兴趣选择的页面
 */
public class InterestActivity extends BaseActivity {
    @BindView(R.id.rdg_country)
    RadioGroup rdgCountry;
    @BindView(R.id.rdb_en)
    RadioButton rdbEn;
    @BindView(R.id.rdb_indian)
    RadioButton rdbIndian;
    @BindView(R.id.tv_continue)
    TextView tvContinue;


    /**
     *国家选择埋点
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The translucent status flag is set before super.onCreate, on KitKat and later only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        boolean isUS = DevicesUtils.getCountry().equals("US");
        boolean isEngland = DevicesUtils.getCountry().equals("GB");
        if (isUS) {
            rdbEn.setText(R.string.es_us_song);
            rdbIndian.setText(R.string.en_us_song);
            // Only the US branch makes the radio group visible here.
            rdgCountry.setVisibility(View.VISIBLE);
            PointEvent.youngtunes_interest_sel_sh();
        } else if(isEngland){
            rdbEn.setText(R.string.eng_song);
            rdbIndian.setText(R.string.indian_song);
            PointEvent.youngtunes_interest_sel_sh();
        }
        else{
            // Returns before the SHOWED_INTEREST flag and the listener are set, so neither is set
            // for other countries.
            gotoMain();
            return;
        }
        // The flag is saved as soon as the picker is shown, before any choice is made.
        SPUtil.saveData(this, "SHOWED_INTEREST", true);

        rdgCountry.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Fires on every change of the checked button, so the continue styling and the
                // selection event repeat on each switch.
                tvContinue.setTextColor(0xffff33cc);
                tvContinue.setBackgroundResource(R.color.white);
                if (i == R.id.rdb_en) {
                    PointEvent.youngtunes_interest_sel_cl(2);
                } else {
                    PointEvent.youngtunes_interest_sel_cl(3);
                }
            }
        });
    }

    @OnClick({R.id.tv_continue})
    public void clickContinue() {
        if (rdgCountry != null) {
            String country = null;
            boolean isUS;
            // Recomputed here; any non-US country maps to the GB codes, which matches the only
            // other country that reaches this screen.
            if (DevicesUtils.getCountry().equals("US")) {
                isUS = true;
            } else {
                isUS = false;
            }
            switch (rdgCountry.getCheckedRadioButtonId()) {

                case R.id.rdb_en:
                    // Example: on a US device with rdb_en checked, country becomes "es"; on a GB
                    // device it becomes "GB".
                    country = isUS ? "es" : "GB";
                    break;
                case R.id.rdb_indian:
                    country = isUS ? "en" : "IN";
                    break;
            }

            // Event 4 is logged even when nothing is checked and the toast follows.
            PointEvent.youngtunes_interest_sel_cl(4);
            if (country != null) {
                if (!TextUtils.isEmpty(country)) {
                    SPUtil.saveData(this, "INTEREST_CHOOSE", country);
                }

                gotoMain();
            } else {
                // With no button checked, country stays null and the user stays on this screen.
                ToastUtil.showToast(this, getResources().getString(R.string.at_least_select_one));
            }
        }
    }

    @OnClick({R.id.tv_skip_now})
    public void skipChoose() {
        PointEvent.youngtunes_interest_sel_cl(1);

        gotoMain();

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_interest;
    }

    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity receives MAIN_COME_FROM = 1 on every path out of this screen.
        intent.putExtra("MAIN_COME_FROM", 1);
        startActivity(intent);
        finish();
    }
}
