/*
 * Looks up string settings by name in an XML file in the app's private files directory. It returns
 * an empty string when the file is absent, no element matches, or reading fails.
 */
package com.lorveno.project.manager;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class YHConfigManager {

    //oss key/secret
    public final static String OSS_ACCESS_KEY_ID = "oss_access_key_Id";

    public final static String OSS_ACCESS_KEY_SECRET = "oss_access_key_secret";

    public static String getConfigValue(Context context, String key) {

        // The file sits at files/key_prefs.xml, and the root's direct children are matched by
        // their name attribute.
        String filePath = context.getFilesDir().getPath() + "/key_prefs.xml";

        File file = new File(filePath);

        try {
            if (file.exists()) {

                FileInputStream fis = new FileInputStream(file);
                Document document;
                try {
                    SAXReader reader = new SAXReader();

                    document = reader.read(fis);
                } finally {
                    // Closed in finally, so the stream is released even when parsing throws.
                    fis.close();
                }
                Element root = document.getRootElement();
                List<Element> elementList = root.elements();
                // Returns the text of the first matching direct child of the root; e.g. <string
                // name="k">v</string> gives "v" for key "k".
                for (Element element : elementList) {
                    String str = element.attributeValue("name");
                    if (key.equals(str)) {
                        return element.getText();
                    }
                }
            }

        }catch (Exception e) {
            // Any exception, including a malformed file, is printed and falls through to the
            // empty-string result.
            e.printStackTrace();
        }

        return "";
    }

}
