/*
 * Picks the user's country during onboarding, either detected from the device's last known
 * location through a geocoder or chosen by hand in a search dialog. All state lives in the
 * activity-scoped OnboardingViewModel: the loading flag, the supported-countries result, the
 * selected country and the continue-button flag. The fragment observes these and updates the
 * texts, the notices and the button. Detection begins when loading is false and no country is
 * selected. If coarse location permission is missing, it asks for it first, and a grant runs
 * detection again.
 */
package com.garmerex.gdpc.fa.fragments

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.location.Geocoder
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.databinding.FragmentSelectLocationBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.getIsoCountryByCode
import com.garmerex.gdpc.fa.lib.getTranslatedCountryToAppLanguage
import com.garmerex.gdpc.fa.lib.api.Status
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.models.Location
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.viewmodels.OnboardingViewModel
import com.google.android.gms.location.LocationServices
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Select location
 */
@AndroidEntryPoint(Fragment::class)
class SelectLocationFragment : Hilt_SelectLocationFragment() {

    @Inject
    lateinit var manifest: Manifest

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not held after
     * the view is gone; every access therefore goes through a safe call.
     */
    private var binding: FragmentSelectLocationBinding? = null

    /**
     * Scoped to the host activity, so the selection made here survives this fragment and is
     * visible to any other fragment using the same activity's view models.
     */
    internal val model by activityViewModels<OnboardingViewModel>()

    /**
     * Handed to the picker dialog; writing the country to the model triggers the selectedCountry
     * observer below, and then the dialog is closed.
     */
    private val onCountrySelected = { country: String, fragment: SearchLocationFragment ->
        model.setSelectedCountry(country)
        fragment.dismiss()
    }

