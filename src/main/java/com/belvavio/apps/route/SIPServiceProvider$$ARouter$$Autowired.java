package com.belvavio.apps.route;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvavio.apps.route.service.ISipService;

/**
 * SIPServiceProvider 的 @Autowired 注入（按 ARouter 注解处理器生成的格式手写）：sipService ← /sip/service。
 * ARouter.getInstance().inject(SIPServiceProvider) 经自动注入服务找到本类。
 */
public class SIPServiceProvider$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        SIPServiceProvider substitute = (SIPServiceProvider) target;
        substitute.sipService = (ISipService) ARouter.getInstance().build("/sip/service").navigation();
    }
}
