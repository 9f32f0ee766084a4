/*
 * Presenter for the download screen; it only keeps the context and view it was built with.
 */
package play.young.radio.mvp.presenters;

import android.content.Context;

import play.young.radio.mvp.views.IMyDownloadView;

public class MyDownloadPresenter extends BasePresenter<IMyDownloadView> {

    private Context context;

    public MyDownloadPresenter(Context context,IMyDownloadView view) {
        super(view);
        this.context = context;
    }
}
