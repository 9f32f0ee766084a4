/*
 * Shows a centered promotional dialog built from one SelfGuideBean.DataBean. The constructor
 * inflates layout_down_myapp, binds its five views and fills them with the bean's banner, icon,
 * title and button texts. Taps on the banner, icon, title or right button open the matching bean
 * URL through an ACTION_VIEW intent, while the left button only closes. Every tap on these views
 * ends by dismissing the dialog. The bean is read during construction, so it must be non-null
 * then, and the shown content is not refreshed afterwards.
 */
package play.young.radio.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import play.young.radio.R;
import play.young.radio.data.bean.SelfGuideBean;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.GlideUtil;

public class DownMyApp extends Dialog implements View.OnClickListener {

    private Context context;
    private View view;
    ImageView mIvIcon, mIvCover;
    TextView mTvTitle, mTvLeft, mTvRight;
    private SelfGuideBean.DataBean bean;

    public DownMyApp(Context context, SelfGuideBean.DataBean bean) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.bean = bean;
        setAttrs();
    }

    private void setAttrs() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        view = LayoutInflater.from(context).inflate(R.layout.layout_down_myapp, null, false);
        // The title feature is requested before setContentView, because the platform rejects
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        initViews(view);
    }

    private void initViews(View view) {
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIvCover = (ImageView) view.findViewById(R.id.iv_bcover);
        mTvLeft = (TextView) view.findViewById(R.id.tv_left);
        mTvRight = (TextView) view.findViewById(R.id.tv_right);
        mIvIcon.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mIvCover.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        initTvAndImg();
    }

    private void initTvAndImg() {
        // Each value is concatenated with "", so a null bean field is shown as the literal text
        // "null" instead of being passed as null.
        GlideUtil.setImage(context, mIvCover, bean.getG_banner() + "");
        GlideUtil.setImage(context, mIvIcon, bean.getG_icon() + "");
        mTvTitle.setText(bean.getG_title() + "");
        mTvLeft.setText(bean.getG_button_left() + "");
        mTvRight.setText(bean.getG_button_right() + "");
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The size is fixed at 266 by 298 dp, converted to pixels by DevicesUtils.dipToPx and cast
        // down to int.
        lp.width = (int) DevicesUtils.dipToPx(context, 266);
        lp.height = (int) DevicesUtils.dipToPx(context, 298);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched on the view id. The dismiss after the switch runs for every listed
        // view, so the dialog closes whether or not a URL was opened.
        switch (v.getId()) {
            case R.id.iv_bcover:
                goWebView(bean.getG_banner_url());
                break;
            case R.id.iv_icon:
                goWebView(bean.getG_icon_url());
                break;
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                goWebView(bean.getG_button_right_url());
                break;
            case R.id.tv_title:
                goWebView(bean.getG_title_url());
                break;
        }
        dismiss();
    }

    private void goWebView(String url) {
        // A null or empty URL is skipped without starting anything, so a bean that lacks that link
        // only closes the dialog.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }
}
