/*
 * Shows one edition on the purchase screen and, for paid editions, fills in the price and the
 * action button asynchronously from billing LiveData. bind writes the fixed fields right away. For
 * paid editions it also registers a SkuDetailsObserver that only logs, and a PriceObserver. On the
 * first price, the PriceObserver detaches and starts observing subscription status through a
 * SubscriptionStatusObserver. That last observer writes the price text and colour, rebuilds
 * detailsLayout with a single button, and then detaches too; every observer uses the activity as
 * its lifecycle owner.
 */
package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import item.PurchaseItem;
import app.valrira.rules.Edition;
import app.ui.binding.DetailPanelBinding;
import app.ui.drawable.DrawableProvider;
import app.ui.view.ViewBuilderHolder;

import com.android.billingclient.api.SkuDetails;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.store.google.BillingDataSource;

import java.lang.ref.WeakReference;

/**
 * View holder for one {@link PurchaseItem} row on the Purchase
 * screen. Free editions are shown directly; for paid editions a
 * small LiveData chain ({@link SkuDetailsObserver},
 * {@link PriceObserver} → {@link SubscriptionStatusObserver})
 * fills in the price and the action button.
 *
 * <h3>UI states</h3>
 * <pre>
 * Edition is free
 *   → "Free" price text, feature list, no details row.
 *
 * Price loaded, subscription inactive
 *   → {@code priceView}: price string
 *   → {@code detailsLayout}: "Subscribe" button that
 *     launches the subscription flow on tap.
 *
 * Price loaded, subscription active
 *   → {@code detailsLayout}:
 *       - hidden edition → "Subscriptions" button
 *         opening the Play Store subscription page.
 *       - other edition → "Order history" button
 *         opening the Play Store order-history page.
 * </pre>
 */
public final class PurchaseViewHolder extends RecyclerView.ViewHolder implements DrawableProvider
{
    /** View binding for the purchase item layout. */
    private final DetailPanelBinding binding;

    /** Edition this holder is currently bound to. */
    private Edition boundEdition;


    /**
     * Builds a new holder wrapping the supplied binding.
     *
     * @param pBinding view binding for the purchase item layout
     */
    public PurchaseViewHolder(@NonNull DetailPanelBinding pBinding)
    {
        // The binding's root becomes itemView; the nested observers later reach the same views
        // through getBinding.
        super(pBinding.getRoot());

        this.binding = pBinding;
    }

    /**
     * Binds this holder to a purchase item. See the class javadoc
     * for the per-state UI.
     *
     * @param pActivity   host activity — used for string lookups,
     *                    observing LiveData and starting intents /
     *                    billing flows
     * @param pDataObject the purchase item to display
     */
    public void bind(@NonNull ValriraBaseActivity pActivity,
                     @NonNull PurchaseItem pDataObject)
    {
        final Edition ed = pDataObject.getEdition();
        this.boundEdition = ed;

        this.binding.titleView.setBackgroundResource(ed.getIconResId());

        // Free editions never touch the billing source, so no price or status is observed for them
        // and the button area is hidden.
        if (pDataObject.getEdition().isFree())
        {
            this.binding.subtitleView.setText(pDataObject.getEdition().getTitleResId());
            this.binding.priceView.setText(R.string.free);
            this.binding.priceView.setTextColor(ContextCompat.getColor(pActivity, R.color.red_400));

            this.binding.discountView.setText(pDataObject.getEdition().buildFeatureList(pActivity));

            this.binding.detailsLayout.setVisibility(View.GONE);
        }
        else
        {
            // The billing source is looked up on every bind through the application singleton,
            // keyed to this activity.
            final BillingDataSource ds = ValriraApplication.getInstance().getMenu().getBillingDataSource(pActivity);

            final LiveData<SkuDetails> skuDetailsDynamicData = ds.getSkuDetails(ed.getAppId());

            // With the activity as lifecycle owner, this observer is dropped automatically when
            // the activity is destroyed, even if no value ever arrives.
            skuDetailsDynamicData.observe(pActivity, new SkuDetailsObserver(skuDetailsDynamicData));

            this.binding.subtitleView.setText(pDataObject.getEdition().getTitleResId());

            this.binding.discountView.setText(pDataObject.getEdition().buildFeatureList(pActivity));

            // Price and status are both keyed by the edition's app id, the same key the
            // subscription flow uses later.
            final LiveData<String> subscriptionPrice = ds.getSubscriptionPrice(ed.getAppId());

            // Each bind registers a fresh PriceObserver that carries this holder, so the status
            // result that arrives later writes into this row's views.
            subscriptionPrice.observe(pActivity,
                    new PriceObserver(subscriptionPrice, ds, ed, pActivity, this));

            // For an item marked expanded, the activity is asked to toggle the content of this
            // row's root on every bind.
            if (pDataObject.isExpanded())
            {
                pActivity.onToggleContent(binding.getRoot());
            }
        }
    }

