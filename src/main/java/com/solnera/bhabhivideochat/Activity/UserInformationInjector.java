/*
 * Contract the activity component fulfils to inject a UserInformationActivity.
 */
package com.solnera.bhabhivideochat.Activity;

public interface UserInformationInjector {
    void injectUserInformation(UserInformationActivity userInformationActivity);
}
