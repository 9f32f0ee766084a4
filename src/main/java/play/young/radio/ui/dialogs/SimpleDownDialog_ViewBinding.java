/*
 * Wires a SimpleDownDialog to its layout with ButterKnife. The constructor looks up each view by
 * id in source and stores it in the dialog's fields. It routes clicks on the download button and
 * on the m4a, mp3 and 720 rows to the dialog's onclickListener. Those four clickable views are
 * also kept here, so unbind() can detach their listeners after clearing the dialog's fields. The
 * constructor runs on the UI thread, and unbind() may be called only once.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import play.young.radio.R;

public class SimpleDownDialog_ViewBinding<T extends SimpleDownDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.tvDownload so its click listener can still be removed in unbind() after
   * the target field is nulled. The other three View fields serve the same purpose for their rows.
   */
  private View tvDownloadView;

  private View llM4aView;

  private View llMp3View;

  private View ll720View;

  @UiThread
  public SimpleDownDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws an IllegalStateException naming the description string if the id is
    // absent from source. castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onclickListener'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // The debouncing wrapper ignores further clicks until the re-enable task it posts to the view
    // runs, so rapid taps reach onclickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
    // The checkbox and label of each format row get no listener. Only the enclosing LinearLayout
    // reacts to taps, passing itself as the view to onclickListener.
    target.tvM4a = Utils.findRequiredViewAsType(source, R.id.tv_m4a, "field 'tvM4a'", TextView.class);
    target.ckb_m4a = Utils.findRequiredViewAsType(source, R.id.ckb_m4a, "field 'ckb_m4a'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_m4a, "field 'll_m4a' and method 'onclickListener'");
    target.ll_m4a = Utils.castView(view, R.id.ll_m4a, "field 'll_m4a'", LinearLayout.class);
    llM4aView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
    target.tvMp3 = Utils.findRequiredViewAsType(source, R.id.tv_mp3, "field 'tvMp3'", TextView.class);
    target.ckb_mp3 = Utils.findRequiredViewAsType(source, R.id.ckb_mp3, "field 'ckb_mp3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_mp3, "field 'll_mp3' and method 'onclickListener'");
    target.ll_mp3 = Utils.castView(view, R.id.ll_mp3, "field 'll_mp3'", LinearLayout.class);
    llMp3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
    target.tv720 = Utils.findRequiredViewAsType(source, R.id.tv_720, "field 'tv720'", TextView.class);
    target.ckb_720 = Utils.findRequiredViewAsType(source, R.id.ckb_720, "field 'ckb_720'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_720, "field 'll_720' and method 'onclickListener'");
    target.ll_720 = Utils.castView(view, R.id.ll_720, "field 'll_720'", LinearLayout.class);
    ll720View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickListener(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDownload = null;
    target.tvM4a = null;
    target.ckb_m4a = null;
    target.ll_m4a = null;
    target.tvMp3 = null;
    target.ckb_mp3 = null;
    target.ll_mp3 = null;
    target.tv720 = null;
    target.ckb_720 = null;
    target.ll_720 = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer keep the dialog reachable.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    llM4aView.setOnClickListener(null);
    llM4aView = null;
    llMp3View.setOnClickListener(null);
    llMp3View = null;
    ll720View.setOnClickListener(null);
    ll720View = null;

    this.target = null;
  }
}
