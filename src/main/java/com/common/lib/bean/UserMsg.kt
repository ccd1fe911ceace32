package com.common.lib.bean

/**
 * Mutable holder of a user's account, balance, group and messaging-login fields. Most strings are
 * nullable but default to empty, and numbers default to zero.
 */
class UserMsg {
    var user_id: Long = 0

    var is_complete_info: String? = ""
    var is_host: String? = ""
    var is_forever: String? = ""
    var group_id = 0
    var point = 0
    /**
     * All balance fields are Doubles starting at 0.0.
     */
    var balance = 0.0
    var balance_user = 0.0
    var balance_service = 0.0
    var balance_plantform = 0.0
    var nickname: String? = ""
    var short_live_iden: String? = ""
    /**
     * Unlike most text fields here, avatar and group_icon are non-null.
     */
    var avatar: String = ""
    var exp = 0
    var commission = 0
    var group_name: String? = ""
    var group_icon: String = ""
    var ll_deer = 0.0
    var ll_balance = 0.0
    var alipay_account: String? = ""
    var referrer_phone: String? = ""
    var ll_deer_cn: String? = ""
    var ll_cn: String? = ""
    var expiration_date: String? = ""

    var auth_code: String? = ""

    var ll_no: String? = ""

    var phone: String? = ""
    var im_user_id: Long = 0

    var im_user_sig: String? = ""

    var real_status: String? = ""

}
