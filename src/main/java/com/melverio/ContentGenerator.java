/*
 * Builds an HTML page listing the apps from Content that are not yet installed. html() runs each
 * table through ExcludeInstalledFilter, interleaves the surviving rows, and wraps them in HEADER
 * and FOOTER. Each row comes from addRecord, which joins the DATA_1..DATA_7 fragments around
 * market links, an asset icon path, the title and the category. If both filtered tables are empty,
 * a plain sentence is returned instead of markup.
 */
package com.melverio;

import android.content.Context;

import java.util.ArrayList;

public class ContentGenerator {
	public static final boolean MELVERIO = true;
	public static final String HEADER = "<html><head><style>a{TEXT-DECORATION:none}</style></head><body><table width=\"100%\")>";

	public static final String FOOTER = "</table></body></html>";

	public static final String SEPARATOR = "<tr><td  colspan=\"2\" height=\"1\"   width=\"100%\"  bgcolor=\"#000000\"></td></tr>";

	/**
	 * DATA_1 to DATA_7 are appended in order by addRecord. Each fragment stops inside an attribute
	 * or element that the next appended value completes, so editing one fragment means checking
	 * its neighbours.
	 */
	public static final String DATA_1 = "<tr><td width=\"50\"><a href=\"";

	public static final String DATA_2 = "\" style=\"color:#000000\"><img src=\"";

	public static final String DATA_3 = "\" border=0/></a></td><td><table style=\"color:#000000\"><tr><td><a href=\"";
	
	public static final String DATA_4 = "\"  style=\"color:#000000\"><b>";
	
	public static final String DATA_5 = "</b></a></td></tr><tr><td><a href=\"";
	
	public static final String DATA_6 = "\"  style=\"color:#000000\">";

	public static final String DATA_7 = "</a></td></tr></table></td></tr>";
	
	/**
	 * Returned as bare text with no HTML wrapper when every listed app is already installed.
	 */
	public static final String ALL_GAMES_INSTALLED = "Thank you for choosing our games. New games are coming soon!";
	
	/**
	 * Alternates the two filtered tables, then appends whatever is left of the longer one.
	 * Example: 3 melverio rows and 1 partner row give the order m0, p0, m1, m2.
	 */
	public static String html(Context context) {
		StringBuilder sb = new StringBuilder(10 * 1024);
		sb.append(HEADER).append('\n');
		
		String[][] melverioApps = Content.melverio;
		String[][] partnerApps = Content.partner;
		
		melverioApps = filter(context, melverioApps);
		partnerApps = filter(context, partnerApps);

		// Both empty means there is nothing to link, so the caller gets the thank-you text rather
		// than an empty table.
		if (melverioApps.length == 0 && partnerApps.length == 0) {
			return ALL_GAMES_INSTALLED;
		} else {
			// merge the two arrays
			int minLen = Math.min(melverioApps.length, partnerApps.length);
			// append the first minLen elements
			int i = 0;
			for(; i < minLen; i++)
			{
				addRecord(sb, melverioApps[i]);
				addRecord(sb, partnerApps[i]);
			}
			
			// After the paired loop, at most one of these two tail loops has rows left to add.
			for(i = minLen; i < melverioApps.length; i++)
			{
				addRecord(sb, melverioApps[i]);
			}
			
			for(i = minLen; i < partnerApps.length; i++)
			{
				addRecord(sb, partnerApps[i]);
			}
			
			// Closes the last record with a separator line, matching the separator that starts
			// each record.
			sb.append(SEPARATOR).append('\n');
			sb.append(FOOTER);
			return sb.toString();
		}
	}
	
	/**
	 * Keeps the rows whose package name the filter accepts, preserving table order. An empty
	 * result is a zero-length array, not null.
	 */
	private static String[][] filter(Context context, String[][] target) {
		ArrayList<String[]> filtered = new ArrayList<String[]>(target.length);
		ExcludeInstalledFilter installedFilter = new ExcludeInstalledFilter(context);
		
		for(int i = 0; i < target.length; i++)
		{
		    if(installedFilter.accept(target[i][Content.INDEX_PACKAGE]))
		    {
		    	filtered.add(target[i]);
		    }
		}
		
		return filtered.toArray(new String[filtered.size()][]);
	}

	private static void addRecord(StringBuilder sb, String[] data) {
		sb.append(SEPARATOR).append('\n');
		sb.append(DATA_1);
		appendLink(sb, data);
		sb.append(DATA_2).append("file:///android_asset/").append(data[Content.INDEX_ICON]);
		sb.append(DATA_3);
		appendLink(sb, data);
		sb.append(DATA_4).append(data[Content.INDEX_TITLE]);
		sb.append(DATA_5);
		appendLink(sb, data);
		sb.append(DATA_6);
		sb.append(data[Content.INDEX_CATE]);
		sb.append(DATA_7).append('\n');
	}

	private static void appendLink(StringBuilder sb, String[] data) {
		sb.append("market://details?id=").append(data[Content.INDEX_PACKAGE]);
	}
}
