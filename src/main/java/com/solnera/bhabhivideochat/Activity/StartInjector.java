/*
 * Contract the activity component fulfils to inject a StartActivity.
 */
package com.solnera.bhabhivideochat.Activity;

public interface StartInjector {
    void injectStartActivity(StartActivity startActivity);
}
