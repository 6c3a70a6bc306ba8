package ui.listener;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bririvan.writting.list.adapter.BiaoqianListAdapter;

/**
 * Both scroll directions are turned off, so the grid never scrolls by itself, and any scrolling
 * comes from its parent. i is passed on as the span count.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(BiaoqianListAdapter adapter, Context context, int i) {
        super(context, i);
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
