package com.lorveno.project.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.RecordUpload;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.oss.OssService;

import java.io.File;
import java.util.List;

/**
 * 类名：文件上传（录音、附件、图片），对象存储由 {@link OssService} 完成.<br>
 * 上传成功返回对象名（云路径），失败返回空串.
 */
public class OssUploader {

	private static final OssUploader INSTANCE = new OssUploader();

	public static OssUploader getInstance() {
		return INSTANCE;
	}

	private OssUploader() {
	}

	/** 上传本地文件到对象名下，成功返回对象名 */
	public String uploadFile(String localPath, String objectName) {
		if (StringUtils.isEmpty(localPath) || !new File(localPath).exists()) {
			return "";
		}
		return OssService.getInstance().putObjectFromLocalEnclosuresFile2(localPath, objectName);
	}

	/** 个人账号按登录 id、企业账号按企业 id 分目录，如 "picture/outside/company/12/" */
	private static String ownerDir(String kind) {
		GlobalPreference preference = GlobalPreference.getInstance(CIOApplication.getInstance());
		return preference.getUserTypePerosnal()
				? kind + "/outside/personal/" + preference.getLoginID() + "/"
				: kind + "/outside/company/" + preference.getEid() + "/";
	}

	private static String extension(String path) {
		int dot = path.lastIndexOf(".");
		return dot < 0 ? "" : path.substring(dot);
	}

	/** 外勤、日程图片：对象名为 日期/时间-登录id-序号.扩展名 */
	public String uploadAttendancePicture(Context context, String localPath, int index) {
		if (StringUtils.isEmpty(localPath)) {
			return "";
		}
		long now = System.currentTimeMillis();
		String objectName = ownerDir("picture") + DateUtil.getRecordYMDTime(now) + "/" + DateUtil.getRecordHMSTime(now)
				+ "-" + GlobalPreference.getInstance(context.getApplicationContext()).getLoginID() + "-" + index + extension(localPath);
		return uploadFile(localPath, objectName);
	}

	/** 附件（工单）：对象名为 日期/时间-登录id-文件名 */
	public String uploadAttendanceRecord(Context context, String localPath, String displayName) {
		if (StringUtils.isEmpty(localPath)) {
			return "";
		}
		long now = System.currentTimeMillis();
		String objectName = ownerDir("attachment") + DateUtil.getRecordYMDTime(now) + "/" + DateUtil.getRecordHMSTime(now)
				+ "-" + GlobalPreference.getInstance(context.getApplicationContext()).getLoginID() + "-" + displayName;
		return uploadFile(localPath, objectName);
	}

	/** 工作汇报附件：第 n 个附件，对象名含汇报的 sysId */
	public String uploadWorkReport(Context context, String localPath, int n, String sysId) {
		if (StringUtils.isEmpty(localPath)) {
			return "";
		}
		String objectName = ownerDir("attachment") + "workreport/" + DateUtil.getRecordYMDTime(System.currentTimeMillis())
				+ "/" + sysId + "-" + n + extension(localPath);
		return uploadFile(localPath, objectName);
	}

	/** 富文本图片：上传后以分片上传的回调形式通知（同步调用） */
	public void uploadRichPicture(String localPath,
								  OSSProgressCallback<ResumableUploadRequest> progressCallback,
								  OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> completedCallback) {
		String objectName = ownerDir("picture") + "rich/" + DateUtil.getRecordYMDTime(System.currentTimeMillis()) + "/"
				+ AppStringUtils.randomUuid() + extension(localPath);
		ResumableUploadRequest request = new ResumableUploadRequest("", objectName, localPath);
		long size = new File(localPath).length();
		String result = uploadFile(localPath, objectName);
		if (StringUtils.isEmpty(result)) {
			completedCallback.onFailure(request, new ClientException("上传失败"), null);
			return;
		}
		if (progressCallback != null) {
			progressCallback.onProgress(request, size, size);
		}
		completedCallback.onSuccess(request, new ResumableUploadResult(new CompleteMultipartUploadResult()));
	}

	/** 日程里的通话录音：上传后把录音地址改为对象名 */
	public void uploadPendingRecords(Context context) {
		List<RecordUpload> records = CalendarLabelManager.getInstance().getRecordsToUpload(context);
		if (records == null) {
			return;
		}
		for (RecordUpload record : records) {
			record.setObjectName(null, 3);
			String objectName = uploadFile(record.url, record.getObjectName());
			if (!StringUtils.isEmpty(objectName)) {
				CalendarLabelManager.getInstance().updateRecordUrl(record.url, objectName);
			}
		}
	}

	/** 日程附件：上传后把附件地址改为对象名 */
	public void uploadAttachments(Context context) {
		List<RecordUpload> files = CalendarLabelManager.getInstance().getExternalRecords();
		if (files == null) {
			return;
		}
		for (RecordUpload file : files) {
			file.setObjectName(null, 3);
			String objectName = uploadFile(file.url, file.getObjectName());
			if (!StringUtils.isEmpty(objectName)) {
				file.name = file.url;
				file.url = objectName;
				CalendarLabelManager.getInstance().updateUploadUrl(file);
			}
		}
	}

	/** 外勤签到的录音：成功记进度 2；本地文件已不存在记 3（清空）；其他失败留待下次 */
	public void uploadStoredRecords(Context context) {
		List<RecordUpload> records = OtherDbManager.getInstance().getUploadableRecords();
		if (records == null) {
			return;
		}
		for (RecordUpload record : records) {
			String localPath = record.url;
			boolean exists = new File(localPath).exists();
			String objectName = exists ? uploadFile(localPath, record.getObjectName()) : "";
			record.name = localPath;
			record.url = record.getObjectName();
			if (!exists) {
				OtherDbManager.getInstance().updateRecordProgress(record, 3);
			} else if (!StringUtils.isEmpty(objectName)) {
				OtherDbManager.getInstance().updateRecordProgress(record, 2);
			}
		}
	}
}
