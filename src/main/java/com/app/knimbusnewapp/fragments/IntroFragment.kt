/*
 * Shows one intro page: getInstance stores an IntroEnum in the arguments, onCreateView inflates
 * the binding, and onViewCreated copies the enum's icon, title and description into the image and
 * text views. The other lifecycle overrides add nothing to the base behaviour.
 */
package com.app.knimbusnewapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.knimbusnewapp.databinding.FragmentIntroBinding
import com.app.knimbusnewapp.enums.IntroEnum

class IntroFragment : Fragment() {

    private lateinit var binding: FragmentIntroBinding

    companion object {
        private const val KEY = "KEY"
        @JvmStatic
        fun getInstance(introEnum: IntroEnum) = IntroFragment().apply {
            arguments = Bundle().apply {
                // Stored as a Serializable so the enum survives argument saving and fragment
                // re-creation.
                putSerializable(KEY, introEnum)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVM()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is set here, before onViewCreated reads it in setData.
        binding = FragmentIntroBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setData()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * If the arguments or the KEY entry are missing, the cast throws and the catch prints it,
     * leaving the views as the layout defines them.
     */
    private fun setData() {
        try {
            (arguments?.get(KEY) as IntroEnum).apply {
                binding.ivImg.setImageResource(this.icon)
                binding.tvDesc.setText(this.desc)
                binding.tvTitle.setText(this.title)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initVM() {
    }
}
