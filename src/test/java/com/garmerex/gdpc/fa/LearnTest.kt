/*
 * Checks the Learn tab, a module's screen and a topic's screen against the downloaded bundle.
 * AppHost.complete records finished stories and quizzes, and the tests read the visible texts,
 * badge images and the intents each tap starts. Progress counts completed items per topic: a topic
 * with both its story and its quiz done reads "2/2". A module or plan counts its fully completed
 * topics, as in "1 of 2 topics complete". Each test onboards a user, records completions, builds
 * the activity and settles long enough for database reads and binding to finish before asserting.
 * Badge images are compared with the bundle's media files by one pixel through shows().
 */
package com.garmerex.gdpc.fa

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.drawable.CrossfadeDrawable
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.ModuleActivity
import com.garmerex.gdpc.fa.activities.PlanActivity
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.activities.StoryActivity
import com.garmerex.gdpc.fa.activities.TopicActivity
import com.garmerex.gdpc.fa.activities.UpdatePersonalisationActivity
import com.garmerex.gdpc.fa.activities.WebViewActivity
import com.garmerex.gdpc.fa.databinding.QuizCardViewBinding
import com.garmerex.gdpc.fa.databinding.StoryListItemViewBinding
import com.garmerex.gdpc.fa.databinding.ViewBadgeBinding
import com.garmerex.gdpc.fa.lib.adapters.BadgeModel
import com.garmerex.gdpc.fa.lib.db.model.TopicBadgeRecord
import com.garmerex.gdpc.fa.lib.viewHolders.BadgeViewHolder
import com.garmerex.gdpc.fa.lib.viewHolders.QuizCardViewHolder
import com.garmerex.gdpc.fa.lib.viewHolders.StoryCardViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The Learn tab, a module's screen and a topic's screen, on the bundle downloaded from the
 * content-server stand-in. The application is created when AppHost first asks for it, after
 * AppHost reset the process-wide database, so the app's injected DAOs and the views' own
 * database lookups share one fresh database.
 */
@RunWith(RobolectricTestRunner::class)
class LearnTest {

    /**
     * Covers the banner, the personalisation card that a plan later replaces, the featured story
     * and the module rows, each with the screen it opens.
     */
    @Test
    fun learnTabShowsBannerPlanFeaturedItemAndModules() {
        AppHost.onboardedUser()
        // topic 1 (in the adults-at-home plan, module 1) done, and a record of an item the bundle
        // no longer has, which counts nowhere
        AppHost.complete(STORY_1, QUIZ_1, "retired-story")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.settle(2_000)
        // Called once before any tap, so each later call returns only the intents that the
        // following tap started.
        AppHost.startedActivities()

        var texts = Launcher.visibleTexts(main.get().window.decorView)
        // "1/2" is Everyday first aid with topic 1 done. "0/2" is Injuries with nothing done,
        // because the retired item adds to no count.
        assertTrue(texts.containsAll(listOf("Learn", "Be ready this summer", "See emergency advice", "Create your first aid plan",
            "Featured", "What to do when someone collapses", "Everyday first aid", "1/2", "Injuries", "0/2")))
        // The guide's raw string key must never show as text.
        assertFalse("GUIDE_LEARN_TITLE" in texts)

        Launcher.tap(main.get().findViewById(R.id.get_started_container)!!)
        val personalisation = AppHost.startedActivities().single()
        assertEquals(UpdatePersonalisationActivity::class.java.name, personalisation.component?.className)
        assertTrue(personalisation.getBooleanExtra("extra_info", false))
        Launcher.tap(main.get().findViewById(R.id.featured_story)!!)
        val story = AppHost.startedActivities().single()
        assertEquals(StoryActivity::class.java.name, story.component?.className)
        assertEquals("1", story.getStringExtra("content_item_id"))
        // Row 1 is the second module, the one with id "2". Launcher.rows lays the list out tall
        // enough to bind every row.
        Launcher.tap(Launcher.rows(main.get().findViewById(R.id.recyclerview)!!)[1])
        val module = AppHost.startedActivities().single()
        assertEquals(ModuleActivity::class.java.name, module.component?.className)
        assertEquals("2", module.getStringExtra("module_id"))

        // back from the personalisation screen with a plan: its progress replaces the card
        AppHost.answer("adults", "home")
        // Pausing and resuming mimics a return from the personalisation screen, which makes the
        // tab reload the saved plan.
        main.pause().resume()
        AppHost.settle(2_000)
        texts = Launcher.visibleTexts(main.get().window.decorView)
        // The plan counts topic 1 as done out of its two topics.
        assertTrue("1 of 2 topics complete" in texts)
        assertFalse("Create your first aid plan" in texts)
        Launcher.tap(main.get().findViewById(R.id.view_plan)!!)
        assertEquals(PlanActivity::class.java.name, AppHost.startedActivities().single().component?.className)

        // the banner's internal link opens the Emergency tab
        Launcher.tap(main.get().findViewById(R.id.banner)!!)
        AppHost.settle(500)
        // Selecting Emergency in the bottom bar confirms that the link was handled inside the app.
        assertEquals(R.id.navigation_emergency, main.get().findViewById<BottomNavigationView>(R.id.bottomTabNavigation)!!.selectedItemId)
    }

