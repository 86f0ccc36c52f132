package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;

import java.util.Map;

/**
 * The parameters an adapter gets from the instantiation service, with the user's consent.
 */
public class MediationAdapterConfiguration
{
    public final Map<String, String> parameters;
    public final Map<DataPrivacyLaw, ConsentStatus> consentStatuses;

    /**
     * Both maps are stored as given, so later changes to them show through here.
     */
    public MediationAdapterConfiguration(Map<String, String> parameters, Map<DataPrivacyLaw, ConsentStatus> consentStatuses)
    {
        this.parameters = parameters;
        this.consentStatuses = consentStatuses;
    }
}
