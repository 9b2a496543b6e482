package com.garmerex.gdpc.fa.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ActivityFragmentBinding
import com.garmerex.gdpc.fa.fragments.quiz.QuizCompleteFragment
import com.garmerex.gdpc.fa.fragments.quiz.QuizContentFragment
import com.garmerex.gdpc.fa.fragments.quiz.QuizTitleFragment
import com.garmerex.gdpc.fa.lib.models.bundle.QuizContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.garmerex.gdpc.fa.viewmodels.QuizViewModel
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The quiz bundle viewer.
 *
 * This Activity has access to the following fragments
 * - Quiz title
 * - Quiz content
 * - Quiz result
 */
@AndroidEntryPoint(AppCompatActivity::class)
class QuizActivity : Hilt_QuizActivity() {

    lateinit var binding: ActivityFragmentBinding

    private val model: QuizViewModel by viewModels()

    // Create activity with EdgeToEdge and create the QuizTitle fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(EdgeToEdgeUtils) { enableEdgeToEdgeWhiteIcons() }
        EdgeToEdgeUtils.addBothPaddings(binding.root)

        // Add a variable in the model for the quiz object
        if (intent.extras == null) {
            // Without extras there is no quiz to show, so the activity closes before touching the
            // model.
            finish()
            return
        }

        intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getParcelable("content_item", QuizContentItem::class.java)
            else @Suppress("DEPRECATION") extras.getParcelable<QuizContentItem>("content_item")
        }?.let { contentItem ->
            model.quiz = contentItem
            // The id travels as its own extra and is written back onto the unparcelled item; a
            // missing id ends the activity rather than leaving the quiz without one.
            model.quiz.id = intent.getStringExtra("content_item_id") ?: run {
                finish()
                return
            }
        } ?: run {
            finish()
            return
        }

        // Load the topic object and the ordered topic ID list
        intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getParcelable("topic", Topic::class.java)
            else @Suppress("DEPRECATION") extras.getParcelable<Topic>("topic")
        }?.let { topic ->
            model.topic = topic
            model.topic.id = intent.getStringExtra("topic_id") ?: run {
                finish()
                return
            }
        } ?: run {
            finish()
            return
        }
        // A missing list becomes empty, so the model never holds null for the following topic ids.
        model.nextTopicIds = intent.getStringArrayListExtra("topic_id_list")?.toList() ?: listOf()

        // Load information whether this activity was opened through a custom featured place
        model.featured = intent.getBooleanExtra("featured", false)

        // Go the bundle title; a recreated activity keeps the page that was restored
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(R.id.fragment, QuizTitleFragment()).commit()
    }

    /**
     * Go to the quiz question cards
     */
    fun goToCards() {
        // A quiz with no questions stays on the title page; nothing is pushed and the call does
        // nothing.
        if (model.quiz.questions.isNotEmpty())
            supportFragmentManager.beginTransaction().replace(R.id.fragment, QuizContentFragment()).addToBackStack(null).commit()
    }

    /**
     * Go to the completion page
     */
    fun complete() {
        supportFragmentManager.beginTransaction().replace(R.id.fragment, QuizCompleteFragment())
            .addToBackStack("").commit()
    }

    /**
     * Go back in the flow
     */
    fun goBack() {
        // With no fragment on the back stack the title page is showing, so going back closes the
        // activity.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
        else finish()
    }

    /**
     * Start this activity again with the same quiz
     */
    fun retakeQuiz() {
        // A fresh activity replaces this one so the view model starts empty; the featured flag is
        // not passed and falls back to false.
        startActivity(getIntent(this, model.quiz, model.topic, model.nextTopicIds))
        finish()
    }

    companion object {

        /**
         * Creates the Intent that will open this activity
         *
         * @param context       Application context based on which the intent will be created
         * @param contentItem   The QuizContentItem that will be opened
         * @param topic         The topic to which this bundle belongs
         * @param nextInList    Topic IDs of the candidates that might be opened after this bundle
         */
        fun getIntent(context: Context, contentItem: QuizContentItem, topic: Topic,
                      nextInList: List<String>, featured: Boolean? = false): Intent {
            // Every key written here must match a key read in onCreate, or the new activity
            // finishes straight away.
            return Intent(context, QuizActivity::class.java).apply {
                putExtra("content_item", contentItem)
                putExtra("content_item_id", contentItem.id)
                putExtra("topic", topic)
                putExtra("topic_id", topic.id)
                putStringArrayListExtra("topic_id_list", ArrayList(nextInList))
                // A null featured value is stored as a null extra, which getBooleanExtra reads as
                // false.
                putExtra("featured", featured)
            }
        }
    }

}