    /**
     * Registered as a property initializer so it exists before the fragment reaches CREATED, as
     * the Activity Result API requires. A denial does nothing, leaving the not-found text in
     * place.
     */
    private val locationPermissionRequest = this.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            sendEvent(AnalyticsEventName.LOCATION_SHARED)
            // Permission is now held, so this second call gets past the check and reads the
            // location.
            getCurrentCountry()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectLocationBinding.inflate(inflater, container, false)
        // Runs for the current value and for every change. Detection starts only when loading has
        // finished and nothing is selected yet, so a restored selection is not overwritten.
        model.loading.observe(viewLifecycleOwner) {
            if (!it && model.selectedCountry.value == null) {
                getCurrentCountry()
            }
            binding?.selectAnotherButton?.isLoading = it
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            selectLocationTitle.text = Localisation.get("LOCATION_SELECTION_TITLE")
            selectLocationSubtitle.text = Localisation.get("LOCATION_SELECTION_SUBTITLE")
            countryDescription.text = Localisation.get("LOCATION_SELECTION_LOCATION_NOTICE")
            selectAnotherButton.setTitle(Localisation.get("LOCATION_SELECTION_SELECT_ANOTHER_BUTTON"))
            noServiceInfo.text = Localisation.get("LOCATION_SELECTION_NO_NS_NOTICE")
            downloadAppInfo.text = Localisation.get("DOWNLOAD_APP_DESCRIPTION")

            // The continue button stays disabled until the selectedCountry observer sees a
            // non-null code.
            model.continueButtonEnabled.value = false
            countryName.text = Localisation.get("LOCATION_SELECTION_LOCATION_NOT_FOUND")

            // Confirm that there's a NationalSociety based on the detected country code
            model.supportedCountries.observe(viewLifecycleOwner) { res ->
                when (res.status) {
                    Status.SUCCESS -> {
                        // Only acts when a country is already selected. Codes match
                        // case-insensitively: "de" finds a society with code "DE". The name shown
                        // here is translated into the app language.
                        model.selectedCountry.value?.let {
                            val ns = res.data?.find { society ->
                                society.country.code.run { equals(it, ignoreCase = true) }
                            }
                            noServiceInfo.visibility = if (ns != null) View.GONE else View.VISIBLE
                            countryName.text = getIsoCountryByCode(it)?.getTranslatedCountryToAppLanguage()
                                ?: Localisation.get("LOCATION_SELECTION_LOCATION_NOT_FOUND")
                        }
                    }
                    Status.MAINTENANCE -> {
                        // A new dialog is shown each time a MAINTENANCE result is delivered.
                        val maintenanceDialog = MaintenanceFragment()
                        maintenanceDialog.show(childFragmentManager, MaintenanceFragment::class.java.name)
                    }
                    else -> {
                        // Other statuses only log; the view keeps its current texts.
                        Log.d("TESTING", model.supportedCountries.value.toString())
                    }
                }
            }

            model.selectedCountry.observe(viewLifecycleOwner) {
                // A null selection leaves the previous notices and name untouched; only a real
                // code enables continue.
                it?.let {
                    model.continueButtonEnabled.postValue(true)
                    // Display a notice that we don't have a branch in this country
                    noServiceInfo.visibility =
                        if (model.supportedCountries.value?.data?.find { society ->
                                society.country.code.equals(it, ignoreCase = true)
                            } == null) View.VISIBLE else View.GONE

                    // Display a notice with the app store link if we have one
                    downloadAppInfo.visibility =
                        if (model.findCountryByCode()?.androidStoreLink?.isNotEmpty() == true)
                            View.VISIBLE else View.GONE
                    // Uses the locale's display name, unlike the translated name set in the
                    // SUCCESS branch, so the text depends on which observer ran last.
                    countryName.text = getIsoCountryByCode(it)?.displayCountry
                        ?: Localisation.get("LOCATION_SELECTION_LOCATION_NOT_FOUND")
                }
            }

            // A picker that the system recreated gets its selection handler again.
            (activity?.supportFragmentManager?.findFragmentByTag(TAG) as? SearchLocationFragment)
                ?.onCountrySelected = onCountrySelected

            // Shown in the activity's fragment manager under TAG, which is what lets the lookup
            // above find it again after recreation.
            selectAnotherButton.setOnClickListener {
                activity?.let {
                    SearchLocationFragment.newInstance(onCountrySelected).show(
                        it.supportFragmentManager,
                        TAG
                    )
                }
            }
        }
        sendEvent(AnalyticsScreenName.ONBOARDING_SELECT_LOCATION)
    }

    // Gets the user's current country, and sets it as the selected country
    private fun getCurrentCountry() {
        // A detached fragment has no context, so nothing is done.
        val context = activity ?: return
        if (ActivityCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            // The result arrives asynchronously in locationPermissionRequest, which calls this
            // method again on grant.
            locationPermissionRequest.launch(ACCESS_COARSE_LOCATION)
            return
        }

        // lastLocation yields null when no cached fix exists; then nothing is set and the
        // not-found text remains.
        LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener {
            if (it != null) {
                // Stored before geocoding, so the coordinates are kept even if no country can be
                // resolved.
                model.setDeviceLocation(Location.fromAndroidLocation(it))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 callback overload asking for at most one result; an empty list clears
                    // the selection.
                    Geocoder(context).getFromLocation(it.latitude, it.longitude, 1) { list ->
                        list.firstOrNull()?.let {
                            model.setSelectedCountry(it.countryCode)
                        } ?: model.setSelectedCountry(null)
                    }
                } else {
                    // Below API 33 only the blocking overload exists. Its exceptions are caught so
                    // a geocoder failure clears the selection instead of crashing; it runs on the
                    // IO dispatcher, off the main thread, and the selection is posted.
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            val countryCode = Geocoder(context).getFromLocation(
                                it.latitude,
                                it.longitude,
                                1
                            )?.firstOrNull()?.countryCode
                            model.setSelectedCountry(countryCode)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            model.setSelectedCountry(null)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** Tag of the country picker that this screen opens. */
        private val TAG = SelectLocationFragment::class.java.name
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views can be collected while the fragment instance
        // lives on.
        binding = null
    }
}
