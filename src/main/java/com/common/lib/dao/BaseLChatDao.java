/*
 * Declares an interface that has no methods.
 */
package com.common.lib.dao;

public interface BaseLChatDao {
}
