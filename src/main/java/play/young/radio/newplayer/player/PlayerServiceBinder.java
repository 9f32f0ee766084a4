/*
 * Binder returned by the player service that hands connected clients the BasePlayer given at
 * construction.
 */
package play.young.radio.newplayer.player;

import android.os.Binder;
import android.support.annotation.NonNull;

/**
 * 播放器Binder,支持获取播放器实例
 */

public class PlayerServiceBinder extends Binder {

    private final BasePlayer basePlayer;

    PlayerServiceBinder(@NonNull BasePlayer basePlayer) {
        this.basePlayer = basePlayer;
    }

    public BasePlayer getPlayerInstance() {
        return basePlayer;
    }
}
