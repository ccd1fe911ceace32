// Stand-in for me.hgj.jetpackmvvm: finds the ViewModel and ViewBinding classes that a
// BaseVmVbActivity / BaseVmVbFragment subclass names as its type arguments.
package me.hgj.jetpackmvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

internal object VmVbReflect {

    /** The first type argument, up the superclass chain, that is a subclass of [base]. */
    fun <T> typeArgument(owner: Any, base: Class<T>): Class<T> {
        var type: java.lang.reflect.Type? = owner.javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    if (arg is Class<*> && base.isAssignableFrom(arg)) {
                        @Suppress("UNCHECKED_CAST")
                        return arg as Class<T>
                    }
                }
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
        throw IllegalStateException("no ${base.simpleName} type argument on ${owner.javaClass.name}")
    }

    fun viewModelClass(owner: Any): Class<ViewModel> = typeArgument(owner, ViewModel::class.java)

    /** Inflates the binding through its generated static inflate method. */
    fun <VB : ViewBinding> inflate(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
        val cls = typeArgument(owner, ViewBinding::class.java)
        @Suppress("UNCHECKED_CAST")
        return cls.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, parent, false) as VB
    }
}
