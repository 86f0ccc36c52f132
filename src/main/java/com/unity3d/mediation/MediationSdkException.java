/*
 * A checked exception that carries only a message, with no cause.
 */
package com.unity3d.mediation;

public class MediationSdkException extends Exception
{
    public MediationSdkException(String message)
    {
        super(message);
    }
}
