// Stand-in helper shared by the ad-network stand-ins of stubs/ (AdMob, Unity Ads): a plain
// full-screen ad, one solid panel with the word "Ad" and a Close button. No real network is asked.
package stubs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PlainAd {
    private PlainAd() {
    }

    /** Runs the callback on the main thread after the current message, as a network reply would. */
    public static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Shows the ad; onClosed runs when the user closes it. */
    public static Dialog show(Activity activity, String label, Runnable onClosed) {
        return show(activity, label, null, onClosed);
    }

    /** Shows the ad; onClicked (when given) runs when the user taps the ad, onClosed when it closes. */
    public static Dialog show(Activity activity, String label, Runnable onClicked, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.rgb(0x30, 0x3F, 0x9F));
        TextView text = new TextView(activity);
        text.setText("Ad: " + label);
        text.setTextColor(Color.WHITE);
        if (onClicked != null) {
            text.setOnClickListener(v -> onClicked.run());
        }
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        panel.addView(text);
        panel.addView(close);
        dialog.setContentView(panel);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        return dialog;
    }
}
