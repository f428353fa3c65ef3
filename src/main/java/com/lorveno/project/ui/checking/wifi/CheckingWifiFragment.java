/*
 * Manages the Wi-Fi networks accepted for attendance check-in. initData sets up the list adapter,
 * and loadWifiList fetches the saved networks into wifiList and then starts a scan whose results
 * reach the choice adapter through the fragment's handler. Adding networks in WifiChoiceDialog, or
 * deleting and renaming one through the item menu, each edit wifiList and then send the whole list
 * with saveWifiList. Rename results return through onFragmentResult with request code 2022.
 */
package com.lorveno.project.ui.checking.wifi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.submit.SubmitWifiBean;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.checking.adapter.WifiAdapter;
import com.lorveno.project.ui.contacts.info.view.BottomSelectDialog;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.WifiUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.DrawableCenterTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * @class   考勤wifi设置界面
 */
public class CheckingWifiFragment extends BaseFragment {

	private final String fragmentTag = CheckingWifiFragment.class.getName();

	private ListView listView;
	private WifiAdapter adapter;
	private WifiChoiceAdapter choiceAdapter;
	/**
	 * Entry chosen in showItemMenu; the delete option and the rename result in onFragmentResult
	 * both edit it, so it must be set before either runs.
	 */
	private SubmitWifiBean selectedWifi;

	private WifiUtils wifiUtils;
	private Dialog dialog;
	/**
	 * searchResults holds the latest scan results; wifiList holds the configured networks and is
	 * read through getWifiList2.
	 */
	List<SubmitWifiBean> searchResults, wifiList;

	@BindView(R.id.tv_check_wifi)
	DrawableCenterTextView emptyTv;

	public static CheckingWifiFragment newInstance() {
		return new CheckingWifiFragment();
	}

	private WifiUtils.WifiScanCallback scanCallback = new WifiUtils.WifiScanCallback() {

		@Override
		public void onScanError(WifiUtils.ErrorType errorType) {
		}

		@Override
		public void onScanResult(List<SubmitWifiBean> result) {
			searchResults = result;
			// Passes the results on to handleMessage through the fragment's handler instead of
			// updating the adapter here.
			getHandler().sendEmptyMessage(-1342177269);
		}
	};

	/**
	 * Creates the list on first use, so callers never get null.
	 */
	private List<SubmitWifiBean> getWifiList2() {
		if (wifiList == null) {
			wifiList = new ArrayList<>();
		}
		return wifiList;
	}

	//保存并更新
	private void saveWifiList() {
		// Shows a wait dialog that both callbacks dismiss, then posts the whole wifiList,
		// including entries marked for deletion.
		DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
		BaseObserver observer = new BaseObserver() {
			@Override
			public void onHandleError(int code, String msg) {
				DialogBuilder.getInstance().dismiss();
				ToastUtil.showDefaultToast(msg);
			}

			@Override
			public void onHandleSuccess(BaseEntity entity) {
				DialogBuilder.getInstance().dismiss();
				// On code 0, the first entry with wifistatus 2, the delete mark set in
				// showItemMenu, is removed from the local list and a new scan starts; break ends
				// the loop right after the removal so the for-each iterator is not advanced over
				// the changed list. The adapter is then refreshed.
				if (entity.getCode() == 0) {
					ToastUtil.showDefaultToast("设置成功！");
					for (SubmitWifiBean wifi : getWifiList2()) {
						if (wifi != null && wifi.wifistatus == 2) {
							getWifiList2().remove(wifi);
							startScan();
							break;
						}
					}
					adapter.setData3(getWifiList2());
				}
			}
		};
		HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setCheckingWifi(getContext(), getWifiList2(), observer);
	}

	//开始扫描周围wifi
	private void startScan() {
		if (searchResults != null) {
			searchResults.clear();
			adapter.notifyDataSetChanged();
		}
		// WifiUtils is built once, with the scan callback and wifiList, and reused for later
		// scans.
		if (wifiUtils == null) {
			wifiUtils = new WifiUtils(getmActivity(), scanCallback, getWifiList2());
		}
		wifiUtils.startWifiScan();
	}

	//加载考勤wifi列表
	private void loadWifiList() {
		DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
		DisposableObserver observer = new DisposableObserver() {
			@Override
			public void onNext(Object t) {
				JsonObject jb = (JsonObject) t;
				// The reply is read as raw JSON: code 0 carries a data array of objects with name,
				// wifi and an optional mac array of objects that each hold a mac string. Each
				// entry becomes one SubmitWifiBean appended to wifiList, e.g. an entry with two
				// mac objects calls addmac twice.
				int code = jb.get("code").getAsInt();
				if (code == 0) {
					try {
						JsonArray array = jb.getAsJsonArray("data");
						if (array != null) {
							if (array.size() > 0) {
								for (int i = 0; i < array.size(); i++) {
									JsonObject jo = array.get(i).getAsJsonObject();
									SubmitWifiBean bean = new SubmitWifiBean();
									bean.name = jo.get("name").getAsString();
									bean.wifi = jo.get("wifi").getAsString();
									if (jo.get("mac") != null) {
										JsonArray macArray = jo.getAsJsonArray("mac");
										if (macArray != null && macArray.size() > 0) {
											for (int j = 0; j < macArray.size(); j++) {
												JsonObject mo = macArray.get(j).getAsJsonObject();
												bean.addmac(mo.get("mac").getAsString());
											}
										}
									}
									getWifiList2().add(bean);
								}
							}
						}
					} catch (Exception ex) {
						// A parse error stops the remaining entries; beans parsed before it stay
						// in the list and are still shown. The error is logged only while the
						// fragment is attached.
						if (isAdded() && getActivity() != null) {
							CrashTool.saveOptionException(ex, fragmentTag, "getWifiList()", getActivity());
						}
					}
					adapter.setData3(getWifiList2());
				} else if (code == 20010) {
					listView.setEmptyView(emptyTv.setIconAndText(R.mipmap.empty_wifi, "没有考勤wifi"));
				}

				// Runs for every reply code, so scanning starts even when no list was loaded.
				startScan();//获取考勤wifi后自动开启扫描
			}

			@Override
			public void onError(Throwable e) {
				Log.i("data", "error");
				DialogBuilder.getInstance().dismiss();
				ToastUtil.showDefaultToast("获取考勤wifi失败");
			}

			@Override
			public void onComplete() {
				DialogBuilder.getInstance().dismiss();
			}
		};
		HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCheckWifiList(getContext(), observer);
	}

