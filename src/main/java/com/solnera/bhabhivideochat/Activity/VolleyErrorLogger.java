package com.solnera.bhabhivideochat.Activity;

import android.util.Log;

public final class VolleyErrorLogger implements com.android.volley.q.a {
    public static final VolleyErrorLogger INSTANCE = new VolleyErrorLogger();

    @Override
    public final void a(com.android.volley.v error) {
        // The value is read but unused; the read triggers loading UserInformationActivity's static
        // state.
        int i = UserInformationActivity.INITIAL_VALUE;
        StringBuilder builder = com.android.tools.r8.a.z("ERROR Volley ");
        String localizedMessage = error.getLocalizedMessage();
        // The message may be null; the log line then ends with the text "null".
        Log.d("DEEP", builder.append(localizedMessage == null ? null : localizedMessage).toString());
    }
}
