/*
 * Bottom sheet that shows the share text under the app-name title with a single yes button. The
 * layout is inflated through data binding, and DialogHelper sets up the title and the button.
 * Tapping yes calls the caller's listener and then dismisses the sheet.
 */
package app.dialog;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.valrira.R;

import app.ui.binding.TwoTextBaseBinding2;

import com.xf.valrira.activity.ValriraBaseActivity;

import kotlin.jvm.internal.Intrinsics;

import helper.DialogHelper;

public final class ShareDialog extends BottomSheetDialog {
    private final TwoTextBaseBinding2 binding;

    public ShareDialog(ValriraBaseActivity activity, View.OnClickListener listener) {
        super(activity, R.style.ValriraMatchDialogTheme);

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // The layout is inflated without a parent; setContentView on the next line attaches its
        // root to the dialog.
        binding = (TwoTextBaseBinding2) DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_report_problem, null, false);
        setContentView(binding.getRoot());

        DialogHelper.Companion helper = DialogHelper.Companion;
        helper.setupTitle(activity, this, binding.bottomSheetTitle.bottomSheetLayout, R.string.app_name_match);
        binding.primaryText.setText(activity.getString(R.string.share_text));

        helper.setupButton(activity, this, binding.yesButton, () -> invokeListenerAndDismiss(listener, this), R.string.sea_yes_btn);
    }

    private static final void invokeListenerAndDismiss(View.OnClickListener listener, ShareDialog shareDialog) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(shareDialog, "this$0");

        // The listener always receives null as the clicked view, so it must not use its argument;
        // it runs before the dismiss.
        listener.onClick(null);
        shareDialog.dismiss();
    }
}
