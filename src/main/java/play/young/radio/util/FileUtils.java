/*
 * Finds downloaded media under the app's public download folder, measures folder and device
 * storage, turns byte counts into text, and splits file names at their last dot. getDownLoadFiles
 * walks the folder with getFiles and sorts the matches oldest first with FileCompator. The
 * folder-size helpers sum lengths through the recursive getFolderSize and format the total with
 * Android's Formatter. The storage helpers multiply StatFs block counts by block size. Every
 * top-level method is static except deleteFolderFile, which needs an instance.
 */
package play.young.radio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import play.young.radio.base.App;

public class FileUtils {


    private static final String UNKNOWN = "unknown";

    // 获取当前用户下载的音乐文件
    public static List<File> getDownLoadFiles(Context context) {
        List<File> list = new ArrayList<>();
        String path = Environment.getExternalStoragePublicDirectory(Config.getDownloadPath2(context)).getAbsolutePath();
        // Created first, as getFolderSizeFormat does: a device has no such folder before the first download.
        new File(path).mkdirs();
        FileUtils.getFiles(list, path, true);
        // Sorts ascending by lastModified, so the oldest download comes first and the newest last.
        Collections.sort(list, new FileCompator());
        return list;
    }

    /**
     * Returns only the sign of the long difference instead of casting it to int. Example: a gap of
     * 3,000,000,000 ms would overflow an int cast and flip sign, but here it still returns 1.
     */
    public static class FileCompator implements Comparator<File> {

        @Override
        public int compare(File lhs, File rhs) {
            long diff = lhs.lastModified() - rhs.lastModified();
            return diff > 0L ? 1 : (diff < 0L ? -1 : 0);
        }
    }

    public static String getFolderPath(Context context) {
        return Environment.getExternalStoragePublicDirectory(Config.getDownloadPath2(context)).getAbsolutePath();
    }

    /**
     * Adds matching files to listFile and recurses into every subdirectory it meets. The extension
     * test runs on the lower-cased name without a dot, so "Song.MP3" matches.
     */
    public static void getFiles(List<File> listFile, String path, boolean IsIterative) // 搜索目录，是否进入子文件夹
    {
        File[] files = new File(path).listFiles();

        for (int i = 0; i < files.length; i++) {
            File f = files[i];

            if (f.isFile()) {
                String name = f.getName().toLowerCase();

                if (name.endsWith("mp3") || name.endsWith("m4a") || name.endsWith("3gp") || name.endsWith("mp4") || name.endsWith("flv")) {
                    listFile.add(f);
                }

                if (!IsIterative)
                    break;
            } else if (f.isDirectory()) {
                getFiles(listFile, f.getPath(), IsIterative);
            }
        }
    }

    /**
     * Adds the length of every regular file found at any depth. Directory entries add nothing
     * themselves, so a folder with only empty subfolders gives 0.
     */
    public static long getFolderSize(File file) {

        long size = 0;
        File[] fileList = file.listFiles();
        for (File aFileList : fileList) {
            if (aFileList.isDirectory()) {
                size = size + getFolderSize(aFileList);
            } else {
                size = size + aFileList.length();
            }
        }
        return size;
    }

    /**
     * Deletes depth-first: children are always deleted with deleteThisPath true, and then this
     * path is deleted only if asked. A directory is removed only once empty, so a child that fails
     * to delete keeps its parents. A null or empty path does nothing, and exceptions are printed
     * rather than thrown.
     */
    public void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 如果下面还有文件
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Whole units are computed by integer division before BigDecimal, so the two decimals are
     * always ".00". Example: 1,572,864 bytes gives kiloByte 1536 and megaByte 1, and the result is
     * "1.00MB". Anything under 1024 bytes gives "0.00KB".
     */
    public static String getFormatSize(long size) {
        long kiloByte = size / 1024;

        long megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Long.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        long gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Long.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        long teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Long.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    /**
     * Keeps two decimals by working in hundredths. Example: 1,572,864 bytes gives kiloByte 1536
     * and megaByte 1; then ll = 1536*100/1024 = 150, and the result is "1.50MB". The GB branch
     * starts from whole megabytes, so its decimals move in 1 MB steps.
     */
    public static String getFileSize(long fileS) {
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = String.valueOf(fileS) + "B";
        } else {
            long kiloByte = fileS / 1024;
            if (kiloByte < 1024) {
                fileSizeString = String.valueOf(kiloByte) + "KB";
            } else {
                long megaByte = kiloByte / 1024;
                if (megaByte < 1024) {
                    long ll = kiloByte * 100 / 1024;
                    fileSizeString = String.valueOf(ll / 100) + "." + String.format("%02d", ll % 100) + "MB";
                } else {
                    long ll = megaByte * 100 / 1024;
                    fileSizeString = String.valueOf(ll / 100) + "." + String.format("%02d", ll % 100) + "GB";
                }
            }
        }
        return fileSizeString;
    }

