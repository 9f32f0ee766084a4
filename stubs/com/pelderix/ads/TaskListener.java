// Stand-in for the ad-mediation SDK's task callback (com.pelderix.ads.TaskListener), which
// TrackingHelper takes and never calls.
package com.pelderix.ads;

public interface TaskListener {
}
