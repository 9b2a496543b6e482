/*
 * Shows one card of a story from a StorySnippet passed in the fragment's arguments. getInstance
 * packs the snippet and a last-card flag into the arguments, and onCreate reads them back before
 * any view exists. onViewCreated picks one of three layout sections by the snippet's type string.
 * Each populate method shows its own section and hides the other two. The done button is visible
 * only on the last card and opens StoryCompleteFragment through the activity's fragment manager.
 */
package com.garmerex.gdpc.fa.fragments.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.garmerex.gdpc.fa.databinding.FragmentStoryCardBinding
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.adapters.BulletPointModel
import com.garmerex.gdpc.fa.lib.adapters.BulletPointsRecyclerViewAdapter
import com.garmerex.gdpc.fa.lib.models.bundle.StorySnippet

/**
 * Shared by getInstance, which writes these keys, and onCreate, which reads them.
 */
private const val STORY_KEY = "story"
private const val IS_LAST = "is_last"

class StoryCardFragment: Fragment() {

    /**
     * Null when the arguments or the stored snippet are missing; then no section is populated.
     */
    private var story: StorySnippet? = null
    private var isLast: Boolean = false

    private var binding: FragmentStoryCardBinding? = null

    companion object {
        /**
         * Going through arguments rather than constructor fields lets the values be restored when
         * the system recreates the fragment.
         */
        fun getInstance(story: StorySnippet?, isLast: Boolean): StoryCardFragment {
            return StoryCardFragment().apply {
                // onCreate reads these keys back.
                arguments = bundleOf(STORY_KEY to story, IS_LAST to isLast)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        story = arguments?.let {
            Extensions.getParcelable<StorySnippet>(it, STORY_KEY)
        }
        // Defaults to false when there are no arguments, so the done button stays hidden.
        isLast = arguments?.getBoolean(IS_LAST, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoryCardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The type is matched exactly; any other string runs no populate method and leaves the
            // sections as the layout inflated them.
            story?.let {story ->
                when (story.type) {
                    "StoryCard" -> populateNormal(story)
                    "BulletPointCard" -> populateBullet(story)
                    "IntroCard" -> populateIntro(story)
                }
            }
            doneButton.setTitle(Localisation.get("DONE_BUTTON"))
            // isVisible = false makes the button GONE, so it takes no space on cards other than
            // the last.
            doneButton.isVisible = isLast
            doneButton.setOnClickListener {
                // activity is null once the fragment is detached, and the tap then does nothing;
                // the dialog is shown with an empty tag.
                this@StoryCardFragment.activity?.let { activity ->
                    StoryCompleteFragment().show(activity.supportFragmentManager, "")
                }
            }
        }
    }

    private fun populateIntro(story: StorySnippet) {
        binding?.apply {
            story.image?.let {
                MediaContent.resolveImage(root.context, it, storyIntro.snippetImage)
            }
            // Hiding the image view when there is no image keeps an empty frame from taking space.
            storyIntro.snippetImage.isVisible = story.image != null
            // Every populate method sets all three sections, so exactly one is visible whichever
            // ran.
            storyNormal.root.visibility = View.GONE
            storyBullets.root.visibility = View.GONE
            storyIntro.root.visibility = View.VISIBLE
            storyIntro.title.text = Localisation.get(story.title)
            // The body is optional; a null body is passed to Localisation as an empty string
            // instead of null.
            storyIntro.body.text = Localisation.get(story.body ?: "")
        }
    }

    private fun populateNormal(story: StorySnippet) {
        binding?.apply {
            story.image?.let {
                MediaContent.resolveImage(root.context, it, storyNormal.snippetImage)
            }
            storyNormal.snippetImage.isVisible = story.image != null
            storyNormal.root.visibility = View.VISIBLE
            storyIntro.root.visibility = View.GONE
            storyBullets.root.visibility = View.GONE
            storyNormal.title.text = Localisation.get(story.title)
            storyNormal.body.text = Localisation.get(story.body ?: "")
        }
    }

    private fun populateBullet(story: StorySnippet) {
        binding?.apply {
            story.image?.let {
                MediaContent.resolveImage(root.context, it, storyBullets.snippetImage)
            }
            storyBullets.snippetImage.isVisible = story.image != null
            storyIntro.root.visibility = View.GONE
            storyBullets.root.visibility = View.VISIBLE
            storyNormal.root.visibility = View.GONE
            storyBullets.title.text = Localisation.get(story.title)
            // Null lists and null entries are dropped, so points ["a", null, "b"] become two
            // BulletPointModels; bullet cards set no body text.
            storyBullets.points.adapter = BulletPointsRecyclerViewAdapter(story.points?.filterNotNull()?.map { BulletPointModel(it) } ?: emptyList(), story.numberedList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view tree alive.
        binding = null
    }
}
