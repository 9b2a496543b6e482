/*
 * Shows one learning topic and its stories, quiz and first linked course. getIntent packs the
 * topic, its id, the ids of following topics and a close-button flag into the launch intent.
 * onCreate copies those extras into the shared TopicViewModel and wires the toolbar buttons.
 * onResume then reloads completed items, stories and quiz from that model and refills every
 * section, so onCreate must have set model.topic before onResume reads it. Tapping the course card
 * logs an analytics event and opens the course URL.
 */
package com.garmerex.gdpc.fa.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ActivityTopicBinding
import com.garmerex.gdpc.fa.lib.Extensions.observeOnce
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.openLink
import com.garmerex.gdpc.fa.lib.adapters.StoryCardRecyclerViewAdapter
import com.garmerex.gdpc.fa.lib.models.bundle.CourseLink
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.models.bundle.getBadge
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.garmerex.gdpc.fa.lib.viewHolders.QuizCardViewHolder
import com.garmerex.gdpc.fa.viewmodels.TopicViewModel
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint(AppCompatActivity::class)
class TopicActivity : Hilt_TopicActivity() {
    companion object {

        private const val IS_CLOSE_BTN = "IS_CLOSE_BTN"

        /**
         * nextInList is wrapped in a new ArrayList because putStringArrayListExtra only accepts an
         * ArrayList; isCloseBtn defaults to false, which shows the back button instead.
         */
        fun getIntent(
            context: Context,
            topic: Topic,
            nextInList: List<String>,
            isCloseBtn: Boolean = false
        ): Intent {
            val intent = Intent(context, TopicActivity::class.java)
            intent.putExtra("topic", topic)
            // The id also travels as its own extra; onCreate reads it back and writes it onto the
            // restored topic.
            intent.putExtra("topic_id", topic.id)
            intent.putStringArrayListExtra("topic_id_list", ArrayList(nextInList))
            intent.putExtra(IS_CLOSE_BTN, isCloseBtn)
            return intent
        }
    }

    /**
     * A missing flag reads as false, so callers that never set it get the back button.
     */
    private fun isCloseBtn(): Boolean {
        return intent.getBooleanExtra(IS_CLOSE_BTN, false)
    }

    lateinit var binding : ActivityTopicBinding
    val model: TopicViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(EdgeToEdgeUtils) { enableEdgeToEdgeWhiteIcons() }
        EdgeToEdgeUtils.addBothPaddings(findViewById(android.R.id.content)!!)

        intent.extras?.let {
            // On API 33 and above the typed getParcelable overload is used; the untyped one is
            // deprecated there, hence the suppression for the older branch.
            @Suppress("DEPRECATION")
            val topic = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("topic", Topic::class.java)
            else
                it.getParcelable("topic")

            if (topic != null) {
                this.model.topic = topic
                // If the id extra is missing, the elvis return leaves onCreate here, so
                // nextTopicIds, the toolbar buttons and the screen event are all skipped.
                this.model.topic.id = intent.getStringExtra("topic_id") ?: return
                // A missing list becomes an empty list rather than null.
                this.model.nextTopicIds = (intent.getStringArrayListExtra("topic_id_list") ?: listOf()).toList()

                binding.root.setScrollView(binding.scrollView)
                binding.root.setOnBackButton { finish() }
                binding.root.setOnCloseButton { finish() }

                // Exactly one of the back and close buttons is shown, chosen by the intent flag.
                binding.root.showBackButton(!isCloseBtn())
                binding.root.showCloseButton(isCloseBtn())
                sendEvent(AnalyticsScreenName.LEARN_TOPIC, this.model.topic.id)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Refresh completed items, stories and quiz
        this.model.loadCompleted()
        this.model.loadStories()
        this.model.loadQuiz()

        binding.root.setTitle(Localisation.get(this.model.topic.name))
        binding.titleView.title = Localisation.get(this.model.topic.name)
        // Only the maximum is set here; the current progress comes later from the completed
        // observer.
        binding.titleView.progressMax = this.model.contentsCount
        this.model.topic.headerImage?.let { binding.titleView.setImage(it) }

        binding.overviewLabel.text = Localisation.get("TOPIC_OVERVIEW")
        binding.overviewTitle.text = Localisation.get(this.model.topic.title)
        binding.overviewBody.text = Localisation.get(this.model.topic.description)

        // The label and the list share one condition, so both hide together when the topic has no
        // stories.
        binding.storiesLabel.isVisible = this.model.stories.isNotEmpty()
        binding.storiesLabel.text = Localisation.get("TOPIC_STORIES")

        binding.stories.isVisible = this.model.stories.isNotEmpty()
        // A new adapter is built on each resume so it reflects the stories just reloaded.
        binding.stories.adapter = StoryCardRecyclerViewAdapter(this.model.stories, this.model.topic, this.model.nextTopicIds)

        binding.quizLabel.isVisible = (this.model.quiz != null)
        binding.quizLabel.text = Localisation.get("QUIZ")

        // The quiz label and card are shown only when the model has a quiz.
        binding.quizCard.root.isVisible = (this.model.quiz != null)
        this.model.quiz?.let { q ->
            QuizCardViewHolder(binding.quizCard).populate(q, this.model.topic, this.model.nextTopicIds)
        }

        // The course section starts hidden on every resume and is shown only when the topic has at
        // least one course.
        binding.courseTitle.isVisible = false
        binding.courseTitle.text = Localisation.get("TOPIC_SCREEN_COURSES_TITLE")

        binding.coursesCard.root.isVisible = false

        // Only the first course is shown; with two courses, courses[1] never appears.
        val courseLink = this.model.topic.courses.firstOrNull()
        courseLink?.let {
            binding.courseTitle.isVisible = true
            binding.coursesCard.root.isVisible = true
            binding.coursesCard.title.text = Localisation.get("TOPIC_SCREEN_COURSE_CARD_TITLE")
            binding.coursesCard.subtitle.text = Localisation.get("TOPIC_SCREEN_COURSE_CARD_SUBTITLE")
            binding.coursesCard.startAssessment.setTitle(Localisation.get("LEARN_MORE"))
            // The whole card and its button both open the same link.
            binding.coursesCard.root.setOnClickListener { goToCourse(courseLink) }
            binding.coursesCard.startAssessment.setOnClickListener { goToCourse(courseLink) }
        }

        // observeOnce is used so each resume adds a single-use observer instead of stacking a
        // new permanent one.
        this.model.completed.observeOnce(this, Observer { items ->
            binding.titleView.progress = items.size
            // The badge depends on whether every item is done: with contentsCount 5, five
            // completed items pass true, three pass false. When getBadge returns null, no icon is
            // set.
            val badge = this@TopicActivity.model.topic.getBadge(items.size == this@TopicActivity.model.contentsCount)
            badge?.let {
                binding.titleView.setIcon(it, ContextCompat.getDrawable(this, R.drawable.ic_badge_off))
            }
        })
    }

    private fun goToCourse(course: CourseLink) {
        // A null topic id is logged as an empty string.
        sendEvent(
            AnalyticsEventName.LEARN_OPEN_COURSE_LINK,
            AnalyticsParamName.TOPIC_NAME         to (model.topic.id ?: ""),
            AnalyticsParamName.COURSE_LINK        to course.url
        )

        openLink(this, course.url)
    }
}
