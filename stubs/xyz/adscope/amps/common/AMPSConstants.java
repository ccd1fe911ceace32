/* Stand-in for the AdScope AMPS ad SDK: no ad service is reachable here, so no ad ever loads. */
package xyz.adscope.amps.common;

public final class AMPSConstants {
    public static final String AMPS_LOCAL_EXTRA_DATA_BD = "amps_local_extra_data_bd";
    public static final String AMPS_LOCAL_EXTRA_DATA_GDT = "amps_local_extra_data_gdt";
    public static final String BD_LOCAL_EXTRA_KEY_EXTRA_PARAMS = "bd_extra_params";
    public static final String GDT_LOCAL_EXTRA_KEY_CONV_OPTIMIZE_INFO = "gdt_conv_optimize_info";

    private AMPSConstants() {
    }
}
