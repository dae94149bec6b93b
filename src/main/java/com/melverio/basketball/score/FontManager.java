package com.melverio.basketball.score;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontManager {
	// The font must be included in the assets/fonts folder.
	private static final String DEFAULT_FONT = "fonts/ARCENA.ttf";

    /**
     * Grab a string font by its path in the asset folder
     */
    public static Typeface getFont(Context context, String typefacePath) {
        AssetManager am = context.getAssets();
        return Typeface.createFromAsset(am, typefacePath);
    }
    
    /**
     * Grab the default string font
     */
    public static Typeface getDefaultFont(Context context) {
        return getFont(context, DEFAULT_FONT);
    }

    /**
     * Set font by typefacePath(under Asset folder)
     * 
     * @param activity
     * @param typefacePath
     */
    public static void setFont(Activity activity, String typefacePath) {
    	Typeface typeface = getFont(activity, typefacePath);
    	setFont(activity, typeface);
    }
    
    /**
     * Set default font 
     * 
     * @param activity
     */
    public static void setFont(Activity activity) {
    	Typeface typeface = getDefaultFont(activity);
    	setFont(activity, typeface);
    }
  
    
    /**
     * Set the font by typeface
     * @param activity
     * @param typeface
     */
    public static void setFont(Activity activity, Typeface typeface) {
		View root = activity.getWindow().getDecorView();
		setFont(root, typeface);
	}
    
    public static void setFont(Dialog dialog, Typeface typeface) {
		View root = dialog.getWindow().getDecorView();
		setFont(root, typeface);
	}
	
	public static void setFont(View root, Typeface typeface) {
		if (root instanceof ViewGroup) {
			ViewGroup vGroup = (ViewGroup) root;
			int childCount = vGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View v = vGroup.getChildAt(i);
				setFont(v, typeface);
			}
		} else if (root instanceof TextView) {
			TextView textView = (TextView) root;
			setFont(textView, typeface);
		}
	}
	
	public static void setFont(TextView textView, Typeface typeface) {
		textView.setTypeface(typeface);
	}
  
}
