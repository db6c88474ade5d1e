/*
 * Builds the settings screen as a list of rows, each holding a title resource, a title suffix, an
 * icon supplier and a click action. onCreate sets the toolbar as the action bar and fills a
 * SettingListAdapter with a clear-data row, a reset row and a contact row. A premium row is added
 * between the first two only when the premium edition is fully unlocked. Three rows open a yes/no
 * dialog whose confirm button runs the action and then dismisses the dialog, while the contact row
 * opens the contact form directly. Icon lookups go through IconSupport's helper, tinted with the
 * default color.
 */
package com.xf.valrira.activity;

import recycler.SettingListAdapter;
import app.dialog.MessageDialog;
import app.valrira.rules.Edition;
import app.ui.binding.BaseListBinding;
import icon.IconSupport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivitySetting extends BaseActivity2 implements IconSupport {
    public static final Companion companion = new Companion(null);
    private static final String TAG = ActivitySetting.class.getSimpleName();
    private BaseListBinding binding;

    /**
     * Shows a yes/no dialog with its icon hidden. Only the yes button, labelled button_ok, leads
     * to resetSettings.
     */
    private static final void onResetSettingsClicked(final ActivitySetting activity, final View view) {
        final MessageDialog yesNoDialog = new MessageDialog(activity, R.string.title_dialog_reset, R.string.message_dialog_reset, R.layout.dialog_yes_no);

        yesNoDialog.setIconVisible(false);
        yesNoDialog.setYesButton(() -> {
            onResetSettingsConfirmed(activity, yesNoDialog);
        }, R.string.button_ok);
        yesNoDialog.show();
    }

    /**
     * The reset runs before dismiss, so the dialog stays up until resetSettings returns.
     */
    private static final void onResetSettingsConfirmed(final ActivitySetting activity, final MessageDialog yesNoDialog) {
        activity.resetSettings();

        yesNoDialog.dismiss();
    }

    /**
     * Each icon getter is static and takes the activity as a parameter, so the row lambdas capture
     * only the activity reference.
     */
    private static final Drawable getCallbackIcon(final ActivitySetting activity) {
        return activity.getIconDrawable(R.drawable.ic_action_callback, activity, R.color.default_color);
    }

    private static final void onContactClicked(final ActivitySetting activity, final View view) {
        activity.openContactForm();
    }

    private static final Drawable getContactIcon(final ActivitySetting activity) {
        return activity.getIconDrawable(R.drawable.ic_action_contact, activity, R.color.default_color);
    }

    private static final void onClearDataClicked(final ActivitySetting activity, final View view) {
        final MessageDialog yesNoDialog = new MessageDialog(activity, R.string.title_dialog_clear_data, R.string.message_dialog_clear_data, R.layout.dialog_yes_no);

        yesNoDialog.setIconVisible(false);
        yesNoDialog.setYesButton(() -> {
            onClearDataConfirmed(yesNoDialog);
        }, R.string.button_ok);
        yesNoDialog.show();
    }

    private static final void onClearDataConfirmed(final MessageDialog yesNoDialog) {
        // Clearing data here means asking the application to reload its rules.
        ValriraApplication.getInstance().reloadRules();

        yesNoDialog.dismiss();
    }

    private static final Drawable getClearDataIcon(final ActivitySetting activity) {
        return activity.getIconDrawable(R.drawable.ic_action_delete, activity, R.color.default_color);
    }

    private static final void onPremiumClicked(final ActivitySetting activity, final View view) {
        final MessageDialog yesNoDialog = new MessageDialog(activity, R.string.title_dialog_premium, R.string.message_dialog_premium, R.layout.dialog_yes_no);

        yesNoDialog.setIconVisible(false);
        yesNoDialog.setYesButton(() -> {
            onPremiumConfirmed(yesNoDialog);
        }, R.string.button_ok);
        yesNoDialog.show();
    }

    private static final void onPremiumConfirmed(final MessageDialog yesNoDialog) {
        // Confirming the premium dialog refreshes the application's data.
        ValriraApplication.getInstance().refreshData();

        yesNoDialog.dismiss();
    }

    private static final Drawable getResetIcon(final ActivitySetting activity) {
        return activity.getIconDrawable(R.drawable.ic_action_reset, activity, R.color.default_color);
    }

    /**
     * Resolves the drawable through IconSupport's helper, tinted with the given color resource.
     */
    public Drawable getIconDrawable(final int resId, final Context context, final int iTintColor) {
        return IconSupport.Helper.resolveIconTinted(this, resId, context, iTintColor);
    }

    @Override
    public Drawable resolveIcon(final int resId, final Context context) {
        return IconSupport.Helper.resolveIconDrawable(this, resId, context);
    }

    public void addCircleRipple(final View view) {
        IconSupport.Helper.applyCircleRipple(this, view);
    }

    public void addRipple(final View view) {
        IconSupport.Helper.applyRipple(this, view);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // The binding is cast to BaseListBinding, so activity_setting must generate that binding
        // type or the cast fails.
        final ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        this.binding = (BaseListBinding) binding;

        setSupportActionBar(this.binding.toolbar);

        final ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the back arrow and subtitle are set only when a
        // bar exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setSubtitle(getString(R.string.action_settings));
        }

        // The adapter starts empty and receives the rows once they are built below.
        final SettingListAdapter listAdapter = new SettingListAdapter(new ArrayList<>());
        final RecyclerView list = this.binding.list;

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(listAdapter);

        final List<SettingItem> items = new ArrayList<>();
        // activity is an alias of this that the row lambdas capture.
        final ActivitySetting activity = this;

        // The rows appear in the list in the order of these add calls.
        items.add(new SettingItem(R.string.title_dialog_clear_data, "", () -> getContactIcon(activity), view -> onClearDataClicked(activity, view)));

        // The premium row is added only when the premium edition is fully unlocked, so the list
        // has either three or four rows.
        if (this.isPurchaseFullyUnlocked(Edition.PREMIUM)) {
            items.add(new SettingItem(R.string.title_dialog_premium,  "", () -> getClearDataIcon(activity), view -> onPremiumClicked(activity, view)));
        }

        items.add(new SettingItem(R.string.title_dialog_reset,  "", () -> getResetIcon(activity), view -> onResetSettingsClicked(activity, view)));
        items.add(new SettingItem(R.string.callback_title,  "", () -> getCallbackIcon(activity), view -> onContactClicked(activity, view)));

        listAdapter.setItems(this, items);
    }

    /**
     * Supplies a row's icon on demand, so the drawable is looked up only when getIcon is called.
     */
    public interface IconProvider {
        Drawable getIcon();
    }

    /**
     * Holds one row's title resource, text suffix, icon supplier and click action. All fields are
     * final and set once in the constructor.
     */
    public static final class SettingItem {
        private final IconProvider iconProvider;
        private final View.OnClickListener clickListener;
        private final int titleRes;
        private final String titleSuffix;

        public final IconProvider getIconProvider() {
            return this.iconProvider;
        }

        public final View.OnClickListener getClickListener() {
            return this.clickListener;
        }

        public final int getTitleRes() {
            return this.titleRes;
        }

        public final String getTitleSuffix() {
            return this.titleSuffix;
        }

        public SettingItem(final int titleRes, final String titleSuffix, final IconProvider iconProvider, final View.OnClickListener clickListener) {
            this.titleRes = titleRes;
            this.titleSuffix = titleSuffix;
            this.iconProvider = iconProvider;
            this.clickListener = clickListener;
        }
    }

    /**
     * Holds no state. The constructor that takes a DefaultConstructorMarker only delegates to the
     * private one, and the single instance lives in the companion field.
     */
    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
