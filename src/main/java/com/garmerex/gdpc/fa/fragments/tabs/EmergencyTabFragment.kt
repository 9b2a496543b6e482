/*
 * Builds the emergency tab: it inflates a view binding, then fills three sections from the
 * injected manifest and from local resources. The emergency contact card shows default contacts,
 * or, when coarse location permission is granted, contacts for the country of the device's current
 * location, which arrive later through an asynchronous callback. The content list opens a bottom
 * sheet for a tapped item. The assessment card loads triage questions from a raw JSON resource and
 * opens a question dialog. All view updates go through the nullable binding, so they do nothing
 * before inflation.
 */
package com.garmerex.gdpc.fa.fragments.tabs

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat

import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentEmergencyTabBinding
import com.garmerex.gdpc.fa.fragments.EmergencyContentBottomSheetDialog
import com.garmerex.gdpc.fa.fragments.QuestionContainerFragment
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.LinkAdapter
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.getCountry
import com.garmerex.gdpc.fa.lib.models.EmergencyQuestion
import com.garmerex.gdpc.fa.lib.models.EmergencyQuestions
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.utils.getEmergencyContacts
import com.garmerex.gdpc.fa.lib.utils.goToDialling
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class EmergencyTabFragment : Hilt_EmergencyTabFragment() {

    /**
     * Injected by Hilt before the view is created; it supplies both the contact lookup data and
     * the content items.
     */
    @Inject
    lateinit var manifest: Manifest

    /**
     * Set in onCreateView; every setter reads it with a safe call, so calls made while it is null
     * change nothing.
     */
    private var binding: FragmentEmergencyTabBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentEmergencyTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Contacts may be filled later than the other sections, because the location path
        // completes asynchronously.
        view.context.also {
            setEmergencyContacts(it)
            setEmergencyContent(manifest.emergencyContentItems)
            setEmergencyCard()
        }
        sendEvent(AnalyticsScreenName.EMERGENCY_TAB)

        ScreenshotAutomationStrategy.onEmergencyScreen()

    }

    private fun setEmergencyContacts(context: Context) {
        // Without location permission the default contacts are shown; otherwise they follow the current country
        if (ActivityCompat.checkSelfPermission(
                context, android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The first value is shown as the number and the second as the subtitle; a null second
            // value gives an empty subtitle.
            val pair = getEmergencyContacts(manifest)
            setEmergencyContactsToView(pair.first.toString(), pair.second ?: "")
        } else {
            // A new token source is created for each request and its token is never cancelled
            // here; the success callback can receive a null location.
            LocationServices.getFusedLocationProviderClient(context).getCurrentLocation(
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
                CancellationTokenSource().token,
            ).addOnSuccessListener { location: Location? ->
                context.getCountry(location) {
                    // A null country result passes a null country code to the lookup.
                    val pair = getEmergencyContacts(manifest, it?.countryCode)
                    setEmergencyContactsToView(pair.first.toString(), pair.second ?: "")
                }
            }
        }
    }

    /**
     * Runs on the UI thread because it can be called from the location callback; if the fragment
     * has no activity, nothing is updated.
     */
    fun setEmergencyContactsToView(emergencyContact: String, emergencyCountry: String) {
        activity?.runOnUiThread {
            binding?.apply {
                // The number goes on its own line under the localised title, so a number of 112
                // gives the title, a newline, then 112.
                val title = Localisation.get("EMERGENCY_CONTACT_TITLE") + "\n$emergencyContact"
                emergencyContactCard.apply {
                    this.title.text = title
                    subtitle.text = emergencyCountry
                    callView.apply {
                        setTitle(Localisation.get("CALL_TITLE"))
                        setOnClickListener {
                            // The analytics event is sent only when goToDialling returns a
                            // non-null result.
                            this@EmergencyTabFragment.goToDialling(emergencyContact)
                                ?.sendAnalyticsEvent(
                                    AnalyticsScreenName.EMERGENCY_TAB,
                                    ""
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the assessment card; each tap re-reads and re-parses the triage JSON before opening
     * the questions dialog.
     */
    private fun setEmergencyCard() {
        binding?.apply {
            emergencySectionTitle.text = Localisation.get("IN_EMERGENCY_TITLE")

            emergencyCard.apply {
                cardIcon.setImageResource(R.drawable.ic_screening)
                title.text = Localisation.get("IN_EMERGENCY_TITLE")
                subtitle.text = Localisation.get("START_ASSESSMENT_SUBTITLE")
                startAssessment.apply {
                    setTitle(Localisation.get("START_ASSESSMENT_CTA_TITLE"))
                    setOnClickListener {
                        sendEvent(AnalyticsEventName.EMERGENCY_ASSESSMENT_STARTED)
                        // Returns early if the fragment is no longer attached to a context.
                        val context = this@EmergencyTabFragment.context ?: return@setOnClickListener
                        val json = context.resources.openRawResource(R.raw.triage_questions)
                            .bufferedReader().use { it.readText() }
                        val gson = Gson()
                        // The TypeToken keeps the generic list type, so Gson builds
                        // EmergencyQuestion objects rather than plain maps.
                        val questions = gson.fromJson<List<EmergencyQuestion>>(
                            json,
                            object : TypeToken<List<EmergencyQuestion>>() {}.type
                        )
                        // Uses the child fragment manager, so the dialog belongs to this fragment.
                        QuestionContainerFragment.getInstance(EmergencyQuestions(questions))
                            .show(childFragmentManager, QuestionContainerFragment.TAG)
                    }
                }
            }
        }
    }

    private fun setEmergencyContent(emergencyContentItems: List<EmergencyContentItem>) {
        binding?.apply {
            // The first lambda maps each item to its displayed text and also sets the section
            // title each time it runs; the second handles taps.
            rvContent.adapter = LinkAdapter(emergencyContentItems,
                {
                    emergencyContentSectionTitle.text =
                        Localisation.get("EMERGENCY_CONTENT_SECTION_TITLE")
                    // The item's title is used as a localisation key, not shown directly.
                    it.title.let { title -> Localisation.get(title) }
                }) { item ->
                activity?.let {
                    // Shown through the activity's fragment manager, tagged with the dialog's
                    // simple class name.
                    EmergencyContentBottomSheetDialog.getInstance(item)
                        .show(
                            it.supportFragmentManager,
                            EmergencyContentBottomSheetDialog::class.java.simpleName
                        )
                }
            }
        }
    }
}
