/*
 * Returns the host activity's ViewModelStore, so fragments share activity-scoped ViewModels;
 * throws while the fragment is detached.
 */
package com.app.knimbusnewapp.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment):()->ViewModelStore
{
    override fun invoke()=fragment.requireActivity().viewModelStore
}
