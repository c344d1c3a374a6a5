/*
 * Callback fired by SelfOnEditorActionListener after it has hidden the soft keyboard.
 */
package com.lanvarex.wg_park.utils.listener;

/**
 * 搜索框按下软键盘“搜索”或回车键时的回调
 */
public interface EditorActionListenerView {
    void EditorActionListenerBack();
}
