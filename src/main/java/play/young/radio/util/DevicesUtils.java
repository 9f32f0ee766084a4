package play.young.radio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import play.young.radio.base.App;

/**
 * Device, locale and install facts for requests and analytics. The String getters never return
 * null: their values go into request maps, where Retrofit refuses nulls.
 */
public class DevicesUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dipToPx(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }

    public static float getDeviceDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * The country of the device's locale, e.g. "US"; "" when the locale names none.
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Language and country of the device's locale, e.g. "en_US".
     */
    public static String getSystemDescLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * The install time saved on the first launch (FIRST_INSTALL_TIME), 0 before it is saved.
     */
    public static long getInstallLen() {
        return (long) SPUtil.getData(App.getInstance(), "FIRST_INSTALL_TIME", 0L);
    }

    /**
     * The install time the server gave (SERVER_INSTALL_TIME), 0 until it has answered.
     */
    public static long getInstallLenServer() {
        return (long) SPUtil.getData(App.getInstance(), "SERVER_INSTALL_TIME", 0L);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 1 on wifi, 2 on another connection, 0 with none.
     */
    public static int getNetWorkStatus(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * The device's id towards the server (its Android ID); the login ids are kept apart.
     */
    public static String getUserID() {
        return getAndroidId(App.getInstance());
    }

    public static String getAndroidId(Context context) {
        return VersionUtil.getAndroidID(context);
    }

    public static int getLoginStatus() {
        return App.mACache.get("IS_LOGIN", false) ? 1 : 0;
    }

    /**
     * The offset of the device's time zone from UTC in hours, e.g. "8" or "-5".
     */
    public static String getTimeZoneValue() {
        return String.valueOf(TimeZone.getDefault().getRawOffset() / 3600000);
    }

    public static String getModel() {
        return String.valueOf(Build.MODEL);
    }

    public static String getBrand() {
        return String.valueOf(Build.BRAND);
    }

    public static String getSystemVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static int getSDK_INT() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean hasSimCard() {
        TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static int getMcc(Context context) {
        return context.getResources().getConfiguration().mcc;
    }

    public static String getVersionName(Context context) {
        return VersionUtil.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static Uri getResourceUri(int resId, String packageName) {
        return Uri.parse("android.resource://" + packageName + "/" + resId);
    }

    /**
     * Today's date, "yyyy-MM-dd".
     */
    public static String getDayMouthYear() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * True when the date, as getDayMouthYear writes it, is today.
     */
    public static boolean getInOneDay(String day) {
        return getDayMouthYear().equals(day);
    }
}
