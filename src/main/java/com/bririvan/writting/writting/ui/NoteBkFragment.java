/*
 * Shows the shared repository's notes in a list that the search box narrows by title, and lets the
 * user add a note or delete several at once. initViews wires the views and fills the adapter from
 * EventRepository, onViewCreated hands the adapter its item listener, and onResume reloads the
 * list. Batch delete takes two taps on the delete button: the first switches the adapter into edit
 * mode, and the second asks for confirmation. After confirmation, the adapter's selected ids are
 * deleted on a worker thread, and a Handler on the UI thread refreshes the list when the task
 * reports back.
 */
package com.bririvan.writting.writting.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.base.BaseFragment;
import com.bririvan.writting.writting.base.EventAdapter;
import com.bririvan.writting.writting.constants.DataBaseEvent;
import com.romangaga.ldccwd.R;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;

import app.util.ToastUtils;

import data.DeleteEventTask;
import data.EventRepository;

import app.dialog.ConfirmDialog;

/**
 * 记录列表
 */


public class NoteBkFragment extends BaseFragment implements View.OnClickListener {

    public EditText searchEditText;//搜索框
    public RecyclerView recyclerView;//列表
    public View addWrittingButton;
    public EventAdapter adapter;
    public View batchManagementLayout;//批量操作layout
    /**
     * Singleton shared with the delete task: filtering reads its events field, reloads call
     * getEvents(), and a confirmed delete gives it the selected ids.
     */
    public EventRepository dataManager = EventRepository.instance;//数据库数据管理者
    /**
     * Built when the fragment is constructed, but attached only in onViewCreated, once initViews
     * has created the adapter.
     */
    public EventAdapter.OnItemClickListener itemClickListener = new OnEventClickListener(this);

