/*
 * One click listener class serves several list adapters. The constructor stores the adapter, the
 * row position, the row's data object and a type code. onClick uses the type to cast them back and
 * run that adapter's handler. Most handlers mark the tapped row as selected and refresh the
 * adapter, then act on the screen held in the adapter's listener field: a ranking fragment reloads
 * its books, a feedback activity updates its post state, and the reader jumps to a chapter or
 * changes its background.
 */
package ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import listener.RankTypeItem;

import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.activity.TalkErrorActivity;
import com.bririvan.writting.activity.TalkUsActivity;
import com.bririvan.writting.fragment.HotRankingBooksFragment;
import com.bririvan.writting.list.adapter.BannerClickListener;
import com.bririvan.writting.list.adapter.HotRankItemAdapter;
import com.bririvan.writting.list.adapter.ImageAdapter;
import com.bririvan.writting.list.adapter.RankingBookAdapter;
import com.bririvan.writting.list.adapter.ReadBgAdapter;
import com.bririvan.writting.list.adapter.ReadListAdapter;
import com.bririvan.writting.list.adapter.TalkErrorAdapter;
import com.bririvan.writting.list.adapter.TalkUsAdapter;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.ShopBanner;
import com.bririvan.writting.model.contact.TalkUsList;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.bririvan.writting.view.LoadingWedgit;
import com.bririvan.writting.view.popupread.StylePopup;
import com.youth.banner.adapter.BannerAdapter;

import java.util.Objects;

import prefs.AppPreferences;

import app.reader.ReaderTheme;

