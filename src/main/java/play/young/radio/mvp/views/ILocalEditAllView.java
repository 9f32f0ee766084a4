/*
 * View handed a LocalMusic list when a load finishes, with loading callbacks from BaseView.
 */
package play.young.radio.mvp.views;

import java.util.List;

import play.young.radio.localplayer.LocalMusic;

public interface ILocalEditAllView extends BaseView{

    void loadDataFinish(List<LocalMusic> musics);

}
