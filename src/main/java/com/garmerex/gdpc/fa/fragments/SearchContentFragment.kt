/*
 * Shows a searchable bottom sheet over the learning content and emergency items taken from the
 * injected manifest. On view creation it flattens modules, topics, stories and quizzes into
 * learnContent. Each text change restarts a delayed coroutine that filters both sources by search
 * tags and by localised title and description. Matches become GeneralViewModel rows, emergency
 * results first and learning results second, each under its own header, and go to the adapter.
 * Clicking a row opens that item's activity or an emergency bottom sheet, and analytics record the
 * screen and every non-blank search with its outcome.
 */
package com.garmerex.gdpc.fa.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.databinding.FragmentSearchContentBinding
import com.garmerex.gdpc.fa.databinding.HeaderCategoryBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.GeneralViewHolder
import com.garmerex.gdpc.fa.lib.adapters.GeneralViewModel
import com.garmerex.gdpc.fa.lib.adapters.MultiViewHolderRecyclerView
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.views.LinkListItemView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BottomSheetFragment::class)
class SearchContentFragment : Hilt_SearchContentFragment() {
    /**
     * Flattened index of modules, topics, stories and quizzes built by prepareData;
     * searchContentItems only reads it.
     */
    private val learnContent: MutableList<SearchableItem> = mutableListOf()
    /**
     * Assigned in onViewCreated before the text listener is attached, so a search always finds it
     * initialised.
     */
    private lateinit var emergencyContents: List<EmergencyContentItem>
    /**
     * Nullable so onDestroyView can drop it; delayed searches and scroll callbacks reach views
     * only through ?. and do nothing once it is null.
     */
    private var binding: FragmentSearchContentBinding? = null
    /**
     * Holds the pending debounced search so the next keystroke can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Created in onViewCreated; generateUIList depends on that having already run.
     */
    private lateinit var resultsAdapter: MultiViewHolderRecyclerView

    @Inject
    lateinit var manifest: Manifest

    /**
     * Built once per fragment instance and reused in every result list; the localised title is
     * looked up when the fragment is constructed.
     */
    private val learnResultHeader = GeneralViewModel(
        "SEARCH_CONTENT_LEARN_TITLE",
        Localisation.get("SEARCH_CONTENT_LEARN_TITLE"),
        ::populateHeaderCategoryView,
        ::createHeaderCategoryView
    )

