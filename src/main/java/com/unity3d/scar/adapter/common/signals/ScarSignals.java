package com.unity3d.scar.adapter.common.signals;

/**
 * The SCAR signals ScarAdapterBase holds.
 */
public class ScarSignals {
}
