// Stand-in for the ad-mediation SDK's server task runner (com.pelderix.ads.TaskHelper): the tasks
// come from the ad server, which can't be had, so there are none to dispatch.
package com.pelderix.ads;

import android.content.Context;

public class TaskHelper {

    private static final TaskHelper INSTANCE = new TaskHelper();

    public static TaskHelper getInstance() {
        return INSTANCE;
    }

    public void dispatch(Context context, SessionState config) {
    }
}
