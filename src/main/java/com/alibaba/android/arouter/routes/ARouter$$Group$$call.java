package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * 组 "call" 的路由（按 ARouter 注解处理器生成的格式手写）：/call/service → CallService。
 * 实现类尚未编入时不登记该路由。
 */
public class ARouter$$Group$$call implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Class<?> service = RouterMapLoader.routeClass("com.belvavio.apps.call.service.CallService");
        if (service != null) {
            atlas.put("/call/service", RouteMeta.build(RouteType.PROVIDER, service, "/call/service", "call", null, -1, -2147483648));
        }
    }
}
