/*
 * Binds each VIP right row to a VipCustomView, filling title and remark from the row and choosing
 * its right-hand icon by comparing the row with the same-id entry at a selected VIP level.
 * setNewDataAll stores the full per-level menu table, the selected level and a group/regular
 * switch, then installs the row list. On each bind, convert calls setImage, which reads that
 * shared state, so setNewDataAll must run before rows are bound.
 */
package com.velrivex.user.circle.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.velrivex.user.view.VipCustomView;
import com.common.lib.bean.VipMenu;

import java.util.ArrayList;
import java.util.List;

public class CircleVipRightAdapter extends BaseQuickAdapter<VipMenu.Menu, BaseViewHolder> {
    /**
     * Per-level menu table, the level to compare against and whether group lists are used;
     * setNewDataAll sets all three together and setImage reads them on every bind.
     */
    ArrayList<VipMenu> allMenu;
    int meSelectLevel;
    boolean isGroup;
    public CircleVipRightAdapter(int layoutResId, List<VipMenu.Menu> data) {
        super(R.layout.adapter_vip_rights, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, VipMenu.Menu item) {
        VipCustomView vipCustomView=holder.getView(R.id.vctview);
        vipCustomView.setTextContent(item.getRemark());
        vipCustomView.setTextTitle(item.getMenuName());
        //设置右边图标
        setImage(vipCustomView,item);


    }

    /**
     * Builds one list from every level in allMenu whose vipLevel equals meSelectLevel, taking
     * getGroupList when isGroup is set and getList otherwise. It then looks up the row's id in
     * that list and sets the lift, open or prohibit icon from the pair of has flags.
     */
    private void setImage(VipCustomView vipCustomView,VipMenu.Menu menu) {
        ArrayList<VipMenu.Menu> list=new ArrayList<>();
        for (int i=0;i<allMenu.size();i++){
            if (allMenu.get(i).getVipLevel()==meSelectLevel){
                if (isGroup){
                    list.addAll(allMenu.get(i).getGroupList());
                }else {
                    list.addAll(allMenu.get(i).getList());
                }
            }
        }
        // If no entry at the selected level has the row's id, the row is treated as not held at that level.
        boolean found=false;
        if (list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                // Only an entry with the same id as the row counts; found is set before the flags
                // are checked.
                if (list.get(i).getId()==menu.getId()){
                    found=true;
                    Log.i("app","list.get(i).getHas()==0&&menu.getHas()==1 "+list.get(i).getMenuName()+" 12121 "+list.get(i).getId()+" "+meSelectLevel +"  "+menu.getId()+" "+menu.getMenuName());
                    //未购买
                    if (list.get(i).getHas()==0&&menu.getHas()==1){
                        vipCustomView.setImageViewRes(R.mipmap.icon_vip_lift);
                        break;
                    }
                    //已经购买
                    if (list.get(i).getHas()==1&&menu.getHas()==1){
                        // When both sides have the right, the counts decide: a selected-level num
                        // of 3 against a row num of 5 gives the lift icon, while 5 against 5 or 6
                        // against 5 gives the open icon.
                        if (list.get(i).getNum()<menu.getNum()){
                            vipCustomView.setImageViewRes(R.mipmap.icon_vip_lift);
                            break;
                        }else {
                            vipCustomView.setImageViewRes(R.mipmap.icon_vip_open);
                            break;
                        }

                    }
                    //该用户没有对应的等级权限
                    if (list.get(i).getHas()==1&&menu.getHas()==0){
                        vipCustomView.setImageViewRes(R.mipmap.icon_vip_prohibit);
                        break;
                    }
                    // This branch has no break, so any later entry with the same id is still
                    // checked.
                    if (list.get(i).getHas()==0&&menu.getHas()==0){
                        vipCustomView.setImageViewRes(R.mipmap.icon_vip_prohibit);
                    }
                }
            }
        }
        if (!found){
            vipCustomView.setImageViewRes(menu.getHas()==1?R.mipmap.icon_vip_lift:R.mipmap.icon_vip_prohibit);
        }

    }
    /**
     * Sets the shared state before setNewInstance, so the rows rebuilt by the new list already see
     * the new level and list choice.
     */
    public void setNewDataAll(ArrayList<VipMenu> allMenu, int meSelectLevel, List<VipMenu.Menu> list,boolean isGroup){
        this.allMenu=allMenu;
        this.meSelectLevel=meSelectLevel;
        this.isGroup=isGroup;
        setNewInstance(list);
    }
}
