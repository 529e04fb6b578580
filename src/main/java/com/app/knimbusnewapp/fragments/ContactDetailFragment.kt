/*
 * Shows and saves the contact part of a profile held in a ProfileVM shared with the host activity.
 * onViewCreated binds the view, fills the fields from profileVM.userProfileDTO, enables each field
 * by the VM's editable checks, marks mandatory hints, then wires the listeners. Save clears old
 * errors and builds a UserProfileDTO from the trimmed input. Only when validateContact accepts it
 * does save show the loader and call updateUserExperienceProfile. Field errors arrive through
 * contactError and land on the matching layout. A confirmed save copies the input into the shared
 * DTO, clears needToBlockOnContact and runs checkBlock.
 */
package com.app.knimbusnewapp.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.databinding.DialogNationalityBinding
import com.app.knimbusnewapp.databinding.FragmentContactDetailBinding
import com.app.knimbusnewapp.enums.ContactDetailErrorEnum
import com.app.knimbusnewapp.models.UserProfileDTO
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.util.markMandatory
import com.app.knimbusnewapp.vm.ProfileVM
import java.util.Locale

/**
 * Contact tab of the profile, bound to the activity-scoped ProfileVM: phones, addresses and
 * nationality, each editable and mandatory as the library's custom fields say. Saving one that the
 * sign-in blocked on lets the member go on.
 */
class ContactDetailFragment : Fragment(R.layout.fragment_contact_detail) {

    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentContactDetailBinding
    /**
     * Scoped to the activity, so this fragment reads and writes the same userProfileDTO, flags and
     * LiveData as any other fragment of that activity that asks for ProfileVM.
     */
    private val profileVM by activityViewModels<ProfileVM>()
    lateinit var progressBar: LoaderAnimation

