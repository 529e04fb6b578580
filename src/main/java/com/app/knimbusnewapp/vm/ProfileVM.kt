/*
 * Keeps the signed-in user's profile, work, education and field-of-study entries, loaded from
 * preferences when the ViewModel is built, and checks them before they are sent. The lists are
 * parsed at construction from JSON objects keyed "0", "1", ... and are written back in that same
 * shape by the get*Json methods. Each validate method checks fields in a fixed order, posts only
 * the first failure as an enum-and-message pair to its LiveData (NONE with an empty message on
 * success) and returns a Boolean. Whether a field is required or editable comes from the e-library
 * custom field list, looked up by label. Two Retrofit calls report success to a callback, and
 * checkBlock turns the three block flags into a single navigation event.
 */
package com.app.knimbusnewapp.vm

import androidx.lifecycle.MutableLiveData

import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.enums.ContactDetailErrorEnum
import com.app.knimbusnewapp.enums.ProfileErrorEnums
import com.app.knimbusnewapp.enums.WorkEduErrorEnum
import com.app.knimbusnewapp.models.ChangePasswordResponse
import com.app.knimbusnewapp.models.Education
import com.app.knimbusnewapp.models.ElibCustomFields
import com.app.knimbusnewapp.models.ElibraryInfoDTO
import com.app.knimbusnewapp.models.FieldOfStudies
import com.app.knimbusnewapp.models.UserExperienceDetailResponse
import com.app.knimbusnewapp.models.UserProfileDTO
import com.app.knimbusnewapp.models.WorkExperience
import com.app.knimbusnewapp.network.ApiManager
import com.app.knimbusnewapp.network.request.ChangePasswordRequest
import com.app.knimbusnewapp.network.request.UpdateUserProfileRequest
import com.app.knimbusnewapp.network.request.UserExperience
import com.app.knimbusnewapp.service.PreferenceManager
import com.app.knimbusnewapp.service.ProfileService
import com.app.knimbusnewapp.util.MyApplication
import com.app.knimbusnewapp.vm.base.BaseVM
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileVM : BaseVM() {
    val preference = PreferenceManager(MyApplication.getAppContext())
    /**
     * Falls back to an empty UserProfileDTO when preferences hold no profile. Property
     * initializers run top to bottom, so this must stay above workList, eduList and fosList, whose
     * parsers read it during construction.
     */
    var userProfileDTO: UserProfileDTO = preference.userProfile?.userProfileDTO ?: UserProfileDTO()
    /**
     * Must stay above customFieldsList, which parses this object's eLibCustomFields during
     * construction.
     */
    var elibraryInfoDTO: ElibraryInfoDTO = preference.userProfile?.elibraryInfoDTO ?: ElibraryInfoDTO()
    var frontSideImagePath: String = ""
    var backSideImagePath: String = ""
    val isProgressBar = MutableLiveData<Boolean>()
    val userName = MutableLiveData<String>()
    /**
     * Holds the first profile field that failed with its message. A pair with NONE and an empty
     * string means the last check passed.
     */
    val profileError = MutableLiveData<Pair<ProfileErrorEnums, String>>()
    val workEduError = MutableLiveData<Pair<WorkEduErrorEnum, String>>()
    val contactError = MutableLiveData<Pair<ContactDetailErrorEnum, String>>()
    val navigateToContact = MutableLiveData<Boolean>()
    val navigateToProfile = MutableLiveData<Boolean>()
    val navigateToIdCard = MutableLiveData<Boolean>()
    val navigateToHomePage = MutableLiveData<Boolean>()

    /**
     * Read once when the ViewModel is created. It is the inclusive upper bound for every year
     * check below.
     */
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * These four lists are parsed once at construction. Later changes come only from the add and
     * remove methods, not from the stored profile.
     */
    val workList = parseWork()
    val eduList = parseEdu()
    val fosList = parseFOS()
    /**
     * Declared var so it can be replaced. isFieldEditable and isFieldMandatory read whatever list
     * is assigned at the time of the call.
     */
    var customFieldsList = parseElibCustomFields()


    /**
     * checkBlock reads these flags in the order profile, ID card, contact, so the first one that
     * is true decides where navigation goes.
     */
    var needToBlockOnProfile = false
    var needToBlockOnIdCard = false
    var needToBlockOnContact = false

    /**
     * Methods
     * **/

    fun addWork(workExperience: WorkExperience) {
        // The list position becomes the JSON key in getWorkExpJson, so an appended entry is
        // serialized after all existing ones.
        workList.add(workExperience)
    }

    fun addEdu(edu: Education) {
        eduList.add(edu)
    }

    fun addFos(fos: FieldOfStudies) {
        fosList.add(fos)
    }

    /**
     * Later entries shift down one place, so on the next serialization their keys are renumbered
     * to stay contiguous from "0".
     */
    fun removeWorkAt(position: Int) {
        workList.removeAt(position)
    }

    fun removeEduAt(position: Int) {
        eduList.removeAt(position)
    }

    fun removeFos(position: Int) {
        fosList.removeAt(position)
    }

    /**
     * Stops at the first failing check in a fixed order, so only one error is reported per call.
     * An empty field fails only if its custom field is marked mandatory. It assigns
     * LiveData.value, so it must be called on the main thread.
     */
    fun validateProfile(user: UserProfileDTO): Boolean {
        if (user.userName.isNullOrEmpty() && isNameMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.NAME,
                    MyApplication.getAppContext().getString(R.string.please_enter_your_name)
                ))
            return false
        } else if (user.designation.isNullOrEmpty() && isDesignationMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.DESIGNATION,
                    MyApplication.getAppContext().getString(R.string.please_enter_designation)
                ))
            return false
        } else if (user.gender.isNullOrEmpty() && isGenderMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.GENDER,
                    MyApplication.getAppContext().getString(R.string.please_enter_your_gender)
                ))
            return false

        } else if (user.about.isNullOrEmpty() && isSummaryMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.SUMMARY,
                    MyApplication.getAppContext().getString(R.string.please_add_a_summary)
                ))
            return false

        } else if (user.staffId.isNullOrEmpty() && isStudentIDMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.STUDENTSTAFFID,
                    MyApplication.getAppContext().getString(R.string.please_add_student_staff_id)
                ))
            return false

        } else if (user.affiliation.isNullOrEmpty() && isAffiliationMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.COLLEGEAFFILIATION,
                    MyApplication.getAppContext().getString(R.string.please_add_college_affiliation)
                ))
            return false

        } else if (user.department.isNullOrEmpty() && isDepartmentMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.DEPARTMENT,
                    MyApplication.getAppContext().getString(R.string.Please_add_department)
                ))
            return false

        } else if (user.degree.isNullOrEmpty() && isDegreeMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.DEGREE,
                    MyApplication.getAppContext().getString(R.string.please_add_degree_program)
                ))
            return false

        } else if (user.speciality.isNullOrEmpty() && isSpecialityMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.SPECIALITY,
                    MyApplication.getAppContext().getString(R.string.please_add_your_speciality)
                ))
            return false

        } else if (user.year.isNullOrEmpty() && isAdmissionYearMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.ADMISSIONYEAR,
                    MyApplication.getAppContext().getString(R.string.please_add_admission_year)
                ))
            return false
        } else if (user.rank.isNullOrEmpty() && isRankMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.RANK,
                    MyApplication.getAppContext().getString(R.string.please_add_rank)
                ))
            return false
        } else if (user.batch.isNullOrEmpty() && isBatchMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.BATCH,
                    MyApplication.getAppContext().getString(R.string.please_add_batch)
                ))
            return false
        } else if (user.cadre.isNullOrEmpty() && isCadreMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.CADRE,
                    MyApplication.getAppContext().getString(R.string.please_add_cadre)
                ))
            return false
        } else if (user.dob == null && isDateOfBirthMandatory()) {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.DOB,
                    MyApplication.getAppContext().getString(R.string.please_add_dob)
                ))
            return false
        } else if (user.year.isNullOrEmpty() || user.year!!.toInt() > 999 &&
            user.year!!.toInt() <= currentYear || (isAdmissionYearEditable() || isAdmissionYearMandatory())
                .not()
        ) {

        } else {
            profileError.value =
                (Pair(
                    ProfileErrorEnums.ADMISSIONYEAR,
                    MyApplication.getAppContext().getString(R.string.please_add_valid_year)
                ))
            return false
        }
        // Reached only when no branch returned early. It clears any earlier profile error shown by
        // observers.
        profileError.value = (Pair(ProfileErrorEnums.NONE, ""))
        return true
    }

    /**
     * Shares workEduError with the work and education checks, so a success here also clears an
     * error left by them.
     */
    fun validateFieldOfStudy(fos: FieldOfStudies): Boolean {
        return if (fos.studySub.isNullOrEmpty()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.FIELDOFSTUDY,
                    MyApplication.getAppContext().getString(R.string.please_enter_field_of_study)
                ))
            false
        } else {
            workEduError.value = (Pair(WorkEduErrorEnum.NONE, ""))
            true
        }
    }

    /**
     * Checks, in order: job title, company, from-year present, from-year in range, to-year
     * present, to-year in range, then from-year not after to-year. Each failure posts the matching
     * enum and returns false.
     */
    fun validateWorkExp(workExperience: WorkExperience): Boolean {
        if (workExperience.jobTitle.isNullOrEmpty()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.JOBTITLE,
                    MyApplication.getAppContext().getString(R.string.please_enter_job_title)
                ))

            return false
        } else if (workExperience.companyName.isNullOrEmpty()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.COMPANY,
                    MyApplication.getAppContext().getString(R.string.please_enter_company)
                ))

            return false
        } else if (workExperience.workExpFromYr.isNullOrEmpty()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.WORKSTARTYEAR,
                    MyApplication.getAppContext().getString(R.string.please_enter_from_year)
                ))
            return false
        } else if (!(workExperience.workExpFromYr!!.toInt() > 999 &&
                    workExperience.workExpFromYr!!.toInt() <= currentYear)
        ) {

            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.WORKSTARTYEAR,
                    MyApplication.getAppContext().getString(R.string.please_enter_a_valid_year)
                ))
            return false
        } else if (workExperience.workExpToYr.isNullOrEmpty()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.WORKENDYEAR,
                    MyApplication.getAppContext().getString(R.string.please_enter_to_year)
                ))
            return false
        } else if (!(workExperience.workExpToYr!!.toInt() > 999 &&
                    workExperience.workExpToYr!!.toInt() <= currentYear)
        ) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.WORKENDYEAR,
                    MyApplication.getAppContext().getString(R.string.please_enter_a_valid_year)
                ))
            return false
        } else if (workExperience.workExpFromYr!!.toInt() > workExperience.workExpToYr!!.toInt()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.WORKSTARTYEAR,
                    MyApplication.getAppContext()
                        .getString(R.string.from_year_cannot_be_greater_than_to_year)
                ))
            return false
        }
        workEduError.value = (Pair(WorkEduErrorEnum.NONE, ""))
        return true
    }

    /**
     * Uses the same order and year rules as validateWorkExp: institution, degree, then the
     * from-year and to-year checks and their ordering.
     */
    fun validateEducation(edu: Education): Boolean {
        if (edu.institutionName.isNullOrEmpty()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.INSTITUTENAME,
                    MyApplication.getAppContext().getString(R.string.please_enter_institute_name)
                ))
            return false
        } else if (edu.degree.isNullOrEmpty()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.DEGREE,
                    MyApplication.getAppContext().getString(R.string.please_enter_degree_program)
                ))
            return false
        } else if (edu.eduFromYr.isNullOrEmpty()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.EDUSTARTYEAR,
                    MyApplication.getAppContext().getString(R.string.please_enter_from_year)
                ))
            return false
        } else if (!(edu.eduFromYr!!.toInt() > 999 &&
                    edu.eduFromYr!!.toInt() <= currentYear)
        ) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.EDUSTARTYEAR,
                    MyApplication.getAppContext().getString(R.string.please_enter_a_valid_year)
                ))
            return false
        } else if (edu.eduToYr.isNullOrEmpty()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.EDUENDYEAR,
                    MyApplication.getAppContext().getString(R.string.please_enter_to_year)
                ))
            return false
        } else if (!(edu.eduToYr!!.toInt() > 999 &&
                    edu.eduToYr!!.toInt() <= currentYear)
        ) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.EDUENDYEAR,
                    MyApplication.getAppContext().getString(R.string.please_enter_a_valid_year)
                ))
            return false
        } else if (edu.eduFromYr!!.toInt() > edu.eduToYr!!.toInt()) {
            workEduError.value =
                (Pair(
                    WorkEduErrorEnum.EDUSTARTYEAR,
                    MyApplication.getAppContext()
                        .getString(R.string.from_year_cannot_be_greater_than_to_year)
                ))
            return false
        }
        workEduError.value = (Pair(WorkEduErrorEnum.NONE, ""))
        return true
    }

    /**
     * For each phone number, it first checks presence when mandatory, then a minimum length of 6
     * characters when a value is present and the field is editable or mandatory. The addresses and
     * nationality are only checked for presence when mandatory.
     */
    fun validateContact(user: UserProfileDTO): Boolean {
        if (user.contactNos.isNullOrEmpty() && isMobileMandatory()) {
            contactError.value =
                (Pair(
                    ContactDetailErrorEnum.MOBILE,
                    MyApplication.getAppContext().getString(R.string.please_enter_mobile)
                ))
            return false
        } else if (!user.contactNos.isNullOrEmpty() && user.contactNos!!.length < 6 &&
            (isMobileEditable() || isMobileMandatory())
        ) {
            contactError.value =
                (Pair(
                    ContactDetailErrorEnum.MOBILE,
                    MyApplication.getAppContext().getString(R.string.please_enter_valid_mobile)
                ))
            return false
        } else if (user.officePhone.isNullOrEmpty() && isOfficePhoneMandatory()) {
            contactError.value =
                (Pair(
                    ContactDetailErrorEnum.OFFICEPHONE,
                    MyApplication.getAppContext().getString(R.string.please_enter_office_phone)
                ))
            return false
        } else if (!user.officePhone.isNullOrEmpty() && user.officePhone!!.length < 6 &&
            (isOfficePhoneEditable() || isOfficePhoneMandatory())
        ) {
            contactError.value =
                (Pair(
                    ContactDetailErrorEnum.OFFICEPHONE,
                    MyApplication.getAppContext()
                        .getString(R.string.please_enter_valid_office_phone)
                ))
            return false
        } else if (user.residentialPhone.isNullOrEmpty() && isResidentialPhoneMandatory()) {
            contactError.value =
                (Pair(
                    ContactDetailErrorEnum.RESIDENTIALPHONE,
                    MyApplication.getAppContext().getString(R.string.please_enter_residential_phone)
                ))
            return false
        } else if (!user.residentialPhone.isNullOrEmpty() && user.residentialPhone!!.length < 6 &&
            (isResidentialPhoneEditable() || isResidentialPhoneMandatory())
        ) {
            contactError.value =
                (Pair(
                    ContactDetailErrorEnum.RESIDENTIALPHONE,
                    MyApplication.getAppContext()
                        .getString(R.string.please_enter_valid_residential_phone)
                ))
            return false
        } else if (user.officeAddress.isNullOrEmpty() && isOfficeAddressMandatory()) {
            contactError.value =
                (Pair(
                    ContactDetailErrorEnum.OFFICEADDRESS,
                    MyApplication.getAppContext().getString(R.string.please_enter_office_address)
                ))
            return false
        } else if (user.residentialAddress.isNullOrEmpty() && isResidentialAddressMandatory()) {
            contactError.value =
                (Pair(
                    ContactDetailErrorEnum.RESIDENTIALADDRESS,
                    MyApplication.getAppContext()
                        .getString(R.string.please_enter_residential_address)
                ))
            return false
        } else if (user.nationality.isNullOrEmpty() && isNationalityMandatory()) {
            contactError.value =
                (Pair(
                    ContactDetailErrorEnum.NATIONALITY,
                    MyApplication.getAppContext().getString(R.string.please_enter_nationality)
                ))
            return false
        }
        contactError.value = (Pair(ContactDetailErrorEnum.NONE, ""))
        return true
    }

    /**
     * Turns the stored education JSON object into a list, keeping an entry only when its key
     * equals its position in iteration order. Example: {"0":a,"1":b,"3":c} gives [a, b], because
     * "3" is seen at position 2. Gson returns null for a null string, which gives an empty list.
     * Null values are skipped.
     */
    private fun parseEdu(): ArrayList<Education> {
        val gson: Gson = GsonBuilder().create()
        val jsonType: Type = object : TypeToken<Map<String?, Education?>?>() {}.type
        val map: Map<String, Education>? =
            gson.fromJson<Map<String, Education>>(userProfileDTO.education, jsonType)
        val list = ArrayList<Education>()

        map?.keys?.forEachIndexed { index, key ->
            if (key == index.toString()) {
                map[key]?.let { list.add(it) }
            }
        }
        return list
    }

    /**
     * Uses the same index-keyed parsing as parseEdu, applied to the stored work experience JSON.
     */
    private fun parseWork(): ArrayList<WorkExperience> {
        val gson: Gson = GsonBuilder().create()
        val jsonType: Type = object : TypeToken<Map<String?, WorkExperience?>?>() {}.type
        val map: Map<String, WorkExperience>? =
            gson.fromJson<Map<String, WorkExperience>>(userProfileDTO.workExperience, jsonType)
        val list = ArrayList<WorkExperience>()
        map?.keys?.forEachIndexed { index, key ->
            if (key == index.toString()) {
                map[key]?.let { list.add(it) }
            }
        }
        return list
    }

    /**
     * Uses the same index-keyed parsing as parseEdu, applied to the stored fields-of-study JSON.
     */
    private fun parseFOS(): ArrayList<FieldOfStudies> {
        val gson = GsonBuilder().create()
        val jsonType: Type = object : TypeToken<Map<String?, FieldOfStudies?>?>() {}.type
        val map: Map<String, FieldOfStudies>? =
            gson.fromJson<Map<String, FieldOfStudies>>(userProfileDTO.fieldOfStudies, jsonType)
        val list = ArrayList<FieldOfStudies>()
        map?.keys?.forEachIndexed { index, key ->
            if (key == index.toString()) {
                map[key]?.let { list.add(it) }
            }
        }
        return list
    }

    /**
     * Returns an empty list when the e-library info has no custom fields. Otherwise it parses them
     * as a JSON array. The result is what every editable and mandatory lookup searches.
     */
    fun parseElibCustomFields(): ArrayList<ElibCustomFields> {
        val gson = GsonBuilder().create()
        val jsonType = object : TypeToken<ArrayList<ElibCustomFields>>() {}.type

        return if (elibraryInfoDTO.eLibCustomFields == null) {
            ArrayList()
        } else {
            gson.fromJson<ArrayList<ElibCustomFields>>(
                elibraryInfoDTO.eLibCustomFields,
                jsonType
            )
        }
    }

    fun getWorkExpJson(): String {
        // LinkedHashMap keeps insertion order, so the keys come out as "0".."n-1" in list order,
        // exactly the shape parseWork accepts in full. Example: two entries give
        // {"0":{...},"1":{...}}. An empty list gives "{}".
        val map: MutableMap<String, WorkExperience?> = LinkedHashMap<String, WorkExperience?>()
        workList.forEachIndexed { index, workExperience: WorkExperience ->
            map[index.toString()] = workExperience
        }
        return Gson().toJson(map)
    }

    fun getEduExpJson(): String {
        // Written in the same index-keyed shape that parseEdu reads back.
        val map: MutableMap<String, Education?> = LinkedHashMap<String, Education?>()
        eduList.forEachIndexed { index, education ->
            map[index.toString()] = education
        }
        return Gson().toJson(map)
    }

    fun getFosExpJson(): String {
        // Written in the same index-keyed shape that parseFOS reads back.
        val map: MutableMap<String, FieldOfStudies?> = LinkedHashMap<String, FieldOfStudies?>()
        fosList.forEachIndexed { index, fieldOfStudies ->
            map[index.toString()] = fieldOfStudies
        }
        return Gson().toJson(map)
    }

    /**
     * REST API
     * **/

    fun updateUserExperienceProfile(
        userProfileDTO: UserProfileDTO,
        callback: (Boolean) -> Unit
    ) {
        // Builds the request from the stored orgId, loginId and deviceID, using an empty string
        // for any that are missing. The call is asynchronous, and the callback runs only after
        // enqueue delivers a response or a failure.
        ApiManager.getRetroFit().create(ProfileService::class.java)
            .updateUserExperienceProfile(
                UpdateUserProfileRequest(
                    preference.getUserDetailsData()["orgId"] ?: "",
                    preference.getUserDetailsData()["loginId"] ?: "",
                    preference.getUserDetailsData()["deviceID"] ?: "",
                    UserExperience(userProfileDTO)
                )
            )
            .enqueue(object : Callback<UserExperienceDetailResponse?> {
                override fun onResponse(
                    call: Call<UserExperienceDetailResponse?>,
                    response: Response<UserExperienceDetailResponse?>
                ) {
                    // Retrofit gives a null body for non-2xx responses, so success means a 2xx
                    // reply with a body. Only the stored preference copy and userName change here.
                    // userProfileDTO and the lists keep their current values.
                    if (response.body() != null) {
                        preference.setUserProfile(response.body()!!.userExperienceDetailDTO)
                        // postValue is used so the update is safe whatever thread runs this
                        // callback. The name is posted only when the response carries one.
                        response.body()!!.userExperienceDetailDTO?.userProfileDTO?.userName?.let {
                            userName.postValue(it)
                        }
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }

                // Covers transport errors and responses that could not be converted, which the
                // caller sees the same way as a missing body.
                override fun onFailure(call: Call<UserExperienceDetailResponse?>, t: Throwable) {
                    callback.invoke(false)
                }
            })
    }

    fun callChangePasswordAPI(
        changePasswordRequest: ChangePasswordRequest,
        callback: (Boolean) -> Unit
    ) {
        // Success means any non-null body. The content of ChangePasswordResponse is not inspected
        // here.
        ApiManager.getRetroFit().create(ProfileService::class.java)
            .changePassword(changePasswordRequest)
            .enqueue(object : Callback<ChangePasswordResponse?> {
                override fun onResponse(
                    call: Call<ChangePasswordResponse?>, response: Response<ChangePasswordResponse?>
                ) {
                    if (response.body() != null) {
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }

                override fun onFailure(call: Call<ChangePasswordResponse?>, t: Throwable) {
                    callback.invoke(false)
                }
            })
    }

    /**
     * Fires exactly one navigation event, by priority. Example: with the profile and contact flags
     * both true, only navigateToProfile is set. The home page is chosen only when all three flags
     * are false.
     */
    fun checkBlock() {
        when {
            needToBlockOnProfile -> {
                navigateToProfile()
            }
            needToBlockOnIdCard -> {
                navigateToIdCard()
            }
            needToBlockOnContact -> {
                navigateToContact()
            }
            else -> {
                navigateToHomePage()
            }
        }
    }

    fun isIdCardEditable(): Boolean {
        // Each is*Editable method passes a fixed label to isFieldEditable. A label must match the
        // custom field data exactly, or the field is treated as editable.
        return isFieldEditable("ID Document")
    }

    fun isDateOfBirthEditable(): Boolean {
        return isFieldEditable("Date of Birth")
    }

    fun isRankEditable(): Boolean {
        return isFieldEditable("Rank")
    }

    fun isBatchEditable(): Boolean {
        return isFieldEditable("Batch")
    }

    fun isCadreEditable(): Boolean {
        return isFieldEditable("Cadre")
    }

    fun isNameEditable(): Boolean {
        return isFieldEditable("Name")
    }

    fun isGenderEditable(): Boolean {
        return isFieldEditable("Gender")
    }

    fun isSummaryEditable(): Boolean {
        return isFieldEditable("Summary")
    }

    fun isStudentIDEditable(): Boolean {
        return isFieldEditable("Student ID/ Staff ID")
    }

    fun isAffiliationEditable(): Boolean {
        return isFieldEditable("College/Affiliation")
    }

    fun isDepartmentEditable(): Boolean {
        return isFieldEditable("Department")
    }

    fun isDegreeEditable(): Boolean {
        return isFieldEditable("Degree/Program")
    }

    fun isDesignationEditable(): Boolean {
        return isFieldEditable("Designation")
    }

    fun isSpecialityEditable(): Boolean {
        return isFieldEditable("Speciality")
    }

    fun isAdmissionYearEditable(): Boolean {
        return isFieldEditable("Admission Year")
    }

    fun isMobileEditable(): Boolean {
        return isFieldEditable("Mobile")
    }

    fun isOfficePhoneEditable(): Boolean {
        return isFieldEditable("Office Phone")
    }

    fun isResidentialPhoneEditable(): Boolean {
        return isFieldEditable("Residential Phone")
    }

    fun isOfficeAddressEditable(): Boolean {
        return isFieldEditable("Office Address")
    }

    fun isResidentialAddressEditable(): Boolean {
        return isFieldEditable("Residential Address")
    }

    fun isNationalityEditable(): Boolean {
        return isFieldEditable("Nationality")
    }

    fun isProfileEditable(): Boolean {
        // True if any profile field is editable. Because unlisted labels default to editable, this
        // is also true whenever any of these labels is absent from customFieldsList. ID Document
        // is not part of this check.
        return isNameEditable() || isGenderEditable() || isSummaryEditable()
                || isStudentIDEditable() || isAffiliationEditable() || isDepartmentEditable()
                || isDegreeEditable() || isSpecialityEditable() || isAdmissionYearEditable()
                || isDesignationEditable()
                || isRankEditable() || isBatchEditable() || isCadreEditable()
                || isDateOfBirthEditable()
    }

    fun isContactEditable(): Boolean {
        // Covers the six contact fields that validateContact checks. It is true if any of them is
        // editable or missing from the list.
        return isMobileEditable() || isOfficePhoneEditable() || isResidentialPhoneEditable()
                || isOfficeAddressEditable() || isResidentialAddressEditable()
                || isNationalityEditable()
    }

    fun isFieldEditable(fieldName: String, checkContains: Boolean = false): Boolean {
        // The lookup depends on how ElibCustomFields defines equality when built from just a
        // label. indexOf returns the first match, so a duplicate later in the list is ignored.
        val index = customFieldsList.indexOf(ElibCustomFields(fieldName))
        // A field absent from the custom field list counts as editable.
        if (index == -1) {
            return true
        }
        return customFieldsList[index].isEditable

    }

    fun isFieldMandatory(fieldName: String, checkContains: Boolean = false): Boolean {
        // Same lookup as isFieldEditable, but an absent field counts as optional. So an unlisted
        // field is editable yet never required.
        val index = customFieldsList.indexOf(ElibCustomFields(fieldName))
        if (index == -1) {
            return false
        }
        return customFieldsList[index].isMandatory

    }

    fun isIdCardMandatory(): Boolean {
        // Each is*Mandatory method passes the same fixed label its editable counterpart uses, so a
        // field's two flags always come from the same list entry.
        return isFieldMandatory("ID Document")
    }

    fun isNameMandatory(): Boolean {
        return isFieldMandatory("Name")
    }

    fun isGenderMandatory(): Boolean {
        return isFieldMandatory("Gender")
    }

    fun isSummaryMandatory(): Boolean {
        return isFieldMandatory("Summary")
    }

    fun isStudentIDMandatory(): Boolean {
        return isFieldMandatory("Student ID/ Staff ID")
    }

    fun isAffiliationMandatory(): Boolean {
        return isFieldMandatory("College/Affiliation")
    }

    fun isDepartmentMandatory(): Boolean {
        return isFieldMandatory("Department")
    }

    fun isDegreeMandatory(): Boolean {
        return isFieldMandatory("Degree/Program")
    }

    fun isDesignationMandatory(): Boolean {
        return isFieldMandatory("Designation")
    }

    fun isSpecialityMandatory(): Boolean {
        return isFieldMandatory("Speciality")
    }

    fun isDateOfBirthMandatory(): Boolean {
        return isFieldMandatory("Date of Birth")
    }

    fun isRankMandatory(): Boolean {
        return isFieldMandatory("Rank")
    }

    fun isBatchMandatory(): Boolean {
        return isFieldMandatory("Batch")
    }

    fun isCadreMandatory(): Boolean {
        return isFieldMandatory("Cadre")
    }

    fun isAdmissionYearMandatory(): Boolean {
        return isFieldMandatory("Admission Year")
    }

    fun isMobileMandatory(): Boolean {
        return isFieldMandatory("Mobile")
    }

    fun isOfficePhoneMandatory(): Boolean {
        return isFieldMandatory("Office Phone")
    }

    fun isResidentialPhoneMandatory(): Boolean {
        return isFieldMandatory("Residential Phone")
    }

    fun isOfficeAddressMandatory(): Boolean {
        return isFieldMandatory("Office Address")
    }

    fun isResidentialAddressMandatory(): Boolean {
        return isFieldMandatory("Residential Address")
    }

    fun isNationalityMandatory(): Boolean {
        return isFieldMandatory("Nationality")
    }

    private fun navigateToContact() {
        // Each navigation helper sets its LiveData to true with setValue, so checkBlock must run
        // on the main thread.
        navigateToContact.value = true
    }

    private fun navigateToProfile() {
        navigateToProfile.value = true
    }

    private fun navigateToIdCard() {
        navigateToIdCard.value = true
    }

    private fun navigateToHomePage() {
        navigateToHomePage.value = true
    }
}
