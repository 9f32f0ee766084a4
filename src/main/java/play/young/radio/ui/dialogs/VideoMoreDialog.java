/*
 * Presents a bottom sheet for one video with two actions. Share opens a ShareDialog for the
 * video's YouTube id and closes this sheet. Save toggles the video's favourite state along one of
 * two paths, chosen by the cached IS_LOGIN flag: a local database path keyed by YouTube id through
 * AppRepository, or a server path keyed by the numeric video id through RequestSources. Both paths
 * show a progress indicator first and close the sheet once their final request completes. show()
 * adds the window animation, full screen width and bottom placement.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;

import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.bean.VideoFavListBean;
import play.young.radio.data.dbtable.YtbFavVideo;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.LogUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoMoreDialog extends BaseDialog {


  @BindView(R.id.ll_save)
  LinearLayout llSave;
  @BindView(R.id.ll_share)
  LinearLayout llShare;
  @BindView(R.id.tv_optitle)
  TextView tvTitle;
  TabVideoBean2.DataBean videoBean;
  CallbackManager callbackManager;

  public VideoMoreDialog(Context context, CallbackManager callbackManager, TabVideoBean2.DataBean videoBean) {
    super(context, R.style.NoBackGroundDialog);
    this.videoBean = videoBean;
    this.callbackManager = callbackManager;
  }

  @Override
  public int provideLayoutId() {
    return R.layout.layout_videodetail_more;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // videoBean may be null, in which case the title keeps its layout text.
    if (videoBean != null)
      tvTitle.setText(UiUtils.getString(R.string.videos_op, videoBean.getName()));

  }

  @OnClick({R.id.ll_save, R.id.ll_share})
  public void onClickListeners(View view) {
    switch (view.getId()) {
      case R.id.ll_save:
        if (videoBean != null) {
          switchFavLocal(videoBean);
        }
        break;
      case R.id.ll_share:
        if (context != null) {
          // With no bean, the ShareDialog still opens, given an empty id.
          String youtubeId = "";
          if (videoBean != null) youtubeId = videoBean.getYoutube_id() + "";
          ShareDialog dialog = new ShareDialog(context, callbackManager, youtubeId);
          if (dialog != null && !dialog.isShowing()) dialog.show();
        }
        // This sheet closes whether or not the share dialog was shown.
        dismiss();
        break;
    }
  }


  /**
   * Toggles the favourite state of bean. Nothing happens without a YouTube id; otherwise the
   * progress indicator is shown and the login flag picks the local or the server path.
   */
  private void switchFavLocal(final TabVideoBean2.DataBean bean) {

    if (bean == null || TextUtils.isEmpty(bean.getYoutube_id())) return;
    showProgressDialog(0);

    boolean isLogined = App.mACache.get("IS_LOGIN", false);
    if (!isLogined) {
      // Looking up the local record first decides the direction. A non-null record means the video
      // is already saved and is deleted; null means it is inserted.
      addSubscription(AppRepository.getInstance().queueFavYtbVideo(bean.getYoutube_id()).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<YtbFavVideo>() {
            @Override
            public void onCompleted() {
              dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
              LogUtil.d("dlj======1==", e.getMessage());
              dismissProgressDialog();
            }

            @Override
            public void onNext(YtbFavVideo local) {
              if (local != null) {
                // Deletion uses the record's own database id, not the YouTube id.
                addSubscription(AppRepository.getInstance()
                    .deleteFavYtbVideos(local.getId().longValue()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<YtbFavVideo>>() {
                      @Override
                      public void onCompleted() {
                        dismissProgressDialog();
                        dismiss();
                      }

                      @Override
                      public void onError(Throwable e) {
                        LogUtil.d("dlj======2==", e.getMessage());
                        dismissProgressDialog();
                        ToastUtil.showToast(context, UiUtils.getString(R.string.remove_rfailed));
                        dismiss();
                      }

                      @Override
                      public void onNext(List<YtbFavVideo> locals) {
                        // The delete emits the remaining saved videos, and success is judged by
                        // the YouTube id no longer appearing among them. For example, removing
                        // abc: a result of [xyz] toasts remove_rok, while [abc, xyz] toasts
                        // remove_rfailed.
                        boolean isexit = false;
                        if (locals != null && locals.size() > 0) {
                          for (int i = 0; i < locals.size(); i++) {
                            if (locals.get(i).getYoutubeid().equals(bean.getYoutube_id())) {
                              isexit = true;
                              break;
                            }
                          }
                        }
                        ToastUtil.showToast(context, isexit ? UiUtils.getString(R.string.remove_rfailed) : UiUtils.getString(R.string.remove_rok));
                      }
                    }));
              } else {
                addSubscription(AppRepository.getInstance().insertFavYtbVideos(bean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<YtbFavVideo>() {
                      @Override
                      public void onCompleted() {
                        dismissProgressDialog();
                        dismiss();
                      }

                      @Override
                      public void onError(Throwable e) {
                        LogUtil.d("dlj======3==", e.getMessage());
                        dismissProgressDialog();
                        ToastUtil.showToast(context, UiUtils.getString(R.string.fav_failed));
                      }

                      @Override
                      public void onNext(YtbFavVideo local) {
                        // The save toast and the favourites-column red point appear only when the
                        // inserted record carries the same YouTube id.
                        if (local != null && !TextUtils.isEmpty(local.getYoutubeid()) && local.getYoutubeid().equals(bean.getYoutube_id())) {
                          ShareUtils.redPointNetOrLocal("", "column_fav_video", false, true);
                          ToastUtil.showToast(context, UiUtils.getString(R.string.save_to_favorite_ok));
                        }

                      }
                    }));

              }
            }
          }));

    } else {
      switchLogin(bean.getVideo_id());
    }
  }

  /**
   * Server path: fetches the user's favourite list, checks whether videoId is in it, then sends
   * the opposite operation, 0 to remove or 1 to add. For example, with favourites [7, 42] and
   * videoId 42, isFave is true, the call passes 0, and success shows remove_rok without touching
   * the red point.
   */
  private void switchLogin(final int videoId) {
    addSubscription(RequestSources.videoFavList(), new ApiCallback2<VideoFavListBean>() {

      @Override
      public void onFailure(String msg) {
      }

      @Override
      public void onFinish() {
        // Hides the progress indicator when the list request ends.
        dismissProgressDialog();
      }

      @Override
      public void onSuccess(VideoFavListBean model) {
        boolean isFave = false;
        if (model != null) {
          List<VideoFavListBean.DataBean> beanlist = model.getData();
          if (beanlist != null) {
            for (int i = 0; i < beanlist.size(); i++) {
              if (beanlist.get(i).getId() == videoId) {
                isFave = true;
                break;
              }
            }
          }
        }

        // Copied into a final local so the inner callback can read the state decided before the
        // toggle request.
        final boolean finalIsFave = isFave;
        addSubscription(RequestSources.videoFavOperation(videoId, isFave ? 0 : 1), new ApiCallback2<CommonBeans>() {

          @Override
          public void onFailure(String msg) {
          }

          @Override
          public void onFinish() {
            dismissProgressDialog();
            dismiss();
          }

          @Override
          public void onSuccess(CommonBeans model) {
            ToastUtil.showToast(context, finalIsFave ? UiUtils.getString(R.string.remove_rok) :
                UiUtils.getString(R.string.save_to_favorite_ok));
            if (!finalIsFave) {
              // Only an addition flags the favourites column for a red point; a removal leaves it
              // unchanged.
              ShareUtils.redPointNetOrLocal("", "column_fav_video", true, true);
            }
          }
        });


      }
    });

  }

  /**
   * The window settings are applied after super.show(). The sheet spans the device's screen width
   * and is anchored to the bottom centre with the mypopwindow_anim_style animation.
   */
  @Override
  public void show() {
    super.show();
    //设置窗口弹出动画
    Window dialogWindow = getWindow();
    dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = DevicesUtils.getScreenWidth(context);
    dialogWindow.setAttributes(lp);
    dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
  }
}
