package com.renvovan.rainbowchat.cache;

/**
 * Holder of the friend-request data of the login session. IMClientManager makes one at its
 * start and drops it at logout; the requests themselves are kept in the local database.
 */
public class FriendsReqProvider {
}
