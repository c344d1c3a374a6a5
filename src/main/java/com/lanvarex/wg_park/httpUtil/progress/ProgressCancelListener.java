/*
 * Cancel callback passed to ProgressDialogHandler by the subscribers here; each implementation
 * unsubscribes its request in onCancelProgress.
 */
package com.lanvarex.wg_park.httpUtil.progress;

public interface ProgressCancelListener {

    void onCancelProgress();

}
