/* Stand-in for Huawei Ads' AdProvider (not served here). */
package com.huawei.hms.ads.consent.bean;

public class AdProvider {
}
