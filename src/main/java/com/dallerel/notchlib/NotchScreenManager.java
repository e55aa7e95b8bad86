package com.dallerel.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Lets the game draw into the notch area and reports the notch from the display cutout of the
 * window insets. Before Android 9 there is no cutout API, so no notch is reported there.
 */
public class NotchScreenManager
{
	private static final NotchScreenManager s_instance = new NotchScreenManager();

	private NotchScreenManager()
	{
	}

	public static NotchScreenManager getInstance()
	{
		return s_instance;
	}

	public void setDisplayInNotch(Activity activity)
	{
		// Below Android 9 the cutout mode field doesn't exist, so the window is left as it is.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
			return;
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// SHORT_EDGES lets content extend into a cutout on the short edges, in both orientations.
		lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		activity.getWindow().setAttributes(lp);
	}

	// The callback runs once, when the decor view first receives its window insets.
	public void getNotchInfo(Activity activity, final INotchScreen.NotchScreenCallback callback)
	{
		final INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			callback.onResult(info);
			return;
		}
		View decorView = activity.getWindow().getDecorView();
		decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
			@Override
			public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
				// Removed first so the callback fires once, even though insets are applied again
				// on later layouts.
				v.setOnApplyWindowInsetsListener(null);
				DisplayCutout cutout = insets.getDisplayCutout();
				if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
					info.hasNotch = true;
					// Replaces the empty default list with the cutout's own rects.
					info.notchRects = cutout.getBoundingRects();
				}
				callback.onResult(info);
				// Setting a listener replaces the view's own inset handling, so it is called here
				// to keep it.
				return v.onApplyWindowInsets(insets);
			}
		});
		// Asks for a fresh inset pass so the listener fires even when insets were already applied.
		decorView.requestApplyInsets();
	}
}
