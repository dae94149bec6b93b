/*
 * Screen that sells ad removal through the PayPal MEP library. It first shows a description; the
 * confirm click switches to the pay layout, shows a spinner and initialises PayPal on a worker
 * thread. That thread creates the checkout button, then posts to the main thread to insert the
 * button and dismiss the spinner. Clicking the checkout button starts PayPalActivity with a fixed
 * payment. onActivityResult dispatches the result, and on success the ad-free flag is stored and
 * the screen closes.
 */
package com.melverio.basketball.pay.paypal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melverio.basketball.R;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;
import com.paypal.android.MEP.PayPalPayment;

public class PayActivity extends Activity implements View.OnClickListener
{
	
	/**
	 * Created on the worker thread in initPayPal and attached to the layout only later in
	 * updateResultsInUi; it is null before initialisation finishes.
	 */
	private CheckoutButton _launchPayPalButton;
	/**
	 * Set when a payment activity is started and cleared in onActivityResult, so repeated clicks
	 * during a payment launch nothing.
	 */
	private boolean _launchedPayment = false;

	private ProgressDialog _progressDialog;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_description);
		
		findViewById(R.id.pay_confirm).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				loadReviewPage();
				
			}});
	}
		
	/**
	 * The pay layout must be set and the dialog shown before the worker starts, because
	 * updateResultsInUi looks up paypal_btn_panel and dismisses this dialog.
	 */
	public void loadReviewPage(){
		setContentView(R.layout.pay);
		_progressDialog = new ProgressDialog(this);
        _progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        _progressDialog.setMessage(getString(R.string.load_paypal));       
        _progressDialog.setCancelable(false);
        _progressDialog.show();
        startPayPalInit();
	}
	
	@Override
	public void onClick(View view)
	{
		// 10001 is the id given to the checkout button in initPayPal; this is how clicks on it are
		// recognised.
		Button b = (Button)findViewById(10001);
		if( view == b )
		{
			// make sure PayPal library is not trying to start the payment activity again so we don't get two payments
			if( _launchedPayment == false )
			{
				_launchedPayment = true;
				
				PayPalPayment newPayment = new PayPalPayment();
				newPayment.setAmount("1.49");
				newPayment.setCurrency(PaypalConstants.CURRENCY);
				newPayment.setRecipient(PaypalConstants.RECIPIENT);
				newPayment.setMerchantName(getString(R.string.merchant_name));
				newPayment.setItemDescription(getString(R.string.item_desc)); 
				
				Intent paypalActivity = new Intent(this, PayPalActivity.class);
				
				// The payment is handed to the library activity under this extra key.
				paypalActivity.putExtra("com.paypal.android.PAYPAL_PAYMENT", newPayment);			
				
				// request code 1 identifies the payment request
				this.startActivityForResult(paypalActivity, 1);
			}			
		}
		else if( view == findViewById(R.id.pay_confirm) )
		{
			setContentView(R.layout.pay);
		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Cleared before dispatch so any result, including an unrecognised result code, allows a
		// new checkout attempt.
		_launchedPayment = false;
		
		switch( requestCode )
		{
		case 1:
		{
			switch( resultCode )
			{
			case Activity.RESULT_OK:
				
				String transactionID = intent.getStringExtra("com.paypal.android.TRANSACTION_ID");
				
				paymentSucceeded(transactionID);
				break;
			case Activity.RESULT_CANCELED:
				
				paymentCanceled();
				break;
			// Result code 2 is treated as a failure, and the error id and message are read from
			// the returned extras.
			case 2:
				// payment failed
				String errorID = intent.getStringExtra("com.paypal.android.ERROR_ID");
				String errorMessage = intent.getStringExtra("com.paypal.android.ERROR_MESSAGE"); // Error message from paypal 
				
				paymentFailed(errorID, errorMessage);
				break;
		
			}
		}
		}
	}
	
	
	public void paymentFailed(String errorID, String errorMessage) {
		// Error id "-1" shows the app's own error string; any other id shows the library's message
		// text.
		if("-1".equals(errorID))
		{
	    showMessage(R.string.paypal_error);
		}
		else
		{
	       showMessage(errorMessage);
		}
	}

	/**
	 * Stores the ad-free state before showing the message and closing, so the purchase is recorded
	 * even though the screen goes away.
	 */
	public void paymentSucceeded(String transactionID) {
		AdFree.setAdFree(this);
		showMessage(R.string.payment_success);
		finish();
	}
	
	private void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	private void showMessage(int msgID) {
		Toast.makeText(this, msgID, Toast.LENGTH_LONG).show();
	}
	
	public void paymentCanceled()
	{
		System.out.println("payment canceled");
	}
	
	
	/**
	 * Created on the main thread when the activity is constructed, so runnables posted from the
	 * worker run on the UI thread.
	 */
	final Handler mHandler = new Handler();

	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};
	
	/**
	 * Keeps library initialisation off the UI thread. The post comes after initPayPal on the same
	 * thread, so the button always exists when updateResultsInUi runs.
	 */
	protected void startPayPalInit(){
		   Thread t = new Thread() {
		         public void run() {
		        	  initPayPal();
		             mHandler.post(mUpdateResults);
		         }
		  };
		  t.start();
	} 
	
	/**
	 * Must run on the main thread: it changes the view hierarchy and relies on loadReviewPage
	 * having set the pay layout and shown the dialog.
	 */
	private void updateResultsInUi() {
		   
       LinearLayout linearLayout = (LinearLayout)findViewById(R.id.paypal_btn_panel);
       linearLayout.addView(_launchPayPalButton);
       _progressDialog.dismiss();
		   
	}

	private void initPayPal(){
		// 1 selects the live environment
		PayPal ppObj = PayPal.initWithAppID(getBaseContext(), PaypalConstants.APP_ID, 1);
		
		ppObj.setLang("en_US");	// Sets the language for the library.
		ppObj.setShippingEnabled(false);
		
		_launchPayPalButton = ppObj.getPaymentButton(5, this, 0);
	
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    params2.bottomMargin = 10;
		
	    _launchPayPalButton.setLayoutParams(params2); 
	    // Matches the id checked in onClick.
	    _launchPayPalButton.setId(10001);
		
		// Sets the button onClick listener and its respective context
    	_launchPayPalButton.setOnClickListener(this);
	}


}
