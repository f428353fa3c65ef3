package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * 组 "dial" 的路由（按 ARouter 注解处理器生成的格式手写）：/dial/service → DialService。
 * 实现类尚未编入时不登记该路由。
 */
public class ARouter$$Group$$dial implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Class<?> service = RouterMapLoader.routeClass("com.lorveno.project.service.DialService");
        if (service != null) {
            atlas.put("/dial/service", RouteMeta.build(RouteType.PROVIDER, service, "/dial/service", "dial", null, -1, -2147483648));
        }
    }
}
