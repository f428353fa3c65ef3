package com.lorveno.project.utils;

import com.lorveno.project.logic.bean.BaseBean;
import com.lorveno.project.logic.bean.DialSpeedBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

/**
 * 类名：读取 Excel 表格（jxl），导入拨号列表用.<br>
 * 第 0 行为表头，数据从第 1 行开始；先 selectSheet 再读表头和数据.
 */
public class ExcelReader {

	private final File file;
	private final List<String> sheetNames = new ArrayList<>();
	private final List<BaseBean> rows = new ArrayList<>();
	private int sheetIndex = 0;
	private int rowCount = 0;

	public ExcelReader(File file) {
		this.file = file;
	}

	/** 所有工作表的名称，读取失败为空列表 */
	public List<String> getSheetNames() {
		if (sheetNames.size() == 0) {
			try {
				Workbook wb = Workbook.getWorkbook(file);
				for (int i = 0; i < wb.getNumberOfSheets(); i++) {
					sheetNames.add(wb.getSheet(i).getName());
				}
				wb.close();
			} catch (Exception e) {
				RLog.e(e.getMessage());
			}
		}
		return sheetNames;
	}

	/** 选中工作表，读出它的表头（每列一项：列号 + 表头文字）和行数 */
	public void selectSheet(int sheet) {
		sheetIndex = sheet;
		rows.clear();
		try {
			Workbook wb = Workbook.getWorkbook(file);
			Sheet readSheet = wb.getSheet(sheet);
			rowCount = readSheet.getRows();
			for (int i = 0; i < readSheet.getColumns(); i++) {
				rows.add(new BaseBean(i, readSheet.getCell(i, 0).getContents()));
			}
			wb.close();
		} catch (Exception e) {
			RLog.e(e.getMessage());
		}
	}

	/** 表头各列 */
	public List<BaseBean> getRows() {
		return rows;
	}

	/** 行数（含表头） */
	public int getRowCount() {
		return rowCount;
	}

	/**
	 * 读出数据行：列号为 -1 的字段不读；号码为空的行不要。
	 */
	public List<DialSpeedBean> readDialSpeedBeans(int nameIndex, int phoneIndex, int companyIndex, int jobIndex,
												  String label1, String label2, String label3, long taskId, int filter) {
		List<DialSpeedBean> result = new ArrayList<>();
		Workbook wb = null;
		try {
			wb = Workbook.getWorkbook(file);
			Sheet readSheet = wb.getSheet(sheetIndex);
			for (int j = 1; j < rowCount; j++) {
				DialSpeedBean bean = new DialSpeedBean();
				if (nameIndex > -1) {
					bean.setName(readSheet.getCell(nameIndex, j).getContents().trim());
				}
				if (phoneIndex > -1) {
					bean.setPhone(UtilTool.getMobile(readSheet.getCell(phoneIndex, j).getContents(), "").trim());
				}
				if (companyIndex > -1) {
					bean.setCompany(readSheet.getCell(companyIndex, j).getContents().trim());
				}
				if (jobIndex > -1) {
					bean.setJob(readSheet.getCell(jobIndex, j).getContents().trim());
				}
				bean.setType(4);
				bean.setFilter(filter);
				bean.setDisPlay(filter);
				bean.setLabel1(label1);
				bean.setLabel2(label2);
				bean.setLabel3(label3);
				bean.setTaskId(taskId);
				if (!StringUtils.isEmpty(bean.getPhone())) {
					result.add(bean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.clear();
		} finally {
			if (wb != null) {
				wb.close();
			}
		}
		return result;
	}
}