    @Override
    public Drawable getDrawable(int pIndex, Context pContext)
    {
        return DrawableProvider.DefaultImpls.getDrawable(this, pIndex, pContext);
    }

    /* ************************************************************************
     *                                                                        *
     * Inner classes                                                          *
     *                                                                        *
     **************************************************************************/

    /**
     * One-shot observer that logs the SKU details once they
     * have been resolved, then detaches.
     */
    private final static class SkuDetailsObserver implements Observer<SkuDetails>
    {
        /** The LiveData being observed — retained so we can detach. */
        final LiveData<SkuDetails> liveData;

        /**
         * @param pLiveData the LiveData to remove ourselves from
         *                  after the first event
         */
        SkuDetailsObserver(LiveData<SkuDetails> pLiveData)
        {
            this.liveData = pLiveData;
        }

        @Override
        public void onChanged(@NonNull SkuDetails theSkuDetails)
        {
            // Only logs; nothing on screen depends on the SKU details.
            Log.i(TAG, "Subscription period: " + theSkuDetails.getSubscriptionPeriod());
            Log.i(TAG, "SKUDETAILS:" + theSkuDetails);

            // Removing itself after the first value makes this observer fire once, so later
            // updates to the same LiveData are not logged.
            liveData.removeObserver(this);
        }
    }

    /**
     * First stage in the purchase-UI chain: observes the loaded
     * subscription price, then kicks off a subscription-status
     * query and forwards the price to a
     * {@link SubscriptionStatusObserver}.
     */
    private final static class PriceObserver implements Observer<String>
    {
        /** LiveData we're observing — retained for {@code removeObserver}. */
        final LiveData<String> priceData;
        /** Billing source to query for subscription status. */
        final BillingDataSource billingSource;
        /** Edition this holder is bound to. */
        final Edition edition;
        /** Host activity used as lifecycle owner. */
        final ValriraBaseActivity activity;
        /** Owning holder — passed through to the status observer. */
        final PurchaseViewHolder holder;

        /**
         * Captures every collaborator the downstream observer
         * will need.
         */
        PriceObserver(LiveData<String> pPriceData,
                      BillingDataSource pBillingSource,
                      Edition pEdition,
                      ValriraBaseActivity pActivity,
                      PurchaseViewHolder pHolder)
        {
            this.priceData = pPriceData;
            this.billingSource = pBillingSource;
            this.edition = pEdition;
            this.activity = pActivity;
            this.holder = pHolder;
        }

        @Override
        public void onChanged(@NonNull String pPrice)
        {
            // Detaching first makes the chain run once per bind: a later price update starts no
            // second status query and no second status observer.
            priceData.removeObserver(this);

            // The status query starts only once a price is known, so the status observer can show
            // that price in the not-subscribed state.
            final LiveData<Boolean> s = this.billingSource.getSubscriptionStatus(this.edition.getAppId());

            // Again uses the activity as lifecycle owner, so the status observer is removed with
            // the activity if no status ever arrives.
            s.observe(this.activity,
                      new SubscriptionStatusObserver(holder,
                                                     this.activity,
                                                     this.edition,
                                                     pPrice,
                                                     s));
        }
    }

