// Stand-in for com.aiming.mdt.sdk.util.IOUtil of the ad-mediation SDK (not served): the stream,
// file and network-state helpers that com.pelderix.ads calls.
package com.aiming.mdt.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class IOUtil {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing more can be done with it
        }
    }

    public static void close(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    public static byte[] readInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    public static boolean isNetworkUnavailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    /**
     * Returns null when the file can't be read.
     */
    public static String toString(File file, String charset) {
        byte[] bytes = toBytes(file);
        try {
            return bytes == null ? null : new String(bytes, charset);
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] toBytes(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return readInputStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static void cacheFile(File file, byte[] data) {
        writeToFile(data, file);
    }

    public static void writeToFile(byte[] data, File file) {
        writeToFile(new ByteArrayInputStream(data), file);
    }

    public static void writeToFile(InputStream in, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            copy(in, out);
        } catch (IOException e) {
            file.delete();
        } finally {
            close(out);
        }
    }
}
