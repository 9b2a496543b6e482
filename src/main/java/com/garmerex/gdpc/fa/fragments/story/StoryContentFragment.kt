/*
 * Shows a story's cards as a horizontal pager of fragments that reads the story from the
 * activity-scoped StoryViewModel. onViewCreated builds the pager with the card list, a transformer
 * that shifts and shrinks neighbouring pages, and a margin decoration, then links the indicator
 * tabs and wires the close button. A guide overlay appears only on a first visit. It then logs a
 * lesson-started event and passes the pager to screenshot automation. All view access goes through
 * the nullable binding, which exists only between onCreateView and onDestroyView.
 */
package com.garmerex.gdpc.fa.fragments.story

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.FragmentStoryContentBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.models.bundle.StorySnippet
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy
import com.garmerex.gdpc.fa.viewmodels.StoryViewModel
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.abs

class StoryContentFragment : Fragment() {
    // region private fields
    private val model: StoryViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so listeners that run after the view is
     * gone find null instead of stale views.
     */
    private var binding: FragmentStoryContentBinding? = null
    // endregion

    // region Lifecycle Functions
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoryContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.also { binding ->
            binding.apply {

                snippetPager.apply {
                    adapter = StoryCardStateAdapter(this@StoryContentFragment, model.story.cards)
                    // Keeping one page built on each side lets the neighbouring cards be drawn and
                    // transformed while they peek in beside the current one.
                    offscreenPageLimit = 1

                    // The combined spacing, in pixels as a float, is how far a page one position
                    // away is pulled toward the centre.
                    val dimen = resources.getDimension(R.dimen.spacing_300) +
                        resources.getDimension(R.dimen.spacing_500)

                    // Position is 0 for the centred page and ±1 for its neighbours. At position 1
                    // the page moves left by dimen and its height scales to 1 − 0.2853261 ≈ 0.715.
                    // At 0 it is unchanged.
                    setPageTransformer { page, position ->
                        page.translationX = -dimen * position
                        page.scaleY = 1 - (abs(position) * NEXT_PAGE_SCALE_REDUCTION)
                    }

                    // Adds the same margin on the left and right of every page, so the gap the
                    // transformer closes is spread evenly.
                    addItemDecoration(HorizontalMarginItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_500)))
                }

                // Attaching gives the indicator one tab per adapter item; the callback leaves each
                // tab as created.
                TabLayoutMediator(snippetIndicator, snippetPager) { _, _ ->

                }.attach()

                closeButton.setOnClickListener {
                    activity?.finish()
                }

                // Only the guide's own buttons hide the overlay; dismissing it does not touch the
                // pager.
                if (model.isFirstTime(activity)) {
                    guide.apply {
                        root.visibility = View.VISIBLE

                        coachTitle.text = Localisation.get("STORY_GUIDE_TITLE")

                        buttonOkay.apply {
                            setTitle(Localisation.get("CONTINUE_BUTTON"))
                            setOnClickListener {
                                root.visibility = View.GONE
                            }
                        }

                        closeButton.setOnClickListener {
                            root.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Null story or topic ids are sent as empty strings. This runs on every view creation,
        // including after the view is recreated.
        sendEvent(
            AnalyticsEventName.LEARN_LESSON_STARTED,
            AnalyticsParamName.LESSON_NAME to (model.story.id ?: ""),
            AnalyticsParamName.TOPIC_NAME to (model.topic.id ?: ""),

        )

        // Runs after the pager has its adapter, so automation can page through real cards. Its
        // callback finishes the hosting activity.
        binding?.snippetPager?.let { pager ->
            ScreenshotAutomationStrategy.onOpenStoryPage(
                requireActivity(),
                pager,
                lifecycleScope
            ) { requireActivity().finish() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
    // endregion

    // region Private Inner Classes
    private inner class StoryCardStateAdapter(fragment: Fragment, val stories: List<StorySnippet>) :
        FragmentStateAdapter(fragment) {
        /**
         * An empty card list gives a pager with no pages.
         */
        override fun getItemCount(): Int {
            return stories.size
        }

        /**
         * Only the final card is flagged as last. With 3 cards, position 2 gets true and positions
         * 0 and 1 get false.
         */
        override fun createFragment(position: Int): Fragment {

            return StoryCardFragment.getInstance(stories[position], position == stories.size - 1)
        }
    }

    /**
     * Declared as a nested class rather than inner, so it keeps no reference to the fragment.
     */
    class HorizontalMarginItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.right = margin
            outRect.left = margin
        }
    }
    // endregion

    companion object {
        // region Companion
        private const val NEXT_PAGE_SCALE_REDUCTION = 0.2853261f
        // endregion
    }
}
