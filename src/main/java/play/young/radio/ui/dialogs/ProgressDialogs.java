package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import play.young.radio.R;

/**
 * A small waiting dialog: a spinner beside a line of text. The text may be set before the dialog
 * is first shown.
 */
public class ProgressDialogs extends BaseDialog {

    private CharSequence text;
    private TextView tvText;

    public ProgressDialogs(Context context) {
        super(context);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_progress_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvText = (TextView) findViewById(R.id.tv_progress_text);
        tvText.setText(text);
    }

    public void setText(int resId) {
        setText(getContext().getString(resId));
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (tvText != null) {
            tvText.setText(text);
        }
    }
}
