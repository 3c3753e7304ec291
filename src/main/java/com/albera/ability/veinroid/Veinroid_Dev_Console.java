/*
 * Holds public static string settings that other classes can read and reassign, since none is
 * final.
 */
package com.albera.ability.veinroid;

public class Veinroid_Dev_Console {
	
	public static String more_apps="http://apps.example/more";

	public static String app_ID = "YOUR_APP_ID";
	public static String dev_ID = "YOUR_DEV_ID";
	public static String inter_ID = "YOUR_INTERSTITIAL_ID";
}
