/*
 * Repository wraps the ApiService and NetworkService calls, turning each outcome into a Resource
 * value, and keeps the stored Manifest in step with the server. Most read methods map an
 * UnknownHostException to Status.NETWORK and other failures or error payloads to MAINTENANCE.
 * updateManifest is the main path. It fetches the server manifest and compares timestamps and
 * national society. It then downloads changed bundles on a five-thread pool through
 * fetchBundleObject, saves the new manifest and reloads localisation and media, reporting progress
 * through a callback. fetchTranslations fills Localisation, whose appLanguageId getNotification
 * later sends.
 */
package com.garmerex.gdpc.fa.lib.data

import android.content.Context
import android.util.Log
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.api.ApiService
import com.garmerex.gdpc.fa.lib.api.NetworkService
import com.garmerex.gdpc.fa.lib.api.Resource
import com.garmerex.gdpc.fa.lib.api.Status
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.bundleObjectTranslator
import com.garmerex.gdpc.fa.lib.models.DeviceInfo
import com.garmerex.gdpc.fa.lib.models.Location
import com.garmerex.gdpc.fa.lib.models.NationalSociety
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.models.Translations
import com.garmerex.gdpc.fa.lib.models.bundle.BannerInfo
import com.garmerex.gdpc.fa.lib.models.bundle.Language
import com.garmerex.gdpc.fa.lib.models.bundle.ManifestData
import com.garmerex.gdpc.fa.lib.models.bundle.getLanguageId
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.undabot.izzy.models.JsonDocument
import java.io.File
import java.net.UnknownHostException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * currentManifest is shared state. updateManifest and fetchTranslations write to it, and
 * getNsNotifications reads its national society.
 */
