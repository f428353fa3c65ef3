package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "sip" 的服务索引（按 ARouter 注解处理器生成的格式手写）：接口 ISipService → /sip/service。
 * 实现类尚未编入时不登记。
 */
public class ARouter$$Providers$$sip implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        Class<?> service = RouterMapLoader.routeClass("com.belvavio.apps.sip.service.SipCallService");
        if (service != null) {
            providers.put("com.belvavio.apps.route.service.ISipService", RouteMeta.build(RouteType.PROVIDER, service, "/sip/service", "sip", null, -1, -2147483648));
        }
    }
}
