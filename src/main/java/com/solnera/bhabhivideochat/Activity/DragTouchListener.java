/*
 * Lets the user drag any view it is attached to by moving the view to follow the finger's screen
 * position.
 */
package com.solnera.bhabhivideochat.Activity;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance can serve every view.
     */
    public static final DragTouchListener INSTANCE = new DragTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // a move keeps the view centred under the finger
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Integer halving: a view 200 wide touched at raw x 500 is placed at x 400, and a
            // height of 101 is halved to 50.
            view.setY(motionEvent.getRawY() - view.getHeight() / 2);
            view.setX(motionEvent.getRawX() - view.getWidth() / 2);
        }
        // Consuming every event, including the initial down, keeps the later move events coming to
        // this listener.
        return true;
    }
}
