package app.magnifier;

import android.view.View;
import android.widget.Magnifier;

import androidx.annotation.RequiresApi;

/**
 * Starts the builder of a magnifier over a view (API 29 and above).
 */
@RequiresApi(29)
public final class MagnifierBuilderFactory {
    private MagnifierBuilderFactory() {
    }

    public static Magnifier.Builder create(View view) {
        return new Magnifier.Builder(view);
    }
}
