/*
 * Click handler for search keyword rows. It keeps the adapter, the keyword and a source string,
 * and on click passes both strings to the SearchHotActivity found in the adapter's listener field.
 * Type 0 treats the adapter as a SearchOldAdapter and searches with the last flag false. Any other
 * type treats it as a SearchRelateAdapter and passes true.
 */
package ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.activity.SearchHotActivity;
import com.bririvan.writting.list.adapter.SearchOldAdapter;
import com.bririvan.writting.list.adapter.SearchRelateAdapter;

public final class SearchClickListener implements View.OnClickListener{

    public final int type;
    public final Object adapter;

    public final String source;
    public final String keyword;

    /*
    type
    0 -> SearchOldAdapter
    other -> SearchRelateAdapter
    */
    public SearchClickListener(RecyclerView.Adapter adapter
            , String keyword,String source,final int type) {
        this.type = type;
        this.adapter = adapter;
        this.keyword = keyword;
        this.source = source;
    }


    @Override
    public void onClick(View v) {
        switch (type){
            case 0: //SearchOldAdapter
                searchOldAdapterOnClick((SearchOldAdapter) adapter, keyword, source, false);
                break;
            default: //SearchRelateAdapter
                relateAdapterOnClick((SearchRelateAdapter) adapter, keyword, source, true);
                break;
        }
    }


    private static void relateAdapterOnClick(SearchRelateAdapter self, String keyword,final String from,final boolean isRelate){
        ((SearchHotActivity) self.listener).searchWithKeyword(keyword, from, true);
        return ;
    }

    private static void searchOldAdapterOnClick(SearchOldAdapter self, String keyword,final String from,final boolean isRelate){
        ((SearchHotActivity) self.listener).searchWithKeyword(keyword, from, false);
        return ;
    }

}
