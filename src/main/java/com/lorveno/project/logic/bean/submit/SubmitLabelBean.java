/*
 * Holds a submitted label's data in public fields, and its two setters keep departmentname and
 * groupname equal, whichever one is called.
 */
package com.lorveno.project.logic.bean.submit;

/**标签 bean
*/
public class SubmitLabelBean {
	public String sysId;  //用户唯一标识
	public long id;			 //编号
	public String  isset_id;
	public int operateID; 	   //操作ID
	public int pid; 			// 上级标签ID
	public String success_id;   //返回新建的ID
	public String  departmentname;  //标签名称
	public boolean check = false;  //标签是否被选中标识符
	public int sort; //标签级别
	public int type;
	public String groupname;
	public String clientsId; //返回的客户ID

	/**
	 * Assigning either field directly skips this copying, so the two names can then differ.
	 */
	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
		this.groupname = departmentname;
	}

	public void setName(String groupname) {
		this.groupname = groupname;
		this.departmentname = groupname;
	}
}
