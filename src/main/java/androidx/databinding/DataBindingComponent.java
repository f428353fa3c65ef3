package androidx.databinding;

/**
 * 应用的绑定组件（没有需要实例的 BindingAdapter，故为空）。
 */
public interface DataBindingComponent {
}
