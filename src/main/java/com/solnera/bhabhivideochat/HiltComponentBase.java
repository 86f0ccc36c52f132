/*
 * Marker type for the retained-scope component: it provides the retained lifecycle and the builder
 * for activity components.
 */
package com.solnera.bhabhivideochat;

public abstract class HiltComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
