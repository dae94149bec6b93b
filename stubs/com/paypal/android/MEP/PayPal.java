/*
 * Stand-in for the PayPal mobile payment library, which is not part of this build. It gives the
 * checkout button; its PayPalActivity never takes a payment.
 */
package com.paypal.android.MEP;

import android.content.Context;

public class PayPal {

	private String lang = null;
	private boolean shippingEnabled = true;

	public static PayPal initWithAppID(Context context, String appId, int environment) {
		return new PayPal();
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setShippingEnabled(boolean enabled) {
		shippingEnabled = enabled;
	}

	public CheckoutButton getPaymentButton(int buttonType, Context context, int textType) {
		return new CheckoutButton(context);
	}
}
