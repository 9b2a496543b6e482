/*
 * Shows one learning module as a list of its topics grouped under category headers, with a
 * completion count per topic and a progress bar and badge for the whole module. onCreate reads the
 * module from the extras that getIntent writes, sets up the header and adapter, then observes
 * every content item record. Each emission calls createList, which rebuilds `data` from the
 * manifest's topics and categories, updates the title view and submits the rows. Tapping a topic
 * opens TopicActivity with the ids of topics not yet fully completed, taken from the latest
 * `data`.
 */
package com.garmerex.gdpc.fa.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.databinding.ActivityModuleBinding
import com.garmerex.gdpc.fa.lib.Extensions.getParcelable
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.CategoryRecyclerViewAdapter
import com.garmerex.gdpc.fa.lib.adapters.CategoryViewModel
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.models.bundle.Module
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class ModuleActivity : Hilt_ModuleActivity() {

    /**
     * Set only once the intent's extras are present; the early returns in onCreate leave it unset
     * and skip setupObservers, so the list is never built.
     */
    private lateinit var module: Module
    /**
     * Replaced with a new list on each rebuild; the click handler reads it when a tap happens, so
     * it sees the most recent rows.
     */
    private var data = mutableListOf<CategoryViewModel>()
    private lateinit var adapter: CategoryRecyclerViewAdapter
    private lateinit var binding: ActivityModuleBinding

    // Injections
    @Inject lateinit var databaseDao: ContentItemDBDao
    @Inject lateinit var manifest: Manifest

    /**
     * Called when the activity is first created. This is where you should do all of your normal static set up: create
     * views, bind data to lists, and so on. This method is passed a Bundle object containing the activity's previous
     * state, if that state was captured. Always followed by onStart.
     *
     * @param savedInstanceState The saved activity state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModuleBinding.inflate(layoutInflater)

        setContentView(binding.root)

        with(EdgeToEdgeUtils) { enableEdgeToEdgeWhiteIcons() }
        EdgeToEdgeUtils.addBothPaddings(findViewById<View>(android.R.id.content)!!)

        // Attempt to get module info from intent
        val extras = this.intent.extras ?: return
        module = getParcelable(extras, "module") ?: return
        // The id comes from its own string extra and overwrites the parcelled value; without it
        // the screen returns before the list is set up.
        module.id = this.intent.getStringExtra("module_id") ?: return

        binding.root.setScrollView(binding.scrollView)
        binding.root.setTitle(Localisation.get(module.name ?: ""))

        binding.root.setOnBackButton { finish() }
        binding.titleView.title = Localisation.get(module.name ?: "")
        module.image?.let { binding.titleView.setImage(it) }

        sendEvent(AnalyticsScreenName.LEARN_MODULE, module.id)

        // Create recyclerview with data
        adapter = CategoryRecyclerViewAdapter { item ->
            item.topic?.let { topic ->
                startActivity(
                    TopicActivity.getIntent(
                        this,
                        topic,
                        data
                            .filter {
                                // Header rows have no topic and stop here before `progress!!`;
                                // topic rows always carry a progress. A topic with 4 items and
                                // progress 2 is kept, one with progress 4 is dropped.
                                it.topic != null &&
                                    it.progress!! < it.topic!!.contentItems.size
                            }
                            .map { it.topic?.id!! },
                        true
                    )
                )
            }
        }
        binding.recyclerview.adapter = adapter

        setupObservers()
    }

    private fun setupObservers() {
        // Bound to this activity's lifecycle, so the list is rebuilt whenever the records change
        // while the screen is active.
        databaseDao.getAllLiveData().observe(this) { records ->
            createList(records)
        }
    }

    private fun createList(records: List<ContentItemRecord>) {
        // The spinner shows only before the first list arrives, so later refreshes keep the old
        // rows visible.
        if (adapter.currentList.isEmpty())
            binding.loading.visibility = View.VISIBLE

        lifecycleScope.launch(Dispatchers.Main) {
            // toInt throws NumberFormatException if the module id is not numeric.
            val topics = manifest.getTopics(module.id!!.toInt())
            val categories = manifest.categories

            // Keys are category names; a topic whose category id matches no category goes under
            // the localised fallback label.
            val groupedCategories = topics.groupBy { topic ->
                val category = categories.find {
                    it.id == topic.category.toString()
                }
                category?.name ?: Localisation.get("OTHER_CATEGORY")
            }

            // One entry per topic, sorted by order with null orders first, then toSet keeps first
            // occurrences in that order. Categories A (order 2), B (order 1), A give B, A.
            val sortedCategories = topics.map { topic ->
                categories.find {
                    it.id == topic.category.toString()
                }
            }.sortedBy { category -> category?.order }.toSet()

            var completedCount = 0
            data = mutableListOf()
            sortedCategories.forEach { category ->
                val categoryName = category?.name ?: Localisation.get("OTHER_CATEGORY")

                // View type 0: category header
                data.add(
                    CategoryViewModel(
                        0,
                        categoryName,
                        null
                    )
                )
                groupedCategories[categoryName]?.forEach { topic ->
                    val filtered = records.filter { record ->
                        topic.contentItems.contains(record.id) &&
                            record.completed
                    }
                    // A topic counts as complete only when its number of completed records equals
                    // its number of items; a topic with no items never counts. Three items with
                    // three completed records count.
                    if (filtered.isNotEmpty() && filtered.size == topic.contentItems.size) {
                        completedCount++
                    }
                    // View type 1: topic row
                    data.add(
                        CategoryViewModel(
                            1,
                            null,
                            topic,
                            filtered.size
                        )
                    )
                }
            }

            withContext(Dispatchers.Main) {
                binding.titleView.apply {
                    progressMax = topics.size
                    progress = completedCount
                    (if (progress == progressMax) module.completeBadge else module.incompleteBadge)?.let {
                        setIcon(it)
                    }
                }
                binding.loading.visibility = View.GONE

                // A new list instance is submitted each time, so the adapter compares it against
                // the previous one.
                adapter.submitList(data)
            }
        }
    }

    companion object {
        /**
         * Get the intent for the module activity
         *
         * @param context The context of the app
         * @param module The module to display in this activity
         *
         * @return The intent for this activity
         */
        fun getIntent(context: Context, module: Module): Intent {
            return Intent(context, ModuleActivity::class.java).apply {
                // onCreate needs both this extra and module_id, or it shows no list.
                putExtra("module", module)
                putExtra("module_id", module.id)
            }
        }
    }
}
