/*
 * Builds an editor-action listener that treats the IME search action, or an Enter key-down, as a
 * submit. It hides the soft keyboard from the field's window and then calls the
 * EditorActionListenerView given to the constructor.
 */
package com.lanvarex.wg_park.utils.listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 搜索框的软键盘监听：按“搜索”或回车时收起键盘并回调 EditorActionListenerView
 */
public class SelfOnEditorActionListener {

    private EditorActionListenerView view;

    public SelfOnEditorActionListener(EditorActionListenerView view) {
        this.view = view;
    }

    public TextView.OnEditorActionListener returnOnEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the key-down half counts, so a hardware Enter press fires the callback
                // once; event may be null for plain IME actions.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    view.EditorActionListenerBack();
                    // Returning true consumes the action; every other action returns false and
                    // keeps the field's default handling.
                    return true;
                }
                return false;
            }
        };
    }
}
