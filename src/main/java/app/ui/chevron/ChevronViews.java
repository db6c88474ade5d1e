/*
 * Builds TextChevron views ready to add to a layout. The start, end and open chevrons carry a
 * tinted icon; the filter, source and tag chevrons carry a text label, and source and tag chevrons
 * also take their fill color from the item. Every factory method follows the same order: size,
 * colors, height and font, then connectors, then content padding, then an optional step listener,
 * then build. The order matters because applyConnectors reads the fill color to choose the path
 * style, and build reads every other setting once. Every method sets a fill color and never a
 * stroke color, so build's both-colors check passes.
 */
package app.ui.chevron;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.filter.FilterEnum;
import com.xf.valrira.moteur.source.SourceEnum;

import step.StepData;

import data.ItemTag;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChevronViews {

    public static final Factory factory = new Factory(null);

    /**
     * Stateless holder of the factory methods, reached through the static factory field.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Icon-only chevron whose text stays at its default empty string; returns the already
         * built view.
         */
        public final View createStartChevron(ValriraBaseActivity activity, StepData.StepListener stepListener, ChevronBase.StartMode start, ChevronBase.EndMode end) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(start, "start");
            Intrinsics.checkNotNullParameter(end, "end");
            // A missing drawable makes checkNotNull throw here instead of failing later inside the
            // view.
            Drawable iconLeft = ContextCompat.getDrawable(activity, 2131165444);
            Intrinsics.checkNotNull(iconLeft);
            // Tinted with the same color resource the path text uses, so the icon and text match.
            iconLeft.setTint(ContextCompat.getColor(activity, 2131034998));
            TextChevron textChevron = new TextChevron(activity);
            textChevron.setIconLeft(iconLeft);
            // getDimension returns pixels; the int cast truncates, and TextChevron later applies
            // the value as a pixel size.
            textChevron.setTextSize((int) activity.getResources().getDimension(2131100471));
            // Must precede applyConnectors, because the fill color decides the FILL style that the
            // connector drawables are made from.
            textChevron.setPathFillColor(ContextCompat.getColor(activity, 2131034935));
            textChevron.setPathTextColor(ContextCompat.getColor(activity, 2131034998));
            textChevron.setPathHeight((int) activity.getResources().getDimension(2131100483));
            textChevron.setTextFont(ResourcesCompat.getFont(activity, ValriraApplication.getDefaultIconRes()));
            textChevron.applyConnectors(start, end);
            // The content paddings are read when build creates the text view, so they must be set
            // before build.
            textChevron.setContentPadEnd(15);
            textChevron.setContentPadStart(15);
            // The listener is optional; without one, the chevron is built unattached.
            if (stepListener != null) {
                textChevron.attachStepListener(activity, stepListener);
            }
            textChevron.build();
            return textChevron;
        }

        /**
         * Same setup as createStartChevron with a different icon resource, which is also passed
         * through setIconLeft.
         */
        public final View createEndChevron(ValriraBaseActivity activity, StepData.StepListener stepListener, ChevronBase.StartMode start, ChevronBase.EndMode end) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(start, "start");
            Intrinsics.checkNotNullParameter(end, "end");
            Drawable iconRight = ContextCompat.getDrawable(activity, 2131165397);
            Intrinsics.checkNotNull(iconRight);
            iconRight.setTint(ContextCompat.getColor(activity, 2131034998));
            TextChevron textChevron = new TextChevron(activity);
            textChevron.setIconLeft(iconRight);
            textChevron.setTextSize((int) activity.getResources().getDimension(2131100471));
            textChevron.setPathFillColor(ContextCompat.getColor(activity, 2131034935));
            textChevron.setPathTextColor(ContextCompat.getColor(activity, 2131034998));
            textChevron.setPathHeight((int) activity.getResources().getDimension(2131100483));
            textChevron.setTextFont(ResourcesCompat.getFont(activity, ValriraApplication.getDefaultIconRes()));
            textChevron.applyConnectors(start, end);
            textChevron.setContentPadEnd(15);
            textChevron.setContentPadStart(15);
            if (stepListener != null) {
                textChevron.attachStepListener(activity, stepListener);
            }
            textChevron.build();
            return textChevron;
        }

        /**
         * Same setup as the other icon chevrons, using its own icon resource.
         */
        public final View createOpenChevron(ValriraBaseActivity activity, StepData.StepListener listener, ChevronBase.StartMode start, ChevronBase.EndMode end) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(start, "start");
            Intrinsics.checkNotNullParameter(end, "end");
            Drawable openIcon = ContextCompat.getDrawable(activity, 2131165412);
            Intrinsics.checkNotNull(openIcon);
            openIcon.setTint(ContextCompat.getColor(activity, 2131034998));
            TextChevron textChevron = new TextChevron(activity);
            textChevron.setIconLeft(openIcon);
            textChevron.setTextSize((int) activity.getResources().getDimension(2131100471));
            textChevron.setPathFillColor(ContextCompat.getColor(activity, 2131034935));
            textChevron.setPathTextColor(ContextCompat.getColor(activity, 2131034998));
            textChevron.setPathHeight((int) activity.getResources().getDimension(2131100483));
            textChevron.setTextFont(ResourcesCompat.getFont(activity, ValriraApplication.getDefaultIconRes()));
            textChevron.applyConnectors(start, end);
            textChevron.setContentPadEnd(15);
            textChevron.setContentPadStart(15);
            if (listener != null) {
                textChevron.attachStepListener(activity, listener);
            }
            textChevron.build();
            return textChevron;
        }

        /**
         * Label chevron whose text and fill color come from the filter and a fixed color resource;
         * the start padding is 20 instead of 15.
         */
        public final View createFilterChevron(ValriraBaseActivity activity, FilterEnum filter, StepData.StepListener listener, ChevronBase.StartMode start, ChevronBase.EndMode end) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(filter, "filter");
            Intrinsics.checkNotNullParameter(start, "start");
            Intrinsics.checkNotNullParameter(end, "end");
            TextChevron textChevron = new TextChevron(activity);
            // filter.getId(activity) supplies the label string directly.
            textChevron.setText(filter.getId(activity));
            textChevron.setTextSize((int) activity.getResources().getDimension(2131100471));
            textChevron.setPathFillColor(ContextCompat.getColor(activity, 2131034251));
            textChevron.setPathTextColor(ContextCompat.getColor(activity, 2131034998));
            textChevron.setPathHeight((int) activity.getResources().getDimension(2131100483));
            textChevron.setTextFont(ResourcesCompat.getFont(activity, ValriraApplication.getDefaultIconRes()));
            textChevron.applyConnectors(start, end);
            textChevron.setContentPadEnd(15);
            textChevron.setContentPadStart(20);
            if (listener != null) {
                textChevron.attachStepListener(activity, listener);
            }
            textChevron.build();
            return textChevron;
        }

        /**
         * The label and the fill color both come from resource ids held by the source enum.
         */
        public final View createSourceChevron(ValriraBaseActivity activity, SourceEnum source, StepData.StepListener listener, ChevronBase.StartMode start, ChevronBase.EndMode end) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(start, "start");
            Intrinsics.checkNotNullParameter(end, "end");
            TextChevron textChevron = new TextChevron(activity);
            textChevron.setText(activity.getString(source.getLabelId()));
            textChevron.setTextSize((int) activity.getResources().getDimension(2131100471));
            textChevron.setPathFillColor(ContextCompat.getColor(activity, source.getColorId()));
            textChevron.setPathTextColor(ContextCompat.getColor(activity, 2131034998));
            textChevron.setPathHeight((int) activity.getResources().getDimension(2131100483));
            textChevron.setTextFont(ResourcesCompat.getFont(activity, ValriraApplication.getDefaultIconRes()));
            textChevron.applyConnectors(start, end);
            textChevron.setContentPadEnd(15);
            // 15 with a START connector and 20 otherwise; for example, StartMode.FROM gives 20.
            textChevron.setContentPadStart(start == ChevronBase.StartMode.START ? 15 : 20);
            if (listener != null) {
                textChevron.attachStepListener(activity, listener);
            }
            textChevron.build();
            return textChevron;
        }

        /**
         * Uses the tag's own label and color; the start padding is 20 whatever start mode is
         * passed.
         */
        public final View createTagChevron(ValriraBaseActivity activity, ItemTag tag, StepData.StepListener listener, ChevronBase.StartMode start, ChevronBase.EndMode end) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(start, "start");
            Intrinsics.checkNotNullParameter(end, "end");
            TextChevron textChevron = new TextChevron(activity);
            // Raw label; TextChevron ellipsizes it when build creates the text view.
            textChevron.setText(tag.getLabel());
            textChevron.setTextSize((int) activity.getResources().getDimension(2131100471));
            textChevron.setPathFillColor(ContextCompat.getColor(activity, tag.getColorId()));
            textChevron.setPathTextColor(ContextCompat.getColor(activity, 2131034998));
            textChevron.setPathHeight((int) activity.getResources().getDimension(2131100483));
            textChevron.setTextFont(ResourcesCompat.getFont(activity, ValriraApplication.getDefaultIconRes()));
            textChevron.applyConnectors(start, end);
            textChevron.setContentPadEnd(15);
            textChevron.setContentPadStart(20);
            if (listener != null) {
                textChevron.attachStepListener(activity, listener);
            }
            textChevron.build();
            return textChevron;
        }
    }
}
