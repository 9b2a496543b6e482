/*
 * Renders the learn tab: a banner driven by the backend, a featured quiz or story card, the user's
 * plan progress or a get-started card, and a list of module progresses. When the view is created,
 * it fetches banner info in a coroutine and draws whatever the activity-scoped view model already
 * holds. Observers registered at attach redraw the screen whenever the model's LiveData changes.
 * Each resume asks the model to reload module progress, plan progress and the featured item, and
 * the observers then carry those results to the views. Every view write is guarded by a nullable
 * binding that is cleared when the view is destroyed.
 */
package com.garmerex.gdpc.fa.fragments.tabs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.PlanActivity
import com.garmerex.gdpc.fa.activities.UpdatePersonalisationActivity
import com.garmerex.gdpc.fa.databinding.FragmentLearnTabBinding
import com.garmerex.gdpc.fa.fragments.guidedtour.GuideTooltipDialog
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.ModuleAdapter
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.models.bundle.ContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.getUUID
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.viewHolders.QuizCardViewHolder
import com.garmerex.gdpc.fa.lib.viewHolders.StoryCardViewHolder
import com.garmerex.gdpc.fa.lib.views.LinkListItemView
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy
import com.garmerex.gdpc.fa.viewmodels.LearnTabViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LearnTabFragment : Hilt_LearnTabFragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView, so every access goes through a
     * safe call.
     */
    private var binding: FragmentLearnTabBinding? = null
    /**
     * Scoped to the host activity, so progress and featured values can already be loaded when a
     * new view for this fragment is created.
     */
    private val model: LearnTabViewModel by activityViewModels()
    /**
     * Created once per fragment instance and outlives its views, so onViewCreated attaches it to
     * each new recycler view.
     */
    private val moduleAdapter = ModuleAdapter()

    @Inject lateinit var manifest: Manifest
    @Inject lateinit var repository: Repository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLearnTabBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            lifecycleScope.launch {
                // With no context both ids become empty strings, and they are passed to the
                // repository unchanged.
                val nationalSocietyId = context?.let { Extensions.getNationalSocietyId(it) }.orEmpty()
                val languageId = context?.let { Extensions.getLanguageID(it) }.orEmpty()
                // If the response has no data, the null check below hides the banner.
                val response = repository.getBannerInfo(nationalSocietyId, languageId).data
                // The banner is only shown when the backend flags it for display
                if (response != null && response.display == 1) {
                    it.banner.populate(response, ::moveToTab)
                    it.banner.visibility = View.VISIBLE
                } else {
                    it.banner.visibility = View.GONE
                }
            }
            // The spinner shows only while no progress list has been loaded; the moduleProgresses
            // observer hides it on its first emission.
            it.loading.visibility =
                if (model.moduleProgresses.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Cached values are drawn here because observers that have already delivered a value
            // do not deliver it again to a recreated view.
            if (model.featuredContentItem.value != null) {
                addFeaturedItem(model.featuredContentItem.value, viewLifecycleOwner)
            }
            if (model.planProgress.value != null) {
                populatePlanProgress(model.planProgress.value)
            }
            it.recyclerview.adapter = moduleAdapter
            binding?.modulesTitle?.text = Localisation.get("LEARN_TAB_MODULES_TITLE")
        }

        sendEvent(AnalyticsScreenName.LEARN_TAB)
        ScreenshotAutomationStrategy.onLearnScreen(activity as MainActivity, lifecycleScope, manifest)
    }

    /**
     * Passed to the banner as its callback, and does nothing if the host is not a MainActivity.
     */
    private fun moveToTab(tab: GuideTooltipDialog.Config) {
        (activity as? MainActivity)?.moveToTab(tab)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The observers use the host activity as lifecycle owner, so they fire while the activity
        // is active even when this fragment has no view; the binding checks skip the view writes
        // in that case.
        setUpObservers(context as LifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // The three loads run in order inside one coroutine tied to the fragment's lifecycle.
        lifecycleScope.launch {
            model.getAllModulesProgress()
            model.getPlanProgress()
            model.updateFeaturedContentItem()
        }
    }

    private fun setUpObservers(lifecycleOwner: LifecycleOwner) {
        model.planProgress.observe(lifecycleOwner) {
            populatePlanProgress(it)
        }
        model.moduleProgresses.observe(lifecycleOwner) {
            // Any emission, including an empty list, hides the spinner.
            binding?.loading?.visibility = View.GONE
            moduleAdapter.submitList(it)
        }
        model.featuredContentItem.observe(lifecycleOwner) {
            addFeaturedItem(it, lifecycleOwner)
        }
    }

    /**
     * The first value of the pair is the progress and the second is its maximum; for example, (3,
     * 10) draws three of ten.
     */
    private fun populatePlanProgress(progress: Pair<Int, Int>?) {
        binding?.let {
            // A null value hides the progress view and shows a get-started card that opens the
            // personalisation screen with the flag set to true.
            if (progress == null) {
                it.planProgressView.visibility = View.GONE

                it.planTitle.text = Localisation.get("LEARN_TAB_FIRST_AID_PLAN_TITLE")
                it.getStartedCard.title.text = Localisation.get("GET_STARTED_TITLE_CARD")
                it.getStartedCard.description.text = Localisation.get("GET_STARTED_DESCRIPTION_CARD")
                it.getStartedCard.getStartedButton.text = Localisation.get("GET_STARTED_BUTTON_TITLE_CARD")
                it.getStartedContainer.setOnClickListener { _ ->
                    startActivity(
                        UpdatePersonalisationActivity.getIntent(
                            it.getStartedContainer.context,
                            true,
                        ),
                    )
                }
                it.getStartedContainer.visibility = View.VISIBLE
            } else {
                it.getStartedContainer.visibility = View.GONE
                it.planProgressView.progress = progress.first
                it.planProgressView.progressMax = progress.second
                it.planProgressView.title = Localisation.get("YOUR_FIRST_AID_PLAN_TITLE")

                // The plan row is looked up inside the progress view, and the safe calls skip it
                // if it is absent.
                val view = it.planProgressView.findViewById<LinkListItemView>(R.id.view_plan)
                view?.setTitle(Localisation.get("PROFILE_VIEW_YOUR_PLAN"))
                view?.setOnClickListener {
                    // The plan screen starts only while the fragment is attached to an activity.
                    activity?.let {
                        startActivity(Intent(activity, PlanActivity::class.java))
                    }
                }
                it.planProgressView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null item hides the whole featured container and returns before any topic lookup.
     */
    private fun addFeaturedItem(
        contentItem: ContentItem?,
        lifecycleOwner: LifecycleOwner,
    ) {
        binding?.let {
            if (contentItem == null) {
                it.featureContainer.visibility = View.GONE
                return
            }

            // Picks the first topic whose content items contain this item's UUID, or null if none
            // does; either result is passed on to the card.
            val topic = manifest.allTopics.firstOrNull { topic -> topic.contentItems.contains(
                contentItem.getUUID())}
            it.featureContainer.visibility = View.VISIBLE
            it.featureTitle.text = Localisation.get("LEARN_TAB_FEATURE_TITLE")
            // Only quiz and story items have a card; any other type leaves the container visible
            // with neither card shown. The other kind's card is hidden.
            if (contentItem is QuizContentItem) {
                it.featuredStory.root.visibility = View.GONE
                it.featuredQuiz.root.visibility = View.VISIBLE
                QuizCardViewHolder(it.featuredQuiz).populate(contentItem, topic, emptyList(), true)
            } else if (contentItem is StoryContentItem) {
                it.featuredQuiz.root.visibility = View.GONE
                it.featuredStory.root.visibility = View.VISIBLE
                StoryCardViewHolder(it.featuredStory).populate(contentItem, topic, lifecycleOwner, emptyList(), true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes any later observer or coroutine callback skip its view
        // updates.
        binding = null
    }
}
