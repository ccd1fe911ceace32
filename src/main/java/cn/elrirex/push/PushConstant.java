/*
 * Holds two shared string constants: a push message action name and a message key.
 */
package cn.elrirex.push;

public class PushConstant {
    public static final String PUSH_MESSAGE_ACTION = "cn.wildfilechat.push";
    public static final String PUSH_MESSAGE = "pushMessage";
}
