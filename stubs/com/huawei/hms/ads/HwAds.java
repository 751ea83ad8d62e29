/* Stand-in for Huawei Ads' HwAds (not served here): no ad service. */
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {

    public static void init(Context context) {
    }

    public static RequestOptions getRequestOptions() {
        return new RequestOptions();
    }

    public static void setRequestOptions(RequestOptions options) {
    }
}
