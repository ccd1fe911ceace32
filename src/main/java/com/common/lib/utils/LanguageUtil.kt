package com.common.lib.utils

import java.util.Locale

/**
 * The language code the app sends to the server and uses for language-specific prefs keys
 * ("zh", "en", ...): the device's current locale.
 */
object LanguageUtil {

    fun getLanguage(): String = Locale.getDefault().language
}
