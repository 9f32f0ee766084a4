/*
 * Drives the home fragment: it loads home page data, builds banner image lists, opens playlist
 * pages and decides whether the download option is shown. On construction it listens to the RxBus,
 * so recent-item changes and a VIP purchase refresh reach the view on the main thread. Home
 * loading treats a body with status 200 as success and every other outcome as failure, logging
 * each one through PointEvent. The download decision first checks two saved preferences and asks
 * the server only when neither enables it; the server's answer is saved for later calls. Every
 * view call is guarded against a null view.
 */
package play.young.radio.mvp.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrorio.mintubeapp.event.RecentChangeEvent;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.EPlayListType;
import play.young.radio.data.bean.NewHomeBean;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.SwitchBean;
import play.young.radio.data.bean.SwitchTabOneBean;
import play.young.radio.data.bean.SwitchTabTwoBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.ui.activity.SimpleBackPage;
import play.young.radio.ui.activity.SimplePageActivity;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;

import retrofit2.Call;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewHomeFragPresenter extends BasePresenter<INewHomeFragView> {
    private Context context;

    private static final String TAG = "MAIN_VIP";


    public NewHomeFragPresenter(Context context, INewHomeFragView view) {
        super(view);
        this.context = context;

        // Subscribing in the constructor means the bus listener is active before any load method
        // runs.
        addRecentSubScription();
    }

    private void addRecentSubScription() {
        // recents change update
        addSubscription(RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // RecentChangeEvent is matched by type and the VIP refresh by string
                        // equality; any other bus event is ignored. After a purchase refresh, the
                        // view is told that the one-month subscription option is disabled.
                        if(o instanceof RecentChangeEvent){
                            if(mvpView!=null)
                                mvpView.refreshRecent();
                        }else if(o.equals("GP_BUY_VIP_REFRESH")){
                            if(mvpView!=null)
                                mvpView.onSubOneMonthEnable(false);
                        }
                    }
                }), RxBus.defaultSubscriber()
        );
    }

    public void loadNewData(){
        if(context!=null){
            if(mvpView!=null)
                mvpView.showLoading();

            // Each outcome is logged with PointEvent. Success logs 1 with the status, for example
            // "200". A non-200 status logs 2 with that status, a null body logs 2 with
            // "body_null", an unsuccessful HTTP response logs 2 with "response_failed", and a
            // network failure logs 2 with the throwable's message.
            DataSource.getHomeNewPage(new ICallback<NewHomeBean>(){
                @Override
                public void onResponse(Call<NewHomeBean> call, Response<NewHomeBean> response) {
                    super.onResponse(call, response);
                    if(mvpView!=null)
                        mvpView.hideLoading();

                    if(response.isSuccessful()){
                        if(response.body()!=null){
                            NewHomeBean bean = response.body();
                            if(bean.getStatus()==200){
                                PointEvent.youngtunes_home_sh(1,""+bean.getStatus());
                                if(mvpView!=null)
                                    mvpView.onLoadDataFinish(bean);
                            }else{
                                PointEvent.youngtunes_home_sh(2,""+bean.getStatus());

                                String msg = bean.getMsg();
                                // A non-200 body with an empty msg reports failure with "".
                                if(mvpView!=null)
                                    mvpView.onLoadDataFailed(TextUtils.isEmpty(msg) ? "" : ""+msg);
                            }
                        }else{
                            PointEvent.youngtunes_home_sh(2,"body_null");
                            if(mvpView!=null)
                                mvpView.onLoadDataFailed("");
                        }
                    }else{
                        PointEvent.youngtunes_home_sh(2,"response_failed");
                        if(mvpView!=null)
                            mvpView.onLoadDataFailed("");
                    }
                }

                @Override
                public void onFailure(Call<NewHomeBean> call, Throwable t) {
                    super.onFailure(call, t);
                    PointEvent.youngtunes_home_sh(2,""+t.getMessage());

                    if(mvpView!=null){
                        mvpView.hideLoading();
                        mvpView.onLoadDataFailed("");
                    }
                }
            });
        }
    }

    /**
     * Returns null, not an empty list, when list is null. Otherwise it returns one getNew_img
     * value per banner in the same order, so 3 banners give 3 image strings.
     */
    public List<String> getBannerImage(List<NewHomeBean.DataBean.BannerBean> list){
        ArrayList<String> bannerList = null;
        if(list!=null){
            bannerList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                bannerList.add(list.get(i).getNew_img());
            }
        }
         return bannerList;
    }

    // 跳转playList
    public final static String ALBUMID = "ALBUMID";
    /**
     * A null title falls back to the app name. type must be non-null because its ordinal is stored
     * under the EPlayListType simple name. SimplePageActivity gets the PLAYLIST page value and the
     * bundle under BUNDLE_KEY_PAGE and BUNDLE_KEY_ARGS.
     */
    public void gotoPlayList(Context context, String title,  ArrayList<SongList> data, int fromTag, EPlayListType type , String albumId) {
        if (title == null) {
            title = App.getInstance().getString(R.string.app_name_bold);
        }

        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_TITLE", title);
        b.putSerializable("KEY_PLAY_LIST", data);
        b.putInt("SOURCE_FROM", fromTag);
        b.putInt(EPlayListType.class.getSimpleName(), type.ordinal());
        b.putString(ALBUMID, albumId);

        Intent intent = new Intent(context, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.PLAYLIST.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", b);
        context.startActivity(intent);
    }

    public void initShowDownTip(){
        if(mvpView!=null){
            // -1 is the default when nothing is saved, and loadDownConfig saves only 0 or 1. A
            // saved 0 shows download at once; a saved 1 or no saved value falls through to the
            // DOWNLOAD_MODE check.
            int downValue = (int) SPUtil.getData(App.getInstance().getApplicationContext(), "PLAY_BACK_CHOOSE", -1);
            if(downValue!=-1&&downValue!=1){
                mvpView.showDownOrNot(true);
            }else{
                // use the saved download switch if set, else ask the server
                boolean isOpenDown = SharedPreferencesUtil.getBoolean(App.getInstance().getApplicationContext(), "DOWNLOAD_MODE", false);
                if(isOpenDown){
                    mvpView.showDownOrNot(true);
                }else{
                    // The server is asked only when neither preference enables downloads. Once
                    // DOWNLOAD_MODE is true, later calls make no request.
                    loadDownConfig();
                }
            }
        }
    }

    /**
     * The request starts only if a view is attached at call time. A null model, a non-200 status,
     * null data or a failure all hide the download option.
     */
    private void loadDownConfig(){
        if(mvpView!=null)
            addSubscription(RequestSources.getBussinessDownLoad(),
                    new ApiCallback2<SwitchBean>(){
                        @Override
                        public void onSuccess(SwitchBean model) {
                            if(model!=null&& model.getStatus()==200){ //success
                                if(model.getData()!=null){
                                    if(model!=null&&model.getData()!=null){
                                        // Reads the first item of tab2's data as a
                                        // SwitchTabTwoBean. A play count equal to the fixed value
                                        // saves 0 under PLAY_BACK_CHOOSE, and any other count
                                        // saves 1, which decides what initShowDownTip does on
                                        // later calls.
                                        int plays = ((SwitchTabTwoBean) model.getData().getTab2().getData().get(0)).getPlay_cnt();
                                        SPUtil.saveData(context, "PLAY_BACK_CHOOSE", plays == 6181201 ? 0: 1);

                                        // show download when the resolution matches the switch value
                                        String resolution = ((SwitchTabOneBean) model.getData().getTab1().getData().get(0)).getResolution();
                                        // A match sets DOWNLOAD_MODE to true. A non-match only
                                        // hides download for now and leaves any saved flag as it
                                        // was.
                                        boolean isOpenDown = resolution.equals("15712*174");
                                        if(isOpenDown){ // show DownLoad
                                            SharedPreferencesUtil.setBoolean(context, "DOWNLOAD_MODE", true);
                                            if(mvpView!=null)
                                                mvpView.showDownOrNot( true);
                                        }else{
                                            if(mvpView!=null)
                                                mvpView.showDownOrNot(false);
                                        }

                                    }else{
                                        if(mvpView!=null)
                                            mvpView.showDownOrNot(false);
                                    }
                                }else{
                                    if(mvpView!=null)
                                        mvpView.showDownOrNot(false);
                                }
                            }else{
                                if(mvpView!=null)
                                    mvpView.showDownOrNot(false);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if(mvpView!=null)
                                mvpView.showDownOrNot(false);
                        }

                        // No loading indicator was shown for this request, so there is nothing to
                        // hide.
                        @Override
                        public void onFinish() {

                        }
                    }
            );
    }

}
