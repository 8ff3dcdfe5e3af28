// Stand-in for the ad SDK's creatives: a solid block with the word "Ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class AdViews {
    static TextView block(Context context, int heightPx) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(heightPx);
        return view;
    }

    /** The video ads' screen: a full-window "Ad" block over the activity. */
    static android.app.Dialog fullScreen(android.app.Activity activity) {
        android.app.Dialog dialog = new android.app.Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(block(activity, 0));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
