/*
 * Groups page route paths into nested objects by module, so callers write RouterPath.Module.NAME
 * and get a compile-time string. Each path has the form "/group/page". Most objects use a group
 * segment that matches their module name, but AddressBook uses "/live". Every value must stay
 * distinct, since two constants with the same string name one target.
 */
package com.common.lib.constant

/**
 * 路由路径
 */
object RouterPath {
    /**
     * App 模块
     */
    object App {
        /**欢迎页*/
        const val WELCOME_ACTIVITY = "/app/WelcomeAc"
        /**首页*/
        const val MAIN_ACTIVITY = "/app/MainActivity"
        /**
         * Shares the "/app" group with MAIN_ACTIVITY and differs only in the page segment, so the
         * two are separate targets.
         */
        const val MAIN_New_ACTIVITY = "/app/MainImActivity"
        /**加载页*/
        const val LOADDATA_ACTIVITY = "/app/LoadDataActivity"
        /**
         * The explicit String type changes nothing here, because a const val holding a string
         * literal is a String either way.
         */
        const val MESSATE_DETAIL_ACTIVITY: String = "/app/MessageDetails"
    }

    /**
     * Each nested object is reached as RouterPath.Discover and so on, and it holds no state, only
     * constants.
     */
    object Discover {
        /**发现fg*/
        const val DISCOVER_FRAGMENT = "/discover/DiscoverFragment"
    }
    /**
     * The lowercase object name is only a Kotlin identifier; callers pass along the "/libIm/..."
     * string value, not the identifier.
     */
    object libIm {
        /**聊天好友*/
        const val CHATFRIEND = "/libIm/chatfriend"
    }


    /**
     * 消息模块
     */
    object Message {

        /**消息*/
        const val MESSAGE_FG = "/message/messageFg"

        /**聊天界面*/
        const val CHAT = "/message/chat"
        /**聊天详情页面设置*/
        const val MESSAGE_DETAILS_SETTING = "/message/conversation/details_setting"
        /*
            聊天详情
         */
        const val MESSAGE_DETAILS = "/message/conversation/details"
        /*
           群聊页面设置
        */
        const val MESSAGE_QF_SETTING = "/message/conversation/qf"

    }

    /**
     * 个人中心模块
     */
    object PersonalCenter {
        /**个人中心*/
        const val MINE = "/personalcenter"
        /**个人中心留言点赞详情列表*/
        const val MYCOMM_MESSAGEDETAIL: String = "/personalcenter/MyMessageDetailsAc"
        /**我的*/
        const val ME_FRAGMENT = "/personalcenter/me/MeFragment"
        /**关于Activity*/
        const val ABOUT = "/personalcenter/personalcenter_about"

        /**登录*/
        const val LONGIN = "/personalcenter/login"

        /**--地图*/
        const val MAP_FIRST = "/personalcenter/personalcenter_map_collect"

        /**--我的收藏*/
        const val MY_COLLECT = "/personalcenter/personalcenter_my_collect"

        /**--文本*/
        const val TEXT_FIRST = "/personalcenter/personalcenter_text_collect"
        /**
         * These two have no doc comment, and like the others here they sit under the
         * "/personalcenter" group.
         */
        const val WEBVIEW = "/personalcenter/personalcenter_web"
        const val MYCOMM_FIRST = "/personalcenter/personalcenter_comm"

        /**--个人信息修改，修改用户头像*/
        const val UPDATE_NAME_USER = "/personalcenter/personalcenter_update_name_user"


    }

    /**
     * All paths in this object start with "/live" rather than "/addressbook", so a search for the
     * group by the object's name will not find them.
     */
    object AddressBook {
        /**通讯录*/
        const val ADDRESSBOOK_FRAGMENT = "/live/LiveFragment"

        /**
         * Differs from ADDRESSBOOK_INFORMATION and the other entries only by its page segment, so
         * renaming that segment changes which page a caller reaches.
         */
        const val ADDRESSBOOK_LTJL = "/live/address_ltjl_details"
        /**群组*/
        const val ADDRESSBOOK_GROUP_DETAILS = "/live/address_group_details"
        /**高清小队*/
        const val ADDRESSBOOK_HD_TEAM = "/live/address_hd_team"
        /**好友*/
        const val ADDRESSBOOK_SEARCH = "/live/address_search_friend"
        /**好友-更新*/
        const val ADDRESSBOOK_UPDATE_NAME_USER = "/live/address_search_friend_update_name_user"
        /**好友*/
        const val ADDRESSBOOK_SEARCHALL = "/live/address_search_friend_all"

