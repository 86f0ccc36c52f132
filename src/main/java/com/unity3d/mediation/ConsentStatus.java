/*
 * DataPrivacy reads these by name with valueOf, so stored names must match them exactly.
 */
package com.unity3d.mediation;

public enum ConsentStatus
{
    NOT_DETERMINED,
    GRANTED,
    DENIED
}
