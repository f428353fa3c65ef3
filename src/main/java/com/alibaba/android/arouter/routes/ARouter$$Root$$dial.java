package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * 路由表（按 ARouter 注解处理器生成的格式手写）：组 "dial" 的路由由 ARouter$$Group$dial 提供。
 */
public class ARouter$$Root$$dial implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("dial", ARouter$$Group$$dial.class);
    }
}
