/*
 * Integer codes naming push providers, passed along with device tokens to PushAllManager; 1 has no
 * entry.
 */
package cn.elrirex.push;

public interface PushServiceType {
    int Unknown = 0;
    int Xiaomi  = 2;
    int HMS     = 3;
    int MeiZu   = 4;
    int VIVO    = 5;
    int OPPO    = 6;
    int HONOR   = 7; //荣耀
    int Google  = 8;
    int GeTui   = 9;
}
