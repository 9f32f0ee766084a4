/*
 * Gathers device, screen, locale, network, identifier and build-property values into a shared
 * static string map and builds three static HTTP header maps, all filled once by the private
 * constructor that runs on the first getInstance call. Until that call, getParam returns null and
 * the header map is empty, because every map is static and only the constructor writes to them.
 * The constructor derives several values through the private helpers, and the CPU mapping reads
 * back build properties the constructor stored just before. The weighted-pick helpers are
 * independent static utilities that use none of that state.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class DeviceInfo2 {

    /**
     * Created lazily by getInstance; once set, later calls reuse it, so the maps reflect the first
     * context passed in.
     */
    private static DeviceInfo2 instance;

    /**
     * The context argument is not used; this returns the static binary-request header map the
     * constructor fills with the user agent, an octet-stream content type and "Connection: close".
     */
    public Map<String, String> getBinaryHeaders(Context context) {
        return binaryHeaders;
    }

    public static DeviceInfo2 getInstance(Context context){
        if (instance != null){
            return instance;
        }
        instance = new DeviceInfo2(context);
        return instance;
    }

    private String getUserAgent(Context context) {
        String defaultAgent;
        // WebSettings.getDefaultUserAgent exists only from API 17; older releases, or any failure
        // from it, fall back to the JVM "http.agent" property.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                defaultAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable throwable) {
                defaultAgent = System.getProperty("http.agent");
            }
        } else {
            defaultAgent = System.getProperty("http.agent");
        }

        // Printable ASCII is kept as is, everything else is written as a \\uXXXX escape
        StringBuilder sb = new StringBuilder();
        int length = defaultAgent.length();
        for (int i = 0; i < length; i++) {
            char ch = defaultAgent.charAt(i);
            if (ch > '\u001f' && ch < '\u007f') {
                sb.append(ch);
            } else {
                sb.append(String.format("\\u%04x", Integer.valueOf(ch)));
            }
        }
        return sb.toString();
    }

    public static String getConnectionType(Context context) {
        if (context == null) {
            return "0";
        }
        NetworkInfo activeNetwork = null;
        // ConnectivityManager.TYPE_WIFI is 1 and TYPE_MOBILE is 0, so Wi-Fi yields "2", mobile
        // yields "6", and a null context, no active network or any other type yields "0".
        if (context.getSystemService("connectivity") != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
        }

        if (activeNetwork != null) {
            if (activeNetwork.getType() == 1) {
                return "2";
            }
            if (activeNetwork.getType() == 0) {
                return "6";
            }
        }
        return "0";
    }

    public String getParam(String param) {
        // Reads from the static map, so it returns null for every key before the first getInstance
        // call and for keys the constructor never stored.
        return params.get(param);
    }

    private String getPackageName(Context context) {
        return context.getPackageName();
    }

    private String getDeviceType(int screenSize) {
        String type;
        // The low four bits of Configuration.screenLayout are the size class (1 small, 2 normal, 3
        // large, 4 xlarge); large and xlarge give "1", and small, normal or undefined give "0".
        switch (screenSize & 15) {
            case 1:
            case 2:
                type = "0";
                break;
            case 3:
            case 4:
                type = "1";
                break;
            default:
                type = "0";
        }

        return type;
    }

    private String getScreenDensity(DisplayMetrics metrics) {
        int screenMDPI = 140;
        int screenHDPI = 200;
        int density = metrics.densityDpi;
        String ret;
        // Both thresholds are inclusive in the middle band: 120 dpi gives "0", 160 or 200 gives
        // "1", 240 gives "2", and an unreported density of 0 is treated as the middle band.
        if (density == 0) {
            ret = "1";
        } else if (density < screenMDPI) {
            ret = "0";
        } else if (density > screenHDPI) {
            ret = "2";
        } else {
            ret = "1";
        }

        return ret;
    }

    private String getImei(Context context) {
        return "";
    }

    @SuppressLint(value = {"PrivateApi"})
    private static String getSystemProperty(String key) {
        String str = null;
        try {
            // Reads the hidden SystemProperties.get by reflection; any failure, such as the class
            // or method being absent, leaves null, which the constructor then stores as the map
            // value.
            str = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, key);
        } catch (Throwable th) {
            // property not readable
        }
        return str;
    }

    public String getOrCreateUuid(Context context)  {
        // The id lives in the private preferences file "UUID" under key "uuid"; a missing or empty
        // value triggers a new random UUID, so the same id comes back on later calls until app
        // data is cleared.
        SharedPreferences prefs = context.getSharedPreferences("UUID", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("uuid", uuid);
            // apply writes asynchronously, but the new value is returned at once and later reads
            // of the same preferences see it in memory.
            editor.apply();
        }

        return uuid;
    }

    private String getScreenSize(int screenSize) {
        String ret;
        // Maps the same size bits as getDeviceType to "1" through "4", with "0" for undefined or
        // any other value.
        switch (screenSize & 15) {
            case 1:
                ret = "1";
                break;
            case 2:
                ret = "2";
                break;
            case 3:
                ret = "3";
                break;
            case 4:
                ret = "4";
                break;
            default:
                ret = "0";
        }

        return ret;
    }

    /**
     * Picks a key at random, each key being as likely as its weight.
     */
    public static <T> T pickWeightedRandomKey(Map<T, Integer> weights) {
        if (weights != null && !weights.isEmpty()) {
            // With one entry its key is returned whatever its weight, even zero.
            if (weights.size() == 1) {
                Iterator<T> iterator = weights.keySet().iterator();
                iterator.hasNext();
                return iterator.next();
            } else {
                Set<Map.Entry<T, Integer>> entries = weights.entrySet();
                int totalWeight = 0;
                for (Map.Entry<T, Integer> entry : entries) {
                    totalWeight += entry.getValue().intValue();
                }

                // With weights {A:1, B:3} the total is 4 and the draw is 0 to 3: 0 falls under A's
                // running sum of 1, while 1, 2 and 3 fall under B's sum of 4, giving A one chance
                // in four. A total of zero makes nextInt throw IllegalArgumentException.
                int randomWeight = new SecureRandom().nextInt(totalWeight);
                int cumulativeWeight = 0;
                for (Map.Entry<T, Integer> entry : entries) {
                    cumulativeWeight += entry.getValue().intValue();
                    if (randomWeight < cumulativeWeight) {
                        return entry.getKey();
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    private static Map<String, String> params = new HashMap<>();
    private static final Map<String, String> abiToArch;

    /**
     * Orders all keys by repeated weighted picks; the picked keys are removed from the map.
     */
    public static <T> List<T> pickWeightedItems(Map<T, Integer> items) {
        // The caller's map is emptied as keys are picked and removed, so the loop counter is the
        // starting size. With {A:0, B:2} the first pick is always B, then A is returned by the
        // single-entry shortcut; two or more zero-weight entries left together make the draw
        // throw.
        int size = items.size();
        List<T> list = new ArrayList<>(size);
        while (size > 0) {
            T pickWeightedRandomKey = pickWeightedRandomKey(items);
            items.remove(pickWeightedRandomKey);
            list.add(pickWeightedRandomKey);
            size += -1;
        }

        return list;
    }

    private String getCpuAbi() {
        // Both lookups read values the constructor stores from build properties, so this must run
        // after those puts; for example "armeabi-v7a" maps to "arm", and an unknown or null ABI
        // falls through to the secondary property, ending in null if neither maps.
        String cpuAbi = abiToArch.get(getParam("ro.product.cpu.abi"));
        if (TextUtils.isEmpty(cpuAbi)) {
            cpuAbi = abiToArch.get(getParam("ro.product.cpu.abi2"));
        }

        return cpuAbi;
    }

    private static String getFacebookAttributionId(ContentResolver contentResolver) {
        String string = null;
        // Queries another installed app's attribution content provider for its "aid" column; a
        // null cursor, an empty result or any read error yields null.
        Cursor cursor = contentResolver.query(
                Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"),
                new String[]{"aid"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                string = cursor.getString(cursor.getColumnIndex("aid"));
            }
        } catch (Exception e) {
            // attribution id not available
        } finally {
            try {
                // The cursor is closed in finally so it is released even when reading the row
                // throws.
                cursor.close();
            } catch (Exception e) {
                // ignore close failure
            }
        }
        return string;
    }

    private static Map<String, String> binaryHeaders = new HashMap<>();
    private static Map<String, String> jsonHeaders = new HashMap<>();
    private static Map<String, String> formHeaders = new HashMap<>();

    private DeviceInfo2() {
    }

    static {
        // Only these seven ABI names map to an architecture; any other value read from the build
        // properties gives no mapping.
        abiToArch = new HashMap<>();
        abiToArch.put("armeabi", "arm");
        abiToArch.put("armeabi-v7a", "arm");
        abiToArch.put("mips", "mips");
        abiToArch.put("mips64", "mips64");
        abiToArch.put("x86", "x86");
        abiToArch.put("x86_64", "x86_64");
        abiToArch.put("arm64-v8a", "arm64");
    }

    private DeviceInfo2(Context context){
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenLayout = resources.getConfiguration().screenLayout;
        // Either TelephonyManager lookup result is handled: when it is null, the carrier and
        // operator keys are never added.
        TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
        params.put("brand", Build.BRAND);
        params.put("device", Build.DEVICE);
        params.put("model", Build.MODEL);
        params.put("product", Build.PRODUCT);
        params.put("device_manufacturer", Build.MANUFACTURER);
        params.put("device_type", this.getDeviceType(screenLayout));
        params.put("display_width", Integer.toString(dm.widthPixels));
        params.put("display_height", Integer.toString(dm.heightPixels));
        params.put("screen_density", this.getScreenDensity(dm));
        params.put("screen_size", this.getScreenSize(screenLayout));
        params.put("sdk", Integer.toString(Build.VERSION.SDK_INT));
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("os_build", Build.ID);
        params.put("hardware_name", Build.DISPLAY);
        if (tm != null) {
            params.put("carrier", tm.getNetworkOperatorName());
            params.put("operator", tm.getSimOperatorName());
        }

        params.put("lang", Locale.getDefault().getDisplayLanguage());
        params.put("lang_code", Locale.getDefault().getLanguage());
        params.put("imei", this.getImei(context));
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        params.put("aid", androidId);
        // The advertising id is stored only when info is returned; otherwise "gaid" stays absent.
        AdvertisingIds.AdvertisingIdInfo aId = AdvertisingIds.getAdvertisingIdInfo(context);
        if (aId != null) {
            params.put("gaid", aId.getId());
        }

        params.put("ro.build.display.id", getSystemProperty("ro.build.display.id"));
        params.put("os.arch", getSystemProperty("os.arch"));
        params.put("ro.product.cpu.abi", getSystemProperty("ro.product.cpu.abi"));
        params.put("ro.product.cpu.abi2", getSystemProperty("ro.product.cpu.abi2"));
        // Must follow the two ABI puts above, since getCpuAbi reads them back through getParam.
        params.put("vm_isa", getCpuAbi());
        params.put("country_code", "");
        params.put("package_name", getPackageName(context));
        params.put("carrier_info", "");
        params.put("sdk_version", "4.6.2");
        params.put("ua", this.getUserAgent(context));
        params.put("con_type", getConnectionType(context));
        int screenSize = context.getResources().getConfiguration().screenLayout;
        // Unlike "screen_size", this stores the raw masked size number from a fresh read of the
        // same configuration.
        params.put("size", String.valueOf(screenSize & 15));
        params.put("xdp", String.valueOf(dm.xdpi));
        params.put("ydp", String.valueOf(dm.ydpi));
        params.put("d_dpi", String.valueOf(dm.densityDpi));
        binaryHeaders.put("User-Agent", getUserAgent(context));
        binaryHeaders.put("Content-Type", "application/octet-stream");
        binaryHeaders.put("Connection", "close");
        jsonHeaders.put("User-Agent", getUserAgent(context));
        jsonHeaders.put("Content-Type", "application/json");
        jsonHeaders.put("Connection", "close");
        formHeaders.put("User-Agent", getUserAgent(context));
        formHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        formHeaders.put("Connection", "close");
        try {
            // getApplicationInfo throws when that package is not installed, which lands in the
            // catch and stores an empty "fb".
            context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            String attributionId = getFacebookAttributionId(context.getContentResolver());
            if (TextUtils.isEmpty(attributionId)) {
                params.put("fb", "");
            } else {
                params.put("fb", attributionId);
            }
        } catch (Exception exception) {
            params.put("fb", "");
        }
        Log2.log(String.format("first load params : %s", params.toString()));
    }
}