    /**
     * Terminal observer in the purchase-UI chain. Sets the
     * price colour and text based on subscription status and
     * swaps the details row to either a "Subscribe" (inactive)
     * or "Subscriptions" / "Order history" (active) action button.
     */
    private final static class SubscriptionStatusObserver implements Observer<Boolean>
    {
        /** LiveData we subscribe to, so we can detach after one event. */
        final LiveData<Boolean> statusData;
        /** Price from the previous observer — shown in the "Subscribe" state. */
        final String price;
        /** Edition this holder is bound to. */
        final Edition edition;
        /** Host activity for string lookups + intent launches. */
        final ValriraBaseActivity activity;
        /** Owning holder — used via {@link #getBinding(PurchaseViewHolder)} to reach the layout. */
        final PurchaseViewHolder holder;

        /**
         * Captures all collaborators for use inside
         * {@link #updateView(boolean)}.
         */
        SubscriptionStatusObserver(PurchaseViewHolder pHolder,
                                   ValriraBaseActivity pActivity,
                                   Edition pEdition,
                                   String pPrice,
                                   LiveData<Boolean> pStatusData)
        {
            this.holder = pHolder;
            this.activity = pActivity;
            this.edition = pEdition;
            this.price = pPrice;
            this.statusData = pStatusData;
        }

        /**
         * The status must be non-null: it is unboxed when passed to updateView, and a null value
         * would throw a NullPointerException.
         */
        @Override
        public void onChanged(Boolean pStatus)
        {
            // The holder may have been rebound to another edition in the meantime.
            if (holder.boundEdition != this.edition)
            {
                this.statusData.removeObserver(this);
                return;
            }
            updateView(pStatus);
        }

        void updateView(boolean pStatus)
        {
            // Blue is the colour for the not-subscribed state; the active branch below overwrites
            // it with green.
            getBinding(holder).priceView.setTextColor(ContextCompat.getColor(activity, R.color.blue_500));

            if (pStatus)
            {
                getBinding(holder).priceView.setTextColor(ContextCompat.getColor(activity, R.color.green_900));
                // For an active subscription, a hidden edition gets a Subscriptions button whose
                // link carries the app id, and any other edition gets an Order history button.
                if (this.edition.isHidden())
                {
                    getBinding(holder).priceView.setText(R.string.subscription_state_hidden);
                    getBinding(holder).detailsLayout.setVisibility(View.VISIBLE);

                    // Builds a single TextView button with the localized label and the
                    // subscriptions icon.
                    final TextView v = ViewBuilderHolder.Companion.build(this.activity,
                            0,
                            this.activity.getString(R.string.button_subscriptions),
                            R.drawable.ic_subscriptions,
                            0);

                    // Clearing first keeps exactly one button in detailsLayout when the same row
                    // is bound again.
                    getBinding(holder).detailsLayout.removeAllViewsInLayout();
                    getBinding(holder).detailsLayout.addView(v);
                    v.setOnClickListener((View b) -> {
                        try
                        {
                            // The page address puts the edition's app id into the sku query
                            // parameter.
                            final String urlString = "https://play.google.com/store/account/subscriptions?sku=" + this.edition.getAppId() + "&package=com.xf.valrira";

                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
                        }
                        catch (ActivityNotFoundException anfe)
                        {
                            // If no app can handle the link, the tap is only logged and the screen
                            // stays as it is.
                            Log.e(TAG, anfe.getLocalizedMessage(), anfe);
                        }
                    });
                }
                else
                {
                    getBinding(holder).priceView.setText(R.string.subscription_state_active);
                    getBinding(holder).detailsLayout.setVisibility(View.VISIBLE);

                    final TextView v = ViewBuilderHolder.Companion.build(this.activity,
                            0,
                            this.activity.getString(R.string.button_order_history),
                            R.drawable.ic_subscriptions,
                            0);

                    getBinding(holder).detailsLayout.removeAllViewsInLayout();
                    getBinding(holder).detailsLayout.addView(v);
                    v.setOnClickListener((View b) -> {
                        try
                        {
                            // Opens a fixed order-history page; no edition data goes into this
                            // link.
                            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/account/orderhistory")));
                        }
                        catch (ActivityNotFoundException anfe)
                        {
                            Log.e(TAG, anfe.getLocalizedMessage(), anfe);
                        }
                    });
                }
            }
            else
            {
                // Not subscribed: the price handed on by PriceObserver is shown in the blue set
                // above.
                getBinding(holder).priceView.setText(this.price);
                getBinding(holder).detailsLayout.setVisibility(View.VISIBLE);

                final TextView v = ViewBuilderHolder.Companion.build(this.activity,
                        0,
                        this.activity.getString(R.string.button_subscribe),
                        R.drawable.ic_subscriptions,
                        0);
                // The label is rewritten to include the price; for example, a label "Subscribe"
                // and a price "2,99 €" give "Subscribe · 2,99 €".
                v.setText(this.activity.getString(R.string.button_subscribe) + " \u00b7 " + this.price);
                getBinding(holder).detailsLayout.removeAllViewsInLayout();
                getBinding(holder).detailsLayout.addView(v);
                v.setOnClickListener((View b) -> {
                    // The purchase flow is posted to the main looper instead of running inside the
                    // click, through a task that holds only weak references.
                    Handler h = new Handler(Looper.getMainLooper());

                    h.post(new ManageSubscriptionTask(this.activity, this.edition));
                });
            }

            // Detaching after the first status means the row does not follow later subscription
            // changes until it is bound again.
            this.statusData.removeObserver(this);
        }
    }

