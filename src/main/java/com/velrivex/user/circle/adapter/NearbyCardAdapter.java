/*
 * Feeds a marker pager with one card per nearby member, showing gender icon, nickname, avatar, VIP
 * badge, a friend-dependent button and a distance line. getView reuses a tagged ViewHolder and
 * computes distance from the user's location saved as AMapLocation JSON under
 * "locationInfo_CIRCLE" to the member's loc array. Tapping the card opens the member's detail
 * screen, and tapping the button goes to the listener set by setOnClickNearlyInterface.
 * notifyDataSetChanged(ArrayList) swaps the backing list and refreshes the pager.
 */
package com.velrivex.user.circle.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.velrivex.user.R;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.network.CodeApi;
import com.selsatec.android.IntentFactory;
import com.im.lib.im.utils.TextDrawableUtils;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationSPUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NearbyCardAdapter extends MarkerPagerAdapter {


    private ArrayList<CompleteInfoBean> data = new ArrayList<>();
    OnClickNearlyInterface onClickNearlyInterface;
    /**
     * Passes the string to String.format as a pattern with no arguments, so text from
     * formatDistance, which has no % sign, comes back unchanged.
     */
    public String formatDecimalToThreePlaces(String number) {
        return String.format(number);
    }

    /**
     * The "#.00" pattern always gives two decimals and may drop the leading zero: 1534.2 gives
     * "1.53 km", 850 gives "850.00 m" and 0.5 gives ".50 m".
     */
    public String formatDistance(double distance) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (distance >= 1000) {
            // 距离不小于1000时按公里显示

            return decimalFormat.format((distance / 1000)) + " km";
        } else {
            return decimalFormat.format((distance)) + " m";
        }
    }

    public NearbyCardAdapter(ArrayList<CompleteInfoBean> data) {
        this.data = data;
    }

    @Override
    public int myGetCount() {
        return data.size();
    }

    /**
     * A recycled view keeps its ViewHolder in the tag, so findViewById only runs when a new card
     * is inflated.
     */
    @Override
    public View getView(View convertView, int position) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(MyApplication.getInstance2(), R.layout.adapter_circle_planet, null);
            holder = new ViewHolder();
            holder.rlplanet = convertView.findViewById(R.id.rlplanet);
            holder.ivHead = (HeadView) convertView.findViewById(R.id.header_view);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvname);
            holder.tvsigntitle=convertView.findViewById(R.id.tvsigntitle);
            holder.tvadd=convertView.findViewById(R.id.tvadd);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CompleteInfoBean data1 = data.get(position);
        // Sex 0 gets the women icon, and any other value gets the man icon.
        if (data1.getSex() == 0) {
            TextDrawableUtils.addDrawableRight(MyApplication.getInstance2(), holder.tvName, R.mipmap.icon_women);
        } else {
            TextDrawableUtils.addDrawableRight(MyApplication.getInstance2(), holder.tvName, R.mipmap.icon_man);
        }
        holder.tvName.setText(data1.getNickName());
        // The button text and background depend on isFriend == 1. Both are set on every bind so a
        // recycled card never keeps another member's state.
        if (data1.getIsFriend() == 1) {
            holder.tvadd.setText("去聊天");
            holder.tvadd.setBackgroundResource(R.drawable.shape_fc5b67_14dp);
        } else {
            holder.tvadd.setText("加好友");
            holder.tvadd.setBackgroundResource(R.drawable.shape_9610ff_14dp);

        }
        // The distance line is shown only when the member has a location, a saved user location
        // exists and it parses. Each failing case sets it to GONE, so a reused card does not show
        // a stale distance.
        if (data1.getLoc() != null && data1.getLoc().length > 0) {
            String sendMyLocation = LocationSPUtils.getString(convertView.getContext(), "locationInfo_CIRCLE");
            if (sendMyLocation != null && !TextUtils.isEmpty(sendMyLocation)) {
                AMapLocation mLocation = null;
                try {
                    // A failed parse leaves mLocation null, and the distance line is then hidden.
                    mLocation = GsonUtils.fromJson(sendMyLocation, AMapLocation.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mLocation != null){
                    //计算两点间的距离
                    LatLng latLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                    // The member's loc array is read longitude-first: index 1 is the latitude and
                    // index 0 is the longitude.
                    LatLng latLng2 = new LatLng(data1.getLoc()[1], data1.getLoc()[0]);
                    // The straight-line distance in metres goes to formatDistance, which switches
                    // to kilometres from 1000 m.
                    float distance = AMapUtils.calculateLineDistance(latLng, latLng2);
                    holder.tvsigntitle.setVisibility(View.VISIBLE);
                    holder.tvsigntitle.setText("距离："+formatDecimalToThreePlaces(formatDistance(distance)));
                } else {
                    holder.tvsigntitle.setVisibility(View.GONE);
                }

            }else {
                holder.tvsigntitle.setVisibility(View.GONE);
            }


        }else {
            holder.tvsigntitle.setVisibility(View.GONE);
        }

        ImageCacheLoader.showImageLoad(holder.ivHead.getRc_conversation_portrait(), MyApplication.getInstance2(), data1.getMemberId(), 8, false, false, CodeApi.nearbyHead);

        holder.ivHead.setVipAndAdType(data1.getVipLevel(),data1.getAdType());
        // Both listeners are replaced on every bind so they capture this position's member and not
        // the one a recycled view last showed.
        holder.rlplanet.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentFactory.startInformationDetailActivityNew(data1.getMemberId(), 0, 1, 4);
            }
        });
        holder.tvadd.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickNearlyInterface!=null){
                    onClickNearlyInterface.setOnClickNearlyInterface(data1);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        HeadView ivHead;
        RelativeLayout rlplanet;
        TextView tvName, tvsigntitle;
        TextView tvadd;
        ImageView iv_sex;
        LinearLayout ll_like;
        LinearLayout ll_no_like;
    }

    public interface OnClickNearlyInterface{
        public void setOnClickNearlyInterface(CompleteInfoBean data);
    }

    public void setOnClickNearlyInterface(OnClickNearlyInterface onClickNearlyInterface) {
        this.onClickNearlyInterface = onClickNearlyInterface;
    }

    /**
     * Replaces the list reference rather than copying into it, so later changes to the caller's
     * list show on the next refresh.
     */
    public void notifyDataSetChanged(ArrayList<CompleteInfoBean> data){
        this.data=data;
        notifyDataSetChanged();
    }

}
