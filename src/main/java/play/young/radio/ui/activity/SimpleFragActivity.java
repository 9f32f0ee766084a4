/*
 * Hosts one fragment, chosen by the integer FRAG_TAG extra, in the frame container. Value 0 and
 * every other value load HomeChartsFragment, but only 0 logs a show event and sets the charts
 * title. No presenter is created. The right icon reflects whether the background player service is
 * running, and tapping it logs events and hands off to UIHelper.
 */
package play.young.radio.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import play.young.radio.R;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.BasePresenter;
import play.young.radio.ui.fragment.HomeChartsFragment;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ServiceUtils;
import play.young.radio.util.UIHelper;

public class SimpleFragActivity extends MvpActivity {
    public static final String FRAG_TAG = "FRAG_TAG";
    @BindView(R.id.frame_ctn)
    FrameLayout frameLayout;
    @BindView(R.id.imv_right)
    ImageView ivPlaying;
    /**
     * Kept after onCreate so the icon click can log the list event only for the value 0.
     */
    int extra = 0;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_frag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRight();
        extra = getIntent().getIntExtra(FRAG_TAG, 0);
        initViewsAndFrags(extra);
    }

    private void initViewsAndFrags(int extra) {
        Fragment frag;
        switch (extra) {
            case 0:
                PointEvent.youngtunes_list_sh(2);
                frag = HomeChartsFragment.newInstance();
                initToolBar(getString(R.string.charts));
                break;
            default:
                frag = HomeChartsFragment.newInstance();
                break;
        }

        if (frag != null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            // replace swaps out whatever fragment the container holds. Committing while allowing
            // state loss avoids the exception a plain commit throws once state has been saved.
            trans.replace(R.id.frame_ctn, frag, FRAG_TAG).commitAllowingStateLoss();
        }
    }

    private void initRight() {
        ivPlaying.setVisibility(View.VISIBLE);
        // Unlike the genres screen, only the player service is checked here, not a current video
        // player.
        if (!ServiceUtils.isServiceRunning(this, "play.young.radio.newplayer.player.BackgroundPlayer")) {
            ivPlaying.setImageResource(R.drawable.icon_playing_top);
        } else {
            ivPlaying.setImageResource(R.drawable.icon_play_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlaying.getDrawable();
            animationDrawable.start();
        }
    }

    @OnClick(R.id.imv_right)
    public void onViewClicked() {
        // Source code comes from the MAIN_COME_FROM extra and defaults to 1 when that extra is
        // absent.
        PointEvent.youngtunes_home_cl(getIntent().getIntExtra("MAIN_COME_FROM", 1), 2, "", "", 0);

        if (extra == 0) {
            PointEvent.youngtunes_list_cl(1, 2, "0");
        }
        UIHelper.goLocalByIcon(this);
    }

    public enum FragTag {
        CHARTSFRAG, MOODSPLAYLIST, GENRES
    }
}
