/*
 * Covers the personal plan: the plan screen, the personalisation sheet that chooses its tags, the
 * completion screen with the Profile tab it leads to, and two rules taken straight from the
 * library. Those rules are plan-topic selection through getPlanTopics and badge expiry through
 * BadgeDegradationHelper. Each test sets up an onboarded user through AppHost, then writes
 * answers, completed content items and badge records before building the screen with Robolectric.
 * Screens are read as lists of visible texts, so the expected lists fix both content and order.
 * Tags are stored lower-case and shown as labelled answers, so "Adults" on the sheet becomes
 * "adults" in the database.
 */
package com.garmerex.gdpc.fa

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.PPCompleteActivity
import com.garmerex.gdpc.fa.activities.PlanActivity
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.activities.TopicActivity
import com.garmerex.gdpc.fa.activities.UpdatePersonalisationActivity
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.db.FAAppDatabase
import com.garmerex.gdpc.fa.lib.db.model.TopicBadgeRecord
import com.garmerex.gdpc.fa.lib.models.bundle.PersonalisedTag
import com.garmerex.gdpc.fa.lib.models.bundle.getPlanTopics
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AutomationAlarmHandler
import com.garmerex.gdpc.fa.lib.utils.BadgeDegradationHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The personal plan: its screen, the personalisation answers it is made from, and its
 * completion; the Profile tab; the rules of plan topics and of badge expiry.
 * The application is created when AppHost first asks for it, after AppHost reset the process-wide
 * database, so the app's injected DAOs and the views' own database lookups share one database.
 */
@RunWith(RobolectricTestRunner::class)
class PlanTest {

    @Test
    fun planScreenShowsUpNextInProgressAndAllPlanTopics() {
        AppHost.onboardedUser()
        // adults at home: topics 1 and 4; topic 1's story done, and a record of an item the bundle
        // no longer has, which counts nowhere
        AppHost.answer("adults", "home")
        // Only the story counts toward topic 1, giving the "1/2" below, while the retired item
        // matches no topic.
        AppHost.complete(STORY_1, "retired-quiz")
        // setup() takes the activity through create, start and resume, and settle lets the plan
        // load.
        val plan = Robolectric.buildActivity(PlanActivity::class.java).setup().get()
        AppHost.settle(2_000)

        // Two plan topics with none finished gives "0 of 2". Topic 1 has its story done, so it is
        // in progress at 1/2 and its quiz is up next, while Burns, which is topic 4, is untouched
        // at 0/2.
        assertEquals(listOf("Your first aid plan", "0 of 2 topics complete", "Up next", "Unresponsive and not breathing quiz",
            "Check what you know about helping someone who is not breathing.", "2 min", "In progress",
            "Unresponsive and not breathing", "1/2", "All topics in your plan", "Burns", "0/2"),
            Launcher.visibleTexts(plan.findViewById(R.id.scrollView)!!))

        // Tapping the up-next card opens the quiz by its content item id.
        Launcher.tap(plan.findViewById(R.id.content_view)!!)
        val quiz = AppHost.startedActivities().single()
        assertEquals(QuizActivity::class.java.name, quiz.component?.className)
        assertEquals("1", quiz.getStringExtra("content_item_id"))
        // The all-topics list has a single row, Burns, and opening it passes both plan topic ids
        // with 4 first.
        Launcher.tap(Launcher.rows(plan.findViewById(R.id.recyclerview_topics)!!).single())
        val topic = AppHost.startedActivities().single()
        assertEquals(TopicActivity::class.java.name, topic.component?.className)
        assertEquals("4", topic.getStringExtra("topic_id"))
        assertEquals(listOf("4", "1"), topic.getStringArrayListExtra("topic_id_list"))
    }

