// Stand-in for the ad-mediation SDK's parsed campaign answer (com.pelderix.ads.CampaignConfig):
// the campaigns of one /cl answer, as CampaignCache.parseCampaignList fills it.
package com.pelderix.ads;

import java.util.LinkedList;

public class CampaignConfig {
    private LinkedList<AdInfo3> campaigns = new LinkedList<>();
    private int placementConfAllowSkipSeconds;

    public LinkedList<AdInfo3> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(LinkedList<AdInfo3> campaigns) {
        this.campaigns = campaigns;
    }

    public void setPlacementConfAllowSkipSeconds(int seconds) {
        this.placementConfAllowSkipSeconds = seconds;
    }
}