    @Test
    fun moduleScreenGroupsItsTopicsUnderCategoriesWithProgress() {
        AppHost.onboardedUser()
        AppHost.complete(STORY_1, QUIZ_1, STORY_2)
        val module = AppHost.app.manifest.modules.first { it.id == "1" }
        val activity = Robolectric.buildActivity(ModuleActivity::class.java, ModuleActivity.getIntent(AppHost.app, module)).setup().get()
        AppHost.settle(2_000)

        // The header gives the title and the module's count. The list gives a category heading,
        // then each topic's name and per-topic count: topic 1 has both items done, and topic 2 has
        // only STORY_2 done.
        assertEquals(listOf("Everyday first aid", "1 of 2 topics complete", "Life-threatening emergencies",
            "Unresponsive and not breathing", "2/2", "Choking child", "1/2"),
            Launcher.visibleTexts(activity.findViewById(R.id.titleView)!!) + Launcher.visibleTexts(activity.findViewById(R.id.recyclerview)!!))
        // Not every topic is done, so the module shows its incomplete badge.
        assertTrue(shows(activity.findViewById(R.id.badge)!!, module.incompleteBadge!!))

        // a finished topic opens with only the unfinished ones as the next topics
        Launcher.tap(Launcher.rows(activity.findViewById(R.id.recyclerview)!!)[1])
        val topic = AppHost.startedActivities().single()
        assertEquals(TopicActivity::class.java.name, topic.component?.className)
        assertEquals("1", topic.getStringExtra("topic_id"))
        // topic_id_list leaves out finished topics, so only topic "2" remains.
        assertEquals(listOf("2"), topic.getStringArrayListExtra("topic_id_list"))

        // the last topic done: the module's badge is complete
        AppHost.complete(QUIZ_2)
        // The open activity picks up the new completion without being recreated.
        AppHost.settle(2_000)
        assertTrue("2 of 2 topics complete" in Launcher.visibleTexts(activity.findViewById(R.id.titleView)!!))
        assertTrue(shows(activity.findViewById(R.id.badge)!!, module.completeBadge!!))

        // opened without the module's id (the code needs both extras): nothing is shown, no crash
        val withoutId = ModuleActivity.getIntent(AppHost.app, module).apply { removeExtra("module_id") }
        val empty = Robolectric.buildActivity(ModuleActivity::class.java, withoutId).setup().get()
        AppHost.settle(1_000)
        // No rows are bound when module_id is missing.
        assertEquals(0, empty.findViewById<RecyclerView>(R.id.recyclerview)!!.childCount)
    }

    /**
     * Covers the overview, stories, quiz and course card on the topic screen, and the screens they
     * open, with the next-topic list passed through.
     */
    @Test
    fun topicScreenShowsOverviewStoriesQuizCourseAndProgress() {
        AppHost.onboardedUser()
        AppHost.complete(STORY_1)
        // the topic also names a story the bundle does not have: it is left out
        val topic = AppHost.app.manifest.allTopics.first { it.id == "1" }
        // The id is assigned after copy so that the modified topic keeps topic 1's id.
        val withRetiredStory = topic.copy(stories = topic.stories + "retired-story").apply { id = topic.id }
        val activity = Robolectric.buildActivity(TopicActivity::class.java,
            TopicActivity.getIntent(AppHost.app, withRetiredStory, listOf("4"))).setup().get()
        AppHost.settle(2_000)

        // Only the first ten texts are compared. STORY_1 is done, so its card reads "Complete".
        assertEquals(listOf("Unresponsive and not breathing", "1 of 2 topics complete", "Overview",
            "Help someone who is unresponsive and not breathing", "Call for help and give chest compressions until help arrives.",
            "Stories", "What to do when someone collapses", "Complete", "Quiz", "Unresponsive and not breathing quiz"),
            Launcher.visibleTexts(activity.findViewById(R.id.scrollView)!!).take(10))
        assertTrue(Launcher.visibleTexts(activity.findViewById(R.id.courses_card)!!).contains("Book a first aid course"))
        assertTrue(shows(activity.findViewById(R.id.badge)!!, topic.incompleteBadge!!))

        val stories = activity.findViewById<RecyclerView>(R.id.stories)!!
        // The retired story is dropped, leaving one story row.
        assertEquals(1, stories.adapter!!.itemCount)
        Launcher.tap(Launcher.rows(stories)[0])
        val story = AppHost.startedActivities().single()
        assertEquals(StoryActivity::class.java.name, story.component?.className)
        // The story screen receives the same next-topic list that the topic screen was given.
        assertEquals(listOf("4"), story.getStringArrayListExtra("topic_id_list"))
        Launcher.tap(activity.findViewById(R.id.quiz_card)!!)
        val quiz = AppHost.startedActivities().single()
        assertEquals(QuizActivity::class.java.name, quiz.component?.className)
        assertEquals("1", quiz.getStringExtra("content_item_id"))
        Launcher.tap(activity.findViewById(R.id.courses_card)!!)
        val course = AppHost.startedActivities().single()
        assertEquals(WebViewActivity::class.java.name, course.component?.className)
        // The course card opens its link in WebViewActivity.
        assertEquals("https://example.org/courses/cpr", course.getStringExtra("extra_key_url"))
    }

