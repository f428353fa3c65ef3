package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * 路由表（按 ARouter 注解处理器生成的格式手写）：组 "client" 的路由由 ARouter$$Group$client 提供。
 */
public class ARouter$$Root$$client implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("client", ARouter$$Group$$client.class);
    }
}
