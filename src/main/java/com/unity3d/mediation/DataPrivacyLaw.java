/*
 * DataPrivacy keeps one consent per constant, keyed by the constant's name.
 */
package com.unity3d.mediation;

public enum DataPrivacyLaw
{
    GDPR,
    CCPA,
    PIPL
}
