/*
 * Shows an editable user profile form backed by a ProfileVM that is shared with the host activity.
 * When the view is created, the fragment fills the fields from the VM's userProfileDTO and enables
 * or disables each field by the VM's rules. It also marks mandatory hints and wires the listeners,
 * then observes profileError to place each message on the matching input layout. Save builds a
 * UserProfileDTO from the fields and lets the VM validate it; only a valid profile is sent, behind
 * a non-cancelable loader. Gender keeps its untranslated value in the field's tag while showing a
 * translated label, and date of birth lives in the VM's DTO rather than in the field text.
 */
package com.app.knimbusnewapp.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.databinding.FragmentProfileBinding
import com.app.knimbusnewapp.enums.ProfileErrorEnums
import com.app.knimbusnewapp.fragments.dialogs.DatePickerFragment
import com.app.knimbusnewapp.models.UserProfileDTO
import com.app.knimbusnewapp.translateview.TranslationManager
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.util.markMandatory
import com.app.knimbusnewapp.util.showToast
import com.app.knimbusnewapp.vm.ProfileVM
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Date

class ProfileFragment : Fragment(R.layout.fragment_profile) {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProfileBinding
    lateinit var profileVM: ProfileVM
    lateinit var progressBar: LoaderAnimation

    /**
     * newInstance stores both flags in the arguments Bundle under the keys "needToBlockOnProfile"
     * and "needToBlockOnContact", so any reader must use these exact keys.
     */
    companion object {
        @JvmStatic
        fun newInstance(needToBlockOnProfile: Boolean, needToBlockOnContact: Boolean) =
            ProfileFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("needToBlockOnProfile", needToBlockOnProfile)
                    putBoolean("needToBlockOnContact", needToBlockOnContact)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileBinding.bind(view)
        // Scoping to requireActivity() makes the VM shared with other fragments of the same
        // activity, and it outlives this view. As a result, a dob picked here stays in
        // userProfileDTO even if the view is recreated.
        profileVM = ViewModelProvider(requireActivity())[ProfileVM::class.java]
        progressBar = LoaderAnimation(requireContext(), "").apply {
            // Not cancelable, so the user cannot dismiss the loader while the profile update is
            // still running.
            cancelable = false
        }
        // initView runs before setVM, so the fields are filled and the text watchers attached
        // before any error from profileError is applied.
        initView()
        setVM()
    }

