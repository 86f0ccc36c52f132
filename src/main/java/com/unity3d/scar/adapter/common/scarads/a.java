package com.unity3d.scar.adapter.common.scarads;

/**
 * A SCAR ad, as j keeps them by placement.
 */
public class a {
}