    @Test
    fun recycledRowsShowOnlyTheirNewItem() {
        val app = AppHost.onboardedUser()
        AppHost.complete(STORY_1, QUIZ_1)
        val topic = app.manifest.allTopics.first { it.id == "1" }
        val activity = Robolectric.buildActivity(TopicActivity::class.java, TopicActivity.getIntent(app, topic, listOf())).setup().get()

        // a list that scrolls binds a card to another item before the first item's state is read:
        // the done quiz and story do not mark the cards of those not done
        val quizCard = QuizCardViewHolder(QuizCardViewBinding.inflate(activity.layoutInflater))
        // The same holder is bound to QUIZ_1, which is done, and then to QUIZ_2, which is not. The
        // completion state is read asynchronously, so the first item's result must not end up on
        // the second.
        quizCard.populate(app.manifest.getQuizzes(listOf(QUIZ_1)).single(), topic, listOf())
        quizCard.populate(app.manifest.getQuizzes(listOf(QUIZ_2)).single(), topic, listOf())
        val storyCard = StoryCardViewHolder(StoryListItemViewBinding.inflate(activity.layoutInflater))
        storyCard.populate(app.manifest.getStories(listOf(STORY_1)).single(), topic, activity, listOf())
        storyCard.populate(app.manifest.getStories(listOf(STORY_2)).single(), topic, activity, listOf())
        // The settle lets both bindings' asynchronous lookups finish before the buttons are read.
        AppHost.settle(1_000)
        assertEquals(listOf(false, false), listOf(quizCard.binding.button, storyCard.binding.button).map { it.text == "Complete" })

        // a badge row that showed a topic's image shows the placeholder for a badge without one
        val badgeRow = BadgeViewHolder(ViewBadgeBinding.inflate(activity.layoutInflater, activity.findViewById(android.R.id.content), true))
        val record = TopicBadgeRecord("1", true, 180, System.currentTimeMillis())
        badgeRow.populate(BadgeModel(topic.name, record, topic.completeBadge))
        // waitFor repeats until the image has loaded. runCatching treats any exception during
        // loading as false.
        AppHost.waitFor { runCatching { shows(badgeRow.binding.badgeIcon, topic.completeBadge!!) }.getOrDefault(false) }
        badgeRow.populate(BadgeModel(topic.name, record, null))
        // Binding a null badge must replace the previous image rather than keep it.
        assertFalse(shows(badgeRow.binding.badgeIcon, topic.completeBadge!!))
    }

    /** Whether [image] shows the bundle's media [mediaId]. */
    private fun shows(image: ImageView, mediaId: Int): Boolean {
        // Coil may wrap the image in a CrossfadeDrawable, and its end drawable is the final image.
        val drawable = image.drawable.let { if (it is CrossfadeDrawable) it.end else it }
        // The expected image is decoded from the bundle's media folder in the app's data
        // directory.
        val expected = File(AppHost.app.dataDir, "bundle/media/$mediaId.png").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Only the pixel at (24, 24) is compared. A null drawable or a non-bitmap drawable gives
        // false.
        return (drawable as? BitmapDrawable)?.bitmap?.getPixel(24, 24) == expected.getPixel(24, 24)
    }

    /**
     * Ids of bundle items passed to AppHost.complete and to the manifest lookups. STORY_1 and
     * QUIZ_1 make up topic 1, and STORY_2 and QUIZ_2 make up topic 2, as the module test's counts
     * show.
     */
    private companion object {
        const val STORY_1 = "5b0f3c8e-2d41-4a7e-9c15-6f2a8d3e1b01"
        const val QUIZ_1 = "a7e2d9c4-6b13-4f08-8d2a-3c9e5f1b7a01"
        const val STORY_2 = "ca7885b5-e5a2-42e6-a064-405624015674"
        const val QUIZ_2 = "3016b9d8-3935-49d1-9b66-d6d6fd359fc6"
    }
}
