package com.belvavio.apps.route;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvavio.apps.route.service.IClientService;

/**
 * ClientServiceProvider 的 @Autowired 注入（按 ARouter 注解处理器生成的格式手写）：clientService ← /client/service。
 * ARouter.getInstance().inject(ClientServiceProvider) 经自动注入服务找到本类。
 */
public class ClientServiceProvider$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        ClientServiceProvider substitute = (ClientServiceProvider) target;
        substitute.clientService = (IClientService) ARouter.getInstance().build("/client/service").navigation();
    }
}
