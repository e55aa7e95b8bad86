package com.dallerel.notchlib;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Types of the notch (display cutout) lookup.
 */
public interface INotchScreen
{
	/**
	 * Always called exactly once; hasNotch is false when there is no notch.
	 */
	interface NotchScreenCallback
	{
		void onResult(NotchScreenInfo notchScreenInfo);
	}

	/**
	 * The defaults mean no notch, which is what devices before Android 9 get.
	 */
	class NotchScreenInfo
	{
		public boolean hasNotch = false;
		// The cutout rectangles in window pixels; empty without a notch.
		public List<Rect> notchRects = new ArrayList<Rect>();
	}
}
