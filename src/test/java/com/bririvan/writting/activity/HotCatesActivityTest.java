/*
 * Robolectric tests of the categories screen, which holds one HotCateFragment per gender. Each
 * fragment loads its own catalogue from /fenlei/mulu with type set to the gender. The static
 * helpers open, page and tap are also used by CateBookActivityTest to reach the books screen the
 * way a user does. tap always works on the gender 0 page and waits for the row at the given
 * position before clicking it.
 */
package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.fragment.HotCateFragment;
import com.bririvan.writting.list.holder.HotCateHolder;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HotCatesActivityTest extends AppTest {

    /** The store's categories entry, as the user taps it. */
    static HotCatesActivity open() {
        // Taps the main screen's category entry and returns the screen that tap started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.textCategory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(main, HotCatesActivity.class);
    }

    static HotCateFragment page(HotCatesActivity activity, int gender) {
        // Picks the fragment whose gender field matches; get() throws if no such fragment is
        // attached.
        return (HotCateFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotCateFragment && ((HotCateFragment) f).gender == gender).findFirst().get();
    }

    /** Taps the category at the position and opens the books screen that it starts. */
    static CateBookActivity tap(HotCatesActivity activity, int position) {
        HotCateFragment male = page(activity, 0);
        // Rows exist only after layout, so the helper waits for the holder at the position.
        waitFor(() -> male.cateItemList.findViewHolderForAdapterPosition(position) != null);
        ((HotCateHolder) male.cateItemList.findViewHolderForAdapterPosition(position)).hotCateItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(activity, CateBookActivity.class);
    }

    /** Each gender's page shows its categories; a category opens its books for that gender. */
    @Test
    public void categoriesPerGenderOpenTheirBooks() {
        HotCatesActivity activity = open();
        HotCateFragment male = page(activity, 0), female = page(activity, 1);
        waitFor(() -> male.cateItemAdapter.getItemCount() > 0 && female.cateItemAdapter.getItemCount() > 0);
        // Each gender page sends its own catalogue request, type=0 and type=1.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /fenlei/mulu?type=0")));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /fenlei/mulu?type=1")));
        assertEquals("Fantasy", male.cateItemAdapter.items.get(0).name);
        assertEquals("Romance", female.cateItemAdapter.items.get(0).name);
        // The loading view hides once the categories arrive.
        assertEquals(View.GONE, male.loading.getVisibility());

        CateBookActivity books = tap(activity, 0);
        assertEquals("Fantasy", books.getIntent().getStringExtra("KEY_CATE"));
        // The default of -1 makes the check fail if the extra is missing.
        assertEquals(0, books.getIntent().getIntExtra("KEY_GENDER", -1));
        assertEquals("Fantasy", books.title.getText().toString());
    }

    /** With no network and nothing cached the page shows its empty state. */
    @Test
    public void offlineWithoutCacheShowsEmpty() {
        setOnline(false);
        HotCatesActivity activity = open();
        HotCateFragment male = page(activity, 0);
        waitFor(() -> visibleTexts(activity).contains(activity.getString(R.string.load_empty)));
        assertEquals(0, male.cateItemAdapter.getItemCount());
        // With nothing to show, the loading view stays visible and carries the empty text.
        assertEquals(View.VISIBLE, male.loading.getVisibility());
    }

    /** Leaving the categories before their answer drops it. */
    @Test
    public void categoriesLeftBeforeTheirAnswer() {
        release(openAndLeave(HotCatesActivity.class, null));
        // The catalogue request still went out, even though the screen was left before its answer.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /fenlei/mulu")));
    }
}
