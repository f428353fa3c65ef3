package com.lorveno.project.ui.checking.missions.util;

/**
 * 选择图片、附件的数量上限.
 */
public class PublicWay {

    /** 最多可选图片、附件数 */
    public static int num = 9;

    /** 最多可添加的图片数 */
    public static int numImage = 9;
}
