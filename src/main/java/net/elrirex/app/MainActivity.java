package net.elrirex.app;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.lib.bean.GroupMemberBlackBean;
import com.common.lib.bean.MemberListBean;
import com.im.lib.im.activity.BaseActivity;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.alarm.AlarmsFragment;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ObserverFactory;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;
import com.sk.addressbook.fg.AddressBookFg;
import com.velrivex.user.circle.DiscoverFragment;
import com.velrivex.user.login.MineFragment;

import net.elrirex.app.contract.MainContract;
import net.elrirex.app.presenter.MainPresenter;
import net.elrirex.app.view.BottomRadioButton;
import net.x52im.mobileimsdk.android.ClientCoreSDK;

/**
 * Main screen after login: four tabs (conversations, contacts, discover, mine) switched by the
 * bottom radio buttons. Each tab's fragment is created on its first selection and then only shown
 * or hidden. A double tap on the conversations tab jumps to the next unread conversation.
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View {

    private final Fragment[] fragments = new Fragment[4];
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_main;
    }

    @Override
    protected MainContract.Presenter onCreatePresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        RadioGroup tabs = findViewById(R.id.rg_main);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_conversation) {
                showTab(0);
            } else if (checkedId == R.id.rb_contacts) {
                showTab(1);
            } else if (checkedId == R.id.rb_discover) {
                showTab(2);
            } else if (checkedId == R.id.rb_mine) {
                showTab(3);
            }
        });
        BottomRadioButton conversation = findViewById(R.id.rb_conversation);
        conversation.setOnTouchListener(new BottomRadioButton.DoubleClickHandler(this, view -> {
            if (fragments[0] instanceof AlarmsFragment) {
                ((AlarmsFragment) fragments[0]).moveDoublePosition();
            }
        }));
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        conversation.setChecked(true);
        // Not logged in to the IM server (just after a login, or a session restored without a
        // link): notices and messages come only through it.
        if (getIntent().getBooleanExtra("login", false) || ClientCoreSDK.getInstance().getCurrentLoginInfo() == null) {
            LoginHelper.startLoginIm(this, (o, arg) -> { });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A voice call that comes while this screen is shown opens the chat that rings.
        MyApplication.getInstance(this).getIMClientManager().getTransDataListener()
                .setRealTimeVoiceChatRequestForNotIntChatUIObserver(new ObserverFactory.RealTimeVoiceChatRequestForNotIntChatUIObserver(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.getInstance(this).getIMClientManager().getTransDataListener().setRealTimeVoiceChatRequestForNotIntChatUIObserver(null);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new AlarmsFragment();
            case 1:
                return new AddressBookFg();
            case 2:
                return new DiscoverFragment();
            default:
                return new MineFragment();
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.fl_main, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }

    @Override
    protected void updateUIText() {
    }

    @Override
    public void onClick(View view) {
    }

    // The main screen starts none of the presenter's requests itself; these answer them if made.
    @Override
    public void disLocSuccesful() {
    }

    @Override
    public void loadFriendDataSuccess(MemberListBean bean) {
    }

    @Override
    public void loadFriendDataFanil() {
    }

    @Override
    public void getGroupMemberDataSuccess(GroupMemberBlackBean bean) {
    }
}
