package com.unity3d.mediation.mediationadapter.ad;

import android.app.Activity;

/**
 * One ad of an ad network: loaded once, shown once.
 */
public interface IMediationAd<L extends IMediationAdLoadListener, S extends IMediationAdShowListener>
{
    /**
     * The typed listeners let each ad kind add its own callbacks, as rewarded ads do.
     */
    void load(L listener);

    void show(Activity activity, S listener);

    String getAdSourceInstance();
}
