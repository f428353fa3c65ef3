/*
 * Manages a list of named tasks stored through DBContacts, letting the user view, add, rename and
 * delete them. Each change goes to the database first. reloadTasks then re-queries the full list
 * into DialSpeedTaskAdapter, so the list view shows stored rows rather than in-memory edits.
 * Adding and renaming both use an edit dialog held in the shared editDialog field, and their OK
 * handlers read the typed name back from that field.
 */
package com.lorveno.project.fragment.assistant.other;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHEditTextDialog;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import java.util.List;

public class AssistantTaskFragment extends BasicFragment {

    @BindView(R.id.dialspeed_task_list)
    ListView mListView;

    private DialSpeedTaskAdapter taskAdapter;
    /**
     * Shared by the add and rename dialogs: a handler reads whatever dialog this field holds at
     * the moment it runs. A successful OK sets the field to null.
     */
    YHEditTextDialog editDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_task;
    }

    @Override
    protected void initData() {
        DBContacts.getInstance().queryDialSpeedTaskList();

        setRightImageButton(R.drawable.rui_icon_topbar_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adding is refused once the adapter holds 20 tasks, counted from what was last
                // loaded into it.
                if (taskAdapter.getCount() >= 20) {
                    showMsg("只能添加20个任务");
                    return;
                }

                // The add dialog limits input to 10 characters and, unlike the rename dialog,
                // offers only an OK action.
                editDialog = (YHEditTextDialog) new YHEditTextDialog(getActivity())
                        .setInputLength(10)
                        .setHint("请输入任务名称")
                        .setTitle(R.string.dialspeed_task_title)
                        .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                String name = editDialog.getEditText().getText().toString();
                                // An empty name shows a message and returns before dismiss, so the
                                // dialog stays open for another try.
                                if (StringUtils.isEmpty(name)) {
                                    showMsg("任务名称不能为空");
                                    return;
                                }
                                RUIKeyboardHelper.hideKeyboard(editDialog.getEditText());
                                dialog.dismiss();
                                DialSpeedTaskBean task = new DialSpeedTaskBean();
                                task.setName(name);
                                // The new bean carries only its name; the reload that follows
                                // makes the inserted row appear.
                                DBContacts.getInstance().insertSpeedTaskList(task);
                                reloadTasks();

                                editDialog = null;
                            }
                        });
                editDialog.create(R.style.RUI_Dialog).show();
                // The keyboard opens right after show so typing can start at once; both OK paths
                // hide it again before dismissing.
                RUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
            }
        });

        // The adapter must exist before reloadTasks runs and before the add button's count check
        // can be used, since both go through taskAdapter.
        taskAdapter = new DialSpeedTaskAdapter(getContext());
        mListView.setAdapter(taskAdapter);

        List<DialSpeedTaskBean> tasks = DBContacts.getInstance().queryDialSpeedTaskList();
        taskAdapter.setListAndNotifyDataSetChanged(tasks);

        reloadTasks();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AssistantTaskFragment.class));
    }

    /**
     * Replaces the adapter's whole list with a fresh query. It is called after each insert, update
     * and delete, and once at the end of initData.
     */
    private void reloadTasks() {
        List<DialSpeedTaskBean> tasks = DBContacts.getInstance().queryDialSpeedTaskList();
        taskAdapter.setListAndNotifyDataSetChanged(tasks);
    }

    private class DialSpeedTaskAdapter extends CommonAdapter<DialSpeedTaskBean> {
        public DialSpeedTaskAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.fragment_assistant_task_item;
        }

        @Override
        public void convert(ViewHolder holder, final DialSpeedTaskBean task, int position) {
            holder.setText(R.id.dialspeed_task_item_name, task.getName());       //设置任务名称
            // With exactly one task, both the view and delete controls are hidden, so the last
            // remaining task cannot be deleted from its row; with two or more tasks, every row
            // shows them.
            holder.setVisible(R.id.dialspeed_task_item_view, getCount() != 1);
            holder.setVisible(R.id.dialspeed_task_item_delete, getCount() != 1);
            holder.setOnClickListener(R.id.dialspeed_task_item_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the edit dialog prefilled with the task's current name. Cancel only
                    // hides the keyboard and dismisses, leaving editDialog pointing at this
                    // dialog.
                    editDialog = (YHEditTextDialog) new YHEditTextDialog(AssistantTaskFragment.this.getActivity())
                            .setEditText(task.getName())
                            .setInputLength(10)
                            .setHint("请输入任务名称")
                            .setTitle(R.string.dialspeed_task_title)
                            .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    RUIKeyboardHelper.hideKeyboard(editDialog.getEditText());
                                    dialog.dismiss();
                                }
                            })
                            .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    String name = editDialog.getEditText().getText().toString();
                                    if (StringUtils.isEmpty(name)) {
                                        showMsg("任务名称不能为空");
                                        return;
                                    }

                                    RUIKeyboardHelper.hideKeyboard(editDialog.getEditText());
                                    dialog.dismiss();
                                    // The name is written into the row's bean before the update
                                    // call, so the bean passed to updateSpeedTaskList carries the
                                    // new name.
                                    task.setName(name);
                                    DBContacts.getInstance().updateSpeedTaskList(task);
                                    reloadTasks();

                                    editDialog = null;
                                }
                            });
                    editDialog.create(R.style.RUI_Dialog).show();
                    RUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
                }
            });

            holder.setOnClickListener(R.id.dialspeed_task_item_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A task whose queryDialSpeedTotal count is above zero needs a confirming
                    // dialog before deletion; otherwise it is deleted at once with no prompt.
                    if (DBContacts.getInstance().queryDialSpeedTotal(task.getId()) > 0) {
                        new RUIDialog
                                .MessageDialogBuilder(AssistantTaskFragment.this.getContext())
                                .setMessage(task.getName() + "中存在联系人,是否删除")
                                .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(RUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction(0, R.string.delete, RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(RUIDialog dialog, int index) {
                                        // Confirming calls both deleteSpeedTaskList and
                                        // deleteSpeedToTask with the task id before reloading; the
                                        // no-prompt branch below calls only the first.
                                        dialog.dismiss();
                                        DBContacts.getInstance().deleteSpeedTaskList(task.getId());
                                        DBContacts.getInstance().deleteSpeedToTask(task.getId());
                                        reloadTasks();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        DBContacts.getInstance().deleteSpeedTaskList(task.getId());
                        reloadTasks();
                    }
                }
            });
        }
    }
}
