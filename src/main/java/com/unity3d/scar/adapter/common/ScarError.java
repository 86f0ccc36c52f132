package com.unity3d.scar.adapter.common;

/**
 * A SCAR error: its category, code, description, domain and arguments.
 */
public interface ScarError {
    /**
     * ScarErrorImpl always returns -1 here and null from getDomain.
     */
    int getCode();

    String getDescription();

    String getDomain();

    Object[] getErrorArguments();

    Enum<?> getErrorCategory();
}
