package com.app.knimbusnewapp.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.knimbusnewapp.databinding.LayoutAlertDialogBinding

/**
 * title and desc may be null. A null positiveClick makes the button only dismiss. The defaults are
 * only for the system's re-creation, which closes the dialog.
 */
class AlertDialog(
    val title: String? = null,
    val desc: String? = null,
    val positiveClick: (() -> Unit)? = null
) : BaseDialogFragment() {

    private lateinit var binding: LayoutAlertDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the dialog has lost its texts and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutAlertDialogBinding.inflate(inflater)
        initViews()
        setListeners()
        return binding.root
    }

    private fun initViews() {
        binding.apply {
            tvTitle.text = title
            tvDesc.text = desc
        }
    }

    private fun setListeners() {
        // The callback runs before dismiss() is called.
        binding.btnPositive.setOnClickListener {
            positiveClick?.invoke()
            dismiss()
        }
    }
}
