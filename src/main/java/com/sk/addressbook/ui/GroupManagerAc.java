/*
 * Shows a group's management settings and sends each change to a presenter, keeping a local
 * database copy in step. On creation it reads the stored group on a worker thread, then on the UI
 * thread sets the switches and shows or hides rows by the caller's adminType and the user's VIP
 * level. Each switch listener first stores its new value in a field, then calls the presenter. The
 * presenter's callback later reads that same field to write it to the local group record, so the
 * field must be set before the call. Dismissing the group posts events, deletes the local group
 * data and closes the screen.
 */
package com.sk.addressbook.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.bean.ConfigBean;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.utils.UiUtils;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.pop.BottomBasePop;
import com.im.lib.im.utils.MessageChatHelper;
import com.im.lib.im.utils.VipPopWindowManager;
import com.luck.picture.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.sk.addressbook.R;
import com.sk.addressbook.contract.GroupManagerContract;
import com.sk.addressbook.prestener.GroupChangeGroupBanPresenter;
import com.sk.baselib.pop.CommPop;
import com.sk.baselib.pop.CommPopDialog;
import com.sk.baselib.view.SwitchButton;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the View of GroupManagerContract; the presenter from onCreatePresenter calls back into
 * the change and error methods below.
 */
public class GroupManagerAc extends BaseActivity<GroupManagerContract.Presenter> implements GroupManagerContract.View {


    private List<GroupMemberVo> groupMemberVos;
    private int groupId;
    private String targetId;
    private int adminType;
    /**
     * These fields hold the last value passed to the presenter, and the matching callback writes
     * the same field to the database; changing a field between the request and its callback
     * changes what is stored.
     */
    private int allowAddStats;
    private int banStats;
    private int allowQrCode;
    private int needAudit;
    private int qrCodeDay;
    private SwitchButton swiButtonJy;
    private SwitchButton sb_code;
    private SwitchButton sbyx;
    private SwitchButton sbyqqr;
    private SwitchButton sb_group_chat;
    BottomBasePop bottomBasePop;
    private RelativeLayout rlSettingManager;
    private RelativeLayout rl_vip_add;
    private TextView tv_vip_add;

    private CommPop commPop;
    private CommPopDialog commPopDialog;
    private RelativeLayout rlrqlb;
    private TextView tvviplevel;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_group_manager;
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        findViewById(R.id.mergerStatus).setBackgroundColor(getResources().getColor(R.color.white));
        setText(R.id.tv_title_center, getString(R.string.group_manager_title));
        swiButtonJy = findViewById(R.id.swiButtonJy);
        sb_code = findViewById(R.id.sb_code);
        sbyx = findViewById(R.id.sbyx);
        sbyqqr = findViewById(R.id.sbyqqr);
        sb_group_chat = findViewById(R.id.sb_group_chat);
        rlSettingManager = findViewById(R.id.rlSettingManager);
        rl_vip_add = findViewById(R.id.rl_vip_add);
        tv_vip_add = findViewById(R.id.tv_vip_add);
        rlrqlb = findViewById(R.id.rlrqlb);
        tvviplevel = findViewById(R.id.tvviplevel);
        dismissProgressDialog();
        setViewsOnClickListener(R.id.rlSettingManager);
        setViewsOnClickListener(R.id.rlBlackList);
        setViewsOnClickListener(R.id.iv_title_left);
        // groupId falls back to 0 when the extra is missing, and every database and presenter call
        // below uses it as the key.
        targetId = getIntent().getStringExtra("targetId");
        groupId = getIntent().getIntExtra("groupId", 0);

