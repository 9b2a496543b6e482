/*
 * Plays quizzes in QuizActivity with synthetic touches, then checks the visible text, the Room
 * DAOs and the scheduled alarms. Each test takes a topic and its only quiz from the bundled
 * manifest and opens the activity with a list of next-topic ids. It then taps through the
 * questions. The same submit button does three jobs: it submits, it moves on to the next question,
 * and on the last question it finishes the quiz. The helpers look up the question fragment again
 * on every call, so they always act on the question showing. tap() idles the looper and settles
 * after every touch, so each assert sees that touch's effect.
 */
package com.garmerex.gdpc.fa

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.garmerex.gdpc.fa.activities.QuizActivity
import com.garmerex.gdpc.fa.activities.TopicActivity
import com.garmerex.gdpc.fa.lib.db.model.ContentItemRecord
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AlarmType
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AutomationAlarmHandler
import com.garmerex.gdpc.fa.lib.views.CheckBoxAnimatedView
import com.garmerex.gdpc.fa.lib.views.FAButtonView
import com.garmerex.gdpc.fa.lib.views.ImageQuizQuestionView
import com.garmerex.gdpc.fa.lib.views.QuestionOptionState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The quiz player, opened from a topic as its quiz card opens it.
 */
@RunWith(RobolectricTestRunner::class)
class QuizTest {

    @Test
    fun quizIsPassedAndEarnsTheTopicBadge() {
        val app = AppHost.onboardedUser()
        // Topic "1" is used because the Next button later has to find "2" after it in the list.
        val (topic, quiz) = topicAndQuiz("1")
        // the topic's story was read, which set the not-finished reminder
        runBlocking { app.contentItemDBDao.insertContentItem(ContentItemRecord(id = topic.stories.single(), completed = true)) }
        // This reminder for topic "1" is the one the asserts after the result expect to be
        // replaced.
        AutomationAlarmHandler.setTopicsNotFinishedNewAlarm(app, arrayListOf("1"))
        // The next-topic list includes the current topic. The Next button later opens "2" and
        // passes ["2", "3"].
        val activity = open(quiz, topic, listOf("1", "2", "3"))
        assertTrue(texts(activity).containsAll(listOf("Unresponsive and not breathing quiz", "Test your knowledge")))
        tap(activity.findViewById(R.id.get_started_button))

        // question 1: submitting with nothing chosen does nothing; a wrong answer is explained
        assertTrue(texts(activity).containsAll(listOf("Question 1", "What should you do first?", "Select one answer")))
        // Nothing is chosen yet, so the button is disabled, the tap has no effect and no feedback
        // appears.
        tap(question(activity).findViewById(R.id.submit_button))
        assertFalse("Not quite" in texts(activity))
        // The first option is wrong: after the submit, the feedback shows its explanation and the
        // button reads "Next".
        tap(options(activity)[0])
        tap(question(activity).findViewById(R.id.submit_button))
        assertTrue(texts(activity).containsAll(listOf("Not quite", "Call for help first so that an ambulance is on its way.", "Next")))
        // This second press on the same button moves on to question 2.
        tap(question(activity).findViewById(R.id.submit_button))

        // question 2, answered right after a change of mind (one answer stays checked): 1 of 2 is
        // 50%, the quiz's pass mark
        assertTrue(texts(activity).containsAll(listOf("Question 2", "Where do you push for chest compressions?")))
        // On a single-answer question, tapping option 1 and then option 0 leaves only option 0
        // checked.
        tap(options(activity)[1])
        tap(options(activity)[0])
        assertEquals(listOf(true, false, false), options(activity).map { (it as CheckBoxAnimatedView).isChecked })
        // One right answer out of two questions gives 50%, which meets the pass mark, so the
        // button now reads "Done".
        tap(question(activity).findViewById(R.id.submit_button))
        assertTrue(texts(activity).containsAll(listOf("Correct!", "Done")))
        tap(question(activity).findViewById(R.id.submit_button))
        // Settling lets the result screen finish appearing before its texts are read.
        AppHost.settle(1_000)
        assertTrue(texts(activity).containsAll(listOf("You scored 50%", "Well done, you passed!", "Next topic", "Share")))

        // the quiz's record and, the topic now complete, its badge; reminder swapped for the badge's
        assertEquals(setOf(topic.stories.single(), quiz.uuid), runBlocking { app.contentItemDBDao.getAll() }.filter { it.completed }.map { it.id }.toSet())
        val badge = runBlocking { app.topicBadgeDBDao.getAll() }.single()
        // The badge is stored under the topic id "1", marked completed, with 180 expiration days.
        assertEquals(listOf("1", true, 180), listOf(badge.id, badge.completed, badge.expirationDays))
        // Only the badge's refresh alarm is left: the not-finished reminder set at the start is
        // gone.
        assertEquals(listOf(AlarmType.REFRESH_TOPICS_KNOWLEDGE), AppHost.scheduledAlarmTypes())

        // share: the result in the system's chooser
        tap(activity.findViewById(R.id.share_button))
        // nextStartedActivity returns the intent started most recently by the app.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT, and the text to share sits inside
        // that inner intent.
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared.startsWith("I passed the \"Unresponsive and not breathing quiz\" first aid quiz!"))

