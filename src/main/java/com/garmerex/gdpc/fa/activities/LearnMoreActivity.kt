package com.garmerex.gdpc.fa.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import com.garmerex.gdpc.fa.databinding.ActivityLearnMoreBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils

/**
 * [AppCompatActivity] class for the Learn more page.
 */
class LearnMoreActivity : AppCompatActivity() {

    /**
     * View binding of the activity.
     */
    private lateinit var binding: ActivityLearnMoreBinding

    /**
     * Data input given to display fields.
     */
    private lateinit var data: LearnMoreData

    /**
     * Generates the intent for this activity.
     */
    companion object {

        /**
         * Key used for saving data in intents.
         */
        private const val KEY_DATA = "KEY_DATA"

        /**
         * Intent generator given a mandatory [data] object.
         */
        fun getIntent(context: Context, data: LearnMoreData): Intent = Intent(context, LearnMoreActivity::class.java).apply {
            putExtra(KEY_DATA, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize activity
        binding = ActivityLearnMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Add edge-to-edge padding and colors
        with(EdgeToEdgeUtils) {
            enableEdgeToEdgeWhiteIcons()
            addBothPaddings(binding.root)
        }

        // Get data: stop if it wasn't provided
        intent.extras?.run {
            // From TIRAMISU on, the typed getParcelable overload is used; older versions fall back
            // to the deprecated untyped call.
            data = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(KEY_DATA, LearnMoreData::class.java)
            } else {
                getParcelable<LearnMoreData>(KEY_DATA)
            }) ?: return
        } ?: return

        // Setup values
        binding.toolbarBack.setOnClickListener { finish() }
        // Each field is used as a localisation key. A null or empty result hides its view, so
        // optional fields take no space.
        binding.tvPageTitle.showText(Localisation.get(data.pageTitle))
        binding.tvDescription1.showText(Localisation.get(data.description1))
        binding.tvDescription2.showText(Localisation.get(data.description2))
        binding.ivImage1.showImage(data.image1)
        binding.ivImage2.showImage(data.image2)
    }

    /**
     * Shows the given [text] in the given [TextView]. If the [text] is null or empty no view will
     * be shown instead.
     */
    private fun TextView.showText(text: String?) {
        // Visibility is set before the text, and the text is still assigned when empty so a reused
        // view never keeps old content.
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        this.text = text
    }

    /**
     * Shows the given [id] image in the given [ImageView]. If the [id] is null no view will be
     * shown instead.
     */
    private fun ImageView.showImage(@DrawableRes id: Int?) {
        visibility = if (id == null) View.GONE else View.VISIBLE
        // Nothing is loaded when the id is null; the view is only hidden.
        id?.let { MediaContent.resolveImage(this@LearnMoreActivity, it, this) }
    }
}
