package android.databinding;

/**
 * What the data binding compiler writes when no binding adapters are declared: an empty
 * component that the binding classes carry.
 */
public interface DataBindingComponent {
}
