// Stand-in for aakira's expandable-layout: listener with empty callbacks for the open/close steps
// of ExpandableRelativeLayout; callers override the ones they need.
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter {

    public void onPreOpen() {
    }

    public void onPreClose() {
    }

    public void onOpened() {
    }

    public void onClosed() {
    }
}