    private fun setVM() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. The
        // first part of each emitted value picks the input layout, the second is the message, and
        // any value not listed falls to the empty else.
        profileVM.profileError.observe(viewLifecycleOwner) { (field, message) ->
            when (field) {
                ProfileErrorEnums.NAME -> {
                    binding.tilName.error = message
                }

                ProfileErrorEnums.GENDER -> {
                    binding.tilGender.error = message
                }

                ProfileErrorEnums.SUMMARY -> {
                    binding.tilSummary.error = message
                }

                // The email subscription is a checkbox with no TextInputLayout, so its error can
                // only be shown as a toast.
                ProfileErrorEnums.EMAILSUB -> {
                    requireContext().showToast(message)
                }
                ProfileErrorEnums.STUDENTSTAFFID -> {
                    binding.tilId.error = message
                }

                ProfileErrorEnums.COLLEGEAFFILIATION -> {
                    binding.tilCollege.error = message
                }

                ProfileErrorEnums.DEPARTMENT -> {
                    binding.tilDepartment.error = message
                }

                ProfileErrorEnums.DEGREE -> {
                    binding.tilDegree.error = message
                }

                ProfileErrorEnums.DESIGNATION -> {
                    binding.tilDesignation.error = message
                }

                ProfileErrorEnums.SPECIALITY -> {
                    binding.tilSpeciality.error = message
                }

                ProfileErrorEnums.ADMISSIONYEAR -> {
                    binding.tilAdmissionYear.error = message
                }

                ProfileErrorEnums.DOB -> {
                    binding.tilDob.error = message
                }
                ProfileErrorEnums.RANK -> {
                    binding.tilRank.error = message
                }
                ProfileErrorEnums.BATCH -> {
                    binding.tilBatch.error = message
                }
                ProfileErrorEnums.CADRE -> {
                    binding.tilCadre.error = message
                }

                else -> {}
            }
        }
    }

    /**
     * Attaches one watcher per text field, 14 in all. The checkbox gets none, so a toast error has
     * nothing to clear.
     */
    private fun clearErrorListeners() {
        addClearErrorOnFocus(binding.etName, binding.tilName)
        addClearErrorOnFocus(binding.etGender, binding.tilGender)
        addClearErrorOnFocus(binding.etSummary, binding.tilSummary)
        addClearErrorOnFocus(binding.etId, binding.tilId)
        addClearErrorOnFocus(binding.etCollege, binding.tilCollege)
        addClearErrorOnFocus(binding.etDepartment, binding.tilDepartment)
        addClearErrorOnFocus(binding.etDegree, binding.tilDegree)
        addClearErrorOnFocus(binding.etDesignation, binding.tilDesignation)
        addClearErrorOnFocus(binding.etSpeciality, binding.tilSpeciality)
        addClearErrorOnFocus(binding.etAdmissionYear, binding.tilAdmissionYear)
        addClearErrorOnFocus(binding.etDob, binding.tilDob)
        addClearErrorOnFocus(binding.etRank, binding.tilRank)
        addClearErrorOnFocus(binding.etBatch, binding.tilBatch)
        addClearErrorOnFocus(binding.etCadre, binding.tilCadre)
    }

    private fun addClearErrorOnFocus(et: TextInputEditText, til: TextInputLayout) {
        // Clears the field's error as soon as the user edits it
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The watcher also fires on programmatic setText. Picking a date or a gender therefore
            // clears that field's error, just like typing does.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                til.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun initView() {

        // setData runs before clearErrorListeners, so filling the fields with stored values does
        // not trigger the error-clearing watchers.
        setData()
        setEditable()
        setMandatory()
        clearErrorListeners()

        binding.etGender.setOnClickListener {
            showPopup(it)
        }

        binding.btnSave.setOnClickListener {

            // validateProfile reports failures through profileError, which the observer in setVM
            // turns into field errors. The update is sent only when validation returns true.
            if (profileVM.validateProfile(getUserInput())) {
                progressBar.show()
                // The loader is dismissed in the callback whatever the outcome; only a true result
                // changes the blocking state.
                profileVM.updateUserExperienceProfile(
                    getUserInput(),
                    callback = {
                        progressBar.dismiss()
                        if (it) {
                            // The flag is cleared before checkBlock so that the check no longer
                            // treats the profile as blocking.
                            profileVM.needToBlockOnProfile = false
                            profileVM.checkBlock()
                        }
                    }
                )
            }
        }

        binding.etDob.setOnClickListener {
            // The picker is seeded with the stored dob, which may be null. The chosen value is a
            // millisecond timestamp kept in the VM's DTO; getUserInput reads dob from there, not
            // from the field text.
            DatePickerFragment.newInstance(
                profileVM.userProfileDTO.dob,
                requireContext(),
                onDateSet = { dob ->
                    profileVM.userProfileDTO.dob = dob
                    binding.etDob.setText(getFormattedDate(Date(dob)))
                }
            ).show(childFragmentManager, "")
        }

        // The notice is shown only when the VM reports the whole profile as not editable.
        if (profileVM.isProfileEditable())
            binding.tvNoEditableField.visibility = View.GONE
        else
            binding.tvNoEditableField.visibility = View.VISIBLE
    }

    /**
     * Each markMandatory call runs inside the callback given to setOnHintTranslated, so the marker
     * is applied after that hook fires. Fields that are not mandatory get no callback at all.
     */
    private fun setMandatory() {
        if (profileVM.isNameMandatory()) binding.tilName.setOnHintTranslated {
            binding.tilName.markMandatory()
        }

        if (profileVM.isGenderMandatory()) binding.tilGender.setOnHintTranslated {
            binding.tilGender.markMandatory()
        }

        if (profileVM.isSummaryMandatory()) binding.tilSummary.setOnHintTranslated {
            binding.tilSummary.markMandatory()
        }

        if (profileVM.isStudentIDMandatory()) binding.tilId.setOnHintTranslated {
            binding.tilId.markMandatory()
        }
        if (profileVM.isAffiliationMandatory()) binding.tilCollege.setOnHintTranslated {
            binding.tilCollege.markMandatory()
        }
        if (profileVM.isDepartmentMandatory()) binding.tilDepartment.setOnHintTranslated {
            binding.tilDepartment.markMandatory()
        }
        if (profileVM.isDegreeMandatory()) binding.tilDegree.setOnHintTranslated {
            binding.tilDegree.markMandatory()
        }
        if (profileVM.isDesignationMandatory()) binding.tilDesignation.setOnHintTranslated {
            binding.tilDesignation.markMandatory()
        }
        if (profileVM.isSpecialityMandatory()) binding.tilSpeciality.setOnHintTranslated {
            binding.tilSpeciality.markMandatory()
        }
        if (profileVM.isAdmissionYearMandatory()) binding.tilAdmissionYear.setOnHintTranslated {
            binding.tilAdmissionYear.markMandatory()
        }

        if (profileVM.isDateOfBirthMandatory()) binding.tilDob.setOnHintTranslated {
            binding.tilDob.markMandatory()
        }
        if (profileVM.isRankMandatory()) binding.tilRank.setOnHintTranslated {
            binding.tilRank.markMandatory()
        }
        if (profileVM.isBatchMandatory()) binding.tilBatch.setOnHintTranslated {
            binding.tilBatch.markMandatory()
        }
        if (profileVM.isCadreMandatory()) binding.tilCadre.setOnHintTranslated {
            binding.tilCadre.markMandatory()
        }
    }

    /**
     * Each edit text and its layout receive the same editable flag, so their enabled states match.
     * The save button and checkbox follow only the profile-wide flag.
     */
    private fun setEditable() {
        binding.apply {
            etName.isEnabled = profileVM.isNameEditable()
            etGender.isEnabled = profileVM.isGenderEditable()
            etSummary.isEnabled = profileVM.isSummaryEditable()
            etId.isEnabled = profileVM.isStudentIDEditable()
            etCollege.isEnabled = profileVM.isAffiliationEditable()
            etDepartment.isEnabled = profileVM.isDepartmentEditable()
            etDegree.isEnabled = profileVM.isDegreeEditable()
            etDesignation.isEnabled = profileVM.isDesignationEditable()
            etSpeciality.isEnabled = profileVM.isSpecialityEditable()
            etAdmissionYear.isEnabled = profileVM.isAdmissionYearEditable()
            btnSave.isEnabled = profileVM.isProfileEditable()
            etDob.isEnabled = profileVM.isDateOfBirthEditable()
            etRank.isEnabled = profileVM.isRankEditable()
            etBatch.isEnabled = profileVM.isBatchEditable()
            etCadre.isEnabled = profileVM.isCadreEditable()


            // The checkbox has no rule of its own and is gated by the profile-wide
            // isProfileEditable.
            cbEmailSubscription.isEnabled = profileVM.isProfileEditable()
            tilName.isEnabled = profileVM.isNameEditable()
            tilGender.isEnabled = profileVM.isGenderEditable()
            tilSummary.isEnabled = profileVM.isSummaryEditable()
            tilId.isEnabled = profileVM.isStudentIDEditable()
            tilCollege.isEnabled = profileVM.isAffiliationEditable()
            tilDepartment.isEnabled = profileVM.isDepartmentEditable()
            tilDegree.isEnabled = profileVM.isDegreeEditable()
            tilDesignation.isEnabled = profileVM.isDesignationEditable()
            tilSpeciality.isEnabled = profileVM.isSpecialityEditable()
            tilAdmissionYear.isEnabled = profileVM.isAdmissionYearEditable()
            tilDob.isEnabled = profileVM.isDateOfBirthEditable()
            tilRank.isEnabled = profileVM.isRankEditable()
            tilBatch.isEnabled = profileVM.isBatchEditable()
            tilCadre.isEnabled = profileVM.isCadreEditable()
        }
    }

    private fun setData() {
        val userProfileDTO = profileVM.userProfileDTO
        binding.apply {
            etName.setText(userProfileDTO.userName)
            // The field shows the translated gender, while the tag keeps the raw stored value that
            // getUserInput sends back.
            etGender.translateAndSetText(userProfileDTO.gender)
            etGender.tag = userProfileDTO.gender
            etSummary.setText(userProfileDTO.about)
            // A null isSubscribed leaves the checkbox unchecked.
            cbEmailSubscription.isChecked = userProfileDTO.isSubscribed ?: false
            etId.setText(userProfileDTO.staffId)
            etCollege.setText(userProfileDTO.affiliation)
            etDepartment.setText(userProfileDTO.department)
            etDegree.setText(userProfileDTO.degree)
            etDesignation.setText(userProfileDTO.designation)
            etSpeciality.setText(userProfileDTO.speciality)
            // A null dob displays today's date, but the DTO's dob stays null. Unless the user
            // picks a date, getUserInput sends null, not the date on screen.
            etDob.setText(getFormattedDate(userProfileDTO.dob?.let { Date(it) } ?: Date()))
            etRank.setText(userProfileDTO.rank)
            etBatch.setText(userProfileDTO.batch)
            etCadre.setText(userProfileDTO.cadre)
            // Admission year is written only when present; a null leaves the field as the layout
            // inflated it.
            userProfileDTO.year?.let { etAdmissionYear.setText(it) }
        }
    }

    /**
     * Text fields are trimmed, so an empty or all-space field yields an empty string, not null.
     * Gender comes from the tag, so it is null if no value was ever stored or picked.
     */
    private fun getUserInput(): UserProfileDTO {
        return UserProfileDTO(
            userName = binding.etName.text?.toString()?.trim(),
            gender = binding.etGender.tag?.toString()?.trim(),
            about = binding.etSummary.text?.toString()?.trim(),
            isSubscribed = binding.cbEmailSubscription.isChecked,
            staffId = binding.etId.text?.toString()?.trim(),
            affiliation = binding.etCollege.text?.toString()?.trim(),
            department = binding.etDepartment.text?.toString()?.trim(),
            degree = binding.etDegree.text?.toString()?.trim(),
            designation = binding.etDesignation.text?.toString()?.trim(),
            speciality = binding.etSpeciality.text?.toString()?.trim(),
            year = binding.etAdmissionYear.text?.toString()?.trim(),
            rank = binding.etRank.text?.toString()?.trim(),
            batch = binding.etBatch.text?.toString()?.trim(),
            cadre = binding.etCadre.text?.toString()?.trim(),
            dob = profileVM.userProfileDTO.dob
        )
    }

    /**
     * Inflates the gender menu and translates the titles of its three items asynchronously before
     * showing it.
     */
    private fun showPopup(view: View) {
        val popup = PopupMenu(requireContext(), view)
        popup.inflate(R.menu.gender_menu)

        val itemsToTranslate = listOf(
            R.id.male to popup.menu.findItem(R.id.male),
            R.id.female to popup.menu.findItem(R.id.female),
            R.id.other to popup.menu.findItem(R.id.other)
        )

        // Counts finished translations; the menu is shown once every item is done
        var translatedCount = 0

        itemsToTranslate.forEach { (_, item) ->
            TranslationManager.INSTANCE.translate(
                content = item.title.toString(),
                onSuccess = { translated ->
                    item.title = translated
                    translatedCount++
                    if (translatedCount == itemsToTranslate.size) showTranslatedPopup(popup)
                },
                onError = {
                    translatedCount++
                    if (translatedCount == itemsToTranslate.size) showTranslatedPopup(popup)
                },
            )
        }
    }

    fun showTranslatedPopup(popup: PopupMenu) {
        // The tag gets a fixed English value while the field shows the translated menu title, so
        // the saved gender does not depend on the display language.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.male -> {
                    binding.etGender.tag = "Male"
                    binding.etGender.setText(item.title.toString())
                }

                R.id.female -> {
                    binding.etGender.tag = "Female"
                    binding.etGender.setText(item.title.toString())
                }

                R.id.other -> {
                    binding.etGender.tag = "Other"
                    binding.etGender.setText(item.title.toString())
                }
            }
            // Returning true marks the menu click as handled.
            true
        }

        // Posting to the main looper makes show() run on the main thread, even if the translation
        // callback arrives on another thread.
        Handler(Looper.getMainLooper()).post {
            popup.show()
        }
    }

    /**
     * Formats as a two-digit day, the full standalone month name in the default locale, and a
     * four-digit year, joined by hyphens. It uses the default time zone and builds a new
     * SimpleDateFormat on each call.
     */
    fun getFormattedDate(date: Date): String {
        val sdf = SimpleDateFormat("dd-LLLL-yyyy")
        return sdf.format(date)
    }
}
