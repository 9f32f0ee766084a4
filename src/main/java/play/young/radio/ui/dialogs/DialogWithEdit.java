/*
 * Asks for one line of text under a given title and pre-filled value, and reports the trimmed text
 * to an IDialogListener. BaseDialog.onCreate binds the views, then this class fills them. Both
 * buttons share one click handler that tells them apart by view id.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import play.young.radio.R;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

public class DialogWithEdit extends BaseDialog {

    @BindView(R.id.edit_text)
    EditText edtText;
    @BindView(R.id.tv_positive)
    TextView tvPositive;
    @BindView(R.id.tv_negative)
    TextView tvNegative;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String oldtxt;
    private IDialogListener listener;
    @StringRes int resId;

    public DialogWithEdit(Context context,@StringRes int res,String name,IDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        oldtxt = name;
        resId = res;
        this.listener = listener;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_rename;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate so the bound views exist; the cursor is then placed after
        // the pre-filled text.
        tvTitle.setText(resId);
        edtText.setText(oldtxt);
        tvPositive.setText(R.string.confirm);
        tvNegative.setText(R.string.cancel);
        edtText.requestFocus();
        edtText.setSelection(edtText.length());
    }

    @OnClick({R.id.tv_positive, R.id.tv_negative})
    public void onRenameClick(View view) {
        // The text is trimmed first, so "  Mix  " is passed on as "Mix" and a blank entry counts
        // as empty.
        String name = edtText.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_positive:
                if(!TextUtils.isEmpty(name)){
                    // With a null listener, the confirm button neither reports nor dismisses, and
                    // the dialog stays open.
                    if(listener != null){
                        listener.onPositiveListener(name);
                        dismiss();
                    }
                }else{
                    ToastUtil.showToast(context, UiUtils.getString(R.string.text_cannot_null));
                }
                break;
            // Cancel always dismisses, and it reports the current trimmed text when a listener is
            // set.
            case R.id.tv_negative:
                if(listener != null){
                    listener.onNegativeListener(name);
                }
                dismiss();
                break;
        }
    }

    public interface IDialogListener{
        void onPositiveListener(String name);
        void onNegativeListener(String name);
    }
}
