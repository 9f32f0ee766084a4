/*
 * Shows a list of new songs with a header and category tabs, loaded from DataSource. onViewCreated
 * reads launch arguments and stored preferences, builds the adapter over the shared songs list,
 * shows the loading panel and calls getData. A HomeNewBean reply fills the selected-category
 * label, cover, song count, list and up to three quick tabs. Choosing a tab, or a category
 * returned from the picker activity, calls loadFilderData, which fetches a RecommendListData and
 * replaces songs in place. Row taps and play-all build a PlayList and open the detail screen. The
 * more icon opens a PlayListsDialog that shares callbackManager, and onActivityResult forwards
 * results to that manager.
 */
package play.young.radio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CategoryBean;
import play.young.radio.data.bean.HomeNewBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.RecommendListData;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.NewAdapter;
import play.young.radio.ui.popwindow.PlayListsDialog;
import play.young.radio.util.D;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewSongFragment extends SubscripBaseFragment {
    /**
     * Key under which newInstance stores its string argument in the arguments bundle.
     */
    private static final String ARG_LAG = "ARG_LAG";
    /**
     * Request code passed to goCategoryForResult and matched in onActivityResult to recognise the
     * category picker's reply.
     */
    private static final int REQUEST_CATEGORY = 0x110;

    @BindView(R.id.list_view)
    RecyclerView mListView;

    @BindView(R.id.iv_head)
    ImageView mIvHead;

    @BindView(R.id.tv_sel)
    TextView mTvSel;

    @BindView(R.id.iv_icon)
    ImageView mIvEdtIcon;

    @BindView(R.id.tv_edit)
    TextView mTvEdts;

    @BindView(R.id.tv_songnum)
    TextView mTvSongnum;

    @BindView(R.id.main_content)
    View mMainView;
    @BindView(R.id.ad_head)
    LinearLayout adHeadCtn;

    @BindView(R.id.edit_check)
    LinearLayout mLlEdit;

    @BindView(R.id.ll_playall)
    LinearLayout mLlPlayAll;

    @BindView(R.id.ll_sel)
    LinearLayout mLlSel;

    @BindView(R.id.ll_chooseall)
    LinearLayout mLlChooseAll;

    @BindView(R.id.layout_error)
    View error;

    @BindView(R.id.layout_loading)
    View loading;

    @BindView(R.id.chb_all)
    CheckBox mCkbAll;

    /**
     * Last HomeNewBean delivered to getData's success path; play-all reads its cover from here.
     */
    private HomeNewBean bean;
    private int page = 1;
    private int pageSize = 20;
    /**
     * Value of the MAIN_COME_FROM argument, 1 if absent, passed to the PointEvent reports in
     * onFailed and onSuccess.
     */
    private int source;
    String tpid;
    /**
     * Stored install time in milliseconds turned into whole seconds as text; for example 1500000
     * ms becomes "1500".
     */
    String installTimeSeconds;
    /**
     * Created in onViewCreated before any dialog can be opened; shared with each PlayListsDialog
     * and fed every activity result.
     */
    CallbackManager callbackManager;
    NewAdapter mAdapter;
    @BindView(R.id.tv_type1)
    TextView mTvType1;
    @BindView(R.id.tv_type2)
    TextView mTvType2;
    @BindView(R.id.tv_type3)
    TextView mTvType3;
    @BindView(R.id.v_line1)
    View vline1;
    @BindView(R.id.v_line2)
    View vline2;

    /**
     * The adapter holds this same list instance, so every reload clears and refills it in place
     * and then notifies; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<HomeNewBean.DataBean.SongsInfoBean> songs = new ArrayList<HomeNewBean.DataBean.SongsInfoBean>();

    @OnClick(R.id.ll_sel)
    public void onSelClick() {
        // The tag holds the current category id, set by onSuccess, a tab click or
        // onActivityResult; until one of them runs it is null and the click does nothing.
        Object tag = mTvSel.getTag();
        if (tag == null) {
            return;
        }
        // Unboxing requires the tag to be an Integer, which every setter in this class supplies.
        int oid = (int) tag;
        UIHelper.goCategoryForResult(this, oid,REQUEST_CATEGORY);
    }

    public static NewSongFragment newInstance(String argument) {
        // Arguments go through a Bundle so they survive the fragment being re-created by the
        // system.
        Bundle bundle = new Bundle();
        bundle.putString(ARG_LAG, argument);
        NewSongFragment contentFragment = new NewSongFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.new_song_layout;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: callbackManager exists before any dialog, and initAdapter runs before
        // getData so mAdapter is ready when the reply arrives.
        super.onViewCreated(view, savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // getArguments must be non-null here, which holds when the fragment comes from
        // newInstance.
        source = getArguments().getInt("MAIN_COME_FROM", 1);
        tpid = (String) SPUtil.getData(getActivity(), "LOGIN_TPID", "");
        long installTime = (long) SPUtil.getData(getActivity(), "FIRST_INSTALL_TIME", 0L);
        installTimeSeconds = installTime / 1000 + "";

        initAdapter();
        initView();
        getData();
    }

    private void loadHeadAds() {
    }

    private void getData() {
        // An HTTP error reply goes to onFailed with the response message; a transport failure
        // appends "" so a null exception message becomes the text "null".
        DataSource.getNewsDatas(new ICallback<HomeNewBean>() {
            @Override
            public void onResponse(Call<HomeNewBean> call, Response<HomeNewBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    HomeNewBean bean = response.body();
                    NewSongFragment.this.onSuccess(bean);
                } else {
                    NewSongFragment.this.onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<HomeNewBean> call, Throwable t) {
                super.onFailure(call, t);

                NewSongFragment.this.onFailed(t.getMessage() + "");
            }
        });
    }

    private void onFailed(String msg) {
        // Every failure path ends on the error panel, whose click listener retries getData, and
        // reports status 2 to PointEvent.
        showErrorView();
        PointEvent.youngtunes_home_sh(source, "4", 2);
    }

    private void onSuccess(HomeNewBean bean) {
        // The data panel is shown first; a null body or null data switches straight to the error
        // panel in the else branch.
        showDataView();
        this.bean = bean;
        if (bean != null && bean.getData() != null) {
            HomeNewBean.DataBean newBean = bean.getData();
            if(newBean != null && newBean.getLeft_type() != null && newBean.getLeft_type().getName() != null){
                mTvSel.setText(newBean.getLeft_type().getName());
                // The id is kept in the tag so onSelClick can open the picker at this category.
                mTvSel.setTag(newBean.getLeft_type().getId());
                PointEvent.youngtunes_home_sh(source, "4", 1,newBean.getLeft_type().getName());
            }
            try {
                // Appending "" turns a null cover into the text "null"; any exception from image
                // loading is caught so the list is still filled.
                GlideUtil.setImage(getContext(), mIvHead, newBean.getCover() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            D.log("---------------------->"+newBean.getCover());
            try {
                int size = 0;
                if(newBean.getSongs_info() != null) {
                    size = newBean.getSongs_info().size();
                }

                // num_songs is formatted with the count as a string, e.g. three songs give the
                // argument "3"; if formatting throws, the label falls back to "0 songs".
                mTvSongnum.setText(String.format(getString(R.string.num_songs),size+""));
            } catch (Exception e) {
                e.printStackTrace();
                mTvSongnum.setText("0 songs");
            }
            songs.clear();
            if (newBean.getSongs_info() != null) {
                songs.addAll(newBean.getSongs_info());
            }
            mAdapter.notifyDataSetChanged();

            // Each missing tab is hidden along with the separator before it; tab 3 has no
            // separator of its own. No code in this class makes a hidden tab visible again, so it
            // stays hidden on later loads.
            if(newBean.getRight_index() != null
                    && newBean.getRight_index().get_$1() != null
                    && newBean.getRight_index().get_$1().getName() != null){
                mTvType1.setText(newBean.getRight_index().get_$1().getName()+"");
                mTvType1.setTag(newBean.getRight_index().get_$1().getId());
            }else {
                mTvType1.setVisibility(View.GONE);
                vline1.setVisibility(View.GONE);
            }

            if(newBean.getRight_index() != null
                    && newBean.getRight_index().get_$2() != null
                    && newBean.getRight_index().get_$2().getName() != null){
                mTvType2.setText(newBean.getRight_index().get_$2().getName()+"");
                mTvType2.setTag(newBean.getRight_index().get_$2().getId());
            }else {
                mTvType2.setVisibility(View.GONE);
                vline2.setVisibility(View.GONE);
            }

            if(newBean.getRight_index() != null
                    && newBean.getRight_index().get_$3() != null
                    && newBean.getRight_index().get_$3().getName() != null){
                mTvType3.setText(newBean.getRight_index().get_$3().getName()+"");
                mTvType3.setTag(newBean.getRight_index().get_$3().getId());
            }else {
                mTvType3.setVisibility(View.GONE);
            }
        } else {
            showErrorView();
        }
    }

    protected void initView() {
        // The loading panel stays up until a getData callback swaps in the data or error panel.
        showLoadingView();
        error.setOnClickListener(new View.OnClickListener() {
            // Tapping the error panel retries the full home request, not the last category
            // request.
            @Override
            public void onClick(View v) {
                showLoadingView();
                getData();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // The adapter is built over the shared songs list, so later in-place updates plus
        // notifyDataSetChanged are enough to refresh it.
        mAdapter = new NewAdapter(getContext(), songs);
        mAdapter.setListener(new NewAdapter.IOnItemOrChildClickListener() {
            @Override
            public void addOnClickListener(View childView, HomeNewBean.DataBean.SongsInfoBean data, int position) {
                switch (childView.getId()) {
                    case R.id.iv_more_icon:
                        // A null from songInfoToSongList means the row cannot be turned into a
                        // song, so a toast is shown instead of the dialog.
                        SongList songList = ShareUtils.songInfoToSongList(data);
                        if (songList != null) {
                            showOperatDialog(songList);
                        } else {
                            ToastUtil.showToast(getActivity(), getString(R.string.music_not_exists));
                        }
                        break;
                }
            }

            @Override
            public void onItemClickListener(View childView, HomeNewBean.DataBean.SongsInfoBean data, int position) {
                PointEvent.youngtunes_home_cl(getArguments().getInt("MAIN_COME_FROM", 1), 13, "", "", 4);
                SongList songList = ShareUtils.songInfoToSongList(data);
                // The whole adapter list is queued, and position becomes playingIndex so playback
                // starts at the tapped row; for example, tapping the third row gives playingIndex
                // 2.
                ArrayList<SongList> songLists = ShareUtils.songInfoToSongList(mAdapter.getData());
                if (songList != null) {
                    PlayList playList = new PlayList();
                    playList.name = getString(R.string.news_tab);
                    playList.addSong(songLists, 0);
                    playList.playingIndex = position;
                    playList.prepare();
                    UIHelper.gotoDetail(getActivity(), playList, -1);
                }
            }
        });
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);
    }

    protected void showDataView() {
        // Each view is null-checked because a network callback can arrive after the views are
        // unbound; the three show methods keep exactly one of the loading, list and error panels
        // visible.
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    protected void showLoadingView() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        if (mListView != null) {
            mListView.setVisibility(View.GONE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    protected void showErrorView() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (mListView != null) {
            mListView.setVisibility(View.GONE);
        }
        if (error != null) {
            error.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_playall, R.id.tv_type1, R.id.tv_type2, R.id.tv_type3})
    public void onClickListeners(View view) {
        switch (view.getId()) {
            case R.id.ll_playall:
                PointEvent.youngtunes_home_cl(getArguments().getInt("MAIN_COME_FROM", 1), 13, "", "", 4);
                // Play-all queues every current song with no playingIndex set and adds the home
                // cover when one was loaded.
                ArrayList<SongList> songLists = ShareUtils.songInfoToSongList(songs);
                PlayList playList = new PlayList();
                playList.name = getString(R.string.news_tab);
                if (bean != null && bean.getData() != null && bean.getData().getCover() != null) {
                    playList.cover = bean.getData().getCover();
                }
                playList.addSong(songLists, 0);
                playList.prepare();
                UIHelper.gotoDetail(getActivity(), playList, -1);
                break;
            case R.id.tv_type1:
                try {
                    // A tab whose tag was never set throws on unboxing; the catch turns that click
                    // into a no-op.
                    int sid = (int) mTvType1.getTag();
                    loadFilderData(sid);

                    // The tab's text and id are copied to the selector so a later onSelClick opens
                    // the picker at this category.
                    mTvSel.setText(mTvType1.getText() + "");
                    mTvSel.setTag(sid);
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.tv_type2:
                try {
                    int sid = (int) mTvType2.getTag();
                    loadFilderData(sid);
                    mTvSel.setText(mTvType2.getText() + "");
                    mTvSel.setTag(sid);
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.tv_type3:
                try {
                    int sid = (int) mTvType3.getTag();
                    loadFilderData(sid);

                    mTvSel.setText(mTvType3.getText() + "");
                    mTvSel.setTag(sid);
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;

        }

    }

    private void showOperatDialog(SongList o) {
        // A new dialog is built for each tap over the chosen song, with the shared
        // callbackManager.
        PlayListsDialog dialog = new PlayListsDialog(getActivity(), callbackManager, o);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to callbackManager before the category check, so any Facebook
        // SDK flow registered on it receives its result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // A category-picker result that carries an Intent with the category extra counts as a
        // category pick. The extra key is the simple class name, "DataBean".
        if(requestCode == REQUEST_CATEGORY && data != null) {
            // The result code is not checked; a returned Intent without the extra yields null and
            // leaves the current selection unchanged.
            CategoryBean.DataBean dataBean = (CategoryBean.DataBean)data.getSerializableExtra(CategoryBean.DataBean.class.getSimpleName());
            if (dataBean == null) {
                return;
            }
            mTvSel.setText(dataBean.getName());
            mTvSel.setTag(dataBean.getId());
            loadFilderData(dataBean.getId());
        }
    }

    private void loadFilderData(int id){
        // The category id is sent as text, e.g. 12 becomes "12"; the list is hidden until the
        // reply arrives.
        showLoadingView();

        DataSource.getPlayList(id+"",new ICallback<RecommendListData>(){
            @Override
            public void onResponse(Call<RecommendListData> call, Response<RecommendListData> response) {
                super.onResponse(call, response);
                // The data panel is shown before parsing, so a null body or missing songs then
                // flips to the error panel through onFailed("empty").
                showDataView();
                NewSongFragment.this.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<RecommendListData> call, Throwable t) {
                super.onFailure(call, t);
                showErrorView();
                NewSongFragment.this.onFailed(t.getMessage());
            }
        });
    }
    private void onSuccess(RecommendListData data) {
        // This overload is chosen by the RecommendListData type; it converts the playlist songs
        // with songsToInfos before replacing the shared list in place.
        if (data != null && data.getData() != null && data.getData().getSongs_info() != null) {
            List<HomeNewBean.DataBean.SongsInfoBean> datas = ShareUtils.songsToInfos(data.getData().getSongs_info());
            int size = datas == null ? 0 : datas.size();
            // getString needs an attached fragment, so the count label is only updated while
            // isAdded is true.
            if (isAdded()) {
                mTvSongnum.setText(getString(R.string.num_songs, size + ""));
            }
            songs.clear();
            songs.addAll(datas);
            mAdapter.notifyDataSetChanged();
        } else {
            onFailed("empty");
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("HOME_NEW_SHOW")) {
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }
}
