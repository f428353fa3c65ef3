/*
 * Records an out-of-office check-in: it gets a position, shows it as a single marker on a map,
 * lets the user pick a customer, add photos and recordings, and submits everything. The position
 * comes either from geocoding the address or coordinates passed in the arguments (searchLocation)
 * or from a LocationClient fix, which onReceiveLocation turns into a handler message that
 * processMessage applies on the handler. All of it accumulates in submitBean, which submitSign,
 * postImages, uploadEnclosures and submitCheckingOut hand along to the HTTP call. initData must
 * run initMap before startLocating, since that creates locationClient and baiduMap. On success the
 * calendar entry or visit plan is updated and the form is reset.
 */
package com.lorveno.project.fragment.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicPictureFragment;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.onclick.OnCancleClickListener;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.logic.resource.MapDataSource;
import com.lorveno.project.logic.resource.MapRepository;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.base.CalendarAlarmHelper;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.view.YHPictureGridView;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditText;
import com.lorveno.project.widgets.basic.SettingItem;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡出门
 * 
 */
public class AttendanceOutFragment extends BasicPictureFragment implements
		BDLocationListener {

	@BindView(R.id.tv_checking_location)
	TextView tvCheckingLocation;
	@BindView(R.id.et_checking_reason)
	GlobalEditText etCheckingReason;
	@BindView(R.id.item_checking_about_client)
	SettingItem tvCustomer;
	@BindView(R.id.map_checking_out)
	MapView mapView;

	@BindView(R.id.checking_out_grid)
	YHPictureGridView mYhPictureGridView;

	@BindView(R.id.checking_out_enclosure)
	EnclosureView mEnclosureView;

	private LocationClient locationClient;
	private BaiduMap baiduMap;
	/**
	 * Latest fix, or the point picked on the change-location page; the marker click passes it to
	 * that page.
	 */
	private BDLocation bdLocation;
	/**
	 * Taken from the CalendarId argument only while still empty; when non-empty, a successful
	 * submit marks that calendar entry complete and broadcasts its begin time.
	 */
	private String calendarId;
	/**
	 * Shared state for the whole submit path. outlat 0 counts as no position yet in submitSign,
	 * and clientid "" counts as no customer.
	 */
	private SubmitCheckingMissionsBean submitBean = new SubmitCheckingMissionsBean();
	/**
	 * Read only by getCameraPhotoUri, which sends them to the change-location page when arguments
	 * exist.
	 */
	double latitude = 0.0, longitude = 0.0;
	String address = null;
	/**
	 * Cached by startLocating; whether it is null decides if getCameraPhotoUri fills the page
	 * bundle.
	 */
	private Bundle arguments = null;

	/**
	 * Created on the first searchLocation call and reused after that.
	 */
	private MapDataSource dataSource;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_checking_out;
	}

	@Override
	protected void initData() {
		DialogTool.getInstance()
				.showLoadProgressBar(getContext(), "加载中...").show();

		setRightImageButton(R.string.checking_out_foot_mark,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startFragment(new AttendanceFootPrintFragment());
					}
				});
		tvCustomer.setRightVisibility(true);
		// Children shift down after the first removal, so removeViewAt(2) below removes the child
		// that was at index 3 at the start.
		mapView.removeViewAt(1);
		mapView.removeViewAt(2);
		mapView.showZoomControls(false);
		// Order matters: initMap creates locationClient and baiduMap, and startLocating uses both.
		initMap();
		startLocating();
	}

	@Override
	protected void initView() {

		mEnclosureView.setTitle("上传录音");
		mEnclosureView.setType(this, "3");
		// 初始化上传客户端
		OssService.getInstance().asyncPutObjectFromCheckEnclosureFile(getContext());//上传录音
		mYhPictureGridView.initialization(this, true, 1);
		mYhPictureGridView.setImageSize(3);
	}

	@Override
	protected void initListeners() {
		setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceOutFragment.class));
	}

	//填写签到内容后上传附件
	Runnable uploadRunnable = new Runnable() {
		@Override
		public void run() {
			submitBean.outclockcontent = etCheckingReason.getText().toString().trim();
			postImages(getContext(), submitBean, mEnclosureView.getEnclosureList());
		}
	};

	@OnClick({ R.id.item_checking_about_client,
			R.id.item_checking_about_submit,
			R.id.tv_checking_change_location})
	void myOnclick(View v) {
		switch (v.getId()) {
		case R.id.item_checking_about_client://选择客户
			selectClient();
			break;
		case R.id.tv_checking_change_location:
			getCameraPhotoUri();
			break;
		case R.id.item_checking_about_submit:
			submitSign();//提交签到
			break;
		}
	}

	@Override
	protected void processMessage(Message message) {
		switch (message.what) {
		// For an argument customer of type 1 without coordinates, the fix goes only through
		// promptSaveLocation. The location text and marker are then updated only if the user
		// answers the save dialog.
		case 1000:
			DialogTool.getInstance().disMiss();
			Bundle bundle = message.getData();
			Bundle args = getArguments();
			// Bundle.getDouble returns 0.0 for a missing key, so an absent longitude counts as no
			// coordinates here, the same as an explicit 0.
			if (args != null && args.getDouble("longitude") == 0 && args.getInt("user_type", 0) == 1) {
				promptSaveLocation(bundle.getString("addr"), bundle.getDouble("latitude"), bundle.getDouble("longitude"));

			}else{
				//其余情况直接显示定位结果
				applyLocationBundle(message.getData());
			}
			break;
		case 2000:
			DialogTool.getInstance().disMiss();
			break;
		// Runs the same success handling and form reset as onSuccess.
		case 3000:
			DialogTool.getInstance()
					.showSuccess(getContext(), R.mipmap.img_3930_03, "签到成功").show();
			//若为日历打卡
			if (!StringUtils.isEmpty(calendarId)) {
				CalendarLabelBean bean = DBCalendar.getInstance()
						.queryCalendarLabelBean(calendarId);
				bean.setComplete(1);
				DBCalendar.getInstance().updateCalendar(bean);
				Intent intent = new Intent(
						GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
				intent.putExtra("alarmKey", bean.getBegin_time());
				getContext().sendBroadcast(intent);
			} else if(!StringUtils.isEmpty(submitBean.clientid)){//若为拜访计划打卡，查询计划并弹出提示
				CalendarAlarmHelper.getInstance().reloadAndShow(submitBean.clientid, 4);
			}

			// The success dialog stays up for 1000 ms before it is closed.
			new Handler().postDelayed(() -> DialogTool.getInstance().disMiss(), 1000);
			// clientid is cleared before refreshCustomer because that method reads
			// submitBean.clientid and not its argument, so it takes the empty branch.
			submitBean.clientid = "";
			refreshCustomer("");
			tvCustomer.setRightTv(" ");
			etCheckingReason.setText("");
			mEnclosureView.clear();
			//删除图片的同时删除地址
			mYhPictureGridView.getList().clear();
			mYhPictureGridView.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * 处理拿到的定位数据,根据类型瓜分
	 */
	private void promptSaveLocation(String addr, double lat, double lng) {
		DialogTool tool;
		if (getArguments() != null) {
			final Bundle args = getArguments();
			//非未保存坐标客户则直接返回,若为未保存,则在以下进行提示
			if (args.getDouble("longitude") != 0 || args.getInt("user_type", 0) != 1) {
				return;
			}
			tool = DialogTool.getInstance().showTwoButtonDialog(getActivity(), new String[]{"提示", "客户位置无坐标信息,是否保存当前位置坐标?"}, new OnEnsureClickListener() {
				@Override
				public void onClick() {
					DialogTool.getInstance().disMiss();
					// The id argument is parsed with Integer.parseInt, so it must be numeric text.
					// A value above zero is used, and anything else such as "0" falls back to the
					// sysId argument.
					String sysId = Integer.parseInt(args.getString("id")) > 0 ? args.getString("id") : args.getString("sysId");
					if (StringUtils.isEmpty(args.getString("address"))) {
						submitBean.outlat = lat;
						submitBean.outlng = lng;
						submitBean.outclockaddress = addr;
						tvCheckingLocation.setText(addr);
						if (DBContacts.getInstance().updateUserInfoParameter(sysId, "" + args.getInt("user_type"), lat, lng, addr)) {
							UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
						}
					} else {
						submitBean.outlat = lat;
						submitBean.outlng = lng;
						submitBean.outclockaddress = args.getString("address");
						tvCheckingLocation.setText(args.getString("address"));
						if (DBContacts.getInstance().updateUserInfoParameter(sysId, "" + args.getInt("user_type"), lat, lng, args.getString("address"))) {
							UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
						}
					}
					showMarker(new LatLng(lat, lng));
				}
			}, new OnCancleClickListener() {
				@Override
				public void onClick() {
					DialogTool.getInstance().disMiss();
					submitBean.outlat = lat;
					submitBean.outlng = lng;
					if (StringUtils.isEmpty(args.getString("address"))) {
						submitBean.outclockaddress = addr;
						tvCheckingLocation.setText(addr);
					} else {
						submitBean.outclockaddress = args.getString("address");
						tvCheckingLocation.setText(args.getString("address"));
					}
					showMarker(new LatLng(lat, lng));
				}
			});
		} else {
			tool = DialogTool.getInstance().showTwoButtonDialog(getActivity(), new String[]{"提示", "客户位置无坐标信息,是否保存当前位置坐标?"}, new OnEnsureClickListener() {
				@Override
				public void onClick() {
					DialogTool.getInstance().disMiss();
					if (StringUtils.isEmpty(addr)) {
						if (DBContacts.getInstance().updateUserInfoParameter(submitBean.clientid, "1", submitBean.outlat, submitBean.outlng, submitBean.getOutclockaddress())) {
							UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
						}
					} else {
						if (DBContacts.getInstance().updateUserInfoParameter(submitBean.clientid, "1", submitBean.outlat, submitBean.outlng, addr)) {
							UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
						}
					}
				}
			}, new OnCancleClickListener() {
				@Override
				public void onClick() {
					DialogTool.getInstance().disMiss();
				}
			});
		}
		// Both branches assign tool; only the early return above skips showing a dialog.
		tool.show();
	}

	/**
	 * 选择客户
	 */
	private void selectClient() {
		ContactsSelectAction.startContactsSelect(this, submitBean.clientid, 1,
				2);
	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 1000:
			// Checked only for the customer pick; the 2034 branch reads the extras without this
			// check.
			if(data.getExtras() == null){
				return;
			}
			submitBean.clientid = data.getStringExtra("AllString");
			refreshCustomer(submitBean.clientid);
			//用户选完之后检查该用户的坐标是否完整，以提示
			UserInfoBean bean = DBContacts.getInstance().queryUserInfoObject(submitBean.clientid, 1, 1);
			if(bean != null && bean.getLatitude() == 0){
				promptSaveLocation(bean.getAddress(), bean.getLatitude(), bean.getLongitude());
			}
			break;
		// 2034 is the result code AttendanceLocationChangeFragment returns. It is opened with
		// request code 2023 from both the marker click and the change-location button.
		case 2034:
			//更改定位
			if (bdLocation == null) {
				bdLocation = new BDLocation();
			}
			bdLocation.setLatitude(data.getExtras().getDouble("Latitude"));
			bdLocation.setLongitude(data.getExtras().getDouble("Longitude"));
			tvCheckingLocation.setText(data.getExtras().getString("Address"));
			//更新位置后该地址和坐标都应同步刷新
			applyLocationBundle(data.getExtras());
			break;
		}

	}

	@Override
	protected void handleSelectedFile(AppRovalFlie flie) {
		mYhPictureGridView.addAppRovalFlie(flie);
	}

	//启动定位
	private void startLocating() {
		if (getArguments() != null) {
			// setData runs before the arguments are cached, so the client and calendar ids are set
			// before any location result arrives.
			setData(getArguments());
			arguments = getArguments();
			//有地址或坐标时按其搜索位置
			if(StringUtils.isNotEmpty(arguments.getString("address")) || arguments.getDouble("longitude") != 0){
				searchLocation(baiduMap, arguments.getString("address"),arguments.getDouble("longitude"), arguments.getDouble("latitude"));
				return;
			}
		}
		//两种都没有的情况下则走开始定位
		locationClient.start();
	}

	/**
	 * Submits only after the location permissions are granted, using request code 22. The upload
	 * runs through uploadRunnable, so the reason text is read at that moment.
	 */
	private void submitSign() {
		if(PermissionUtils.getPermission(getBaseFragmentActivity(), 22,"android.permission.ACCESS_FINE_LOCATION"
				,"android.permission.ACCESS_COARSE_LOCATION","android.permission.READ_PHONE_STATE"
				, "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS")){
			// A zero latitude means no position has been applied yet. The client is restarted and
			// the user must tap submit again.
			if (submitBean.outlat == 0) {
				showMsg("正在定位,请稍后再试!");
				locationClient.start();
				return;
			}
			DialogTool.getInstance().showLoadProgressBar(getContext(), "签到中...").show();
			getHandler().post(uploadRunnable);			
		}else{
			showMsg(R.string.hint_permission_location);
		}
	}
	/**
	 * 初始化定位客户端和地图
	 */
	private void initMap() {
		locationClient = new LocationClient(getContext());
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
		option.setCoorType("gcj02");//设置返回的定位结果坐标系
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);

		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置地图类型
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.getUiSettings().setAllGesturesEnabled(false);//禁用所有手势
		MapStatus mapStatus = new MapStatus.Builder()
				.zoom(16).build();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
		//点击标注点更改考勤地址
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {

				Bundle bundle = new Bundle();
				bundle.putParcelable("bdLocation", bdLocation);
				bundle.putString("title", "选择考勤地址");
				AttendanceLocationChangeFragment attendanceLocationChangeFragment = new AttendanceLocationChangeFragment();
				attendanceLocationChangeFragment.setArguments(bundle);
				// Request code 2023; the page's answer comes back to onFragmentResult as result
				// code 2034.
				startFragmentForResult(attendanceLocationChangeFragment, 2023);
				return false;
			}
		});
	}

	/**
	 * 打开更改考勤地址页面
	 */
	private void getCameraPhotoUri() {
		Bundle bundle = new Bundle();
		if (arguments != null) {
			bundle.putDouble("latitude", latitude);
			bundle.putDouble("longitude", longitude);
			bundle.putString("address", address);
			bundle.putString("title", "选择考勤地址");
		}
		AttendanceLocationChangeFragment attendanceLocationChangeFragment = new AttendanceLocationChangeFragment();
		attendanceLocationChangeFragment.setArguments(bundle);
		startFragmentForResult(attendanceLocationChangeFragment, 2023);

	}

	/**
	 * Reached from searchLocation's successful result. The label always shows the geocoded
	 * address, but the bean's position is set only if promptSaveLocation goes past its early
	 * return and the user answers its dialog.
	 */
	public void onResultAddress(String address, double latitude, double longitude) {
		DialogTool.getInstance().disMiss();
		tvCheckingLocation.setText(address);
		promptSaveLocation(address,longitude,latitude);
	}

	/**
	 * 展示地图
	 */
	private void showMarker(LatLng latLng) {
		baiduMap.clear();
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.mipmap.icon_marker5);
		MarkerOptions option = new MarkerOptions()
				.position(latLng)
				.icon(bitmap);
		baiduMap.addOverlay(option);

		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(status);
		MapView.setMapCustomEnable(true);//若要更新地图样式文件，该接口需要和loadcustomaperfile接口同时调用
	}

	public void setData(Bundle bundle) {
		// The pShare argument becomes the client id, and refreshCustomer then shows that
		// customer's name.
		if (bundle != null || StringUtils.isNotEmpty(bundle.getString("pShare"))) {

			submitBean.clientid = bundle.getString("pShare");
		} else {
			return;
		}
		if (StringUtils.isEmpty(calendarId) && !(StringUtils.isEmpty(bundle.getString("CalendarId")))) {
			calendarId = bundle.getString("CalendarId");
		}
		refreshCustomer(submitBean.clientid);
	}

	/**
	 * Shared by a location fix and a changed location: the bundle must carry latitude, longitude
	 * and addr.
	 */
	private void applyLocationBundle(Bundle bundle) {
		submitBean.outlat = bundle.getDouble("latitude");
		submitBean.outlng = bundle.getDouble("longitude");
		submitBean.outclockaddress = bundle.getString("addr");

		//应该同步更新下,防止不当操作
		tvCheckingLocation.setText(bundle.getString("addr"));
		showMarker(new LatLng(bundle.getDouble("latitude"), bundle.getDouble("longitude")));
	}

	/**
	 * Works from submitBean.clientid; the clientid parameter is not read. An id of "0" counts as
	 * no customer and is stored as "". A known id shows the user's name, and an id not found in
	 * the store leaves the label unchanged.
	 */
	private void refreshCustomer(final String clientid) {
		if (StringUtils.isEmpty(submitBean.clientid) || submitBean.clientid.equals("0")) {
			submitBean.clientid = "";
			tvCustomer.setRightTv("");
		} else {
			UserInfoBean userInfoBean = DBContacts.getInstance().queryUserInfoObject(submitBean.clientid, 1, 1);
			if (userInfoBean != null) {
				tvCustomer.setRightTv(userInfoBean.getUserName());
			}
		}
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		Message message = new Message();
		if (bdLocation.getCity() == null) {
			message.what = 2000;
		} else {
			locationClient.unRegisterLocationListener(this);
			this.bdLocation = bdLocation;
			submitBean = setSubmitObject(submitBean, bdLocation);
			Bundle bundle = new Bundle();
			bundle.putString("addr", bdLocation.getAddrStr());
			bundle.putString("city", bdLocation.getCity());
			bundle.putDouble("latitude", bdLocation.getLatitude());
			bundle.putDouble("longitude", bdLocation.getLongitude());
			message.what = 1000;
			message.setData(bundle);
		}
		getHandler().sendMessage(message);
	}



	/**
	 * Copies the address and coordinates of the fix into the bean, creating a new bean if it is
	 * null, and returns it for reassignment.
	 */
	public SubmitCheckingMissionsBean setSubmitObject(SubmitCheckingMissionsBean submitBean, BDLocation bdLocation) {
		if (submitBean == null) {
			submitBean = new SubmitCheckingMissionsBean();
		}
		submitBean.outclockaddress = bdLocation.getAddrStr();
		submitBean.outlat = bdLocation.getLatitude();
		submitBean.outlng = bdLocation.getLongitude();
		return submitBean;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//在activity执行onDestroy时执行mMapView.onDestroy(),实现地图生命周期管理
		MapView.setMapCustomEnable(false);
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}//在activity执行onPause时执行mMapView. onPause ()
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}//在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
	}

	@Override
	public void onStop() {
		super.onStop();
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	/**
	 * 请求网络
	 */
	public void  submitCheckingOut(final Context context, final SubmitCheckingMissionsBean bean, List<String> imgPositionUrls, final List<AppRovalFlie> enclosureUrls) {
		BaseObserver baseObserver = new BaseObserver<SubmitCheckingMissionsBean>() {
			@Override
			public void onHandleError(int code, String msg) {
				DialogTool.getInstance().disMiss();
				showMsg(msg);
			}
			@Override
			public void onHandleSuccess(BaseEntity<SubmitCheckingMissionsBean> responseInfoBaseEntity) {
				DialogTool.getInstance().disMiss();
				DBCalendar.getInstance().updateClientFlag(bean.getClientid(), 4);
				//数据库先插入打卡数据,再上传录音
				if(enclosureUrls != null && enclosureUrls.size() > 0){
					for (int i = 0; i < enclosureUrls.size(); i++) {
						switch (i){
							case 0:
								responseInfoBaseEntity.getData().setVoice1(enclosureUrls.get(i).fliePath);
								responseInfoBaseEntity.getData().setProgress1(1);
								responseInfoBaseEntity.getData().setDisplayvoice1(enclosureUrls.get(i).getDisplayName());
								break;
							case 1:
								responseInfoBaseEntity.getData().setVoice2(enclosureUrls.get(i).fliePath);
								responseInfoBaseEntity.getData().setProgress2(1);
								responseInfoBaseEntity.getData().setDisplayvoice2(enclosureUrls.get(i).getDisplayName());
								break;
							case 2:
								responseInfoBaseEntity.getData().setVoice3(enclosureUrls.get(i).fliePath);
								responseInfoBaseEntity.getData().setProgress3(1);
								responseInfoBaseEntity.getData().setDisplayvoice3(enclosureUrls.get(i).getDisplayName());
								break;
						}
					}
					DBOther.getInstance().insertCheckingMission(responseInfoBaseEntity.getData());
					//单独上传录音
					OssService.getInstance().asyncPutObjectFromCheckEnclosureFile(context);
				}
				onSuccess();
			}
		};
		String[] pictures = splitPictures(imgPositionUrls);
		bean.pic1 = pictures[0];
		bean.pic2 = pictures[1];
		bean.pic3 = pictures[2];
		HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().outClockTime(context,bean,null,baseObserver);
	}
	/**
	 * Posted to the handler so the dialog and view updates run there, whatever thread the request
	 * callback uses.
	 */
	public void onSuccess() {
		DialogTool.getInstance().disMiss();
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				DialogTool.getInstance()
						.showSuccess(getContext(), R.mipmap.img_3930_03, "签到成功").show();
				//若为日历打卡
				if (!StringUtils.isEmpty(calendarId)) {
					CalendarLabelBean bean = DBCalendar.getInstance()
							.queryCalendarLabelBean(calendarId);
					bean.setComplete(1);
					DBCalendar.getInstance().updateCalendar(bean);
					Intent intent = new Intent(
							GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
					intent.putExtra("alarmKey", bean.getBegin_time());
					getContext().sendBroadcast(intent);
				} else if(!StringUtils.isEmpty(submitBean.clientid)){//若为拜访计划打卡，查询计划并弹出提示
					CalendarAlarmHelper.getInstance().reloadAndShow(submitBean.clientid, 4);
				}

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						DialogTool.getInstance().disMiss();
					}
				}, 1000);
				submitBean.clientid = "";
				refreshCustomer("");
				tvCustomer.setRightTv(" ");
				etCheckingReason.setText("");
				mEnclosureView.clear();
				//删除图片的同时删除地址
				mYhPictureGridView.getList().clear();
				mYhPictureGridView.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 搜索地址，地址转坐标
	 */
	public void searchLocation(BaiduMap mBaiduMap, final String locationInfoBysss, final double longitude, final double latitude) {
		if(dataSource == null){
			dataSource = new MapRepository();
		}
		dataSource.searchLocation(mBaiduMap, locationInfoBysss, longitude, latitude, new MapRepository.OnAddressListResult() {
			@Override
			public void onResult(String address, double latitude, double longitude) {
				if(address == null){
					return;
				}
				onResultAddress(address,latitude,longitude);
			}

			@Override
			public void onError() {
				DialogTool.getInstance().disMiss();
				startLocation();
			}
		});
	}
	/**
	 * 开始定位
	 */
	public void startLocation() {
		locationClient.start();
	}
	/**
	 * 上传
	 */
	public void  postImages(final Context context, final SubmitCheckingMissionsBean bean, final List<AppRovalFlie> enclosureUrls){
		List<String> pictrueUrls = new ArrayList<>();
		for(AppRovalFlie flie: mYhPictureGridView.getList()){
			pictrueUrls.add(flie.fliePath);
		}
		if(pictrueUrls.size() <= 0){
			submitCheckingOut(context, bean,pictrueUrls, enclosureUrls);
		}else{
			uploadEnclosures(context, bean, pictrueUrls, enclosureUrls);
		}
	}

	//采集图片转换数组
	private static String[] splitPictures(List<String> imgPositionUrlList) {

		String[] pictures = new String[3];
		if (imgPositionUrlList != null && imgPositionUrlList.size() > 0) {

			if (imgPositionUrlList.size() == 1) {
				pictures[0] = imgPositionUrlList.get(0);
				pictures[1] = null;
				pictures[2] = null;
			} else if (imgPositionUrlList.size() == 2) {
				pictures[0] = imgPositionUrlList.get(0);
				pictures[1] = imgPositionUrlList.get(1);
				pictures[2] = null;
			} else if (imgPositionUrlList.size() == 3) {
				pictures[0] = imgPositionUrlList.get(0);
				pictures[1] = imgPositionUrlList.get(1);
				pictures[2] = imgPositionUrlList.get(2);
			}
		} else {
			pictures[0] = null;
			pictures[1] = null;
			pictures[2] = null;
		}
		return pictures;
	}

	/**
	 * Uploads each photo in turn on an io thread. An empty returned path clears the list gathered
	 * so far, and later successes are still added. For example, with three photos and the second
	 * failing, the list ends as [third], so size 1 is not 3 and the user is asked to check in
	 * again.
	 */
	private void uploadEnclosures(final Context context, final SubmitCheckingMissionsBean bean, final List<String> imgPositionUrlList,final List<AppRovalFlie> enclosureUrls) {
		final List<String> getPictrueUrls = new ArrayList<>();
		Flowable<List<String>> source = Flowable.create(new FlowableOnSubscribe<List<String>>() {
			@Override
			public void subscribe(FlowableEmitter<List<String>> e) throws Exception {
				for (int i = 0; i < imgPositionUrlList.size(); i++) {
					String outputPath = OssService
							.getInstance()
							.asyncPutObjectFromLocalEnclosuresFile2(context, imgPositionUrlList.get(i),i);
					if (StringUtils.isEmpty(outputPath)) {
						getPictrueUrls.clear();
					} else {
						getPictrueUrls.add(outputPath);
					}
				}
				e.onNext(getPictrueUrls);
			}
		}, BackpressureStrategy.BUFFER);
		source.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
				.subscribe(new Consumer<List<String>>() {
					@Override
					public void accept(List<String> strings) throws Exception {
						if (strings.size() == imgPositionUrlList.size()) {
							submitCheckingOut(context, bean,strings, enclosureUrls);
						} else {
							DialogTool.getInstance().disMiss();
							showMsg("上传文件失败,请重新打卡");
						}
					}
				});
	}
}
