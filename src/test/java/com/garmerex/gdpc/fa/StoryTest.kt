/*
 * Tests that drive StoryActivity by tapping its views with synthetic touches, then check both the
 * screens and the state left behind: content-item records and topic badges from the app's DAOs,
 * and the alarm types AppHost reports as scheduled. The first test opens one story twice, leaving
 * from the cards the first time and reading to the end the second, then follows on to the topic's
 * quiz. The second sets up a one-topic plan whose quiz is already done, so finishing its only
 * story earns the badge and ends the plan. The helpers card, texts and tap serve both tests.
 */
package com.garmerex.gdpc.fa

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.PPCompleteActivity
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.activities.StoryActivity
import com.garmerex.gdpc.fa.fragments.story.StoryCardFragment
import com.garmerex.gdpc.fa.fragments.story.StoryCompleteFragment
import com.garmerex.gdpc.fa.fragments.story.StoryContentFragment
import com.garmerex.gdpc.fa.lib.db.FAAppDatabase
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.models.Option
import com.garmerex.gdpc.fa.lib.models.PersonalisedItem
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AlarmType
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AutomationAlarmHandler
import com.garmerex.gdpc.fa.lib.views.FAButtonView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The story player, opened from a topic as its story card opens it.
 */
@RunWith(RobolectricTestRunner::class)
class StoryTest {

    @Test
    fun storyIsReadToTheEndAndOffersTheTopicsQuiz() {
        val app = AppHost.onboardedUser()
        val topic = app.manifest.allTopics.first { it.id == "1" }
        val story = app.manifest.getStories(topic.stories).first()
        // The three ids passed here are the topic id list that the test later expects back,
        // unchanged, in the quiz's topic_id_list extra.
        val intent = StoryActivity.getIntent(app, story, topic, listOf("1", "2", "3"))

        // the first time: title, cards with the one-time guide; the user leaves from the cards
        var activity: FragmentActivity = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        AppHost.settle(300)
        assertTrue(texts(activity).containsAll(listOf("What to do when someone collapses", "Spot the signs and act fast.", "Start story")))
        tap(activity.findViewById<View>(R.id.get_started_button)!!)
        val guide = activity.findViewById<View>(R.id.guide)!!
        assertEquals(View.VISIBLE, guide.visibility)
        tap(guide.findViewById<View>(R.id.button_okay)!!)
        assertEquals(View.GONE, guide.visibility)
        tap(activity.findViewById<View>(R.id.close_button)!!)
        assertTrue(activity.isFinishing)
        // Leaving before the last card stores no content-item record, so getAll gives an empty
        // list and firstOrNull turns it into the null asserted here.
        assertNull(runBlocking { app.contentItemDBDao.getAll() }.firstOrNull())

        // the second time: no guide; intro, story and bullet-point cards, done on the last one only
        activity = AppHost.open(StoryActivity::class.java, intent)
        AppHost.settle(300)
        // This is the second opening in the same app, so the guide dismissed on the first opening
        // must stay hidden, which is checked after the rotation.
        tap(activity.findViewById<View>(R.id.get_started_button)!!)
        // the device is turned: the cards stay
        activity = AppHost.rotate(activity)
        // After AppHost.rotate the test reads only from the activity it returns; the hidden guide
        // and the three pages must both be there.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.guide)!!.visibility)
        val pager = activity.findViewById<ViewPager2>(R.id.snippet_pager)!!
        // Three pages: intro, story and bullet points, at the positions 0 to 2 that card takes
        // below.
        assertEquals(3, pager.adapter!!.itemCount)
        val intro = card(activity, 0)
        assertTrue("What you will learn" in texts(intro))
        // Only the last card carries a visible Done button; the intro's is GONE, so the story
        // can't be marked done from it.
        assertEquals(View.GONE, intro.findViewById<View>(R.id.done_button)!!.visibility)
        assertTrue("Check for breathing" in texts(card(activity, 1)))
        // Setting currentItem jumps straight to the last page; card looks pages up by fragment
        // tag, so the pager has to have created page 2 before card(activity, 2) is called.
        pager.currentItem = 2
        AppHost.settle(300)
        val bullets = card(activity, 2)
        assertTrue(texts(bullets).containsAll(listOf("What to do", "Push hard and fast in the centre of the chest.", "Done")))
        tap(bullets.findViewById<View>(R.id.done_button)!!)
        // The longer wait comes before the completion fragment is looked up, since single() fails
        // unless exactly one StoryCompleteFragment is attached.
        AppHost.settle(1_000)

        // completion: the story's record, no badge yet (the quiz is open), the not-finished reminder
        val complete = activity.supportFragmentManager.fragments.filterIsInstance<StoryCompleteFragment>().single()
        assertTrue(texts(complete.requireView()).containsAll(listOf("Story complete", "You finished \"What to do when someone collapses\".", "Take the quiz")))
        val records = runBlocking { app.contentItemDBDao.getAll() }
        // Exactly one record: the story's uuid, marked completed.
        assertEquals(listOf(story.uuid to true), records.map { it.id to it.completed })
        // No badge yet, because this topic's quiz has not been completed.
        assertTrue(runBlocking { app.topicBadgeDBDao.getAll() }.isEmpty())
        // The scheduled alarms must be exactly one NOT_FINISHED_TOPIC, with nothing else
        // scheduled.
        assertEquals(listOf(AlarmType.NOT_FINISHED_TOPIC), AppHost.scheduledAlarmTypes())

        // share: the app's share text in the system's chooser
        tap(complete.requireView().findViewById(R.id.share_button))
        // sharedText consumes the next started activity, so it must come straight after the share
        // tap.
        assertTrue(sharedText().startsWith("Learn first aid with this free app:"))

        // next: the topic's quiz, with the same topic and next-topic ids
        tap(complete.requireView().findViewById<View>(R.id.next_story_button)!!)
        // The cast throws a ClassCastException if the next activity is not the quiz.
        val quiz = AppHost.nextActivity() as QuizActivity
        assertTrue("Unresponsive and not breathing quiz" in texts(quiz))
        // The id list given to getIntent above must have been passed on to the quiz intact.
        assertEquals(listOf("1", "2", "3"), quiz.intent.getStringArrayListExtra("topic_id_list"))
    }

