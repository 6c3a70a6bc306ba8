/*
 * Shows one note for preview, edit or creation and writes changes to the note table. The intent's
 * create.event and edit.event flags pick the mode, and updateViewsForMode turns it into field
 * locks and visible buttons; with neither flag the note is read-only. Existing notes arrive as the
 * event.data Parcelable, which initData, confirmClick and deleteClick each read again from the
 * intent. A successful save or delete reloads repository.events with queryAll before the screen
 * closes, and editClick can switch a preview into edit mode in place.
 */
package com.bririvan.writting.writting.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririvan.writting.base.BaseActivity;
import com.bririvan.writting.writting.constants.DataBaseEvent;
import com.romangaga.ldccwd.R;

import mvp.BasePresenter;

import app.util.DateUtils;

import java.util.Collections;
import java.util.Date;

import q1.DbOpenHelper;

import app.util.ToastUtils;

import data.EventRepository;

import app.dialog.ConfirmDialog;

public class EvDetActivity extends BaseActivity {

    @BindView(R.id.l_up_time)
    public LinearLayout mLayoutUpdateTime;

    @BindView(R.id.iv_back)
    public ImageView mIvBack;

    @BindView(R.id.ed_tv_title)
    public EditText mETEdTitle;

    @BindView(R.id.ed_con)
    public EditText mETContent;

    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;

    @BindView(R.id.iv_delete)
    public TextView mIvDel;

    @BindView(R.id.iv_edit)
    public TextView mIvEdit;

    @BindView(R.id.tv_last_ed_time)
    public TextView mTvUpdateTime;

    @BindView(R.id.scroll_view)
    public ScrollView mScrollView;

    @BindView(R.id.title)
    public TextView mTitle;
    
    /**
     * Shared repository whose events list is replaced after each successful save or delete, and
     * whose dao gives access to the database helper.
     */
    public EventRepository repository= EventRepository.instance;
    
