package androidx.databinding;

/**
 * The app's data binding component (written as the data binding compiler writes it): no binding
 * adapter in this app needs an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
