package com.dallerel.xqgelib;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the decor view's layouts and reports the soft keyboard: its height is the part of the
 * root view below the visible display frame. Covering more than KEYBOARD_MIN_RATIO of the root
 * counts as shown; a new height while shown is reported as another show.
 */
public class SoftKeyBoardListener
{
	public interface OnSoftKeyBoardChangeListener
	{
		void keyBoardShow(int height);

		void keyBoardHide(int height);
	}

	private static final float KEYBOARD_MIN_RATIO = 0.15f;
	private final View m_rootView;
	private final OnSoftKeyBoardChangeListener m_listener;
	private int m_nKeyboardHeight = 0;

	private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener)
	{
		m_rootView = activity.getWindow().getDecorView();
		m_listener = listener;
		// Nothing removes this listener; it lasts as long as the decor view's tree observer.
		m_rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				onLayout();
			}
		});
	}

	private void onLayout()
	{
		int rootHeight = m_rootView.getRootView().getHeight();
		// Before the first layout the height is 0 and nothing can be measured.
		if (rootHeight <= 0)
			return;
		Rect r = new Rect();
		m_rootView.getWindowVisibleDisplayFrame(r);
		// Example: root 2400 px and visible frame bottom 1500 give 900; 900 > 360 (15%), so it
		// counts as shown.
		int height = rootHeight - r.bottom;
		if (height > rootHeight * KEYBOARD_MIN_RATIO) {
			if (height != m_nKeyboardHeight) {
				m_nKeyboardHeight = height;
				m_listener.keyBoardShow(height);
			}
		} else if (m_nKeyboardHeight > 0) {
			// Hide reports the last shown height, since the current one is below the threshold.
			int shownHeight = m_nKeyboardHeight;
			m_nKeyboardHeight = 0;
			m_listener.keyBoardHide(shownHeight);
		}
	}

	public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener)
	{
		// No reference is kept; the tree observer holding the layout listener keeps this object
		// alive.
		new SoftKeyBoardListener(activity, listener);
	}
}
