/*
 * Lets the user view and edit three profile lists (work experience, education and fields of study)
 * that live in the view model shared with the host activity. Each section switches between a
 * RecyclerView of saved entries and an inline edit form. Row taps arrive through the adapter
 * callbacks, store the row position and fill the form; "add more" clears the form and marks the
 * entry as new. Save and delete change the shared list first, pass the whole section to
 * updateUserExperienceProfile, and undo the change if its callback reports failure. Validation
 * errors come back through workEduError and are shown on one input layout at a time.
 */
package com.app.knimbusnewapp.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.adapter.ProfileEduAdapter
import com.app.knimbusnewapp.adapter.ProfileFieldOfStudiesAdapter
import com.app.knimbusnewapp.adapter.ProfileWorkAdapter
import com.app.knimbusnewapp.databinding.FragmentWorkAndEducationBinding
import com.app.knimbusnewapp.enums.WorkEduErrorEnum
import com.app.knimbusnewapp.models.Education
import com.app.knimbusnewapp.models.FieldOfStudies
import com.app.knimbusnewapp.models.UserProfileDTO
import com.app.knimbusnewapp.models.WorkExperience
import com.app.knimbusnewapp.util.CustomButton
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.vm.ProfileVM

/**
 * Implements all three adapter callbacks, so each adapter built below with `this` reports row edit
 * taps back to this fragment.
 */
