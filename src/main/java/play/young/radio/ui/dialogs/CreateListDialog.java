/*
 * A BaseDialog with no behavior of its own, showing layout_create_playlist2 under the
 * NoBackGroundDialog style.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;

import play.young.radio.R;

public class CreateListDialog extends BaseDialog {


    public CreateListDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_create_playlist2;
    }
}
