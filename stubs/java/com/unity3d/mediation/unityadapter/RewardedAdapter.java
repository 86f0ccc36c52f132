// Stand-in for the Unity Ads mediation adapter (see InitializationAdapter): its rewarded ads, which
// reward one coin when the user closes them.
package com.unity3d.mediation.unityadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.IReward;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

public class RewardedAdapter implements IMediationRewardedAdapter {
    @Override
    public IMediationRewardedAd createAd(Context context, MediationAdapterConfiguration configuration) {
        return new Ad(configuration);
    }

    static final class Ad extends StubAd implements IMediationRewardedAd, IReward {
        Ad(MediationAdapterConfiguration configuration) {
            super(configuration);
        }

        @Override
        public void load(IMediationRewardedLoadListener listener) {
            loadWith(listener);
        }

        @Override
        public void show(Activity activity, IMediationRewardedShowListener listener) {
            showWith(activity, listener, () -> listener.onUserRewarded(this));
        }

        @Override
        public String getType() {
            return "coin";
        }

        @Override
        public String getAmount() {
            return "1";
        }
    }
}
