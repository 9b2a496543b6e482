/*
 * Builds a settings-and-links tab: once its view exists, it looks up the user's national society
 * in the injected manifest and fills a courses and society section plus two link lists, support
 * and help. Each list is backed by a LinkAdapter whose click handler branches on LinkItem. Clicks
 * open web links, Zendesk help and request screens, the Play in-app review, the settings bottom
 * sheet or other activities, and many also send an analytics event. Entries that need the network
 * first ask MainActivity whether it is connected and show a dialog if not. The view binding lives
 * only between onCreateView and onDestroyView, while the result launcher and the
 * MenuItemActionProvider live as long as the fragment.
 */
package com.garmerex.gdpc.fa.fragments.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.activities.AlarmsTestActivity
import com.garmerex.gdpc.fa.activities.LearnMoreActivity
import com.garmerex.gdpc.fa.activities.LearnMoreData
import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.databinding.FragmentMoreTabBinding
import com.garmerex.gdpc.fa.fragments.SettingsBottomSheetFragment
import com.garmerex.gdpc.fa.fragments.guidedtour.GuideTooltipDialog
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.adapters.LinkAdapter
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.preferences.GlobalSharedPrefs
import com.garmerex.gdpc.fa.lib.models.MoreTabLinks
import com.garmerex.gdpc.fa.lib.models.NationalSociety
import com.garmerex.gdpc.fa.lib.openLink
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsScreenName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsSupportLinkName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.utils.MenuItemActionProvider
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotAutomationStrategy
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotLanguageChooserFragment
import com.google.android.play.core.review.ReviewManagerFactory
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import zendesk.configurations.Configuration
import zendesk.support.CustomField
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

/**
 * Hilt generates Hilt_MoreTabFragment as a Fragment subclass, and this class must extend it.
 * Injection happens during super.onAttach, so the injected manifest must not be read before that
 * call.
 */
@AndroidEntryPoint(Fragment::class)
class MoreTabFragment : Hilt_MoreTabFragment() {

    /**
     * These identifiers are each paired with one value in getZendeskConfig, where they become
     * CustomField ids.
     */
    private val ZENDESK_FIELD_NS_NAME = 7632663845405
    private val ZENDESK_FIELD_APP_VERSION = 360016447791
    private val ZENDESK_FIELD_BUILD_NUMBER = 360016447811
    private val ZENDESK_FIELD_PUSH_TOKEN = 360016384812
    private val ZENDESK_FIELD_COMPONENT = 360009996791

    /**
     * Holds the view binding only while a view exists. It is cleared in onDestroyView, so every
     * method that touches views reads it null-safely and does nothing once the view is gone.
     */
    private var binding: FragmentMoreTabBinding? = null

