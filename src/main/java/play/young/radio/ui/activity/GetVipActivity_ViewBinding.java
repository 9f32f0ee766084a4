/*
 * Butter Knife binding for GetVipActivity's two purchase buttons; the constructor finds and casts
 * each required view onto the target, and unbind clears both fields and the target, throwing
 * IllegalStateException if it is called again.
 */
package play.young.radio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import play.young.radio.R;

public class GetVipActivity_ViewBinding<T extends GetVipActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GetVipActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvOneMonth = Utils.findRequiredViewAsType(source, R.id.tv_one_month, "field 'tvOneMonth'", Button.class);
        target.tvForever = Utils.findRequiredViewAsType(source, R.id.tv_forever, "field 'tvForever'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOneMonth = null;
        target.tvForever = null;

        this.target = null;
    }
}
