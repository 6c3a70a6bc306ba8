package com.bririvan.writting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShopFragmentTest extends AppTest {

    private static ShopFragment store(MainActivity main) {
        return (ShopFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopFragment).findFirst().get();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The store keeps its last answer (CacheManager) and shows it when the network is off. */
    @Test
    public void storeShowsItsCachedListsWhenOffline() {
        ShopFragment online = store(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> count(online.hotRecycler1) > 0);
        int shown = count(online.hotRecycler1);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /tuijian/home")));

        setOnline(false);
        server.requests.clear();
        ShopFragment offline = store(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> count(offline.hotRecycler1) > 0);
        assertEquals(shown, count(offline.hotRecycler1));
        assertTrue(server.requests.isEmpty());
    }
}