    companion object {
        /**
         * Lets Java callers write ContactDetailFragment.newInstance(...) without the Companion
         * qualifier.
         */
        @JvmStatic
        fun newInstance(needToBlockOnProfile: Boolean, needToBlockOnContact: Boolean) =
            ContactDetailFragment().apply {
                // Fragment arguments are saved with the fragment's state, so both flags are still
                // set after the system recreates it.
                arguments = Bundle().apply {
                    putBoolean("needToBlockOnProfile", needToBlockOnProfile)
                    putBoolean("needToBlockOnContact", needToBlockOnContact)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentContactDetailBinding.bind(view)
        // Not cancelable, so the loader stays up until the save callback dismisses it.
        progressBar = LoaderAnimation(requireContext(), "").apply { cancelable = false }
        setData()
        setEditable()
        setMandatory()
        setListeners()
    }

    private fun setData() {
        val user = profileVM.userProfileDTO
        binding.apply {
            etMobile.setText(user.contactNos)
            etOfficePhone.setText(user.officePhone)
            etResidentialPhone.setText(user.residentialPhone)
            etOfficeAddress.setText(user.officeAddress)
            etResidentialAddress.setText(user.residentialAddress)
            etSelectNationality.setText(user.nationality)
        }
    }

    private fun setEditable() {
        profileVM.apply {
            binding.etMobile.isEnabled = isMobileEditable()
            binding.etOfficePhone.isEnabled = isOfficePhoneEditable()
            binding.etResidentialPhone.isEnabled = isResidentialPhoneEditable()
            binding.etOfficeAddress.isEnabled = isOfficeAddressEditable()
            binding.etResidentialAddress.isEnabled = isResidentialAddressEditable()
            binding.etSelectNationality.isEnabled = isNationalityEditable()
            binding.btnSave.isEnabled = isContactEditable()
            // The notice shows exactly when the save button is disabled, since both read
            // isContactEditable.
            binding.tvNoEditableField.visibility = if (isContactEditable()) View.GONE else View.VISIBLE
        }
    }

    private fun setMandatory() {
        // The mark is added once the hint has been translated, so it stays on the translated hint.
        profileVM.apply {
            if (isMobileMandatory()) binding.tilMobile.setOnHintTranslated { binding.tilMobile.markMandatory() }
            if (isOfficePhoneMandatory()) binding.tilOfficePhone.setOnHintTranslated { binding.tilOfficePhone.markMandatory() }
            if (isResidentialPhoneMandatory()) binding.tilResidentialPhone.setOnHintTranslated(SetMandatoryResidentialPhone(binding))
            if (isOfficeAddressMandatory()) binding.tilOfficeAddress.setOnHintTranslated(SetMandatoryOfficeAddress(binding))
            if (isResidentialAddressMandatory()) binding.tilResidentialAddress.setOnHintTranslated(SetMandatoryResidentialAddress(binding))
            if (isNationalityMandatory()) binding.tilSelectNationality.setOnHintTranslated(SetMandatoryNationality(binding))
        }
    }

    private fun setListeners() {
        // The observer is tied to viewLifecycleOwner, so it stops before the view is destroyed,
        // and a recreated view receives the last error again. The pair is unpacked into the
        // failing field and its message; any field not listed changes nothing.
        profileVM.contactError.observe(viewLifecycleOwner) { (field, message) ->
            when (field) {
                ContactDetailErrorEnum.MOBILE -> binding.tilMobile.error = message
                ContactDetailErrorEnum.OFFICEPHONE -> binding.tilOfficePhone.error = message
                ContactDetailErrorEnum.RESIDENTIALPHONE -> binding.tilResidentialPhone.error = message
                ContactDetailErrorEnum.OFFICEADDRESS -> binding.tilOfficeAddress.error = message
                ContactDetailErrorEnum.RESIDENTIALADDRESS -> binding.tilResidentialAddress.error = message
                ContactDetailErrorEnum.NATIONALITY -> binding.tilSelectNationality.error = message
                else -> {}
            }
        }
        // Not focusable, so a tap runs the click listener and opens the country list instead of
        // the keyboard.
        binding.etSelectNationality.isFocusable = false
        binding.etSelectNationality.setOnClickListener { showNationalities() }
        binding.btnSave.setOnClickListener {
            // Errors from an earlier attempt are cleared first, so the fields show only what this
            // attempt reports.
            listOf(binding.tilMobile, binding.tilOfficePhone, binding.tilResidentialPhone, binding.tilOfficeAddress,
                binding.tilResidentialAddress, binding.tilSelectNationality).forEach { it.error = null }
            val input = getUserInput()
            // When validation fails, nothing is sent and the loader is not shown.
            if (profileVM.validateContact(input)) {
                progressBar.show()
                profileVM.updateUserExperienceProfile(input) { saved ->
                    progressBar.dismiss()
                    if (saved) {
                        // The shared DTO changes only after the save is confirmed, so a failed
                        // save leaves it holding the previous values while the screen keeps the
                        // typed ones.
                        profileVM.userProfileDTO.apply {
                            contactNos = input.contactNos
                            officePhone = input.officePhone
                            residentialPhone = input.residentialPhone
                            officeAddress = input.officeAddress
                            residentialAddress = input.residentialAddress
                            nationality = input.nationality
                        }
                        // The flag is cleared before checkBlock so that the check no longer counts
                        // the contact tab as blocking.
                        profileVM.needToBlockOnContact = false
                        profileVM.checkBlock()
                    }
                }
            }
        }
    }

    /**
     * Each field is read trimmed, so "  98765 " is sent as "98765"; a null text stays null through
     * the safe calls.
     */
    private fun getUserInput() = UserProfileDTO(
        contactNos = binding.etMobile.text?.toString()?.trim(),
        officePhone = binding.etOfficePhone.text?.toString()?.trim(),
        residentialPhone = binding.etResidentialPhone.text?.toString()?.trim(),
        officeAddress = binding.etOfficeAddress.text?.toString()?.trim(),
        residentialAddress = binding.etResidentialAddress.text?.toString()?.trim(),
        nationality = binding.etSelectNationality.text?.toString()?.trim()
    )

    /** Countries by their names in the device's language, to pick the nationality from. */
    private fun showNationalities() {
        // Country names are in the default locale and sorted in plain String order, which compares
        // character codes: "Åland Islands" sorts after "Zimbabwe" because Å is above every ASCII
        // letter.
        val names = Locale.getISOCountries().map { Locale("", it).displayCountry }.sorted()
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogNationalityBinding.inflate(layoutInflater)
        dialogBinding.header.text = getString(R.string.please_enter_nationality)
        dialogBinding.lvItems.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
        dialogBinding.lvItems.setOnItemClickListener { _, _, position, _ ->
            binding.etSelectNationality.setText(names[position])
            // Picking a country clears any nationality error left from an earlier save.
            binding.tilSelectNationality.error = null
            dialog.dismiss()
        }
        // Closing the dialog this way leaves the current nationality unchanged.
        dialogBinding.negativeButton.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }
}
