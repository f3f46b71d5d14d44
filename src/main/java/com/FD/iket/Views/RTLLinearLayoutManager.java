package com.FD.iket.Views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that always lays out right to left, so horizontal lists start at the right.
 */
public class RTLLinearLayoutManager extends LinearLayoutManager {

    public RTLLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
