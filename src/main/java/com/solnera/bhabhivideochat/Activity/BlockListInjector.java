/*
 * Contract the activity component fulfils to inject an ActivityBlockList.
 */
package com.solnera.bhabhivideochat.Activity;

public interface BlockListInjector {
    void injectBlockList(ActivityBlockList activityBlockList);
}
