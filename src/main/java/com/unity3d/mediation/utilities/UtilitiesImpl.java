/*
 * Request ids are random UUIDs in their 36-character string form.
 */
package com.unity3d.mediation.utilities;

import java.util.UUID;

public class UtilitiesImpl implements Utilities
{
    @Override
    public String newRequestId()
    {
        return UUID.randomUUID().toString();
    }
}
