/*
 * Wraps one ad network's initialization adapter with its context, init parameters and
 * initialization state, and fetches header bidding tokens under a time limit.
 * fetchHeaderBiddingToken schedules a Timer and then asks the adapter for a token. The timer task
 * and the fetch listener share one AtomicBoolean, and whichever flips it from false to true first
 * delivers the single result to the caller's listener and cancels the timer. A token or error that
 * arrives after the timeout is dropped, and a timeout that fires after delivery does nothing.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps an ad network's initialization adapter together with its initialization state.
 */
public class MediationAdapterWrapper implements AdapterWrapper {
    public final AdNetwork adNetwork;
    public final IMediationInitializationAdapter initializationAdapter;
    public final ContextHolder contextHolder;
    /**
     * Starts as an empty HashMap. getInitParameters returns this same map, so callers that change
     * it change the wrapper's parameters.
     */
    public Map<String, String> initParameters;
    /**
     * Starts UNINITIALIZED. getState reads it through the AtomicReference, so readers on other
     * threads see the latest value set.
     */
    public AtomicReference<AdapterState> state;

    public MediationAdapterWrapper(ContextHolder contextHolder, IMediationInitializationAdapter adapter, AdNetwork adNetwork) {
        this.contextHolder = contextHolder;
        this.initializationAdapter = adapter;
        this.adNetwork = adNetwork;
        this.initParameters = new HashMap<>();
        this.state = new AtomicReference<>(AdapterState.UNINITIALIZED);
    }

    @Override
    public Enums.AdNetworkName getAdNetworkName() {
        return adNetwork.asInitializationAdNetworkEnum();
    }

    @Override
    public AdapterState getState() {
        return state.get();
    }

    @Override
    public Map<String, String> getInitParameters() {
        return initParameters;
    }

    @Override
    public void fetchHeaderBiddingToken(IHeaderBiddingTokenFetchListener listener, long tokenTimeoutMillis) {
        AtomicBoolean timedOut = new AtomicBoolean(false);
        // Each fetch gets its own Timer and so its own background thread, which ends when the
        // winning side cancels it.
        Timer timer = new Timer();

        //Get the token or timeout
        timer.schedule(new TokenTimeoutTask(timedOut, listener, tokenTimeoutMillis, timer), tokenTimeoutMillis);
        // The timeout is scheduled before the adapter is called. If the adapter answered
        // synchronously first, the timer would already be cancelled, and Timer.schedule on a
        // cancelled timer throws IllegalStateException.
        initializationAdapter.getHeaderBiddingToken(contextHolder.context, new TokenFetchListener(timedOut, listener, timer));
    }

    public static class TokenTimeoutTask extends TimerTask {
        public final AtomicBoolean timedOut;
        public final IHeaderBiddingTokenFetchListener listener;
        public final long timeoutMillis;
        public final Timer timer;

        public TokenTimeoutTask(AtomicBoolean timedOut, IHeaderBiddingTokenFetchListener listener, long timeoutMillis, Timer timer) {
            this.timedOut = timedOut;
            this.listener = listener;
            this.timeoutMillis = timeoutMillis;
            this.timer = timer;
        }

        @Override
        public void run() {
            // Example: with a 500 ms limit and a token that arrives at 600 ms, this task wins the
            // flag, reports AD_NETWORK_TIMED_OUT, and the late token is dropped by
            // TokenFetchListener.
            if(timedOut.compareAndSet(false, true)) {
                listener.onHeaderBiddingTokenFailed(HeaderBiddingTokenError.AD_NETWORK_TIMED_OUT, "Failed to retrieve token in " + timeoutMillis + " ms.");
                // Cancelling from inside the task lets the Timer thread finish once this run
                // returns.
                timer.cancel();
            }
        }
    }

    public static class TokenFetchListener implements IHeaderBiddingTokenFetchListener {
        public final AtomicBoolean timedOut;
        public final IHeaderBiddingTokenFetchListener listener;
        public final Timer timer;
        
        public TokenFetchListener(AtomicBoolean timedOut, IHeaderBiddingTokenFetchListener listener, Timer timer) {
            this.timedOut = timedOut;
            this.listener = listener;
            this.timer = timer;
        }

        @Override
        public void onHeaderBiddingTokenFailed(HeaderBiddingTokenError error, String message) {
            // The flag lets only the first of timeout, failure or success reach the caller, so the
            // caller's listener is called at most once per fetch.
            if(timedOut.compareAndSet(false, true)) {
                listener.onHeaderBiddingTokenFailed(error, message);
                // Whichever side wins the race cancels the timer, so its thread ends.
                timer.cancel();
            }
        }

        @Override
        public void onHeaderBiddingTokenReceived(String token) {
            // Same guard as for failure: a token that arrives after the timeout fired is ignored.
            if(timedOut.compareAndSet(false, true)) {
                listener.onHeaderBiddingTokenReceived(token);
                timer.cancel();
            }
        }
    }
}
