/*
 * Shows a quiz's title screen and hands control back to the hosting QuizActivity when the user
 * starts the quiz or goes back. The quiz and topic come from a QuizViewModel scoped to the
 * activity, and onViewCreated fills the image, badge, title, description and type label from them.
 * The binding exists only between onCreateView and onDestroyView. onResume logs the screen and
 * adds a layout listener that keeps the content vertically centred, and onPause removes it so
 * resumes don't stack listeners.
 */
package com.garmerex.gdpc.fa.fragments.quiz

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
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.databinding.FragmentStoryTitleBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy
import com.garmerex.gdpc.fa.viewmodels.QuizViewModel

class QuizTitleFragment: Fragment() {

    /**
     * Scoped to the activity, so this is the same QuizViewModel instance the activity and its
     * other activity-scoped fragments see.
     */
    private val model: QuizViewModel by activityViewModels()
    /** The layout listener that onResume adds and onPause removes. */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Null outside the view's lifetime; every use goes through ?. so late calls do nothing.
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

        binding?.apply {

            // The full image is preferred and the preview is the fallback; if both are null no
            // load is started.
            val image = model.quiz.image ?: model.quiz.image_preview
            image?.let {
                MediaContent.resolveImage(view.context, it, this.image, ContextCompat.getDrawable(root.context, R.drawable.placeholder))
            }

            // The topic's incomplete badge is shown with the off badge as placeholder while it
            // loads.
            model.topic.incompleteBadge?.let {
                MediaContent.resolveImage(view.context, it, badgeId, ContextCompat.getDrawable(root.context, R.drawable.ic_badge_off))
            }

            storyTitle.text = Localisation.get(model.quiz.title)
            // A null description sets the text to null, which leaves the view empty.
            storyDescription.text = model.quiz.description?.let { Localisation.get(it) }
            getStartedButton.apply {
                // The as? cast yields null under any other activity, so the tap then does nothing.
                setOnClickListener {
                    (this@QuizTitleFragment.activity as? QuizActivity)?.goToCards()
                }
                setTitle(Localisation.get("QUIZ_TEST_YOUR_KNOWLEDGE"))
            }
            toolbarBack.setOnClickListener {
                (this@QuizTitleFragment.activity as? QuizActivity)?.goBack()
            }
            context?.let {
                typeIcon.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_quiz))
            }
            typeName.text = Localisation.get("QUIZ")
        }
        // Passes the fragment's lifecycle scope and the same go-to-cards action as the start
        // button, for the screenshot automation to call.
        ScreenshotAutomationStrategy.onQuizTitleScreenOpened(lifecycleScope) {
            (activity as? QuizActivity)?.goToCards()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this screen logs it again.
        sendEvent(AnalyticsScreenName.LEARN_QUIZ, Localisation.get(model.quiz.title))

        // Push the bottom container down to the center of the screen.
        binding?.apply {
            // The listener is added on every resume and removed on pause, so one runs at a time.
            // It sets the top area to half the leftover height: root 1000 and
            // bottom 400 give a minimum of 300. Setting the minimum height asks for another
            // layout, so it is set only when it changes.
            root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                // toInt truncates, so root 1001 and bottom 400 give 300.5 and then 300; a bottom
                // taller than the root gives a negative value.
                val minimumHeight = ((root.height - bottomContainer.height) * 0.5).toInt()
                if (contentContainer.minimumHeight != minimumHeight) contentContainer.minimumHeight = minimumHeight
            }.also { layoutListener = it })
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume.
        binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view tree alive.
        binding = null
    }

}
