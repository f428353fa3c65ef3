package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "dial" 的服务索引（按 ARouter 注解处理器生成的格式手写）：接口 IDialService → /dial/service。
 * 实现类尚未编入时不登记。
 */
public class ARouter$$Providers$$dial implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        Class<?> service = RouterMapLoader.routeClass("com.lorveno.project.service.DialService");
        if (service != null) {
            providers.put("com.belvavio.apps.route.service.IDialService", RouteMeta.build(RouteType.PROVIDER, service, "/dial/service", "dial", null, -1, -2147483648));
        }
    }
}
