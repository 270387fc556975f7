package android.databinding;

/**
 * The component that bindings get their adapter instances from. This app's binding adapters are
 * all static, so it declares none.
 */
public interface DataBindingComponent {
}
