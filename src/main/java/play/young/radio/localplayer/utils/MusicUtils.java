package play.young.radio.localplayer.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import play.young.radio.localplayer.LocalMusic;

/**
 * Finds the audio files on the device: those the media store knows, then those found by walking
 * the external storage (which also finds files the media store has not indexed yet).
 */
public class MusicUtils {

    private static final String[] AUDIO_EXTENSIONS = {"mp3", "m4a", "aac", "flac", "wav", "ogg", "opus", "wma", "amr"};

    /** Every audio file found, one per path; an empty list when there is none, never null. */
    public static List<LocalMusic> scanLocalMusics(Context context) {
        Map<String, LocalMusic> found = new LinkedHashMap<>();
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_MODIFIED};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path == null || !new File(path).isFile()) {
                        continue;
                    }
                    LocalMusic music = fromFile(new File(path));
                    if (cursor.getString(1) != null) {
                        music.setName(cursor.getString(1));
                    }
                    music.setDuration(cursor.getLong(2));
                    found.put(path, music);
                }
            } finally {
                cursor.close();
            }
        }
        walk(Environment.getExternalStorageDirectory(), found);
        return new ArrayList<>(found.values());
    }

    /** Hidden folders and the apps' private Android folder are skipped. */
    private static void walk(File dir, Map<String, LocalMusic> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                if (!file.getName().equals("Android")) {
                    walk(file, found);
                }
            } else if (isAudio(file.getName()) && !found.containsKey(file.getAbsolutePath())) {
                found.put(file.getAbsolutePath(), fromFile(file));
            }
        }
    }

    private static boolean isAudio(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : AUDIO_EXTENSIONS) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    /** A LocalMusic for the file, named after it without its extension; its duration is unknown (0). */
    public static LocalMusic fromFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        LocalMusic music = new LocalMusic();
        music.setName(dot > 0 ? name.substring(0, dot) : name);
        music.setLocalPath(file.getAbsolutePath());
        music.setFileSize(file.length());
        music.setLastModify(file.lastModified());
        return music;
    }
}
