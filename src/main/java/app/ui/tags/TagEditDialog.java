/*
 * Shows a bottom sheet for creating or editing one tag. It holds a text field that previews the
 * tag's text and background colours, two swatches that open a colour picker, and Save, Cancel and
 * Delete actions. Colours are kept on the tag as palette resource ids and resolved to colour ints
 * only for display and for the picker, and toColorResource maps a picked int back to its resource.
 * The working tag is either the caller's own object or a fresh blank one, and colour picks change
 * it in place. Results reach the caller only through TagEditListener, and Save, Cancel and Delete
 * each hide the keyboard and dismiss the sheet.
 */
package app.ui.tags;

import app.ui.UiUtils;
import helper.DialogHelper;
import app.ui.theme.ThemeSupport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import java.util.ArrayList;

import app.ui.binding.DialogBaseBinding;
import app.ui.binding.ThreeTextBinding;

import data.Tag;

import kotlin.jvm.internal.Intrinsics;

public final class TagEditDialog extends BottomSheetDialog implements ThemeSupport {
    private final ValriraBaseActivity activity;
    private final TagEditListener callback;
    /**
     * Working tag, set once in the constructor and never null afterwards, which the checkNotNull
     * calls below rely on. When editing, this is the caller's own object, so colour changes made
     * here are visible to the caller before Save is pressed.
     */
    private Tag tag;

