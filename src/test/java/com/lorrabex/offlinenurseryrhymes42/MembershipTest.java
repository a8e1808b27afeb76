/*
 * Runs the premium screen, the sale-offer screen and the membership check made at app start
 * against the test billing store. The store's products and purchases are set up before each screen
 * opens. Results are read from the stored member id, the menu badge, toasts, and the purchases a
 * separate billing client queries. The helpers planRow and planCount treat position 0 of the
 * purchase list as a header.
 */
package com.lorrabex.offlinenurseryrhymes42;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;

import org.junit.Test;

import java.util.List;

/** The premium and sale-offer screens and the membership check at start, over the billing stand-in. */
public class MembershipTest extends AppTestBase {

    /** The row of plan i on the premium screen (after its header), scrolled to as a user would. */
    private View planRow(Activity premium, int i) {
        // Adapter position 0 is the header, so plan i sits at position i + 1. For example, plan 1
        // is at position 2.
        RecyclerView list = premium.findViewById(R.id.recycler_view_purchase);
        list.scrollToPosition(i + 1);
        // The settle lets the scroll lay out the row. Without it the view holder lookup can return
        // null.
        driver.settle(100);
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private int planCount(Activity premium) {
        // The item count minus one leaves out the header.
        return ((RecyclerView) premium.findViewById(R.id.recycler_view_purchase)).getAdapter().getItemCount() - 1;
    }

    private int badgeOf(Activity menu) {
        ImageView badge = menu.findViewById(R.id.img_badge_pro);
        // Returns the resource id of the badge's drawable, or 0 when the badge is hidden.
        return badge.getVisibility() == View.VISIBLE ? shadowOf(badge.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void unpaidStoreListsArrayPricesToBuyAndRefusesThePurchase() {
        // The store has no products, so every plan falls back to the resource arrays.
        Activity premium = openPremium();
        String[] prices = driver.app.getResources().getStringArray(R.array.array_prices);
        String[] durations = driver.app.getResources().getStringArray(R.array.array_date_times);
        assertEquals(prices.length, planCount(premium));
        for (int i = 0; i < prices.length; i++) {
            TextView buy = planRow(premium, i).findViewById(R.id.tv_buy);
            // For example, a price P and a duration D show as "P\nper D".
            assertEquals(prices[i] + "\nper " + durations[i], buy.getText().toString());
            assertEquals(View.VISIBLE, buy.getVisibility());
        }
        // Buying with no store product is refused with a toast and leads back to the menu. The
        // member id stays 0.
        tap(planRow(premium, 1).findViewById(R.id.btn_buy));
        assertEquals(text(R.string.item_purchase_invalid), lastToast());
        driver.settle(1000);
        assertEquals(ToyMainMenuActivity.class, driver.activity().getClass());
        assertEquals(0, ToySettingManager.getIdMember(driver.app));
    }

    @Test
    public void buyingAPlanAcknowledgesItSavesItsIdAndShowsItsBadge() {
        // The store knows the monthly product, and the next purchase flow is set to end in a
        // purchase.
        BillingClient.addTestProduct("member_monthly", "$3.49");
        BillingClient.completeNextFlowWithPurchase(true);
        View row = planRow(openPremium(), 1);
        // Plan row 1 shows the store's price instead of the array price.
        assertEquals("$3.49\nper month", ((TextView) row.findViewById(R.id.tv_buy)).getText().toString());
        tap(row.findViewById(R.id.btn_buy));
        assertEquals(text(R.string.info_thanks_purchasing), lastToast());
        // Buying plan row 1 stores member id 2.
        assertEquals(2, ToySettingManager.getIdMember(driver.app));
        List<Purchase> owned = ownedPurchases();
        assertEquals(1, owned.size());
        assertTrue(owned.get(0).isAcknowledged());

        driver.settle(1000);
        Activity menu = driver.activity();
        assertEquals(ToyMainMenuActivity.class, menu.getClass());
        assertEquals(R.drawable.ic_member_2, badgeOf(menu));
        assertEquals(View.GONE, menu.findViewById(R.id.layout_remove_ads).getVisibility());
    }

    @Test
    public void startCheckStoresTheOwnedPlanOrDropsAStoredOne() {
        // A stored id of 3 with no owned purchase in the store is reset to 0 at start.
        ToySettingManager.setIdMember(driver.app, 3);
        Activity menu = startApp();
        assertEquals(0, ToySettingManager.getIdMember(driver.app));
        assertEquals(0, badgeOf(menu));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_remove_ads).getVisibility());

        // An owned yearly_off purchase makes the start check store id 3 and show ic_member_3.
        BillingClient.addTestPurchase("member_yearly_off");
        menu = startApp();
        assertEquals(3, ToySettingManager.getIdMember(driver.app));
        assertEquals(R.drawable.ic_member_3, badgeOf(menu));
        assertEquals(View.GONE, menu.findViewById(R.id.layout_remove_ads).getVisibility());
    }

    @Test
    public void saleOfferShowsRemoteLookAndDiscountedPriceAndDeclineAsksFirst() throws Exception {
        remoteConfig("{'item_sale_off': 'member_monthly_off', 'bg_color_sale_off': '#102030',"
                + " 'text_color_sale_off': '#405060', 'button_color_sale_off': '#708090', 'info_sale_off': 'Half price'}");
        BillingClient.addTestProduct("member_monthly_off", "$1.29");
        Activity menu = startApp();
        tap(menu.findViewById(R.id.btnGift));
        answerParentCheck(true);
        driver.settle(5000);
        Activity offer = driver.activity();
        assertEquals(ToySaleOffActivity.class, offer.getClass());
        // The colors in the config have no alpha part, so they are expected fully opaque, for
        // example #102030 becomes 0xFF102030.
        assertEquals(0xFF102030, ((ColorDrawable) offer.findViewById(R.id.layout_bg).getBackground()).getColor());
        TextView info = offer.findViewById(R.id.tvInfoSaleOff);
        assertEquals("Half price", info.getText().toString());
        assertEquals(0xFF405060, info.getCurrentTextColor());
        assertEquals(0xFF708090, ((ColorDrawable) offer.findViewById(R.id.btn_buy).getBackground()).getColor());
        assertEquals("Was $2.99, now $1.29", ((TextView) offer.findViewById(R.id.tvInfoPrice)).getText().toString());
        assertEquals("per month", ((TextView) offer.findViewById(R.id.tvInfoDuration)).getText().toString());

        tap(offer.findViewById(R.id.btnDecline));
        assertTrue(AppDriver.texts(offer).contains(text(R.string.info_decline_this_offer)));
        // Declining first asks. The negative answer keeps the offer open, and the positive one on
        // the second try closes it.
        press(DialogAction.NEGATIVE);
        assertFalse(offer.isFinishing());
        tap(offer.findViewById(R.id.btnDecline));
        press(DialogAction.POSITIVE);
        assertTrue(offer.isFinishing());
    }

    /** The purchases the store holds, as a fresh billing client sees them. */
    private List<Purchase> ownedPurchases() {
        // The listener and the setup callbacks do nothing. The idle below lets the connection
        // finish before the query runs.
        BillingClient client = BillingClient.newBuilder(driver.app).setListener((r, p) -> { }).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        driver.idle();
        return client.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
    }
}
