/*
 * Two static tables of app listings. Each row is a String array read through the INDEX_ constants:
 * title, package name, category and icon asset file name. ContentGenerator filters both tables by
 * package name and renders the remaining rows as HTML links.
 */
package com.melverio;

public class Content {
	/**
	 * Column positions inside every row of both tables. Each row must keep this order, or
	 * ContentGenerator will put a package name where a title or icon belongs.
	 */
	public static final int INDEX_TITLE = 0;
	public static final int INDEX_PACKAGE = 1;
	public static final int INDEX_CATE = 2;
	public static final int INDEX_ICON = 3;
	public static final String[][] melverio = new String[][] {
				{"Basketball Shot", "com.melverio.basketball", "Arcade & Action", "basketball.png"},
		        {"Hit the Penguin", "com.hz.game.penguin", "Casual & Relaxing", "penguin.png"},
		        {"Finger Race", "com.hz.game.finger", "Arcade & Action", "fingerrace.png"},
		        {"Space Man", "com.hz.game.space", "Arcade & Action", "space.png"},
		        {"Ultimate Cave", "com.melverio.cave", "Arcade & Action", "cave.png"},
		        {"Ripples", "com.melverio.ripples", "Casual & Relaxing", "ripples.png"},
		        {"Crazy Soda", "com.hz.game.colarock", "Arcade & Action", "soda.png"},
		        {"Mine Sweeper", "com.melverio.mine", "Casual & Puzzle", "mine.png"},
		        {"Crazy Stair", "com.melverio.stair", "Arcade & Action", "stair.png"},
		        {"Blow Up the Balloon", "com.hz.game.balloon", "Casual & Relaxing", "balloon.png"},
		        {"Finger Tripling", "com.melverio.fork", "Action & Puzzle", "fork.png"},
		        {"2 Players Ripples", "com.melverio.ripples2", "Casual & Relaxing", "ripples2.png"},
		};
	
	/**
	 * Same four-column layout as the melverio table. html() interleaves these rows one for one
	 * with the melverio rows.
	 */
	public static final String[][] partner = new String[][] {
		{"Traffic Rush", "com.reverie.game.trafficrush", "Arcade & Action", "traffic_rush.png"},
		{"Falling Ball", "com.reverie.game.fallingball", "Arcade & Action", "fallingball.png"},
		{"Drag Toilet Paper", "com.reverie.game.toiletpaper", "Arcade & Action", "dragtoiletpaper.png"},
		{"Bubble Wrap", "com.reverie.game.bubble", "Arcade & Action", "bubblewrap.png"},
	};

	
}