	private void showChoiceDialog() {
		dialog = new WifiChoiceDialog(getmActivity());
		dialog.show();
	}

	@Override
	protected void initViews() {
		listView = (ListView) findView(R.id.check_wifi_list);
	}

	@Override
	protected void handleMessage(Message message) {
		switch (message.what) {
			// Scan results: the choice adapter is created here if the dialog has not created it
			// yet, so results that arrive before the dialog opens are kept.
			case -1342177269:
				if (choiceAdapter == null) {
					choiceAdapter = new WifiChoiceAdapter(getmActivity());
				}
				choiceAdapter.setData3(searchResults);
				break;
			// Carries a list position in arg1 and opens the item menu for that row.
			case -1342177265:
				showItemMenu(message.arg1);
				break;
			default:
				break;
		}
	}

	//编辑wifi
	private void showItemMenu(int position) {
		if (adapter != null) {
			// Options appear in the order of items, red for delete and blue for rename; the switch
			// below treats the clicked view's id as the option index.
			selectedWifi = adapter.getItem(position);
			String[] items = new String[]{getString(R.string.delete), getString(R.string.check_wifi_update_nickname)};

			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case 0: //删除wifi
							// Marks the entry for deletion with wifistatus 2; the save callback
							// removes it locally once the server accepts the list.
							selectedWifi.wifistatus = 2;
							saveWifiList();
							break;
						case 1://修改wifi别称
							// 2022 is the request code that onFragmentResult matches to apply the
							// new nickname.
							FeatureNavigator.openUserInfoUpdate(getActivity(), v.getId(), "编辑Wi-Fi别称", selectedWifi.name, "请输入Wi-Fi别称", 30, 2022);
							break;
						default:
							break;
					}
				}
			};

			new BottomSelectDialog(getContext()).addColoredOptions(clickListener, new int[]{R.color.red_cf1332, R.color.blue}, items);
		}
	}

	@Override
	protected void initData() {
		setTopTitle("考勤Wi-Fi");
		setRightActionVisibility(R.drawable.title_right_nom, new CustomToolbar.OnRightClickListener() {
			@Override
			public void onRightClick() {
				showChoiceDialog();
			}
		});
		adapter = new WifiAdapter(getmActivity(), getHandler());
		listView.setAdapter(adapter);
		loadWifiList();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_check_wifi;
	}

	@Override
	public void onFragmentResult(Bundle bundle, int requestCode) {
		// Takes the edited nickname from "Content", falling back to "", and saves the whole list;
		// selectedWifi must still hold the row chosen in showItemMenu.
		if (requestCode == 2022) {
			selectedWifi.name = bundle.getString("Content", "");
			saveWifiList();
		}
		getHandler();
	}

	//扫描到的全局wifi列表 和 选择对话框弹窗
	private class WifiChoiceDialog extends Dialog {
		/**
		 * Full-screen dialog listing scan results through the shared choiceAdapter; tapping a row
		 * toggles its selection, the left title button closes without saving and the right one
		 * saves.
		 */
		public WifiChoiceDialog(Context context) {
			super(context, R.style.FullDialog);
			View view = LayoutInflater.from(context).inflate(R.layout.activity_check_wifi_choise, null);
			setContentView(view);
			LinearLayout titleLeft = (LinearLayout) view.findViewById(R.id.title_left_layout);
			TextView titleCenter = (TextView) view.findViewById(R.id.title_center);
			titleCenter.setText("考勤WIFI");
			view.findViewById(R.id.title_right_text).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.title_right_text)).setText(getString(R.string.save));
			view.findViewById(R.id.title_layout).setBackgroundColor(SkinUtilsMethod.getInstance().getNowColor());
			ListView pubilc_list = (ListView) view.findViewById(R.id.pubilc_list);
			// Shares one adapter with handleMessage, whichever of the two creates it first.
			if (choiceAdapter == null) {
				choiceAdapter = new WifiChoiceAdapter(getmActivity());
			}
			pubilc_list.setAdapter(choiceAdapter);
			pubilc_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					choiceAdapter.toggleCheck((SubmitWifiBean) choiceAdapter.getItem(position));
				}
			});
			titleLeft.setVisibility(View.VISIBLE);
			titleLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			View titleRight = view.findViewById(R.id.title_right_layout);
			titleRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (choiceAdapter != null) {
						List<SubmitWifiBean> chooseWifi = choiceAdapter.getSelectedItems();
						// A non-null selection, even an empty one, is appended to wifiList, saved
						// and followed by a new scan; a missing adapter or null selection only
						// shows a toast and leaves the dialog open.
						if (chooseWifi != null) {
							getWifiList2().addAll(chooseWifi);
							saveWifiList();
							startScan();
							dismiss();
							return;
						}
					}
					ToastUtil.showDefaultToast(getContext(), R.string.check_wifi_dialog_choise_null);
				}
			});
		}
	}
}
