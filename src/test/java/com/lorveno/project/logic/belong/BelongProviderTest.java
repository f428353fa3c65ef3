package com.lorveno.project.logic.belong;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.lorveno.project.utils.KeyboardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 号码归属地：拨号时按号码段（或区号）查询归属地提供者；没有随包的归属地数据时查不到，写入的号码段可查到
 */
@RunWith(RobolectricTestRunner.class)
public class BelongProviderTest {

    @Test
    public void numberRegionIsLookedUpBySegmentAndAreaCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // 清单中按 authority 注册的提供者（Robolectric 不自动创建）
        Robolectric.setupContentProvider(BelongProvider.class, BelongContract.AUTHORITY);
        ContentValues segment = new ContentValues();
        segment.put("phone", 1381234);
        segment.put("province", "江苏");
        segment.put("city", "南京");
        segment.put("city_code", "025");
        // 数据库在后台准备好之前写入无效；准备好后没有任何号码段
        Uri row = null;
        for (long end = System.currentTimeMillis() + 10_000; row == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            assertEquals("", KeyboardUtils.getBelongArea(context, "13812345678"));
            row = context.getContentResolver().insert(BelongContract.Gecode.CONTENT_URI, segment);
        }

        assertEquals("江苏 南京", KeyboardUtils.getBelongArea(context, "138-1234-5678"));
        assertEquals("江苏 南京", KeyboardUtils.getBelongArea(context, "+8613812345678"));
        assertEquals("江苏 南京", KeyboardUtils.getBelongArea(context, "02584001234"));
        assertEquals("", KeyboardUtils.getBelongArea(context, "13912345678"));
    }
}