class WorkAndEducationFragment : Fragment(R.layout.fragment_work_and_education), ProfileWorkAdapter.Callback, ProfileEduAdapter.Callback,
    ProfileFieldOfStudiesAdapter.Callback {
    private lateinit var binding: FragmentWorkAndEducationBinding
    /**
     * Scoped to the activity, so workList, eduList and fosList outlive this fragment and are
     * shared with anything else using the same ProfileVM.
     */
    private val profileVM by activityViewModels<ProfileVM>()
    /**
     * The adapters are built when the fragment is constructed, before any view exists; they get
     * data only through setData in updateWorkAdapter and the similar calls.
     */
    private val profileWorkAdapter = ProfileWorkAdapter(this, )
    private val profileEduAdapter = ProfileEduAdapter(this)
    private val profileFieldOfStudiesAdapter = ProfileFieldOfStudiesAdapter(this)

    /**
     * A value of -1 means no row has been chosen for editing, and the delete buttons do nothing
     * while it holds. When the form is not marked as new, save uses this value as the list index
     * to replace and to roll back.
     */
    private var currentWorkEditPosition = -1
    private var currentEduEditPosition = -1
    private var currentFOSEditPosition = -1

    /**
     * Each toggle call overwrites these flags with its isNew argument. Save reads them to choose
     * between appending and replacing, and the toggle methods read isNew to hide the delete
     * button.
     */
    var isNewWork = false
    var isNewEdu = false
    var isNewFOS = false
    /**
     * Created in onViewCredited-time setup; it must exist before any save or delete runs.
     */
    lateinit var progressBar : LoaderAnimation

    /**
     * Stores two block flags in the arguments bundle; nothing in this class reads them back.
     */
    companion object {
        @JvmStatic
        fun newInstance(needToBlockOnProfile:Boolean,needToBlockOnContact:Boolean) =
            WorkAndEducationFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("needToBlockOnProfile",needToBlockOnProfile)
                    putBoolean("needToBlockOnContact",needToBlockOnContact)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is already inflated by the Fragment(R.layout...) constructor, so the binding
        // is attached to the existing view instead of inflating a new one.
        binding = FragmentWorkAndEducationBinding.bind(view)
        progressBar = LoaderAnimation(requireContext(), "")
        // Not cancelable, so the loader stays up until the update callback dismisses it.
        progressBar.cancelable = false
        initViews()
        // Error observation starts after initViews, so binding and the text input layouts are
        // ready when the first error arrives.
        setVM()
    }

    private fun setVM() {
        // Every clearAllErrors call wipes all nine fields first, so only the newest error shows.
        // For example, a COMPANY error followed by a JOBTITLE error leaves the message only under
        // the job title.
        profileVM.workEduError.observe(viewLifecycleOwner) { pair ->
            clearAllErrors()
            when (pair.first) {
                WorkEduErrorEnum.JOBTITLE -> binding.tilJobTitle.error = pair.second
                WorkEduErrorEnum.COMPANY -> binding.tilCompany.error = pair.second
                WorkEduErrorEnum.WORKSTARTYEAR -> binding.tilFromYear.error = pair.second
                WorkEduErrorEnum.WORKENDYEAR -> binding.tilToYear.error = pair.second

                WorkEduErrorEnum.INSTITUTENAME -> binding.tilInstituteName.error = pair.second
                WorkEduErrorEnum.DEGREE -> binding.tilDegree.error = pair.second
                WorkEduErrorEnum.EDUSTARTYEAR -> binding.tilEduFromYear.error = pair.second
                WorkEduErrorEnum.EDUENDYEAR -> binding.tilEduToYear.error = pair.second

                WorkEduErrorEnum.FIELDOFSTUDY -> binding.tilFieldOfStudies.error = pair.second

                else -> {}
            }
        }
    }

    fun clearAllErrors() {
        binding.tilJobTitle.error = null
        binding.tilCompany.error = null
        binding.tilFromYear.error = null
        binding.tilToYear.error = null

        binding.tilInstituteName.error = null
        binding.tilDegree.error = null
        binding.tilEduFromYear.error = null
        binding.tilEduToYear.error = null

        binding.tilFieldOfStudies.error = null
    }

    /**
     * Each section opens as a blank new-entry form when its list is empty, and as the list view
     * otherwise.
     */
    private fun initViews() {
        binding.rvWork.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = profileWorkAdapter
        }
        updateWorkAdapter()
        binding.rvEdu.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = profileEduAdapter
        }
        updateEduAdapter()
        binding.rvFos.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = profileFieldOfStudiesAdapter
        }
        updateFOSAdapter()

        if (profileVM.workList.isNullOrEmpty()){
            toggleWorkEdit(true, true)
        } else {
            toggleWorkEdit(false)
        }

        if (profileVM.eduList.isNullOrEmpty()){
            toggleEduEdit(true, true)
        } else {
            toggleEduEdit(false)
        }

        if (profileVM.fosList.isNullOrEmpty()){
            toggleFOSEdit(true, true)
        } else {
            toggleFOSEdit(false)
        }

        setListener()
    }

    private fun setListener() {
        // Only checking the box acts: it writes currentYear into the to-year field. Unchecking
        // leaves whatever text is there.
        binding.cbCurrentCompany.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.etWorkToYear.setText(profileVM.currentYear.toString())
            }
        }
        binding.btnWorkSave.setOnClickListener {
            // getWorkExp is called again below rather than reused, so the stored entry is rebuilt
            // from the same form text.
            if (profileVM.validateWorkExp(getWorkExp())) {
                // The old entry is captured before the list changes so a failed update can put it
                // back; an edit with no chosen row would index at -1 here.
                val oldWork = if (isNewWork) null else profileVM.workList[currentWorkEditPosition]
                if (isNewWork){
                    profileVM.workList.add(getWorkExp())
                } else {
                    profileVM.workList[currentWorkEditPosition] = getWorkExp()
                }
                progressBar.show()
                // Only the workExperience part of the DTO is filled, and it is built from the
                // whole list after the change.
                profileVM.updateUserExperienceProfile(UserProfileDTO(workExperience = profileVM.getWorkExpJson())){
                    progressBar.dismiss()
                    // On success the adapter is refreshed and the form closes; on failure the list
                    // is restored but the form stays open with the user's input.
                    if (it) {
                        updateWorkAdapter()
                        toggleWorkEdit(false)
                    } else {
                        if (isNewWork){
                            // A new entry is rolled back by removal. add() put it at the end, so
                            // removing the last entry undoes it. An edited entry gets its old value back.
                            profileVM.workList.remove(profileVM.workList.last())
                        } else if (oldWork != null) {
                            profileVM.workList[currentWorkEditPosition] = oldWork
                        }
                    }
                }
            }
        }
        binding.btnEduSave.setOnClickListener {
            if (profileVM.validateEducation(getEdu())){
                // Same save-and-rollback flow as the work section, using the education list and
                // position.
                val oldEdu = if (isNewEdu) null else profileVM.eduList[currentEduEditPosition]
                if (isNewEdu){
                    profileVM.eduList.add(getEdu())
                } else {
                    profileVM.eduList[currentEduEditPosition] = getEdu()
                }
                progressBar.show()
                profileVM.updateUserExperienceProfile(UserProfileDTO(education = profileVM.getEduExpJson())){
                    progressBar.dismiss()
                    if (it) {
                        updateEduAdapter()
                        toggleEduEdit(false)
                    } else {
                        // Undone the same way as a failed work save.
                        if (isNewEdu){
                            profileVM.eduList.remove(profileVM.eduList.last())
                        } else if (oldEdu != null) {
                            profileVM.eduList[currentEduEditPosition] = oldEdu
                        }
                    }
                }
            }
        }
        binding.btnFosSave.setOnClickListener {
            if (profileVM.validateFieldOfStudy(getFOS())){
                // Same save-and-rollback flow as the work section, for fields of study.
                val oldFos = if (isNewFOS) null else profileVM.fosList[currentFOSEditPosition]
                if (isNewFOS){
                    profileVM.fosList.add(getFOS())
                } else {
                    profileVM.fosList[currentFOSEditPosition] = getFOS()
                }
                progressBar.show()

                profileVM.updateUserExperienceProfile(UserProfileDTO(fieldOfStudies = profileVM.getFosExpJson())){
                    progressBar.dismiss()
                    if (it) {
                        updateFOSAdapter()
                        toggleFOSEdit(false)
                    } else {
                        if (isNewFOS) {
                            profileVM.fosList.remove(profileVM.fosList.last())
                        } else if (oldFos != null) {
                            profileVM.fosList[currentFOSEditPosition] = oldFos
                        }
                    }
                }
            }
        }
        // Cancel calls toggle with isEdit false; if the list is empty the toggle still keeps the
        // form shown.
        binding.btnWorkCancel.setOnClickListener {
            toggleWorkEdit(false)
        }
        binding.btnEduCancel.setOnClickListener {
            toggleEduEdit(false)
        }
        binding.btnFosCancel.setOnClickListener {
            toggleFOSEdit(false)
        }
        binding.btnWorkDelete.setOnClickListener {
            // deleteItem flags map to sections: 0 is work, 1 is education, 2 is fields of study.
            if (currentWorkEditPosition != -1){
                deleteItem(0)
            }
        }
        binding.btnEduDelete.setOnClickListener {
            if (currentEduEditPosition != -1){
                deleteItem(1)
            }
        }
        binding.btnFosDelete.setOnClickListener {
            if (currentFOSEditPosition != -1){
                deleteItem(2)
            }
        }
        binding.btnWorkAddMore.setOnClickListener {
            // The form is cleared with a default WorkExperience before the toggle marks it new, so
            // save will append instead of replace.
            updateEditWorkUI(WorkExperience())
            toggleWorkEdit(true, true)
        }
        binding.btnEduAddMore.setOnClickListener {
            updateEditEduUI(Education())
            toggleEduEdit(true, true)
        }
        binding.btnFosAddMore.setOnClickListener {
            updateEditFOSUI(FieldOfStudies())
            toggleFOSEdit(true, true)
        }
    }

    /**
     * Removes the chosen row, then sends the shortened list. On failure the entry goes back at the
     * same index: deleting index 1 from [A,B,C] gives [A,C], and rollback add(1,B) gives [A,B,C]
     * again.
     */
    private fun deleteWorkItem(){
        val workExp = profileVM.workList[currentWorkEditPosition]

        profileVM.workList.removeAt(currentWorkEditPosition)
        progressBar.show()
        profileVM.updateUserExperienceProfile(UserProfileDTO(workExperience = profileVM.getWorkExpJson())){
            progressBar.dismiss()
            if (it) {
                profileWorkAdapter.setData(profileVM.workList)
                // When the last entry is gone, the form is reset and the toggle below gets isNew
                // true, so the section reopens as a blank new-entry form with no cancel or delete.
                if (profileVM.workList.isNullOrEmpty()){
                    updateEditWorkUI(WorkExperience())
                }
                toggleWorkEdit(false, profileVM.workList.isNullOrEmpty())
            } else {
                profileVM.workList.add(currentWorkEditPosition, workExp)
            }
        }
    }

    /**
     * Same remove, send and reinsert-on-failure flow as deleteWorkItem, for the education list.
     */
    private fun deleteEduItem(){
        val edu = profileVM.eduList[currentEduEditPosition]

        profileVM.eduList.removeAt(currentEduEditPosition)
        progressBar.show()
        profileVM.updateUserExperienceProfile(UserProfileDTO(education = profileVM.getEduExpJson())){
            progressBar.dismiss()
            if (it) {
                profileEduAdapter.setData(profileVM.eduList)
                if (profileVM.eduList.isNullOrEmpty()){
                    updateEditEduUI(Education())
                }
                toggleEduEdit(false, profileVM.eduList.isNullOrEmpty())
            } else {
                profileVM.eduList.add(currentEduEditPosition, edu)
            }
        }
    }

    /**
     * Same remove, send and reinsert-on-failure flow as deleteWorkItem, for the fields-of-study
     * list.
     */
    private fun deleteFOSItem(){
        val fos = profileVM.fosList[currentFOSEditPosition]

        profileVM.fosList.removeAt(currentFOSEditPosition)
        progressBar.show()
        profileVM.updateUserExperienceProfile(UserProfileDTO(fieldOfStudies = profileVM.getFosExpJson())){
            progressBar.dismiss()
            if (it) {
                profileFieldOfStudiesAdapter.setData(profileVM.fosList)
                if (profileVM.fosList.isNullOrEmpty()){
                    updateEditFOSUI(FieldOfStudies())
                }
                toggleFOSEdit(false, profileVM.fosList.isNullOrEmpty())
            } else {
                profileVM.fosList.add(currentFOSEditPosition, fos)
            }
        }
    }

    /**
     * Shows a confirmation dialog and runs the delete for the section given by flag; any flag
     * other than 0, 1 or 2 just closes the dialog.
     */
    private fun deleteItem(flag:Int){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_delete_item, null, false)
        // Not cancelable, so only the two buttons in the custom layout can close the dialog.
        val builder = AlertDialog.Builder(requireContext()).setView(view).setCancelable(false)
        val dialog = builder.create()
        dialog.window?.apply {
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val positiveButton = view.findViewById<CustomButton>(R.id.positiveButton)
        val negativeButton = view.findViewById<CustomButton>(R.id.negativeButton)
        negativeButton.setOnClickListener {
            dialog.dismiss()
        }
        positiveButton.setOnClickListener {
            dialog.dismiss()
            when(flag){
                0->{
                    deleteWorkItem()
                }
                1->{
                    deleteEduItem()
                }
                2->{
                    deleteFOSItem()
                }
            }
        }
        dialog.show()
    }

    /**
     * The arguments are positional, so their order must match the WorkExperience constructor's
     * parameter order.
     */
    private fun getWorkExp(): WorkExperience {
        return WorkExperience(
            binding.etJobTitle.text.toString(),
            binding.etWorkFromYear.text.toString(),
            binding.etCompany.text.toString(),
            binding.etWorkToYear.text.toString()
        )
    }

    /**
     * The arguments are positional, with the to-year passed first and the from-year second; they
     * must line up with the Education constructor's parameter order.
     */
    private fun getEdu(): Education {
        return Education(
            binding.etEduToYear.text.toString(),
            binding.etEduFromYear.text.toString(),
            binding.etInstituteName.text.toString(),
            binding.etDegree.text.toString()
        )
    }

    private fun getFOS(): FieldOfStudies {
        return FieldOfStudies(binding.etFieldOfStudies.text.toString())
    }

    /**
     * Also unchecks the current-company box. The checked-change listener ignores unchecking, so
     * the to-year text set just before is kept.
     */
    private fun updateEditWorkUI(workExperience: WorkExperience) {
        binding.etJobTitle.setText(workExperience.jobTitle)
        binding.etCompany.setText(workExperience.companyName)

        binding.etWorkFromYear.setText(workExperience.workExpFromYr)
        binding.etWorkToYear.setText(workExperience.workExpToYr)
        binding.cbCurrentCompany.isChecked = false
    }

    private fun updateEditEduUI(edu: Education) {
        binding.etInstituteName.setText(edu.institutionName)
        binding.etDegree.setText(edu.degree)

        binding.etEduFromYear.setText(edu.eduFromYr)
        binding.etEduToYear.setText(edu.eduToYr)
    }

    private fun updateEditFOSUI(fos:FieldOfStudies) {
        binding.etFieldOfStudies.setText(fos.studySub)
    }

    /**
     * The form is shown when isEdit is true or the list is empty. With an empty list, cancel and
     * delete are hidden because there is no list to return to. For a new entry, delete is hidden
     * as well. For example, with two entries, "add more" calls this with (true, true), which
     * leaves cancel visible and delete hidden.
     */
    private fun toggleWorkEdit(isEdit: Boolean, isNew: Boolean= false) {
        if (isEdit || profileVM.workList.isEmpty()) {
            if (profileVM.workList.isEmpty()){
                binding.btnWorkCancel.visibility = View.GONE
                binding.btnWorkDelete.visibility = View.GONE
            }else{
                binding.btnWorkCancel.visibility = View.VISIBLE
                binding.btnWorkDelete.visibility = View.VISIBLE
            }
            if (isNew) {
                binding.btnWorkDelete.visibility = View.GONE
            }
            binding.btnWorkAddMore.visibility = View.GONE
            binding.rvWork.visibility = View.GONE
            binding.llEditWork.visibility = View.VISIBLE
        } else {
            binding.llEditWork.visibility = View.GONE
            binding.btnWorkAddMore.visibility = View.VISIBLE
            binding.rvWork.visibility = View.VISIBLE
        }

        // Runs on every call, so closing the form with the default isNew resets isNewWork to
        // false.
        isNewWork = isNew
    }

    /**
     * Same visibility rules and flag reset as toggleWorkEdit, for the education views.
     */
    private fun toggleEduEdit(isEdit: Boolean, isNew: Boolean= false) {
        if (isEdit || profileVM.eduList.isEmpty()) {
            if (profileVM.eduList.isEmpty()) {
                binding.btnEduCancel.visibility = View.GONE
                binding.btnEduDelete.visibility = View.GONE
            } else {
                binding.btnEduCancel.visibility = View.VISIBLE
                binding.btnEduDelete.visibility = View.VISIBLE
            }
            if (isNew) {
                binding.btnEduDelete.visibility = View.GONE
            }
            binding.rvEdu.visibility = View.GONE
            binding.btnEduAddMore.visibility = View.GONE
            binding.llEditEdu.visibility = View.VISIBLE
        } else {
            binding.llEditEdu.visibility = View.GONE
            binding.btnEduAddMore.visibility = View.VISIBLE
            binding.rvEdu.visibility = View.VISIBLE
        }

        isNewEdu = isNew
    }

    /**
     * Same visibility rules and flag reset as toggleWorkEdit, for the fields-of-study views.
     */
    private fun toggleFOSEdit(isEdit: Boolean, isNew: Boolean= false) {
        if (isEdit || profileVM.fosList.isEmpty()) {
            if (profileVM.fosList.isEmpty()) {
                binding.btnFosCancel.visibility = View.GONE
                binding.btnFosDelete.visibility = View.GONE
            } else {
                binding.btnFosCancel.visibility = View.VISIBLE
                binding.btnFosDelete.visibility = View.VISIBLE
            }
            if (isNew) {
                binding.btnFosDelete.visibility = View.GONE
            }
            binding.rvFos.visibility = View.GONE
            binding.btnFosAddMore.visibility = View.GONE
            binding.llEditFos.visibility = View.VISIBLE
        } else {
            binding.llEditFos.visibility = View.GONE
            binding.btnFosAddMore.visibility = View.VISIBLE
            binding.rvFos.visibility = View.VISIBLE
        }

        isNewFOS = isNew
    }

    /**
     * isNew defaults to false here, so a later save replaces the entry at this adapter position
     * instead of appending.
     */
    override fun onEditWorkClick(workExperience: WorkExperience, position: Int) {
        currentWorkEditPosition = position
        updateEditWorkUI(workExperience)
        toggleWorkEdit(true)
    }

    override fun onEditEduClick(edu: Education, position: Int) {
        currentEduEditPosition = position
        updateEditEduUI(edu)
        toggleEduEdit(true)
    }

    override fun onEditFOSClick(fos: FieldOfStudies, position: Int) {
        currentFOSEditPosition = position
        updateEditFOSUI(fos)
        toggleFOSEdit(true)
    }

    /**
     * Passes the view model's list itself to the adapter. Changes made directly to workList only
     * appear after the next setData call.
     */
    fun updateWorkAdapter() {
        profileWorkAdapter.setData(profileVM.workList)
    }

    fun updateEduAdapter() {
        profileEduAdapter.setData(profileVM.eduList)
    }

    fun updateFOSAdapter() {
        profileFieldOfStudiesAdapter.setData(profileVM.fosList)
    }
}
