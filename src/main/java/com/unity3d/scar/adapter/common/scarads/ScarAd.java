package com.unity3d.scar.adapter.common.scarads;

/**
 * A SCAR ad, as ScarAdapterBase keeps them by placement.
 */
public class ScarAd {
}