    @Test
    fun lastStoryOfThePlanEarnsTheBadgeAndCompletesThePlan() {
        val app = AppHost.onboardedUser()
        // a plan of one topic (children, outdoors: topic 3) whose quiz was passed
        runBlocking {
            FAAppDatabase.getInstance(app).personalisedDao().apply {
                insertPersonalisation(PersonalisedItem(id = "1", analyticsParamName = "who", selected = Option("1", "Children", "children")))
                insertPersonalisation(PersonalisedItem(id = "2", analyticsParamName = "where", selected = Option("2", "Outdoors", "outdoors")))
            }
        }
        val topic = app.manifest.allTopics.first { it.id == "3" }
        // Marks the topic's quiz done ahead of the story; single() fails unless the topic has
        // exactly one quiz.
        runBlocking { app.contentItemDBDao.insertContentItem(ContentItemRecord(id = topic.quizzes.single(), completed = true)) }
        // A pending not-finished alarm for topic 3, so that the later check that only
        // REFRESH_TOPICS_KNOWLEDGE remains shows this one was replaced.
        AutomationAlarmHandler.setTopicsNotFinishedNewAlarm(app, arrayListOf("3"))
        val story = app.manifest.getStories(topic.stories).single()
        val activity = Robolectric.buildActivity(StoryActivity::class.java, StoryActivity.getIntent(app, story, topic, listOf("3"))).setup().get()
        AppHost.settle(300)
        tap(activity.findViewById(R.id.get_started_button))
        // This is a first opening in a fresh app, so the one-time guide is up and is dismissed
        // before the pager is used.
        tap(activity.findViewById(R.id.button_okay))
        activity.findViewById<ViewPager2>(R.id.snippet_pager)!!.currentItem = 2
        AppHost.settle(300)
        tap(card(activity, 2).findViewById(R.id.done_button))
        AppHost.settle(1_000)

        // the topic's badge; the reminder gives way to the badge's refresh alarm
        val badge = runBlocking { app.topicBadgeDBDao.getAll() }.single()
        // Badge id "3", completed, expiring after 180 days.
        assertEquals(listOf("3", true, 180), listOf(badge.id, badge.completed, badge.expirationDays))
        assertEquals(listOf(AlarmType.REFRESH_TOPICS_KNOWLEDGE), AppHost.scheduledAlarmTypes())

        // finish: the plan-completed screen over the home screen
        val complete = activity.supportFragmentManager.fragments.filterIsInstance<StoryCompleteFragment>().single()
        assertTrue("Finish" in texts(complete.requireView()))
        tap(complete.requireView().findViewById(R.id.next_story_button))
        // generateSequence keeps reading nextStartedActivity until it returns null, which ends the
        // sequence, so every activity started by the finish tap is drained and reduced to its
        // class name.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()
        // Compared as a set, so the order the two screens were started in does not matter.
        assertEquals(setOf(MainActivity::class.java.name, PPCompleteActivity::class.java.name), started.toSet())
        assertTrue(activity.isFinishing)
    }

    /**
     * Finds the single StoryContentFragment and looks the page up in its child fragments by
     * ViewPager2's "f" + item id tag, which matches the position when item ids are positions. A
     * missing page fails at the cast, and a page without a view fails at requireView.
     */
    private fun card(activity: FragmentActivity, position: Int): View {
        val content = activity.supportFragmentManager.fragments.filterIsInstance<StoryContentFragment>().single()
        return content.childFragmentManager.findFragmentByTag("f$position").let { it as StoryCardFragment }.requireView()
    }

    /**
     * Takes the next started activity, requires it to be the system chooser, and returns the
     * EXTRA_TEXT of the intent wrapped in its EXTRA_INTENT; the !! fails if either is absent.
     */
    private fun sharedText(): String {
        val chooser = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra without a class argument is deprecated on newer Android versions; the
        // cast to Intent stands in for the typed overload.
        @Suppress("DEPRECATION")
        return (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    private fun texts(activity: FragmentActivity) = texts(activity.window.decorView)

    private fun texts(view: View) = Launcher.visibleTexts(view)

    /** A finger's tap: a disabled view ignores it, as on a device. */
    private fun tap(button: View?) {
        // An FAButtonView takes touches on its inner R.id.button, so the tap goes there; any other
        // view gets the touch itself, and a null argument throws at the !!.
        val view = (button as? FAButtonView)?.findViewById<View>(R.id.button) ?: button!!
        val time = SystemClock.uptimeMillis()
        // A DOWN at (1, 1), then an UP 50 ms later with the same down time: the pair a view's
        // touch handling turns into a click, which is why a disabled view ignores it.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // View posts its click to the main looper on ACTION_UP, so the looper is run before the
        // test reads any result of the click.
        ShadowLooper.idleMainLooper()
        AppHost.settle(200)
    }
}
