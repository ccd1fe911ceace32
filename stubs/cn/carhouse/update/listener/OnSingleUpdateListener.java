// Stand-in for cn.carhouse.update OnSingleUpdateListener: told the progress of an update download.
package cn.carhouse.update.listener;

public abstract class OnSingleUpdateListener {

    /** total and current in bytes; progress from 0 to 1. */
    public void onProgress(int total, int current, float progress) {
    }
}
