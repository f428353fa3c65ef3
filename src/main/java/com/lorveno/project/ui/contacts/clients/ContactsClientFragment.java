/*
 * Shows the contact labels, then the users of a chosen label, and lets client admins rename or
 * delete labels. The presenter, bound through setPresenter, loads data and calls back showLabels
 * and showUsers. initView subscribes the presenter, so it must be bound before then, and initData
 * builds the two adapters those callbacks fill. Tapping a label asks for user page 0 of that
 * label, which hides the label list and shows the user list. finish then goes back from users to
 * labels and only closes the screen from the label list.
 */
package com.lorveno.project.ui.contacts.clients;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.callback.ClickCallback;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.dialog.ChooseDialog;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.utils.ActivityRefresher;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshHelper;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.OnItemClickListener;
import com.lorveno.project.widgets.commonrecyclerview.OnItemLongClickListener;
import com.lorveno.project.widgets.xlistview.XListView;

import java.util.List;

public class ContactsClientFragment extends BaseFragment implements TraceSettingContract.View2 {

  @BindView(R.id.search_box)
  ClearEditText searchBox;
  @BindView(R.id.search_list)
  XListView searchList;
  @BindView(R.id.activity_search_box)
  LinearLayout activitySearchBox;
  @BindView(R.id.contacts_list_label)
  PullRefreshRecyclerView contactsListLabel;
  @BindView(R.id.contacts_list_user)
  PullRefreshRecyclerView contactsListUser;
  /**
   * Set only through setPresenter; initView and every list listener dereference it without a null
   * check.
   */
  TraceSettingContract.Presenter presenter;
  LabelAdapter labelAdapter;
  UserAdapter userAdapter;
  /**
   * Acts only for client admins and only for labels whose id is not 0, offering edit and delete.
   * The pressed position is captured, and each later dialog callback reads the label at that
   * position when it runs.
   */
  OnItemLongClickListener labelLongClickListener = new OnItemLongClickListener() {
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, final int position) {
      if (getIsClientAdmin()) {
        if (labelAdapter.getData().get(position).getId() != 0) {
          DialogManager.getInstance().createOperationDialog(getmActivity(),
                  getString(R.string.please_to) + labelAdapter.getData().get(position).getName() + getString(R.string.select_operation),
                  "",
                  getString(R.string.contact_edit),
                  getString(R.string.delete),
                  new ClickCallback() {
                    @Override
                    public void onClick() {
                      DialogManager.getInstance().createInputDialog(getmActivity(), getString(R.string.edit_tag), labelAdapter.getData().get(position).getName(),
                              new ChooseDialog.InputCallback() {
                                @Override
                                public void onInput(String input) {
                                  // An unchanged name skips the database write entirely.
                                  if (input.equals(labelAdapter.getData().get(position).getName()))
                                    return;
                                  // A fresh bean copies id, sysID and sort from the existing label
                                  // with the new name; sysID becomes a String by concatenation
                                  // with "".
                                  LabelBean labelBean = new LabelBean();
                                  labelBean.setId(labelAdapter.getData().get(position).getId());
                                  labelBean.setSysID(labelAdapter.getData().get(position).getSysID() + "");
                                  labelBean.setName(input);
                                  labelBean.setSort(labelAdapter.getData().get(position).getSort());
                                  labelBean.setType(1);
                                  labelBean.setOperateID(2);
                                  // The in-memory label is renamed only if updateLabel returns
                                  // true; otherwise it keeps its old name and the same_tag_error
                                  // toast is shown.
                                  if (DaoManager.ContactDbManager.getInstance().updateLabel(labelBean)) {
                                    labelAdapter.getData().get(position).setName(input);
                                    labelAdapter.notifyDataSetChanged();
                                    ActivityRefresher.refresh(getmActivity());
                                  } else {
                                    ToastUtil.showDefaultToast(getString(R.string.same_tag_error));
                                  }
                                }
                              }, 1, 10)
                              .show();
                    }
                  },
                  new ClickCallback() {
                    @Override
                    public void onClick() {
                      // The contact count is fetched synchronously from the presenter by label id,
                      // and any non-zero count stops before the confirm dialog appears.
                      if (presenter.getContactCount(labelAdapter.getData().get(position).getId()) != 0) {
                        ToastUtil.showDefaultToast(getString(R.string.remove_contacts_first));//你得先移除所有联系人
                      } else
                        DialogManager.getInstance().createConfirmDialog(getmActivity(), new String[]{getString(R.string.confirm_delete), ""}, new ClickCallback() {
                          @Override
                          public void onClick() {
                            // Deletion goes by sysID rather than id; the row leaves the adapter
                            // only when deleteLabel returns true, and a false result shows
                            // nothing.
                            if (DaoManager.ContactDbManager.getInstance().deleteLabel(labelAdapter.getData().get(position).getSysID())) {
                              labelAdapter.getData().remove(labelAdapter.getData().get(position));
                              labelAdapter.notifyDataSetChanged();
                              ToastUtil.showDefaultToast("删除成功");
                              ActivityRefresher.refresh(getmActivity());
                            }
                          }
                        }).show();
                    }
                  }).show();
        }
      }
      return false;
    }
  };
  private long lastId = 0;

  /**
   * The whole user bean is serialized into the bundle under the key "UserInfoBean" for the detail
   * screen.
   */
  private void openUserInfo(UserInfoBean userInfoBean) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("UserInfoBean", userInfoBean);
    loadActivity(ContactsUserInfoActivity.class, bundle);
  }

  private void refreshList() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_contacts_client;
  }

  /**
   * The presenter is subscribed first, so it must already be bound. The toolbar's right icon opens
   * the add-type screen, which is named by a class-name string.
   */
  @Override
  protected void initView() {
    presenter.subscribe();
    setTopTitle(R.string.contacts_client);
    setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.ToolbarClickListener() {
      @Override
      public void onClick() {
        loadActivity("com.lorveno.project.ui.contacts.add.ContactsClientAddTypeActivity");

      }
    });
  }

  @Override
  protected void processMessage(Message msg) {
    switch (msg.what) {
      // Only the second message code triggers refreshList. Every message, handled or not, is still
      // passed to the base class afterwards.
      case 268435457:
        break;
      case 268435465:
        refreshList();
        break;
    }
    super.processMessage(msg);
  }

  public void bindPresenter(TraceSettingContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showLabels(List<LabelBean> listLabels) {
    contactsListLabel.refreshComplete();
    labelAdapter.setData(listLabels);
  }

  @Override
  public void showUsers(List<UserInfoBean> users, int page) {
    contactsListUser.refreshComplete();
    // Load-more is judged on the rows already shown, before this page is merged. For example, 40
    // rows gives 40 % 20 = 0, which keeps load-more on, while 45 rows gives 5, which turns it off.
    contactsListUser.setLoadMore(userAdapter.getData().size() % ContactsClientActivity.PAGESIZE == 0);
    // Page 0 replaces the whole list; any other page is appended to the rows already shown.
    if (page == 0) {
      userAdapter.setData(users);
    } else {
      userAdapter.getData().addAll(users);
      userAdapter.notifyDataSetChanged();
    }
    // Any user result switches the view from labels to users; finish() switches it back.
    contactsListLabel.setVisibility(View.GONE);
    contactsListUser.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initData() {
    labelAdapter = new LabelAdapter(getmActivity());
    contactsListLabel.setLayoutManager(new LinearLayoutManager(getContext()));
    contactsListLabel.addItemDecoration(new DividerItemDecoration());
    contactsListLabel.setAdapter(labelAdapter);
    PullRefreshHelper.setPullEnabled(contactsListLabel, true, false);
    contactsListLabel.setOnPullDownRefreshListener(new PullRefreshView.OnPullDownRefreshListener() {
      @Override
      public void onPullDownRefresh() {
        presenter.loadLabels();
      }
    });

    labelAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                /* 加载当前标签的人员列表 */
        presenter.loadUsers(labelAdapter.getData().get(position).getId(), 0);
      }
    });
    labelAdapter.setOnItemLongClickListener(labelLongClickListener);
    userAdapter = new UserAdapter(getmActivity());
    contactsListUser.setLayoutManager(new LinearLayoutManager(getContext()));
    contactsListUser.addItemDecoration(new DividerItemDecoration());
    contactsListUser.setAdapter(userAdapter);
    PullRefreshHelper.setPullEnabled(contactsListUser, true, true);
    contactsListUser.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndUpRefreshListener() {
      @Override
      public void onPullDownRefresh() {
        presenter.refreshUsers();
      }

      @Override
      public void onPullUpRefresh() {
        //按已加载数量计算页码
        int page = userAdapter.getData().size() / ContactsClientActivity.PAGESIZE;
        // For example, 40 loaded users give page 40 / 20 = 2, so the third page is requested; 45
        // users also give 2 because integer division truncates.
        presenter.loadMoreUsers(page);
      }
    });
    userAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder vh, final int position) {
                /* 加载当前用户信息 */
        openUserInfo(userAdapter.getData().get(position));
      }
    });
  }

  /**
   * Pressing back from the user list hides that list, shows the labels again, ends any refresh
   * indicator and unsubscribes the presenter. Only from the label list does the fragment actually
   * finish.
   */
  @Override
  public void finish() {
    if (contactsListLabel.getVisibility() == View.GONE) {
      contactsListLabel.setVisibility(View.VISIBLE);
      contactsListUser.setVisibility(View.GONE);
      contactsListUser.refreshComplete();
      presenter.unSubscribe();
    } else {
      super.finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.unSubscribe();
    }
  }

  /**
   * The cast throws ClassCastException for anything that is not a TraceSettingContract.Presenter.
   */
  @Override
  public void setPresenter(Object presenter) {
    bindPresenter((TraceSettingContract.Presenter) presenter);
  }
}
