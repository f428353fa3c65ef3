/*
 * Lists the user's dial-speed tasks from ContactDbManager and lets the user add, rename and delete
 * them. The title-bar button and each row's edit control open a single-line name dialog held in
 * the shared dialog field; the listeners read the typed name back through that field. Every change
 * goes to the database first and is followed by reloadTasks, which re-queries the whole list and
 * hands it to the adapter. Deleting a task that still has contacts asks for confirmation and also
 * deletes those contacts.
 */
package com.lorveno.project.ui.dialspeed.task;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.TextInputDialogContent;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import java.util.List;

public class DialSpeedTaskFragment extends BaseFragment implements View.OnClickListener {
    public static DialSpeedTaskFragment newInstance() {
        return new DialSpeedTaskFragment();
    }

    /**
     * Filled in and cleared by the generated view binder.
     */
    @BindView(R.id.dialspeed_task_list)
    ListView mListView;
    private TaskAdapter adapter;
    /**
     * Holds the text-input dialog that is currently open, for both the add and the edit flows.
     * After a successful save it is set back to null.
     */
    TextInputDialogContent dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialspeed_task;
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.dialspeed_right_task);
    }

    @Override
    protected void initView() {
        ContactDbManager.getInstance().listDialTasks();
        setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The cap counts the rows in the adapter, not in the database. With 20 tasks
                // listed, the dialog is not opened and a toast is shown.
                if (adapter.getCount() >= 20) {
                    ToastUtil.showDefaultToast("只能添加20个任务");
                } else {
                    dialog = (TextInputDialogContent) new TextInputDialogContent(getActivity())
                            .
                                    setMaxLength(10)
                            .setHint("请输入任务名称")
                            .setTitle(R.string.dialspeed_task_title)
                            .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    // The dialog parameter here shadows the field and is the plain
                                    // RUIDialog, so the text is read through the outer field
                                    // instead.
                                    String name = DialSpeedTaskFragment.this.dialog.getEditText().getText().toString();
                                    // An empty name only shows a toast and leaves the dialog open
                                    // for another try.
                                    if (StringUtil.isEmpty(name)) {
                                        ToastUtil.showDefaultToast("任务名称不能为空");
                                    } else {
                                        RUIKeyboardHelper.hideKeyboard(DialSpeedTaskFragment.this.dialog.getEditText());
                                        dialog.dismiss();

                                        // A new bean carries only the name; anything else it needs
                                        // is left to the database insert.
                                        DialSpeedTaskBean taskBean = new DialSpeedTaskBean();
                                        taskBean.setName(name);
                                        ContactDbManager.getInstance
                                                ().insertDialTask(taskBean);
                                        reloadTasks();
                                        DialSpeedTaskFragment.this.dialog = null;
                                        // Records the creation, with the task name, through
                                        // CrashTool.
                                        CrashTool.saveRecodException("用户创建任务!" +
                                                " 任务名：" + taskBean.getName());
                                    }
                                }
                            });
                    // The keyboard is requested after show(), so the edit text is already on
                    // screen when it gains focus.
                    dialog.create(R.style.RUI_Dialog).show();

                    RUIKeyboardHelper.showKeyboard(dialog.getEditText(), true);
                }
            }
        });


        adapter = new TaskAdapter(getContext());

        // The adapter is attached before any data is set, so reloadTasks always has an adapter to
        // fill.
        mListView.setAdapter(adapter);
        List<DialSpeedTaskBean> tasks = ContactDbManager.getInstance().listDialTasks();
        adapter.setData3(tasks);
        reloadTasks();
    }

    /**
     * Re-reads every task from the database and replaces the adapter's data with them. This is the
     * single refresh path after insert, update and delete.
     */
    private void reloadTasks() {
        List<DialSpeedTaskBean> list = ContactDbManager.getInstance().listDialTasks();
        adapter.setData3(list);
    }

    /**
     * Builds one row per task from the item layout, and wires up that row's edit and delete
     * controls to the bean it shows.
     */
    private class TaskAdapter extends
            LayoutAdapter<DialSpeedTaskBean> {

        public TaskAdapter(Context context) {
            super(context);

        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_dialspeed_task_item;
        }

        @Override
        public void convert(ViewHolder holder, final DialSpeedTaskBean bean, int position) {
            holder.setText2(R.id.dialspeed_task_item_name, bean.getName());

            // When exactly one task is listed, its view and delete controls are hidden, so the
            // last task cannot be deleted. With a count of 1 the test is false and both are
            // hidden; with a count of 2 both rows show them.
            holder.setVisible(R.id.dialspeed_task_item_view, getCount() != 1);
            holder.setVisible(R.id.dialspeed_task_item_delete, getCount() != 1);
            // Opens the same name dialog, prefilled with the row's current name and given an extra
            // cancel action.
            holder.setOnClickListener2(R.id.dialspeed_task_item_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog = (TextInputDialogContent) new TextInputDialogContent(getActivity())
                            .setText(bean.getName())
                            .
                                    setMaxLength(10)
                            .setHint("请输入任务名称")
                            .setTitle(R.string.dialspeed_task_title)
                            .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    // Cancel only hides the keyboard and closes the dialog. The
                                    // field keeps its reference until the next dialog replaces it.
                                    RUIKeyboardHelper.hideKeyboard(DialSpeedTaskFragment.this.dialog.getEditText());
                                    dialog.dismiss();
                                }
                            })
                            .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    String name = DialSpeedTaskFragment.this.dialog.getEditText().getText().toString();
                                    if (StringUtil.isEmpty(name)) {
                                        ToastUtil.showDefaultToast("任务名称不能为空");
                                    } else {
                                        RUIKeyboardHelper.hideKeyboard(DialSpeedTaskFragment.this.dialog.getEditText());
                                        dialog.dismiss();
                                        // The bean that belongs to this row is changed in place
                                        // before the update. reloadTasks then swaps in freshly
                                        // queried beans.
                                        bean.setName(name);
                                        ContactDbManager.getInstance()
                                                .updateDialTask(bean);
                                        reloadTasks();
                                        DialSpeedTaskFragment.this.dialog = null;
                                    }
                                }
                            });
                    dialog.create(R.style.RUI_Dialog).show();

                    RUIKeyboardHelper.showKeyboard(dialog.getEditText(), true);
                }
            });
            holder.setOnClickListener2(R.id.dialspeed_task_item_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ask before deleting a task that still has contacts assigned
                    if (ContactDbManager.getInstance().countDialSpeedByTask(bean.getId()) > 0L) {
                        // The confirm dialog's delete action removes the task and then every
                        // dial-speed entry that belongs to its id. Cancel only closes the dialog.
                        new RUIDialog.Builder(getContext())
                                .setMessage(bean.getName() + "中存在联系人,是否删除")
                                .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(RUIDialog dialog, int index) {
                                        dialog.dismiss();

                                    }
                                })
                                .addAction(0, R.string.delete, RUIDialogAction.ACTION_PROP_NEGATIVE,
                                        new RUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(RUIDialog dialog, int index) {
                                                dialog.dismiss();
                                                ContactDbManager.getInstance()
                                                        .deleteDialTask(bean.getId());
                                                ContactDbManager.getInstance()
                                                        .deleteDialSpeedsOfTask(bean.getId());

                                                reloadTasks();
                                                // Logs the deletion with the login id, the task name
                                                // and the task id.
                                                CrashTool.saveRecodException("用户清除任务并删除任务联系人! " +
                                                        AppSettings.getInstance
                                                                (getContext()).getLoginId()
                                                        + " 任务名：" + bean
                                                        .getName() + "  任务ID：" + bean.getId());
                                            }
                                        }).create().show();


                    } else {
                        // A task with no contacts is deleted straight away, without asking.
                        ContactDbManager.getInstance().deleteDialTask(bean.getId());
                        reloadTasks();
                    }

                }
            });
        }


    }

    @Override
    public void onClick(View v) {

    }
}
