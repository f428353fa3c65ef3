package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "user" 的服务索引（按 ARouter 注解处理器生成的格式手写）：接口 IUserService → /user/service。
 * 实现类尚未编入时不登记。
 */
public class ARouter$$Providers$$user implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        Class<?> service = RouterMapLoader.routeClass("com.belvavio.apps.user.service.UserService");
        if (service != null) {
            providers.put("com.belvavio.apps.route.service.IUserService", RouteMeta.build(RouteType.PROVIDER, service, "/user/service", "user", null, -1, -2147483648));
        }
    }
}
