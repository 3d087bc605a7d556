/*
 * Stand-in for MobSDK (Mob), which no reachable registry serves: getContext answers the running
 * application, which the real SDK also finds without being handed it.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
