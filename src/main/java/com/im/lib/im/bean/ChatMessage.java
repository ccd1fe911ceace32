/*
 * Mutable data carrier for one incoming chat item, holding sender and receiver identifiers,
 * several long time values, VIP, red-packet, coupon and broadcast fields, and a CircleCommBean
 * reference. Every accessor simply reads or writes its own field. Nothing is computed, checked or
 * kept in step across fields, so unset numbers read as 0 and unset references as null.
 */
package com.im.lib.im.bean;

import com.common.lib.bean.CircleCommBean;

public class ChatMessage  {
    /**
     * blockTime, realTime, adTime, vipTime and timestamp are independent longs; this class assigns
     * them no unit and never compares them.
     */
    private long blockTime;

    /**
     * Sender identifier kept as an int, separately from the String sendId below; the class does
     * not keep the two consistent.
     */
    private int from_uid;

    private String broadcastMsgVo;

    /**
     * String identifier; no parsing into a number happens in this class.
     */
    private String sendId;

    /**
     * memberId and id are distinct ints, each set only through its own setter.
     */
    private int memberId;

    private int id;

    private String receiveId;

    private long realTime;

    private long adTime;

  private String broadcastType;

  private long timestamp;

  private String infoType;

  private String redPacketId;

    /**
     * Package-private, unlike the other fields, so code in the same package can reach it directly
     * without the accessors.
     */
    CircleCommBean circlePo;

    private int blackId;

    private int vipLevel;

    private long vipTime;

    /**
     * Stored and returned as given; null until setCouponCode runs.
     */
    private String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getRedPacketId() {
    return redPacketId;
  }

  public void setRedPacketId(String redPacketId) {
    this.redPacketId = redPacketId;
  }

  public String getReceiveId() {
    return receiveId;
  }

  public void setReceiveId(String receiveId) {
    this.receiveId = receiveId;
  }

  public String getSendId() {
    return sendId;
  }

  public void setSendId(String sendId) {
    this.sendId = sendId;
  }

  public int getFrom_uid() {
    return from_uid;
  }

  public void setFrom_uid(int from_uid) {
    this.from_uid = from_uid;
  }

  public long getBlockTime() {
    return blockTime;
  }

  public void setBlockTime(long blockTime) {
    this.blockTime = blockTime;
  }

  public int getVipLevel() {
    return vipLevel;
  }

  public void setVipLevel(int vipLevel) {
    this.vipLevel = vipLevel;
  }

  public String getBroadcastMsgVo() {
    return broadcastMsgVo;
  }

  public void setBroadcastMsgVo(String broadcastMsgVo) {
    this.broadcastMsgVo = broadcastMsgVo;
  }

  public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getBlackId() {
        return blackId;
    }

    public void setBlackId(int blackId) {
        this.blackId = blackId;
    }

    public long getRealTime() {
        return realTime;
    }

    public void setRealTime(long realTime) {
        this.realTime = realTime;
    }

    public long getAdTime() {
        return adTime;
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    public String getBroadcastType() {
    return broadcastType;
  }

  public void setBroadcastType(String broadcastType) {
    this.broadcastType = broadcastType;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public CircleCommBean getCirclePo() {
        return circlePo;
    }

    public void setCirclePo(CircleCommBean circlePo) {
        this.circlePo = circlePo;
    }
}
