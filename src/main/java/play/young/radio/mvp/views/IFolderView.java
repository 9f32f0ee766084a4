/*
 * View that receives the loaded Folder list through onloadFoldersSuccess, with loading callbacks
 * from BaseView.
 */
package play.young.radio.mvp.views;

import java.util.List;

import play.young.radio.localplayer.Folder;

public interface IFolderView extends BaseView{

    void onloadFoldersSuccess(List<Folder> searchResults);

}
