/*
 * Turns a notification's flag string into navigation: the main page, a playlist album, a single
 * song wrapped in a one-item playlist, or the message box. Both methods handle the same flag
 * values, and only the push path handles "msgbox". Only the system-message path first refreshes
 * the unread count and posts an "unread" event on the RxBus.
 */
package play.young.radio.util;

import android.content.Context;

import com.dalrorio.mintubeapp.utils.RxBus;

import play.young.radio.data.bean.MessageBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.PushBean;
import play.young.radio.data.bean.SongList;

public class NoticeForwardUtils {

    public static void gotoSecondPage(Context context, MessageBean.DataBean.SystemBean systemBean) {

        UIHelper.showUnReadSize();
        RxBus.getInstance().post("unread");
        String flag = systemBean.getOwn_flag();

        // A null flag throws NullPointerException here, and a flag matching no branch does nothing
        // beyond the unread refresh above.
        if (flag.equals("mainpage")) {
            UIHelper.goMainPage(context);
        } else if (flag.equals("playlist")) {
            String pid = systemBean.getOwn_pid();
            String maintitle = systemBean.getTp_main_title();
            UIHelper.gotoAlbum(context, maintitle, pid, 0, -1);
        } else if (flag.equals("playsong")) {
            String youtubeId = systemBean.getOwn_sid();
            String songName = systemBean.getOwn_songname();
            // The song name fills the first, second and fourth constructor slots, with an empty
            // string third and the YouTube id last, the same shape SyncUtils uses for search
            // results.
            SongList songList = new SongList(songName, songName, "", songName, youtubeId);
            PlayList playList = new PlayList(songList);
            // prepare() runs on the one-song playlist before it is handed to the detail screen.
            playList.prepare();
            UIHelper.gotoDetail(context, playList, -2);
        }

    }


    public static void gotoPushPage(Context context, PushBean push) {

        String flag = push.getFlag();
        if (flag.equals("mainpage")) {
            UIHelper.goMainPage(context);
        } else if (flag.equals("playlist")) {
            String pid = push.getPid();
            String maintitle = push.getSongname();
            UIHelper.gotoAlbum(context, maintitle, pid, 0, -1);
        } else if (flag.equals("playsong")) {
            String youtubeId = push.getSid();
            String songName = push.getSongname();
            SongList songList = new SongList(songName, songName, "", songName, youtubeId);
            PlayList playList = new PlayList(songList);
            playList.prepare();
            // Unlike the system-message path, the push's type value is passed through with the
            // playlist.
            UIHelper.getMainAndPlayIntent(context, playList, push.getType());
        } else if (flag.equals("msgbox")) {
            UIHelper.getMainAndMsgBoxIntent(context);
        }

    }


}
