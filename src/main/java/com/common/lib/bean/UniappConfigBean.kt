package com.common.lib.bean

/**
 * Settings with preset defaults for version, download flag, install address and id.
 */
class UniappConfigBean {
    var version = "2.0.1"
    var is_down = 1
    var install_url = "https://v2.download.example/uploads/down/__UNI__YOUR_APP_ID.wgt"
    var unApp_id = "__UNI__YOUR_APP_ID"
}