import app.view.BookListView;
import app.view.ShopPresenterView;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Chooses the handler in onClick. If type does not match the real classes of target and data,
     * the casts throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public final int position;
    public final Object data;

    public ItemClickListener(RecyclerView.Adapter target
            , int position, Object data , int type
            /*
            type
            0 -> HotRankItemAdapter
            1 -> ReadBgAdapter
            2 -> ReadListAdapter
            3 -> TalkErrorAdapter
            4 -> TalkUsAdapter
            other -> BannerAdapter
            */) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.data = data;
    }

    /**
     * Banner form: type is fixed at 5, which onClick sends to its default branch.
     */
    public ItemClickListener(BannerAdapter target
            , Object data , int position) {
        this.type = 5;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (type){
            case 1: //ReadBgAdapter
                readBgAdapterOnClick((ReadBgAdapter) target, position, (ReaderTheme) data);
                break;

            case 2: //ReadListAdapter
                readListAdapterOnClick((ReadListAdapter) target, position, (ChapterBodyV4) data);
                break;

            case 3: //TalkErrorAdapter
                talkErrorAdapterOnClick((TalkErrorAdapter) target, position, (TalkUsList) data);
                break;

            case 4: //TalkUsAdapter
                talkUsAdapterOnClick((TalkUsAdapter) target, position, (TalkUsList) data);
                break;

            case 0: //HotRankItemAdapter
                hotRankItemAdapterOnClick((HotRankItemAdapter) target, position, (RankTypeItem) data);
                break;

            // Type 5 and any unrecognised type go to the banner handler: the store banner's page
            // opens its book.
            default: //BannerAdapter
                new BannerClickListener((ImageAdapter) target, (ShopBanner) data).onClick(v);
                break;
        }
    }


    /**
     * Only the item at position is selected. For position 1 in a three-item list the flags become
     * false, true, false. A position outside the list leaves every item unselected.
     */
    private static void hotRankItemAdapterOnClick(HotRankItemAdapter self, int position, RankTypeItem data) {
        for (int i = 0; i < self.items.size(); i++) {
            if (position == i) {
                self.items.get(i).selected = true;
            } else {
                self.items.get(i).selected = false;
            }
        }

        self.notifyDataSetChanged();

        HotRankingBooksFragment fragment = (HotRankingBooksFragment) self.listener;

        // The fragment shows its loading state, scrolls to the top and empties the current book
        // list before the new rank's books are requested.
        fragment.loading.setState(LoadingWedgit.STATE_LOADING);

        fragment.currentRankId = data.id;
        fragment.currentRankName = data.name;
        fragment.hotRankBookRecy.scrollToPosition(0);
        RankingBookAdapter rankingBookAdapter = fragment.rankingBookAdapter;
        // A null books list skips both the clear and the refresh.
        if (rankingBookAdapter.books != null) {
            rankingBookAdapter.books.clear();
            rankingBookAdapter.notifyDataSetChanged();
        }
        ((ShopPresenterView) fragment.presenter).loadRankBooks(data.id, fragment.gender);
        String prefix;
        // Gender 0 gives the prefix m_ and any other value gives f_. For example, gender 0 and
        // rank name Top log the tab value m_Top.
        prefix = fragment.gender == 0 ? "m_" : "f_";
        Analytics.logEvent(
                "rank_list_show"
                , "tab"
                , prefix + fragment.currentRankName
        );
        return;

    }

    private static void talkErrorAdapterOnClick(TalkErrorAdapter self, int position, TalkUsList data) {
        // The same single-selection pass as the ranking handler, run over the contact list.
        for(int i = 0; i < self.contacts.size(); ++i) {
            TalkUsList contact = self.contacts.get(i);
            if (position == i) {
                contact.selected = true;
            } else {
                contact.selected = false;
            }
        }

        self.notifyDataSetChanged();

        TalkErrorActivity activity = (TalkErrorActivity) self.listener;
        Objects.requireNonNull(activity);
        // The selected entry's numeric id is stored as a string, so id 3 becomes "3", before
        // updatePostState runs.
        activity.type = String.valueOf(data.id);
        activity.updatePostState();
        return;
    }

    /**
     * Same flow as the error-report handler, but the target is TalkUsActivity.
     */
    private static void talkUsAdapterOnClick(TalkUsAdapter self, int position, TalkUsList data) {
        for(int i = 0; i < self.contacts.size(); ++i) {
            TalkUsList contact = self.contacts.get(i);
            if (position == i) {
                contact.selected = true;
            } else {
                contact.selected = false;
            }
        }

        self.notifyDataSetChanged();

        TalkUsActivity activity = (TalkUsActivity) self.listener;
        Objects.requireNonNull(activity);
        activity.type = String.valueOf(data.id);
        activity.updatePostState();
        return;
    }

    private static void readListAdapterOnClick(ReadListAdapter self, int position, ChapterBodyV4 data) {
        // currentIndex is updated and the tapped row is refreshed with payload 0, which asks for a
        // partial rebind.
        self.currentIndex = position;
        self.notifyItemChanged(position, 0);
        // The jump uses the chapter's own index from data, not the row position, for both the list
        // scroll and the page loader.
        int currIndex = data.getCurrIndex();
        ReadBookActivity activity = (ReadBookActivity) self.listener;
        Book book = ((BookListView) activity.presenter).getBook();
        // Logging is skipped when the presenter has no book, but the jump still happens.
        if (book != null) {
            Analytics.logEvent("yuedu_chapterlist_click", "book_id", book._id);
        }

        activity.layoutManager.scrollToPositionWithOffset(currIndex, 0);
        // Without a page loader only the list scrolls; the drawer closes in either case.
        if (activity.pageLoader != null) {
            activity.pageLoader.skipToChapter(currIndex, 0);
        }
        activity.closeDrawer();
        return;
    }

    private static void readBgAdapterOnClick(ReadBgAdapter self, int position, ReaderTheme data){
        // Nothing happens without an adapter listener. Without a popup callback, the row is still
        // marked selected but the theme is left unchanged.
        if (self.listener != null) {
            self.selectBackground(position);
            StylePopup stylePopup = (StylePopup) self.listener;
            if (stylePopup.callback != null) {
                int index = data.index;
                // The theme index comes from the ReaderTheme, while the saved preference stores
                // the row position.
                stylePopup.readSettings.setThemeIndex(index);
                ((ReadBookActivity) stylePopup.callback).onBgColorChanged(position, data);
                // Position 6 is applied to the reader but not saved under TextDrawableIndex, so
                // the stored value stays at the last other position chosen.
                if (position != 6) {
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.editor.putInt("TextDrawableIndex", position);
                    preferences.editor.commit();
                }
            }
        }
        return ;
    }

}
