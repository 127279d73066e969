// Stand-in for the Umeng online config SDK's OnlineConfigAgent: fetches nothing; the parameters
// are read from the app's local store, where nothing is set unless placed there.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final String PREFS = "onlineconfig";

    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    /**
     * Would ask the server for new parameters; there is no server, so the stored ones stay.
     */
    public void updateOnlineConfig(Context context) {
    }

    /**
     * Returns the stored parameter, or "" when it is not set.
     */
    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
