/*
 * Binds the noise fragment's wave view, list, banner container and volume-off image, and routes
 * taps on that image to the fragment's onViewClicked. unbind nulls the four fields, removes the
 * click listener and drops the fragment, so it may be called once.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ak.sh.ay.musicwave.MusicWave;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class NoiseFragment_ViewBinding<T extends NoiseFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can take the click listener off the very view it was set on, after the
   * fragment's field is already null.
   */
  private View view_ivVolumeOff;

  @UiThread
  public NoiseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMusicWave = Utils.findRequiredViewAsType(source, R.id.musicWave, "field 'mMusicWave'", MusicWave.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    // The view is found once and used both for the field and the click listener, so the
    // description names the field and the method for the exception text.
    view = Utils.findRequiredView(source, R.id.iv_volume_off, "field 'mIvVolumeOff' and method 'onViewClicked'");
    target.mIvVolumeOff = Utils.castView(view, R.id.iv_volume_off, "field 'mIvVolumeOff'", ImageView.class);
    view_ivVolumeOff = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread has run the
    // re-enable it posts, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMusicWave = null;
    target.mRecyclerview = null;
    target.mIvVolumeOff = null;
    target.adContainer = null;

    // The listener holds the final target, so removing it stops the view from keeping the fragment
    // reachable after unbind.
    view_ivVolumeOff.setOnClickListener(null);
    view_ivVolumeOff = null;

    this.target = null;
  }
}
