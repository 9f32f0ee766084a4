// Stand-in for the ad-mediation SDK's host keys (com.pelderix.ads.ConfigKeys): which of the ad
// server's hosts a request goes to. The hosts come only from the server's configuration.
package com.pelderix.ads;

public enum ConfigKeys {
    sdk,
    tk
}
