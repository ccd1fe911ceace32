package com.common.lib.utils

object HttpUtils {
    // The system property "api.base.url" points the app at another server (the stand-in on this machine).
    var baseUrl : String = System.getProperty("api.base.url") ?: "https://api.sampleapp.example/"
    /**
     * Mutable at runtime; the host has no scheme, unlike qrCodeHttp.
     */
    var qrCodeHttpUrl : String = "www.sampleapp.example"
    var qrCodeHttp : String = "http://www.sampleapp.example"
    var qrCode : String = "sampleapp"

    // The call form AboutAppActivity uses
    @JvmName("qrCodeHttpOf") fun getQrCodeHttp(): String = qrCodeHttp
}
