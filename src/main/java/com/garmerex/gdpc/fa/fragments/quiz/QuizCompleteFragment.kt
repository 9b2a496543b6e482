/*
 * Shows the quiz result screen, picking a pass or a fail layout by comparing the score in the
 * activity-shared QuizViewModel with the quiz's pass threshold. Once the view exists it fills the
 * chosen layout. It then runs a coroutine that, for a pass, stores the completion and updates the
 * topic reminder alarms before asking the model to load topic progress. The pass layout's next
 * button and the close button both observe model.topicProgress, so what they do is only settled
 * once that progress is published. Navigation goes through the hosting QuizActivity, and button
 * taps send analytics events before acting.
 */
package com.garmerex.gdpc.fa.fragments.quiz

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.PPCompleteActivity
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.activities.TopicActivity
import com.garmerex.gdpc.fa.databinding.FragmentQuizCompleteBinding
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.disappearOnFinish
import com.garmerex.gdpc.fa.lib.shareApp
import com.garmerex.gdpc.fa.lib.underline
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AutomationAlarmHandler
import com.garmerex.gdpc.fa.lib.services.automationnotifications.ExpiredTopicAlarmHelper
import com.garmerex.gdpc.fa.viewmodels.QuizViewModel
import kotlinx.coroutines.launch

/**
 * Fragment to be shown when the quiz is completed
 */
class QuizCompleteFragment: Fragment() {
    /**
     * Set only between onCreateView and onDestroyView; every use goes through binding?, so code
     * that runs after the view is destroyed touches nothing.
     */
    private var binding: FragmentQuizCompleteBinding? = null

    /**
     * Scoped to the hosting activity, so score, quiz and topic are whatever that activity's model
     * holds, shared with its other fragments.
     */
    private val model: QuizViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentQuizCompleteBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once here and passed to the populate methods for the title text.
        val score = model.score

        if(isPassed()) {
            populatePass(score)
        } else {
            populateFail(score)
        }

