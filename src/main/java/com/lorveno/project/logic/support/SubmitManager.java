/*
 * Pushes locally pending changes to the server in batches and writes the server's per-item results
 * back into the local database. startUpload checks login and network on an IO thread.
 * uploadPending then reads which contact and label kinds have pending rows and starts one insert,
 * update and delete uploader for each kind, followed by recordings, calendar deletions, door
 * operations, operation records, work reads and checks. Each contact and label uploader owns a
 * busy flag on the one shared instance; it is set before the batch is built and cleared on an
 * empty batch, an error or a success. Results are stamped with an operation code (1 insert, 2
 * update, 3 delete) and an owner code (1 client, 2 company, 3 personal) before the
 * ContactDbManager apply methods take them.
 */
package com.lorveno.project.logic.support;

import android.content.Context;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.analysis.Check;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.bean.submit.SubmitCompanyInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitDoorOperation;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitOperation;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitWorkRead;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.NetworkUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitManager {

	/**
	 * Eagerly created single instance. The busy flags below live on it, so they only keep uploads
	 * from overlapping because every caller goes through getInstance.
	 */
	private static final SubmitManager instance = new SubmitManager();

	/**
	 * Log tag used by every Logger.warn call in the error callbacks.
	 */
	private final String tag = SubmitManager.class.getName();
	/**
	 * Taken from the application singleton, so the manager holds no screen; it is passed to every
	 * HTTP call and AppSettings lookup.
	 */
	private Context context = CIOApplication.getInstance();
	// 用户、公司和标签的上传请求是否正在进行
	private boolean clientAddressInsertBusy = false;
	/**
	 * Each busy flag is read and written by exactly one uploader method below and by nothing else.
	 */
	private boolean clientAddressUpdateBusy = false;
	private boolean clientAddressDeleteBusy = false;

	private boolean personalAddressInsertBusy = false;
	private boolean personalAddressUpdateBusy = false;
	private boolean personalAddressDeleteBusy = false;

	private boolean clientLabelInsertBusy = false;
	private boolean clientLabelUpdateBusy = false;
	private boolean clientLabelDeleteBusy = false;

	private boolean personalLabelInsertBusy = false;
	private boolean personalLabelUpdateBusy = false;
	private boolean personalLabelDeleteBusy = false;

	private boolean companyAddressInsertBusy = false;
	private boolean companyAddressUpdateBusy = false;
	private boolean companyAddressDeleteBusy = false;

	private boolean companyLabelInsertBusy = false;
	private boolean companyLabelUpdateBusy = false;
	private boolean companyLabelDeleteBusy = false;

	/**
	 * Private so the static instance is the only object and all callers share one set of busy
	 * flags.
	 */
	private SubmitManager() {
	}

	public static SubmitManager getInstance() {
		return instance;
	}

	/**
	 * 查找待上传的内容
	 */
	private void uploadPending() {
		// Reads the pending kinds inside Flowable.create so the database queries run on the IO
		// scheduler, not the caller's thread.
		Flowable.create(new FlowableOnSubscribe<List<IntRange>>() {
			@Override
			public void subscribe(FlowableEmitter<List<IntRange>> emitter) throws Exception {
				List<IntRange> list = new ArrayList<>();
				// Contact kinds are added before label kinds, so within one pass every address
				// trio is started before any label trio. In the switch below, getEnd picks the
				// category and getStart picks the owner kind.
				list.addAll(OtherDbManager.getInstance().getPendingContactTypes());
				list.addAll(OtherDbManager.getInstance().getPendingLabelTypes());
				emitter.onNext(list);
			}
		}, BackpressureStrategy.BUFFER)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(new Consumer<List<IntRange>>() {
					@Override
					public void accept(List<IntRange> integers) throws Exception {
						// A null or empty list only skips the per-kind uploads; the recording
						// upload and the five uploads after the loop still run, because they read
						// their own tables.
						if (integers != null && integers.size() > 0) {
							for (IntRange integer : integers) {
								// End 1 selects address uploads and end 2 selects label uploads;
								// any other value is ignored. For example, an entry with start 3
								// and end 1 starts the three personal address uploaders with no
								// role check, while start 2 and end 2 starts the company label
								// uploaders only when isCompanyAdmin is true.
								switch (integer.getEnd()) {
									case 1:
										// 用户
										if (integer.getStart() == 1) {
											uploadClientAddressInsert();
											uploadClientAddressUpdate();
											uploadClientAddressDelete();
										} else if (integer.getStart() == 2 && AppSettings.getInstance(context).isCompanyAdmin()) {
											uploadCompanyAddressInsert();
											uploadCompanyAddressUpdate();
											uploadCompanyAddressDelete();
										} else if (integer.getStart() == 3) {
											uploadPersonalAddressInsert();
											uploadPersonalAddressUpdate();
											uploadPersonalAddressDelete();
										}
										break;
									case 2:
										// 标签
										if (integer.getStart() == 1 && AppSettings.getInstance(context).isClientAdmin()) {
											uploadClientLabelInsert();
											uploadClientLabelUpdate();
											uploadClientLabelDelete();
										} else if (integer.getStart() == 2 && AppSettings.getInstance(context).isCompanyAdmin()) {
											uploadCompanyLabelInsert();
											uploadCompanyLabelUpdate();
											uploadCompanyLabelDelete();
										} else if (integer.getStart() == 3) {
											uploadPersonalLabelInsert();
											uploadPersonalLabelUpdate();
											uploadPersonalLabelDelete();
										}
										break;
								}
							}
						}
						// Runs on every pass, whether or not the loop above started any contact or
						// label upload.
						NetworkUtil.uploadRecording(context);
						// 日历
						uploadCalendarDeletes();
						// 门操作记录
						uploadDoorOperations();
						// 操作记录
						uploadOperationInfos();
						// 工作读取
						uploadWorkReads();
						// 检查
						uploadChecks();
					}
				});
	}

	/**
	 * 用户信息 - 新增
	 */
	private void uploadClientAddressInsert() {
		// Returns at once while an earlier client insert request is still out. The flag is set
		// before the database read, so a second trigger during the read also returns.
		if (clientAddressInsertBusy) {
			return;
		}
		clientAddressInsertBusy = true;
		// Operation 1 and owner 1 match the codes stamped on the results below. The rows are sent
		// as string maps rather than beans.
		final List<Map<String, String>> list = ContactDbManager.getInstance().buildUserMapList(1, 1);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					clientAddressInsertBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					// The flag must be cleared before the full-batch check below. Otherwise the
					// follow-up call would find the flag still set and return without sending.
					clientAddressInsertBusy = false;
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							// The server's beans are stamped with insert and client codes so that
							// applyUserSubmitResults handles them as client inserts.
							bean.setOperateID(1);
							bean.setUserType(1);
						}
						ContactDbManager.getInstance().applyUserSubmitResults(model.getData());
						// 返回满50条时继续上传下一批
						if (model.getData().size() == 50) {
							// Worked example: replies of 50, 50 and then 12 items give three
							// requests in a chain. A reply of exactly 50 with nothing left leads
							// to one more call, which finds an empty list and clears the flag.
							uploadClientAddressInsert();
						}
					}
				}
			};
			// The observer is handed to DisposableManager after the request is issued. It carries
			// the flag reset for both the error and the success path.
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().insertClientAddressBook(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			// Without this reset an empty batch would leave the flag set and block this uploader
			// for every later pass.
			clientAddressInsertBusy = false;
		}
	}

	/**
	 * 用户信息 - 修改
	 */
	private void uploadClientAddressUpdate() {
		// Same flow as the client insert, with operation code 2.
		if (clientAddressUpdateBusy) {
			return;
		}
		clientAddressUpdateBusy = true;
		final List<Map<String, String>> list = ContactDbManager.getInstance().buildUserMapList(2, 1);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					clientAddressUpdateBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					// The flag is cleared first for the same reason as in the insert: the 50-item
					// follow-up below calls this method again.
					clientAddressUpdateBusy = false;
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(2);
							bean.setUserType(1);
						}
						ContactDbManager.getInstance().applyUserSubmitResults(model.getData());
						if (50 == model.getData().size()) {
							uploadClientAddressUpdate();
						}
					}
				}
			};
			// A failed update only logs and frees the flag, so the same rows are built again on
			// the next pass.
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().updateClientAddressBook(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			clientAddressUpdateBusy = false;
		}
	}

	/**
	 * 用户信息 - 删除
	 */
	private void uploadClientAddressDelete() {
		// Delete uploads have no 50-item follow-up; any rows left over wait for the next pass of
		// uploadPending.
		if (clientAddressDeleteBusy) {
			return;
		}
		clientAddressDeleteBusy = true;
		// Deletes are sent as SubmitReturnBean items, the same type the server replies with,
		// rather than as full maps.
		final List<SubmitReturnBean> list = ContactDbManager.getInstance().buildUserReturnList(3, 1);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					clientAddressDeleteBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(3);
							bean.setUserType(1);
						}
						ContactDbManager.getInstance().applyUserSubmitResults(model.getData());
					}
					// Here the flag is freed after the results are applied, because no follow-up
					// call depends on it.
					clientAddressDeleteBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().deleteClientAddressBook(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			clientAddressDeleteBusy = false;
		}
	}

	/**
	 * 个人信息 - 新增
	 */
	private void uploadPersonalAddressInsert() {
		// Personal rows use owner code 3 and are sent as SubmitUserInfoBean items rather than
		// maps.
		if (personalAddressInsertBusy) {
			return;
		}
		personalAddressInsertBusy = true;
		final List<SubmitUserInfoBean> list = ContactDbManager.getInstance().buildUserInfoList(1, 3);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					personalAddressInsertBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					// The flag is cleared before the full-batch check, because a reply of exactly
					// 50 calls this method again.
					personalAddressInsertBusy = false;
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(1);
							bean.setUserType(3);
						}
						ContactDbManager.getInstance().applyUserSubmitResults(model.getData());
						// Of the address uploaders, only client insert, client update and this one
						// chain another request after a full reply of 50.
						if (model.getData().size() == 50) {
							uploadPersonalAddressInsert();
						}
					}
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().insertPersonalAddressBook(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			personalAddressInsertBusy = false;
		}
	}

	/**
	 * 个人信息 - 修改
	 */
	private void uploadPersonalAddressUpdate() {
		if (personalAddressUpdateBusy) {
			return;
		}
		personalAddressUpdateBusy = true;
		// Unlike the client update, this update never chains a follow-up batch; rows left over are
		// sent on a later pass.
		final List<SubmitUserInfoBean> list = ContactDbManager.getInstance().buildUserInfoList(2, 3);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					personalAddressUpdateBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(2);
							bean.setUserType(3);
						}
						ContactDbManager.getInstance().applyUserSubmitResults(model.getData());
					}
					// The flag is freed only after applyUserSubmitResults returns, so a new
					// trigger cannot rebuild the batch mid-apply.
					personalAddressUpdateBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().updatePersonalAddressBook(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			personalAddressUpdateBusy = false;
		}
	}

	/**
	 * 个人信息 - 删除
	 */
	private void uploadPersonalAddressDelete() {
		if (personalAddressDeleteBusy) {
			return;
		}
		personalAddressDeleteBusy = true;
		// buildUserReturnList(3, 3) uses the same delete code as the client and company deletes,
		// with owner code 3.
		final List<SubmitReturnBean> list = ContactDbManager.getInstance().buildUserReturnList(3, 3);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					personalAddressDeleteBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(3);
							bean.setUserType(3);
						}
						ContactDbManager.getInstance().applyUserSubmitResults(model.getData());
					}
					personalAddressDeleteBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().deletePersonalAddressBook(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			personalAddressDeleteBusy = false;
		}
	}

	/**
	 * 用户标签 - 新增
	 */
	private void uploadClientLabelInsert() {
		// Label uploaders follow the address pattern, but none of them chains follow-up batches,
		// whatever the reply size.
		if (clientLabelInsertBusy) {
			return;
		}
		clientLabelInsertBusy = true;
		// Label batches come from buildLabelList with the same operation and owner codes that are
		// later stamped on the results.
		final List<SubmitLabelBean> list = ContactDbManager.getInstance().buildLabelList(1, 1);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					clientLabelInsertBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(1);
							bean.setUserType(1);
						}
						// Label results go to applyLabelSubmitResults, not the user method, so
						// label rows and contact rows are updated separately.
						ContactDbManager.getInstance().applyLabelSubmitResults(model.getData());
					}
					clientLabelInsertBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().insertClientLabel(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			clientLabelInsertBusy = false;
		}
	}

	/**
	 * 用户标签 - 修改
	 */
	private void uploadClientLabelUpdate() {
		if (clientLabelUpdateBusy) {
			return;
		}
		clientLabelUpdateBusy = true;
		// Operation code 2 with owner 1: client label updates. This runs only when the pass saw a
		// client label entry and isClientAdmin was true.
		final List<SubmitLabelBean> list = ContactDbManager.getInstance().buildLabelList(2, 1);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					clientLabelUpdateBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(2);
							bean.setUserType(1);
						}
						ContactDbManager.getInstance().applyLabelSubmitResults(model.getData());
					}
					clientLabelUpdateBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().updateClientLabel(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			clientLabelUpdateBusy = false;
		}
	}

	/**
	 * 用户标签 - 删除
	 */
	private void uploadClientLabelDelete() {
		if (clientLabelDeleteBusy) {
			return;
		}
		clientLabelDeleteBusy = true;
		// The delete batch is still built as SubmitLabelBean items, unlike the address deletes,
		// which send return beans.
		final List<SubmitLabelBean> list = ContactDbManager.getInstance().buildLabelList(3, 1);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					clientLabelDeleteBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(3);
							bean.setUserType(1);
						}
						ContactDbManager.getInstance().applyLabelSubmitResults(model.getData());
					}
					clientLabelDeleteBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().deleteClientLabel(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			clientLabelDeleteBusy = false;
		}
	}

	/**
	 * 个人标签 - 新增
	 */
	private void uploadPersonalLabelInsert() {
		if (personalLabelInsertBusy) {
			return;
		}
		personalLabelInsertBusy = true;
		// Personal labels have no role check in uploadPending, so they are sent for any logged-in
		// user with pending rows.
		final List<SubmitLabelBean> list = ContactDbManager.getInstance().buildLabelList(1, 3);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					personalLabelInsertBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(1);
							bean.setUserType(3);
						}
						ContactDbManager.getInstance().applyLabelSubmitResults(model.getData());
					}
					personalLabelInsertBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().insertPersonalLabel(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			personalLabelInsertBusy = false;
		}
	}

	/**
	 * 个人标签 - 修改
	 */
	private void uploadPersonalLabelUpdate() {
		if (personalLabelUpdateBusy) {
			return;
		}
		personalLabelUpdateBusy = true;
		// A failed request only logs; because the flag is freed, the next pass rebuilds and
		// resends the same batch.
		final List<SubmitLabelBean> list = ContactDbManager.getInstance().buildLabelList(2, 3);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					personalLabelUpdateBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(2);
							bean.setUserType(3);
						}
						ContactDbManager.getInstance().applyLabelSubmitResults(model.getData());
					}
					personalLabelUpdateBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().updatePersonalLabel(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			personalLabelUpdateBusy = false;
		}
	}

	/**
	 * 个人标签 - 删除
	 */
	private void uploadPersonalLabelDelete() {
		if (personalLabelDeleteBusy) {
			return;
		}
		personalLabelDeleteBusy = true;
		// Owner code 3 and delete code 3 are used both in the build call and in the result stamps
		// below.
		final List<SubmitLabelBean> list = ContactDbManager.getInstance().buildLabelList(3, 3);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					personalLabelDeleteBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(3);
							bean.setUserType(3);
						}
						ContactDbManager.getInstance().applyLabelSubmitResults(model.getData());
					}
					personalLabelDeleteBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().deletePersonalLabel(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			personalLabelDeleteBusy = false;
		}
	}

	/**
	 * 公司信息 - 新增
	 */
	private void uploadCompanyAddressInsert() {
		// Company address uploads run only when uploadPending saw a company entry and
		// isCompanyAdmin was true.
		if (companyAddressInsertBusy) {
			return;
		}
		companyAddressInsertBusy = true;
		// buildCompanyInfoList takes only the operation code; owner code 2 is applied to the
		// returned beans in the callback.
		final List<SubmitCompanyInfoBean> list = ContactDbManager.getInstance().buildCompanyInfoList(1);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					companyAddressInsertBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(1);
							bean.setUserType(2);
						}
						// Company results share applyUserSubmitResults with client and personal
						// ones, told apart only by the owner code 2 stamped above.
						ContactDbManager.getInstance().applyUserSubmitResults(model.getData());
					}
					companyAddressInsertBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().insertCompanyAddressBook(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			companyAddressInsertBusy = false;
		}
	}

	/**
	 * 公司信息 - 修改
	 */
	private void uploadCompanyAddressUpdate() {
		if (companyAddressUpdateBusy) {
			return;
		}
		companyAddressUpdateBusy = true;
		// Same as the company insert, but with operation code 2 and no full-batch follow-up.
		final List<SubmitCompanyInfoBean> list = ContactDbManager.getInstance().buildCompanyInfoList(2);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					companyAddressUpdateBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(2);
							bean.setUserType(2);
						}
						ContactDbManager.getInstance().applyUserSubmitResults(model.getData());
					}
					companyAddressUpdateBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().updateCompanyAddressBook(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			companyAddressUpdateBusy = false;
		}
	}

	/**
	 * 公司信息 - 删除
	 */
	private void uploadCompanyAddressDelete() {
		if (companyAddressDeleteBusy) {
			return;
		}
		companyAddressDeleteBusy = true;
		// Company deletes reuse buildUserReturnList with owner code 2 instead of building company
		// info beans.
		final List<SubmitReturnBean> list = ContactDbManager.getInstance().buildUserReturnList(3, 2);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					companyAddressDeleteBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(3);
							bean.setUserType(2);
						}
						ContactDbManager.getInstance().applyUserSubmitResults(model.getData());
					}
					companyAddressDeleteBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().deleteCompanyAddressBook(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			companyAddressDeleteBusy = false;
		}
	}

	/**
	 * 公司标签 - 新增
	 */
	private void uploadCompanyLabelInsert() {
		if (companyLabelInsertBusy) {
			return;
		}
		companyLabelInsertBusy = true;
		// Company labels use owner code 2 both in buildLabelList and in the result stamps.
		final List<SubmitLabelBean> list = ContactDbManager.getInstance().buildLabelList(1, 2);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					companyLabelInsertBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(1);
							bean.setUserType(2);
						}
						ContactDbManager.getInstance().applyLabelSubmitResults(model.getData());
					}
					companyLabelInsertBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().insertCompanyLabel(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			companyLabelInsertBusy = false;
		}
	}

	/**
	 * 公司标签 - 修改
	 */
	private void uploadCompanyLabelUpdate() {
		if (companyLabelUpdateBusy) {
			return;
		}
		companyLabelUpdateBusy = true;
		// Operation code 2 with owner code 2; the results are applied as company label updates.
		final List<SubmitLabelBean> list = ContactDbManager.getInstance().buildLabelList(2, 2);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					companyLabelUpdateBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(2);
							bean.setUserType(2);
						}
						ContactDbManager.getInstance().applyLabelSubmitResults(model.getData());
					}
					companyLabelUpdateBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().updateCompanyLabel(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			companyLabelUpdateBusy = false;
		}
	}

	/**
	 * 公司标签 - 删除
	 */
	private void uploadCompanyLabelDelete() {
		if (companyLabelDeleteBusy) {
			return;
		}
		companyLabelDeleteBusy = true;
		// Last company label uploader; like the others, it frees its flag after applying the
		// results or after an error.
		final List<SubmitLabelBean> list = ContactDbManager.getInstance().buildLabelList(3, 2);
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					companyLabelDeleteBusy = false;
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							bean.setOperateID(3);
							bean.setUserType(2);
						}
						ContactDbManager.getInstance().applyLabelSubmitResults(model.getData());
					}
					companyLabelDeleteBusy = false;
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().deleteCompanyLabel(context, list, observer);
			DisposableManager.getInstance().add(observer);
		} else {
			companyLabelDeleteBusy = false;
		}
	}

	/**
	 * 删除日历
	 */
	private void uploadCalendarDeletes() {
		// Unlike the contact and label uploaders, this has no busy flag, so every pass that finds
		// deleted calendars sends them.
		final List<SubmitReturnBean> list = CalendarLabelManager.getInstance().getDeletedCalendars();
		if (list != null && list.size() > 0) {
			BaseObserver<List<SubmitReturnBean>> observer = new BaseObserver<List<SubmitReturnBean>>() {
				@Override
				public void onHandleError(int code, String message) {
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						for (SubmitReturnBean bean : model.getData()) {
							// Only the operation code is stamped here; calendar results carry no
							// owner code, and the apply call also takes the context.
							bean.setOperateID(3);
						}
						CalendarLabelManager.getInstance().applyCalendarSubmitResults(context, model.getData());
					}
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().deleteCalendar(context, list, observer);
			DisposableManager.getInstance().add(observer);
		}
	}

	/**
	 * 上传检查记录
	 */
	private void uploadChecks() {
		// Check missions are read with the context. The server replies with Check items, which
		// saveChecks stores locally.
		List<SubmitCheckingMissionsBean> list = OtherDbManager.getInstance().getCheckingMissions(context);
		if (list != null && list.size() > 0) {
			BaseObserver<List<Check>> observer = new BaseObserver<List<Check>>() {
				@Override
				public void onHandleError(int code, String message) {
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity<List<Check>> model) {
					if (model.getData() != null && model.getData().size() > 0) {
						OtherDbManager.getInstance().saveChecks(model.getData());
					}
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().updateCheck(context, list, observer);
			DisposableManager.getInstance().add(observer);
		}
	}

	/**
	 * 上传门操作
	 */
	private void uploadDoorOperations() {
		// Declared final because the success callback clears exactly this list of sent operations.
		final List<SubmitDoorOperation> list = OtherDbManager.getInstance().getDoorOperations();
		if (list != null && list.size() > 0) {
			// A raw BaseObserver is used because the reply payload is never read; only whether
			// success or error is called matters.
			BaseObserver observer = new BaseObserver() {
				@Override
				public void onHandleError(int code, String message) {
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity model) {
					// Only a success reply clears the door operations that were sent. After an error
					// they stay local and are sent again on the next run.
					OtherDbManager.getInstance().clearDoorOperations(list);
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().insertDoorOperation(context, list, observer);
			DisposableManager.getInstance().add(observer);
		}
	}

	/**
	 * 操作记录
	 */
	private void uploadOperationInfos() {
		// Final so the success callback can pass the same sent list to clearSubmitOperations.
		final List<SubmitOperation> operationInfos = OtherDbManager.getInstance().getOperations();
		if (operationInfos != null && operationInfos.size() > 0) {
			BaseObserver observer = new BaseObserver() {
				@Override
				public void onHandleError(int code, String message) {
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity model) {
					// Only a success reply clears the operations that were sent. An error leaves
					// them for the next run.
					OtherDbManager.getInstance().clearSubmitOperations(operationInfos);
				}
			};
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().insertOperationInfo(context, operationInfos, observer);
			DisposableManager.getInstance().add(observer);
		}
	}

	/**
	 * 工作读取
	 */
	private void uploadWorkReads() {
		// On success, clearWorkReads is called with no list argument, unlike the door and
		// operation clears, which take the sent list.
		List<SubmitWorkRead> list = OtherDbManager.getInstance().getWorkReads();
		if (list != null && list.size() > 0) {
			BaseObserver observer = new BaseObserver() {
				@Override
				public void onHandleError(int code, String message) {
					Logger.warn(tag, code + " " + message);
				}

				@Override
				public void onHandleSuccess(BaseEntity model) {
					OtherDbManager.getInstance().clearWorkReads();
				}
			};
			// The request is made only when there are work reads to send; an error only logs, and
			// the rows are left in place.
			HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().WorkHaveRead(context, list, observer);
			DisposableManager.getInstance().add(observer);
		}
	}

	/**
	 * 启用上传功能
	 */
	public void startUpload() {
		// The login and network check runs on the IO scheduler. uploadPending then starts its own
		// IO subscription for the database reads.
		Flowable.create(new FlowableOnSubscribe<Integer>() {
			@Override
			public void subscribe(FlowableEmitter<Integer> e) throws Exception {
				// Both conditions must hold, so an offline or logged-out start does nothing and
				// leaves every busy flag unchanged.
				if (AppSettings.getInstance(context).isLoginSuccess() && KeyboardUtils.isNetworkAvailable(CIOApplication.getInstance())) {
					uploadPending();
				}
			}
		}, BackpressureStrategy.BUFFER)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Integer>() {
					// The source never calls onNext, so this consumer body never runs; subscribing
					// is what runs the check above.
					@Override
					public void accept(Integer integer) throws Exception {

					}
				});
	}
}
