/*
 * The live call's activity component must implement this, since CallLiveActivity casts to it.
 */
package com.solnera.bhabhivideochat.livevideocall.activity;

public interface CallLiveInjector {
    void injectCallLive(CallLiveActivity callLiveActivity);
}