        binding?.apply {
            closeButton.setOnClickListener { completedPlan() }

            // Runs in the fragment's lifecycle scope; completeQuiz and handleAlarms are awaited in
            // order before loadTopicProgress, so a fail skips straight to loading progress.
            lifecycleScope.launch {
                if(isPassed()) {
                    model.completeQuiz()
                    handleAlarms()
                }
                // Requests the current topic progress from the model, once a pass is stored
                model.loadTopicProgress()
            }
        }
    }

    /**
     * Check whether the result is a pass or a fail based on the quiz's percentageToPass
     */
    private fun isPassed(): Boolean {
        // Inclusive comparison: with percentageToPass 70, a score of 70 passes and 69 fails.
        return model.score >= model.quiz.percentageToPass
    }

    /**
     * Finishes the quiz activity once the topic progress is known, opening the plan complete
     * screen first when the whole plan is completed.
     */
    private fun completedPlan() {
        // Each tap on close adds another observer; the activity finishes only when the observer
        // receives a progress value, and only if the host is a QuizActivity.
        val topicProgress = model.topicProgress
        topicProgress.observe(viewLifecycleOwner) { progress ->
            (activity as? QuizActivity)?.apply {
                // When the whole plan is done, the plan-complete screen is started before finish,
                // so it takes the quiz screen's place.
                if (progress.isPlanCompleted) {
                    sendEvent(AnalyticsEventName.PERSONALISED_PLAN_COMPLETED)
                    GlobalSharedPrefs.userPrefs.saveFirstPlanCompleted()

                    // Context is null once the fragment is detached, in which case cancelling the
                    // reminders is skipped.
                    context?.also { AutomationAlarmHandler.cancelTopicNotFinished(it) }

                    startActivity(Intent(this, PPCompleteActivity::class.java))
                }
                finish()
            }
        }
    }

    /**
     * Refreshes reminder alarms after a pass: expired-topic handling first, then cancelling or
     * scheduling the topic-not-finished reminders.
     */
    private suspend fun handleAlarms() {
        context?.let { ctx ->
            ExpiredTopicAlarmHelper.handleExpiredTopicAlarm(ctx, model.topicBadgeDBDao)
        }
        // Without a context the remaining checks are skipped, as both alarm calls need one.
        val ctx = context ?: return
        // if all topics are completed cancel all topic not finished notifications, no matter what plan flow the user will be in
        if (model.isAllTopicsCompleted()) {
            AutomationAlarmHandler.cancelTopicNotFinished(ctx)
        }

        // check NON-completed topics in Plan started
        val topicIds = model.getNotCompletedTopicsInPlanStarted()

        // Schedules only when unfinished topics remain and no first plan has been completed; an
        // empty id list or a saved firstPlanCompleted flag schedules nothing.
        if (topicIds.isNotEmpty() && !GlobalSharedPrefs.userPrefs.firstPlanCompleted) {
            // The ids are copied into a new ArrayList for the handler.
            AutomationAlarmHandler.setTopicsNotFinishedNewAlarm(ctx, ArrayList(topicIds))
        }
    }

    /**
     * Populate the layout related to successfully passing the quiz
     */
    private fun populatePass(score: Int) {
        binding?.apply {
            animation.visibility = View.VISIBLE
            animation.playAnimation()
            // The success animation is shown and played only on a pass; the fail layout never
            // touches it.
            animation.disappearOnFinish()

            badgeIcon.apply {
                // The off badge is only a fallback for resolveImage; when the topic has no
                // completeBadge, resolveImage is not called and the icon keeps its layout image.
                val badge = ContextCompat.getDrawable(root.context, R.drawable.ic_badge_off)
                model.topic.completeBadge?.also {
                    MediaContent.resolveImage(root.context, it, this, badge)
                }
            }

            bgImage.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.bg_success_square))

            title.apply {
                // The score fills the NUMBER placeholder, e.g. a score of 80 gives the title text
                // with "80" in place of NUMBER.
                text = Localisation.get("QUIZ_RESULT_TITLE", "NUMBER" to score.toString())
                setTextColor(ContextCompat.getColor(root.context, R.color.success_500))
            }

            subtitle.apply {
                // A quiz-specific success title key is used when present; otherwise the generic
                // win subtitle key is used.
                text = model.quiz.completedMessage?.success?.title?.let { Localisation.get(it) } ?: Localisation.get("QUIZ_RESULT_SUBTITLE_WIN")
            }

            body.apply {
                text = model.quiz.completedMessage?.success?.description?.let { Localisation.get(it) } ?: Localisation.get("QUIZ_RESULT_BODY")
            }

            retakeQuiz.apply {
                text = underline(Localisation.get("QUIZ_RESULT_RETAKE_QUIZ"))
                setOnClickListener {
                    sendQuizCompletedAnalytics(RETAKE.YES)
                    (activity as? QuizActivity)?.retakeQuiz()
                }
            }

            val topicProgress = model.topicProgress
            // Each published progress value rewires the next button; the first matching case wins,
            // in order: plan completed, next content item, next topic, then plain finish.
            topicProgress.observe(viewLifecycleOwner) { progress ->
                (activity as? QuizActivity)?.apply quizActivity@{
                    nextButton.apply {
                        when {
                            progress.isPlanCompleted -> {
                                // This event is sent when progress is observed, not when the
                                // button is tapped.
                                sendEvent(AnalyticsEventName.PERSONALISED_PLAN_COMPLETED)

                                setTitle(Localisation.get("CONTENT_ITEM_RESULT_FINISH"))
                                setOnClickListener {
                                    sendQuizCompletedAnalytics(RETAKE.NO)
                                    sendNextTopicAnalytics()

                                    // The PP activity complete screen has to appear after MainActivity
                                    TaskStackBuilder.create(this@quizActivity)
                                        .addNextIntent(Intent(this@quizActivity, MainActivity::class.java).apply {
                                            // With CLEAR_TASK the current task is cleared, so
                                            // after the stack is rebuilt only MainActivity sits
                                            // below the plan-complete screen.
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        })
                                        .addNextIntent(Intent(this@quizActivity, PPCompleteActivity::class.java))
                                        .startActivities()
                                    finish()
                                }
                            }
                            // A story item gets the next-story label; any other content item gets
                            // the next-quiz label.
                            progress.nextContentItem != null -> {
                                setTitle(
                                    if(progress.nextContentItem is StoryContentItem)
                                        Localisation.get("CONTENT_ITEM_RESULT_NEXT_STORY")
                                    else Localisation.get("CONTENT_ITEM_RESULT_NEXT_QUIZ")
                                )
                                setOnClickListener {
                                    sendQuizCompletedAnalytics(RETAKE.NO)
                                    sendNextTopicAnalytics()

                                    // Navigation here is left to Extensions with the model's
                                    // original recommendation ids; this branch does not call
                                    // finish itself.
                                    Extensions.goToNextContentActivity(
                                        activity = this@quizActivity,
                                        contentItem = progress.nextContentItem,
                                        topic = model.topic,
                                        originalRecommendations = model.nextTopicIds
                                    )
                                }
                            }
                            progress.nextTopic != null -> {
                                setTitle(Localisation.get("CONTENT_ITEM_RESULT_NEXT_TOPIC"))
                                setOnClickListener {
                                    sendQuizCompletedAnalytics(RETAKE.NO)
                                    sendNextTopicAnalytics()

                                    // The current topic's id is filtered out of the
                                    // recommendations passed on, and CLEAR_TOP is added to the
                                    // intent; the quiz activity is then finished.
                                    this@QuizCompleteFragment.startActivity(TopicActivity.getIntent(
                                        context = this@quizActivity,
                                        topic = progress.nextTopic,
                                        nextInList = model.nextTopicIds.filterNot { it == model.topic.id }
                                    ).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) })
                                    finish()
                                }
                            }
                            else -> {
                                setTitle(Localisation.get("CONTENT_ITEM_RESULT_FINISH"))
                                setOnClickListener {
                                    sendQuizCompletedAnalytics(RETAKE.NO)
                                    sendNextTopicAnalytics()
                                    // No plan completion, content item or topic remains, so the
                                    // button only closes the quiz.
                                    finish()
                                }
                            }
                        }
                    }
                }
            }

            shareButton.apply {
                setTitle(Localisation.get("SHARE_BUTTON"))
                setOnClickListener {
                    sendEvent(
                        AnalyticsEventName.LEARN_QUIZ_SHARED,
                        AnalyticsParamName.LESSON_NAME to (model.quiz.id ?: ""),
                        AnalyticsParamName.TOPIC_NAME to (model.topic.id ?: "")
                    )
                    shareQuiz()
                }
            }
        }
    }

    /**
     * Shares the quiz result message
     */
    private fun shareQuiz() {
        // The localised quiz title is placed into the QUIZ_NAME slot of the share message.
        val message = Localisation.get(
            "SHARE_QUIZ_RESULTS",
            "QUIZ_NAME" to Localisation.get(model.quiz.title)
        )
        // Context is passed as-is and may be null if the fragment is detached.
        shareApp(context, message)
    }

    /**
     * Populate the layout related to failing the quiz
     */
    private fun populateFail(score: Int) {
        // The fail layout plays no animation and hides both the retake link and the share button,
        // because the next button itself becomes the retake action.
        binding?.apply {
            badgeIcon.apply {
                val badge = ContextCompat.getDrawable(root.context, R.drawable.ic_badge_off)
                // Same fallback rule as the pass layout, but using the topic's incompleteBadge.
                model.topic.incompleteBadge?.also {
                    MediaContent.resolveImage(root.context, it, this, badge)
                }
            }

            bgImage.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.bg_fail))

            title.apply {
                text = Localisation.get("QUIZ_RESULT_TITLE", "NUMBER" to score.toString())
                setTextColor(ContextCompat.getColor(root.context, R.color.error_500))
            }

            subtitle.apply {
                text = model.quiz.completedMessage?.failure?.title?.let { Localisation.get(it) } ?: Localisation.get("QUIZ_RESULT_SUBTITLE_FAIL")
            }

            body.apply {
                text = model.quiz.completedMessage?.failure?.description?.let { Localisation.get(it) } ?: Localisation.get("QUIZ_RESULT_BODY")
            }

            retakeQuiz.visibility = View.GONE

            nextButton.apply {
                setTitle(Localisation.get("QUIZ_RESULT_RETAKE_QUIZ"))
                setOnClickListener {
                    sendQuizCompletedAnalytics(RETAKE.YES)
                    // A retake from the fail screen sends the next-topic event as well as the
                    // completion event.
                    sendNextTopicAnalytics()

                    (activity as? QuizActivity)?.retakeQuiz()
                }
            }

            shareButton.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not kept by the fragment.
        binding = null
    }

    /**
     * Send the analytics for the quiz completion
     */
    private fun sendQuizCompletedAnalytics(retake: RETAKE) {
        // Outcome is recomputed through isPassed and sent as a lowercase enum name, e.g. "passed"
        // or "failed"; retake is sent as "yes" or "no".
        sendEvent(
            AnalyticsEventName.LEARN_QUIZ_COMPLETED,
            AnalyticsParamName.QUIZ_NAME to (model.quiz.id ?: ""),
            AnalyticsParamName.OUTCOME to if(isPassed()) OUTCOME.PASSED.name.lowercase() else OUTCOME.FAILED.name.lowercase(),
            AnalyticsParamName.RETAKE_QUIZ to retake.name.lowercase(),
            AnalyticsParamName.TOPIC_NAME to (model.topic.id ?: "")
        )
    }

    /**
     * Sends the quiz and topic ids, with empty strings for nulls, when the user moves on.
     */
    private fun sendNextTopicAnalytics() {
        sendEvent(
            AnalyticsEventName.LEARN_QUIZ_NEXT_TOPIC,
            AnalyticsParamName.QUIZ_NAME to (model.quiz.id ?: ""),
            AnalyticsParamName.TOPIC_NAME to (model.topic.id ?: "")
        )
    }

    /**
     * Used only for its lowercase name as the analytics outcome value.
     */
    private enum class OUTCOME {
        PASSED, FAILED
    }

    /**
     * Used only for its lowercase name as the analytics retake value.
     */
    private enum class RETAKE {
        YES, NO
    }
}
