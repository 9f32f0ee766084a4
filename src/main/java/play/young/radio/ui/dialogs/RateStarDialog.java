/*
 * Asks the user to rate the app with a star bar and two buttons whose clicks are throttled RxView
 * streams registered through addDisposable. A positive rating sets the RATE_5_STAR flag; five
 * stars records a coins point event, calls ShareUtils.addVipTimeSelf and opens the store page,
 * while fewer stars open the feedback page. Both paths then notify the optional coins and rate
 * listeners and close the dialog. "Not now" only notifies cancelRate and closes.
 */
package play.young.radio.ui.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.ui.activity.SimpleBackPage;
import play.young.radio.ui.activity.SimplePageActivity;
import play.young.radio.ui.widget.ratingbar.MaterialRatingBar;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

/**
 * Description :评分的view
 */
public class RateStarDialog extends BaseDialog {
  @BindView(R.id.rating_bar)
  MaterialRatingBar ratingBar;
  @BindView(R.id.tv_rate_title)
  TextView tvTitle;
  @BindView(R.id.tv_msg)
  TextView tvMsg;
  @BindView(R.id.btn_rate)
  Button btnRate;
  @BindView(R.id.btn_no)
  Button btnNotNow;


  /**
   * Optional; told to refresh coins after any positive rating, not only five stars.
   */
  private IRefreshCoinsListener coinsListener;

  /**
   * Optional; gets rateNow after a positive rating or cancelRate from the Not Now button.
   */
  private ICancelRateListener cancelRateListener;


  public RateStarDialog(Context context) {
    super(context, R.style.NoBackGroundDialog);
  }

  @Override
  public int provideLayoutId() {
    return R.layout.layout_rate_star;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // throttleFirst passes the first click and ignores further clicks for three seconds, so one
    // rating cannot open two pages.
    addDisposable(RxView.clicks(btnRate)
        .throttleFirst(3, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            float startNum = ratingBar.getRating();
            // A rating of 0 shows a toast and leaves the dialog open with nothing stored.
            if (startNum <= 0) {
              ToastUtil.showToast(context, UiUtils.getString(R.string.not_choose_star_tip));
            } else {
              SharedPreferencesUtil.setBoolean(context, "RATE_5_STAR", true);
              // E.g. 5.0 goes to the store; 4.5 or lower goes to feedback.
              if (startNum >= 5) {
                PointEvent.youngtunes_coins_cl(7, UiUtils.getInteger(R.integer.rate_get_coins));
                ShareUtils.addVipTimeSelf(false, 0);
                gotoGP();
              } else {
                gotoDetail(context, SimpleBackPage.FEEDBACK);
              }
              if (coinsListener != null) {
                coinsListener.refreshCoins();
              }
              if (cancelRateListener != null) {
                cancelRateListener.rateNow();
              }
              // Checked so a dialog already closed elsewhere is not dismissed again.
              if (isShowing()) {
                dismiss();
              }
            }
          }
        }));
    // Same three-second throttle as the rate button.
    addDisposable(RxView.clicks(btnNotNow)
        .throttleFirst(3, TimeUnit.SECONDS).
            subscribe(new Consumer<Object>() {
              @Override
              public void accept(Object o) throws Exception {
                if (cancelRateListener != null) {
                  cancelRateListener.cancelRate();
                }
                if (isShowing()) {
                  dismiss();
                }
              }
            }));
  }

  /**
   * Tries the market URI first and falls back to the web store URL when no app handles it; the
   * fallback itself is not caught.
   */
  private void gotoGP() {
    final String appPackageName = getContext().getPackageName();
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException anfe) {
      context.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
  }

  public void setCoinsListener(IRefreshCoinsListener coinsListener) {
    this.coinsListener = coinsListener;
  }

  public void setCancelRateListener(ICancelRateListener cancelRateListener) {
    this.cancelRateListener = cancelRateListener;
  }

  /**
   * The page travels as its integer value under BUNDLE_KEY_PAGE; with a null context nothing
   * starts.
   */
  private void gotoDetail(Context context, SimpleBackPage page) {
    if (context != null) {
      Intent intent = new Intent(context, SimplePageActivity.class);
      intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
      context.startActivity(intent);
    }
  }

  public interface ICancelRateListener {
    void rateNow();

    void cancelRate();
  }

  public interface IRefreshCoinsListener {
    void refreshCoins();
  }


}
