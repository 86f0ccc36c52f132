package com.unity3d.scar.adapter.common;

/**
 * The callback a SCAR adapter reports to.
 */
public interface ScarAdapterCallback {
}
