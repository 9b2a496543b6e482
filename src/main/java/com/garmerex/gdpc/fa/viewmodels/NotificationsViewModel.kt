package com.garmerex.gdpc.fa.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.db.DeletedNotificationsDBDao
import com.garmerex.gdpc.fa.lib.db.model.DeletedNotifications
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model for the Notifications page.
 * All network calls are passed through from the repository. IO intensive work is passed off to the IO thread.
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val repository: Repository,
    private val deletedNotificationsDBDao: DeletedNotificationsDBDao
) : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val notifications: MutableLiveData<List<Notification>> = MutableLiveData(listOf())

    /**
     * Gets the notifications the user should see.
     * If a location is stored, filters the list returned based on the user's location and NS.
     */
    fun getNsNotifications(context: Context) {
        viewModelScope.launch {

            // Get necessary shared prefs
            val location = getUserSharedPrefs(context).location
            val nsId = getUserSharedPrefs(context).nationalSocietyId

            // Get notifications from repo
            loading.postValue(true)
            // The repository call runs on IO, so the LiveData values are set with postValue, which
            // is safe from any thread.
            val resource = withContext(Dispatchers.IO) {
                repository.getNsNotifications()
            }
            // A failed or empty fetch gives null data, which becomes an empty list, so the page
            // shows no notifications rather than keeping the old ones.
            var newNotifications = resource.data ?: listOf()

            // Filter notifications
            if (location != null) {
                // With a location stored, a notification must match the user's NS id even when it
                // has no areas; without a stored location, nothing is filtered by area or NS.
                newNotifications = newNotifications.filter { notification ->
                    val areas = notification.areas
                    // Check location
                    (areas == null || areas.contains(location.latitude, location.longitude)) &&
                            // Check NS Id
                            notification.nationalSocietyId == nsId
                }
            }
            
            // Check IDs of deleted notifications, and only add notifications back if they aren't in that list
            val deletedIds = withContext(Dispatchers.IO) {
                // Only the ids are kept, and the check below is a linear search per notification,
                // so cost grows with deleted count times notification count.
                deletedNotificationsDBDao.getAllDeletedNotifications().map { it.id }
            }
            // An empty deleted list skips the filter but gives the same result.
            if (deletedIds.isEmpty()) {
                notifications.postValue(newNotifications)
            } else {
                notifications.postValue(
                    newNotifications.filter { notification ->
                        notification.id !in deletedIds
                    }
                )
            }

            // Done loading
            loading.postValue(false)
        }
    }

    /**
     * Saves the deleted notification to DB, then repopulates list with getNsNotifications()
     */
    fun deleteNotification(context: Context, notificationId: String) {
        viewModelScope.launch {
            loading.postValue(true)
            deletedNotificationsDBDao.insertNotification(
                DeletedNotifications(notificationId)
            )
            getNsNotifications(context)
            // getNsNotifications only launches a new coroutine and returns at once, so this clears
            // loading before the refresh finishes; the refresh later sets it true and false again
            // itself.
            loading.postValue(false)
        }
    }

    /**
     * Deletes notification from DB, then repopulates list with getNsNotifications
     */
    fun undoDelete(context: Context, notificationId: String) {
        viewModelScope.launch {
            loading.postValue(true)
            // Deleting an id that was never stored leaves the table unchanged, and the refresh
            // still runs.
            deletedNotificationsDBDao.deleteById(notificationId)
            getNsNotifications(context)
            loading.postValue(false)
        }
    }

}
