/*
 * Records and reports ad displays. reportDisplay ignores a null campaign or one already in the
 * shown set. Otherwise it bumps a per-day, per-placement counter in shared preferences, hands each
 * impression tracker URL to a background executor, and then adds the campaign to the set. One
 * lazily created instance holds that set, so the check spans all callers in the process.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class CampaignManager {

    // Campaigns whose display has already been reported
    private final Set<AdInfo3> shownCampaigns = new HashSet<>();

    private CampaignManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM makes that
     * initialization happen once across threads.
     */
    private static final class InstanceHolder {
        static final CampaignManager INSTANCE = new CampaignManager();
    }

    public static CampaignManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * str is the placement, used in the log and in the counter's preference key.
     */
    public void reportDisplay(Context context, AdInfo3 adInfo, String str) {
        Log2.debug(String.format("disp placement : %s", str));
        if (adInfo == null) {
            Log2.debug("campaign not exist in click param");
            return;
        }
        if (this.shownCampaigns.contains(adInfo)) {
            Log2.debug("campaign has show");
            return;
        }
        saveClickInfo(context, adInfo, str);
        Iterator<String> it = adInfo.getImpTrackers().iterator();
        while (it.hasNext()) {
            // Each tracker has its own try, so an exception while dispatching one URL still lets
            // the rest go out.
            try {
                String next = it.next();
                sendImpression(next);
            } catch (Exception e) {
                Log2.debug("dispUrls error", e);
            }
        }
        this.shownCampaigns.add(adInfo);
    }

    /**
     * This returns before the request runs, and network failures are caught and logged on the
     * executor's thread.
     */
    private void sendImpression(final String imprUrl) {
        LoadExecutor.execute(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                try {
                    // Surrounding whitespace is trimmed. Connect and read each time out after 30
                    // seconds.
                    httpURLConnection = (HttpURLConnection) new URL(imprUrl.trim()).openConnection();
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(30000);
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.connect();
                    Log2.debug("impr success :" + httpURLConnection.getResponseCode() + " " + httpURLConnection.getResponseMessage());
                } catch (Throwable th) {
                    Log2.debug("impr error :", th);
                } finally {
                    if (httpURLConnection != null) {
                        try {
                            // For an error response getInputStream throws IOException, which is
                            // only logged.
                            httpURLConnection.getInputStream().close();
                        } catch (IOException e) {
                            Log2.debug("imprRequest error", e);
                        }
                    }
                    IOUtil.close(httpURLConnection);
                }
            }
        });
    }

    // Stores a per-day, per-placement impression counter for the campaign
    private void saveClickInfo(Context context, AdInfo3 adInfo3, String str) {
        try {
            // Mode 0 is MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences("c_cache", 0);
            String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            StringBuilder nb = new StringBuilder();
            // The key looks like an 8-digit date, then "_p1_42" for placement p1 and campaign 42.
            // A new date gives a new key, so counting restarts each day.
            String sb = nb.append(format).append("_").append(str).append("_").append(adInfo3.getCampaignId()).toString();
            String value = sharedPreferences.getString(sb, "");
            // Unparseable stored text throws, and the catch below skips the save without stopping
            // the trackers.
            JSONObject jsonObject = TextUtils.isEmpty(value) ? new JSONObject() : new JSONObject(value);
            jsonObject.put("cid", adInfo3.getCampaignId());
            // optInt gives 0 when the field is absent, so the first display stores 1, and a stored
            // 3 becomes 4.
            jsonObject.put("impr_count", jsonObject.optInt("impr_count") + 1);
            jsonObject.put("last_impr", System.currentTimeMillis());
            String jSONObject = jsonObject.toString();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(sb, jSONObject);
            edit.apply();
        } catch (Throwable th) {
            Log2.debug("saveClInfo error :", th);
        }
    }
}
