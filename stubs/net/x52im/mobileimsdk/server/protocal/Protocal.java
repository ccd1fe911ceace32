/* Stand-in for the MobileIMSDK IM client library: a small line-based JSON client for the local IM server (net.x52im.mobileimsdk.server.LocalIMServer). */
package net.x52im.mobileimsdk.server.protocal;

import java.util.UUID;

/** One packet on the wire: one JSON object per line (see Wire). */
public class Protocal {
    private int type;
    private String dataContent;
    private String from;
    private String to;
    private String fp;
    private boolean QoS;
    private int typeu;

    public Protocal(int type, String dataContent, String from, String to, boolean QoS, String fp, int typeu) {
        this.type = type;
        this.dataContent = dataContent;
        this.from = from;
        this.to = to;
        this.QoS = QoS;
        this.fp = fp;
        this.typeu = typeu;
    }

    public static String genFingerPrint() {
        return UUID.randomUUID().toString();
    }

    public int getType() {
        return type;
    }

    public String getDataContent() {
        return dataContent;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getFp() {
        return fp;
    }

    public boolean isQoS() {
        return QoS;
    }

    public int getTypeu() {
        return typeu;
    }
}
