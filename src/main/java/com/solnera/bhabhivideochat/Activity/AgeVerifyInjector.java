/*
 * Contract the activity component fulfils to inject an AgeVerifyActivity.
 */
package com.solnera.bhabhivideochat.Activity;

public interface AgeVerifyInjector {
    void injectAgeVerify(AgeVerifyActivity ageVerifyActivity);
}