    @Test
    fun personalisationSheetMakesThePlanAndClosingBeforeDoneRestoresTheAnswers() {
        AppHost.onboardedUser()
        // get started: with one question answered Done stays off; Done shows the plan-made page first
        val sheet = personalisation(showCompletedScreen = true)
        // The same continue button acts as Done throughout the sheet.
        val done = sheet.findViewById<View>(R.id.continue_button)!!
        choose(sheet, "Children")
        assertFalse(done.isEnabled)
        choose(sheet, "Outdoors")
        assertTrue(done.isEnabled)
        Launcher.tap(done)
        AppHost.settle(500)
        // With showCompletedScreen true, the first tap on Done shows the plan-made page instead of
        // closing.
        assertFalse(sheet.isFinishing)
        // The second tap closes the sheet.
        Launcher.tap(done)
        assertTrue(sheet.isFinishing)
        // children outdoors: topic 3 only
        assertEquals(listOf("Severe bleeding", "0/2"), planTopics())

        val closed = personalisation(showCompletedScreen = false)
        choose(closed, "Adults")
        // Choosing Adults replaces Children in the stored tags right away, before Done.
        assertEquals(setOf("adults", "outdoors"), selectedTags())
        // Closing with the toolbar action instead of Done puts back the tags that were stored when
        // the sheet opened.
        Launcher.tap(closed.findViewById(R.id.toolbar_action)!!)
        AppHost.settle(1_000)
        assertTrue(closed.isFinishing)
        assertEquals(setOf("children", "outdoors"), selectedTags())

        val edited = personalisation(showCompletedScreen = false)
        choose(edited, "Adults")
        // Without the completed screen, one tap on Done closes the sheet and keeps the new
        // answers.
        Launcher.tap(edited.findViewById(R.id.continue_button)!!)
        assertTrue(edited.isFinishing)
        // adults outdoors: topics 1 and 3
        assertEquals(listOf("Severe bleeding", "0/2", "Unresponsive and not breathing", "0/2"), planTopics())
    }

    @Test
    fun completedPlanIsStoredAndLeadsToTheProfileTab() {
        AppHost.onboardedUser()
        AppHost.answer("adults", "home")
        // the reminder set while the plan was partly done
        AutomationAlarmHandler.setTopicsNotFinishedNewAlarm(AppHost.app, arrayListOf("4"))
        // This makes sure the reminder exists, so the check after the completion screen shows that
        // the screen cancelled it.
        assertTrue(notFinishedAlarmSet())

        // Simply opening the completion screen records the first completed plan and clears the
        // reminder.
        val complete = Robolectric.buildActivity(PPCompleteActivity::class.java).setup().get()
        AppHost.settle(500)
        assertTrue(Launcher.visibleTexts(complete.window.decorView).containsAll(listOf("Plan complete!", "See my badges")))
        assertTrue(GlobalSharedPrefs.userPrefs.firstPlanCompleted)
        assertFalse(notFinishedAlarmSet())

        Launcher.tap(complete.findViewById(R.id.next_button)!!)
        assertTrue(complete.isFinishing)
        val main = AppHost.nextActivity() as MainActivity
        AppHost.settle(2_000)
        // The next button finishes the completion screen and opens the main screen on the Profile
        // tab.
        assertEquals(R.id.navigation_profile, main.findViewById<BottomNavigationView>(R.id.bottomTabNavigation)!!.selectedItemId)
    }

