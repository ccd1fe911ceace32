// Stand-in for me.hgj.jetpackmvvm BaseVmVbActivity: an activity that inflates its ViewBinding (VB),
// creates its ViewModel (VM) and then calls initView and createObserver. Written from the callers
// (in Java, since Kotlin callers use both mViewBind and getMViewBind()).
package me.hgj.jetpackmvvm.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import me.hgj.jetpackmvvm.base.VmVbReflect;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public abstract class BaseVmVbActivity<VM extends BaseViewModel, VB extends ViewBinding> extends AppCompatActivity {

    public VM mViewModel;

    public VB mViewBind;

    public abstract void initView(Bundle savedInstanceState);

    public abstract void createObserver();

    public abstract void showLoading(String message);

    public abstract void dismissLoading();

    public VM getMViewModel() {
        return mViewModel;
    }

    public VB getMViewBind() {
        return mViewBind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBind = VmVbReflect.inflate(this, getLayoutInflater(), null);
        setContentView(mViewBind.getRoot());
        mViewModel = VmVbReflect.viewModel(this);
        initView(savedInstanceState);
        createObserver();
    }
}
