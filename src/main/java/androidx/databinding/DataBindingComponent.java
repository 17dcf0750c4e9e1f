package androidx.databinding;

/**
 * The app's layouts use no binding adapters of their own, so the component has no getters.
 */
public interface DataBindingComponent {
}
