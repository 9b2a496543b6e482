/*
 * Runs a quiz as a sequence of question cards, one per question held by the activity-scoped view
 * model, swapped into a single container. The view model's step field is the shared position:
 * goForward and goBackward change it and then drive fragment transactions or calls on the
 * activity. Forward moves are added to the back stack, and the last card's callback completes the
 * quiz instead of moving on. Back presses and the toolbar arrow share the same backward path.
 */
package com.garmerex.gdpc.fa.fragments.quiz

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.databinding.FragmentQuizContentBinding
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy
import com.garmerex.gdpc.fa.viewmodels.QuizViewModel

class QuizContentFragment : Fragment() {

    private var binding: FragmentQuizContentBinding? = null
    private val model: QuizViewModel by activityViewModels()

    /**
     * List indexes line up with model.step, so the list must be built from the questions before
     * any transaction reads from it.
     */
    private var allFragments = listOf<QuizCardFragment>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as QuizActivity).onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackward()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQuizContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the final card gets isLast; with 5 questions, that is index 4. Each card's callback
        // advances through goForward.
        allFragments = model.quiz.questions.mapIndexed() { idx, question ->
            QuizCardFragment.getInstance(question, isLast = idx == model.quiz.questions.size - 1, index = idx) {
                goForward()
            }
        }

        binding?.let { b ->
            b.toolbarBack.setOnClickListener {
                goBackward()
            }

            b.closeButton.setOnClickListener {
                (activity as? QuizActivity)?.finish()
            }

            // Shows the card for the stored step without a back stack entry, so a re-created view
            // resumes at model.step rather than at the first question.
            activity?.supportFragmentManager?.let { fm ->
                fm.beginTransaction()
                    .replace(b.questionFragment.id, allFragments[model.step])
                    .commit()
            }
        }

        model.invalidateProgress(model.step)
        model.progress.observe(viewLifecycleOwner) {
            setProgress(it)
        }

        val quizName = model.quiz.id ?: ""
        val topicName = model.topic.id ?: ""
        sendEvent(
            AnalyticsEventName.LEARN_QUIZ_STARTED,
            AnalyticsParamName.QUIZ_NAME to quizName,
            AnalyticsParamName.TOPIC_NAME to topicName
        )

        ScreenshotAutomationStrategy.onQuizContentOpened(lifecycleScope) {
            goForward()
        }
    }

    private fun goForward() {
        (activity as? QuizActivity)?.let {
            // Step is incremented before the replace, so allFragments[model.step] is the next
            // card. With 5 questions, steps 0 to 3 advance and step 4 completes.
            if (model.step < model.quiz.questions.size - 1) {
                model.step++
                it.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_back_in, R.anim.slide_back_out)
                    .replace(R.id.question_fragment, allFragments[model.step])
                    .addToBackStack("")
                    .commit()
            } else {
                it.complete()
            }
        }
    }

    private fun goBackward() {
        // Step never drops below 0, but the activity's goBack is still called on the first
        // question.
        if (model.step > 0) {
            model.step--
        }
        (activity as? QuizActivity)?.goBack()
    }

    private fun setProgress(newVal: Int) {
        // Animates from the bar's current value over 500 ms, for example from 20 to 40; with no
        // binding it starts from 0.
        val currentVal = binding?.progressBar?.progress ?: 0
        ObjectAnimator.ofInt(binding?.progressBar, "progress", currentVal, newVal).setDuration(500).start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later uses of binding become no-ops through the null-safe calls once the view is gone.
        binding = null
    }
}
