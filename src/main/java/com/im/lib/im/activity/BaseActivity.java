/*
 * Holds the lifecycle shared by the chat screens. onCreate runs a fixed order: injection, layout,
 * presenter, event-bus registration, then the two subclass hooks. onDestroy undoes the disposables
 * and the registration. The view helpers look views up by id in the content view and skip ids that
 * are missing or of the wrong type, so a missing id is ignored rather than failing.
 */
package com.im.lib.im.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.mvp.IPresenter;
import com.sk.baselib.utils.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base screen of the chat library: inflates getLayoutId, creates the presenter, registers
 * subscribers on the event bus, and offers the title-bar helpers the screens call by view id.
 */
public abstract class BaseActivity<T extends IPresenter> extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate; null before that.
     */
    protected Context context;
    private T mPresenter;
    /**
     * Created on first request; onDestroy clears it, cancelling every subscription added to it.
     */
    private CompositeDisposable mCompositeDisposable;

    protected abstract int getLayoutId();

    protected abstract void onCreated(Bundle savedInstanceState);

    protected abstract T onCreatePresenter();

    protected abstract void updateUIText();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the screen's @Autowired fields from the intent extras (ARouter's injector).
        ARouter.getInstance().inject(this);
        context = this;
        int layoutId = getLayoutId();
        // A subclass that returns 0 must set its own content view, e.g. in onCreated.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // The presenter is made before onCreated, so that hook can already use getPresenter.
        mPresenter = onCreatePresenter();
        registerEventBus();
        onCreated(savedInstanceState);
        // Runs last, after the layout and onCreated, so the views it fills already exist.
        updateUIText();
    }

    /** Only screens with @Subscribe methods can register; the others are skipped. */
    private void registerEventBus() {
        // EventBus throws when the same object registers twice, so an existing registration is
        // kept as it is.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // no subscriber methods
        }
    }

    public Context getContext() {
        return this;
    }

    public T getPresenter() {
        return mPresenter;
    }

    public CompositeDisposable getCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    /**
     * Every listed view reports to this activity's onClick, which does nothing here; subclasses
     * override it and branch on the view id.
     */
    public void setViewsOnClickListener(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public void setViewVisible(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setViewGone(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setViewGone(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setText(int id, String text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setText(int id, int resId) {
        setText(id, getString(resId));
    }

    /**
     * colorRes is a colour resource id resolved through ContextCompat, not a colour value.
     */
    public void setTextColor(int id, int colorRes) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setImage(int id, int resId) {
        View view = findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public void dismissProgressDialog() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Cleared and unregistered before super.onDestroy, so no subscription result or event
        // reaches a screen being torn down.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
