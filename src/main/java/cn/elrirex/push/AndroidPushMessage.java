package cn.elrirex.push;

/**
 * An IM message as a push channel delivers it.
 */
public class AndroidPushMessage {
}
