package com.garmerex.gdpc.fa.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ActivityFragmentBinding
import com.garmerex.gdpc.fa.fragments.story.StoryCompleteFragment
import com.garmerex.gdpc.fa.fragments.story.StoryContentFragment
import com.garmerex.gdpc.fa.fragments.story.StoryTitleFragment
import com.garmerex.gdpc.fa.lib.models.bundle.StoryContentItem
import com.garmerex.gdpc.fa.lib.models.bundle.Topic
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.garmerex.gdpc.fa.viewmodels.StoryViewModel
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The story bundle viewer.
 *
 * This Activity has access to the following fragments
 * - Story title
 * - Story content cards
 * - Story result
 */
@AndroidEntryPoint(AppCompatActivity::class)
class StoryActivity : Hilt_StoryActivity() {

    private val model: StoryViewModel by viewModels()

    lateinit var binding: ActivityFragmentBinding

    /**
     * Sets up the layout and opens the story title.
     *
     * @param savedInstanceState The last saved state of this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(EdgeToEdgeUtils) { enableEdgeToEdgeWhiteIcons() }
        EdgeToEdgeUtils.addBothPaddings(binding.root)

        // Add a variable in the model for the story object
        if (intent.extras == null) {
            // Without extras there is no story to show, so the activity closes before touching the
            // model.
            finish()
            return
        }

        // Load the topic object and the ordered topic ID list
        intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getParcelable("topic", Topic::class.java)
            else @Suppress("DEPRECATION") extras.getParcelable<Topic>("topic")
        }?.let { topic ->
            model.topic = topic
            // The topic id is copied from its own extra onto the unparcelled topic; without it the
            // activity finishes.
            model.topic.id = intent.getStringExtra("topic_id") ?: run {
                finish()
                return
            }
        } ?: run {
            finish()
            return
        }

        // Load the StoryContentItem object and ID
        intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getParcelable("content_item", StoryContentItem::class.java)
            else @Suppress("DEPRECATION") extras.getParcelable<StoryContentItem>("content_item")
        }?.let { contentItem ->
            model.story = contentItem
            model.story.id = intent.getStringExtra("content_item_id") ?: run {
                finish()
                return
            }
        } ?: run {
            finish()
            return
        }
        // A missing list becomes empty, so the model never holds null for the following topics.
        model.nextTopics = intent.getStringArrayListExtra("topic_id_list")?.toList() ?: listOf<String>()

        // Load information whether this activity was opened through a custom featured place
        model.featured = intent.getBooleanExtra("featured", false)

        // Read the topic progress before showing the title
        model.loadTopicProgress()

        // Go to the bundle title; a recreated activity keeps the page that was restored
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(R.id.fragment, StoryTitleFragment()).commit()
    }

    /**
     * Go to the story cards fragment
     */
    fun goToCards() {
        // A story with no cards skips the content fragment and shows the completion fragment over
        // the title page, leaving the back stack unchanged.
        if (model.story.cards.isNotEmpty())
            supportFragmentManager.beginTransaction().replace(R.id.fragment, StoryContentFragment()).addToBackStack(null).commit()
        else {
            // Open final page directly
            StoryCompleteFragment().show(supportFragmentManager, "")
        }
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

    companion object {

        /**
         * Creates the Intent that will open this activity
         *
         * @param context       Application context based on which the intent will be created
         * @param contentItem   The StoryContentItem that will be opened
         * @param topic         The topic to which this bundle belongs
         * @param nextInList    Topic IDs of the candidates that might be opened after this bundle
         */
        fun getIntent(context: Context, contentItem: StoryContentItem, topic: Topic, nextInList: List<String>, featured: Boolean? = false): Intent {
            // Every key written here must match a key read in onCreate, or the new activity
            // finishes straight away.
            return Intent(context, StoryActivity::class.java).apply {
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
