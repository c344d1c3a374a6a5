/*
 * Contract for updating one named user field with new content.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface UpdateFieldPresenter {
    void updateField(String field,String content);
}
