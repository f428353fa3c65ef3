/*
 * Singleton gateway to the Label table, using the SQLite handles that AbstractSQLManager provides.
 * Each row has a local _id, a server id, a Type that separates label kinds, a ParentID and an
 * OperateId sync state (0 unchanged, 1 added, 2 changed, 3 deleted). Server batches are merged by
 * insertLabel(List), and local edits go through updateLeabel and deleteLabel. queryUserInfoSubmit
 * reads pending changes, and LabelSubmitReturn settles them once the server replies. Errors are
 * passed to CrashTool and come back as false, 0, "" or null, depending on the method.
 */
package com.lorveno.project.logic.db;

import com.lorveno.project.utils.StringUtils;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.db.imstorage.AbstractSQLManager;

import java.util.ArrayList;
import java.util.List;

public class DBManager_Label extends AbstractSQLManager {
	/**
	 * Created lazily by getInstance; release sets it back to null so the next getInstance builds a
	 * fresh manager.
	 */
	public static DBManager_Label instance;
	private static Object lock = new Object();
	/**
	 * Taken from the application singleton when the manager is built; it is only passed to
	 * CrashTool when an error is logged.
	 */
	private Context context = CIOApplication.getInstance();

	private DBManager_Label() {

	}

	public static DBManager_Label getInstance() {
		if (instance == null) {
			synchronized (lock) {
				// The second check inside the lock stops two threads that both passed the first
				// check from creating two managers.
				if (instance == null) {
					instance = new DBManager_Label();
				}
			}
		}
		return instance;
	}

	/**
	 * 批量保存标签 OperateID为3的删除 其余的有则更新 没有则新增
	 * 
	 * @param groupsList
	 * @return
	 */
	public boolean insertLabel(List<LabelBean> groupsList) {
		// Each bean is matched on id plus Type: OperateID 3 deletes the row, otherwise an update
		// is tried and an insert runs only when the update touched zero rows. If any row throws,
		// setTransactionSuccessful is skipped, so the whole batch is rolled back and false is
		// returned.
		boolean isAddSuccess = true;
		getInstance().sqliteDB().beginTransaction();// 开始事务
		try {
			// 判断是否有
			for (LabelBean labelBean : groupsList) {
				if (labelBean.getOperateID() == 3) {
					getInstance().sqliteDB().delete("Label",
							"id = ? AND Type = ?",
							new String[] { labelBean.getId() + "",labelBean.getType() + ""});
					continue;
				}

				int isHave = getInstance().sqliteDB().update("Label",
						DBContentUtils.getContentValuesForLabel(labelBean),
						"id = ? AND Type = ?",
						new String[] { labelBean.getId() + "",labelBean.getType() + "" });
				if (isHave == 0) {
					getInstance().sqliteDB().insert("Label", null,DBContentUtils.getContentValuesForLabel(labelBean));
				}
			}
			getInstance().sqliteDB().setTransactionSuccessful();

		} catch (Exception e) {
			isAddSuccess = false;
			CrashTool.saveSQLiteException(e, context);
		} finally {
			getInstance().sqliteDB().endTransaction();
		}
		return isAddSuccess;
	}

