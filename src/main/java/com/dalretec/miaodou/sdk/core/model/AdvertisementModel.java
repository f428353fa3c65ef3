package com.dalretec.miaodou.sdk.core.model;

import com.dalretec.miaodou.sdk.common.util.ServerException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告：图片地址、跳转地址与标题
 */
public class AdvertisementModel {
    public String imageUrl;
    public String linkUrl;
    public String title;

    /** 读取响应 data 数组中的各条广告；响应 code 不为 0 时抛出 ServerException */
    public static List<AdvertisementModel> parse(JSONObject object) throws ServerException {
        List<AdvertisementModel> list = new ArrayList<>();
        if (object == null) {
            throw new ServerException(-1, "没有响应");
        }
        int code = object.optInt("code", 0);
        if (code != 0) {
            throw new ServerException(code, object.optString("msg"));
        }
        JSONArray array = object == null ? null : object.optJSONArray("data");
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            AdvertisementModel model = new AdvertisementModel();
            model.imageUrl = item.optString("imageUrl");
            model.linkUrl = item.optString("linkUrl");
            model.title = item.optString("title");
            list.add(model);
        }
        return list;
    }
}