    /**
     * Formatter picks the unit and the locale's number style, so this text can differ from
     * getFileSize for the same count.
     */
    public static String getFileSizeFormat(Context context, long fileS) {
        return Formatter.formatFileSize(context, Long.valueOf(fileS));
    }

    public static String getFolderSizeFormat(Context context, File path) {
        long size = getFolderSize(path);
        return getFileSizeFormat(context, size);
    }

    /**
     * The folder is created when missing so listFiles works on a real directory; a new folder then
     * reports a size of zero.
     */
    public static String getFolderSizeFormat(Context context) {
        File path = new File(getFolderPath(context));
        if (!path.exists()) {
            path.mkdirs();
        }
        long size = getFolderSize(path);
        return getFileSizeFormat(context, size);
    }

    /**
     * Returns defaultname when the retriever gives null or an empty string for that key.
     */
    private static String extractMetadata(MediaMetadataRetriever mediaMetadataRetriever, int metadataKeyIndex,
                                          String defaultname) {
        String value = mediaMetadataRetriever.extractMetadata(metadataKeyIndex);
        if (TextUtils.isEmpty(value)) {
            value = defaultname;
        }
        return value;
    }

    /**
     * imageSize is passed as the ThumbnailUtils thumbnail kind. The result is null when no frame
     * can be read.
     */
    public static Bitmap getVideoThumb2(String path, int imageSize) {
        Bitmap b = ThumbnailUtils.createVideoThumbnail(path, imageSize);
        return b;
    }

    /**
     * Total and available bytes are block size times block count. The results are joined with two
     * fixed labels.
     */
    public static String getMemoryInfo(File file) {
        String RomSize = "";
        String TotalSize = "";

        String title = "总空间: ";
        String content = "可用空间: ";
        StatFs statFs = new StatFs(file.getPath());
        // Each value is widened to long before multiplying. Example: 4096-byte blocks times
        // 30,000,000 blocks is about 1.2e11, which overflows int.
        long blockSize = (long) statFs.getBlockSize();
        long totalBlocks = (long) statFs.getBlockCount();
        long availableBlocks = (long) statFs.getAvailableBlocks();
        TotalSize = Formatter.formatFileSize(App.getInstance().getApplicationContext(), totalBlocks * blockSize);
        RomSize = Formatter.formatFileSize(App.getInstance().getApplicationContext(), availableBlocks * blockSize);
        return title + TotalSize + content + RomSize;
    }

    /**
     * Creates the path first so StatFs gets an existing directory. Any failure returns "".
     */
    public static String getFreeMemorySize(File path) {
        String sizeString = "";
        try {
            if (!path.exists()) {
                path.mkdirs();
            }
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            sizeString = Formatter.formatFileSize(App.getInstance().getApplicationContext(), availableBlocks * blockSize);
        } catch (Exception e) {
        }
        return sizeString;

    }

    /**
     * Same approach as getFreeMemorySize, but using the total block count; any failure returns "".
     */
    public static String getTotalMemorySize(File path) {
        String sizeString = "";
        try {
            if (!path.exists()) {
                path.mkdirs();
            }
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            sizeString = Formatter.formatFileSize(App.getInstance().getApplicationContext(), totalBlocks * blockSize);
        } catch (Exception e) {
        }
        return sizeString;

    }

    /**
     * Returns the text after the last dot. Example: "a.b.mp3" gives "mp3". A name with no dot, a
     * name ending in a dot, null and "" are returned unchanged.
     */
    public static String getSuffixName(String name) {
        if (name != null && name.length() > 0) {
            int last_dot = name.lastIndexOf('.');
            if (last_dot > -1 && last_dot < (name.length() - 1)) {
                return name.substring(last_dot + 1);
            }
        }
        return name;
    }

    /**
     * Returns the text before the last dot. Example: "a.b.mp3" gives "a.b", and ".hidden" gives
     * "". A name with no dot, null and "" are returned unchanged.
     */
    public static String getFileNameNoSuffix(String name) {
        if (name != null && name.length() > 0) {
            int last_dot = name.lastIndexOf('.');
            if (last_dot > -1 && (last_dot < (name.length()))) {
                return name.substring(0, last_dot);
            }
        }
        return name;
    }

    /**
     * The thresholds are 1024, 1024² and 1024³, and the division is done in float. Example: 1536
     * gives "1.50K". Counts under 1024 give the number and a space with no unit. The decimal
     * separator follows the default locale.
     */
    public static String formatBytes(long bytes) {
        return bytes < 1024 ? String.format("%d ", bytes) : (bytes < 1048576 ? String.format("%.2fK", (float) (bytes) / 1024) : (bytes < 1073741824 ? String.format("%.2fM", (float) (bytes) / (1024 * 1024)) : String.format("%.2fG", (float) (bytes) / (1024 * 1024 * 1024))));
    }

}
