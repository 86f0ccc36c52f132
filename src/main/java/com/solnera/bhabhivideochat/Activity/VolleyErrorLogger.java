/*
 * Writes a failed Volley request's message to the debug log under the tag "DEEP".
 */
package com.solnera.bhabhivideochat.Activity;

import android.util.Log;

public final class VolleyErrorLogger implements com.android.volley.Response.ErrorListener {
    /**
     * Holds no state, so one shared instance can serve every request.
     */
    public static final VolleyErrorLogger INSTANCE = new VolleyErrorLogger();

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        StringBuilder builder = new StringBuilder("ERROR Volley ");
        String localizedMessage = error.getLocalizedMessage();
        // A null message is appended as the text "null", giving "ERROR Volley null".
        Log.d("DEEP", builder.append(localizedMessage).toString());
    }
}
