/*
 * Finds fourteen views of an InviteActivity inside a source view and assigns them to the
 * activity's fields. unbind sets every one of those fields back to null. No click listeners are
 * attached here, because the activity passes these views to its presenter, which adds the
 * handlers. Each lookup is required, so a layout missing any of these ids fails while binding
 * instead of leaving a null field for later code.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  /**
   * Held until unbind, which nulls it so a repeated unbind can be detected.
   */
  protected T target;

  @UiThread
  public InviteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Plain View lookups; the share rows need only click handling, so no cast is done.
    target.vFacebook = Utils.findRequiredView(source, R.id.ll_facebook, "field 'vFacebook'");
    target.vInstagram = Utils.findRequiredView(source, R.id.ll_instagram, "field 'vInstagram'");
    target.vMessenger = Utils.findRequiredView(source, R.id.ll_messenger, "field 'vMessenger'");
    target.vemail = Utils.findRequiredView(source, R.id.ll_email, "field 'vemail'");
    target.vMessage = Utils.findRequiredView(source, R.id.ll_message, "field 'vMessage'");
    target.vTwitter = Utils.findRequiredView(source, R.id.ll_twitter, "field 'vTwitter'");
    target.vCopyLink = Utils.findRequiredView(source, R.id.ll_copylink, "field 'vCopyLink'");
    target.vMore = Utils.findRequiredView(source, R.id.ll_more, "field 'vMore'");
    // Typed lookups also cast the view, so a layout element of another class fails here with the
    // field's name in the message.
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", Button.class);
    target.vInvite = Utils.findRequiredView(source, R.id.ll_invite, "field 'vInvite'");
    target.vRefrshInvireds = Utils.findRequiredView(source, R.id.ll_refresh_invited, "field 'vRefrshInvireds'");
    target.tvInviteds = Utils.findRequiredViewAsType(source, R.id.tv_friends_invited, "field 'tvInviteds'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vFacebook = null;
    target.vInstagram = null;
    target.vMessenger = null;
    target.vemail = null;
    target.vMessage = null;
    target.vTwitter = null;
    target.vCopyLink = null;
    target.vMore = null;
    target.edtCode = null;
    target.tvCode = null;
    target.tvSend = null;
    target.vInvite = null;
    target.vRefrshInvireds = null;
    target.tvInviteds = null;

    // Dropping target ends the binding's reference to the activity.
    this.target = null;
  }
}
