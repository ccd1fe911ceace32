/*
 * Holds three integer settings, each defaulting to zero until assigned.
 */
package com.common.lib.bean

class LaunchConfigBean {
    var is_open: Int = 0
    var countdown: Int = 0
    var is_skip: Int = 0
}
