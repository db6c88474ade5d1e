/*
 * Shows a bottom sheet listing every tag as a chip. A tap selects the tag for the dialog's rule, a
 * long press opens TagEditDialog on that tag, and the add row opens it for a new tag. Edits come
 * back through the two listener adapters into saveTag and deleteTag2, which write to the
 * application's repository and dataStore. Every change ends in reloadTags, which rebuilds the
 * chips from the repository on the UI thread and then calls the OnChangeListener. Selection is
 * stored per rule in the dataStore, so the same tag list can show different selections for
 * different rules.
 */
package app.ui.tags;

import app.dialog.MessageDialog;

import app.ui.UiUtils;
import app.ui.factory.TagViewFactory;
import helper.DialogHelper;
import app.ui.theme.ThemeSupport;
import app.ui.widget.TagChipView;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import data.Tag;

import app.ui.binding.FlowBaseBinding;
import app.ui.binding.IncludeFooterBinding2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagManagerDialog extends BottomSheetDialog implements ThemeSupport {
    /**
     * Shared instance used to turn a tag count into a View visibility value.
     */
    public static final VisibilityHelper Companion = new VisibilityHelper(null);
    private static final String TAG = TagManagerDialog.class.getSimpleName();
    private final ValriraBaseActivity activity;
    /**
     * Rule whose tag selection this dialog reads and changes.
     */
    private final RegleEnum rule;
    private final OnChangeListener callback;
    /**
     * Inflated layout kept for updateTagViews, which rebuilds its flow layout on every reload.
     */
    private final FlowBaseBinding binding;

    public TagManagerDialog(final ValriraBaseActivity activity1, final RegleEnum regleEnum, final OnChangeListener onChangeListener) {
        super(activity1, 2131952448);
        Intrinsics.checkNotNullParameter(activity1, "activity");
        Intrinsics.checkNotNullParameter(regleEnum, "regle");
        Intrinsics.checkNotNullParameter(onChangeListener, "callback");
        this.activity = activity1;
        this.rule = regleEnum;
        this.callback = onChangeListener;
        FlowBaseBinding flowBaseBinding = (FlowBaseBinding) DataBindingUtil.inflate(activity1.getLayoutInflater(), 2131492954, null, false);
        this.binding = flowBaseBinding;
        setContentView(flowBaseBinding.getRoot());
        DialogHelper.Companion styleHelper = DialogHelper.Companion;
        RelativeLayout relativeLayout = flowBaseBinding.bottomSheetTitle.bottomSheetLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.bottomSheetTitle.bottomSheetLayout");
        styleHelper.setupTitle(activity1, TagManagerDialog.this, relativeLayout, 2131886366);
        // On dismiss, the activity is notified through UiUtils and the event is logged.
        setOnDismissListener(di -> onDismiss(TagManagerDialog.this, di));
        PulseTextView pulseTextView = flowBaseBinding.bottomSheetTitle.captionText;
        // 0 is View.VISIBLE. updateTagViews later shows this help caption only when there is at
        // least one tag.
        pulseTextView.setVisibility(0);
        pulseTextView.setOnPulseClickListener(activity1, () -> showHelp(TagManagerDialog.this));
        IncludeFooterBinding2 includeFooterBinding = flowBaseBinding.headerInclude;
        // The add row is GONE (8) when the repository reports that no more tags can be added, and
        // VISIBLE (0) otherwise. updateTagViews reapplies this check after every change.
        includeFooterBinding.contentLayout.setVisibility(!ValriraApplication.getInstance().repository.canAddTag() ? 8 : 0);
        includeFooterBinding.footerText.setText(activity1.getString(2131886355));
        includeFooterBinding.titleText.setBackground(resolveDrawable(2131165397, activity1));
        // 4 is View.INVISIBLE, which hides the subtitle but keeps its space in the layout.
        includeFooterBinding.subtitleText.setVisibility(4);
        includeFooterBinding.getRoot().setOnClickListener(view -> onAddClicked(TagManagerDialog.this, view));
        reloadTags();
    }

    @Override
    public Drawable resolveDrawable(int drawableRes, Context context) {
        return ThemeSupport.DefaultImpls.resolveDrawable(this, drawableRes, context);
    }

    private static final void onAddClicked(final TagManagerDialog tagManagerDialog, final View view) {
        // A null tag makes TagEditDialog create a blank one, and saveTag then adds the result as a
        // new tag.
        final TagEditDialog tagEditDialog = new TagEditDialog(tagManagerDialog.activity, 2131886355, null, new TagEditAdapter(tagManagerDialog));
        tagEditDialog.show();
    }

    private static final boolean onTagLongClicked(final TagManagerDialog tagManagerDialog, final Tag tag, final View view) {
        final TagEditDialog tagEditDialog = new TagEditDialog(tagManagerDialog.activity, 2131886431, tag, new TagLongPressEditAdapter(tagManagerDialog));
        tagEditDialog.show();
        // Returning true marks the long click as handled.
        return true;
    }

    private static final void onDismiss(final TagManagerDialog tagManagerDialog, final DialogInterface dialogInterface) {
        UiUtils.onDialogDismissed(tagManagerDialog.activity);
        Log.i(TAG, "Tag dialog dismissed.");
    }

    private static final void showHelp(final TagManagerDialog tagManagerDialog) {
        final MessageDialog infoDialog = new MessageDialog(tagManagerDialog.activity, 2131886595, 2131887189, 0, 8, null);
        infoDialog.setYesButton(null, 0);
        infoDialog.setNoButton(null, 0);
        infoDialog.setNeutralButton(null, 0);
        infoDialog.show();
    }

    private final void onTagSelected(Tag tag) {
        // Selection is recorded against this dialog's rule in the dataStore, and the chips are
        // then rebuilt to show it.
        selectTag2(tag, rule);
    }

    private final void selectTag2(Tag tag, RegleEnum ruleInput) {
        Log.d(TAG, "selectTag(" + tag + ")");
        ValriraApplication.getInstance().dataStore.selectTag(ruleInput, tag);
        reloadTags();
    }

    private final void reloadTags() {
        Log.i(TAG, "Loaded tag list (" + ValriraApplication.getInstance().repository.getTagCount() + " items).");
        // runOnUiThread runs the rebuild at once when called on the main thread and posts it
        // otherwise, so the view work always happens on the UI thread.
        activity.runOnUiThread(() -> updateTagViews(TagManagerDialog.this));
    }

    private static final void updateTagViews(final TagManagerDialog tagManagerDialog) {
        // Repeats the add-row check from the constructor, because adding or deleting a tag may
        // change whether another can be added.
        tagManagerDialog.binding.headerInclude.contentLayout.setVisibility(ValriraApplication.getInstance().repository.canAddTag() ? 0 : 8);
        // A count of 0 gives 8 and hides the help caption, while a count of 3 gives 0 and shows
        // it.
        tagManagerDialog.binding.bottomSheetTitle.captionText.setVisibility(Companion.countToVisibility(ValriraApplication.getInstance().repository.getTagCount()));
        // All chips are dropped and recreated, so the layout always matches the repository's
        // current list.
        tagManagerDialog.binding.flowLayout.removeAllViews();
        int i = 0;
        for (Tag tag : (List<Tag>) ValriraApplication.getInstance().repository.getTags()) {
            // Each chip is created with its selection state for this rule and with flags for being
            // first and last. The last check compares against getTagCount, so with 4 tags only
            // index 3 is marked last.
            TagChipView flowHelper = TagViewFactory.Companion.createTagView(tagManagerDialog.activity, tag, ValriraApplication.getInstance().dataStore.isTagSelected(tagManagerDialog.rule, tag), i == 0, i == ValriraApplication.getInstance().repository.getTagCount() - 1, 2131100469, 2131100484, 15, 8);
            // Each lambda captures its own loop tag, so tap and long press both act on that chip's
            // tag.
            flowHelper.setOnPulseClickListener(tagManagerDialog.activity, () -> onTagClicked(tagManagerDialog, tag));
            flowHelper.setOnLongClickListener(view -> onTagLongClicked(tagManagerDialog, tag, view));
            tagManagerDialog.binding.flowLayout.addView(flowHelper);
            i++;
        }
        // The listener is notified after every rebuild, including the first one triggered from the
        // constructor.
        tagManagerDialog.callback.onChanged();
    }

    private static final void onTagClicked(final TagManagerDialog tagManagerDialog, final Tag tag) {
        tagManagerDialog.onTagSelected(tag);
    }

    /**
     * Receives the tag being edited (null for a new tag) and the edited result (null on Cancel).
     * For an edit, the background colour, text colour and text are copied onto the existing object
     * before it is updated; flagged is not copied. Otherwise, the new tag is added.
     */
    public final void saveTag(final Tag tag, final Tag tag2) {
        Log.i(TAG, "setTag(old=" + tag + ",new=" + tag2 + ")");
        // A null result means nothing changed, so the method returns without reloading the chips.
        if (tag2 == null) {
            return;
        }
        if (tag != null) {
            tag.setBackgroundColor(tag2.getBackgroundColor());
            tag.setTextColor(tag2.getTextColor());
            tag.setText(tag2.getText());
            ValriraApplication.getInstance().repository.updateTag(tag);
        } else {
            ValriraApplication.getInstance().repository.addTag(tag2);
        }
        reloadTags();
    }

    /**
     * Removes the tag from the repository, clears it from every rule that had it selected, and
     * then rebuilds the chips.
     */
    public final void deleteTag2(final Tag tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Log.d(TAG, "deleteTag(" + tag + ")");
        ValriraApplication.getInstance().repository.deleteTag(tag);
        final HashMap<RegleEnum, Tag> tagMap = ValriraApplication.getInstance().dataStore.getTagMap();
        // Iterates over a snapshot of the keys rather than the map's own key set while removeTag
        // runs for matching rules.
        final ArrayList<RegleEnum> arrayList = new ArrayList<>(tagMap.keySet());
        for (int i = arrayList.size() - 1; -1 < i; i--) {
            final RegleEnum regleEnum = arrayList.get(i);
            // areEqual is a null-safe equals, so rules whose entry is null never match the
            // non-null tag.
            if (Intrinsics.areEqual(tag, tagMap.get(regleEnum))) {
                ValriraApplication.getInstance().dataStore.removeTag(regleEnum);
            }
        }
        ValriraApplication.getInstance().repository.deleteTag(tag);
        reloadTags();
    }

    /**
     * Notified after each rebuild of the chip list.
     */
    public interface OnChangeListener {
        void onChanged();
    }

    public static final class VisibilityHelper {

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public VisibilityHelper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns 8 (GONE) for a count of zero or less and 0 (VISIBLE) for one or more.
         */
        public final int countToVisibility(final int n) {
            return n <= 0 ? 8 : 0;
        }

        private VisibilityHelper() {
        }
    }
}
