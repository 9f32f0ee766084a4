/*
 * Shows a three-column grid of global charts under a header that names the top three hot songs,
 * loaded once the view exists. onViewCreated runs initViews to create the adapter, its backing
 * list and the header, then getData requests the chart data from DataSource. The callback routes
 * into onSuccess or onFailed, and those switch between three panels (loading, list, error) through
 * the show*View methods. Tapping the error panel retries the request, and tapping a grid item or
 * the filled header opens an album screen through UIHelper.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.ChartBeans;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.ChartsAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

public class HomeChartsFragment extends SubscripBaseFragment implements BaseRecyclerAdapter.OnItemClickListener<ChartBeans.DataBean.GlobalChartsBean>{

    /**
     * These three views are filled in by HomeChartsFragment_ViewBinding and set back to null by
     * its unbind, which is why every method below checks them for null before use.
     */
    @BindView(R.id.list_hot)
    RecyclerView mListView;
    @BindView(R.id.layout_loading)
    View loading;
    @BindView(R.id.layout_error)
    View error;

    ChartsAdapter mAdapter;

    /**
     * Inflated once in initViews, then filled by addHeadView when data arrives; the five views
     * below are looked up from it at that point.
     */
    View header;
    TextView tvTop1,tvTop2,tvTop3,tv_uptime;
    ImageView mIvCovers;

    /**
     * Starts with an empty argument Bundle; HomeFragment later replaces it with its own arguments
     * through setArguments.
     */
    public static HomeChartsFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeChartsFragment contentFragment = new HomeChartsFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_charts;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        getData();
    }

    /**
     * Must run before getData, because onSuccess calls mAdapter.addDatas and would fail on a null
     * adapter. The header is attached here before any data, so it is already in the list and is
     * only filled in later.
     */
    private void initViews(){

        if(error != null){
            error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getData shows the loading panel again as its first step, so this call
                    // repeats it.
                    showLoadingView();
                    getData();
                }
            });
        }

        datas = new ArrayList<>();
        mAdapter = new ChartsAdapter(getActivity(),datas);
        mAdapter.setOnItemClickListener(this);

        // Three items per row.
        GridLayoutManager glm = new GridLayoutManager(getActivity(),3);
        if(mListView != null){
            mListView.setLayoutManager(glm);
            mListView.setAdapter(mAdapter);
            header = getActivity().getLayoutInflater().inflate(R.layout.head_charts_layout, null,false);
            mAdapter.setHeaderView(header);
        }
    }

    /**
     * Needs at least three songs; with two, for example, it returns at once, the header keeps its
     * unfilled layout and gets no click listener.
     */
    private void addHeadView(final ChartBeans.DataBean.HotSongsBean hots){

        if(header == null || hots == null || hots.getSongs() == null || hots.getSongs().size() < 3)
            return;

        tvTop1 = (TextView) header.findViewById(R.id.tv_top1);
        tvTop2 = (TextView) header.findViewById(R.id.tv_top2);
        tvTop3 = (TextView) header.findViewById(R.id.tv_top3);
        tv_uptime = (TextView) header.findViewById(R.id.tv_uptime);
        mIvCovers = (ImageView) header.findViewById(R.id.iv_cover);

        // The three titles are formatted only while the fragment is attached, since getActivity()
        // is null after detaching; the tags and cover below are still set.
        if(isAdded()){
            tvTop1.setText(String.format(getActivity().getResources().getString(R.string.text_top1),""+hots.getSongs().get(0).getName()));
            tvTop2.setText(String.format(getActivity().getResources().getString(R.string.text_top2),""+hots.getSongs().get(1).getName()));
            tvTop3.setText(String.format(getActivity().getResources().getString(R.string.text_top3),""+hots.getSongs().get(2).getName()));
        }
        // The song ids are stored as view tags; nothing in this class reads them back.
        tvTop1.setTag(hots.getSongs().get(0).getId());
        tvTop2.setTag(hots.getSongs().get(1).getId());
        tvTop3.setTag(hots.getSongs().get(2).getId());

        tv_uptime.setText(""+hots.getUpdate_str());
        GlideUtil.setImage(getActivity(),mIvCovers,hots.getCover());

        // The header opens the hot songs list as an album, passing its id with -1 and 16 as they
        // stand.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAdded()){
                    UIHelper.gotoAlbum(getActivity(),getResources().getString(R.string.top_charts_text),hots.getId()+"",-1,16);
                }
            }
        });
        // Attaches the filled header again so the adapter holds the updated view.
        if(mAdapter != null)
            mAdapter.setHeaderView(header);
    }

    /**
     * Shows the loading panel, then requests the data; the callback's super calls run first in
     * each handler.
     */
    private void getData(){
        showLoadingView();
        DataSource.getChartDatas(new ICallback<ChartBeans>() {
            @Override
            public void onResponse(Call<ChartBeans> call, Response<ChartBeans> response) {
                super.onResponse(call, response);
                // A non-2xx status and a 2xx with an empty body both end in onFailed with the HTTP
                // status message.
                if(response.isSuccessful()){
                    ChartBeans bean = response.body();
                    if(bean != null){
                        onSuccess(bean.getData());
                    }else{
                        onFailed(response.message());
                    }
                }else{
                    onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<ChartBeans> call, Throwable t) {
                super.onFailure(call, t);
                // The "" prefix turns a null message into the text "null" rather than passing null
                // to the toast.
                onFailed(""+t.getMessage());
            }
        });
    }

    /**
     * The data panel is shown first; if global_charts is missing it is swapped for the error panel
     * right away, with no toast. Only the first hot_songs entry feeds the header.
     */
    private void onSuccess(ChartBeans.DataBean bean){
        showDataView();

        if(bean != null && bean.getHot_songs() != null && bean.getHot_songs().size() > 0){
            addHeadView(bean.getHot_songs().get(0));
        }

        if(bean != null && bean.getGlobal_charts() != null){
            mAdapter.addDatas(bean.getGlobal_charts());
        }else{
            showErrorView();
        }
    }

    /**
     * Used for every failed request: error panel plus a toast with the message.
     */
    private void onFailed(String msg){
        showErrorView();
        ToastUtil.showToast(getActivity(),""+msg);
    }

    /**
     * Each of the three show methods leaves one panel of loading, list and error visible and hides
     * the other two.
     */
    protected void showDataView(){
        if(loading != null) loading.setVisibility(View.GONE);
        if(mListView != null) mListView.setVisibility(View.VISIBLE);
        if(error != null) {error.setVisibility(View.GONE);}
    }
    protected void showLoadingView(){
        if(loading != null) loading.setVisibility(View.VISIBLE);
        if(mListView != null) mListView.setVisibility(View.GONE);
        if(error != null) {error.setVisibility(View.GONE);}
    }
    protected void showErrorView(){
        if(loading != null) loading.setVisibility(View.GONE);
        if(mListView != null) mListView.setVisibility(View.GONE);
        if(error != null) {error.setVisibility(View.VISIBLE);}
    }

    /**
     * Created in initViews and handed to ChartsAdapter as its backing list.
     */
    ArrayList<ChartBeans.DataBean.GlobalChartsBean> datas;
    @Override
    public void onItemClick(int position, ChartBeans.DataBean.GlobalChartsBean o) {
        if(o != null && o.getId() != null ){
            PointEvent.youngtunes_list_cl(2,3, o.getId()+"");
            UIHelper.gotoAlbum(getActivity(),""+o.getName(),o.getId()+"",-1,""+o.getCover(),16);
        }
    }
}
