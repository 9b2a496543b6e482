/*
 * Shows the end-of-story bottom sheet and moves the user on from it. On view creation it fills the
 * texts from the story in the shared StoryViewModel, plays an animation and loads the topic badge.
 * In a coroutine it then marks the story complete, reloads topic progress and updates the topic
 * alarms, in that order. Each topicProgress emission then sets the label and target of the
 * next-story button: plan completion, next content item, next topic, or finish. The binding exists
 * only between onCreateView and onDestroyView, so view access goes through binding?.let.
 */
package com.garmerex.gdpc.fa.fragments.story

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.PPCompleteActivity
import com.garmerex.gdpc.fa.activities.StoryActivity
import com.garmerex.gdpc.fa.activities.TopicActivity
import com.garmerex.gdpc.fa.databinding.FragmentStoryCompleteBinding
import com.garmerex.gdpc.fa.fragments.BottomSheetFragment
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.disappearOnFinish
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AutomationAlarmHandler
import com.garmerex.gdpc.fa.lib.services.automationnotifications.ExpiredTopicAlarmHelper
import com.garmerex.gdpc.fa.lib.shareApp
import com.garmerex.gdpc.fa.viewmodels.StoryViewModel
import kotlinx.coroutines.launch

class StoryCompleteFragment : BottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views after its
     * view is destroyed.
     */
    private var binding: FragmentStoryCompleteBinding? = null
    /**
     * Scoped to the hosting activity, so story, topic and progress are the ones that activity's
     * model already holds.
     */
    private val model: StoryViewModel by activityViewModels()

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoryCompleteBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.animation.apply {
                visibility = View.VISIBLE
                playAnimation()
                disappearOnFinish()
            }
            binding.title.text = Localisation[model.story.completedMessage?.success?.title]
            binding.subtitle.text =
                Localisation["STORY_COMPLETION_BODY_PARAMETERIZED", "KEY" to Localisation[model.story.title]]
            binding.subtitle2.text = Localisation[model.story.completedMessage?.success?.description]
            // The button is visible before progress arrives, but its label and click listener are
            // set only in the observer below.
            binding.nextStoryButton.visibility = View.VISIBLE

            // Each emission replaces the button's title and listener, so the latest progress
            // decides. The branch order is a priority: a completed plan wins over a next item, and
            // a next item wins over a next topic. For example, isPlanCompleted true with a
            // non-null nextContentItem gives the finish label and the plan-complete route.
            model.topicProgress.observe(viewLifecycleOwner) { topicProgress ->
                val storyActivity = activity as? StoryActivity ?: return@observe
                when {
                    topicProgress.isPlanCompleted -> {
                        sendEvent(AnalyticsEventName.PERSONALISED_PLAN_COMPLETED)
                        binding.nextStoryButton.setTitle(
                            Localisation["CONTENT_ITEM_RESULT_FINISH"])
                        binding.nextStoryButton.setOnClickListener {
                            sendNextStoryEvent()

                            // CLEAR_TASK on the MainActivity intent, followed by
                            // PPCompleteActivity in the same stack, leaves main under the
                            // plan-complete screen, so back from it lands on main.
                            Intent(storyActivity, MainActivity::class.java).let { intent ->
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                TaskStackBuilder.create(storyActivity)
                                    .addNextIntent(intent)
                                    .addNextIntent(Intent(storyActivity, PPCompleteActivity::class.java))
                                    .startActivities()
                                storyActivity.finish()
                            }
                        }
                    }
                    topicProgress.nextContentItem != null -> {
                        // Has next content item
                        binding.nextStoryButton.setTitle(when (topicProgress.nextContentItem) {
                            is QuizContentItem -> Localisation["CONTENT_ITEM_RESULT_NEXT_QUIZ"]
                            else -> Localisation["CONTENT_ITEM_RESULT_NEXT_STORY"]
                        })
                        binding.nextStoryButton.setOnClickListener {
                            sendNextStoryEvent()
                            // The current topic and the remaining topic list are passed on so the
                            // next content screen continues the same queue.
                            Extensions.goToNextContentActivity(
                                storyActivity,
                                topicProgress.nextContentItem,
                                model.topic,
                                model.nextTopics
                            )
                        }
                    }
                    topicProgress.nextTopic != null -> {
                        // Has next topic
                        binding.nextStoryButton.setTitle(Localisation["CONTENT_ITEM_RESULT_NEXT_TOPIC"])
                        // The current topic id is dropped from the remaining list before opening
                        // the next topic, e.g. nextTopics [a, b, c] with current topic b becomes
                        // [a, c]. CLEAR_TOP removes any activities above an existing TopicActivity
                        // in the stack.
                        binding.nextStoryButton.setOnClickListener {
                            sendNextStoryEvent()

                            // Go to next topic
                            TopicActivity.getIntent(
                                storyActivity,
                                topicProgress.nextTopic,
                                model.nextTopics.filter { it != model.topic.id }
                            ).let { intent ->
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)

                                // Finish current activity
                                storyActivity.finish()
                            }
                        }
                    }
                    else -> {
                        // No next content, finish
                        binding.nextStoryButton.setTitle(
                            Localisation["CONTENT_ITEM_RESULT_FINISH"])
                        binding.nextStoryButton.setOnClickListener {
                            sendNextStoryEvent()
                            storyActivity.finish()
                        }
                    }
                }
            }

            // Load badge
            val drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_badge_off)
            // The badge is resolved only when the topic has a completeBadge; otherwise badgeIcon
            // keeps its layout image. ic_badge_off is passed to resolveImage alongside it.
            model.topic.completeBadge?.let {
                MediaContent.resolveImage(
                    binding.root.context,
                    it,
                    binding.badgeIcon,
                    drawable
                )
            }

            // The topic progress and the alarms are read only after completeStory() returns,
            // because they read completion state that completeStory has just updated. The calls
            // run in the fragment's lifecycleScope, so they stop if the fragment is destroyed
            // first.
            lifecycleScope.launch {
                model.completeStory()
                model.loadTopicProgress()
                handleAlarms()
            }

            binding.shareButton.setTitle(Localisation["SHARE_BUTTON"])
            binding.shareButton.setOnClickListener {
                // Null ids are sent as empty strings so the event always carries both parameters.
                sendEvent(
                    AnalyticsEventName.LEARN_LESSON_SHARED,
                    AnalyticsParamName.LESSON_NAME to (model.story.id ?: ""),
                    AnalyticsParamName.TOPIC_NAME to (model.topic.id ?: "")
                )

                shareApp(activity)
            }

            binding.closeButton.setOnClickListener {
                // Closing does not follow the next-story button's branch; it checks only for plan
                // completion, then finishes.
                completePlanCheck()
            }
        }
        // Sent each time the view is created, outside the binding block.
        sendEvent(
            AnalyticsEventName.LEARN_LESSON_COMPLETED,
            AnalyticsParamName.LESSON_NAME to (model.story.id ?: ""),
            AnalyticsParamName.TOPIC_NAME to (model.topic.id ?: "")
        )
    }

    /**
     * Observing delivers the current progress at once if one is already loaded; otherwise the
     * check waits for the first emission. On a completed plan it records the first plan as
     * completed, cancels the topic-not-finished alarm and opens the plan-complete screen. In every
     * case it finishes the activity.
     */
    private fun completePlanCheck() {
        model.topicProgress.observe(viewLifecycleOwner) {
            if (it.isPlanCompleted) {
                // PP Completed
                // Track event
                sendEvent(AnalyticsEventName.PERSONALISED_PLAN_COMPLETED)

                // Go to plan complete screen
                GlobalSharedPrefs.userPrefs.saveFirstPlanCompleted()
                context?.let { cont ->
                    AutomationAlarmHandler.cancelTopicNotFinished(cont)
                }
                // The plan-complete screen is started before the story activity is finished.
                startActivity(Intent(activity, PPCompleteActivity::class.java))
            }
            // Finish
            activity?.finish()
        }
    }

    /**
     * Handles alarms relating to topics and badges being finished/not finished.
     * This is when a topic is completed
     * - Handles the expired alarm for a badge
     * - Cancels the not finished alarm if all topics are completed
     * - Sets a new not finished alarm for the unfinished topics of the started plan if the first
     * Plan has not yet been completed
     */
    private suspend fun handleAlarms() {
        // Runs after loadTopicProgress, so the expired-topic check sees the completion just saved;
        // each context block is skipped if the fragment is detached.
        context?.let {
            ExpiredTopicAlarmHelper.handleExpiredTopicAlarm(it, model.topicBadgeDBDao)
        }

        context?.let {
            model.apply {
                if (this.isAllTopicsCompleted()) {
                    AutomationAlarmHandler.cancelTopicNotFinished(it)
                }
                // A new not-finished alarm is set only when unfinished topics remain and the first
                // plan is not yet done. For example, two unfinished topics with firstPlanCompleted
                // false schedule one alarm call with both; with firstPlanCompleted true, none is
                // set. The topics are copied into an ArrayList for the alarm handler.
                val notCompletedTopics = getNotCompletedTopicsInPlanStarted()
                if (notCompletedTopics.isNotEmpty()
                    && !GlobalSharedPrefs.userPrefs.firstPlanCompleted) {
                    AutomationAlarmHandler.setTopicsNotFinishedNewAlarm(
                        it,
                        ArrayList(notCompletedTopics)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped after super.onDestroyView.
        binding = null
    }

    /**
     * Fires a LEARN_LESSON_NEXT_STORY event when the next story button is pressed to continue/finish
     */
    private fun sendNextStoryEvent() {
        // Null ids become empty strings, matching the share and completion events.
        sendEvent(
            AnalyticsEventName.LEARN_LESSON_NEXT_STORY,
            AnalyticsParamName.LESSON_NAME to (model.story.id ?: ""),
            AnalyticsParamName.TOPIC_NAME to (model.topic.id ?: "")
        )
    }
}
