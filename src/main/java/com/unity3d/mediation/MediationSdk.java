/*
 * Contract for starting the SDK, queuing initialization listeners, and reading its state and
 * identifiers.
 */
package com.unity3d.mediation;

public interface MediationSdk
{
    void initialize(InitializationConfiguration configuration);
    void addListener(IInitializationListener listener);
    InitializationState getState();
    String getInstallationId();
    String getSdkId();
}
