package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * 把路由表登记给 ARouter。
 * ARouter 通常靠 arouter-register 插件在 LogisticsCenter.loadRouterMap() 中插入 register(类名) 调用，
 * 否则扫描 APK 的 dex 找 com.alibaba.android.arouter.routes 下的类；本项目没有该插件，
 * Robolectric 下也没有 dex，所以在 ARouter.init(application) 之后调用 load()，
 * 用插件同样的入口 LogisticsCenter.register(类名) 登记 ARouter 自带的与本项目的路由表。
 */
public class RouterMapLoader {

    /** 插件会登记的类：ARouter 自带的（自动注入服务等）与各模块的 */
    static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$call",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$call",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$client",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$client",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$user",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$user",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$sip",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$sip",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$dial",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$dial",
    };

    private static boolean sLoaded;

    /** 在 ARouter.init(application) 之后调用；重复调用不再登记 */
    public static synchronized void load() {
        if (sLoaded) {
            return;
        }
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : ROUTE_CLASSES) {
                register.invoke(null, className);
            }
            sLoaded = true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter 路由表登记失败", e);
        }
    }

    /** 路由实现类；尚未编入构建时为 null */
    static Class<?> routeClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
