// Stand-in for me.hgj.jetpackmvvm BaseVmVbFragment: a fragment that inflates its ViewBinding (VB),
// creates its ViewModel (VM), calls initView and createObserver once its view exists, and
// lazyLoadData on its first resume after that. Written from the callers.
package me.hgj.jetpackmvvm.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import me.hgj.jetpackmvvm.base.VmVbReflect;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public abstract class BaseVmVbFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {

    public VM mViewModel;

    public VB mViewBind;

    public AppCompatActivity mActivity;

    private boolean firstResume = true;

    public abstract void initView(Bundle savedInstanceState);

    public abstract void createObserver();

    public abstract void lazyLoadData();

    /**
     * Nothing here calls showLoading or dismissLoading; the library's fragment calls them when its
     * view model signals loading.
     */
    public abstract void showLoading(String message);

    public abstract void dismissLoading();

    public VM getMViewModel() {
        return mViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (AppCompatActivity) requireActivity();
        mViewBind = VmVbReflect.inflate(this, inflater, container);
        return mViewBind.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstResume = true;
        mViewModel = VmVbReflect.viewModel(this);
        initView(savedInstanceState);
        createObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            // Runs at once; the library posts lazyLoadData after a short delay.
            lazyLoadData();
        }
    }
}
