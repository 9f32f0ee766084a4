/*
 * View shaped like the download view: it gets grouped DownParentBean entries on success and an
 * expandAll request.
 */
package play.young.radio.mvp.views;

import java.util.List;

import play.young.radio.data.bean.DownParentBean;

public interface ILocalYtbEditView extends BaseView{

    void expandAll();
    void onLoadDataSuccess(List<DownParentBean> parentBeans);

}
