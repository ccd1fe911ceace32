package com.common.lib.pay

/**
 * 支付类
 *
 * @constructor Create empty Alipay
 */
class Alipay {

    /**
     *  支付宝支付
     */
    fun startAliPay() {
    }

    /**
     *  微信支付
     */
    fun startWechatPay() {
    }
}
