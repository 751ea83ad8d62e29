/* Stand-in for Huawei Ads' Consent (not served here): no consent service, so an update fails. */
package com.huawei.hms.ads.consent.inter;

import android.content.Context;

public class Consent {

    public static Consent getInstance(Context context) {
        return new Consent();
    }

    public void requestConsentUpdate(ConsentUpdateListener listener) {
        listener.onFail("No consent service on this host");
    }
}
