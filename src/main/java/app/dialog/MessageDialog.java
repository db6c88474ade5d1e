/*
 * Generic bottom-sheet message dialog. It inflates a caller-chosen layout, sets the title through
 * DialogHelper and parses the message string resource as HTML. It offers yes, neutral and no
 * buttons, plus an optional icon and custom content. The constructor binds all three buttons to
 * dismiss-only actions with default labels; callers replace them through the set*Button methods,
 * and a null action hides that button. Every lookup goes through layoutView, so the layout must
 * contain each id these methods use.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.activity.ValriraBaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import helper.DialogHelper;
import app.ui.drawable.DrawableProvider;

public final class MessageDialog extends com.google.android.material.bottomsheet.BottomSheetDialog implements DrawableProvider {
    private final ValriraBaseActivity activity;
    private View layoutView;

    public interface ClickAction {
        void onAction();
    }

    // Default-argument constructor: bit 8 of the mask selects the default layout.
    public MessageDialog(final ValriraBaseActivity activity, int titleId, int messageId, int layoutId, int mask, DefaultConstructorMarker marker) {
        // Example: mask 8 uses R.layout.message_dialog_button, while mask 0 keeps layoutId; marker
        // is ignored.
        this(activity, titleId, messageId, (mask & 8) != 0 ? R.layout.message_dialog_button : layoutId);
    }

    public MessageDialog(final ValriraBaseActivity activity, int titleId, int messageId, int layoutId) {
        super(activity, R.style.ValriraMatchDialogTheme);
        this.activity = activity;

        // Inflated without a parent and kept in layoutView, which every later findViewById uses.
        this.layoutView = activity.getLayoutInflater().inflate(layoutId, null, false);
        setContentView(layoutView);

        DialogHelper.Companion helper = DialogHelper.Companion;
        // The cast requires bottomSheetTitle to be a RelativeLayout in the chosen layout.
        helper.setupTitle(activity, this, (RelativeLayout) layoutView.findViewById(R.id.bottomSheetTitle), titleId);

        String message = this.activity.getResources().getString(messageId);
        setMessageHtml(message);

        // One action instance is shared by all three default buttons; each default button only
        // closes the sheet.
        ClickAction action = () -> dismissOnClick(this);

        // The flag value 2 makes each helper use its default label, so the 0 passed here is
        // ignored.
        setYesButtonDefaults$default(this, action, 0, 2, (Object) null);
        setNeutralButtonDefaults$default(this, action, 0, 2, (Object) null);
        setNoButtonDefaults$default(this, action, 0, 2, (Object) null);
    }

    private static final void dismissOnClick(MessageDialog this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private final void bindButton(TextView button, ClickAction action, int textId) {
        // 8 is GONE and 0 is VISIBLE; a hidden button still gets a click listener.
        button.setVisibility(action == null ? 8 : 0);
        // A textId of 0 keeps whatever text the layout defines.
        if (textId != 0) {
            button.setText(this.activity.getString(textId));
        }

        button.setOnClickListener(view -> onButtonClicked(this, action, view));
    }

    private static final void onButtonClicked(MessageDialog this$0, ClickAction action, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Every click dismisses the dialog before the action runs; a null action only dismisses.
        this$0.dismiss();
        if (action != null) {
            action.onAction();
        }
    }

    /**
     * false sets GONE, so the icon also gives up its space in the layout.
     */
    public final void setIconVisible(boolean flag) {
        ((ImageView) this.layoutView.findViewById(R.id.dialogIcon)).setVisibility(flag ? 0 : 8);
    }

    public final void setYesButton(ClickAction action, int textId) {
        View button = this.layoutView.findViewById(R.id.yesButton);
        Intrinsics.checkNotNullExpressionValue(button, "layout.findViewById(R.id.yesButton)");
        bindButton((TextView) button, action, textId);
    }

    public final void setNeutralButton(ClickAction action, int textId) {
        View button = this.layoutView.findViewById(R.id.neutralButton);
        Intrinsics.checkNotNullExpressionValue(button, "layout.findViewById(R.id.neutralButton)");
        bindButton((TextView) button, action, textId);
    }

    public final void setPositiveButton(ClickAction action, int textId) {
        setYesButton(action, textId);
    }

    public final void setNegativeButton(ClickAction action, int textId) {
        setNoButton(action, textId);
    }

    public final void setNoButton(ClickAction action, int textId) {
        View button = this.layoutView.findViewById(R.id.noButton);
        Intrinsics.checkNotNullExpressionValue(button, "layout.findViewById(R.id.noButton)");
        bindButton((TextView) button, action, textId);
    }

    /**
     * When bit 2 is set in i2, i is replaced by the default label; obj is never read.
     */
    public static void setYesButtonDefaults$default(MessageDialog messageDialog, ClickAction action, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = R.string.sea_yes_btn;
        }
        messageDialog.setYesButton(action, i);
    }

    public static void setNoButtonDefaults$default(MessageDialog messageDialog, ClickAction action, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = R.string.sea_no_btn;
        }
        messageDialog.setNoButton(action, i);
    }

    /**
     * The neutral button falls back to the same default label as the yes button.
     */
    public static void setNeutralButtonDefaults$default(MessageDialog messageDialog, ClickAction action, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = R.string.sea_yes_btn;
        }
        messageDialog.setNeutralButton(action, i);
    }

    public final void setMessageText(Spanned spanned) {
        Intrinsics.checkNotNullParameter(spanned, "spanned");
        ((TextView) this.layoutView.findViewById(R.id.messageTextView)).setText(spanned);
    }

    public final void setMessageHtml(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        // Flag 0 is the legacy mode, which separates block-level elements with blank lines.
        Spanned spanned = androidx.core.text.HtmlCompat.fromHtml(text, 0);
        Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        setMessageText(spanned);
    }

    public final void setCustomView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // removeAllViewsInLayout clears the container without a layout request, and addView then
        // requests one, so only the latest custom view remains.
        ViewGroup group = (LinearLayout) this.layoutView.findViewById(R.id.customContainer);
        group.removeAllViewsInLayout();
        group.addView(view);
    }

    /**
     * The drawable is resolved against the activity, not the dialog's own context.
     */
    public final void setIconResource(int id) {
        ((ImageView) this.layoutView.findViewById(R.id.dialogIcon)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.activity, id));
    }

    /**
     * Delegates to the DrawableProvider default implementation.
     */
    @Override
    public Drawable getDrawable(int resId, Context context) {
        return DrawableProvider.DefaultImpls.getDrawable(this, resId, context);
    }
}
