package com.unity3d.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.EnumMap;
import java.util.Map;

/**
 * The user's consent under each data-privacy law, kept in the SDK's data-privacy preferences under
 * the law's name; a law with nothing stored is NOT_DETERMINED.
 */
public final class DataPrivacy
{
    /**
     * Renaming this file drops stored consent: every law would then read NOT_DETERMINED.
     */
    public static final String PREFERENCES = "unity_mediation_data+privacy";

    private DataPrivacy()
    {
    }

    public static Map<DataPrivacyLaw, ConsentStatus> getConsentStatuses(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // EnumMap iterates in declaration order.
        Map<DataPrivacyLaw, ConsentStatus> statuses = new EnumMap<>(DataPrivacyLaw.class);
        for (DataPrivacyLaw law : DataPrivacyLaw.values())
        {
            // valueOf is case-sensitive and throws IllegalArgumentException for a stored string
            // that is not a ConsentStatus name, such as "granted".
            statuses.put(law, ConsentStatus.valueOf(preferences.getString(law.name(), ConsentStatus.NOT_DETERMINED.name())));
        }
        return statuses;
    }
}
