// Stand-in for the ad-mediation SDK's click report step (com.pelderix.ads.ReportUrl), which
// ReportRecord lists; nothing fills one.
package com.pelderix.ads;

public class ReportUrl {
}