    private val emergencyResultHeader = GeneralViewModel(
        "SEARCH_CONTENT_EMERGENCY_TITLE",
        Localisation.get("SEARCH_CONTENT_EMERGENCY_TITLE"),
        ::populateHeaderCategoryView,
        ::createHeaderCategoryView
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentSearchContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emergencyContents = manifest.emergencyContentItems
        // prepareData fills learnContent again from the start on each call to onViewCreated.
        prepareData()

        binding?.run {
            // Qualified with the fragment because inside run, this refers to the binding.
            closeButton.setOnClickListener { this@SearchContentFragment.dismiss() }

            title.text = Localisation["SEARCH_CONTENT_TITLE"]
            subtitle.text = Localisation["SEARCH_CONTENT_SUBTITLE"]
            // The no-results panel starts hidden, and searchContent toggles it from then on.
            errorContainer.isGone = true
            noResultTitle.text = Localisation["SEARCH_NO_RESULTS_TITLE"]
            noResultSubtitle.text = Localisation["SEARCH_NO_RESULTS_SUBTITLE"]

            resultsAdapter = MultiViewHolderRecyclerView()
            searchResult.adapter = resultsAdapter

            searchView.setHint(Localisation["SEARCH_SYMPTOMS_CONDITIONS"])
            searchView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Cancelling the previous job means only the last keystroke within 800 ms
                    // triggers a search: typing "burn" quickly starts and cancels jobs for "b",
                    // "bu" and "bur", and only "burn" is searched.
                    searchJob?.cancel()
                    // Debounce typing before running the search
                    searchJob = lifecycleScope.launch {
                        // The job runs in the fragment's lifecycleScope, so a pending search is
                        // cancelled when the fragment is destroyed.
                        delay(800)
                        // An empty query passes 0 and clears the results.
                        searchContent(s.toString(), s?.length ?: 0)
                    }
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        sendEvent(AnalyticsScreenName.SEARCH_ALL_CONTENT)
    }

    /**
     * Modules are added first, then topics, then each topic's stories and quizzes, and the filters
     * keep this order in the learn section of the results.
     */
    private fun prepareData() {
        learnContent.clear()
        val modules = manifest.modules
        modules.forEach { module ->
            learnContent.add(
                SearchableItem(
                    SearchableItemType.MODULE,
                    module,
                    "module",
                    module.name ?: "",
                    "",
                    module.searchTags.filterNotNull()
                )
            )
        }
        val topics = manifest.allTopics
        // Each topic is attached to the first module, in manifest order, whose id parsed as Int
        // appears in topic.modules; with topic.modules = [3, 7] and modules with ids "7" then "3",
        // the parent is module "7".
        topics.forEach { topic ->
            val parentModule = modules.firstOrNull { module ->
                topic.modules.contains(module.id?.toInt())
            }
            // Topics with no matching module are left out of the search index.
            if (parentModule != null) {
                learnContent.add(
                    SearchableItem(
                        SearchableItemType.TOPIC,
                        topic,
                        parentModule,
                        topic.name,
                        "",
                        topic.searchTags ?: emptyList()
                    )
                )
            }
        }

        val stories = manifest.allStories
        val quizzes = manifest.allQuizzes
        // Stories and quizzes are collected per topic, so one listed in two topics gets two
        // entries with different parents, and one listed in no topic is never searchable.
        topics.forEach { topic ->
            stories.filter { topic.stories.contains(it.uuid) }.forEach { story ->
                learnContent.add(
                    SearchableItem(
                        SearchableItemType.STORY,
                        story,
                        topic,
                        story.title ?: "",
                        story.description,
                        story.searchTags
                    )
                )
            }
            quizzes.filter { topic.quizzes.contains(it.uuid) }.forEach { quiz ->
                learnContent.add(
                    SearchableItem(
                        SearchableItemType.QUIZ,
                        quiz,
                        topic,
                        quiz.title ?: "",
                        quiz.description,
                        quiz.searchTags
                    )
                )
            }
        }
    }

    /**
     * count gates the search on the untrimmed length, while filtering and analytics use the
     * trimmed term.
     */
    private fun searchContent(s: String, count: Int) {
        binding?.run {
            val searchTerm = s.trim()
            val emergencyItems = if (count > 0) searchEmergencyContentItems(searchTerm) else listOf()
            val searchItems = if (count > 0) searchContentItems(searchTerm) else listOf()
            // No-result is only reported when something was typed and neither source matched.
            val noResult = count > 0 && emergencyItems.isEmpty() && searchItems.isEmpty()

            errorContainer.isVisible = noResult
            // Analytics fire only for a non-blank term, reporting SEARCH_NO_RESULTS or
            // SEARCH_SUCCESSFUL along with the keyword.
            if (searchTerm.isNotEmpty()) {
                sendEvent(
                    eventName = if (noResult) {
                        AnalyticsEventName.SEARCH_NO_RESULTS
                    } else {
                        AnalyticsEventName.SEARCH_SUCCESSFUL
                    },
                    AnalyticsParamName.KEYWORD to searchTerm
                )
            }

            generateUIList(searchItems, emergencyItems)
        }
    }

    /**
     * Case-insensitive substring match against any tag, then against the localised title and
     * description; title and description are passed to Localisation as keys.
     */
    private fun searchContentItems(input: String): List<SearchableItem> {
        return learnContent.filter { item ->
            item.searchTags.any { it.contains(input, ignoreCase = true) }
                || Localisation[item.title].contains(input, ignoreCase = true)
                || Localisation[item.description].contains(input, ignoreCase = true)
        }
    }

    /**
     * Same matching rules as searchContentItems, applied to the emergency items loaded in
     * onViewCreated.
     */
    private fun searchEmergencyContentItems(input: String): List<EmergencyContentItem> {
        return emergencyContents.filter { item ->
            item.searchTags.any { it.contains(input, ignoreCase = true) }
                || Localisation[item.title].contains(input, ignoreCase = true)
                || Localisation[item.description].contains(input, ignoreCase = true)
        }
    }

    /**
     * A section and its header are left out when its list is empty, so two emergency matches and
     * three learn matches give 1 + 2 + 1 + 3 = 7 rows.
     */
    private fun generateUIList(
        learnList: List<SearchableItem>,
        emergencyList: List<EmergencyContentItem>
    ) {
        val listItems: MutableList<GeneralViewModel> = mutableListOf()

        if (emergencyList.isNotEmpty()) {
            listItems.add(emergencyResultHeader)
            listItems.addAll(emergencyList.map {
                // Each row carries the item itself as data, plus the bind and create functions the
                // adapter uses for it.
                GeneralViewModel(
                    it.title + it.type,
                    it,
                    ::populateEmergencyResultListItem,
                    ::createLinkListItemView
                )
            })
        }
        if (learnList.isNotEmpty()) {
            listItems.add(learnResultHeader)
            listItems.addAll(learnList.map {
                GeneralViewModel(
                    it.title + it.description,
                    it,
                    ::populateLearnResultListItem,
                    ::createLinkListItemView
                )
            })
        }

        // The callback scrolls back to the top when the adapter runs it, so a new result set isn't
        // shown mid-scroll; it goes through binding?. because the view may be gone by then.
        resultsAdapter.submitList(listItems) { binding?.searchResult?.scrollToPosition(0) }
    }

    private fun createHeaderCategoryView(parent: ViewGroup): TextView {
        val itemBinding = HeaderCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The inflated layout params are replaced so the header spans the list width and wraps its
        // height.
        itemBinding.root.layoutParams =
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        return itemBinding.root
    }

    private fun populateHeaderCategoryView(holder: GeneralViewHolder, data: Any) {
        // Returns quietly if the holder's view isn't a TextView; the data is then cast to String
        // without a check.
        val view = holder.itemView as? TextView ?: return
        view.text = data as String
    }

    private fun createLinkListItemView(parent: ViewGroup): LinkListItemView {
        // Built in code rather than inflated, with the same full-width params as the headers.
        val view = LinkListItemView(parent.context, null)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    private fun populateLearnResultListItem(holder: GeneralViewHolder, data: Any) {
        // Both casts return early on a mismatched row instead of throwing.
        val content = data as? SearchableItem ?: return
        val itemView = holder.itemView as? LinkListItemView ?: return

        itemView.setTitle(Localisation[content.title])
        // The subtitle is the localised result of getParentName, based on the parent module or
        // topic set in prepareData.
        itemView.subtitle = Localisation[content.getParentName()]
        itemView.setOnClickListener {
            // activity is null once the fragment is detached, and then the click does nothing.
            activity?.let {
                startActivity(content.getIntent(it))
            }
        }
    }

    private fun populateEmergencyResultListItem(holder: GeneralViewHolder, data: Any) {
        val content = data as? EmergencyContentItem ?: return
        val itemView = holder.itemView as? LinkListItemView ?: return

        itemView.setTitle(Localisation[content.title])
        itemView.setOnClickListener {
            // Shown on childFragmentManager with the class name as its tag, so the dialog is
            // nested inside this sheet.
            EmergencyContentBottomSheetDialog
                .getInstance(content)
                .show(
                    childFragmentManager,
                    EmergencyContentBottomSheetDialog::class.simpleName
                )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // may live on.
        binding = null
    }
}
