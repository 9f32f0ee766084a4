/*
 * View for in-progress downloads: a presenter passes separate downloading and waiting
 * DownVideoBean lists. Either list is marked nullable, so implementations must handle null.
 * expandAll is a separate request.
 */
package play.young.radio.mvp.views;

import android.support.annotation.Nullable;

import java.util.List;

import play.young.radio.data.bean.DownVideoBean;

public interface IDowningFragView extends BaseView{

    void expandAll();
    void onLoadDataSuccess(@Nullable List<DownVideoBean> downingList, @Nullable List<DownVideoBean> waitingList);

}
