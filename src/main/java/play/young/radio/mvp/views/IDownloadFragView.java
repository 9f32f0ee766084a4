/*
 * View for a download list made of grouped DownParentBean entries, delivered on success, with an
 * expandAll request.
 */
package play.young.radio.mvp.views;

import java.util.List;

import play.young.radio.data.bean.DownParentBean;

public interface IDownloadFragView extends BaseView{

    void expandAll();
    void onLoadDataSuccess(List<DownParentBean> parentBeans);

}
