/* Stand-in for Huawei Ads' RequestOptions (not served here): no ad service. */
package com.huawei.hms.ads;

public class RequestOptions {

    public Builder toBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setNonPersonalizedAd(Integer nonPersonalizedAd) {
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions();
        }
    }
}
