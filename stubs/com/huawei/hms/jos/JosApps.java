/* Stand-in for Huawei's JosApps (not served here). */
package com.huawei.hms.jos;

import android.content.Context;

public class JosApps {

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
