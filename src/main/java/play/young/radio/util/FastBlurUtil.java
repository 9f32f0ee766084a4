package play.young.radio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Request;
import okhttp3.Response;

import play.young.radio.data.NetApi;

/**
 * Blurred backdrops from cover URLs.
 */
public class FastBlurUtil {

    private static final int RADIUS = 8;

    /**
     * Downloads the image (through the app's client, so the radio.server setting applies), shrinks
     * it by scale and blurs it. Null when the image cannot be had. Call it off the main thread.
     */
    public static Bitmap GetUrlBitmap(String url, int scale) {
        try (Response response = NetApi.Creator.CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (source == null) {
                return null;
            }
            int w = Math.max(1, source.getWidth() / scale);
            int h = Math.max(1, source.getHeight() / scale);
            return blur(Bitmap.createScaledBitmap(source, w, h, true));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A box blur, once across the rows and once down the columns.
     */
    private static Bitmap blur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        pix = pass(pass(pix, w, h, 1, w), h, w, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel with its RADIUS neighbours on either side along lines of length n;
     * step is the distance between neighbours and lineStep the distance between lines.
     */
    private static int[] pass(int[] in, int n, int lines, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(n - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        return out;
    }
}