        /** "申请加入群",*/
        const val ADDRESSBOOK_JOIN_GROUP = "/live/address_join_group"
        /**申请创建群组*/
        const val ADDRESSBOOK_APPLY_GROUP = "/live/address_apply_group"

        /**好友投诉提交*/
        const val ADDRESSBOOK_ADD_COMPLAIN = "/live/address_add_complain"

        /**通讯录信息*/
        const val ADDRESSBOOK_INFORMATION = "/live/addressbook_information"
        /**通讯录信息（新）*/
        const val ADDRESSBOOK_INFORMATION_NEW = "/live/addressbook_information_neww"
        /*
          选择好友列表
         */
        const val select_friend_list = "/live/select_friend_list"
        /*
          选择群组成员列表
         */
        const val SELECT_BOOK_MEMBER_LIST = "/live/book_member_list"
        /**
         * The "_qf" suffix makes this a separate route from SELECT_BOOK_MEMBER_LIST, so both pages
         * can be registered side by side.
         */
        const val SELECT_BOOK_MEMBER_LIST_QF = "/live/book_member_list_qf"
        /**
         * 修改群信息
         */
        const val CHANGE_SYN_GROUP = "/live/change_syn"
    }

    /**
     * 圆头模块
     */
    object CircleHead {
        /**圆头我的*/
        const val MYCIRCLE_ACTIVITY = "/circlehead/MyCircleNewActivity"
        /**我的钱包 */
        const val MYWALLET = "/circlehead/MyWalletActivity"
        /**关于app*/
        const val ABOUTAPP_ACTIVITY = "/circlehead/AboutAppActivity"
        /**更新数据库*/
        const val DATA_ACTIVITY = "/circlehead/DataDbActivity"
        /**收藏夹*/
        const val MYCOLLECTION_ACTIVITY = "/circlehead/MyCollectionActivity"
        /**
         * A second login route, in the "/circlehead" group, separate from PersonalCenter.LONGIN.
         */
        const val Login_ACTIVITY = "/circlehead/LoginActivity"

        /**
         * These names mix casing styles, but only the string values matter to callers, and each
         * value must remain unique.
         */
        const val REALNAME = "/circlehead/RealNameActivity"
        const val CircleBusiness = "/circlehead/AdIdentity"
        const val CircleBusinessInformation = "/circlehead/BusinessInformationActivity"
        const val CircleProhibit = "/circlehead/ProhibitActivity"
        /**卡详情*/
        const val CARDDETAIL = "/circlehead/CardDetailActivity"
        /**我的卡包*/
        const val MYCARDLIST = "/circlehead/MyCardListActivity"
        /**卡列表*/
        const val CARDLIST = "/circlehead/CardListActivity"
        /**卡输入验证*/
        const val CARDVERFACION = "/circlehead/CardInputVerifacationActivity"
        /**卡扫描*/
        const val CARDSCAN = "/circlehead/ScanCardCodeActivity"

        /**红包主界面*/
        const val RedPacket = "/circlehead/RedPacketActivity"
        /**红包列表*/
        const val RedPacketList = "/circlehead/RedPacketListActivity"
        /**我的钱包充值*/
        const val MYWALLETRECHARGE = "/circlehead/MyWalletRechargeActivity"
        /**我的钱包提现*/
        const val MYWALLEWITHDRAWAL = "/circlehead/MyWalletWithdrawalActivity"
        /**词云图*/
        const val MAP_LIST_FIRST = "/circlehead/map_list_collect"

        /**
         * 文本列表
         */
        const val TEXT_LIST_FIRST = "/circlehead/text_list_collect"

        /**
         * 视频收藏预览
         */
        const val VIDEO_FIRST = "/circlehead/video_collect"
        /**
         * Sits next to VIDEO_FIRST in the same group but is a separate page string.
         */
        const val PLAYER_VIDEO_FIRST = "/circlehead/player_video"
        const val VIP_PRAY = "/circlehead/CircleVipActivity"
        const val VirtualMerchants = "/circlehead/ActivityVirtualMerchants"
        const val RedPacketUser = "/circlehead/RedGroupSelectUserActivity"
    }


    /**
     * The object name keeps its underscores and mixed case, while the route group is the lowercase
     * "/go_wet_mvvm"; this object holds a single path.
     */
    object Go_wet_mvvm {
        const val VIP_PRIVILEGE = "/go_wet_mvvm/VipPrivilegeActivity"
    }

}
