/*
 * Groups PayPal settings: PayActivity reads APP_ID when initialising the library, and CURRENCY and
 * RECIPIENT when building each payment.
 */
package com.melverio.basketball.pay.paypal;

public class PaypalConstants {
    public static final boolean IS_ENV_LIVE = true; 
    public static final String APP_ID = "YOUR_PAYPAL_APP_ID";
    public static final String MERCHANT_NAME = "Sample Studio";  
    public static final String RECIPIENT = "payments@merchant.example";  
    public static final String CURRENCY = "USD";   
	public static final float BILL_AMOUNT = 1.45f;  // the amount you want to charge
}
