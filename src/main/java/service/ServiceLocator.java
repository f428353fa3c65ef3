package service;

import retrofit2.Retrofit;

/**
 * 按接口类型给出网络服务的实现（由 Retrofit 生成）。
 */
public class ServiceLocator {

    private final Retrofit retrofit;

    public ServiceLocator(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
