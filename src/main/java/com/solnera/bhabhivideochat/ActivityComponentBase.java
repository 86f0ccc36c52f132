/*
 * Gathers every activity injector contract, the view-model entry point and the component markers
 * into the one type that ActivityComponent implements, so a single component object can be cast to
 * whichever injector a listener needs.
 */
package com.solnera.bhabhivideochat;

import com.solnera.bhabhivideochat.Activity.AgeVerifyInjector;
import com.solnera.bhabhivideochat.Activity.BlockListInjector;
import com.solnera.bhabhivideochat.Activity.MainPlayerInjector;
import com.solnera.bhabhivideochat.Activity.StartInjector;
import com.solnera.bhabhivideochat.Activity.UserInformationInjector;
import com.solnera.bhabhivideochat.livevideocall.activity.CallLiveInjector;

public abstract class ActivityComponentBase implements BlockListInjector, AgeVerifyInjector, MainPlayerInjector, StartInjector, UserInformationInjector, CallLiveInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
}
