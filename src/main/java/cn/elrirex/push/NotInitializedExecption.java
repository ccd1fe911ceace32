/*
 * Unchecked exception whose message is always the fixed text "Not init!!!".
 */
package cn.elrirex.push;

public class NotInitializedExecption extends RuntimeException {
    public NotInitializedExecption() {
        super("Not init!!!");
    }
}
