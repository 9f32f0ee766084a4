/*
 * Fetches the discovery data and shows it as a list of tag groups under a trending-search header,
 * using the list handling of ListFragment. getData calls DataSource.getDiscovery and reports the
 * outcome through the listener it was given; onSuccess appends the tag entries to the adapter and
 * sets the header data. Tapping a row opens that tag's detail page, tapping one of three cover
 * images opens the matching playlist, and keyword, cover and title taps in the header go to
 * whatever listener was set with setTagClickListener.
 */
package play.young.radio.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.DiscoveryBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.DiscoveryAdapter;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoveryFragment extends ListFragment<DiscoveryBean> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Assigned in getAdapter and used by onSuccess to add the loaded entries.
     */
    private DiscoveryAdapter discoveryAdapter;

    /**
     * May be null; every forward checks it and skips the call when it is.
     */
    private DiscoveryAdapter.IDAClickListeners tagClickListener;

    public static DiscoveryFragment getInstance() {
        return new DiscoveryFragment();
    }


    @Override
    protected void getData(final OnListDataLoadListener listener) {
        DataSource.getDiscovery(new ICallback<DiscoveryBean>() {
            @Override
            public void onResponse(Call<DiscoveryBean> call, Response<DiscoveryBean> response) {
                super.onResponse(call, response);

                // Success needs both an HTTP success and body.status of 200; for example an HTTP
                // 200 whose body status is 500 reports Failed with response.message(), the HTTP
                // reason text, not anything from the body.
                if (response.isSuccessful()) {
                    DiscoveryBean body = response.body();
                    if (body.status == 200) {
                        listener.Success(body);
                    } else {
                        listener.Failed(response.message());
                    }
                } else {
                    listener.Failed(response.message());
                }
            }

            @Override
            public void onFailure(Call<DiscoveryBean> call, Throwable t) {
                super.onFailure(call, t);
                // Network or parse failures report the throwable's localized message.
                listener.Failed(t.getLocalizedMessage());
            }
        });
    }

    @Override
    protected void onSuccess(DiscoveryBean data) {

        // addData appends, so the new tag groups follow any rows already in the adapter.
        discoveryAdapter.addData(data.data);
        discoveryAdapter.setHeadData(getActivity(), data.trending_search);
    }

    /**
     * Failures are ignored here, so the list just keeps what it already shows.
     */
    @Override
    protected void onFailed(String msg) {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter starts empty; rows only arrive through onSuccess.
        discoveryAdapter = new DiscoveryAdapter(getContext(), new ArrayList<DiscoveryBean.DataBean>());
        // This wrapper reads tagClickListener at click time, so setTagClickListener works whether
        // it is called before or after the adapter is created.
        discoveryAdapter.setClickListeners(new DiscoveryAdapter.IDAClickListeners() {
            @Override
            public void onKeyWordClickListener(String keyword) {
                if (tagClickListener != null) {
                    tagClickListener.onKeyWordClickListener(keyword);
                }
            }

            @Override
            public void onCoverClickListener(DiscoveryBean.TrendingSearchBean data) {
                if (tagClickListener != null) {
                    tagClickListener.onCoverClickListener(data);
                }
            }

            @Override
            public void onTitleClickListener(DiscoveryBean.TrendingSearchBean data) {
                if (tagClickListener != null) {
                    tagClickListener.onTitleClickListener(data);
                }
            }
        });
        discoveryAdapter.setOnItemClickListener(this);
        discoveryAdapter.setOnItemChildClickListener(this);
        return discoveryAdapter;
    }

    /**
     * Load-more does nothing because a single request returns all the data.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof DiscoveryBean.DataBean) {
            // The event receives "2" for a whole-row tap, against "1" for cover taps, plus the
            // position and tag name as strings.
            PointEvent.youngtunes_search_playlist_cl("2", "" + position, "" + ((DiscoveryBean.DataBean) item).tag_name);
            UIHelper.gotoTagDetail(getContext(), ((DiscoveryBean.DataBean) item).tag_name, ((DiscoveryBean.DataBean) item).tag_id);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof DiscoveryBean.DataBean) {
            // The event fires before the switch, so it is also sent for child views other than the
            // three covers.
            PointEvent.youngtunes_search_playlist_cl("1", "" + position, "" + ((DiscoveryBean.DataBean) item).tag_name);

            switch (view.getId()) {
                // Cover ids 0, 1 and 2 pick playlists at index 0, 1 and 2; each passes that
                // playlist's name, its id as a string, 0, its cover and -1 to gotoAlbum.
                case R.id.iv_cover_0:
                    UIHelper.gotoAlbum(getContext(), ((DiscoveryBean.DataBean) item).playlists.get(0).playlist_name, ((DiscoveryBean.DataBean) item).playlists.get(0).playlist_id + "", 0, ((DiscoveryBean.DataBean) item).playlists.get(0).playlist_cover, -1);

                    break;
                case R.id.iv_cover_1:
                    UIHelper.gotoAlbum(getContext(), ((DiscoveryBean.DataBean) item).playlists.get(1).playlist_name, ((DiscoveryBean.DataBean) item).playlists.get(1).playlist_id + "", 0, ((DiscoveryBean.DataBean) item).playlists.get(1).playlist_cover, -1);

                    break;
                case R.id.iv_cover_2:
                    UIHelper.gotoAlbum(getContext(), ((DiscoveryBean.DataBean) item).playlists.get(2).playlist_name, ((DiscoveryBean.DataBean) item).playlists.get(2).playlist_id + "", 0, ((DiscoveryBean.DataBean) item).playlists.get(2).playlist_cover, -1);

                    break;
            }
        }
    }

    /**
     * Can be called at any time, because the adapter's listener reads this field when each click
     * happens.
     */
    public void setTagClickListener(DiscoveryAdapter.IDAClickListeners tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

}
