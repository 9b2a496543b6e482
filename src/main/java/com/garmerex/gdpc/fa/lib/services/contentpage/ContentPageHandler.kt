/*
 * Turns a notification's page path into an Intent that opens either a main-screen tab or one item
 * of bundle content, and lets the receiving activity read those extras back. The constructor
 * parses the path once into routeTab, contentKey and contentId, and getIntent picks a route from
 * those fields. Content lookups search the ManifestOrigin lists by id; quizzes and stories also
 * need the topic that lists their uuid. The companion functions read the "route_tab" and
 * "extra_rout_to_emergency" extras written here, so the key strings on both sides must stay the
 * same.
 */
package com.garmerex.gdpc.fa.lib.services.contentpage

import android.content.Context
import android.content.Intent
import android.os.Build
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.ModuleActivity
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.activities.StoryActivity
import com.garmerex.gdpc.fa.activities.TopicActivity
import com.garmerex.gdpc.fa.fragments.guidedtour.GuideTooltipDialog
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.models.bundle.EmergencyContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Module
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic

class ContentPageHandler(private val page: String?, private val manifest: ManifestOrigin, private val title: String?) {
    /**
     * key is the path segment searched for in the page; routToTab is only read for EMERGENCIES, to
     * pick the tab that MainActivity opens.
     */
    enum class ContentKeys(val key: String, val routToTab: GuideTooltipDialog.Config) {
        MODULES("modules", GuideTooltipDialog.Config.LEARN),
        TOPICS("topics", GuideTooltipDialog.Config.LEARN),
        EMERGENCIES("emergencies", GuideTooltipDialog.Config.EMERGENCY),
        QUIZZES("quizzes", GuideTooltipDialog.Config.LEARN),
        STORIES("stories", GuideTooltipDialog.Config.LEARN),
    }

    /**
     * The match ignores case and is checked in order, so a page containing both "Emergency" and
     * "Learn" gets EMERGENCY. A null page, or one with none of the three words, gives null.
     */
    val routeTab: GuideTooltipDialog.Config? = page?.let {
        when {
            it.contains("Emergency", ignoreCase = true) -> GuideTooltipDialog.Config.EMERGENCY
            it.contains("Learn", ignoreCase = true) -> GuideTooltipDialog.Config.LEARN
            it.contains("More", ignoreCase = true) -> GuideTooltipDialog.Config.MORE
            else -> null
        }
    }
    /**
     * The match is case-sensitive and takes the first entry in declaration order whose key appears
     * anywhere in the page. For example, "modules/abc" gives MODULES and a contentId of "abc",
     * while "modules" with no slash after it leaves contentId null.
     */
    val contentKey = ContentKeys.values().find { page?.contains(it.key) ?: false }
    // The id is whatever follows "<key>/" in the page path
    val contentId = contentKey?.let { page?.split("${it.key}/")?.getOrNull(1) }

    /**
     * A tab route wins even when a content key and id were also parsed. The result is null when
     * neither applies or when the id matches nothing in the manifest.
     */
    fun getIntent(context: Context, notification: Notification, notificationId: String) : Intent? {
        if (routeTab != null) {
            return getContentTabIntent(context, routeTab, notification, notificationId)
        }
        if (contentKey != null && contentId != null) {
            return getContentPageIntent(context, contentKey, contentId)
        }

        return null
    }

    /**
     * The notification and its id travel as extras next to the tab and title for MainActivity to
     * read.
     */
    private fun getContentTabIntent(context: Context, routeToTab: GuideTooltipDialog.Config, notification: Notification, notificationId: String): Intent {
        return Intent(context, MainActivity::class.java).also{
            it.putExtra("route_tab", routeToTab)
            it.putExtra("notification_title", title)
            it.putExtra("extra_return_notification", notification)
            it.putExtra("extra_return_notification_id", notificationId)
        }
    }

