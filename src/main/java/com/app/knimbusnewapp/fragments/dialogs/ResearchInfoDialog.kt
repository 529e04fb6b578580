/*
 * Displays an information dialog for the research feature, with a close icon that dismisses it and
 * a title filled in when the view is created.
 */
package com.app.knimbusnewapp.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.knimbusnewapp.databinding.DialogResearchInfoBinding
import com.app.knimbusnewapp.util.Utils

class ResearchInfoDialog : BaseDialogFragment() {

    private lateinit var binding: DialogResearchInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogResearchInfoBinding.inflate(inflater)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The title comes from Utils.getHeaderLabelName with the key "Research+", replacing any
        // text the layout sets.
        binding.tvTitle.text = Utils.getHeaderLabelName("Research+")

        return binding.root
    }


}
