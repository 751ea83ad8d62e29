/*
 * Receives the result of an ad-consent update request. On success it appends the reported
 * providers to the caller's list, which it shares rather than copies. On failure it only logs a
 * warning.
 */
package app.phrasebook.core;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.inter.ConsentUpdateListener;

import java.util.List;

/** Ad consent: success fills the list with the providers; failure is logged. */
public class ConsentCallback implements ConsentUpdateListener {

    private final List<AdProvider> adProviders;

    /**
     * The context is neither stored nor used.
     */
    public ConsentCallback(Context context, List<AdProvider> adProviders) {
        this.adProviders = adProviders;
    }

    @Override
    public void onSuccess(List<AdProvider> providers) {
        // Appends and does not clear, so a second success adds the providers again.
        adProviders.addAll(providers);
    }

    @Override
    public void onFail(String description) {
        Log.w("ConsentCallback", description);
    }
}
