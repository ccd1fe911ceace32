// Stand-in for me.hgj.jetpackmvvm: finds the ViewModel and ViewBinding classes that a
// BaseVmVbActivity / BaseVmVbFragment subclass names as its type arguments.
package me.hgj.jetpackmvvm.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class VmVbReflect {

    private VmVbReflect() {
    }

    /** The first type argument, up the superclass chain, that is a subclass of base. */
    @SuppressWarnings("unchecked")
    static <T> Class<T> typeArgument(Object owner, Class<T> base) {
        Type type = owner.getClass().getGenericSuperclass();
        while (type != null) {
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && base.isAssignableFrom((Class<?>) arg)) {
                        return (Class<T>) arg;
                    }
                }
                type = ((Class<?>) ((ParameterizedType) type).getRawType()).getGenericSuperclass();
            } else {
                type = ((Class<?>) type).getGenericSuperclass();
            }
        }
        throw new IllegalStateException("no " + base.getSimpleName() + " type argument on " + owner.getClass().getName());
    }

    /** The owner's ViewModel of the class its type arguments name. */
    @SuppressWarnings("unchecked")
    public static <VM> VM viewModel(ViewModelStoreOwner owner) {
        return (VM) new ViewModelProvider(owner).get(typeArgument(owner, ViewModel.class));
    }

    /** Inflates the binding its type arguments name, through the binding's static inflate method. */
    @SuppressWarnings("unchecked")
    public static <VB> VB inflate(Object owner, LayoutInflater inflater, ViewGroup parent) {
        Class<ViewBinding> cls = typeArgument(owner, ViewBinding.class);
        try {
            return (VB) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + cls.getName(), e);
        }
    }
}