    /**
     * editMode comes from edit.event and can later be turned on by editClick; createMode comes
     * from create.event and is not changed afterwards.
     */
    public boolean editMode;
    public boolean createMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evdet;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        mScrollView.setOnClickListener(this::sVClick);
        editMode = getIntent().getBooleanExtra("edit.event", false);
        createMode = getIntent().getBooleanExtra("create.event", false);
        updateViewsForMode();
    }

    public final void updateViewsForMode() {
        // A new note has no update time to show.
        mLayoutUpdateTime.setVisibility(createMode ? View.GONE : View.VISIBLE);
        // Passing false here while editing or creating unlocks the fields.
        setEditTextLocked(mETEdTitle, !editMode && !createMode);
        setEditTextLocked(mETContent, !editMode && !createMode);
        // Confirm is offered only while the fields are writable, the edit button only in preview,
        // and delete only for a stored note.
        mTvConfirm.setVisibility(editMode || createMode ? View.VISIBLE : View.GONE);
        mIvEdit.setVisibility(editMode || createMode ? View.GONE : View.VISIBLE);
        mIvDel.setVisibility(createMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        if (!createMode) {
            // Outside create mode the intent must carry event.data; without it event is null and
            // the next line throws.
            DataBaseEvent event = getIntent().getParcelableExtra("event.data");

            mTvUpdateTime.setText(String.format(getString(R.string.speed_last_u_t_deeps), event.updateTime));
            mETEdTitle.setText(event.title);
            // Opened from the list's edit icon, the note keeps the layout's edit look.
            if (!editMode) {
                mETEdTitle.setBackgroundResource(R.color.white_with_transparent);
                mETEdTitle.setGravity(Gravity.CENTER);

                mScrollView.setBackgroundResource(R.color.white_with_transparent);
            }
            mETContent.setText(event.content);

            mTitle.setText(editMode ? R.string.speed_edit_writting_deeps : R.string.speed_preview_writting_deeps);
        }
    }

    @OnClick
    public void backClick(View v) {
        finish();
    }

    /**
     * Focus and cursor follow !locked: true locks the field and false unlocks it.
     */
    public final void setEditTextLocked(EditText editText, boolean locked) {
        editText.setFocusable(!locked);
        editText.setFocusableInTouchMode(!locked);
        editText.setCursorVisible(!locked);
    }

    /**
     * Bound to the scroll view in initViews; in edit or create mode a tap there makes the content
     * field editable again.
     */
    public void sVClick(View view) {
        if (createMode || editMode) {
            setEditTextLocked(mETContent, false);
        }
    }

    @OnClick
    public void confirmClick(View v) {
        if (editMode || createMode) {
            // A new object is built from the screen fields, so only id and createTime come from
            // the original note, while priority, important and tag keep their defaults of 0, null
            // and null.
            DataBaseEvent event = new DataBaseEvent();
            if (editMode) {
                event.id = ((DataBaseEvent) getIntent().getParcelableExtra("event.data")).id;
                event.createTime = ((DataBaseEvent) getIntent().getParcelableExtra("event.data")).createTime;
            }

            event.title = mETEdTitle.getText().toString();
            event.content = mETContent.getText().toString();
            // updateTime is stamped at save time from DateUtils' format of the current date.
            event.updateTime = DateUtils.formatDate(new Date());

            boolean result;
            try {
                // Set before the write, so an exception from either branch turns it to false, as
                // does a failed insert.
                result = true;
                // An id means the row exists, so it is updated by _id, an id of 7 giving the
                // argument array {"7"}; without an id a new row is inserted.
                if (event.id != null) {
                    ContentValues values = repository.dao.toContentValues(event, true);
                    String[] args = {Integer.toString(event.id)};
                    ((DbOpenHelper) repository.dao.dbHolder.value).getWritableDatabase()
                            .update("eve_BririVan_nt", values, "_id  = ?", args);
                } else {
                    ContentValues values = repository.dao.toContentValues(event, false);
                    // insert returns -1 when the row could not be written.
                    result = ((DbOpenHelper) repository.dao.dbHolder.value).getWritableDatabase()
                            .insert("eve_BririVan_nt", null, values) != -1;
                }
            } catch (Exception e) {
                Log.e("SupManager", "saveOrUpdate: ", e);
                result = false;
            }
            if (result) {
                if (editMode) {
                    ToastUtils.showToast(R.string.speed_u_suc_deeps);
                } else if (createMode) {
                    ToastUtils.showToast(R.string.speed_create_suc_deeps);
                    // 获取最大ID
                    Cursor cursor = ((DbOpenHelper) repository.dao.dbHolder.value).getReadableDatabase()
                            .rawQuery("SELECT MAX(_id) FROM eve_BririVan_nt", new String[0]);
                    // maxId becomes the largest _id after the insert, or -1 when the cursor is
                    // null or has no row.
                    int maxId;
                    if (cursor != null && cursor.moveToNext()) {
                        maxId = cursor.getInt(0);
                        cursor.close();
                    } else {
                        maxId = -1;
                    }
                    event.id = maxId;
                }
                repository.events = repository.dao.queryAll();
                finish();
            } else {
                if (editMode) {
                    ToastUtils.showToast(R.string.speed_update_f_deeps);
                } else if (createMode) {
                    ToastUtils.showToast(R.string.speed_create_f_deeps);
                }
            }
        }
    }

    @OnClick
    public void deleteClick(View v) {
        // Only stored notes can be deleted, and the dialog's confirm button does the work.
        if (!createMode) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.contentText.setText(R.string.speed_del_ev_msg_deeps);
            dialog.setOnCancelClickListener(v1 -> dialog.dismiss());
            dialog.setOnConformClickListener(v2 -> {
                DataBaseEvent event = getIntent().getParcelableExtra("event.data");
                // delete takes a list of ids and returns a count; any nonzero count is treated as
                // success.
                if (repository.dao.delete(Collections.singletonList(event.id)) != 0) {
                    ToastUtils.showToast(R.string.speed_del_suc_deeps);
                    repository.events = repository.dao.queryAll();
                    finish();
                } else {
                    ToastUtils.showToast(R.string.speed_del_f_deeps);
                }
            });
            dialog.show();
        }
    }

    @OnClick
    public void editClick(View v) {
        // Switches a preview to edit mode in place, replacing the centered, transparent preview
        // styling that initData applied, then unlocking the fields and showing confirm through
        // updateViewsForMode.
        if (!editMode) {
            ToastUtils.showToast(R.string.speed_in_edit_m_deeps);
            mIvEdit.setVisibility(View.GONE);
            editMode = true;
            mETEdTitle.setBackgroundResource(R.drawable.writting_search);
            mETEdTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            mTitle.setText(R.string.speed_edit_writting_deeps);
            mScrollView.setBackgroundResource(R.drawable.bg_write);
            updateViewsForMode();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
