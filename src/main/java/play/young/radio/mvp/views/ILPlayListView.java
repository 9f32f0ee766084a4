/*
 * View that receives a LocalMusic list once loading finishes, and can show toast messages.
 */
package play.young.radio.mvp.views;

import java.util.List;

import play.young.radio.localplayer.LocalMusic;

public interface ILPlayListView extends BaseView{

    void loadMusicFinish(List<LocalMusic> musics);
    void showToast(String message);

}
