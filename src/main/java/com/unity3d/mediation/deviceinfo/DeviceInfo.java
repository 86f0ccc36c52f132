/*
 * Reports the SDK's version string and the hosting app's version.
 */
package com.unity3d.mediation.deviceinfo;

public interface DeviceInfo
{
    String getSdkVersion();

    String getAppVersion();
}
