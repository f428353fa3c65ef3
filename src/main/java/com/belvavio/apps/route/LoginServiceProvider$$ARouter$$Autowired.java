package com.belvavio.apps.route;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvavio.apps.route.service.IUserService;

/**
 * LoginServiceProvider 的 @Autowired 注入（按 ARouter 注解处理器生成的格式手写）：loginService ← /user/service。
 * ARouter.getInstance().inject(LoginServiceProvider) 经自动注入服务找到本类。
 */
public class LoginServiceProvider$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        LoginServiceProvider substitute = (LoginServiceProvider) target;
        substitute.loginService = (IUserService) ARouter.getInstance().build("/user/service").navigation();
    }
}
