package com.dallerel.xqgelib;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The off-screen edit box that drives the soft keyboard for the engine. Each change sends the
 * whole current text to the engine and the done or enter key sends "\n". XQGEActivity itself
 * sends "\t" when the keyboard height changes.
 */
public class XQGEEditText extends EditText
{
	public static final String EDIT_DONE = "\n";

	private final TextWatcher m_myWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Fires on every edit, setText included, and sends the whole text rather than the
			// change.
			nativeJavaEditInputEvents(s.toString());
		}
	};

	private final TextView.OnEditorActionListener m_myActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Enter arrives as a key event (actionId unspecified) and only its down press counts.
			if (actionId == EditorInfo.IME_ACTION_DONE || (event != null
					&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN))
				nativeJavaEditInputEvents(EDIT_DONE);
			// Not consumed, so the done action still closes the keyboard as usual.
			return false;
		}
	};

	public XQGEEditText(Context context)
	{
		super(context);
	}

	/**
	 * Implemented by the native engine library, which must be loaded before any text event
	 * arrives.
	 */
	public static native void nativeJavaEditInputEvents(String strText);

	public void bindListener()
	{
		// Listeners are attached only here, so edits before bindListener are not sent to the
		// engine.
		addTextChangedListener(m_myWatcher);
		setOnEditorActionListener(m_myActionListener);
	}

	public void removeListener()
	{
		removeTextChangedListener(m_myWatcher);
		setOnEditorActionListener(null);
	}

	public void openIMEKeyboard()
	{
		// Focus comes first, because showSoftInput acts only on the view that has input focus.
		requestFocus();
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
	}

	public void closeIMEKeyboard()
	{
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}
}