    /**
     * Registered as a property initializer so that it exists before the fragment is created, which
     * registerForActivityResult requires. When a launched screen returns, the callback sends
     * NOTIFICATIONS_ENABLED only if notifications are now enabled. It skips the check when the
     * fragment has no context anymore.
     */
    private val notificationActivityResult =
        this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            if (context == null) return@registerForActivityResult
            val notificationManager = NotificationManagerCompat.from(requireContext())
            if (notificationManager.areNotificationsEnabled()) {
                sendEvent(AnalyticsEventName.NOTIFICATIONS_ENABLED)
            }

        }

    /**
     * Filled by Hilt inside super.onAttach; populateUi and getZendeskConfig read it afterwards.
     */
    @Inject
    lateinit var manifest: Manifest
    private lateinit var menuItemActionProvider: MenuItemActionProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be MainActivity, otherwise this cast throws. The provider gets the
        // launcher so that its notification-settings flow can report back through the callback
        // above.
        menuItemActionProvider = MenuItemActionProvider(context as MainActivity, notificationActivityResult)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoreTabBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Fills the UI first, then logs the screen view, then hands ScreenshotAutomationStrategy a
     * callback that opens the language switcher. When that callback runs is decided by the
     * strategy.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        populateUi()
        sendEvent(AnalyticsScreenName.MORE_TAB)

        ScreenshotAutomationStrategy.onMoreScreen(lifecycleScope) {
            showSwitchLanguageScreen()
        }
    }

    /**
     * Resolves the national society in three steps: the activity, its stored society id, then the
     * manifest entry for that id. If any step yields null, the method returns and the views keep
     * their earlier content. This overload is also re-run after a language change.
     */
    private fun populateUi() {
        val activity = activity ?: return
        val nsId = Extensions.getNationalSocietyId(activity) ?: return
        val ns = manifest.getNationalSociety(nsId) ?: return
        populateUi(ns)
    }

    private fun populateUi(ns: NationalSociety) {
        // The lists below are rebuilt from scratch on every call, and each click handler captures
        // this ns, so clicks always act on the society from the latest populate.
        val viewBinding = binding ?: return

       viewBinding.tvSupportRedCross.text = Localisation.get(SUPPORT_RED_CROSS_TITLE)
       viewBinding.tvHelp.text = Localisation.get(HELP_TITLE)

        setCoursesAndNsSection(ns)

        // LinkAdapter gets the item list, a function that turns an item into its shown text, and a
        // click handler. The first four support items only appear when their link is non-empty, so
        // ns.moreTab is non-null in those branches. Each link value is passed through
        // Localisation.get before it is opened.
        viewBinding.rvSupport.adapter = LinkAdapter(
            getSupportItems(ns.moreTab),
            { Localisation.get(it.title) },
            {
                when (it) {
                    LinkItem.BuyFirstAidKit -> {
                        openLink(this, Localisation.get(ns.moreTab?.buyFirstAidLink))
                        sendEvent(AnalyticsSupportLinkName.BUY_FIRST_AID_KIT)
                    }
                    LinkItem.VolunteeringOptions -> {
                        openLink(this, Localisation.get(ns.moreTab?.volunteerLink))
                        sendEvent(AnalyticsSupportLinkName.VOLUNTEERING_OPTIONS)
                    }
                    LinkItem.DonateMoney -> {
                        openLink(this, Localisation.get(ns.moreTab?.donateMoneyLink))
                        sendEvent(AnalyticsSupportLinkName.DONATE_MONEY)
                    }
                    LinkItem.DonateBlood -> {
                        openLink(this, Localisation.get(ns.moreTab?.donateBloodLink))
                        sendEvent(AnalyticsSupportLinkName.DONATE_BLOOD)
                    }
                    LinkItem.TravellingAbroad -> {
                        menuItemActionProvider.travellingAbroad()
                        sendEvent(AnalyticsSupportLinkName.TRAVELLING_ABROAD)
                    }
                    LinkItem.RateApp -> {
                        openRate()
                        sendEvent(AnalyticsSupportLinkName.RATE_THE_APP)
                    }
                    else -> {}
                }
            }
        )

        // Every help label except ScreenshotAutomation is a localisation key.
        // ScreenshotAutomation's title is shown verbatim.
        viewBinding.rvHelp.adapter = LinkAdapter(
            getHelpItems(),
            {
                if (it == LinkItem.ScreenshotAutomation) it.title
                else Localisation.get(it.title) },
            {
                when (it) {
                    LinkItem.Faqs -> if (isInternetConnected()) showFAQs() else showInternetProblemDialog()
                    // The country change runs inside menuItemActionProvider.onChangeCountry.
                    // Inside that callback, the activity is read again because the fragment may
                    // have been detached by the time it runs.
                    LinkItem.ChangeCountry -> menuItemActionProvider.onChangeCountry {
                        val act = activity ?: return@onChangeCountry
                        if (isInternetConnected()) {
                            SettingsBottomSheetFragment
                                .newInstance(SettingsBottomSheetFragment.SETTINGS_PURPOSE_LOCATION)
                                .show(act.supportFragmentManager, "")
                        } else {
                            showInternetProblemDialog()
                        }
                    }
                    LinkItem.ChangeLanguage -> if (isInternetConnected()) showSwitchLanguageScreen() else showInternetProblemDialog()
                    LinkItem.Accessibility -> {
                        openLink(this, "https://www.ifrc.org/disclaimer")
                        sendEvent(AnalyticsScreenName.ACCESSIBILITY)
                    }
                    LinkItem.PrivacyPolicy -> {
                        openLink(this, "https://www.ifrc.org/disclaimer")
                        sendEvent(AnalyticsScreenName.PRIVACY_POLICY)
                    }
                    LinkItem.ReportAnIssue -> if (isInternetConnected()) showRequestActivity() else showInternetProblemDialog()
                    LinkItem.NotificationPrefs -> menuItemActionProvider.moveToNotificationSettings()
                    LinkItem.AlarmsTest -> showAlarmsTestActivity()
                    LinkItem.ScreenshotAutomation -> {
                        // On TIRAMISU and above the chooser opens directly. Below that, it opens
                        // only when ScreenshotAutomationStrategy.checkPermission returns true for
                        // the activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            launchScreenAutomationLogic()
                        } else {
                            if (ScreenshotAutomationStrategy.checkPermission(requireActivity())) {
                                launchScreenAutomationLogic()
                            }
                        }
                    }
                    else -> {}
                }
            }
        )
    }

    @SuppressLint("InlinedApi")
    private fun launchScreenAutomationLogic() {
        // The chooser is shown on the child fragment manager, and its result listener is bound to
        // the view lifecycle. A later call replaces the listener for RESULT_KEY rather than adding
        // a second one.
        val screenshotLanguageChooserFragment = ScreenshotLanguageChooserFragment()
        screenshotLanguageChooserFragment.show(childFragmentManager, "ScreenshotLanguageChooserFragment")
        childFragmentManager.setFragmentResultListener(ScreenshotLanguageChooserFragment.RESULT_KEY, viewLifecycleOwner) { _, _ ->
            GlobalSharedPrefs.userPrefs.saveScreenshotAutomationEnabled(true)

            val language = GlobalSharedPrefs.userPrefs.language
            val languages =
                GlobalSharedPrefs.userPrefs.languagesForScreenshotAutomation.map { it.code }


            if (language in languages) {
                (activity as MainActivity).navigate(GuideTooltipDialog.Config.LEARN)
            } else {
                ScreenshotAutomationStrategy.onMoreScreen(lifecycleScope) {
                    showSwitchLanguageScreen()
                }
            }
        }
    }

    private fun isInternetConnected(): Boolean  {
        // Returns false when the host is not a MainActivity, so network-gated entries then show
        // the problem dialog.
        return (activity as? MainActivity)?.isInternetConnected ?: false
    }

    /**
     * Does nothing without an activity. The bottom sheet goes on the activity's fragment manager,
     * and its result listener is tied to this fragment's view lifecycle. After a language change,
     * populateUi relabels everything in the new language before MainActivity is told.
     */
    private fun showSwitchLanguageScreen() {
        val act = activity ?: return
        SettingsBottomSheetFragment
            .newInstance(SettingsBottomSheetFragment.SETTINGS_PURPOSE_LANGUAGE)
            .show(act.supportFragmentManager, "")
        SettingsBottomSheetFragment
            .setChangeLanguageResultListener(act.supportFragmentManager, viewLifecycleOwner) {
                populateUi()
                (act as? MainActivity)?.onLanguageChanged()
            }
    }

    private fun showInternetProblemDialog() {
        // Skipped when detached. The single button has an empty handler, so tapping it only
        // dismisses the dialog.
        context?.let { context ->
            val builder = AlertDialog.Builder(context)
            builder.setTitle(Localisation.get("POP_UP_SWITCH_LANGUAGE_INTERNET_PROBLEM_TITLE"))
            builder.setMessage(Localisation.get("POP_UP_SWITCH_LANGUAGE_INTERNET_PROBLEM_MESSAGE"))
            builder.setPositiveButton(Localisation.get("POP_UP_SWITCH_LANGUAGE_BUTTON_TITLE")) { _, _ -> }
            builder.show()
        }
    }

    private fun setCoursesAndNsSection(ns: NationalSociety) {
        // The shared section header is hidden only when both cards would be hidden. For example,
        // if moreTab has only bookCourseLink set, the society card is hidden but the header and
        // the courses card stay visible.
        binding?.tvSectionCourses?.let {
            it.visibility = if (nsSectionIsEmpty(ns) && bookCoursesSectionIsEmpty(ns))
                View.GONE
            else View.VISIBLE
        }

        binding?.tvSectionCourses?.text =Localisation.get( "MORE_SCREEN_COURCES_NS_SECTION_TITLE")
        setNsCard(ns)
        setCoursesCard(ns)
    }

    /**
     * Counts as empty when moreTab is null, or when the learn-more link and both page descriptions
     * are null or empty and both page images are null.
     */
    private fun nsSectionIsEmpty(ns: NationalSociety) =
            ns.moreTab?.run {
                learnMoreLink.isNullOrEmpty() &&
                        pageDescription1.isNullOrEmpty() &&
                        pageDescription2.isNullOrEmpty() &&
                        pageImage1 == null &&
                        pageImage2 == null
            } ?: true


    /**
     * A null moreTab also counts as empty.
     */
    private fun bookCoursesSectionIsEmpty(ns: NationalSociety) =
        ns.moreTab?.bookCourseLink.isNullOrEmpty()

    /**
     * Needs an attached activity. The review flow is launched only when the request task succeeds,
     * and a failed request is ignored.
     */
    private fun openRate() {
        val activity = activity ?: return
        val reviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                reviewManager.launchReviewFlow(activity, it.result)
            }
        }
    }

    /**
     * Builds one Zendesk configuration from five custom fields: the society name (empty when there
     * is no current society), app version, build number, stored push token and platform. It is
     * built fresh on each call, so the name and token reflect current state.
     */
    private fun getZendeskConfig(): Configuration {
        val customFields = ArrayList<CustomField>()

        customFields.add(
            CustomField(ZENDESK_FIELD_NS_NAME, manifest.currentNationalSociety?.name ?: "") // NS
        )

        customFields.add(
            CustomField(ZENDESK_FIELD_APP_VERSION, "4.2.2") // App Version
        )

        customFields.add(
            CustomField(ZENDESK_FIELD_BUILD_NUMBER, "9380014") // Build Number
        )

        customFields.add(
            CustomField(ZENDESK_FIELD_PUSH_TOKEN, GlobalSharedPrefs.userPrefs.notificationToken) // Push Token
        )

        customFields.add(
            CustomField(ZENDESK_FIELD_COMPONENT, "Android") // Component
        )
        return RequestActivity.builder()
            .withCustomFields(customFields)
            .config()
    }

    /**
     * Limits the help center to one article section and hides its contact-us and conversation
     * buttons. requireContext throws if the fragment is detached, though clicks only arrive while
     * the view exists.
     */
    private fun showFAQs() {
        HelpCenterActivity.builder()
            .withArticlesForSectionIds(11874143024285)
            .withContactUsButtonVisible(false)
            .withShowConversationsMenuButton(false)
            .show(requireContext(), getZendeskConfig())
        sendEvent(AnalyticsEventName.MORE_VIEW_HELP)
    }

    private fun showRequestActivity() {
        RequestListActivity.builder()
            .show(requireContext(), getZendeskConfig())
    }

    /**
     * Without a logo, the default society icon is set directly. With a logo, the same drawable is
     * passed to MediaContent.resolveImage as its fallback.
     */
    private fun setNsCard(ns: NationalSociety) {
        val viewBinding = binding ?: return

        ns.logo?.let {
            MediaContent.resolveImage(
                viewBinding.root.context,
                it,
                viewBinding.societyCard.cardIcon,
                ContextCompat.getDrawable(viewBinding.root.context, R.drawable.ic_society)
            )
        } ?: run {
            viewBinding.societyCard.cardIcon.setImageResource(R.drawable.ic_society)
        }
        // Shows the society's own description key when there is one, otherwise the generic info
        // key.
        viewBinding.societyCard.subtitle.text =
                Localisation.get(ns.moreTab?.description ?: CARD_NS_INFO)

        viewBinding.societyCard.title.text = ns.name
        viewBinding.societyCard.startAssessment.setTitle( Localisation.get("LEARN_MORE"))
        // The visibility rule matches nsSectionIsEmpty, so the card is shown when any link,
        // description or image is present.
        viewBinding.societyCardContainer.visibility = if (!nsSectionIsEmpty(ns)) View.VISIBLE else View.GONE

        viewBinding.societyCard.startAssessment.setOnClickListener {
            sendEvent(AnalyticsEventName.MORE_LEARN_ABOUT_NS)
            // A non-empty learn-more link opens externally. Otherwise the in-app page is built
            // from moreTab's title, descriptions and images.
            if (ns.moreTab?.learnMoreLink.isNullOrEmpty()) {
                showInnerActivityContent(ns)
            } else {
                openLink(this, Localisation.get(ns.moreTab?.learnMoreLink))
            }
        }

    }

    private fun setCoursesCard(ns: NationalSociety) {
        val viewBinding = binding ?: return
        viewBinding.coursesCard.title.text = Localisation.get(CARD_COURSES_TITLE)
        viewBinding.coursesCard.subtitle.text = Localisation.get(CARD_COURSES_INFO)
        // Shown only when bookCourseLink is non-empty, the same value the click handler opens.
        viewBinding.courseCardContainer.visibility = if (!bookCoursesSectionIsEmpty(ns)) View.VISIBLE else View.GONE
        viewBinding.coursesCard.startAssessment.setTitle( Localisation.get("LEARN_MORE"))
        viewBinding.coursesCard.startAssessment.setOnClickListener {
            openLink(this, Localisation.get(ns.moreTab?.bookCourseLink))
            sendEvent(AnalyticsEventName.MORE_LEARN_ABOUT_COURSES)
        }

    }


    private fun showInnerActivityContent(ns: NationalSociety) {
        // The return inside let leaves the whole method when there is no context, so no activity
        // starts. A null moreTab also starts nothing.
        ns.moreTab?.let {
            startActivity(LearnMoreActivity.getIntent(context ?: return, LearnMoreData(
                    it.pageTitle,
                    it.pageDescription1,
                    it.pageDescription2,
                    it.pageImage1,
                    it.pageImage2
            )))
        }
    }

    private fun showAlarmsTestActivity() {
        startActivity(Intent(requireContext(), AlarmsTestActivity::class.java))
    }

    override fun onDestroy() {
        // Registered once at construction, so it is released with the fragment, not with a view
        // that this fragment instance may create again.
        notificationActivityResult.unregister()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the old view be collected. Later callbacks then find it
        // null and stop.
        binding = null
    }

    /**
     * Keeps a fixed order and drops link entries with null or empty links; TravellingAbroad and
     * RateApp are always added. For example, if only donateMoneyLink is set, the result is
     * DonateMoney, TravellingAbroad, RateApp.
     */
    private fun getSupportItems(moreTabLinks: MoreTabLinks?): List<LinkItem> {
        val items = mutableListOf<LinkItem>()
        items.addIf(LinkItem.BuyFirstAidKit, moreTabLinks?.buyFirstAidLink)
        items.addIf(LinkItem.VolunteeringOptions, moreTabLinks?.volunteerLink)
        items.addIf(LinkItem.DonateMoney, moreTabLinks?.donateMoneyLink)
        items.addIf(LinkItem.DonateBlood, moreTabLinks?.donateBloodLink)
        items.add(LinkItem.TravellingAbroad)
        items.add(LinkItem.RateApp)
        return items.toList()
    }

    /**
     * Treats null and empty the same way, so an empty link string hides its entry.
     */
    private fun MutableList<LinkItem>.addIf(item: LinkItem, stringToCheck: String?) {
        if (!stringToCheck.isNullOrEmpty()) {
            add(item)
        }
    }

    /**
     * Returns a fixed six-entry list in this order, independent of the society.
     */
    private fun getHelpItems(): List<LinkItem> {
        val items = mutableListOf(
            LinkItem.Faqs,
            LinkItem.ReportAnIssue,
            LinkItem.ChangeCountry,
            LinkItem.ChangeLanguage,
            LinkItem.NotificationPrefs,
            LinkItem.PrivacyPolicy
        )

        return items.toList()
    }

    /**
     * Each title is a localisation key, except the last two, which hold plain labels.
     */
    enum class LinkItem(val title: String) {
        BuyFirstAidKit(BUY_FIRST_AID_LABEL),
        VolunteeringOptions(VOLUNTEERING_OPTIONS_LABEL),
        DonateMoney(DONATE_MONEY_LABEL),
        DonateBlood(DONATE_BLOOD_LABEL),
        TravellingAbroad(TRAVELLING_ABROAD),
        Faqs(FAQS_LABEL),
        ReportAnIssue(REPORT_AN_ISSUE_LABEL),
        ChangeCountry(CHANGE_COUNTRY_LABEL),
        ChangeLanguage(CHANGE_LANGUAGE_LABEL),
        NotificationPrefs(NOTIFICATION_PREFS_LABEL),
        Accessibility(ACCESSIBILITY_LABEL),
        PrivacyPolicy(PRIVACY_POLICY_LABEL),
        RateApp(RATE_APP),
        AlarmsTest("Alarms test"),
        ScreenshotAutomation("Screenshot Automation (Debug mode)")
    }

    /**
     * Keys looked up through Localisation.get when text is shown, so the text follows the current
     * language.
     */
    companion object {
        private const val SUPPORT_RED_CROSS_TITLE = "MORE_TAB_SUPPORT_RED_CROSS_TITLE"
        private const val HELP_TITLE = "MORE_TAB_HELP_TITLE"
        private const val CARD_NS_TITLE = "MORE_TAB_CARD_NS_TITLE"
        private const val CARD_NS_INFO = "MORE_TAB_CARD_NS_INFO"
        private const val CARD_COURSES_TITLE = "MORE_TAB_CARD_COURSES_TITLE"
        private const val CARD_COURSES_INFO = "MORE_TAB_CARD_COURSES_INFO"
        private const val BUY_FIRST_AID_LABEL = "MORE_TAB_BUY_FIRST_AID_LABEL"
        private const val DONATE_BLOOD_LABEL = "MORE_TAB_DONATE_BLOOD_LABEL"
        private const val DONATE_MONEY_LABEL = "MORE_TAB_DONATE_MONEY_LABEL"
        private const val VOLUNTEERING_OPTIONS_LABEL = "MORE_TAB_VOLUNTEERING_OPTIONS_LABEL"
        private const val TRAVELLING_ABROAD = "MORE_TAB_TRAVELLING_ABROAD"
        private const val FAQS_LABEL = "MORE_TAB_FAQS_LABEL"
        private const val REPORT_AN_ISSUE_LABEL = "MORE_TAB_REPORT_AN_ISSUE_LABEL"
        private const val CHANGE_COUNTRY_LABEL = "MORE_TAB_CHANGE_COUNTRY_LABEL"
        private const val CHANGE_LANGUAGE_LABEL = "MORE_TAB_CHANGE_LANGUAGE_LABEL"
        private const val NOTIFICATION_PREFS_LABEL = "MORE_TAB_NOTIFICATION_PREFS_LABEL"
        private const val ACCESSIBILITY_LABEL = "MORE_TAB_ACCESSIBILITY_LABEL"
        private const val PRIVACY_POLICY_LABEL = "MORE_TAB_PRIVACY_POLICY_LABEL"
        private const val RATE_APP = "MORE_TAB_RATE_APP"
    }
}
