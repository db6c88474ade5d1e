package layout;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import step.StepData;

/**
 * Row that runs a step listener when it is tapped.
 */
public class BaseLayout extends LinearLayout {
    public BaseLayout(Context context) {
        super(context);
    }

    public final void attachStepListener(Activity activity, StepData.StepListener listener) {
        setOnClickListener(v -> listener.onStep());
    }
}
