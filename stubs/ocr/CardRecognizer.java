/*
 * 名片文字识别云服务的替身（云服务及其密钥在此无法取得）：
 * 读取图片文件，不做识别，总是找不到文字（返回空串）；文件不存在时抛出异常。
 */
package ocr;

import java.io.File;
import java.io.FileNotFoundException;

public final class CardRecognizer {

    private CardRecognizer() {
    }

    /** 识别 imagePath 处图片中的文字，每行一段，以换行分隔 */
    public static String recognize(String imagePath) throws FileNotFoundException {
        if (imagePath == null || !new File(imagePath).isFile()) throw new FileNotFoundException(imagePath);
        return "";
    }
}
