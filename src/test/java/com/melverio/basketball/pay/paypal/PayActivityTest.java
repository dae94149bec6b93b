/*
 * Walks the payment screen from confirm to success. While the app is unpaid the cover shows its ad
 * area, and confirm shows a dialog until a checkout button appears. Neither a canceled result nor
 * the two error results make the app ad-free, and each error shows a toast. paymentSucceeded()
 * sets the app ad-free, and the cover then hides its ad area on resume.
 */
package com.melverio.basketball.pay.paypal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.melverio.basketball.CoverActivity;
import com.melverio.basketball.Idle;
import com.melverio.basketball.R;
import com.paypal.android.MEP.PayPalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

	@Test
	public void paymentStaysUnpaidUntilItSucceeds() throws Exception {
		ActivityController<CoverActivity> cover = Robolectric.buildActivity(CoverActivity.class).setup();
		assertEquals(View.VISIBLE, cover.get().findViewById(R.id.ad_area).getVisibility());

		PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent()).setup().get();
		pay.findViewById(R.id.pay_confirm).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Waits for the view with id 10001, the checkout button the screen adds once it is ready;
		// by then the dialog is dismissed.
		Idle.until(() -> pay.findViewById(10001) != null);
		Button checkout = (Button) pay.findViewById(10001);
		assertNotNull(checkout.getText());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		checkout.performClick();
		Intent request = shadowOf(pay).getNextStartedActivity();
		// Checkout must start the library's payment activity with the payment attached as a
		// serializable extra.
		assertEquals(PayPalActivity.class.getName(), request.getComponent().getClassName());
		assertNotNull(request.getSerializableExtra("com.paypal.android.PAYPAL_PAYMENT"));
		PayPalActivity paypal = Robolectric.buildActivity(PayPalActivity.class, request).setup().get();
		// Built here, the payment activity finishes at once with RESULT_CANCELED.
		assertTrue(paypal.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(paypal).getResultCode());
		// Feeding that canceled result back must leave the app unpaid.
		shadowOf(pay).receiveResult(request, shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
		assertFalse(AdFree.isAdFree(pay));

		Intent failure = new Intent().putExtra("com.paypal.android.ERROR_ID", "520")
				.putExtra("com.paypal.android.ERROR_MESSAGE", "Card declined");
		// Result code 2 with error extras shows the error message as a toast.
		shadowOf(pay).receiveResult(request, 2, failure);
		assertEquals("Card declined", ShadowToast.getTextOfLatestToast());
		// With error id -1 the screen shows its own paypal_error text instead of the message.
		shadowOf(pay).receiveResult(request, 2, failure.putExtra("com.paypal.android.ERROR_ID", "-1"));
		assertEquals(pay.getString(R.string.paypal_error), ShadowToast.getTextOfLatestToast());
		assertFalse(AdFree.isAdFree(pay));

		pay.paymentSucceeded("TEST");
		assertTrue(AdFree.isAdFree(pay));
		assertEquals(pay.getString(R.string.payment_success), ShadowToast.getTextOfLatestToast());
		// Resuming the cover reads the ad-free state again and hides the ad area.
		cover.pause().resume();
		assertEquals(View.GONE, cover.get().findViewById(R.id.ad_area).getVisibility());
	}
}