class Repository
constructor(
        val context  : Context,
        private val apiService: ApiService,
        private val networkService: NetworkService,
        private val currentManifest: Manifest
) {
    /***
     * getSupportedCountries will fetch all the national societies from the server and return them as a list
     */

    suspend fun getSupportedCountries(): Resource<List<NationalSociety>>{
        // An error payload gives MAINTENANCE, null data becomes an empty list, and the societies
        // are returned sorted by name.
        return try {
            val request = apiService.getNationalSocieties()
            if (request.errors!=null){
                return Resource.error(Status.MAINTENANCE)
            }
            val data = request.data ?: listOf()
            Resource.success(data.sortedBy { it.name })
        }catch (e : Exception){
            e.printStackTrace()
            if(e is UnknownHostException){
                return Resource.error(Status.NETWORK)
            }
            Resource.error(Status.MAINTENANCE)
        }
    }

    suspend fun getLanguages(ns : String): Resource<List<Language>>{
        return try {
            val request = apiService.getNSLanguages(ns)
            // Unlike the other reads here, an error payload is reported as Status.AUTH.
            if (request.errors!=null){
                return Resource.error(Status.AUTH)
            }
            val data = request.data ?: listOf()
            Resource.success(data);
        }catch (e : Exception){
            if(e is UnknownHostException){
                return Resource.error(Status.NETWORK)
            }
            Resource.error(Status.MAINTENANCE)
        }

    }


    // No exception escapes this method. Every outcome reaches the caller only through resultBlock,
    // which may run on pool threads while bundles download.
    suspend fun updateManifest(ns: String, isForceUpdate : Boolean = false, resultBlock: ((DownloadBundleManager.BundlesDataState.State, Float) -> Unit)? = null) {
        try {
            resultBlock?.invoke(DownloadBundleManager.BundlesDataState.State.CHECKING, 0f)
            val newManifest = networkService.getNSManifest(ns)

            val newTimeStamp = newManifest.meta.timestamp
            val currentTimeStamp = currentManifest.base.meta.timestamp
            val currentNS = currentManifest.base.meta.nationalSociety
            // Shared by the download threads, so both are atomic.
            val downloadFailed = AtomicBoolean()
            // Update when the server timestamp differs and is not in the future, or the national
            // society changed, or isForceUpdate is set. For example, stored 100, new 200, now 300
            // updates; new 400 with now 300 is skipped. ns.toInt() throws on a non-numeric ns,
            // which ends in ERROR.
            if ((currentTimeStamp != newTimeStamp && newTimeStamp <= System.currentTimeMillis() / 1000) || currentNS != ns.toInt() || isForceUpdate) {
                val progress = AtomicInteger()

                // isValidKey drops app_strings bundles for languages other than the current one.
                val currentBundles = newManifest.data.filter { isValidKey(it.key, ) }
                val executor = Executors.newFixedThreadPool(5)
                currentBundles.forEach { bundle ->
                    val storedObject = currentManifest.getObjectByName(bundle.key)
                    // A bundle is skipped only when the society is unchanged, a stored object
                    // exists with the same timestamp, and no update is forced.
                    if (!(currentNS == ns.toInt() && storedObject != null && storedObject.timestamp == bundle.timestamp) || isForceUpdate) {
                        executor.execute {
                            try {
                                // Once any task has failed, tasks that start later return at once;
                                // tasks already running still finish.
                                if (downloadFailed.get()) return@execute
                                // save bundle files in separate thread
                                val value = (progress.getAndIncrement().toFloat() / currentBundles.size) * 100
                                resultBlock?.invoke(DownloadBundleManager.BundlesDataState.State.DOWNLOADING, value)
                                // runBlocking lets the pool thread call the suspend
                                // fetchBundleObject and wait for it, so a thrown exception lands
                                // in this task's catch.
                                runBlocking {
                                    fetchBundleObject(bundle)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                downloadFailed.set(true)
                                resultBlock?.invoke(DownloadBundleManager.BundlesDataState.State.ERROR, 0f)
                            }
                        }
                    }
                }
                executor.shutdown()
                // The calling coroutine's thread blocks here until every queued task has run, so
                // downloadFailed is final when read below.
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)
                // After a failed bundle the stored manifest stays as it was, so the next check
                // downloads again.
                if (downloadFailed.get()) return

                // Save new manifest
                currentManifest.saveManifest(newManifest)
            }

            // These steps run even when nothing was downloaded, so localisation and media always
            // come from the stored data.
            currentManifest.saveAll()
            currentManifest.getLocalisation()
            currentManifest.loadMedia()
            // DOWNLOADED is sent before the media URL is set and saved.
            resultBlock?.invoke(DownloadBundleManager.BundlesDataState.State.DOWNLOADED, 100f)
            // call get app media url function
            currentManifest.setMediaUrl()
            currentManifest.saveMedia(MediaContent.url)
        } catch (e: HttpException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // 403 is reported to the caller as NS_NOT_FOUND, other HTTP errors as ERROR; all are
            // recorded to Crashlytics.
            if (e.code() == 403) {
                resultBlock?.invoke(DownloadBundleManager.BundlesDataState.State.NS_NOT_FOUND, 0f)
            } else {
                resultBlock?.invoke(DownloadBundleManager.BundlesDataState.State.ERROR, 0f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            resultBlock?.invoke(DownloadBundleManager.BundlesDataState.State.ERROR, 0f)
        }
    }

    // Returns true only if each bundleObjectTranslator key has a file of that name, with any
    // extension, in dataDir/bundle. A missing folder gives an empty list, so the result is false
    // unless the translator is empty.
    fun isBundleComplete(): Boolean {
        val bundlesFolder = File(context.dataDir, "bundle/")
        val files = bundlesFolder.listFiles()?.toList().orEmpty()
        return bundleObjectTranslator.all { translation ->
            files.any { it.nameWithoutExtension == translation.key }
        }
    }


    // The method returns without saving for an unknown key or for another language's app_strings
    // URL. Null data saves nothing, and an error payload throws. Exceptions are rethrown so the
    // pool task in updateManifest marks the download failed.
    internal suspend fun fetchBundleObject(bundle: ManifestData) {
        try {
            val key = handleLanguageKey(bundle.key)
            val currentBundleObject = bundleObjectTranslator[key] ?: return
            val handleUrl = handleLanguageBundleUrl(bundle.url) ?: return
            val data: JsonDocument<List<Any>>? = currentBundleObject.apiFunction(apiService, handleUrl)
            data?.let {
                // A server error payload is logged and nothing is saved; it fails the download.
                if (data.errors != null) {
                    Log.d("TESTING", "Error while fetching the bundle object ${handleLanguageBundleUrl(bundle.url)}")
                    throw IllegalStateException("Error payload for the bundle ${bundle.key}")
                } else {
                    currentManifest.saveObject(key, data.data ?: listOf<Any>())
                }
            }
        } catch (e: Exception) {
            Log.d("ERROR", "${handleLanguageBundleUrl(bundle.url) ?: ""}")
            e.printStackTrace()
            throw e
        }
    }

    // If key contains app_strings, map it to app_strings
    private fun handleLanguageKey(key: String): String {
            // For example, app_strings_3 is stored as app_strings, so only one strings bundle is
            // kept.
            return if(key.contains("app_strings")){
            "app_strings"
         }else{
             key
         }
    }
    // Check if key is valid
    private fun isValidKey(key : String,): Boolean {
            // With language id 3, app_strings_3 is valid, app_strings_5 is not, and a key without
            // app_strings such as faq is valid.
            if(key == "app_strings_${Extensions.getLanguageID(context)}"){
                return true
            }else if(key.contains("app_strings")){
                return false
            }
            return true
    }

    private fun handleLanguageBundleUrl(url: String): String? {
        val langId = Extensions.getLanguageID(context)
        // The URL test mirrors isValidKey. Null tells fetchBundleObject to skip the bundle.
        return if (url.contains("app_strings_${langId}.json")) {
            url
        } else if (url.contains("app_strings")) {
          return null
        }else{
            url
        }
    }


    /** Fetches languages and translations and populates the localisation map
     */
    suspend fun fetchTranslations(){
        // All failures are only printed. Localisation then keeps whatever it held before.
        try {
            val res = apiService.getLanguages()
            val languages = res.data
            // Without a language list, appLanguageId becomes an empty string.
            Localisation.appLanguageId = languages?.let { getLanguageId(it, Localisation.appLanguage) } ?: ""
            val newTranslations = apiService.getTranslations()
            val translations = newTranslations.data
            // Languages and translations are saved only when translations arrived; a null language
            // list is stored as empty.
            if(translations!=null){
               // saving langauges,translations
               currentManifest.saveObject("languages", languages?: emptyList<Language>())
                currentManifest.saveObject("translations", translations)
                currentManifest.saveAll()
            }
            // pouplate in localisation
            val translationsList = translations?.map {
                // Missing ids become 0. Each translation value is keyed by its language id as a
                // string.
                val id = it.id?.toInt() ?: 0
                val code = it.code ?: ""
                val map = it.languages?.associate { l -> l.languageId.toString() to l.value }
                Translations(id, code,(map ?: emptyMap()))
            } ?: emptyList()

            // This runs even when the list is empty.
            Localisation.populateMap(translationsList)
        }catch (e : Exception){
            e.printStackTrace()
        }

    }



    // A banner response with no items still counts as success, with null data.
    suspend fun getBannerInfo(ns: String, lng: String): Resource<BannerInfo> {
        return try {
            val request = networkService.getBannerInfo(ns, lng)
            if (request.errors != null) {
                return Resource.error(Status.MAINTENANCE)
            }
            val data = request.data
            Resource.success(data?.firstOrNull())
        } catch (e: Exception) {
            e.printStackTrace()
            if(e is UnknownHostException){
                return Resource.error(Status.NETWORK)
            }
            Resource.error(Status.MAINTENANCE)
        }
    }


    // Only a success or error status is returned; the response body itself is not used.
    suspend fun postDevice(deviceId: String, nationalSocietyId: String, location: Location?, languageId: String ,token: String
    ): Resource<Status> {
        try {
            val deviceInfo = DeviceInfo(deviceId, nationalSocietyId, location,languageId,token)
            val request = networkService.postDevice(deviceInfo)
            return if (request.errors != null) {
                Resource.error(Status.MAINTENANCE)
            } else {
                Resource.success(Status.SUCCESS)
            }
        }catch (e : Exception){
            if(e is UnknownHostException){
                return Resource.error(Status.NETWORK)
            }
            return Resource.error(Status.MAINTENANCE)
        }
    }
    // Missing data counts as an error like an error payload. Both failure paths log the
    // notification id to Crashlytics. The language id sent is the one fetchTranslations set.
    suspend fun getNotification(notificationId: String): Resource<Notification>{
        try {
            val notificationRequest = apiService.getNotification(notificationId,Localisation.appLanguageId)
            return if(notificationRequest.errors==null && notificationRequest.data!=null){
                Resource.success(notificationRequest.data)
            }else{
                Firebase.crashlytics.log("Notification ID: $notificationId")
                Firebase.crashlytics.recordException(Exception("Unable to get notification"))
                Resource.error(Status.MAINTENANCE)
            }
        }catch (e : Exception){
            Firebase.crashlytics.log("Notification ID: $notificationId")
            Firebase.crashlytics.recordException(e)
            if(e is UnknownHostException){
                return Resource.error(Status.NETWORK)
            }
            return Resource.error(Status.MAINTENANCE)
        }
    }

    // Notifications are returned newest first by sentAtTime, for the stored society and the
    // current language.
    suspend fun getNsNotifications(): Resource<List<Notification>> {
        return try {
            val nationalSociety = currentManifest.base.meta.nationalSociety
            val languageId = Extensions.getLanguageID(context)
            val request = apiService.getNSNotificationsByLanguage(languageId,nationalSociety.toString())
            if (request.errors != null) {
                return Resource.error(Status.MAINTENANCE)
            }
            Resource.success(request.data?.sortedByDescending { it.sentAtTime } ?: listOf())
        } catch (e: Exception){
            e.printStackTrace()
            if (e is UnknownHostException) {
                return Resource.error(Status.NETWORK)
            }
            Resource.error(Status.MAINTENANCE)
        }
    }

    // Failures are recorded to Crashlytics only; the caller is not told.
    suspend fun markNotificationAsRead(notificationId: String) {
        try {
            apiService.postNotificationRead(notificationId)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

}
