/*
 * Marker type joining the application injector with the entry point for building retained
 * components.
 */
package com.solnera.bhabhivideochat;

public abstract class ApplicationComponentBase implements AppInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
