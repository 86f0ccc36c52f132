package com.unity3d.scar.adapter.common;

/**
 * A SCAR ad adapter (implemented by j).
 */
public interface e {
}
