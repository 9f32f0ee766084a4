package play.young.radio.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import play.young.radio.R;

/**
 * Asks for a new playlist's name: a text field with cancel and OK buttons. The callers decide
 * what the buttons do and dismiss the dialog themselves.
 */
public class AddCustomDialog extends Dialog {
    private final EditText mEditText;
    private final View mPositive;
    private final View mNegative;

    public AddCustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_custom);
        mEditText = (EditText) findViewById(R.id.et_add_custom);
        mPositive = findViewById(R.id.tv_add_custom_ok);
        mNegative = findViewById(R.id.tv_add_custom_cancel);
    }

    public View getEditText() {
        return mEditText;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        mPositive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        mNegative.setOnClickListener(listener);
    }
}
