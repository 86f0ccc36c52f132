/*
 * Answers version queries from a constant and from the package manager.
 */
package com.unity3d.mediation.deviceinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The SDK's version and the hosting app's version name.
 */
public class DeviceInfoImpl implements DeviceInfo
{
    public static final String SDK_VERSION = "0.2.0";
    public final Context context;

    public DeviceInfoImpl(Context context)
    {
        this.context = context;
    }

    @Override
    public String getSdkVersion()
    {
        return SDK_VERSION;
    }

    @Override
    public String getAppVersion()
    {
        try
        {
            // Flag 0 asks for no extra package details. A null versionName, which an app may leave
            // undeclared, becomes an empty string.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A missing package also yields an empty string, so callers never receive null.
            return "";
        }
    }
}
