/*
 * Runs the standard LinearLayoutManager child layout, but catches an IndexOutOfBoundsException
 * thrown during it and logs its message, so the exception does not propagate out of the layout
 * pass.
 */
package com.mivitra.lib.ui;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManager extends LinearLayoutManager {

    public CustomLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("buggg--IndexOutOfBounds", e.getMessage());
        }
    }
}
