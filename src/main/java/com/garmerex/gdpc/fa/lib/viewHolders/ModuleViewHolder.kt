/*
 * Binds a module card with its title, its image or a placeholder, and its progress, and opens that
 * module's screen when tapped.
 */
package com.garmerex.gdpc.fa.lib.viewHolders

import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.ModuleActivity
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.ModuleCardViewModel
import com.garmerex.gdpc.fa.lib.views.ModuleListItemView

class ModuleViewHolder(
    val view: ModuleListItemView
) : RecyclerView.ViewHolder(view) {

    fun populate(model: ModuleCardViewModel) {
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The maximum is the module's topic count. Progress starts at 0 and gets the model's value
        // only after the rest of the card is set.
        view.progressMax = model.topics.size
        view.progress = 0

        // A null name is looked up as an empty key.
        view.title = Localisation.get(model.module.name ?: "")

        model.module.image?.let{ view.setImage(it) } ?: run { view.image = ContextCompat.getDrawable(view.context, R.drawable.placeholder) }

        view.setOnClickListener {
            view.context.startActivity(ModuleActivity.getIntent(view.context, model.module))
        }
        view.progress = model.progress
    }
}