    /**
     * Deferred runnable fired from the "Subscribe" button. Holds
     * weak references to the edition + activity so a pending
     * handler post doesn't keep the activity alive.
     */
    public final static class ManageSubscriptionTask implements Runnable
    {
        /** Weak ref to the edition being purchased. */
        private final WeakReference<Edition> purchaseRef;
        /** Weak ref to the host activity. */
        private final WeakReference<ValriraBaseActivity> activityRef;

        /**
         * Stores weak references to the edition + activity —
         * the pair is consumed inside {@link #run()}.
         */
        public ManageSubscriptionTask(@NonNull ValriraBaseActivity pActivity, @NonNull Edition pPurchase)
        {
            // Only weak references are kept, so a queued task does not keep the activity or
            // edition reachable.
            this.purchaseRef = new WeakReference<>(pPurchase);
            this.activityRef = new WeakReference<>(pActivity);
        }

        /**
         * If both referents are still alive, kicks off the
         * subscription-flow billing call.
         */
        @Override
        public void run()
        {
            final Edition purchase = this.purchaseRef.get();
            final ValriraBaseActivity activity = this.activityRef.get();

            // If either the edition or the activity has been collected before the post runs, the
            // task does nothing.
            if (purchase != null && activity != null)
            {
                // The billing source is fetched again from the application at run time instead of
                // being captured when the button was built.
                final BillingDataSource billingSource = ValriraApplication.getInstance().getMenu().getBillingDataSource(activity);
                billingSource.launchSubscriptionFlow(activity, purchase.getAppId());
            }
        }
    }

    /**
     * Static accessor so nested classes can reach the binding
     * via their outer {@link PurchaseViewHolder} reference.
     *
     * @param pHolder the view holder to unwrap
     * @return the binding held by the holder
     */
    public static DetailPanelBinding getBinding(PurchaseViewHolder pHolder)
    {
        // Returns the given holder's binding; the status observer calls it for every view it
        // changes.
        return pHolder.binding;
    }

    /** Logcat tag — equal to this class's simple name. */
    private final static String TAG = PurchaseViewHolder.class.getSimpleName();
}
