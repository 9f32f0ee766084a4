/*
 * View whose list is replaced by the given LocalPlayList entries through refreshList.
 */
package play.young.radio.mvp.views;

import java.util.List;

import play.young.radio.localplayer.LocalPlayList;

public interface LocalPlayListView extends BaseView {

    void refreshList(List<LocalPlayList> playLists);

}
