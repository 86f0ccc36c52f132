package com.unity3d.scar.adapter.common.signals;

/**
 * The SCAR signals j holds.
 */
public class a {
}
