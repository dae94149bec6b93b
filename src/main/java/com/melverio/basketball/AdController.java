package com.melverio.basketball;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.basketball.pay.paypal.AdFree;

/**
 * The ad area of a screen (R.id.ad_area). The ad service is not part of this build: a plain
 * placeholder banner stands in for its ads. The area is hidden once the app is ad-free.
 */
public class AdController {

	public static final AdController INSTANCE = new AdController();

	/**
	 * @param refresh the screens pass false; the placeholder banner is the same either way
	 */
	public static void initAdArea(Activity activity, boolean refresh) {
		ViewGroup area = (ViewGroup) activity.findViewById(R.id.ad_area);
		area.removeAllViews();
		if (AdFree.isAdFree(activity)) {
			area.setVisibility(View.GONE);
			return;
		}
		TextView banner = new TextView(activity);
		banner.setText(R.string.ad);
		banner.setGravity(Gravity.CENTER);
		banner.setBackgroundColor(Color.LTGRAY);
		banner.setTextColor(Color.BLACK);
		area.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		area.setVisibility(View.VISIBLE);
	}
}
