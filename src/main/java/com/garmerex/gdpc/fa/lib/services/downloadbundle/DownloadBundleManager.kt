/*
 * Runs a bundle download for one ns id and exposes its state and progress as LiveData.
 * startBundleDownloading sets CHECKING, then launches repository.updateManifest on the IO
 * dispatcher, and its callback posts each state and progress pair. retryDownloading replays the
 * last id with a forced update.
 */
package com.garmerex.gdpc.fa.lib.services.downloadbundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.garmerex.gdpc.fa.lib.data.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadBundleManager(private val repository: Repository) {

    internal val _bundleState: MutableLiveData<BundlesDataState> = MutableLiveData()
    val bundleState: LiveData<BundlesDataState>
        get() = _bundleState.distinctUntilChanged()

    internal val _progress: MutableLiveData<Float> = MutableLiveData()
    val progress: LiveData<Float>
        get() = _progress.distinctUntilChanged()

    private var job: Job? = null
    private var lastNsId: String? = null

    data class BundlesDataState(
        val state: State
    ) {
        enum class State {
            CHECKING, DOWNLOADED, DOWNLOADING, ERROR, NS_NOT_FOUND
        }
    }

    /**
     * Call this on the main thread, because it sets _bundleState through value. Only DOWNLOADING
     * blocks a new start, so a call during CHECKING cancels the earlier job and starts over.
     */
    fun startBundleDownloading(nsId: String, isForceUpdate: Boolean = false) {
        if (isDownloading()) {
            return
        }
        lastNsId = nsId

        job?.cancel()
        _bundleState.value = BundlesDataState(BundlesDataState.State.CHECKING)
        job = GlobalScope.launch(Dispatchers.IO) {
            repository.updateManifest(nsId, isForceUpdate) { state, progress ->
                _bundleState.postValue(BundlesDataState(state))
                _progress.postValue(progress)
            }
        }
    }

    /**
     * Does nothing if no download was ever started, and is still ignored while DOWNLOADING.
     */
    fun retryDownloading() {
        lastNsId?.let {
            startBundleDownloading(it, true)
        }
    }

    private fun isDownloading(): Boolean {
        return _bundleState.value?.state == BundlesDataState.State.DOWNLOADING
    }
}