    @Override
    public void initViews(View view) {
        searchEditText = view.findViewById(R.id.note_search);//搜索框
        searchEditText.clearFocus();
        // Every keystroke refilters, because the filter runs in onTextChanged; the other two
        // callbacks do nothing.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 过滤数据并更新RecyclerView
                filterData(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Shown and hidden in step with the add button: cancel and a finished delete both hide
        // this bar and show the button again.
        batchManagementLayout = view.findViewById(R.id.llBatchManagement);
        view.findViewById(R.id.tvSelectAll).setOnClickListener(this);//全选
        view.findViewById(R.id.tvDelete).setOnClickListener(this);
        view.findViewById(R.id.tvCancle).setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recycler_view);
        addWrittingButton = view.findViewById(R.id.add_writting);
        addWrittingButton.setOnClickListener(this);//添加记录
        adapter = new EventAdapter(getActivity());
        //加载数据
        adapter.events = dataManager.getEvents();
        // The list opens outside edit mode, so the first tap on delete switches edit mode on
        // instead of deleting.
        adapter.editMode = false;
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        // Vertical scrolling is turned off, so the RecyclerView does not scroll by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    /**
     * Filters all the notes (the repository's list) each time, so a shorter text widens what a
     * longer one narrowed. Blank text shows the full list.
     */
    private void filterData(String filterText) {
        boolean isBlank;
        // isBlank is true for whitespace-only input too, such as "   ".
        if (filterText.trim().length() == 0) {
            isBlank = true;
        } else {
            isBlank = false;
        }
        // Blank input goes through adapter.setEvents. The filtered branch sets the events field
        // directly and also switches the adapter out of edit mode.
        if (isBlank) {
            // 搜索框为空时，显示完整列表
            adapter.setEvents(dataManager.events);
        } else {
            ArrayList<DataBaseEvent> filteredEvents = new ArrayList<>();
            for (DataBaseEvent event : dataManager.events) {
                // Matching uses String.contains on the untrimmed text, so it is case-sensitive.
                // With "ia", the title "Diary" matches but "IA" does not, and " ia" needs the
                // leading space in the title too.
                if (event.title.contains(filterText)) {
                    filteredEvents.add(event);
                }
            }
            // A new list is built on every call, so filtering never changes the repository's list.
            adapter.events = filteredEvents;
            adapter.editMode = false;
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.add_writting://添加记录
                // Opens the detail screen with create.event set to true, so a new note is started;
                // onResume reloads the list when this fragment resumes.
                Intent intent = new Intent();
                intent.setClass(MMApp.instance, EvDetActivity.class);
                intent.putExtra("create.event", true);
                startActivity(intent);
                break;
            case R.id.tvCancle:
                // Leaves batch mode: hides the bar, brings back the add button and turns the
                // adapter's edit mode off.
                batchManagementLayout.setVisibility(View.GONE);
                addWrittingButton.setVisibility(View.VISIBLE);
                adapter.setEditMode(false);
                break;
            case R.id.tvDelete:
                // Outside edit mode, this tap only enables edit mode in the else branch. Inside
                // edit mode, it deletes the checked rows after confirmation.
                if (adapter.editMode) {

                    List<Integer> ids = adapter.selectedIds;
                    int messageId = 0;
                    if (ids.size() == 0) {//没有选中的
                        ToastUtils.showToast(R.string.speed_no_e_s_message_deeps);
                        // This break leaves the whole switch, so no dialog is built when nothing
                        // is checked.
                        break;
                    }
                    // One selected id picks the singular message; two or more pick the plural one.
                    if (adapter.selectedIds.size() == 1) {

                        messageId = R.string.speed_del_ev_msg_deeps;
                    } else {
                        messageId = R.string.speed_del_ev_message_deeps;
                    }
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.contentText.setText(messageId);
                    confirmDialog.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setOnConformClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The repository gets a reference to the adapter's own list, not a
                            // copy, and the task below receives that same list.
                            dataManager.selectedIds = adapter.selectedIds;
                            // Created on the click's thread, the UI thread, so handleMessage runs
                            // there and can touch views while the delete runs on its own thread.
                            Handler handler = new Handler() {
                                @SuppressLint("RestrictedApi")
                                @Override
                                public void handleMessage(@NonNull Message msg) {
                                    super.handleMessage(msg);
                                    // Only a message whose what is 1 reloads the list; any message
                                    // still closes the dialog and ends batch mode.
                                    if (msg.what == 1) {
                                        adapter.events = dataManager.getEvents();
                                        adapter.editMode = false;
                                        adapter.notifyDataSetChanged();

                                    }
                                    confirmDialog.dismiss();
                                    batchManagementLayout.setVisibility(View.GONE);
                                    addWrittingButton.setVisibility(View.VISIBLE);
                                }
                            };
                            new Thread(new DeleteEventTask(dataManager, dataManager.selectedIds, handler)).start();

                        }
                    });
                    confirmDialog.show();
                } else {
                    adapter.setEditMode(true);

                }
                break;
            case R.id.tvSelectAll:
                // 切换全选状态
                boolean selectAll = !adapter.selectAll;

                // 遍历事件列表，更新每个事件的状态
                for (DataBaseEvent event : adapter.events) {
                    // Status 1 goes with adding the id and 2 with removing it. For example, with
                    // three rows and one already checked by hand, select all adds the other two
                    // ids, and selectedIds ends with three.
                    if (selectAll) {
                        // 如果是全选操作，将状态设置为选中状态，同时将事件 ID 添加到选中列表中
                        // (once: a row checked by hand is already there)
                        if (event.status != 1) {
                            adapter.selectedIds.add(event.id);
                        }
                        event.status = 1;
                    } else {
                        // 如果是取消全选操作，将状态设置为未选中状态，同时将事件 ID 从选中列表中移除
                        event.status = 2;
                        adapter.selectedIds.remove(event.id);
                    }
                }

                // 更新全选状态标志
                adapter.selectAll = selectAll;
                // 通知适配器数据集发生了变化
                adapter.notifyDataSetChanged();
                break;
            default:
                break;


        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, such as returning from the detail screen, and leaves edit mode.
        adapter.events = dataManager.getEvents();
        adapter.editMode = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BaseFragment.onCreateView has run initViews, which creates the adapter that receives the listener.
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public int getLayoutId() {
        // Layout holding the search box, list, add button and batch bar that initViews looks up by
        // id.
        return R.layout.fragment_notes;
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: the fragment works with the repository directly.
        return null;
    }

    /** The adapter's item listener; the row listeners reach this fragment through it. */
    public static class OnEventClickListener implements EventAdapter.OnItemClickListener {
        public final NoteBkFragment fragment;

        public OnEventClickListener(NoteBkFragment fragment) {
            this.fragment = fragment;
        }
    }
}