        // adminType 30 reveals the owner-only rows here; later checks also treat 20 as allowed to
        // see the invite-approval row.
        adminType = getIntent().getIntExtra("adminType", 0);
        if (adminType == 30) { //群主
            setViewVisible(R.id.rl_vip_add);
            setViewVisible(R.id.tv_vip_add);
            setViewVisible(R.id.rlQzZr);
            setViewVisible(R.id.rlJsQz);
            setViewVisible(R.id.rlyx);
            setViewVisible(R.id.rlSettingManager);

        }
        setViewsOnClickListener(R.id.rlJsQz);
        setViewsOnClickListener(R.id.rlQzZr);
        setViewsOnClickListener(R.id.rljqdj);
        setViewsOnClickListener(R.id.rlrqlb);
        // The group is read off the UI thread, and the result is applied through runOnUIThread
        // because views may only be touched on the UI thread; if no record exists, the switches
        // keep their layout defaults.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                CreateGroupBean createGroupBean = BCDBManager.getInstance(getContext()).getGroupDao().getGroup(groupId);
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (createGroupBean != null) {
                            //全员禁言开关
                            if (createGroupBean.getBanStats() == 0) {
                                swiButtonJy.setChecked(true);
                            } else {
                                swiButtonJy.setChecked(false);
                            }
                            //管理员群内添加好友
                            if (createGroupBean.getAllowAddStats() == 0) {
                                sb_group_chat.setChecked(true);
                            } else {
                                sb_group_chat.setChecked(false);
                            }
                            //是否24小时有效
                            if (createGroupBean.getQrCodeDay() == 1) {
                                sbyx.setChecked(true);
                            } else {
                                sbyx.setChecked(false);
                            }
                            // Example: VIP level 11 lets the user toggle sb_group_chat and
                            // disables rl_vip_add, so its popup no longer opens; at level 10 the
                            // switch is locked and tapping the row opens the VIP popup instead.
                            if (DataManager.Companion.getInstance().getMyInfo().getVipLevel()>10){
                                sb_group_chat.setEnableTouch(true);
                                rl_vip_add.setEnabled(false);
                            }else {
                                sb_group_chat.setEnableTouch(false);
                                rl_vip_add.setEnabled(true);
                            }

                            // The rljqdj row needs both a public group (getIsPublic() == 1) and
                            // adminType 30; any other combination hides it.
                            if (createGroupBean.getIsPublic() == 1 && adminType == 30) {
                                setViewVisible(R.id.rljqdj);
                            } else {
                                setViewGone(R.id.rljqdj);
                            }


                            //管理员群内邀请好友
                            if (adminType == 30 || adminType == 20) {
                                setViewVisible(R.id.rlgroupyq);
                                // needAudit 1 checks sbyqqr and passes false to needAuditGroup,
                                // which shows rlrqlb; needAudit 0 hides it.
                                if (createGroupBean.getNeedAudit() == 1) {
                                    sbyqqr.setChecked(true);
                                    needAuditGroup(false);
                                } else {
                                    sbyqqr.setChecked(false);
                                    needAuditGroup(true);
                                }

                            } else {
                                // Users with any other adminType lose the invite row, its tip and
                                // the rlrqlb list, whatever the group stores.
                                setViewGone(R.id.rlgroupyq);
                                setViewGone(R.id.tvtipqr);
                                setViewGone(R.id.rlrqlb);

                            }

                        }
                    }
                });
            }
        });
        rl_vip_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new VipPopWindowManager(GroupManagerAc.this).showVipPopWindow();
            }
        });
        swiButtonJy.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked maps to banStats 0 and unchecked to 1, matching the inverted reading
                // when the screen loads.
                if (isChecked) {
                    banStats = 0;
                    getPresenter().changeGroupBan(groupId, banStats);
                } else {
                    banStats = 1;
                    getPresenter().changeGroupBan(groupId, banStats);
                }

            }
        });
        sb_group_chat.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Same inverted mapping as the ban switch: checked sends allowAddStats 0.
                if (isChecked) {
                    allowAddStats = 0;
                    getPresenter().changeGroupBanAllowAddStats(groupId, allowAddStats);
                } else {
                    allowAddStats = 1;
                    getPresenter().changeGroupBanAllowAddStats(groupId, allowAddStats);
                }

            }
        });

        sbyqqr.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Unlike the two switches above, this mapping is direct: checked sends needAudit
                // 1.
                if (isChecked) {
                    needAudit = 1;
                    getPresenter().changeNeedAudit(groupId, needAudit);
                } else {
                    needAudit = 0;
                    getPresenter().changeNeedAudit(groupId, needAudit);
                }

            }
        });
        sbyx.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked sends qrCodeDay 1, the same value that checks sbyx on load.
                if (isChecked) {
                    qrCodeDay = 1;
                    getPresenter().changeQrCodeDay(groupId, qrCodeDay);
                } else {
                    qrCodeDay = 0;
                    getPresenter().changeQrCodeDay(groupId, qrCodeDay);
                }

            }
        });
    }



    @Override
    protected GroupManagerContract.Presenter onCreatePresenter() {
        return new GroupChangeGroupBanPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // The checks below are separate ifs, not else-ifs, but each compares a distinct view id,
        // so one click runs at most one branch.
        if (v.getId() == R.id.iv_title_left) {
            this.finish();
        }

        //管理员群内转让
        if (v.getId() == R.id.rlQzZr) {
            // Reuses the member picker for ownership transfer: isGroupManager false and isSignle
            // true are passed to AddGroupMemberAc.
            Intent transferIntent = new Intent(this, AddGroupMemberAc.class);
            transferIntent.putExtra("groupId", groupId);
            transferIntent.putExtra("isGroupManager", false);
            transferIntent.putExtra("isSignle", true);
            startActivity(transferIntent);
        }

        //解散群聊
        if (v.getId() == R.id.rlJsQz) {
            String jsqzTitle = getString(R.string.jsqz);
            // The dismiss request goes out only after the user confirms in the bottom popup;
            // cancelling does nothing, and the popup closes itself after the request is sent.
            bottomBasePop = new BottomBasePop(GroupManagerAc.this).isShowOk(true, getString(R.string.sure)).setStringData(jsqzTitle, null, null).setOnConfirmListener(new BottomBasePop.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    getPresenter().groupDismiss(groupId);
                    bottomBasePop.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });

            // isDestroyOnDismiss(true) tells XPopup to release the popup once it closes, so each
            // click builds a new BottomBasePop.
            new XPopup.Builder(GroupManagerAc.this).isDestroyOnDismiss(true).asCustom(bottomBasePop).show();

        }

        //群管理员设置
        if (v.getId() == R.id.rlSettingManager) {
            Intent manager = new Intent(this, GroupManagerSettingAc.class);
            manager.putExtra("groupId", groupId);
            manager.putExtra("targetId", targetId);
            // Opened for a result with request code 2, unlike the other rows, which use plain
            // startActivity.
            startActivityForResult(manager, 2);
        }
        //群成员黑名单
        if (v.getId() == R.id.rlBlackList) {
            Intent intent = new Intent(this, GroupBlackListAc.class);
            intent.putExtra("groupId", groupId);
            // The blacklist screen also receives the current user's memberId from DataManager.
            intent.putExtra("memberId", DataManager.Companion.getInstance().getMyInfo().getMemberId());
            startActivity(intent);
        }
        //群VIP等级
        if (v.getId() == R.id.rljqdj) {
            Intent intent = new Intent(this, GroupVipActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }
        //入群申请
        if (v.getId() == R.id.rlrqlb) {
            Intent intent = new Intent(this, GroupApplyListAc.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }


    }

    @Override
    public void groupTransferSuccess() {
    }

    /**
     * Writes allowAddStats, the value set by the sb_group_chat listener before the request, into
     * the local group record on a worker thread.
     */
    @Override
    public void changeAllowAddStats() {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(getContext()).getGroupDao().updateGroupBanAllStats(allowAddStats, groupId);
            }
        });
    }

    /**
     * Stores the banStats value chosen by swiButtonJy once the presenter reports that the ban
     * change went through.
     */
    @Override
    public void changeGroupBan() {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(getContext()).getGroupDao().updateGroupBanStats(banStats, groupId);
            }
        });
    }

    @Override
    public void changeNeedAudit() {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(getContext()).getGroupDao().updateGroupBanAllowNeedAudit(needAudit, groupId);
            }
        });
        if (needAudit == 1) {
            //需要审核show
            needAuditGroup(false);
        } else {
            //不需要hiden
            needAuditGroup(true);
        }
    }

    @Override
    public void changeQrCodeDay() {
        // Hands the last qrCodeDay chosen on sbyx to MessageChatHelper along with the group id.
        MessageChatHelper.getInstance().updateChangeQrCodeDay(this, qrCodeDay, groupId);
    }

    @Override
    public void changeAllQrCode() {

    }

    /**
     * isHiden true hides the rlrqlb row with GONE, so it takes no layout space; false makes it
     * visible.
     */
    public void needAuditGroup(boolean isHiden) {
        if (isHiden) {
            rlrqlb.setVisibility(View.GONE);
        } else {
            rlrqlb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void postChangeAllQrCode() {
        // Forwards allowQrCode with the group id to MessageChatHelper.
        MessageChatHelper.getInstance().updateChange_allow_qr_code(this, allowQrCode, groupId);
    }

    @Override
    public void changeSuccess() {

        // Writes the current banStats to the local group record, the same write changeGroupBan
        // performs.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(getContext()).getGroupDao().updateGroupBanStats(banStats, groupId);
            }
        });

    }

    @Override
    public void changeError(int code, String msg) {
        // For code 10094 no message is shown; instead the local record's ban value is set to 1,
        // the value that leaves swiButtonJy unchecked the next time the screen loads. Every other
        // code shows the server message as a toast.
        if (code == 10094) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    BCDBManager.getInstance(getContext()).getGroupDao().updateGroupBanStats(1, groupId);
                }
            });
        } else {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void groupDismiss() {
        // Two events are posted before any local cleanup, so subscribers get notified even while
        // the database rows still exist.
        EventBus.getDefault().post(CodeApi.CLOSE_GROUP);
        EventBus.getDefault().post("CHANGEGROUPAGE");
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // Members are deleted first, then the group, then its blacklist entry, all on the
                // worker thread.
                BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().deleteAllGroupMember(groupId);
                BCDBManager.getInstance(getContext()).getGroupDao().deleteGroup(groupId);
                BCDBManager.getInstance(getContext()).getBlackGroupDao().removeBlack(groupId);
                // Looks up the group-chat alarm by the group id as a string, then removes that
                // index.
                int i = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, groupId + "");
                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().removeAlarm(context, i, true);
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // finish runs only after the deletions above, and is posted back to the UI
                        // thread as the activity requires.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VIP label is reloaded each time the screen comes to the front, so returning from
        // GroupVipActivity shows the group's current level.
        setVipLevel();
    }

    private void setVipLevel() {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                CreateGroupBean group = BCDBManager.getInstance(GroupManagerAc.this).getGroupDao().getGroup(groupId);
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (group != null) {
                            // Scans the configured VIP levels for the one equal to the group's
                            // level; if none matches, tvviplevel keeps its previous text and icon.
                            ArrayList<ConfigBean.VipLevelVoListDTO> vipLevelVoList = DataManager.Companion.getInstance().getAppConfig().getVipLevelVoList();
                            for (int i = 0; i < vipLevelVoList.size(); i++) {
                                ConfigBean.VipLevelVoListDTO vipLevelVoListDTO = vipLevelVoList.get(i);
                                if (vipLevelVoListDTO.getVipLevel() == group.getVipLevel()) {
                                    // Example: a matching level of 20 or above shows that entry's
                                    // getVipNameAb text, while a level such as 10 shows the
                                    // string_group_bx text; either way the level's drawable is
                                    // placed on the left.
                                    if (vipLevelVoListDTO.getVipLevel()<20){
                                        tvviplevel.setText(getContext().getString(R.string.string_group_bx));
                                    }else {
                                        tvviplevel.setText(vipLevelVoListDTO.getVipNameAb());
                                    }
                                    Drawable drawable = UiUtils.INSTANCE.getVipLevelToDrawable(getContext(), vipLevelVoListDTO.getVipLevel());
                                    tvviplevel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                                }
                            }

                        }
                    }
                });
            }
        });
    }
}
