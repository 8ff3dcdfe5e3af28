// Stand-in for the drama content SDK's loading view: a plain progress spinner.
package com.bytedance.sdk.djx.core.business.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class DJXDoubleColorBallAnimationView extends ProgressBar {
    public DJXDoubleColorBallAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
