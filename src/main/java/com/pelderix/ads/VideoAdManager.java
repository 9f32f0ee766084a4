/*
 * A singleton coordinates rewarded-style video ads per placement id across a prioritised list of
 * ad units. load builds and caches the unit list once through fetchUnits, stamps every unit with a
 * shared request id, starts them all and schedules AdReadyRunnable to run after a delay. Units
 * report back through onUnitReady, onUnitFailed, onUnitClicked and onAdFinished. A placement
 * becomes ready through notifyPlacementReady, which picks the first loaded unit, stores it in
 * readyUnits and notifies the listener once. show plays that unit and drops both its ready entry
 * and the unit list, so the next load rebuilds the list; state lives in four maps keyed by
 * placement id.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.LoadExecutor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class VideoAdManager implements IVideoEvent {
    private static final String logTag = VideoAdManager.class.getSimpleName();
    private static final VideoAdManager instance = new VideoAdManager();
    /**
     * Unit lists in the order buildPlacementList returned them; position 0 has priority in
     * onUnitReady, and an entry is removed after show or cleared by destroyAll.
     */
    private HashMap<String, List<AdInfo2>> unitsByPlacement = new HashMap<>();
    /**
     * Extra parameter from load, stored only when non-empty; its presence makes onAdFinished
     * reload through VideoService instead of calling onAdFinish directly.
     */
    private HashMap<String, String> placementParams = new HashMap<>();
    /**
     * The unit chosen for showing per placement; while an entry exists, the ready and fail
     * callbacks and the delayed check return early.
     */
    private Map<String, AdInfo2> readyUnits = new HashMap<>();
    /**
     * Listeners registered through setListener; without one, failures and readiness are silently
     * dropped.
     */
    private Map<String, VideoAdListener> listeners = new HashMap<>();

    private VideoAdManager() {
    }

    public static VideoAdManager getInstance() {
        return instance;
    }

    @Override
    public void setListener(String placementId, VideoAdListener listener) {
        this.listeners.put(placementId, listener);
    }

    public VideoAdListener getListener(String placementId) {
        return this.listeners.get(placementId);
    }

    @Override
    public void load(Activity activity, String placementId, String placementParam) {
        fetchUnits(activity, placementId);
        if (this.unitsByPlacement.containsKey(placementId)) {
            // Dropping the previous ready unit lets callbacks of this new request declare
            // readiness again.
            this.readyUnits.remove(placementId);
            PlacementInfo placement = new PlacementInfo();
            placement.setWidth(0);
            placement.setHeight(0);
            placement.setPlacementId(placementId);
            PlacementHelper.callLoadRequest(activity, placement, "0", "3");
            // The old parameter is removed first, so a load with an empty parameter clears one
            // stored by an earlier load.
            if (this.placementParams.containsKey(placementId)) {
                this.placementParams.remove(placementId);
            }
            if (!TextUtils.isEmpty(placementParam)) {
                this.placementParams.put(placementId, placementParam);
            }
            // One id is shared by all units of this call, so the delayed check only counts units
            // loaded by this request.
            String requestUid = UUID.randomUUID().toString();
            Iterator<AdInfo2> it = this.unitsByPlacement.get(placementId).iterator();
            while (it.hasNext()) {
                AdInfo2 unit = it.next();
                if (unit == null) {
                    continue;
                }
                unit.setLoadTime(System.currentTimeMillis());
                unit.setRequestId(requestUid);
                // Units named "0" are still loaded but skip the per-unit request report.
                if (!TextUtils.equals(unit.getName(), "0")) {
                    PlacementHelper.callLoadRequest(activity, placement, unit.getName(), "1");
                }
                unit.load(activity);
            }
            SessionState shellConfig = AdConfigHelper.getShellConfig(activity);
            // Delay in seconds before the ready check runs; 20 without a shell config
            int usableCount;
            if (shellConfig != null) {
                usableCount = shellConfig.getDepth();
            } else {
                usableCount = 20;
            }
            // A depth of 0 skips the delayed check entirely; a depth of 5, for example, runs
            // AdReadyRunnable after 5 seconds on LoadExecutor.
            if (usableCount != 0) {
                LoadExecutor.schedule(new AdReadyRunnable(activity, placementId, requestUid), usableCount, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public void show(Activity activity, String placementId) {
        if (this.readyUnits.containsKey(placementId)) {
            Log2.log(logTag, "show ads : " + placementId);
            AdInfo2 adInfo = this.readyUnits.get(placementId);
            if (adInfo != null) {
                Log2.log(logTag, "show ad : " + adInfo.getName());
                adInfo.show(activity);
                adInfo.reportEvent(activity, "show", 5, placementId, 2);
                // Removing the list means the next load calls buildPlacementList again instead of
                // reusing these units.
                this.unitsByPlacement.remove(placementId);
                this.readyUnits.remove(placementId);
                return;
            }
            notifyAdFail(placementId, "2007");
            return;
        }
        notifyAdFail(placementId, "2009");
    }

    @Override
    public boolean isReady(String placementId) {
        if (this.readyUnits != null && this.readyUnits.containsKey(placementId)) {
            if (this.readyUnits.get(placementId).checkPlacement(placementId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void destroyAll(Context context) {
        if (this.unitsByPlacement != null) {
            for (List<AdInfo2> units : this.unitsByPlacement.values()) {
                for (AdInfo2 unit : units) {
                    if (unit != null) {
                        unit.destroy(context);
                    }
                }
            }
            this.readyUnits.clear();
            this.listeners.clear();
            this.unitsByPlacement.clear();
        }
    }

    private void fetchUnits(Activity activity, String placementId) {
        // An existing list is kept untouched; otherwise a shell config is required (code "1001")
        // and the built list must be non-empty (code "2009").
        if (this.unitsByPlacement.containsKey(placementId)) {
            return;
        }
        if (AdConfigHelper.getShellConfig(activity) == null) {
            notifyAdFail(placementId, "1001");
            return;
        }
        // Passes this manager as the callback target, so the built units report back through the
        // onUnit methods below.
        List<AdInfo2> units = AdListFactory.getInstance().buildPlacementList(activity, placementId, this);
        if (units != null && !units.isEmpty()) {
            for (int i = 0; i < units.size(); i++) {
                Log2.log(logTag, "unit index : " + units.get(i).getName());
            }
            this.unitsByPlacement.put(placementId, units);
            return;
        }
        notifyAdFail(placementId, "2009");
    }

    private void notifyAdFail(String placementId, String errCode) {
        // Nothing is sent when no listener is registered for the placement.
        if (this.listeners.get(placementId) != null) {
            this.listeners.get(placementId).onADFail(errCode);
        }
    }

    /**
     * Returns true when every unit of the placement has either loaded or failed.
     */
    private synchronized boolean hasAvailableUnit(String placementId) {
        if (!this.unitsByPlacement.containsKey(placementId)) {
            return false;
        }
        List<AdInfo2> adInfos = this.unitsByPlacement.get(placementId);
        // Counts finished units; for example three units with one loaded, one failed and one
        // pending give 2, which is not 3, so the result is false.
        int finished = 0;
        Iterator<AdInfo2> it = adInfos.iterator();
        while (it.hasNext()) {
            AdInfo2 unit = it.next();
            if (unit.isLoaded() || unit.isFailed()) {
                finished++;
            }
        }
        return finished == adInfos.size();
    }

    /**
     * Returns the first loaded unit of the placement, or null.
     */
    private AdInfo2 pickUnit(String placementId) {
        if (this.unitsByPlacement.containsKey(placementId)) {
            List<AdInfo2> adInfos = this.unitsByPlacement.get(placementId);
            // Scans in list order, so an earlier unit wins even when a later one finished loading
            // first.
            for (int i = 0; i < adInfos.size(); i++) {
                if (adInfos.get(i).isLoaded()) {
                    return adInfos.get(i);
                }
            }
            return null;
        }
        return null;
    }

    public void onUnitClicked(Context context, AdInfo2 unit, String placementId) {
        // Unknown placement ids are logged and dropped without a click report or listener call.
        AdSpec adSpec = AdConfigHelper.getPById(placementId);
        if (adSpec == null) {
            Log2.logMessage("mPId " + placementId + " match erro");
            return;
        }
        // The listener receives the spec's id string, and reportClick gets the result of
        // isValidItem for the spec with 3.
        AdManager.getInstance().reportClick(context, unit.getName(), placementId, ClickHandler.isValidItem(adSpec, 3));
        Log2.logMessage("video ad " + unit.getName() + " click ");
        if (this.listeners.get(placementId) != null) {
            this.listeners.get(placementId).onADClick(adSpec.getIdStr());
        }
    }

    public void onUnitReady(Context context, AdInfo2 unit, String placementId) {
        // Ignored once the placement already has a ready unit.
        if (!this.readyUnits.isEmpty() && this.readyUnits.get(placementId) != null) {
            return;
        }
        AdSpec adSpec = AdConfigHelper.getPById(placementId);
        if (adSpec == null) {
            Log2.log(logTag, "PId " + placementId + " match erro");
        } else if (!this.unitsByPlacement.containsKey(adSpec.getIdStr())) {
            Log2.log(logTag, "PId " + placementId + " match erro");
        } else {
            Log2.log(logTag, "pld " + placementId + " ready ads name " + unit.getName() + " ready ads weight  ready ads index " + unit.getIndex());
            // The first unit declares readiness at once; any other waits until every unit has
            // finished, giving higher-priority units their chance. Example: with units A and B, B
            // loads first and waits; when A fails, onUnitFailed sees all finished and pickUnit
            // returns B.
            if (this.unitsByPlacement.get(adSpec.getIdStr()).indexOf(unit) == 0) {
                unit.markLoaded();
                notifyPlacementReady(context, adSpec.getIdStr());
            } else {
                unit.markLoaded();
                if (hasAvailableUnit(adSpec.getIdStr())) {
                    notifyPlacementReady(context, adSpec.getIdStr());
                }
            }
        }
    }

    private synchronized void notifyPlacementReady(Context context, String placementId) {
        // Reached from unit callbacks and from the scheduled AdReadyRunnable; synchronized so only
        // one caller at a time picks a unit and stores it.
        AdSpec adSpec = AdConfigHelper.getPById(placementId);
        if (adSpec == null) {
            Log2.log(logTag, "PId " + placementId + " match erro");
            return;
        }
        AdInfo2 adInfo = pickUnit(adSpec.getIdStr());
        if (adInfo == null) {
            return;
        }
        PlacementInfo placement = new PlacementInfo();
        placement.setPlacementId(adSpec.getIdStr());
        Log2.log(logTag, "video ad " + adInfo.getName() + " is ready");
        // The ready request report, reportReady and the "success" event are sent on every call,
        // while onADReady and the readyUnits entry happen only on the first call for a placement.
        if (!TextUtils.equals(adInfo.getName(), "0")) {
            PlacementHelper.callLoadRequest(context, placement, adInfo.getName(), "2");
        }
        AdManager.getInstance().reportReady(context, adInfo.getName(), placementId);
        if (!this.readyUnits.containsKey(adSpec.getIdStr())) {
            PlacementHelper.callLoadRequest(context, placement, "0", "4");
            if (this.listeners.get(adSpec.getIdStr()) != null) {
                this.listeners.get(adSpec.getIdStr()).onADReady(adSpec.getIdStr());
            }
            this.readyUnits.put(adSpec.getIdStr(), adInfo);
        }
        adInfo.reportEvent(context, "success", 0, placement.getPlacementId(), 2);
    }

    public void onUnitFailed(Context context, AdInfo2 unit, String errorMessage, String placementId) {
        // Failures arriving after a unit is ready are ignored.
        if (!this.readyUnits.isEmpty() && this.readyUnits.get(placementId) != null) {
            return;
        }
        AdSpec adSpec = AdConfigHelper.getPById(placementId);
        if (adSpec == null) {
            Log2.log(logTag, "PId " + placementId + " match erro");
        } else if (!this.unitsByPlacement.containsKey(adSpec.getIdStr())) {
            Log2.log(logTag, "PId " + placementId + " match erro unit name : " + unit.getName());
        } else {
            // The check runs after this unit is marked failed. When all units have finished, the
            // first loaded unit is reported instead, and nothing is reported if none loaded.
            unit.markFailed();
            if (hasAvailableUnit(adSpec.getIdStr())) {
                notifyPlacementReady(context, adSpec.getIdStr());
            }
            Log2.log(logTag, "ad fail msg:" + errorMessage);
            Log2.log(logTag, "pld " + adSpec.getIdStr() + " failed ads name " + unit.getName() + " failed ads weight " + adSpec.getWeights() + " failed ads index " + unit.getIndex());
            unit.reportEvent(context, "fail", 1, adSpec.getIdStr(), 2);
            // The listener hears of the failure only when the failing unit's checkPlacement
            // accepts the placement, and receives the error message as the code.
            if (unit.checkPlacement(adSpec.getIdStr())) {
                notifyAdFail(placementId, errorMessage);
            }
        }
    }

    public void onAdFinished(Context context, String placementId, boolean completed) {
        // Finish events for unknown placements are dropped.
        AdSpec adSpec = AdConfigHelper.getPById(placementId);
        if (adSpec == null) {
            return;
        }
        Log2.log(logTag, "ad Placement:" + adSpec.getIdStr() + " finish");
        if (this.placementParams.containsKey(adSpec.getIdStr())) {
            // A stored parameter routes the finish through VideoService together with the listener
            // and completion flag, so onAdFinish is not called here.
            VideoService.getInstance().loadVideoAd(context, adSpec.getIdStr(), this.placementParams.get(adSpec.getIdStr()), this.listeners.get(adSpec.getIdStr()), completed);
        } else if (this.listeners.get(adSpec.getIdStr()) != null) {
            this.listeners.get(adSpec.getIdStr()).onAdFinish(adSpec.getIdStr(), completed);
        }
    }

    /**
     * Runs after the load delay and reports the placement ready if a unit of
     * the given request has loaded and no ready unit is known yet.
     */
    private static final class AdReadyRunnable implements Runnable {
        private Context context;
        private String placementId;
        /**
         * Holds the request id generated by load, compared against each unit's getRequestId.
         */
        private String unitName;

        AdReadyRunnable(Context context, String placementId, String unitName) {
            this.context = context;
            this.placementId = placementId;
            this.unitName = unitName;
        }

        @Override
        public void run() {
            // Exceptions are logged here rather than reaching the executor.
            try {
                // Another path may already have made the placement ready; reporting again would
                // repeat the ready reports.
                if (!VideoAdManager.getInstance().readyUnits.isEmpty()
                        && VideoAdManager.getInstance().readyUnits.get(placementId) != null) {
                    return;
                }
                if (VideoAdManager.getInstance().unitsByPlacement != null) {
                    List<AdInfo2> adInfos = VideoAdManager.getInstance().unitsByPlacement.get(placementId);
                    if (adInfos != null && !adInfos.isEmpty()) {
                        int size = adInfos.size();
                        for (int i = 0; i < size; i++) {
                            // Only units stamped with this runnable's request id count, so a
                            // runnable from an earlier load ignores units loaded by a newer
                            // request.
                            if (adInfos.get(i).isLoaded() && TextUtils.equals(unitName, adInfos.get(i).getRequestId())) {
                                VideoAdManager.getInstance().notifyPlacementReady(this.context, placementId);
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log2.logError("AdReadyRunnable error", e);
            }
        }
    }
}