        // next: the next listed topic, with the remaining ids
        tap(activity.findViewById(R.id.next_button))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.getStringExtra("topic_id"))
        // The remaining list no longer holds "1", the topic just finished.
        assertEquals(listOf("2", "3"), next.getStringArrayListExtra("topic_id_list"))
        // QuizActivity finishes itself once it has started the next topic.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun selectNQuestionWantsAsManyAnswersAndAFailOffersARetake() {
        val app = AppHost.onboardedUser()
        val (topic, quiz) = topicAndQuiz("3")
        // the device is turned at the second question: the quiz stays there and goes on
        val activity = AppHost.rotate(atSecondQuestion(quiz, topic))

        // "select 2": one answer cannot be submitted, two can; one of them is wrong
        assertTrue(texts(activity).containsAll(listOf("Which two things should you do?", "Select 2 answers")))
        tap(options(activity)[0])
        // One answer out of the two required leaves the inner button disabled.
        assertFalse(button(activity).isEnabled)
        tap(options(activity)[1])
        assertTrue(button(activity).isEnabled)
        tap(question(activity).findViewById(R.id.submit_button))
        assertTrue(texts(activity).containsAll(listOf("Not quite", "Keep the pressure on and call for help.")))
        tap(question(activity).findViewById(R.id.submit_button))
        AppHost.settle(1_000)

        // 0% against 50%: no record, no badge, and the main button retakes the quiz
        assertTrue(texts(activity).containsAll(listOf("You scored 0%", "Not this time", "Retake quiz")))
        assertTrue(runBlocking { app.contentItemDBDao.getAll() }.isEmpty())
        assertTrue(runBlocking { app.topicBadgeDBDao.getAll() }.isEmpty())
        tap(activity.findViewById(R.id.next_button))
        // The retake is a new QuizActivity for the same quiz, which its intro title confirms.
        val retake = AppHost.nextActivity() as QuizActivity
        assertTrue("Severe bleeding quiz" in texts(retake))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun imageQuestionShowsFourPicturesAndGradesTheOneChosen() {
        val app = AppHost.onboardedUser()
        val (topic, quiz) = topicAndQuiz("4")
        val activity = atSecondQuestion(quiz, topic)

        // four pictures with their words; a single-answer question keeps only the last one chosen
        val pictures = options(activity).map { it as ImageQuizQuestionView }
        assertEquals(listOf("Cool running water", "Ice", "Butter", "Cling film"), pictures.map { it.title })
        // The click is sent to the binding's root, the part of the picture option that takes
        // touches.
        tap(pictures[1].binding.root)
        tap(pictures[0].binding.root)
        assertEquals(listOf(true, false, false, false), pictures.map { it.isChecked })
        tap(question(activity).findViewById(R.id.submit_button))
        assertTrue("Correct!" in texts(activity))
        // After submitting, the chosen picture is marked CORRECT.
        assertEquals(QuestionOptionState.CORRECT, pictures[0].state)
        tap(question(activity).findViewById(R.id.submit_button))
        AppHost.settle(1_000)

        assertTrue("You scored 100%" in texts(activity))
        // Only the quiz record exists: no story was recorded in this test.
        assertEquals(listOf(quiz.uuid), runBlocking { app.contentItemDBDao.getAll() }.map { it.id })
    }

    private fun topicAndQuiz(topicId: String): Pair<Topic, QuizContentItem> {
        // first() fails if the manifest has no topic with this id, and single() fails unless the
        // topic has exactly one quiz.
        val topic = AppHost.app.manifest.allTopics.first { it.id == topicId }
        return topic to AppHost.app.manifest.getQuizzes(topic.quizzes).single()
    }

    private fun open(quiz: QuizContentItem, topic: Topic, nextTopicIds: List<String>): FragmentActivity {
        val intent = QuizActivity.getIntent(AppHost.app, quiz, topic, nextTopicIds)
        // Settling gives the quiz's intro screen time to lay out before the test reads or taps it.
        return AppHost.open(QuizActivity::class.java, intent).also { AppHost.settle(300) }
    }

    /** The quiz opened with no next topics, its first question answered with the second option. */
    private fun atSecondQuestion(quiz: QuizContentItem, topic: Topic): FragmentActivity {
        val activity = open(quiz, topic, listOf())
        tap(activity.findViewById(R.id.get_started_button))
        tap(options(activity)[1])
        tap(question(activity).findViewById(R.id.submit_button))
        // The second press on the same button leaves the feedback for question one and shows
        // question two.
        tap(question(activity).findViewById(R.id.submit_button))
        return activity
    }

    /** The answer options of the question showing. */
    private fun options(activity: FragmentActivity): List<View> {
        // The search goes depth-first in child order, so the list follows the layout order. It
        // does not look inside an option view, so nested parts of an option are never counted as
        // options.
        fun find(view: View): List<View> = when (view) {
            is CheckBoxAnimatedView, is ImageQuizQuestionView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> listOf()
        }
        // The !! fails if the question showing has no questions_container.
        return find(question(activity).findViewById<View>(R.id.questions_container)!!)
    }

    /**
     * The !! fails if no fragment is in the question container.
     */
    private fun question(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.question_fragment)!!.requireView()

    /**
     * The inner R.id.button is the view whose enabled state the tests check.
     */
    private fun button(activity: FragmentActivity) = question(activity).findViewById<View>(R.id.submit_button)!!.findViewById<View>(R.id.button)!!

    private fun texts(activity: FragmentActivity) = Launcher.visibleTexts(activity.window.decorView)

    /** A finger's tap: a disabled view ignores it, as on a device. */
    private fun tap(target: View?) {
        // Touches go to the inner child that handles them: the button of an FAButtonView and the
        // container of a CheckBoxAnimatedView. Any other view takes the touch itself, and a null
        // target fails at !!.
        val view = when (target) {
            is FAButtonView -> target.findViewById<View>(R.id.button)!!
            is CheckBoxAnimatedView -> target.findViewById<View>(R.id.container)!!
            else -> target!!
        }
        val time = SystemClock.uptimeMillis()
        // A DOWN at (1, 1) and an UP 50 ms later, both inside the view, make a click that reaches
        // the view's own touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Idling runs the click callbacks posted by the UP event. The settle then covers any work
        // those callbacks start.
        ShadowLooper.idleMainLooper()
        AppHost.settle(200)
    }
}
