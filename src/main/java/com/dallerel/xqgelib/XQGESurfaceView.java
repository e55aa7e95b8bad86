package com.dallerel.xqgelib;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The surface the native engine draws the game on. It takes focus so key events reach the
 * activity while it is the content view.
 */
public class XQGESurfaceView extends SurfaceView
{
	public XQGESurfaceView(Context context)
	{
		super(context);
		setFocusable(true);
		// Focusable in touch mode too, so keys keep arriving after the screen is touched.
		setFocusableInTouchMode(true);
	}
}
