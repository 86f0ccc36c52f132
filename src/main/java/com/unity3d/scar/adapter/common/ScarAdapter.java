package com.unity3d.scar.adapter.common;

/**
 * A SCAR ad adapter (implemented by ScarAdapterBase).
 */
public interface ScarAdapter {
}
