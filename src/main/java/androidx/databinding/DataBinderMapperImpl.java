package androidx.databinding;

/**
 * 应用级数据绑定映射（DataBindingUtil 加载）：合并各模块的映射，模块依赖的映射由 collectDependencies 带入。
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belvavio.apps.call.DataBinderMapperImpl());
    addMapper(new com.belvavio.apps.client.DataBinderMapperImpl());
    addMapper(new com.belvavio.apps.user.DataBinderMapperImpl());
    addMapper(new com.belvavio.apps.sip.DataBinderMapperImpl());
  }
}
