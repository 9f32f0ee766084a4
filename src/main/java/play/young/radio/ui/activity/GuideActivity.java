/*
 * Full-screen guide overlay whose layout and behaviour depend on the ENTER_TYPE intent extra.
 * getLayoutId reads the extra into type and picks the layout, and onCreate's switch then uses type
 * after super.onCreate, so it relies on getLayoutId having run during that call. The noise type
 * plays a frame animation; the main type makes the album cover tappable. Tapping the root closes
 * the guide with the dialog animation, and tapping the album cover also posts MainGuideFinishEvent
 * on RxBus.
 */
package play.young.radio.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalrorio.mintubeapp.utils.RxBus;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.event.MainGuideFinishEvent;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener{
    public static final String ENTER_TYPE = "enter_type";
    public static final int TYPE_NOISE = 1;
    public static final int TYPE_MAIN = 2;

    ImageView mIvCenter;

    int type;
    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so that the enter animation applies to this activity's
        // appearance.
        overridePendingTransition(R.anim.dialog_no_net_enter, R.anim.dialog_no_net_exit);
        super.onCreate(savedInstanceState);
        switch (type) {
            case TYPE_NOISE:
                init_noise();
                break;
            case TYPE_MAIN:
                init_main();
                break;
        }
        findViewById(R.id.rl_root).setOnClickListener(this);
    }

    private void init_noise() {
        mIvCenter = (ImageView) findViewById(R.id.iv_center);
        mIvCenter.setVisibility(View.VISIBLE);
        mIvCenter.setImageResource(R.drawable.noise_guide);
        // The cast requires noise_guide to be an animation-list drawable; start begins its frame
        // loop.
        AnimationDrawable animationDrawable = (AnimationDrawable) mIvCenter.getDrawable();
        animationDrawable.start();
    }

    private void init_main() {
        // Only the main guide listens on the album cover.
        findViewById(R.id.album_cover).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        int layoutId = R.layout.activity_guide_noise;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A missing extra gives -1 and finishes the activity.
        type = getIntent().getIntExtra(ENTER_TYPE,-1);

        if (type == -1) {
            finish();
        }

        // Any type other than TYPE_MAIN keeps the noise layout.
        switch (type) {
            case TYPE_NOISE:
                break;
            case TYPE_MAIN:
                layoutId = R.layout.activity_guide_main;
                break;
        }
        return layoutId;
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so that the dialog exit animation replaces the default close
        // transition.
        overridePendingTransition(R.anim.dialog_no_net_enter, R.anim.dialog_no_net_exit);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_root:
                onBackPressed();
                break;
            case R.id.album_cover:
                onBackPressed();
                // Posted after the activity is told to finish, so listeners react to the guide
                // being dismissed.
                RxBus.getInstance().post(new MainGuideFinishEvent());
                break;
        }
    }

}
