package play.young.radio.ui.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cn.jzvd.JZVideoPlayerManager;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.newplayer.player.BasePlayer;
import play.young.radio.newplayer.player.BackgroundPlayer;
import play.young.radio.newplayer.player.MyLockScreenActivity;
import play.young.radio.ui.activity.LocalVideoLockScreenActivity;
import play.young.radio.ui.activity.MyLocalLockScreenActivity;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ServiceUtils;
import play.young.radio.util.UIHelper;

/**
 * Listens for the screen going off and then opens the lock screen of what plays: the local video,
 * the background player or the local player. The user's switch USER_SELF_SHOW_LOCK (1 on, 2 off)
 * and the server's MODE_CONTROLLER_LOCK (true ends the lock screens) must both allow it.
 */
public class LockService extends Service {

    private static final int NOTIFICATION_ID = 123777;

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                showLockScreen();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // App starts it with startForegroundService from API 26, so it must go to the foreground.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID,
                        UIHelper.getNowPlayingIntent(this), PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
        return START_STICKY;
    }

    private void showLockScreen() {
        int userSwitch = (int) SPUtil.getData(this, "USER_SELF_SHOW_LOCK", 1);
        boolean serverEndsLock = (boolean) SPUtil.getData(this, "MODE_CONTROLLER_LOCK", false);
        if (userSwitch == 2 || serverEndsLock) {
            return;
        }
        Class<?> lockScreen;
        // A play list page binds the background player, so it may run while the local player plays.
        boolean localRuns = ServiceUtils.isServiceRunning(this, "play.young.radio.localplayer.PlayService");
        BasePlayer basePlayer = App.getInstance().getBasePlayer();
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            lockScreen = LocalVideoLockScreenActivity.class;
        } else if (ServiceUtils.isServiceRunning(this, BackgroundPlayer.class.getName())
                && (!localRuns || basePlayer != null && basePlayer.isPlaying())) {
            lockScreen = MyLockScreenActivity.class;
        } else if (localRuns) {
            lockScreen = MyLocalLockScreenActivity.class;
        } else {
            return;
        }
        startActivity(new Intent(this, lockScreen)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }
}
