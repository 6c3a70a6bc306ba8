package ui.listener;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bririvan.writting.list.adapter.BiaoqianListAdapter;

/**
 * Both scroll directions are turned off, so the grid never scrolls by itself, and any scrolling
 * comes from its parent.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(BiaoqianListAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
