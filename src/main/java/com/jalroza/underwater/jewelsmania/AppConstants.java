/*
 * Shared static screen width and height, both zero until some code assigns them.
 */
package com.jalroza.underwater.jewelsmania;

public class AppConstants {
	public static float Width = 0;
	public static float Height = 0;
}
