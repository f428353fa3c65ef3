package com.belvavio.apps.route;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvavio.apps.route.service.IDialService;

/**
 * DialServiceProvider 的 @Autowired 注入（按 ARouter 注解处理器生成的格式手写）：dialService ← /dial/service。
 * ARouter.getInstance().inject(DialServiceProvider) 经自动注入服务找到本类。
 */
public class DialServiceProvider$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        DialServiceProvider substitute = (DialServiceProvider) target;
        substitute.dialService = (IDialService) ARouter.getInstance().build("/dial/service").navigation();
    }
}
