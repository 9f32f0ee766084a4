/*
 * View for favourite videos fed from two sources. A network VideoFavListBean result or failure
 * message arrives through one set of callbacks, and a local list of YtbFavVideo rows arrives
 * through its own callback.
 */
package play.young.radio.mvp.views;

import java.util.List;

import play.young.radio.data.bean.VideoFavListBean;
import play.young.radio.data.dbtable.YtbFavVideo;

public interface IVideoFavView extends BaseView{

    void onLoadNetDataFinish(VideoFavListBean result);
    void onLoadDbDataFinish(List<YtbFavVideo> results);
    void onLoadNetDataFailed(String message);
    void showToast(String msg);

}
