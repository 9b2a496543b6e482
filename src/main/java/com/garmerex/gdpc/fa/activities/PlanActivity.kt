/*
 * Shows the user's first-aid plan screen, with a featured up-next item, an in-progress topic list,
 * an all-topics list and a completion progress bar. onCreate inflates the layout, sets the
 * localised titles, logs a screen event, and then wires the adapters and LiveData observers once
 * in updateUI. Each onResume calls model.getPlanTopics(), and the observers redraw each section
 * from whatever PlanViewModel emits. Taps on list rows or on the featured view open TopicActivity
 * with model.nextInList.
 */
package com.garmerex.gdpc.fa.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.garmerex.gdpc.fa.databinding.ActivityPlanBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.CategoryRecyclerViewAdapter
import com.garmerex.gdpc.fa.lib.adapters.CategoryViewModel
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.models.bundle.getFeaturedView
import com.garmerex.gdpc.fa.lib.models.bundle.getUUID
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.garmerex.gdpc.fa.viewmodels.PlanViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(MeasuredActivity::class)
class PlanActivity : Hilt_PlanActivity() {

    lateinit var binding: ActivityPlanBinding

    @Inject
    lateinit var manifest: Manifest

    /**
     * The model is scoped to this activity, so it outlives configuration changes while the
     * observers are attached again in each onCreate.
     */
    private val model by viewModels<PlanViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.setScrollView(binding.scrollView)
        binding.root.setOnBackButton { finish() }
        binding.root.setTitle(Localisation.get("YOUR_FIRST_AID_PLAN_TITLE"))
        binding.titleView.title = Localisation.get("YOUR_FIRST_AID_PLAN_TITLE")
        binding.featureTitle.text = Localisation.get("YOUR_PLAN_UP_NEXT")
        binding.inProgressTitle.text = Localisation.get("YOUR_PLAN_IN_PROGRESS")
        binding.allTopicsTitle.text = Localisation.get("YOUR_PLAN_ALL_TOPICS")

        sendEvent(AnalyticsScreenName.PERSONALISED_AID_PLAN)

        updateUI()
        with(EdgeToEdgeUtils) { enableEdgeToEdgeWhiteIcons() }
        EdgeToEdgeUtils.addBothPaddings(findViewById(android.R.id.content)!!)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so coming back from TopicActivity requests the
        // plan data again.
        model.getPlanTopics()
    }

    private fun updateUI() {
        // Both adapters must be attached before the observers below, because those observers cast
        // the adapter back to CategoryRecyclerViewAdapter to submit their lists.
        binding.recyclerviewTopics.adapter = CategoryRecyclerViewAdapter { item ->
            val topic = item.topic
            // Rows whose item has no topic ignore taps.
            if (topic != null) {
                startActivity(TopicActivity.getIntent(this, topic, model.nextInList))
            }
        }
        binding.recyclerviewInProgress.adapter = CategoryRecyclerViewAdapter { item ->
            val topic = item.topic
            if (topic != null) {
                startActivity(TopicActivity.getIntent(this, topic, model.nextInList))
            }
        }

        model.upNextContent.observe(this) { item ->
            binding.contentView.removeAllViews()
            if (item != null) {
                // Topic that holds the featured content item
                val topic = manifest.allTopics.firstOrNull { it.contentItems.contains(item.getUUID()) }
                // topic is null when no manifest topic lists the item's UUID, and it is passed on
                // as null.
                binding.contentView.addView(item.getFeaturedView(layoutInflater, topic, this, model.nextInList))
                binding.featureContainer.visibility = View.VISIBLE
            } else binding.featureContainer.visibility = View.GONE
        }

        model.topics.observe(this) { list ->
            if (list.isEmpty()) {
                // An empty topic list also hides the in-progress section, whatever
                // inProgressTopics last showed, so the outcome depends on which LiveData emits
                // last.
                binding.topicsContainer.visibility = View.GONE
                binding.inProgressContainer.visibility = View.GONE
            } else {
                binding.topicsContainer.visibility = View.VISIBLE
                (binding.recyclerviewTopics.adapter as CategoryRecyclerViewAdapter).submitList(list.map { CategoryViewModel(1, null, it.first, it.second) })
            }
        }

        model.inProgressTopics.observe(this) { list ->
            if (list.isNotEmpty()) {
                binding.inProgressContainer.visibility = View.VISIBLE
                (binding.recyclerviewInProgress.adapter as CategoryRecyclerViewAdapter).submitList(list.map { CategoryViewModel(1, null, it.first, it.second) })
            } else {
                binding.inProgressContainer.visibility = View.GONE
            }
        }

        // first becomes the progress value and second its maximum; for example, (3, 8) fills three
        // eighths of the title bar.
        model.completedTopics.observe(this) { pair ->
            binding.titleView.progress = pair.first
            binding.titleView.progressMax = pair.second
        }
    }
}
