// Stand-in for me.hgj.jetpackmvvm BaseVmVbActivity: an activity that inflates its ViewBinding (VB),
// creates its ViewModel (VM) and then calls initView and createObserver. Written from the callers.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import me.hgj.jetpackmvvm.base.VmVbReflect
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mViewBind: VB

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBind = VmVbReflect.inflate(this, layoutInflater, null)
        setContentView(mViewBind.root)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[VmVbReflect.viewModelClass(this)] as VM
        initView(savedInstanceState)
        createObserver()
    }
}
