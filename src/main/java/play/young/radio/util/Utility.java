/*
 * Sorts a file into music, video or other by the text after its last dot.
 */
package play.young.radio.util;

import java.util.Locale;

public class Utility {

    public enum FileType {
        MUSIC, VIDEO, OTHER
    }

    /**
     * Classifies a file by the extension of its path or name.
     */
    public static FileType getFileType(String path) {
        // Song.MP3 yields mp3 and so MUSIC; with no dot, lastIndexOf gives -1 and the whole string
        // is compared, so readme gives OTHER. Locale.US keeps lower-casing independent of the
        // device language.
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "mp3":
            case "m4a":
            case "aac":
            case "flac":
            case "wav":
            case "ogg":
                return FileType.MUSIC;
            case "mp4":
            case "3gp":
            case "flv":
            case "webm":
            case "mkv":
                return FileType.VIDEO;
            default:
                return FileType.OTHER;
        }
    }
}
