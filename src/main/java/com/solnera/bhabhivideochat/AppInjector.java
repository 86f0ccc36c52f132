/*
 * Contract by which the application component injects the application object.
 */
package com.solnera.bhabhivideochat;

public interface AppInjector {
    void inject(ApplicationBase applicationBase);
}
