/*
 * Reads a spreadsheet file with the jxl library in steps that share this object's state.
 * getExcelSheet lists and caches the sheet names. getExcelHeader(int) selects a sheet and records
 * its first-row cells as headers, along with its row count. getExcelContent then turns each later
 * row of that sheet into a DialSpeed record, using column indexes chosen by the caller.
 * getExcelHeader(int) must run first, because until then rows is 0 and no records come back; each
 * call opens the workbook again.
 */
package com.lorveno.project.fragment.assistant.model;

import com.lorveno.project.logic.bean.BaseBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class ReadExcel {

    private File file;

    /**
     * Total row count of the selected sheet, header row included; only getExcelHeader(int) sets
     * it, and it bounds the content loop.
     */
    int rows;

    /**
     * Filled by getExcelSheet and never cleared, so later calls return the same list.
     */
    List<String> sheetNames = new ArrayList<>();

    /**
     * One BaseBean per column of the selected sheet, holding the column index and its first-row
     * text; cleared and refilled on each sheet change.
     */
    List<BaseBean> headers = new ArrayList<>();

    int sheetIndex = 0;

    public ReadExcel(File file)
    {
        this.file = file;
    }

    /**
     * An index below zero skips that column and leaves the field unset; the labels, task id and
     * filter go onto every record. Any exception is printed and gives an empty list.
     */
    public List<DialSpeed> getExcelContent(int nameIndex,int phoneIndex,int companyIndex,int jobIndex,
                                           String label1,String label2,String label3,long taskID,int filter)
    {
        Workbook wb = null;
        try
        {
            wb = Workbook.getWorkbook(file);
            List<DialSpeed> result = new ArrayList<>();
            String value;
            DialSpeed template;
            Sheet readSheet = wb.getSheet(sheetIndex);
            // Row 0 holds the headers, so data starts at row 1; with rows at 101 the loop reads
            // rows 1 through 100.
            for (int j = 1; j < rows; j++)
            {
                template = new DialSpeed();
                template.setClientId("0");
                if(nameIndex>-1) {
                    value = readSheet.getCell(nameIndex, j).getContents();
                    template.setName(value.trim());
                }

                if(phoneIndex>-1)
                {
                    value = readSheet.getCell(phoneIndex,j).getContents();
                    template.setPhone(UtilTool.getMobile(value,"").trim());
                }

                if(companyIndex>-1) {
                    value = readSheet.getCell(companyIndex, j).getContents();
                    template.setCompany(value.trim());
                }

                if(jobIndex>-1) {
                    value = readSheet.getCell(jobIndex, j).getContents();
                    template.setJob(value.trim());
                }

                template.setType(4);
                template.setFilter(filter);
                template.setDisPlay(filter);
                template.setLabel1(label1);
                template.setLabel2(label2);
                template.setLabel3(label3);
                template.setTaskId(taskID);
                // Rows whose phone comes out empty are dropped, as are all rows when no phone
                // column is given, so the list can be shorter than rows - 1.
                if(!StringUtils.isEmpty(template.getPhone()))
                    result.add(template);
            }
            return result;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (BiffException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (wb != null)
                wb.close();
        }
        return new ArrayList<>();
    }

    public List<BaseBean> getExcelHeader()
    {
        return headers;
    }

    public void getExcelHeader(int sheet)
    {
        sheetIndex = sheet;
        headers.clear();
        try
        {
            Workbook wb = Workbook.getWorkbook(file);
            Sheet readSheet = wb.getSheet(sheet);
            int cols = readSheet.getColumns();//得到所有的列
            rows = readSheet.getRows();//得到所有的行

            for (int i = 0; i < cols; i++) {
                // Headers come from row 0 only; an empty header cell still gets an entry with its
                // index.
                headers.add(new BaseBean(i,readSheet.getCell(i, 0).getContents()));
            }
            wb.close();
        }
        catch (Exception e)
        {
            RLog.e(e.getMessage());
        }
    }

    public List<String> getExcelSheet()
    {
        // Names are read only while the list is empty, so a workbook with no sheets is reopened on
        // each call.
        if(sheetNames.size()==0) {
            try {
                Workbook wb = Workbook.getWorkbook(file);
                int sheets = wb.getNumberOfSheets();
                for (int i = 0; i < sheets; i++) {
                    Sheet readSheet = wb.getSheet(i);
                    sheetNames.add(readSheet.getName());
                }
                wb.close();
            } catch (Exception e) {
                RLog.e(e.getMessage());
            }
        }
        return sheetNames;
    }

    public int getRows() {
        return rows;
    }
}
