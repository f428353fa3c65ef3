/*
 * Writes string tables to an .xls file through jxl in two steps. initExcel creates the file with a
 * header row. writeObjListToExcel then reopens the file, copies it into a writable workbook at the
 * same path and adds data rows below the header. Cell styles live in static fields shared by every
 * call, and initExcel always resets them via format().
 */
package com.lorveno.project.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtils {

    public static final String UTF8_ENCODING = "UTF-8";
    public static final String GBK_ENCODING = "GBK";
    // 导出EXCEL 定义样式
    public static WritableCellFormat arial14format = null;
    public static WritableCellFormat arial10format = null;
    public static WritableCellFormat arial12format = null;
    public static WritableFont arial14font = null;
    public static WritableFont arial10font = null;
    public static WritableFont arial12font = null;

    /**
     * 单元格的格式设置 字体大小 颜色 对齐方式、背景颜色等等
     */
    public static void colorFormat() {
        try {
            arial14font = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            arial14font.setColour(Colour.LIGHT_BLUE);
            arial14format = new WritableCellFormat(arial14font);
            arial14format.setAlignment(Alignment.CENTRE);
            arial14format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial14format.setBackground(Colour.VERY_LIGHT_YELLOW);

            arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(Alignment.CENTRE);
            arial10format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial10format.setBackground(Colour.GRAY_25);

            arial12font = new WritableFont(WritableFont.ARIAL, 10);
            arial12format = new WritableCellFormat(arial12font);
            arial12format.setAlignment(Alignment.LEFT);
            arial12format.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 一般设置
     */
    public static void format() {
        arial14font = new WritableFont(WritableFont.ARIAL);
        arial14format = new WritableCellFormat(arial14font);
        arial10font = new WritableFont(WritableFont.ARIAL);
        arial10format = new WritableCellFormat(arial10font);

        arial12font = new WritableFont(WritableFont.ARIAL);
        arial12format = new WritableCellFormat(arial12font);
    }

    /**
     * fileName is both the path and the text first written to cell (0,0). A non-empty colName then
     * writes its first entry to that same cell. A null colName throws inside the try, and the
     * error is only printed.
     */
    public static void initExcel(String fileName, String[] colName) {
        format();
        WritableWorkbook workbook = null;
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            workbook = Workbook.createWorkbook(file);
            // 创建一个工作表
            WritableSheet sheet = workbook.createSheet("Sheet1", 0);
            sheet.addCell(new Label(0, 0, fileName, arial14format));
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 0, colName[col], arial10format));
            }
            // jxl row heights are in twentieths of a point, so 340 is 17 points.
            sheet.setRowView(0, 340);
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将制定类型的list写到excel
     */
    public static boolean writeObjListToExcel(List<ArrayList<String>> objList, String fileName) {
        // A null or empty objList returns false without touching the file. Otherwise the file must
        // already exist, from initExcel, or the read fails and false is returned.
        if (objList != null && objList.size() > 0) {
            WritableWorkbook writebook = null;
            InputStream in = null;
            Workbook workbook = null;
            boolean ok = true;
            try {
                WorkbookSettings setEncode = new WorkbookSettings();
                setEncode.setEncoding(UTF8_ENCODING);
                in = new FileInputStream(new File(fileName));
                workbook = Workbook.getWorkbook(in);
                // The copy targets the same path, so write() replaces the file with the old sheet
                // plus the new rows.
                writebook = Workbook.createWorkbook(new File(fileName), workbook);
                WritableSheet sheet = writebook.getSheet(0);
                for (int j = 0; j < objList.size(); j++) {
                    ArrayList<String> objArr = objList.get(j);
                    for (int i = 0; i < objArr.size(); i++) {
                        // List j fills sheet row j+1 below the header, with item i in column i.
                        // For example, two lists fill rows 1 and 2.
                        sheet.addCell(new Label(i, j + 1, objArr.get(i), arial12format));
                    }
                    sheet.setRowView(j + 1, 350);
                }
                // 写入数据并关闭文件
                writebook.write();
            } catch (Exception e) {
                e.printStackTrace();
                // The finally block still closes both workbooks and the stream before this false
                // is returned.
                return false;
            } finally {
                if (writebook != null) {
                    try {
                        writebook.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed close makes the result false even though write() completed.
                        ok = false;
                    }
                }
                if (workbook != null) {
                    workbook.close();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return ok;
        }
        return false;
    }
}
