/*
 * Bottom sheet that lists the given sources as tappable rows, each with a round colour swatch,
 * sorted by localized label. The constructor sets the title and close button, copies the list into
 * an array and sorts it with SourceComparator through compareSources. It then inflates one
 * rule_set_item row per source into the bottomSheet container. Tapping a row dismisses the sheet
 * and then reports that source to SourceSelectedCallback.
 */
package app.dialog;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.valrira.R;
import com.xf.valrira.moteur.source.SourceEnum;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import java.util.List;
import java.util.Locale;

import com.xf.valrira.activity.ValriraBaseActivity;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SourceSelectDialog extends BottomSheetDialog {

    private final ValriraBaseActivity activity;
    private final List sources;

    public SourceSelectDialog(
            ValriraBaseActivity activity,
            List sources,
            SourceSelectedCallback sourceSelectedCallback) {
        super(activity, R.style.ValriraMatchDialogTheme);

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(sources, "sources");
        Intrinsics.checkNotNullParameter(sourceSelectedCallback, "sourceSelectedCallback");

        this.activity = activity;
        this.sources = sources;

        setContentView(R.layout.source_select_dialog);

        // Title
        View view = findViewById(R.id.title);
        Intrinsics.checkNotNull(view);
        TextView titleTextView = (TextView) view;
        String title = getActivity().getString(R.string.sea_selectRuleSet);
        // Locale.ROOT keeps the upper-casing the same whatever the device language.
        titleTextView.setText(title.toUpperCase(Locale.ROOT));

        // Close button
        View closeButtonViw = findViewById(R.id.closeButton);
        Intrinsics.checkNotNull(closeButtonViw);
        PulseTextView closeButton = (PulseTextView) closeButtonViw;
        closeButton.setVisibility(0);
        closeButton.setOnPulseClickListener(getActivity(), () -> dismissOnClick(this));

        // Source layout
        View view2 = findViewById(R.id.bottomSheet);
        Intrinsics.checkNotNull(view2);
        LinearLayout sourceLayout = (LinearLayout) view2;

        // Sort the sources by name
        Function2 comparator = new SourceComparator();

        // Sorting works on this array copy, so the caller's list keeps its order. Every element
        // must be a SourceEnum, or toArray throws ArrayStoreException.
        SourceEnum[] sourcesArray = (SourceEnum[]) sources.toArray(new SourceEnum[0]);
        // compareSources unwraps the Integer that SourceComparator returns, so the array is sorted
        // by label.
        ArraysKt.sortWith(sourcesArray, (o, o1) -> compareSources(comparator, o, o1));

        // An empty list gives a sheet with only the title and close button.
        for (SourceEnum source : sourcesArray) {
            View item = createSourceItem(source, itemView -> onSourceClicked(this, sourceSelectedCallback, source, itemView));
            sourceLayout.addView(item);
        }
    }

    private static final void dismissOnClick(SourceSelectDialog this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Bridges the Function2 result to an int comparison by unboxing its Integer.
     */
    private static final int compareSources(final Function2 function, Object o1, Object o2) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Integer) function.invoke(o1, o2);
    }

    /**
     * Inner class, so it can reach the owning dialog's activity to resolve labels.
     */
    private final class SourceComparator extends Lambda implements Function2 {
        SourceComparator() {
            super(2);
        }

        public final Integer invoke(SourceEnum o1, SourceEnum o2) {
            Intrinsics.checkNotNullParameter(o1, "o1");
            Intrinsics.checkNotNullParameter(o2, "o2");

            String label1 = SourceSelectDialog.this.getActivity().getString(o1.getLabelId());
            String label2 = SourceSelectDialog.this.getActivity().getString(o2.getLabelId());

            // String.compareTo compares UTF-16 code units and is case-sensitive, so "Zeta" sorts
            // before "alpha".
            return label1.compareTo(label2);
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            return invoke((SourceEnum) o1, (SourceEnum) o2);
        }
    }

    private final View createSourceItem(final SourceEnum source, View.OnClickListener listener) {
        // With no parent, the row root's layout_ attributes are dropped, and addView in the
        // constructor gives it the container's default params.
        View item = getLayoutInflater().inflate(R.layout.rule_set_item, null, false);

        TextView color = (TextView) item.findViewById(R.id.color);
        // The round drawable gives the swatch its shape; the tint on the next line colours it with
        // the source's colour.
        color.setBackground(androidx.core.content.ContextCompat.getDrawable(this.activity, R.drawable.round));
        color.setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this.activity, source.getColorId())));

        ((TextView) item.findViewById(R.id.description)).setText(this.activity.getString(source.getLabelId()));

        // The listener goes on the whole row, so a tap anywhere in it selects the source.
        item.setOnClickListener(listener);

        Intrinsics.checkNotNullExpressionValue(item, "item");

        return item;
    }

    private static final void onSourceClicked(SourceSelectDialog this$0, SourceSelectedCallback sourceSelectedCallback, SourceEnum source, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(sourceSelectedCallback, "$sourceSelectedCallback");
        Intrinsics.checkNotNullParameter(source, "$source");

        // The sheet is dismissed before the callback runs.
        this$0.dismiss();
        sourceSelectedCallback.onSourceSelected(source);
    }

    public interface SourceSelectedCallback {
        void onSourceSelected(SourceEnum source);
    }

    public final ValriraBaseActivity getActivity() {
        return this.activity;
    }
}
