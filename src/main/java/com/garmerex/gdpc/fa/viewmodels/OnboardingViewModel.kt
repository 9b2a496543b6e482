/*
 * Holds the onboarding choices and the data behind them. getAllSupportedCountries fills
 * supportedCountries, and setSelectedCountry raises shouldUpdateLanguages when the code changes.
 * getLanguages then resolves the society through findNS and loads its languages, taking them from
 * the manifest first and from the repository otherwise. switchLocation and switchLanguage write
 * the current choices to UserSharedPreferences, and switchLanguage also updates Localisation and
 * starts a bundle download. For personalised tags, getPersonalisedQuestions must have finished
 * before clearPersonalisedTag runs, because the latter reads the snapshot that the former stores.
 */
package com.garmerex.gdpc.fa.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.api.Resource
import com.garmerex.gdpc.fa.lib.api.Status
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao
import com.garmerex.gdpc.fa.lib.models.Country
import com.garmerex.gdpc.fa.lib.models.Location
import com.garmerex.gdpc.fa.lib.models.NationalSociety
import com.garmerex.gdpc.fa.lib.models.PersonalisedItem
import com.garmerex.gdpc.fa.lib.models.bundle.Language
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsHelper
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager
import com.garmerex.gdpc.fa.lib.utils.UserSharedPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zendesk.support.Support

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val repository: Repository,
    internal val databaseDao: PersonalisedDBDao,
    private val downloadBundleManager: DownloadBundleManager,
    private val manifest: Manifest
) : ViewModel() {


    var continueButtonEnabled = MutableLiveData<Boolean>()

    var supportedCountries = MutableLiveData<Resource<List<NationalSociety>>>()
    var selectedCountry = MutableLiveData<String>()

    var selectedLanguage = MutableLiveData<Language>()
    var languages = MutableLiveData<Resource<List<Language>>>()

    private val deviceLocation = MutableLiveData<Location>()

    var loading = MutableLiveData<Boolean>()

    /**
     * Assigned only by getPersonalisedQuestions, and reading it before that call throws.
     */
    lateinit var personalisedTagsId : LiveData<List<PersonalisedItem>>

    lateinit var temPersonalisedTagsId : List<PersonalisedItem>

    /**
     * Set to true by setSelectedCountry when the code differs from the current value, and cleared
     * by loadLanguages; while it is false, getLanguages does nothing.
     */
    var shouldUpdateLanguages = false

    /**
     * The loading flag wraps the repository call, and the result is posted whatever its status.
     */
    fun getAllSupportedCountries() {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            supportedCountries.postValue(repository.getSupportedCountries())
            loading.postValue(false)
        }
    }

    // JVM name differs from the getter of the languages property
    @JvmName("getLanguages_2")
    fun getLanguages() {
        if (shouldUpdateLanguages) { // i.e. if the selected country has changed
            // When the countries load ended with NETWORK or MAINTENANCE, that status is passed on
            // as a language error and no language load is started.
            if (supportedCountries.value?.status == Status.NETWORK
                || supportedCountries.value?.status == Status.MAINTENANCE) languages.postValue(
                Resource.error(
                    supportedCountries.value?.status!!
                )
            )
            else {
                viewModelScope.launch(Dispatchers.IO){
                    // If findNS returns null because there is no country data, nothing loads and
                    // the flag stays true, so a later call retries.
                    findNS()?.let {
                        loadLanguages(it.id!!)
                    }
                }
            }
        }
    }

    fun getLanguagesByNSId(nsId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loadLanguages(nsId)
        }
    }

    private suspend fun loadLanguages(nsId: String) {
        loading.postValue(true)
        // An unknown nsId falls back to the master society through findNsById, and to an empty
        // list when no society is found at all.
        val languagesFromManifest = manifest.getLanguages(findNsById(nsId)?.languages ?: listOf())
        if (languagesFromManifest.isNotEmpty()) {
            languages.postValue(Resource.success(languagesFromManifest))
        } else {
            languages.postValue(repository.getLanguages(nsId))
        }
        // The flag is reset after either source, so repeated getLanguages calls with an unchanged
        // country do nothing.
        shouldUpdateLanguages = false // Reset value
        loading.postValue(false)
    }

    /**
     * Loads the personalised tags and keeps a temporary copy of them
     * so the changes can be reset
     */
    fun getPersonalisedQuestions() {
        viewModelScope.launch {

            //Observable tags from the db
            this@OnboardingViewModel.personalisedTagsId = databaseDao.getAllPersonalisation()

            //Snapshot of the current tags, written back by clearPersonalisedTag
            launch(Dispatchers.IO) {
                // The snapshot is read on IO in a child coroutine. clearPersonalisedTag relies on
                // it, so calling that before this finishes throws
                // UninitializedPropertyAccessException.
                this@OnboardingViewModel.temPersonalisedTagsId = databaseDao.getAllPersonalisationList()
            }
        }
    }


    fun setSelectedCountry(code: String?) {
        // For example, with "KE" selected, passing "KE" gives false and passing "UG" gives true.
        // The comparison uses the value already posted, not the one being posted.
        shouldUpdateLanguages = selectedCountry.value != code
        selectedCountry.postValue(code)
    }

    fun setDeviceLocation(location: Location?) {
        deviceLocation.postValue(location)
    }

    /**
     * Returns the download call's result, or null when no society or no society id is found.
     */
    fun fetchManifest() = findNS()?.id?.let { nsSelected ->
        downloadBundleManager.startBundleDownloading(nsSelected, true)
    }

    /**
     * Matches the selected code case-insensitively, so "ke" finds a society whose code is "KE".
     * With no match or no selection, it falls back to the first society flagged master, and it
     * returns null when there is no data.
     */
    fun findNS(): NationalSociety? {
        val masterCountry = supportedCountries.value?.let {
            supportedCountries.value?.data?.firstOrNull { ns ->
                ns.master
            }
        }
        return supportedCountries.value?.let {
            supportedCountries.value?.data?.firstOrNull { ns ->
                ns.country.code.equals(selectedCountry.value, true)
            }
        } ?: masterCountry
    }

    /**
     * Works like findNS but matches by id, with the same fallback to the master society.
     */
    fun findNsById(nsId: String): NationalSociety? {
        val masterCountry = supportedCountries.value?.let {
            supportedCountries.value?.data?.firstOrNull { ns -> ns.master }
        }
        return supportedCountries.value?.let {
            supportedCountries.value?.data?.firstOrNull { ns -> ns.id == nsId }
        } ?: masterCountry
    }

    /**
     * Saves the given personalised item in the db
     */
    fun personalisedTagId(item: PersonalisedItem) {
        viewModelScope.launch {
            databaseDao.insertPersonalisation(item)
        }
    }

    /**
     * Writes the temporarily stored personalised items back to the db,
     * resetting the tags to their loaded values
     */
    fun clearPersonalisedTag() {
        viewModelScope.launch {
            // Only the snapshot items are inserted again; items added after the snapshot are not
            // removed here.
            temPersonalisedTagsId.forEach { item ->
                databaseDao.insertPersonalisation(item)
            }
        }
    }

    fun switchLocation(userSharedPrefs: UserSharedPreferences) {
        findNS()?.let {
            // Does nothing when no society resolves. Otherwise it stores the society id, the
            // selected code and the device location, and records the society name as an analytics
            // user property.
            userSharedPrefs.saveLocation(it.id, selectedCountry.value, deviceLocation.value)
            AnalyticsHelper.setUserProperty(AnalyticsParamName.NATIONAL_SOCIETY.title, it.name)
        }
    }

    fun switchLanguage(userSharedPrefs: UserSharedPreferences) {
        selectedLanguage.value?.let {
            userSharedPrefs.saveLanguage(it.code)
            // A null id is stored as an empty string, both here and in Localisation.
            userSharedPrefs.saveLanguageId(it.id ?: "")
            Localisation.appLanguage = it.code
            Localisation.appLanguageId = it.id ?: ""

            // Runs after Localisation is updated, so the Zendesk locale and the manifest
            // localisation read the new language.
            Support.INSTANCE.setHelpCenterLocaleOverride(Locale(Localisation.getLanguageCodeForZendesk()))
            manifest.getLocalisation()

            fetchManifest()
        }
    }

    /**
     * Unlike findNS, this has no master fallback and returns null when no code matches.
     */
    fun findCountryByCode(): Country? {
        return supportedCountries.value?.data?.firstOrNull {
            it.country.code.equals(selectedCountry.value, true)
        }?.country
    }
}
