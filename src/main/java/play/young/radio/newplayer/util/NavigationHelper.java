package play.young.radio.newplayer.util;

import android.content.Context;
import android.content.Intent;

import play.young.radio.newplayer.player.BasePlayer;
import play.young.radio.newplayer.playlist.PlayQueue;

/**
 * Builds the intents that hand a queue to a player service (BasePlayer.handleIntent reads them).
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    /** Replaces the player's queue and plays it from its index. */
    public static Intent getPlayerIntent(Context context, Class<?> targetClazz, PlayQueue playQueue) {
        return new Intent(context, targetClazz).putExtra(BasePlayer.PLAY_QUEUE, playQueue);
    }

    /** Adds the items at the end of the playing queue. */
    public static Intent getPlayerEnqueueIntent(Context context, Class<?> targetClazz, PlayQueue playQueue) {
        return getPlayerIntent(context, targetClazz, playQueue).putExtra(BasePlayer.APPEND_ONLY, true);
    }

    /** Adds the items right after the current one; the current one keeps playing. */
    public static Intent getPlayerEnqueueAsNextIntent(Context context, Class<?> targetClazz, PlayQueue playQueue) {
        return getPlayerEnqueueIntent(context, targetClazz, playQueue).putExtra(BasePlayer.APPEND_NEXT, true);
    }

    /** Adds the items right after the current one and plays the first of them now. */
    public static Intent getPlayerEnqueueAddPlayNextIntent(Context context, Class<?> targetClazz, PlayQueue playQueue) {
        return getPlayerEnqueueAsNextIntent(context, targetClazz, playQueue).putExtra(BasePlayer.SELECT_ON_APPEND, true);
    }
}
