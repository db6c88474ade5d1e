/*
 * Shows a bottom sheet with one tappable row for every LanguageEnum value and reports the chosen
 * one through LanguageCallback. The constructor sets the upper-cased title and the close control,
 * then builds the rows through createLanguageItem. Each row gets a click handler that dismisses
 * the sheet before calling the callback. Supported languages are selected on tap; the others first
 * open a MessageDialog with a notice and are selected when it closes.
 */
package app.dialog;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.util.LanguageEnum;

import app.language.LanguageInfo;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageDialog extends BottomSheetDialog {
    private final ValriraBaseActivity activity;

    public LanguageDialog(final ValriraBaseActivity activity, LanguageCallback languageSelectedCallback) {
        super((android.content.Context)activity, 2131952448);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(languageSelectedCallback, "languageSelectedCallback");

        this.activity = activity;
        setContentView(2131492948);

        android.view.View findViewById = findViewById(2131297144);
        Intrinsics.checkNotNull(findViewById);
        android.view.View view = findViewById;
        android.widget.TextView textView = (android.widget.TextView) view;
        String string = activity.getString(2131887083);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.sea_languages)");

        String upperCase = string.toUpperCase(java.util.Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue((Object) upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView.setText((CharSequence) upperCase);

        android.view.View findViewById2 = findViewById(2131296465);
        Intrinsics.checkNotNull(findViewById2);
        android.view.View view2 = findViewById2;
        com.xf.smcp.ui.widget.pulse.PulseTextView pulseTextView = (com.xf.smcp.ui.widget.pulse.PulseTextView) view2;
        pulseTextView.setVisibility(android.view.View.VISIBLE);
        pulseTextView.setClickAction(activity, () -> this.dismiss());

        android.view.View findViewById3 = findViewById(2131296530);
        Intrinsics.checkNotNull(findViewById3);
        android.view.View view3 = findViewById3;
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) view3;
        // Rows follow the declaration order of LanguageEnum.
        for (final LanguageEnum languageEnum : LanguageEnum.values()) {
            android.view.View createLanguageItem = createLanguageItem(languageEnum, itemView -> {
                // Dismisses before reporting, so the sheet is already closing when the callback
                // acts on the language.
                this.dismiss();
                languageSelectedCallback.onLanguageSelected(languageEnum);
            });
            linearLayout.addView(createLanguageItem);
        }
    }

    private final android.view.View createLanguageItem(final LanguageEnum language, android.view.View.OnClickListener itemCallback) {
        android.view.View item = getLayoutInflater().inflate(2131493072, (android.view.ViewGroup) null, false);
        android.widget.TextView textView = (android.widget.TextView) item.findViewById(2131296618);
        // The notice label is visible only for languages that are not supported.
        textView.setVisibility(language.supported ? android.view.View.GONE : android.view.View.VISIBLE);

        // Each row is tinted with the language's own colour resource and shows its flag drawable
        // and its name.
        android.view.View findViewById = item.findViewById(2131296708);
        Intrinsics.checkNotNull(findViewById);
        ((android.widget.RelativeLayout) findViewById).setBackgroundTintList(ContextCompat.getColorStateList(activity, language.colorRes));

        android.widget.TextView textView2 = (android.widget.TextView) item.findViewById(2131296694);
        textView2.setBackground(ContextCompat.getDrawable(activity, language.flagRes));

        android.widget.TextView textView3 = (android.widget.TextView) item.findViewById(2131296709);
        textView3.setText(activity.getString(language.nameRes));
        if (language.supported) {
            item.setOnClickListener(itemCallback);
        } else {
            // languages that are not fully supported show a notice before being selected
            item.setOnClickListener((android.view.View view) -> {
                    MessageDialog dialog = new MessageDialog(activity, language.nameRes, 2131886587, 2131492956);
                    // Not cancelable; the dismiss listener set below still turns any dismissal
                    // into a selection.
                    dialog.setCancelable(false);
                    // The button and the dismissal both select the language: the flag lets only the
                    // first of them run the callback.
                    final boolean[] selected = {false};
                    final MessageDialog.ClickAction selectOnce = () -> {
                        if (!selected[0]) {
                            selected[0] = true;
                            // Passes null as the view, which the item handler does not read.
                            itemCallback.onClick(null);
                        }
                    };
                    dialog.setPositiveButton(selectOnce, 2131886085);
                    dialog.setNegativeButton(null, 0);
                    dialog.setNeutralButton(null, 0);
                    dialog.setIconResource(2131165444);
                    dialog.setOnDismissListener((android.content.DialogInterface dialog2) -> selectOnce.onAction());
                    // The notice text is built by LanguageInfo for this language and set as HTML.
                    dialog.setMessageHtml(LanguageInfo.Companion.buildText(activity, language, 2131886587));
                    dialog.show();

            });
        }
        Intrinsics.checkNotNullExpressionValue(item, "item");
        return item;
    }

    public interface LanguageCallback {
        /**
         * Receives the selected LanguageEnum, typed as Object.
         */
        void onLanguageSelected(Object language);
    }

}
