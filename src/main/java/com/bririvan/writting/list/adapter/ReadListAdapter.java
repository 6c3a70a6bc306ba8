/*
 * Shows a book's chapter list, highlighting the chapter whose index equals currentIndex and
 * marking each chapter as cached or not with an icon and a text state. Rows appear only once both
 * book and chapters are set. Clicks go to the shared ItemClickListener with a trailing 2.
 */
package com.bririvan.writting.list.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.ReadListHolder;
import com.bririvan.writting.model.Book;
import com.bririvan.writting.model.pagebook.ChapterBodyV4;
import com.romangaga.ldccwd.R;

import java.util.List;

import ui.listener.ItemClickListener;
import text.ErrorLogger;

public class ReadListAdapter extends RecyclerView.Adapter {

    /**
     * Compared with each chapter's getCurrIndex(), not with the row position; changing it needs a
     * redraw to move the highlight.
     */
    public int currentIndex = 0;
    public OnChapterClickListener listener;
    public Context context;
    public int primaryColor;
    public int normalColor;
    public Book book;
    public List<ChapterBodyV4> chapters;

    public ReadListAdapter(OnChapterClickListener listener, Context context) {
        this.context = context;
        this.listener = listener;
        // Both colours are resolved once here, so the context must be non-null when the adapter is
        // built.
        primaryColor = context.getResources().getColor(R.color.colorPrimary);
        normalColor = context.getResources().getColor(R.color.color333333);
    }

    @Override
    public int getItemCount() {
        // book is never read while binding but still gates the count, so a chapter list without a
        // book shows no rows.
        if (book == null || chapters == null) {
            return 0;
        }
        return chapters.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReadListHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_readlist, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReadListHolder readListHolder = (ReadListHolder) holder;
        ChapterBodyV4 chapter = chapters.get(position);
        if (chapter.getCurrIndex() == currentIndex) {
            readListHolder.listText.setTextColor(primaryColor);
            readListHolder.listText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            readListHolder.listText.setTextColor(normalColor);
            readListHolder.listText.setTypeface(Typeface.DEFAULT);
        }
        readListHolder.listItem.setOnClickListener(new ItemClickListener(this, position, chapter, 2));

        readListHolder.listText.setText(ErrorLogger.formatTitle(chapter.getDurChapterName(), false));
        // This runs after the highlight step, and an uncached row's colour is overwritten below,
        // so an uncached current chapter stays bold but takes color666666, while a cached one
        // keeps the highlight colour.
        if (chapter.getHasCache()) {
            readListHolder.listIcon.setImageResource(R.drawable.downcacheoval);
            readListHolder.listText.setSelected(true);
        } else {
            readListHolder.listIcon.setImageResource(R.drawable.downnocacheoval);
            readListHolder.listText.setTextColor(context.getResources().getColor(R.color.color666666)); // 文字颜色
            readListHolder.listText.setSelected(false);
        }
    }


    public interface OnChapterClickListener {
    }
}
