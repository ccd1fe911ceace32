package com.common.lib.bean

/**
 * Empty class with no members, so instances carry no data.
 */
class UserBean
