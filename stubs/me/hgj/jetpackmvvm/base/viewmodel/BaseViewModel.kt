// Stand-in for me.hgj.jetpackmvvm (JetpackMvvm) BaseViewModel: the ViewModel every screen model of
// the project extends. Written from the project's callers.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
