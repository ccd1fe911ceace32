/*
 * Lists the collected entries returned by the DAO's no-argument getCollectType query, with an
 * empty view when there are none. onCreated sets up the title bar and RecyclerView, then observes
 * the query with this activity as lifecycle owner, so each change rebuilds the adapter. When the
 * adapter reports an entry, a confirm popup opens. On confirmation, and only if isConversation is
 * true, the entry goes back to the caller with result code 200 and the activity finishes.
 */
package com.velrivex.user.collect;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.velrivex.user.R;
import com.velrivex.user.collect.adapter.MyCollectAdapter;
import com.velrivex.user.utils.XPopupDialogUtils;
import com.common.lib.bean.MyCollectBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.mvp.IPresenter;
import com.im.lib.im.activity.BaseActivity;
import com.sk.baselib.pop.CommPreBtnPop;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Route(path = "/circlehead/text_list_collect")
public class TextListAc extends BaseActivity {

    /**
     * Set from the isConversation extra by the ARouter injector, and false otherwise. It is passed
     * to each adapter and gates the result returned on confirmation.
     */
    @Autowired
    boolean isConversation;

    private MyCollectAdapter myCollectAp;
    private RecyclerView rvRc;

    private LinearLayout ll_empty_view;

    private CommPreBtnPop commPreBtnPop;

    @Override
    protected int getLayoutId() {
        // This layout is shared with LocationListAc and must provide rvRc, ll_empty_view and the
        // title views.
        return R.layout.ac_layout_list;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setText(R.id.tv_title_center, getString(R.string.string_collect_message));
        setViewsOnClickListener( R.id.iv_title_left);
        setViewVisible(R.id.viewline);

        rvRc = findViewById(R.id.rvRc);
        ll_empty_view = findViewById(R.id.ll_empty_view);
        rvRc.setLayoutManager(new LinearLayoutManager(this));

        //获取数据库的数据
        BCDBManager.getInstance(getContext()).getCollectDao()
                .getCollectType()
                .observe( this , new Observer<List<MyCollectBean>>() {
                    @Override
                    public void onChanged( List<MyCollectBean> list ) {

                        // A null or empty list swaps in the empty view, including after the last
                        // entry is removed.
                        if (list != null && list.size() > 0) {

                            ll_empty_view.setVisibility(View.GONE);
                            rvRc.setVisibility(View.VISIBLE);

                            // The adapter is rebuilt on each emission, so the listener must be set
                            // again each time; isConversation is captured here.
                            myCollectAp = new MyCollectAdapter(TextListAc.this, list , isConversation);
                            rvRc.setAdapter(myCollectAp);

                            myCollectAp.setPopTypeListener(new MyCollectAdapter.PopTypeListener() {
                                @Override
                                public void startActivityPop( MyCollectBean myCollectBean , int type) {
                                    // The type argument is not used; every report opens the same
                                    // confirm dialog.
                                    showDialog(myCollectBean);
                                }
                            });

                        } else {
                            ll_empty_view.setVisibility(View.VISIBLE);
                            rvRc.setVisibility(View.GONE);
                        }


                    }
                });


    }

    private void showDialog(MyCollectBean myCollectBean){
        String content = getString(R.string.string_sfqdzfxx);
        XPopupDialogUtils.INSTANCE.showBottomPopup(TextListAc.this , content ,
                getString(R.string.string_ok)
                , new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke( Boolean aBoolean ) {

                        // Cancelling, or confirming outside a conversation, leaves the activity
                        // open with no result set.
                        if (aBoolean){
                            if (isConversation){
                                Intent intent = new Intent();
                                intent.putExtra("myCollectBean", myCollectBean);
                                // The caller reads code 200 and the entry under "myCollectBean".
                                // MyCollectBean must be Parcelable or Serializable for this
                                // putExtra to compile.
                                setResult(200, intent);
                                finish();
                            }
                        }
                        return null;
                    }
                });
    }

    @Override
    public void onClick( View v ) {
        if ( v.getId() == R.id.iv_title_left ){
            finish();
        }
    }

    @Override
    protected void updateUIText() {

    }


    /**
     * No presenter is used; data comes straight from the DAO observed above.
     */
    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }
}
