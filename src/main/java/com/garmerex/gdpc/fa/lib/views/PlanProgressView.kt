/*
 * Shows a summary of plan progress: a title, a bar, localized topics-complete text, and buttons
 * that open the plan screen or ask before re-running personalisation. The init block reads XML
 * attributes through the same setters that callers use later. The progress and progressMax setters
 * each redraw only once both values are valid, so they can be set in either order. Until then, the
 * bar and subtitle keep whatever the layout started with.
 */
package com.garmerex.gdpc.fa.lib.views

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.PlanActivity
import com.garmerex.gdpc.fa.activities.UpdatePersonalisationActivity
import com.garmerex.gdpc.fa.databinding.ViewPlanProgressBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.getProgress

/**
 * A summary layout of the plan progress
 *
 * @param context
 * @param attributeSet
 * 
 */
class PlanProgressView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    private val binding = ViewPlanProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /** The title */
    var title: String? = null
        set(value) {
            binding.title.text = value; field = value
        }

    /** The Progress */
    var progress: Int = -1
        set(value) {
            // The check uses the stored progressMax, so setting progress=3 while progressMax is
            // still -1 only stores the 3; a later progressMax=10 then draws getProgress(3, 10)
            // with 3 and 10 in the text.
            if (value >= 0 && progressMax > 0) {
                binding.planProgressBar.progress = getProgress(value, progressMax)
                binding.subtitle.text = Localisation.get(
                    "TOPICS_COMPLETE_PARAMETERIZED",
                    "NUMERATOR" to value.toString(),
                    "DENOMINATOR" to progressMax.toString()
                )
            }
            field = value
        }

    /** The maximum progress */
    var progressMax: Int = -1
        set(value) {
            // This mirrors the progress setter: the new maximum is checked against the stored
            // progress, which is why either assignment order ends in one redraw.
            if (value > 0 && progress >= 0) {
                binding.planProgressBar.progress = getProgress(progress, value)
                binding.subtitle.text = Localisation.get(
                    "TOPICS_COMPLETE_PARAMETERIZED",
                    "NUMERATOR" to progress.toString(),
                    "DENOMINATOR" to value.toString()
                )
            }
            field = value
        }

    /**
     * Whether the edit plan button should be shown
     */
    var editPlan: Boolean = false
        set(value) {
            // GONE rather than INVISIBLE, so a hidden edit button takes no space in the layout.
            binding.editPlan.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    init {

        // Read attributes
        val array =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.PlanProgressView, 0, 0)
        title = array.getString(R.styleable.PlanProgressView_title)
        // The -1 defaults fail the setter checks, so a missing attribute leaves the bar untouched;
        // with both attributes present, the progressMax line below does the drawing.
        progress = array.getInt(R.styleable.PlanProgressView_progress, -1)
        progressMax = array.getInt(R.styleable.PlanProgressView_progress_max, -1)
        editPlan = array.getBoolean(R.styleable.PlanProgressView_show_edit_plan, false)
        // Must follow the last attribute read, since a recycled TypedArray may not be read again.
        array.recycle()

        // Listeners for buttons
        binding.viewPlan.setOnClickListener {
            val intent = Intent(context, PlanActivity::class.java)
            context.startActivity(intent)
        }
        binding.editPlan.setOnClickListener {
            showDialog(context)
        }
    }

    /**
     * Shows a dialog asking whether the user wants to go through the questions again
     */
    private fun showDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(Localisation.get("POP_UP_UPDATE_PERSONALISATION_TITLE"))
        builder.setMessage(Localisation.get("POP_UP_UPDATE_PERSONALISATION_MESSAGE"))

        builder.setNegativeButton(Localisation.get("POP_UP_UPDATE_PERSONALISATION_NO_ACTION")) { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.dismiss()
        }

        // Only the positive button leaves this view for the personalisation screen; the negative
        // one just closes the dialog.
        builder.setPositiveButton(Localisation.get("CONTINUE_BUTTON")) { _: DialogInterface, _: Int ->
            val intent = Intent(context, UpdatePersonalisationActivity::class.java)
            context.startActivity(intent)
        }

        builder.show()
    }
}
