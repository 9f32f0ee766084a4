package com.pelderix.ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.Callback;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.CrashHandler;
import com.aiming.mdt.sdk.shell.EventLoader;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class AdtInitializer {
    public static boolean initialized;
    private static final AdtInitializer instance;
    private boolean localMode;
    private long lastRequestTime;
    private boolean lifecycleRegistered;

    private AdtInitializer() {
        this.localMode = true;
        this.lastRequestTime = 0;
    }

    static {
        instance = new AdtInitializer();
    }

    public static AdtInitializer getInstance() {
        return instance;
    }

    public void init(Context context, String str, Callback callback) {
        try {
            initInternal(context, str, callback);
        } catch (Exception e) {
            AdLog.log("init error: " + e.toString());
            this.localMode = true;
            notifyError(callback, "1001");
        }
    }

    private void initInternal(final Context context, String str, final Callback callback) {
        if (this.localMode) {
            try {
                // logging is enabled only when a log.txt file exists in the app's files dir
                AdLog.setEnabled(new File(context.getFilesDir(), "log.txt").exists());
                CrashHandler crashHandler = CrashHandler.getInstance();
                crashHandler.init(context);
                crashHandler.uploadCrashLog(context);
            } catch (Throwable th) {
                AdLog.log("init error", th);
            }
        }
        if (IOUtil.isNetworkUnavailable(context)) {
            notifyError(callback, "1004");
        } else if (System.currentTimeMillis() - this.lastRequestTime < 30000) {
            // config requests are throttled to one per 30 seconds
            notifyError(callback, "1008");
        } else {
            this.lastRequestTime = System.currentTimeMillis();
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL("https://config.example/conf?v=6&plat=1&k=" + str + "&sv=" + 149);
                AdLog.log("init url:" + url.toString());
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
                httpURLConnection.setRequestProperty("Connection", "close");
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(60000);
                httpURLConnection.connect();
                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(buildConfigRequest(context));
                outputStream.close();
                if (httpURLConnection.getResponseCode() == 200) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
                    IOUtil.copy(inputStream, byteArrayOutputStream);
                    inputStream.close();
                    httpURLConnection.disconnect();
                    if (AdConfigHelper.refreshConfig(context, byteArrayOutputStream.toByteArray())) {
                        if (this.localMode) {
                            loadShellConfig(context, callback);
                            if (!this.lifecycleRegistered) {
                                ((Application) context.getApplicationContext())
                                        .registerActivityLifecycleCallbacks(new Danmaku());
                                this.lifecycleRegistered = true;
                            }
                        } else {
                            notifySuccess(callback);
                        }
                    } else {
                        notifyError(callback, "1006");
                        AdLog.log("refresh config error");
                    }
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(httpURLConnection.getResponseCode());
                    sb.append(" ");
                    sb.append(httpURLConnection.getResponseMessage());
                    String status = sb.toString();
                    AdLog.log("status: " + status);
                    notifyError(callback, "1005");
                }
            } catch (Exception e) {
                AdLog.log("conf", e);
                notifyError(callback, "1001");
            } finally {
                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.getInputStream().close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                IOUtil.close(httpURLConnection);
            }
        }
    }

    private void notifyError(final Callback callback, final String str) {
        if (callback == null) {
            return;
        }
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(str);
            }
        });
    }

    private void notifySuccess(final Callback callback) {
        initialized = true;
        if (callback == null) {
            return;
        }
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void loadShellConfig(Context context, Callback callback) {
        if (AdConfigHelper.getShellConfig(context) == null) {
            AdLog.log("empty shellconfig");
            notifyError(callback, "1006");
            return;
        }
        try {
            AdStrings adStrings = new AdStrings();
            if (!adStrings.load(context)) {
                notifyError(callback, "1007");
                return;
            }
            EventLoader.setUpAdEvent(adStrings);
            saveCoreVersion(context, adStrings.getCoreVersion());
            notifySuccess(callback);
            this.localMode = false;
            try {
                initModules(context);
            } catch (Exception e) {
                AdLog.log(e.toString());
            }
        } catch (Throwable th) {
            this.localMode = true;
            AdLog.log("error", th);
            notifyError(callback, "1001");
        }
    }

    private void saveCoreVersion(Context context, int i) {
        AdLog.log(String.format(Locale.getDefault(), "save core version : %d", Integer.valueOf(i)));
        SharedPreferences.Editor edit = context.getSharedPreferences("core", 0).edit();
        edit.putString("sdk_version", Integer.toString(i));
        edit.apply();
    }

    private void initModules(Context context) {
        new GtInitializer().initialize(context);
        new AdEventModuleInitializer().init(context);
        new AppInitializer().initialize(context);
    }

    private byte[] buildConfigRequest(Context context) {
        DeviceInfo2 deviceInfo = DeviceInfo2.getInstance(context);
        // fields are joined with \u0001; the empty entry keeps the server-side field order
        String content = TextUtils.join("\u0001", new Object[]{deviceInfo.getParam("device"), deviceInfo.getParam("model"), deviceInfo.getParam("product"), deviceInfo.getParam("device_manufacturer"), deviceInfo.getParam("device_type"), deviceInfo.getParam("display_width"), deviceInfo.getParam("display_height"), deviceInfo.getParam("screen_density"), deviceInfo.getParam("screen_size"), deviceInfo.getParam("sdk"), deviceInfo.getParam("os_version"), deviceInfo.getParam("os_build"), deviceInfo.getParam("hardware_name"), deviceInfo.getParam("carrier"), deviceInfo.getParam("lang_code"), deviceInfo.getParam("lang"), deviceInfo.getParam("imei"), deviceInfo.getParam("aid"), deviceInfo.getParam("gaid"), deviceInfo.getParam("ro.build.display.id"), deviceInfo.getParam("os.arch"), deviceInfo.getParam("ro.product.cpu.abi"), deviceInfo.getParam("ro.product.cpu.abi2"), deviceInfo.getParam("vm_isa"), deviceInfo.getParam("country_code"), deviceInfo.getParam("package_name"), deviceInfo.getParam("carrier_info"), deviceInfo.getParam("sdk_version"), "", deviceInfo.getParam("ua"), deviceInfo.getParam("fb"), deviceInfo.getParam("con_type"), deviceInfo.getParam("brand"), deviceInfo.getParam("size"), deviceInfo.getParam("xdp"), deviceInfo.getParam("ydp"), deviceInfo.getParam("d_dpi"), deviceInfo.getParam("operator")});
        AdLog.log(String.format("config content : %s", new Object[]{content}));
        byte[] body = AesCipher.encryptString(content.trim());
        return body;
    }
}
