/*
 * Shows the profile tab, made of a first-aid plan section, a trophy card and a badge grid, each
 * filled from a ProfileViewModel LiveData. onCreateView inflates the binding, and onViewCreated
 * sets up the header and calls populateUI, which registers the three observers against the view
 * lifecycle. onResume asks the model to reload plan progress, so the plan section refreshes each
 * time the tab returns to the foreground. Every UI update goes through the nullable binding, which
 * onDestroyView clears, so callbacks that arrive without a view do nothing.
 */
package com.garmerex.gdpc.fa.fragments.tabs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.NotificationListActivity
import com.garmerex.gdpc.fa.activities.PlanActivity
import com.garmerex.gdpc.fa.activities.UpdatePersonalisationActivity
import com.garmerex.gdpc.fa.databinding.FragmentProfileTabBinding
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.adapters.BadgeAdapter
import com.garmerex.gdpc.fa.lib.adapters.BadgeModel
import com.garmerex.gdpc.fa.lib.adapters.decorators.GridSpacingItemDecoration
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.views.LinkListItemView
import com.garmerex.gdpc.fa.viewmodels.ProfileViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ProfileTabFragment : Hilt_ProfileTabFragment() {

    @Inject
    lateinit var manifest: Manifest

    /**
     * Set only between onCreateView and onDestroyView. It is nullable so the fragment, which can
     * outlive its view, does not hold on to an old view tree.
     */
    private var binding: FragmentProfileTabBinding? = null
    /**
     * Scoped to the fragment, so the model and its LiveData survive view recreation, and
     * populateUI re-adds observers for each new view.
     */
    private val model: ProfileViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            container.setScrollView(scrollView)
            container.showBackButton(false)
            container.setTitle(Localisation.get("PROFILE_TITLE_SCREEN"))

            titleView.title = Localisation.get("PROFILE_TITLE_SCREEN")
            titleView.setNoBorder()
            titleView.showActionButton(true)
            titleView.setActionButtonClickListener {
                startActivity(
                    Intent(
                        activity,
                        NotificationListActivity::class.java
                    )
                )
            }
        }

        // Must run after the binding exists, because populateUI writes the grid decoration and the
        // observers' output into it.
        populateUI()
    }

    override fun onResume() {
        super.onResume()
        sendEvent(AnalyticsScreenName.PROFILE)
        // Reloading on every resume, not once, lets changes made in PlanActivity or
        // UpdatePersonalisationActivity appear on return. The result arrives through the progress
        // observer.
        model.getPlanProgress()
    }

    private fun populateUI() {
        binding?.apply {
            planTitle.text = Localisation.get("PROFILE_FIRST_AID_PLAN_TITLE")
            trophiesHeader.text = Localisation.get("PROFILE_TROPHIES_HEADER")
            badgesHeader.text = Localisation.get("PROFILE_BADGE_HEADER")

            // Added once per view. A recreated view brings a new RecyclerView, so decorations do
            // not pile up.
            rvBadge.addItemDecoration(
                GridSpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.spacing_400),
                    resources.getDimensionPixelSize(R.dimen.spacing_500)
                )
            )
        }

        // A non-null Pair shows the progress panel with first as the current value and second as
        // the maximum, so Pair(3, 10) shows 3 of 10. Null means there is no plan yet and shows the
        // get-started card instead. Titles and listeners are reassigned on every emission, and
        // each assignment replaces the previous one.
        model.progress.observe(viewLifecycleOwner, { progress ->
            binding?.apply {
                progress?.also {
                    progressPlanContainer.isVisible = true
                    getStartedContainer.isVisible = false

                    planProgressView.findViewById<LinkListItemView>(R.id.view_plan)?.apply {
                        setTitle(Localisation.get("PROFILE_VIEW_YOUR_PLAN"))
                        setOnClickListener {
                            startActivity(Intent(activity, PlanActivity::class.java))
                        }
                    }

                    planProgressView.findViewById<LinkListItemView>(R.id.edit_plan)?.apply {
                        setTitle(Localisation.get("PROFILE_UPDATE_PLAN_PREFERENCES"))
                        setOnClickListener {
                            // activity is null once the fragment is detached, and then the tap
                            // opens no dialog.
                            activity?.apply {
                                showDialog(this)
                            }
                        }
                    }

                    planProgressView.progress = progress.first
                    planProgressView.progressMax = progress.second

                    planProgressView.title = Localisation.get("YOUR_FIRST_AID_PLAN_TITLE")
                } ?: run {
                    progressPlanContainer.isVisible = false
                    getStartedContainer.isVisible = true

                    getStartedPlanTitle.text = Localisation.get("LEARN_TAB_FIRST_AID_PLAN_TITLE")

                    getStartedCard.title.text = Localisation.get("GET_STARTED_TITLE_CARD")
                    getStartedCard.description.text = Localisation.get("GET_STARTED_DESCRIPTION_CARD")
                    getStartedCard.getStartedButton.text = Localisation.get("GET_STARTED_BUTTON_TITLE_CARD")

                    getStartedContainer.setOnClickListener {
                        // Passes true here and false from the edit dialog, so both entry points
                        // open the same activity with different flags.
                        startActivity(UpdatePersonalisationActivity.getIntent(getStartedContainer.context, true))
                    }
                }
            }
        })

        model.trophy.observe(viewLifecycleOwner, { data ->
            binding?.apply {
                // A plain Boolean: true shows the trophy card, false shows the empty-trophy
                // message.
                if (data) {
                    trophyContainer.isVisible = true
                    emptyTrophy.isVisible = false

                    trophyTitle.text = Localisation.get("PROFILE_TROPHY_CARD_TITLE")
                } else {
                    trophyContainer.isVisible = false
                    emptyTrophy.isVisible = true

                    emptyTrophy.text = Localisation.get("PROFILE_TROPHIES_EMPTY_TITLE")
                }
            }
        })

        model.badgeModels.observe(viewLifecycleOwner, { data ->
            binding?.apply {
                emptyBadge.text = Localisation.get("PROFILE_BADGE_EMPTY_TITLE")

                // For any list, exactly one of the empty label and the grid is visible.
                emptyBadge.isVisible = data.isEmpty()
                rvBadge.isVisible = data.isNotEmpty()

                // An empty list leaves the previous adapter in place, but the grid is hidden so
                // its stale items are not seen.
                if (data.isEmpty().not()) {
                    initAdapter(data)
                }
            }
        })
    }

    /**
     * Builds a new BadgeAdapter on every emission, so the whole grid rebinds whenever the list
     * changes. sortedBy returns a new list in ascending millis, leaves the input unchanged, and
     * keeps equal expirations in their incoming order.
     */
    private fun initAdapter(badges: List<BadgeModel>) {
        // Badges expiring soonest come first
        binding?.rvBadge?.adapter = BadgeAdapter(badges.sortedBy { it.badge.getExpirationDateInMillis() })
    }

    /**
     * Adds a confirmation step before opening personalisation from the edit link. Cancel only
     * dismisses the dialog, while Continue starts the activity from the passed context rather than
     * from the fragment.
     */
    private fun showDialog(context: Context) {
        val builder = AlertDialog.Builder(context)

        builder.setTitle(Localisation.get("POP_UP_UPDATE_PERSONALISATION_TITLE"))

        builder.setMessage(Localisation.get("POP_UP_UPDATE_PERSONALISATION_MESSAGE"))

        builder.setNegativeButton(Localisation.get("CANCEL_BUTTON")) { dialog, _ ->
            dialog.dismiss()
        }

        builder.setPositiveButton(Localisation.get("CONTINUE_BUTTON")) { _, _ ->
            context.startActivity(UpdatePersonalisationActivity.getIntent(context, false))
        }

        builder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The viewLifecycleOwner observers stop at this point too, and any callback still pending
        // sees null and skips its work.
        binding = null
    }
}