    /**
     * A null tagInputNullable means a new tag. That same value is later passed to onSave as the
     * old tag, so the listener can tell an add (null) from an edit.
     */
    public TagEditDialog(ValriraBaseActivity activity_, int titleResId, Tag tagInputNullable, TagEditListener callback) {
        super(activity_, 2131952448);
        Intrinsics.checkNotNullParameter(activity_, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity_;
        this.callback = callback;

        DialogBaseBinding binding = (DialogBaseBinding) DataBindingUtil.inflate(activity_.getLayoutInflater(), 2131492945, null, false);

        setContentView(binding.getRoot());

        DialogHelper.Companion styleHelper = DialogHelper.Companion;
        RelativeLayout relativeLayout = binding.bottomSheetTitle.bottomSheetLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.bottomSheetTitle.bottomSheetLayout");

        styleHelper.setupTitle(activity_, TagEditDialog.this, relativeLayout, titleResId);

        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        applyWindowStyle(window);

        if (tagInputNullable != null) {
            tag = tagInputNullable;
        } else {
            // A new tag's text colour is always palette entry 21 of the 23 resources, and its
            // background is drawn at random from the same palette.
            int defaultTextColor = colorResources()[21];
            // The colours are compared as resource ids, so the redraw below ends as soon as any of
            // the other 22 entries comes up.
            int defaultBgColor = randomColor();

            // the background must differ from the text colour
            while (defaultTextColor == defaultBgColor)
                defaultBgColor = randomColor();

            // Blank working tag with empty text and flagged false. Its text stays empty, because
            // the typed label goes only into the Tag built on Save.
            tag = new Tag(null, "", defaultBgColor, defaultTextColor, false, 1, null);
        }

        TextInputEditText textInputEditText = binding.input;

        Tag tagLocal = tag;
        Intrinsics.checkNotNull(tagLocal);
        textInputEditText.setText(tagLocal.getText());

        Tag tagLocal2 = tag;
        Intrinsics.checkNotNull(tagLocal2);
        // Stored colours are resource ids, so each one is resolved against the activity before it
        // is applied to the preview field.
        textInputEditText.setTextColor(resolveColor(tagLocal2.getTextColor(), activity_));

        Tag tagLocal3 = tag;
        Intrinsics.checkNotNull(tagLocal3);
        textInputEditText.setBackgroundColor(resolveColor(tagLocal3.getBackgroundColor(), activity_));

        PulseTextView pulseTextView = binding.actionText;
        // The two swatches are tinted with the current text and background colours, and the
        // pickers retint them after each choice.
        pulseTextView.getBackground().setTint(resolveColor(
                                                      ((Tag) tag).getTextColor(),
                                                      activity));
        // Tapping a swatch opens the colour picker for that colour. The lambda captures the
        // binding so the picked colour can refresh the preview field.
        pulseTextView.setOnPulseClickListener(activity_, () -> onTextColorClicked(TagEditDialog.this, pulseTextView, binding));

        PulseTextView pulseTextView2 = binding.primaryText;
        pulseTextView2.getBackground().setTint(resolveColor(
                                                       ((Tag) tag).getBackgroundColor(),
                                                       activity));
        pulseTextView2.setOnPulseClickListener(activity_, () -> onBackgroundColorClicked(TagEditDialog.this, pulseTextView2, binding));

        ThreeTextBinding threeTextBinding = binding.footerBinding;
        TextView textView = threeTextBinding.captionText;
        textView.setText(activity_.getString(2131886085));
        // Save passes the original tagInputNullable as the old tag, not the working tag.
        textView.setOnClickListener(view -> onSaveClicked(binding, TagEditDialog.this, tagInputNullable, view));

        TextView textView2 = threeTextBinding.subtitleText;
        textView2.setText(activity_.getString(2131886998));
        // Cancel reports onSave(null, null). TagManagerDialog.saveTag returns early on a null new
        // tag, so nothing is stored.
        textView2.setOnClickListener(view -> onCancelClicked(TagEditDialog.this, binding, view));

        TextView textView3 = threeTextBinding.titleText;
        textView3.setText(activity_.getString(2131887011));
        textView3.setOnClickListener(view -> onDeleteClicked(TagEditDialog.this, binding, view));

        TextInputEditText textInputEditText2 = binding.input;
        // Focus moves to the text field before the keyboard is shown for it.
        textInputEditText2.requestFocus();

        DialogHelper.Companion styleHelper2 = DialogHelper.Companion;
        Intrinsics.checkNotNullExpressionValue(textInputEditText2, "this");
        styleHelper2.showKeyboard(activity_, textInputEditText2);
    }

    @Override
    public Drawable resolveDrawable(int drawableRes, Context context) {
        // Delegates to ThemeSupport's shared implementation, as resolveColor and applyWindowStyle
        // below also do.
        return ThemeSupport.DefaultImpls.resolveDrawable(TagEditDialog.this, drawableRes, context);
    }

    public int resolveColor(int colorRes, Context context) {
        return ThemeSupport.DefaultImpls.resolveColor(TagEditDialog.this, colorRes, context);
    }

    public void applyWindowStyle(Window window) {
        ThemeSupport.DefaultImpls.applyWindowStyle(this, window);
    }


    /**
     * Math.random() is in [0, 1), so the index runs from 0 to 22 for the 23 resources. For
     * example, 0.5 gives 11.5, which is truncated to index 11.
     */
    private final int randomColor() {
        int[] colorResources = colorResources();
        return colorResources[(int) (Math.random() * colorResources.length)];
    }

    /**
     * Builds the picker's colour list: every palette resource resolved to a colour int, in
     * colorResources order.
     */
    private final int[] paletteColors() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int colorRes : colorResources())
            arrayList.add(Integer.valueOf(resolveColor(colorRes, activity)));
        return kotlin.collections.CollectionsKt.toIntArray(arrayList);
    }

    /**
     * Palette of colour resource ids, returned as a fresh array on each call. The default text
     * colour, randomColor, paletteColors and toColorResource all read this list.
     */
    private final int[] colorResources() {
        return new int[]{2131034164, 2131034165, 2131034166, 2131034167, 2131034168, 2131034169, 2131034170, 2131034171, 2131034172, 2131034173, 2131034174, 2131034175, 2131034176, 2131034177, 2131034178, 2131034179, 2131034180, 2131034181, 2131034182, 2131034183, 2131034184, 2131034185, 2131034186};
    }

    /**
     * Receives the sheet's result. onSave(old, new) gets a null old tag for a new tag, and both
     * arguments are null on Cancel. onDelete gets the working tag.
     */
    public static interface TagEditListener {
        void onSave(Tag tag, Tag tag2);

        void onDelete(Tag tag);
    }


    /**
     * Cancel leaves in place any colour already picked for an edited tag, because the pickers
     * change the working tag directly and may already have persisted it.
     */
    private static final void onCancelClicked(final TagEditDialog tagEditDialog, final DialogBaseBinding dialogBaseBinding, final View view) {
        tagEditDialog.callback.onSave(null, null);
        UiUtils.hideKeyboard(tagEditDialog.activity, dialogBaseBinding.input);
        tagEditDialog.dismiss();
    }

    /**
     * Hands the working tag to onDelete. For a new tag, this is the blank tag built in the
     * constructor.
     */
    private static final void onDeleteClicked(final TagEditDialog tagEditDialog, final DialogBaseBinding dialogBaseBinding, final View view) {
        Tag tag = tagEditDialog.tag;
        Intrinsics.checkNotNull(tag);
        tagEditDialog.callback.onDelete(tag);
        UiUtils.hideKeyboard(tagEditDialog.activity, dialogBaseBinding.input);
        tagEditDialog.dismiss();
    }

    /**
     * Builds a new Tag from the trimmed field text plus the working tag's id, colours and flagged
     * state, and reports it with the original tag as the old one. Text that trims to empty, such
     * as three spaces, sends no callback, but the sheet still closes.
     */
    private static final void onSaveClicked(final DialogBaseBinding dialogBaseBinding, final TagEditDialog tagEditDialog, final Tag tag, final View view) {
        Editable text = dialogBaseBinding.input.getText();
        Intrinsics.checkNotNull(text);
        CharSequence trimmed = kotlin.text.StringsKt.trim(text);
        if (trimmed.length() > 0) {
            String id = tagEditDialog.tag.getId();
            int textColor = tagEditDialog.tag.getTextColor();
            int backgroundColor = tagEditDialog.tag.getBackgroundColor();
            boolean flagged = tagEditDialog.tag.isFlagged();
            String label = trimmed.toString();
            tagEditDialog.callback.onSave(tag, new Tag(id, label, backgroundColor, textColor, flagged));
        }
        UiUtils.hideKeyboard(tagEditDialog.activity, dialogBaseBinding.input);
        tagEditDialog.dismiss();
    }

    private static final void onTextColorClicked(final TagEditDialog tagEditDialog, final PulseTextView pulseTextView, final DialogBaseBinding dialogBaseBinding) {
        // Opens the picker with the palette as colour ints and the current text colour
        // preselected. The picker closes as soon as a colour is picked, and the listener receives
        // a selected flag and the picked int.
        new com.thebluealliance.spectrum.SpectrumDialog.Builder(tagEditDialog.activity).setTitle(2131886776).setNegativeButtonText(2131886998).setPositiveButtonText(2131886085).setColors(tagEditDialog.paletteColors()).setSelectedColor(tagEditDialog.resolveColor(tagEditDialog.tag.getTextColor(), tagEditDialog.activity)).setDismissOnColorSelected(true).setOnColorSelectedListener((selected, colorInt) -> onTextColorPicked(tagEditDialog, pulseTextView, dialogBaseBinding, selected, colorInt)).build().show(tagEditDialog.activity.getSupportFragmentManager(), "?");
    }

    /**
     * Only a positive selection changes anything. The picked int is mapped back to a palette
     * resource and stored as the text colour. The swatch and both preview colours are then
     * refreshed.
     */
    private static final void onTextColorPicked(TagEditDialog tagEditDialog, PulseTextView pulseTextView, DialogBaseBinding dialogBaseBinding, boolean selected, int color) {
        if (selected) {
            tagEditDialog.tag.setTextColor(tagEditDialog.toColorResource(color));
            pulseTextView.getBackground().setTint(tagEditDialog.resolveColor(tagEditDialog.tag.getTextColor(), tagEditDialog.activity));
            dialogBaseBinding.input.setTextColor(tagEditDialog.resolveColor(tagEditDialog.tag.getTextColor(), tagEditDialog.activity));
            dialogBaseBinding.input.setBackgroundColor(tagEditDialog.resolveColor(tagEditDialog.tag.getBackgroundColor(), tagEditDialog.activity));
            // Tags with empty text are not written. A new tag's working copy always has empty
            // text, so its colours reach storage only through Save. An edited tag, by contrast, is
            // updated in the repository at once.
            if (tagEditDialog.tag.getText().length() > 0) {
                ValriraApplication.getInstance().repository.updateTag(tagEditDialog.tag);
            }
        }
    }

    private static final void onBackgroundColorClicked(final TagEditDialog tagEditDialog, final PulseTextView pulseTextView, final DialogBaseBinding dialogBaseBinding) {
        // Same picker as for the text colour, but with the current background colour preselected.
        new com.thebluealliance.spectrum.SpectrumDialog.Builder(tagEditDialog.activity).setTitle(2131886776).setNegativeButtonText(2131886998).setPositiveButtonText(2131886085).setColors(tagEditDialog.paletteColors()).setSelectedColor(tagEditDialog.resolveColor(tagEditDialog.tag.getBackgroundColor(), tagEditDialog.activity)).setDismissOnColorSelected(true).setOnColorSelectedListener((selected, colorInt) -> onBackgroundColorPicked(tagEditDialog, pulseTextView, dialogBaseBinding, selected, colorInt)).build().show(tagEditDialog.activity.getSupportFragmentManager(), "?");
    }


    /**
     * Background counterpart of onTextColorPicked, with the same mapping back to a resource, the
     * same preview refresh and the same rule for persisting.
     */
    private static final void onBackgroundColorPicked(TagEditDialog tagEditDialog, PulseTextView pulseTextView, DialogBaseBinding dialogBaseBinding, boolean selected, int color) {
        if (selected) {
            tagEditDialog.tag.setBackgroundColor(tagEditDialog.toColorResource(color));
            pulseTextView.getBackground().setTint(tagEditDialog.resolveColor(tagEditDialog.tag.getBackgroundColor(), tagEditDialog.activity));
            dialogBaseBinding.input.setTextColor(tagEditDialog.resolveColor(tagEditDialog.tag.getTextColor(), tagEditDialog.activity));
            dialogBaseBinding.input.setBackgroundColor(tagEditDialog.resolveColor(tagEditDialog.tag.getBackgroundColor(), tagEditDialog.activity));
            if (tagEditDialog.tag.getText().length() > 0) {
                ValriraApplication.getInstance().repository.updateTag(tagEditDialog.tag);
            }
        }
    }


    // Maps a picked colour back to its palette resource, with a fixed fallback resource.
    private final int toColorResource(int color) {
        // Linear search in palette order that compares resolved ints, so if two resources resolve
        // to the same colour, the first one listed wins.
        for (int colorRes : colorResources()) {
            if (color == resolveColor(colorRes, activity)) {
                return colorRes;
            }
        }
        // Reached only when no palette resource resolves to the picked int.
        return 2131034266;
    }
}
