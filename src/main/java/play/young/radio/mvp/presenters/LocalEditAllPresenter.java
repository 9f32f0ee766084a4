/*
 * Loads every local song from AppRepository for an edit-all screen. It queries on the io scheduler
 * and hands the list to the view on the main thread. When isAllLocal is false nothing is queried
 * and the view gets no callback.
 */
package play.young.radio.mvp.presenters;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.data.AppRepository;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.mvp.views.ILocalEditAllView;
import play.young.radio.util.LogUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalEditAllPresenter extends BasePresenter<ILocalEditAllView> {

    public LocalEditAllPresenter(ILocalEditAllView view) {
        super(view);
    }

    /**
     * load data
     * @param isAllLocal all local play list or device storage
     */
    public void loadDatas(boolean isAllLocal, String path) {

        if(isAllLocal){
            // Both outcomes end in loadDataFinish: the real list on success, an empty list on
            // error.
            addSubscription(AppRepository.getInstance()
                    .queryAllLocalMusic()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<LocalMusic>>() {
                        @Override
                        public void onCompleted() {
                            LogUtil.d("dlj","=DeviceStoragePresenter=onCompleted=");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogUtil.d("dlj","=DeviceStoragePresenter=onError="+throwable.getMessage());
                            if(mvpView != null){
                                // A fresh empty list is passed rather than null, so the view
                                // always receives a list on failure.
                                mvpView.loadDataFinish(new ArrayList<LocalMusic>());
                            }
                        }

                        @Override
                        public void onNext(List<LocalMusic> localMusics) {
                            LogUtil.d("dlj","=DeviceStoragePresenter=onNext="+(localMusics == null ? 0 : localMusics.size()));
                            if(mvpView != null){
                                // The emitted list is passed through unchanged, even if it is
                                // null.
                                mvpView.loadDataFinish(localMusics);
                            }
                        }
                    }));
        }
    }

}
