/*
 * Shows a story's title screen: image, badge, title, description, and get-started and back
 * buttons. It reads the story and topic from the activity-scoped StoryViewModel. Navigation goes
 * through a safe cast to StoryActivity, so with any other host the buttons do nothing. Each resume
 * sends a screen event and installs a layout listener that keeps the content area tall enough;
 * onPause removes it. The binding lives from onCreateView to onDestroyView.
 */
package com.garmerex.gdpc.fa.fragments.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.StoryActivity
import com.garmerex.gdpc.fa.databinding.FragmentStoryTitleBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy
import com.garmerex.gdpc.fa.viewmodels.StoryViewModel

class StoryTitleFragment : Fragment() {

    private val model: StoryViewModel by activityViewModels()
    /** The layout listener that onResume adds and onPause removes. */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Public and nullable: it is non-null only while the view exists, so callers outside the
     * fragment must check it.
     */
    var binding: FragmentStoryTitleBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoryTitleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val story = model.story

        binding?.apply {

            (story.image ?: story.image_preview)?.let {
                // The full image is preferred and the preview is the fallback. If both are null,
                // no image is loaded and the view keeps whatever the layout gives it.
                MediaContent.resolveImage(
                    view.context,
                    it,
                    image,
                    ContextCompat.getDrawable(root.context, R.drawable.placeholder)
                )
            }

            // The badge is loaded only when the topic has an incomplete badge, with the badge-off
            // drawable as placeholder.
            model.topic.incompleteBadge?.let {
                MediaContent.resolveImage(
                    view.context,
                    it,
                    badgeId,
                    ContextCompat.getDrawable(root.context, R.drawable.ic_badge_off)
                )
            }


            storyTitle.text = Localisation.get(story.title)

            // A null description sets the text to null, leaving the view empty instead of showing
            // a key.
            storyDescription.text = story.description?.let { Localisation.get(it) }
        }

        binding?.apply {
            typeName.text = Localisation.get("STORY")

            getStartedButton.apply {
                setTitle(Localisation.get("STORY_GET_STARTED_BUTTON"))
                // Both this button and the screenshot automation callback use the same goToCards
                // path.
                setOnClickListener { (activity as? StoryActivity)?.goToCards() }
            }

            toolbarBack.setOnClickListener {
                (activity as? StoryActivity)?.goBack()
            }
        }

        // Automation may move on to the cards by itself, using the same activity call as the
        // button.
        ScreenshotAutomationStrategy.onStoryTitleScreenOpened(lifecycleScope) {
            (activity as? StoryActivity)?.goToCards()
        }
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so coming back to this screen logs the screen again.
        sendEvent(AnalyticsScreenName.LEARN_LESSON, Localisation.get(model.story.title))

        binding?.apply {
            // Each resume creates a new listener. Storing it in layoutListener lets onPause remove
            // that exact instance; otherwise listeners would pile up on every resume.
            root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                // This listener runs on every layout pass while the fragment is resumed; onPause
                // removes it. The content area is held to at least half of the height left
                // above the bottom container. For example, a 2000px root with a 400px bottom gives
                // 800. Setting the minimum height asks for another layout, so it is set only when
                // it changes.
                val minimumHeight = (((root.height - bottomContainer.height) * 0.5).toInt())
                if (contentContainer.minimumHeight != minimumHeight) contentContainer.minimumHeight = minimumHeight
            }.also { layoutListener = it })
        }
    }

    override fun onPause() {
        super.onPause()
        // Passes the stored instance so the listener added in the latest onResume stops running
        // while the fragment is paused.
        binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops later callbacks from touching views of a destroyed layout.
        binding = null
    }
}
