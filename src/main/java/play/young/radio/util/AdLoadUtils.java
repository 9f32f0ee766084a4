package play.young.radio.util;

import android.content.Context;
import android.content.Intent;

import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.pelderix.ads.AdEventFactory;

import play.young.radio.adsinfo.ConstansAdHolder;
import play.young.radio.data.event.ShowAdEvent;
import play.young.radio.ui.activity.LocalPlayerActivity;

/**
 * Shows the interstitial before a player opens. When one is ready it is shown and the
 * destination of the ShowAdEvent opens once it closes; otherwise the destination opens at once
 * and an interstitial is loaded for the next time.
 */
public class AdLoadUtils {

    private static IInterstitialEvent interstitial;
    private static Context pendingContext;
    private static ShowAdEvent pendingEvent;

    public static AdLoadUtils newInstance() {
        return new AdLoadUtils();
    }

    /** event may be null: only the ad then, nothing opens after it. */
    public void showIntertitialAd(Context context, ShowAdEvent event) {
        if (interstitial != null && interstitial.isReady()) {
            pendingContext = context;
            pendingEvent = event;
            interstitial.show(context);
        } else {
            goOn(context, event);
            load(context);
        }
    }

    private static void load(Context context) {
        if (interstitial != null) {
            return;
        }
        interstitial = AdEventFactory.getInstance().createInterstitialEvent(context.getApplicationContext(),
                ConstansAdHolder.NET_SINGLE_PLAY_ADMOB_INTER_MED_AD, new InterstitialAdListener() {
                    @Override
                    public void onADReady() {
                    }

                    @Override
                    public void onADClick() {
                    }

                    @Override
                    public void onADClose() {
                        interstitial = null;
                        goOnPending();
                    }

                    @Override
                    public void onADFail(String msg) {
                        interstitial = null;
                        goOnPending();
                    }
                });
        if (interstitial != null) {
            interstitial.load(context.getApplicationContext());
        }
    }

    private static void goOnPending() {
        Context context = pendingContext;
        ShowAdEvent event = pendingEvent;
        pendingContext = null;
        pendingEvent = null;
        if (context != null) {
            goOn(context, event);
        }
    }

    /**
     * The destination of each show type: 1 the player for the play list, by the same switches as
     * UIHelper.gotoDetail; 3 nothing more; 4 and 5 the local player for a path and its type; 6 the
     * local player for a path in a local play list.
     */
    private static void goOn(Context context, ShowAdEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getShowType()) {
            case 1:
                boolean switchPriority = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
                int playBackChoose = (int) SPUtil.getData(context, "PLAY_BACK_CHOOSE", -1);
                boolean businessMode = (boolean) SPUtil.getData(context, "BUSINESS_MODE", false);
                if (switchPriority || playBackChoose == 0 || businessMode) {
                    UIHelper.gotoDetailNew(context, event.getPlayList(), event.getSource(), event.isShuffed(), event.getType());
                } else {
                    UIHelper.gotoDetailOld(context, event.getPlayList(), event.getSource(), event.isShuffed(), event.getType());
                }
                break;
            case 4:
            case 5:
                context.startActivity(new Intent(context, LocalPlayerActivity.class)
                        .putExtra("PATH_LOCAL", event.getPath())
                        .putExtra("PATH_TYPE", event.getType()));
                break;
            case 6:
                context.startActivity(new Intent(context, LocalPlayerActivity.class)
                        .putExtra("PATH_LOCAL", event.getPath())
                        .putExtra("PLAYLIST_ID", event.getPlaylistId()));
                break;
            default:
                break;
        }
    }
}
