package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * 组 "sip" 的路由（按 ARouter 注解处理器生成的格式手写）：/sip/service → SipCallService。
 * 实现类尚未编入时不登记该路由。
 */
public class ARouter$$Group$$sip implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Class<?> service = RouterMapLoader.routeClass("com.belvavio.apps.sip.service.SipCallService");
        if (service != null) {
            atlas.put("/sip/service", RouteMeta.build(RouteType.PROVIDER, service, "/sip/service", "sip", null, -1, -2147483648));
        }
    }
}
