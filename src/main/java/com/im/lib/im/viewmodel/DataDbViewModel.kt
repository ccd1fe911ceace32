/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.im.lib.im.viewmodel

import androidx.lifecycle.ViewModel

class DataDbViewModel : ViewModel() {

}
