// Stand-in for the data-binding library's DataBindingComponent (not served by the registry).
package androidx.databinding;

public interface DataBindingComponent {
}
