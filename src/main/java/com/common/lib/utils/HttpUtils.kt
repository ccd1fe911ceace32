package com.common.lib.utils

object HttpUtils {
    var baseUrl : String = "https://api.sampleapp.example/"
    /**
     * Mutable at runtime; the host has no scheme, unlike qrCodeHttp.
     */
    var qrCodeHttpUrl : String = "www.sampleapp.example"
    var qrCodeHttp : String = "http://www.sampleapp.example"
    var qrCode : String = "sampleapp"

    // The call form AboutAppActivity uses
    @JvmName("qrCodeHttpOf") fun getQrCodeHttp(): String = qrCodeHttp
}
