package androidx.databinding;

/**
 * The app's binding component. The binding compiler writes one getter here per class that holds
 * instance binding adapters; the app's layouts use none, so it declares no members.
 */
public interface DataBindingComponent {
}
