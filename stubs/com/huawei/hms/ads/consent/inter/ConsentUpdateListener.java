/* Stand-in for Huawei Ads' ConsentUpdateListener (not served here). */
package com.huawei.hms.ads.consent.inter;

import com.huawei.hms.ads.consent.bean.AdProvider;

import java.util.List;

public interface ConsentUpdateListener {

    void onSuccess(List<AdProvider> adProviders);

    void onFail(String description);
}
