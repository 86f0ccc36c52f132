/*
 * Contract the activity component fulfils to inject a MainPlayerActivity.
 */
package com.solnera.bhabhivideochat.Activity;

public interface MainPlayerInjector {
    void injectMainPlayer(MainPlayerActivity mainPlayerActivity);
}
