/*
 * Lists ambient sounds in a RecyclerView, lets NoiseAdapter play them, and draws the playing
 * sound's waveform on a MusicWave. When the adapter reports a player change, prepareVisualizer
 * swaps in a Visualizer on that audio session, and its waveform captures feed the MusicWave. For
 * non-VIP users a banner ad is added to adContainer, and the container is hidden if the ad fails.
 * A sound guide is shown once, the first time the page becomes visible. onDestroyView releases the
 * visualizer and the adapter's players.
 */
package play.young.radio.ui.fragment;

import ak.sh.ay.musicwave.MusicWave;

import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.bean.NoiseBean;
import play.young.radio.ui.adapter.NoiseAdapter;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.UIHelper;

public class NoiseFragment extends SubscripBaseFragment {

  @BindView(R.id.musicWave)
  MusicWave mMusicWave;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;
  @BindView(R.id.iv_volume_off)
  ImageView mIvVolumeOff;


  /**
   * At most one instance is alive at a time: it is released before each replacement and again in
   * onDestroyView.
   */
  private Visualizer mVisualizer;
  private NoiseAdapter noiseAdapter;
  /**
   * Starts true to match the sounds_on state; onViewClicked flips it after each toggle.
   */
  private boolean soundOn = true;
  @BindView(R.id.banner_container)
  LinearLayout adContainer;
  AdView fAdView;
  /**
   * Set to false by onError and to true by onAdLoaded, so it reflects the outcome of the most
   * recent banner load.
   */
  boolean isFacebookAds = true;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_noise;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initData();


    // The ad view needs getActivity(), so it is created only while the fragment is attached.
    if (isAdded() && !ShareUtils.isVIP()) {
      loadFacebookAds();
    }

  }

  private void loadAdmob() {
    adContainer.setVisibility(View.GONE);

    AdRequest adRequest = new AdRequest.Builder().build();
  }

  private void loadFacebookAds() {
    adContainer.setVisibility(View.VISIBLE);
    fAdView = new AdView(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID",
        AdSize.BANNER_HEIGHT_50);
    fAdView.setAdListener(new AbstractAdListener() {
      // A failed banner hides the container and records the failure before falling back to
      // loadAdmob, which also keeps the container hidden.
      @Override public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        isFacebookAds = false;
        adContainer.setVisibility(View.GONE);
        loadAdmob();
      }

      @Override public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        isFacebookAds = true;
      }
    });
    // The ad view is added before loadAd, so a successful load appears in the already visible
    // container without further steps.
    adContainer.addView(fAdView);
    fAdView.loadAd();
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // This hint can arrive before the view exists, and the null check skips that case. The guide
    // flag is written only inside the delayed runnable, after UIHelper.showGuide runs, so the
    // guide appears on the first visible pass and never after.
    if (isVisibleToUser && mRecyclerview != null) {
      boolean isShowGuide = App.mACache.get("SHOW_NOISE_GUIDE", false);
      if (!isShowGuide) {
        mRecyclerview.postDelayed(new Runnable() {
          @Override public void run() {
            UIHelper.showGuide(getContext(), 1);
            App.mACache.put("SHOW_NOISE_GUIDE", true);
          }
        }, 100);
      }
    }
  }

  private void initData() {
    mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    List<NoiseBean> data = new ArrayList<>();
    // getString needs an attached fragment. When not attached, the list stays empty and no adapter
    // is set.
    if (isAdded()) {
      // Each entry pairs a label, an icon drawable and a raw audio resource, and list order is
      // display order: 16 sounds, from Rain to Trains.
      data.add(new NoiseBean(getString(R.string.Rain), R.drawable.icon_rain, R.raw.rain));
      data.add(new NoiseBean(getString(R.string.RainInsideCar), R.drawable.icon_raincar,
          R.raw.raininsidecar));
      data.add(new NoiseBean(getString(R.string.Restaurant), R.drawable.icon_restaurant,
          R.raw.restaurant));
      data.add(new NoiseBean(getString(R.string.Campfire), R.drawable.icon_campfire, R.raw.campfire));
      data.add(new NoiseBean(getString(R.string.OceanWaves), R.drawable.icon_ocenwave,
          R.raw.oceanwaves));
      data.add(
          new NoiseBean(getString(R.string.WaterFlow), R.drawable.icon_waterflow, R.raw.waterflow));
      data.add(
          new NoiseBean(getString(R.string.Birdsong), R.drawable.icon_birdsong, R.raw.birdsong));
      data.add(new NoiseBean(getString(R.string.SummerNight), R.drawable.icon_summernight,
          R.raw.summernight));
      data.add(
          new NoiseBean(getString(R.string.WindPalmTree), R.drawable.icon_windtree, R.raw.windpalmtree));
      data.add(new NoiseBean(getString(R.string.BeachMorning), R.drawable.icon_beachmorning,
          R.raw.beachmorning));
      data.add(new NoiseBean(getString(R.string.River), R.drawable.icon_river, R.raw.river));
      data.add(new NoiseBean(getString(R.string.Farm), R.drawable.icon_farm, R.raw.farm));
      data.add(new NoiseBean(getString(R.string.HorseWalking), R.drawable.ic_horse_walking,
          R.raw.horsewalking));
      data.add(new NoiseBean(getString(R.string.Ship), R.drawable.icon_ship, R.raw.ship));
      data.add(new NoiseBean(getString(R.string.Car), R.drawable.icon_car, R.raw.car));
      data.add(new NoiseBean(getString(R.string.Trains), R.drawable.icon_train, R.raw.trains));
    }
    if (isAdded()) {
      noiseAdapter = new NoiseAdapter(getActivity(), data);
      mRecyclerview.setAdapter(noiseAdapter);
      noiseAdapter.setOnPlayerChangeListener(new NoiseAdapter.OnPlayerChangeListener() {
        // The id is given to the Visualizer constructor, which takes an audio session id, so it
        // must be the session of the player that just started.
        @Override public void onPlayerChange(int id) {
          prepareVisualizer(id);
        }
      });
    }
    // An empty buffer leaves the wave blank until the first capture arrives.
    mMusicWave.updateVisualizer(new byte[0]);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // The visualizer exists only after a player change, so it can still be null here.
    if (mVisualizer != null) mVisualizer.release();

    noiseAdapter.releaseAll();
  }

  private void prepareVisualizer(int id) {

    // Releasing first frees the old capture before a new one attaches to the next session.
    if (mVisualizer != null) {
      mVisualizer.release();
    }

    try {
      mVisualizer = new Visualizer(id);
      // getCaptureSizeRange returns {min, max}, so index 1 selects the largest capture size.
      mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
      // The rate is in milliHertz and is half the maximum; for example, a maximum of 20000 gives
      // 10000, which is ten captures per second. Waveform capture is on and FFT capture is off, so
      // only onWaveFormDataCapture is called.
      mVisualizer.setDataCaptureListener(
          new Visualizer.OnDataCaptureListener() {
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
              mMusicWave.updateVisualizer(bytes);
            }

            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            }
          }, Visualizer.getMaxCaptureRate() / 2, true, false);

      mVisualizer.setEnabled(true);
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  @OnClick(R.id.iv_volume_off) public void onViewClicked() {
    // Each tap switches every adapter player between muted and audible and swaps the icon to
    // match.
    if (soundOn) {
      noiseAdapter.volumeOff();
      mIvVolumeOff.setImageResource(R.drawable.sounds_off);
    } else {
      noiseAdapter.volumeOn();

      mIvVolumeOff.setImageResource(R.drawable.sounds_on);
    }
    soundOn = !soundOn;
  }
}
