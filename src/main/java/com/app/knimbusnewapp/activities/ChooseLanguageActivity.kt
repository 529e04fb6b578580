/*
 * Shows a list of languages to pick from. It preselects the language saved in preferences or, if
 * none is saved, the device language, which it then saves. strLangCode is the state that row taps,
 * filtering and the Keep Going button share. Tapping a row clears every other selection and
 * records that row's code. Keep Going sets up TranslationManager to translate from English into
 * that code behind a loader, and only on success saves the code, sets RESULT_OK and closes after a
 * short delay.
 */
package com.app.knimbusnewapp.activities

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.adapter.LanguageAdapter
import com.app.knimbusnewapp.databinding.ActivityChooseLanguageBinding
import com.app.knimbusnewapp.models.LanguageModel
import com.app.knimbusnewapp.translateview.TranslationManager
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.util.showToast
import com.app.knimbusnewapp.vm.IntroVM

/**
 * Row containers send their clicks here too and carry their adapter position in the view tag, so
 * one onClick handles the buttons and the list.
 */
class ChooseLanguageActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityChooseLanguageBinding
    private lateinit var languageAdapter: LanguageAdapter
    private lateinit var progressBar: LoaderAnimation
    private var viewModel : IntroVM? = null
    /**
     * The chosen language code, where empty means no choice. It is seeded in setRecycleData,
     * changed by row taps and emptied by filterLanguages.
     */
    private var strLangCode = ""

    /**
     * The full list in display order, filled by addLanguage. filterLanguages derives its results
     * from it.
     */
    val languageList = ArrayList<LanguageModel>()

    fun initVM(){
        viewModel = ViewModelProviders.of(this)[IntroVM::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressBar = LoaderAnimation(this, "")
        initVM()
        setData()
        setupListeners()
        setSearchListener()
    }

    /**
     * Matches the query against name as a case-insensitive substring. An empty query restores the
     * full list. Either way the selection and strLangCode are cleared, so the user must tap a row
     * again before Keep Going passes its empty check.
     */
    private fun filterLanguages(query: String) {
        val filteredList = if (query.isEmpty()) {
            languageList // Reset list when search is empty
        } else {
            languageList.filter { it.name.contains(query, true) } as ArrayList<LanguageModel>
        }

        strLangCode = ""
        // The filtered list holds the same model objects as languageList, so this also clears the
        // flags in the master list.
        filteredList.forEach { it.isSelected = false } // Reset selection on filter change
        languageAdapter.addAll(filteredList)
    }

    private fun setupListeners(){
        binding.btnKeepGoing.setOnClickListener(this)
        binding.back.setOnClickListener(this )
    }

    private fun setData(){
        languageAdapter = LanguageAdapter(this, this@ChooseLanguageActivity)
        binding.rvLanguageSelection.adapter = languageAdapter
        setRecycleData()
    }
    private fun setRecycleData(){

        // The `!!` throws if the stored language is null; only an empty string falls back to the
        // system language.
        if(preferenceManager.getAppLanguage() !!.isEmpty()){
            // The language comes from the device configuration rather than the app context, for
            // example "hi". It is saved at once, so later opens read it back from preferences.
            strLangCode = Resources.getSystem().configuration.locale.language
            preferenceManager.saveAppLanguage(strLangCode)
        }else{
            strLangCode = preferenceManager.getAppLanguage()
        }

        var isArabic = false
        var isUrdu = false
        var isSpanish = false
        var isHindi = false
        var isGujarati = false
        var isMarathi = false
        var isBengali = false
        var isKannada = false
        var isTamil = false
        var isTelugu = false
        var isEnglish = false
        // Each listed code sets exactly one flag. "ml", "fil" or any other code, such as "fr",
        // sets none, so no row is ticked but strLangCode keeps that code and Keep Going still uses
        // it.
        when (strLangCode.lowercase()) {
            "en" -> isEnglish = true
            "ar" -> isArabic = true
            "es" -> isSpanish = true
            "ur" -> isUrdu = true
            "gu" -> isGujarati = true
            "mr" -> isMarathi = true
            "bn" -> isBengali = true
            "kn" -> isKannada = true
            "ta" -> isTamil = true
            "te" -> isTelugu = true
            "hi" -> isHindi = true
            "ml" -> {}
            "fil" -> {}
        }
        languageAdapter.removeAll()

        addLanguage(isEnglish , R.drawable.flag_india , "en" , R.string.str_english , R.string.str_region_english)
        addLanguage(isArabic , R.drawable.flag_india , "ar" , R.string.str_arabic , R.string.str_region_arabic)
        addLanguage(isUrdu , R.drawable.flag_india , "ur" , R.string.str_urdu , R.string.str_region_urdu)
        addLanguage(isSpanish , R.drawable.flag_india , "es" , R.string.str_spanish , R.string.str_region_spanish)
        addLanguage(isHindi , R.drawable.flag_india , "hi" , R.string.str_hindi , R.string.str_region_hindi)
        addLanguage(isGujarati , R.drawable.flag_india , "gu" , R.string.str_gujarati , R.string.str_region_gujarati)
        addLanguage(isMarathi , R.drawable.flag_india , "mr" , R.string.str_marathi , R.string.str_region_marathi)
        addLanguage(isBengali , R.drawable.flag_india , "bn" , R.string.str_bengali , R.string.str_region_bengali)
        addLanguage(isKannada , R.drawable.flag_india , "kn" , R.string.str_kannada , R.string.str_region_kannada)
        addLanguage(isTamil , R.drawable.flag_india , "ta" , R.string.str_tamil , R.string.str_region_tamil)
        addLanguage(isTelugu , R.drawable.flag_india , "te" , R.string.str_telugu , R.string.str_region_telugu)

        // The rows appear in the order of the addLanguage calls above.
        languageAdapter.addAll(languageList)
    }

    /**
     * Resolves the display names from resources in the current locale. It only appends to
     * languageList; the adapter sees the row after addAll.
     */
    fun addLanguage(isSelected: Boolean , flagIcon: Int, langCode: String, nameRes: Int, nameRegionRes: Int) {
        val languageModel = LanguageModel()
        languageModel.isSelected = isSelected
        languageModel.flagIcon = flagIcon
        languageModel.langCode = langCode
        languageModel.name = this.resources.getString(nameRes)
        languageModel.regionName = this.resources.getString(nameRegionRes)
        languageList.add(languageModel)
    }

    /**
     * The position is the adapter's, which after filtering need not match the index in
     * languageList.
     */
    private fun getRecyclerData(posImage: Int): LanguageModel {
        return languageAdapter.getItem(posImage)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.back ->{
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.btnKeepGoing -> {

                when(true){

                    strLangCode.isEmpty() ->{
                        showToast(this, getString(R.string.please_choose_language))
                    }

                    else ->{

                        // The loader stays up until initialize reports success or failure.
                        progressBar.show()

                        // Initialize TranslationManager from English to the chosen language
                        TranslationManager.INSTANCE.initialize(
                            context = this,
                            sourceLang = "en",
                            targetLang = strLangCode,
                            onSuccess = {
                                // Translation initialization success
                                progressBar.dismiss()

                                Handler(Looper.getMainLooper()).postDelayed({
                                    // The code is saved only after initialization succeeds, 500 ms
                                    // later on the main thread. On failure the previously saved
                                    // language stays.
                                    preferenceManager.saveAppLanguage(strLangCode)
                                    setResult(RESULT_OK)
                                    finish()
                                }, 500)

                            },
                            onFailure = { exception ->
                                progressBar.dismiss()
                                showToast(this, getString(R.string.please_try_again))
                            }
                        )

                    }
                }
            }

            R.id.llLanguageContainer -> {
                // The row view's tag must hold its adapter position as an Int, or this cast
                // throws.
                val position = v.tag as Int
                val languageModel = getRecyclerData(position)

                // Tapping a row that is already selected does nothing, so a row can't be
                // deselected this way.
                if (!languageModel.isSelected){

                    // Every row is cleared and refreshed before the tapped one is set. With 11
                    // rows that is 11 updates plus one for the tapped row.
                    for(uncheckAll in 0..(languageAdapter.getAll().size - 1)){
                        languageAdapter.getItem(uncheckAll).isSelected = false
                        languageAdapter.updateItem(uncheckAll, languageAdapter.getItem(uncheckAll))
                    }

                    languageModel.isSelected = !languageModel.isSelected
                    languageAdapter.updateItem(position , languageModel)
                    strLangCode = languageModel.langCode
                }
            }
        }
    }

    private fun setSearchListener(){

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val activeIntent = Intent(context, ChooseLanguageActivity::class.java)
            activeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(activeIntent)
        }
    }
}