    @Test
    fun profileTabShowsPlanProgressTrophyAndBadgesSortedByExpiry() {
        AppHost.onboardedUser()
        // The selectedTab extra "PROFILE" opens the main screen straight on the Profile tab.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(AppHost.app, MainActivity::class.java).putExtra("selectedTab", "PROFILE")).setup()
        AppHost.settle(2_000)
        AppHost.startedActivities()
        var texts = Launcher.visibleTexts(main.get().window.decorView)
        assertTrue(texts.containsAll(listOf("Create your first aid plan", "Complete your plan to earn a trophy.",
            "Complete a topic to earn your first badge.")))
        // With no plan yet, the get-started card opens the personalisation questions.
        Launcher.tap(main.get().findViewById(R.id.get_started_container)!!)
        assertEquals(UpdatePersonalisationActivity::class.java.name, AppHost.startedActivities().single().component?.className)

        // adults at home: topics 1 and 4, both done; topic 4's badge, earned earlier, expires first; a
        // completed badge of a topic the bundle no longer has and an unfinished badge show nothing
        AppHost.answer("adults", "home")
        AppHost.complete(STORY_1, QUIZ_1, STORY_4, QUIZ_4)
        val now = System.currentTimeMillis()
        val topic1 = TopicBadgeRecord("1", true, 180, now)
        // Both records share the third value, 180. Topic 4's record is 30 days older, so its badge
        // expires first and sorts first.
        val topic4 = TopicBadgeRecord("4", true, 180, now - TimeUnit.DAYS.toMillis(30))
        runBlocking {
            // The record of a topic missing from the bundle, and topic 2's record with the false
            // flag, produce no badge rows.
            listOf(topic1, topic4, TopicBadgeRecord("retired-topic", true, 180, now), TopicBadgeRecord("2", false, 180, now))
                .forEach { AppHost.app.topicBadgeDBDao.insert(it) }
        }
        // Pausing and resuming the still-open activity makes the Profile tab show the answers,
        // completions and records written after it first loaded.
        main.pause().resume()
        AppHost.settle(2_000)

        texts = Launcher.visibleTexts(main.get().window.decorView)
        assertTrue(texts.containsAll(listOf("2 of 2 topics complete", "View your plan", "First aid plan complete")))
        assertFalse("Create your first aid plan" in texts)
        val badges = main.get().findViewById<RecyclerView>(R.id.rv_badge)!!
        // Each badge row shows its topic title and an expiry text built by the record's own
        // formatExpiryDate.
        assertEquals(listOf("Burns", "Expires ${topic4.formatExpiryDate()}", "Unresponsive and not breathing",
            "Expires ${topic1.formatExpiryDate()}"), Launcher.rows(badges).flatMap { Launcher.visibleTexts(it) })
    }

    @Test
    fun planTopicsAreThoseWithOneScenarioHoldingEveryChosenTag() {
        AppHost.onboardedUser()
        val topic = AppHost.app.manifest.allTopics.first { it.id == "1" }
        // Copies topic 1 with new personalised tags, one inner list per scenario, and sets the id
        // on the copy.
        fun withScenarios(id: String, vararg scenarios: List<String>) =
            topic.copy(personalisedTags = ArrayList(scenarios.map { tags -> ArrayList(tags.map { PersonalisedTag(it) }) })).apply { this.id = id }
        // each chosen tag is in some scenario of "spread", but no one scenario holds both
        val topics = listOf(withScenarios("spread", listOf("children", "outdoors"), listOf("adults", "home")),
            withScenarios("both", listOf("adults", "outdoors")))

        // For adults and outdoors, "spread" fails because neither of its scenarios holds both
        // tags, while "both" holds them.
        assertEquals(listOf("both"), getPlanTopics(topics, listOf("adults", "outdoors")).map { it.id })
        // For adults and home, the second scenario of "spread" holds both tags, while "both" lacks
        // home.
        assertEquals(listOf("spread"), getPlanTopics(topics, listOf("adults", "home")).map { it.id })
    }

