package play.young.radio.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;

/**
 * Hosts one page of SimpleBackPage, chosen by the int extra BUNDLE_KEY_PAGE. The bundle extra
 * BUNDLE_KEY_ARGS becomes the page's arguments; its BUNDLE_KEY_TITLE, when given, is the toolbar
 * title. The layout also holds cb_edit_title, which the playlist pages look up in their host.
 */
public class SimplePageActivity extends BaseActivity {
    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleBackPage page = SimpleBackPage.getPageByValue(getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0));
        if (page == null) {
            finish();
            return;
        }
        Bundle args = getIntent().getBundleExtra(BUNDLE_KEY_ARGS);
        String title = args == null ? null : args.getString(BUNDLE_KEY_TITLE);
        initToolBar(TextUtils.isEmpty(title) ? getString(page.getTitle()) : title);

        // A restored activity gets its page back from the fragment manager.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, page.getClz().getName(), args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment, page.name())
                    .commitAllowingStateLoss();
        }
    }
}
