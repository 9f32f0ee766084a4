/*
 * Lets the user pick one category from a list fetched over the network and returns it to the
 * caller. onCreate reads the currently chosen id, sets up the toolbar and a RecyclerView backed by
 * the shared datas list, and then requests the categories. The screen switches among the loading,
 * list and error layouts as the request proceeds. Tapping an item puts it in the result intent
 * with RESULT_OK and finishes, while tapping the error layout retries the request.
 */
package play.young.radio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CategoryBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.FilterAdapter;

import retrofit2.Call;
import retrofit2.Response;

public class FilterTypeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.list_view_type)
    RecyclerView mListView;
    @BindView(R.id.layout_loading)
    View loading;
    @BindView(R.id.layout_error)
    View error;
    /**
     * List owned here and shared with FilterAdapter. It is refilled in place so the adapter's
     * reference stays valid.
     */
    ArrayList<CategoryBean.DataBean> datas = new ArrayList<>();
    LinearLayoutManager mManager;
    FilterAdapter mAdapter;
    /**
     * Id of the category already selected, taken from the intent, or -1 when the extra is missing.
     * It is passed to the adapter.
     */
    int chosedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chosedId = getIntent().getIntExtra(CategoryBean.DataBean.class.getSimpleName(), -1);
        mToolBar.setTitle(R.string.category_name);
        setSupportActionBar(mToolBar);
        // The adapter must exist before getDatas runs, because onSuccess notifies it.
        initLayoutManager();
        getDatas();
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_type;
    }

    private void initLayoutManager() {
        mManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mManager);
        mAdapter = new FilterAdapter(this, datas, chosedId);
        mListView.setAdapter(mAdapter);
        mAdapter.setListener(new FilterAdapter.IOnItemOrChildClickListener() {
            @Override
            public void addOnClickListener(View v, CategoryBean.DataBean data, int position) {
                // A null item is ignored, and the screen stays open.
                if (data != null) {
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    // The chosen item is returned under the same key the caller used for the id:
                    // the class's simple name.
                    b.putSerializable(CategoryBean.DataBean.class.getSimpleName(), data);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void getDatas() {
        // Every call, including retries from the error layout, shows the loading view first. The
        // callback then leads to onSuccess or onFailed.
        showLoadingView();
        DataSource.getCategory(new ICallback<CategoryBean>() {
            @Override
            public void onResponse(Call<CategoryBean> call, Response<CategoryBean> response) {
                super.onResponse(call, response);
                // A non-2xx response and an empty body both end in the error view.
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        CategoryBean bean = response.body();
                        FilterTypeActivity.this.onSuccess(bean);
                    } else {
                        FilterTypeActivity.this.onFailed("empty");
                    }
                } else {
                    FilterTypeActivity.this.onFailed("empty");
                }
            }

            @Override
            public void onFailure(Call<CategoryBean> call, Throwable t) {
                // getMessage may return null, and concatenating it with an empty string turns that
                // into the text "null".
                FilterTypeActivity.this.onFailed("" + t.getMessage());
            }
        });
    }

    private void onSuccess(CategoryBean bean) {
        // datas is cleared only when new data has arrived, so a body with a null list keeps the
        // old items and still shows the error view.
        if (bean.getData() != null) {
            datas.clear();
            datas.addAll(bean.getData());
            mAdapter.notifyDataSetChanged();
            showDataView();
        } else {
            onFailed("empty");
        }
    }

    /**
     * msg is not displayed; every failure ends in the same error view.
     */
    private void onFailed(String msg) {
        showErrorView();
    }

    @OnClick({R.id.iv_back, R.id.layout_error})
    public void onBackClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The error layout is clickable and acts as a retry button.
            case R.id.layout_error:
                getDatas();
                break;
            default:
        }
    }

    /**
     * Each of the three state methods makes exactly one of the loading, list and error views
     * visible, and each one null-checks the views first.
     */
    protected void showDataView() {
        if (loading != null)
            loading.setVisibility(View.GONE);
        if (mListView != null)
            mListView.setVisibility(View.VISIBLE);
        if (error != null)
            error.setVisibility(View.GONE);
    }

    protected void showLoadingView() {
        if (loading != null)
            loading.setVisibility(View.VISIBLE);
        if (mListView != null)
            mListView.setVisibility(View.GONE);
        if (error != null)
            error.setVisibility(View.GONE);
    }

    protected void showErrorView() {
        if (loading != null)
            loading.setVisibility(View.GONE);
        if (mListView != null)
            mListView.setVisibility(View.GONE);
        if (error != null)
            error.setVisibility(View.VISIBLE);
    }
}
