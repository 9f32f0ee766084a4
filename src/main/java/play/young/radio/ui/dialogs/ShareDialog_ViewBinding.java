/*
 * Fills ShareDialog's eight share-target fields from the inflated layout and clears them on
 * unbind. No click listeners are attached here, because ShareDialog subscribes to the clicks
 * itself through RxView. For that reason unbind has only fields to null, with no listeners to
 * detach.
 */
package play.young.radio.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShareDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent, so the layout must hold all eight targets.
    target.ll_facebook = Utils.findRequiredView(source, R.id.ll_facebook, "field 'll_facebook'");
    target.ll_instagram = Utils.findRequiredView(source, R.id.ll_instagram, "field 'll_instagram'");
    target.ll_messenger = Utils.findRequiredView(source, R.id.ll_messenger, "field 'll_messenger'");
    target.ll_email = Utils.findRequiredView(source, R.id.ll_email, "field 'll_email'");
    target.ll_message = Utils.findRequiredView(source, R.id.ll_message, "field 'll_message'");
    target.ll_twitter = Utils.findRequiredView(source, R.id.ll_twitter, "field 'll_twitter'");
    target.ll_copylink = Utils.findRequiredView(source, R.id.ll_copylink, "field 'll_copylink'");
    target.ll_more = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_facebook = null;
    target.ll_instagram = null;
    target.ll_messenger = null;
    target.ll_email = null;
    target.ll_message = null;
    target.ll_twitter = null;
    target.ll_copylink = null;
    target.ll_more = null;

    this.target = null;
  }
}
