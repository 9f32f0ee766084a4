/*
 * Shows a dialog with a title, an HTML-formatted body and an action button whose label comes from
 * a string resource. All three are passed to the constructor and applied in onCreate. Tapping the
 * action button notifies an optional IGoListener set through setListener and then closes the
 * dialog. The close icon only closes it.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import play.young.radio.R;

public class TextAndTitleDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_go)
    TextView tvGo;

    String title;
    String content;
    IGoListener listener;
    @StringRes int resgo;

    public TextAndTitleDialog(Context context, String title, String content, @StringRes int resgo) {
        super(context);
        this.title = title;
        this.content = content;
        this.resgo = resgo;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_text_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        tvTitle.setText(title + "");
        // Html.fromHtml parses content as markup, so tags such as <b> render as styling rather
        // than as literal text.
        tvContent.setText(Html.fromHtml(content + ""));
        // resgo is a string resource id, so this setText overload looks up the text rather than
        // printing the number.
        tvGo.setText(resgo);

    }

    @OnClick({R.id.iv_close, R.id.tv_go})
    public void onclickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_go:
                // The listener is optional; without one, the button behaves like the close icon.
                if (listener != null)
                    listener.onGoClickListener();
                dismiss();
                break;

        }
    }

    public void setListener(IGoListener listener) {
        this.listener = listener;
    }

    public interface IGoListener {
        void onGoClickListener();
    }

}
