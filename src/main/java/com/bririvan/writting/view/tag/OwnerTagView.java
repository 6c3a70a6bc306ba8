package com.bririvan.writting.view.tag;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.romangaga.ldccwd.R;

/**
 * One tag of an OwnerTagLayout: its text on a rounded chip.
 */
public class OwnerTagView extends AppCompatTextView {

    public OwnerTagView(Context context, String tag) {
        super(context);
        int padding = (int) (getResources().getDisplayMetrics().density * 8);
        setPadding(padding * 3 / 2, padding / 2, padding * 3 / 2, padding / 2);
        setBackgroundResource(R.drawable.bg_choice);
        setTextColor(ContextCompat.getColor(context, R.color.color333333));
        setMaxLines(1);
        setText(tag);
    }

    /**
     * Told of a tap or long press on a tag, with its position and text.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String tag);

        void onTagLongClick(int position, String tag);

        default void onTagRemoved(int position) {
        }

        default void onTagIndexChanged(int index) {
        }
    }
}