    @Test
    fun expiredBadgeIsResetWithItsTopicsRecordsAndLaterRecordsStay() {
        val app = AppHost.onboardedUser()
        AppHost.complete(STORY_1, QUIZ_1, STORY_4, QUIZ_4)
        // This record is 179 days old with 180 as its third value, so it is not expired and
        // survives unchanged.
        val topic4 = TopicBadgeRecord("4", true, 180, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(179))
        runBlocking {
            // This record is 181 days old against the same 180, so degradeBadges treats it as
            // expired.
            app.topicBadgeDBDao.insert(TopicBadgeRecord("1", true, 180, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(181)))
            app.topicBadgeDBDao.insert(topic4)
            // degradeBadges reads the manifest to find the expired badge's topic, and resets that
            // badge along with its content item records.
            BadgeDegradationHelper.degradeBadges(app.manifest, app.topicBadgeDBDao, app.contentItemDBDao)
        }
        // Topic 1's story and quiz are no longer completed, while topic 4's items remain
        // completed.
        assertEquals(setOf(STORY_4, QUIZ_4), completedIds())
        // The expired record comes back reset to the false flag with zeros, and topic 4's record
        // is unchanged.
        assertEquals(setOf(TopicBadgeRecord("1", false, 0, 0L), topic4), runBlocking { app.topicBadgeDBDao.getAll() }.toSet())

        // the reset badge stays past its expiry, but only completed badges degrade: the story done again stays
        AppHost.complete(STORY_1)
        runBlocking { BadgeDegradationHelper.degradeBadges(app.manifest, app.topicBadgeDBDao, app.contentItemDBDao) }
        // Topic 1's reset record is past its date but no longer completed, so the second run
        // leaves the story done again untouched.
        assertEquals(setOf(STORY_1, STORY_4, QUIZ_4), completedIds())
    }

    /** The personalisation questions, opened as the app opens them. */
    private fun personalisation(showCompletedScreen: Boolean): Activity = Robolectric.buildActivity(UpdatePersonalisationActivity::class.java,
        UpdatePersonalisationActivity.getIntent(AppHost.app, showCompletedScreen)).setup().get().also { AppHost.settle(1_000) }

    /** The plan screen's list of all plan topics, with their progress. */
    private fun planTopics(): List<String> {
        // A fresh plan screen is built each call, so the list reflects the tags as stored now.
        val plan = Robolectric.buildActivity(PlanActivity::class.java).setup().get()
        AppHost.settle(2_000)
        return Launcher.visibleTexts(plan.findViewById(R.id.recyclerview_topics)!!)
    }

    /**
     * Content item ids whose stored record is flagged completed.
     */
    private fun completedIds() = runBlocking { AppHost.app.contentItemDBDao.getAll() }.filter { it.completed }.map { it.id }.toSet()

    private fun notFinishedAlarmSet(): Boolean {
        // Robolectric's shadow AlarmManager lists alarms that are still scheduled, so cancelled
        // ones are absent.
        val alarms = shadowOf(AppHost.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // Only the PendingIntent's request code is compared, so any alarm carrying that code
        // counts.
        return alarms.any { shadowOf(it.operation).requestCode == 3333333 }
    }

    /**
     * Reads through FAAppDatabase.getInstance, the same database the app's DAOs use, and compares
     * the tags as a set, so order is ignored.
     */
    private fun selectedTags() = runBlocking { FAAppDatabase.getInstance(AppHost.app).personalisedDao().getSelectedTags().map { it.tag }.toSet() }

    /** Picks the answer labelled [label] on the personalisation sheet. */
    private fun choose(activity: Activity, label: String) {
        // Depth-first over the whole window in child order, returning the first radio button whose
        // text equals the label exactly.
        fun find(view: View): RadioButton? = when (view) {
            is RadioButton -> view.takeIf { it.text.toString() == label }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The !! throws if no radio button in the window carries the label.
        find(activity.window.decorView)!!.performClick()
        AppHost.settle(1_000)
    }


    /**
     * Story and quiz content item ids of topics 1 and 4, going by the plan counts the tests expect
     * when they are completed.
     */
    private companion object {
        const val STORY_1 = "5b0f3c8e-2d41-4a7e-9c15-6f2a8d3e1b01"
        const val QUIZ_1 = "a7e2d9c4-6b13-4f08-8d2a-3c9e5f1b7a01"
        const val STORY_4 = "5b0f3c8e-2d41-4a7e-9c15-6f2a8d3e1b04"
        const val QUIZ_4 = "a7e2d9c4-6b13-4f08-8d2a-3c9e5f1b7a04"
    }
}
