/*
 * Declares an empty class with no fields or methods.
 */
package com.renvovan.rainbowchat.network.im;

public class GroupMessageOperation {
}