    /**
     * Every branch leaves intent null when its lookup finds nothing, and that null is passed back
     * through getIntent.
     */
    private fun getContentPageIntent(context: Context, key: ContentKeys, contentId: String): Intent? {
        var intent: Intent? = null

        when (key) {
            ContentKeys.MODULES -> {
                val module = getModule(contentId)
                if (module != null) {
                    intent = ModuleActivity.getIntent(context, module)
                }
            }
            ContentKeys.TOPICS -> {
                val topic = getTopic(contentId)
                if (topic != null) {
                    intent = TopicActivity.getIntent(context, topic, emptyList())
                }
            }
            ContentKeys.QUIZZES -> {
                getQuiz(contentId)?.let {
                    intent = QuizActivity.getIntent(context, it.first, it.second, emptyList())
                }
            }
            ContentKeys.STORIES -> {
                getStory(contentId)?.let {
                    intent = StoryActivity.getIntent(context, it.first, it.second, emptyList())
                }
            }
            // Emergencies open MainActivity on the EMERGENCY tab and carry the item itself, which
            // handlePageContentEmergencyNotification reads back.
            ContentKeys.EMERGENCIES -> {
                getEmergency(contentId)?.let {
                    intent = Intent(context, MainActivity::class.java).also { intent ->
                        intent.putExtra("route_tab", key.routToTab)
                        intent.putExtra("notification_title", title)
                        intent.putExtra("extra_rout_to_emergency", it)
                    }
                }

            }
        }

        return intent
    }

    private fun getModule(moduleId: String): Module? {
        return manifest.modules.find { it.id == moduleId }
    }

    private fun getTopic(topicId: String): Topic? {
        return manifest.allTopics.find { it.id == topicId }
    }

    /**
     * The quiz is found by id, but its topic is found by the quiz's uuid in topic.quizzes. The
     * first such topic is used, and a miss on either lookup returns null.
     */
    private fun getQuiz(quizId: String): Pair<QuizContentItem, Topic>? {
        val allTopics = manifest.allTopics
        val quiz = manifest.allQuizzes.find { quiz -> quiz.id  == quizId } ?: return null
        val topic: Topic = allTopics.find { topic -> topic.quizzes.contains(quiz.uuid) } ?: return null

        return Pair(quiz, topic)
    }

    /**
     * Same two-step lookup as getQuiz, matching the story's uuid against topic.stories.
     */
    private fun getStory(storyId: String): Pair<StoryContentItem, Topic>? {
        val allTopics = manifest.allTopics
        val story = manifest.allStories.find { story -> story.id == storyId } ?: return null
        val topic: Topic = allTopics.find { topic -> topic.stories.contains(story.uuid) } ?: return null

        return Pair(story, topic)
    }

    private fun getEmergency(emergencyId: String): EmergencyContentItem? {
        return manifest.emergencyContentItems.find { it.id == emergencyId }
    }

    companion object {
        /**
         * On API 33 and above the typed getSerializableExtra is used. Older versions use the
         * untyped call with a safe cast, so an extra of the wrong type becomes null. block runs
         * only when a tab was found.
         */
        fun handleRouteTabFromNotificationIntent(newIntent : Intent, block: (GuideTooltipDialog.Config) -> Unit) {
            val routeTab = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                newIntent.getSerializableExtra("route_tab", GuideTooltipDialog.Config::class.java)
            } else {
                newIntent.getSerializableExtra("route_tab") as? GuideTooltipDialog.Config
            }

            if(routeTab != null) {
                block(routeTab)
            }
        }

        /**
         * block runs only when the intent has extras and holds an emergency item under the key
         * that getContentPageIntent writes.
         */
        fun handlePageContentEmergencyNotification(newIntent : Intent, block: (EmergencyContentItem) -> Unit) {
            val extras = newIntent.extras
            if (extras != null) {
                val emergency = Extensions.getParcelable<EmergencyContentItem>(extras,"extra_rout_to_emergency")
                if(emergency != null) {
                    block(emergency)
                }
            }
        }
    }
}
