/*
 * Shows a simple dialog built from a view-binding layout whose OK button just dismisses it;
 * nothing is passed in or handed back.
 */
package com.app.knimbusnewapp.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.knimbusnewapp.databinding.LayoutPremiumAlertDialogBinding

class PremiumAlertDialog :
    BaseDialogFragment() {

    private lateinit var binding: LayoutPremiumAlertDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutPremiumAlertDialogBinding.inflate(inflater)
        // Tapping OK closes the dialog with no result callback.
        binding.btnOk.setOnClickListener { dismiss() }
        return binding.root
    }
}
