// Stand-in for the ad-mediation SDK's placement configuration (com.pelderix.ads.AdSpec), which
// comes only from the ad server's answer (not to be had). Getters only: nothing here builds one.
package com.pelderix.ads;

import java.util.Collections;
import java.util.Map;

public class AdSpec {
    private String id;
    /** 1 native, 2 video, 3 interactive, 4 interstitial. */
    private int type;
    private int adMark;
    /** The creatives by network id. */
    private Map<String, AdCreative> placements = Collections.emptyMap();
    /** The weight of the SDK's own ad. */
    private int weights;
    private int maxImpr;
    private int imprInterval;
    private boolean danmaku;

    public String getIdStr() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String getPlacementId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getAdMark() {
        return adMark;
    }

    public Map<String, AdCreative> getPlacements() {
        return placements;
    }

    public int getWeights() {
        return weights;
    }

    public int getMaxImpr() {
        return maxImpr;
    }

    public int getImprInterval() {
        return imprInterval;
    }

    public boolean isAdmuing() {
        return danmaku;
    }

    public boolean isDanmakuEnabled() {
        return danmaku;
    }
}
