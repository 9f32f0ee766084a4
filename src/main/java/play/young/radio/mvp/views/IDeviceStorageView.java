/*
 * View that receives a refreshed LocalMusic list through loadDataRefresh, with loading callbacks
 * from BaseView.
 */
package play.young.radio.mvp.views;

import java.util.List;

import play.young.radio.localplayer.LocalMusic;

public interface IDeviceStorageView extends BaseView {

    void loadDataRefresh(List<LocalMusic> datas);

}
