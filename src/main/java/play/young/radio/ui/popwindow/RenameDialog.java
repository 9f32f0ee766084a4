/*
 * Modal dialog with a text field prefilled with an old name, used to enter a new name and report
 * it through a Callback. Cancel, confirm and the keyboard's Done action each dismiss the dialog
 * after passing the current text to the callback, if one is set. Only Done rejects empty text.
 */
package play.young.radio.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import play.young.radio.R;

public class RenameDialog extends Dialog {
    /**
     * Fraction of the display width used for the dialog: on a display 1080 pixels wide it gives
     * 918 pixels.
     */
    private static final float DIALOG_WIDTH_PROPORTION = 0.85f;
    EditText editTextName;
    private Context context;
    private Callback callback;
    private String title;
    private String oldName;
    public RenameDialog(Context context, String songName, String oldName) {
        super(context);
        this.context = context;
        this.oldName = oldName;
        this.title = songName;
        initDialog();
    }

    private void initDialog() {
        // Neither back nor an outside touch closes it, so the dialog ends only through its buttons
        // or the Done action.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_create_or_edit_play_list, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        initViews(view);
    }

    private void initViews(View view) {
        TextView tv_title = (TextView) view.findViewById(R.id
                .tv_title);
        // Appending "" makes a null title show as the text "null" instead of failing.
        tv_title.setText(title + "");

        TextView tv_negative = (TextView) view.findViewById(R.id
                .tv_negative);
        tv_negative.setText(R.string.cancel);
        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Cancel still reports whatever text is in the field at that moment.
                    callback.onCancel(editTextName.getText().toString() + "");
                }
                dismiss();
            }
        });

        TextView tv_positive = (TextView) view.findViewById(R.id
                .tv_positive);
        tv_positive.setText(R.string.confirm);
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Confirm passes the text even when the field is empty; only the Done action
                    // below checks its length.
                    callback.onCreated(editTextName.getText().toString() + "");
                }
                dismiss();
            }
        });

        editTextName = (EditText) view.findViewById(R.id
                .edit_text);
        editTextName.setText(oldName + "");
        editTextName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // An empty field shows a toast and leaves the dialog open.
                    if (editTextName.length() > 0) {
                        if (callback != null) {
                            callback.onCreated(editTextName.getText().toString() + "");
                        }
                        dismiss();
                    } else {
                        Toast.makeText(getContext(), R.string.empty,
                                Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes Done so the default editor action does not run.
                    // Other actions return false and keep the default handling.
                    return true;
                }
                return false;
            }
        });
        editTextName.requestFocus();
        // Places the cursor after the prefilled name, so typing continues from its end.
        editTextName.setSelection(editTextName.length());
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        Point size = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(size);
        // The layout is set after show so the window exists. The width is the proportion of the
        // display width and the height wraps the content.
        window.setLayout((int) (size.x * DIALOG_WIDTH_PROPORTION),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The callback can be set at any time before a button is pressed. Without one, the buttons and
     * Done only dismiss the dialog.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onCreated(String value);
        void onCancel(String value);
    }
}
