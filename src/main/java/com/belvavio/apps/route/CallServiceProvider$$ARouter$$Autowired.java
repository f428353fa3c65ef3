package com.belvavio.apps.route;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvavio.apps.route.service.ICallService;

/**
 * CallServiceProvider 的 @Autowired 注入（按 ARouter 注解处理器生成的格式手写）：callService ← /call/service。
 * ARouter.getInstance().inject(CallServiceProvider) 经自动注入服务找到本类。
 */
public class CallServiceProvider$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        CallServiceProvider substitute = (CallServiceProvider) target;
        substitute.callService = (ICallService) ARouter.getInstance().build("/call/service").navigation();
    }
}