	/**
	 * 查询标签的个数 超过20个后 不能创建
	 * @param type
	 * @return
	 */
	public boolean checkLabelCount(int type){
		// Returns true once 20 or more non-deleted labels of this type exist, meaning the limit is
		// reached; e.g. 19 rows gives false and 20 gives true. An error also returns false, the
		// same answer as being under the limit.
		getInstance().sqliteDB().beginTransaction();// 开始事务
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().query(
					"Label", null, "OperateId<> 3 AND Type = ?",new String[]{type+""}, null,null, null);
			if(cursor.getCount()>19){
				return true;
			}
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch (Exception e) {
			CrashTool.saveSQLiteException(e, context);
			return false;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			getInstance().sqliteDB().endTransaction();
		}
		return false;
	}
	/**
	 * 新增标签到数据库 如果有同名同类型的标签 就不再新增
	 * @param labelBean
	 * @return
	 */
	public long insertLabel(LabelBean labelBean) {
		// Returns the row id from insert, or 0 when a label with the same Name and Type already
		// exists or an exception occurs. The lookup has no OperateId filter, so a row marked
		// deleted with that name also blocks the insert.
		long insert = 0;
		getInstance().sqliteDB().beginTransaction();// 开始事务
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().query(
					"Label", new String[]{"_id"}, "Name = ? AND Type = ?",new String[]{labelBean.getName(),labelBean.getType()+""}, null,null, null);
			if(cursor.moveToNext()){
				insert = 0;
			}else{
				insert = getInstance().sqliteDB().insert(
						"Label", null,DBContentUtils.getContentValuesForLabel(labelBean));
			}
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch (Exception e) {
			CrashTool.saveSQLiteException(e, context);
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			getInstance().sqliteDB().endTransaction();
		}
		return insert;
	}
	/**
	 * 通过子节点ID 循环查找所有父节点 看是否是包括自己在内
	 * @param labelBean
	 * @return
	 */
	public boolean queryLeabelParent(LabelBean labelBean,int cld){
		// Walks upward from cld along ParentID links within labelBean's Type, returning true if
		// labelBean's own id appears as an ancestor. Example: labelBean id 5 and cld 9; row 9 has
		// ParentID 7, then row 7 has ParentID 5, so the second step matches and true is returned.
		Cursor cursor = null;
		boolean isAddSuccess = false;
		while(true){
			if(cld ==0){
				break;
			}
			try{
				cursor = getInstance().sqliteDBForOnlyRead().query("Label", null,
						"id = ? AND Type = " + labelBean.getType(),
						new String[] { new StringBuilder(String.valueOf(cld)).toString() }, null,null, null);
				if(cursor.moveToNext()){
					cld = cursor.getInt(cursor.getColumnIndex("ParentID"));
					if(labelBean.getId() ==cld){
						isAddSuccess = true;
						break;
					}
				}else{
					// A missing row ends the walk, just as a ParentID of 0 does at the loop's top
					// check.
					cld = 0;
				}
			}catch (Exception e) {
				CrashTool.saveSQLiteException(e, context);
				// An error reports true, the same answer as finding the id among the ancestors.
				return true;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return isAddSuccess;
	}
	/**
	 * 更新子菜单
	 * 
	 * @param labelBean
	 * @return
	 */
	public boolean updateLeabel(LabelBean labelBean) {
		boolean isAddSuccess = true;
		Cursor cursor = null;
		getInstance().sqliteDB().beginTransaction();// 开始事务
		try {
			// The row excluded from the duplicate check is the one whose _id equals the sysID
			// parsed by StringUtils.stringToLong, so the label does not clash with its own name.
			cursor = getInstance().sqliteDB().query(
					"Label", new String[] { "_id" },
					"ParentID" + " = ?" + " AND Type = " + labelBean.getType() + " AND " + "Name" + " = ?" + " AND _id <> ?",
					new String[] { labelBean.getParenteID() + "",
							labelBean.getName(), StringUtils.stringToLong(labelBean.getSysID()) + "" }, null, null, null);
			// Another label with the same Name under the same parent and Type makes this return false,
			// and nothing is written.
			if (cursor.moveToNext()) {
				isAddSuccess = false;
			}else{
				// A sysID that parses to 0 means the label has no local row yet, so it is
				// inserted; any other value updates the row with that _id and Type.
				if(0L==StringUtils.stringToLong(labelBean.getSysID())){
					getInstance().sqliteDB().insert("Label", null,DBContentUtils.getContentValuesForLabel(labelBean));
				}else{
					getInstance().sqliteDB().update("Label",DBContentUtils.getContentValuesForLabel(labelBean),"_id" + " = ? AND Type = ?",
							new String[] { labelBean.getSysID()+"",labelBean.getType()+"" });
				}
			}
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch (Exception e) {
			CrashTool.saveSQLiteException(e, context);
			isAddSuccess = false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			getInstance().sqliteDB().endTransaction();
		}
		return isAddSuccess;
	}

	/**
	 * 公司标签查询
	 * 
	 * @return
	 */
	public List<DBCompanyBean> queryCompanyLabel() {
		// Reads non-deleted Type 2 labels, ordered by Sort, into DBCompanyBean objects that
		// include ParentID. Returns the list, which may be empty, or null after an error.
		List<DBCompanyBean> abBeans = new ArrayList<DBCompanyBean>();
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().query(
					"Label",
					DBContentUtils.LabelFIELDS,
					"OperateId <> 3 AND Type = 2",
					null, null, null, "Sort ASC");
			while (cursor.moveToNext()) {
				DBCompanyBean companyBean = new DBCompanyBean();
				companyBean.setSysID(cursor.getString(cursor
						.getColumnIndex("_id")));
				companyBean.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				// A row whose id is still 0, meaning no submit reply has assigned a server id yet,
				// is reported with id -2.
				if (companyBean.getId() == 0) {
					companyBean.setId(-2);
				}
				companyBean.setOperateID(cursor.getInt(cursor
						.getColumnIndex("OperateId")));
				companyBean.setParenteID(cursor.getInt(cursor
						.getColumnIndex("ParentID")));
				companyBean.setName(cursor.getString(cursor
						.getColumnIndex("Name")));
				companyBean.setSort(cursor.getInt(cursor
						.getColumnIndex("Sort")));
				companyBean.setType(2);
				abBeans.add(companyBean);
			}
			return abBeans;
		} catch (Exception e) {
			CrashTool.saveSQLiteException(e, context);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 标签查询
	 * 
	 * @param type
	 * @return
	 */
	public List<ContactsGroupBean> queryUserInfoLabel(int type) {
		// Same read as queryCompanyLabel but for any type, without ParentID and without remapping
		// id 0. Returns null after an error.
		List<ContactsGroupBean> abBeans = new ArrayList<ContactsGroupBean>();
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().query("Label", DBContentUtils.LabelFIELDS, "OperateId <> 3 AND Type = " + type, null, null, null, "Sort ASC");
			while (cursor.moveToNext()) {
				ContactsGroupBean contactsGroupBean = new ContactsGroupBean();
				contactsGroupBean.setSysID(cursor.getString(cursor.getColumnIndex("_id")));
				contactsGroupBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
				contactsGroupBean.setOperateID(cursor.getInt(cursor.getColumnIndex("OperateId")));
				contactsGroupBean.setName(cursor.getString(cursor.getColumnIndex("Name")));
				contactsGroupBean.setSort(cursor.getInt(cursor.getColumnIndex("Sort")));
				contactsGroupBean.setType(type);
				abBeans.add(contactsGroupBean);
			}
			return abBeans;
		} catch (Exception e) {
			CrashTool.saveSQLiteException(e, context);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 根据sysid删除标签 如果ID==0 就直接删除如果大于零就放到提交队列准备删除
	 * 
	 * @param sysID
	 * @return
	 */
	public boolean deleteLabel(long sysID) {
		// Rows with a server id above 0 are only marked OperateId 3, so the deletion can be
		// submitted later; rows with id 0 or below are deleted at once. A sysID of 0 or an unknown
		// _id writes nothing and still returns true; only an exception returns false.
		Cursor cursor = null;
		getInstance().sqliteDB().beginTransaction();// 开始事务
		try {
			cursor = getInstance().sqliteDB().query(
					"Label", DBContentUtils.LabelFIELDS, "_id" + " = " + sysID, null,
							null, null, null);
			if (cursor.moveToNext()&& sysID!=0L) {
				if(cursor.getInt(cursor.getColumnIndex("id"))>0){
					ContentValues labelBeanValues = new ContentValues();
					labelBeanValues.put("OperateId", 3);
					getInstance().sqliteDB().update("Label", labelBeanValues, "_id" + " = " + sysID, null);
				}else{
					getInstance().sqliteDB().delete("Label","_id" + " = " + sysID, null);
				}
			}
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch (Exception e) {
			CrashTool.saveSQLiteException(e, context);
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			getInstance().sqliteDB().endTransaction();
		}
		return true;
	}
	/**
	 * 更具ID获得名称
	 * @param cid
	 * @return
	 */
	public String queryLabelNameToID(int cid,int labeID) {
		// labeID is matched against Type. Returns the first matching Name, null when no row
		// matches or cid is 0, and "" after an error, so callers must handle both null and empty.
		Cursor cursor = null;
		String name = null;
		try {
			cursor = getInstance().sqliteDB().query(
					"Label", DBContentUtils.LabelFIELDS, "id" + " = " + cid + " AND Type = " + labeID, null,
							null, null, null);
			while (cursor.moveToNext() && cid != 0) {
				name = cursor.getString(cursor.getColumnIndex("Name"));
				break;
			}
			return name;
		} catch (Exception e) {
			CrashTool.saveSQLiteException(e, context);
			return "";
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 按ID列表查询标签 ID列表为空时查询该类型的全部标签
	 * 
	 * @param labelIDs
	 * @param type
	 * @param isShownew 是否包含新增的标签
	 * @return
	 */
	public List<LabelBean> queryLabelForUser(String labelIDs,int type,boolean isShownew) {
		List<LabelBean> mList = new ArrayList<LabelBean>();
		Cursor cursor = null;
		try {
			// With isShownew, pending additions (OperateId 1) are included; otherwise both added
			// and deleted rows are left out.
			String op="";
			if(isShownew){
				op =" <> 3";
			}else{
				op =" NOT IN(3,1)";
			}
			if (TextUtils.isEmpty(labelIDs)){
				cursor = getInstance().sqliteDB().query("Label", null,
						"OperateId" +  op + " AND Type = " + type, null,
						"id", null, null);
				while (cursor.moveToNext()) {
					mList.add(DBContentUtils.getContentBeanForLabel(cursor));
				}
			}else{
				// Each comma-separated id is trimmed and bound to its own placeholder; e.g. "4, 7"
				// becomes the arguments {"4","7"} and the clause id in(?,?).
				String[] ids = labelIDs.split(",");
				StringBuilder placeholders = new StringBuilder();
				for (int i = 0; i < ids.length; i++) {
					ids[i] = ids[i].trim();
					if (i > 0) {
						placeholders.append(",");
					}
					placeholders.append("?");
				}
				cursor = getInstance().sqliteDB().query("Label", null,
						"OperateId" +  op  + " AND Type = " + type + " AND "+"id"+" in("+placeholders+")", ids,
						"id", null, null);
				while (cursor.moveToNext()) {
					mList.add(DBContentUtils.getContentBeanForLabel(cursor));
				}
			}
			return mList;
		} catch (Exception e) {
			CrashTool.saveSQLiteException(e, context);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
	public List<SubmitLabelBean> queryUserInfoSubmit(int operate,int type) {
		// Collects rows of the given Type whose OperateId equals operate, converted to submit
		// beans by DBContentUtils; e.g. operate 3 lists pending deletions. Returns null after an
		// error.
		List<SubmitLabelBean> labelBeans = new ArrayList<SubmitLabelBean>();
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().query("Label", DBContentUtils.LabelFIELDS, "OperateId" + " = " + operate + " AND Type = " + type, null,
							null, null, null);
			while (cursor.moveToNext()) {
				labelBeans.add(DBContentUtils.getSubmitContentBeanForLabel(cursor));
			}
			return labelBeans;
		} catch (Exception e) {
			CrashTool.saveSQLiteException(e, context);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;

	}

	/**
	 * 提交联系人标签信息的时候 做确定状态 OperateID ：0:没有更新 1:新增 2：修改 3：删除
	 * 
	 * @return
	 */
	public boolean LabelSubmitReturn(List<SubmitReturnBean> mList) {
		// Applies each server reply by local _id: an acknowledged add stores the server id and
		// resets OperateId to 0, a change only resets OperateId, and a delete removes the row.
		// Other OperateIDs are skipped. All replies commit together, and true is returned only
		// when the transaction was marked successful.
		boolean isOK = false;
		Cursor cursor = null;
		getInstance().sqliteDB().beginTransaction();// 开始事务
		try {
			for (SubmitReturnBean submitReturnInfoBean : mList) {
					switch (submitReturnInfoBean.getOperateID()) {
					case 1:// 新增的
						ContentValues insertValues = new ContentValues();
						insertValues.put("id",submitReturnInfoBean.getId());
						insertValues.put("OperateId", 0);
						getInstance().sqliteDB().update("Label", insertValues, "_id" + " = " + submitReturnInfoBean.getSysId(), null);
						break;
					case 2:// 修改的
						ContentValues updataValues = new ContentValues();
						updataValues.put("OperateId", 0);
						getInstance().sqliteDB().update("Label", updataValues, "_id" + " = " + submitReturnInfoBean.getSysId(), null);
						break;
					case 3:// 删除的
						getInstance().sqliteDB().delete("Label", "_id" + " = " + submitReturnInfoBean.getSysId(), null);
						break;
				}
			}
			getInstance().sqliteDB().setTransactionSuccessful();
			isOK = true;
		} catch (Exception e) {
			CrashTool.saveSQLiteException(e, context);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			getInstance().sqliteDB().endTransaction();
		}
		return isOK;
	}

	public static void reset() {
		// Drops the shared manager through release, so later calls get a newly built instance.
		getInstance().release();
	}

	@Override
	protected void release() {
		super.release();
		// Cleared after the base class has done its own release, so getInstance builds a new
		// manager next time.
		instance = null;
	}

}
