/*
 * Binds AlbumFragment's two annotated views: the constructor lets the ListFragment binding run,
 * then finds the add-to-playlist bar and banner container by id; unbind clears both after the
 * parent unbinds.
 */
package play.young.radio.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import play.young.radio.R;

public class AlbumFragment_ViewBinding<T extends AlbumFragment> extends ListFragment_ViewBinding<T> {
    @UiThread
    public AlbumFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails with the quoted field name when the id is missing or has another view
        // type.
        target.rl_add_to_playlist = Utils.findRequiredViewAsType(source, R.id.rl_add_to_playlist, "field 'rl_add_to_playlist'", RelativeLayout.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.rl_add_to_playlist = null;
        target.adContainer = null;
    }
}
