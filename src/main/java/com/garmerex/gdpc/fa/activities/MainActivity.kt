/*
 * Hosts the main screen: a bottom tab bar bound to a navigation host, plus a toolbar whose title,
 * society logo, search field and visibility follow the current destination. Intent extras are read
 * in both onCreate and onNewIntent. A notification id opens a details sheet, "return" notification
 * extras are stored in three fields that the back callback later uses up, and tab and emergency
 * extras go to ContentPageHandler. onCreate also starts bundle downloading or a foreground refresh
 * service, posts device details when they have changed, and queues the first-run tooltips until
 * the tab bar is laid out. onResume registers the shake listener, checks for a country change,
 * handles alarm extras and logs opened notifications, and onPause unregisters the listener.
 */
package com.garmerex.gdpc.fa.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.garmerex.gdpc.fa.R
import com.garmerex.gdpc.fa.databinding.ActivityMainBinding
import com.garmerex.gdpc.fa.fragments.BottomSheetFragment
import com.garmerex.gdpc.fa.fragments.EmergencyContentBottomSheetDialog
import com.garmerex.gdpc.fa.fragments.NotificationDetailsBottomSheetFragment
import com.garmerex.gdpc.fa.fragments.SearchContentFragment
import com.garmerex.gdpc.fa.fragments.SettingsBottomSheetFragment
import com.garmerex.gdpc.fa.fragments.StyleGuideFragment
import com.garmerex.gdpc.fa.fragments.TravellingAbroadFragment
import com.garmerex.gdpc.fa.fragments.guidedtour.GuideTooltipDialog
import com.garmerex.gdpc.fa.lib.Extensions
import com.garmerex.gdpc.fa.lib.Localisation
import com.garmerex.gdpc.fa.lib.MediaContent
import com.garmerex.gdpc.fa.lib.ShakeSensorListener
import com.garmerex.gdpc.fa.lib.bundle.Manifest
import com.garmerex.gdpc.fa.lib.data.Repository
import com.garmerex.gdpc.fa.lib.getNewCountryIfDifferent
import com.garmerex.gdpc.fa.lib.models.Location
import com.garmerex.gdpc.fa.lib.models.Notification
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsEventName
import com.garmerex.gdpc.fa.lib.services.analytics.AnalyticsParamName
import com.garmerex.gdpc.fa.lib.services.analytics.sendEvent
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AlarmType
import com.garmerex.gdpc.fa.lib.services.automationnotifications.AutomationAlarmHandler
import com.garmerex.gdpc.fa.lib.services.contentpage.ContentPageHandler
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleService
import com.garmerex.gdpc.fa.lib.api.Status
import com.garmerex.gdpc.fa.lib.utils.CrossBordersController
import com.garmerex.gdpc.fa.lib.utils.EdgeToEdgeUtils
import com.garmerex.gdpc.fa.lib.utils.getUserSharedPrefs
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garmerex.gdpc.fa.lib.utils.InternetAwareBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The annotation names InternetAwareBaseActivity as the real base, so the class extends the
 * generated Hilt_MainActivity; the connectivity callbacks overridden further down are declared in
 * that hierarchy.
 */
@AndroidEntryPoint(InternetAwareBaseActivity::class)
class MainActivity : Hilt_MainActivity(), ShakeSensorListener.StyleGuideHandler {

    companion object {
        /**
         * Extra key set only by getCrossOverIntent; showTravellingAbroadIfNeeded treats its
         * presence as a request to show the stored country without checking location, then removes
         * it.
         */
        private const val CROSS_OVER = "cross_over"

        fun getCrossOverIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
            .apply {
                putExtra(CROSS_OVER, true)
            }

        /**
         * Each extra is added only when its argument is non-null. showNotificationIfNeeded reads
         * these same two keys and opens a sheet only when the id is present, so a notification
         * without an id just brings the activity forward.
         */
        fun getIntentFromNotification(
            context: Context, notification: Notification?, notificationId: String?
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                notificationId?.let { putExtra("extra_notification_id", it) }
                notification?.let { putExtra("extra_notification", it) }
            }
        }
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * Looked up on every read rather than cached; it relies on setContentView having run, and the
     * cast throws if the container is not a NavHostFragment.
     */
    private val navController
        get() = (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .findNavController()
    /**
     * Holds the tooltip built most recently; it is passed back to GuideTooltipDialog.getInstance
     * as the previous instance for the next step, and the back callback dismisses it first while
     * it is showing.
     */
    private var guideDialog: GuideTooltipDialog? = null

    /**
     * These three fields are overwritten on every call to registerReturnNotificationIfNeeded and
     * are used up by one back press: true reopens the notification list, false reopens the details
     * sheet.
     */
    private var returnNotification: Notification? = null
    private var returnNotificationId: String? = null
    private var returnNotificationToTray: Boolean? = null
    /**
     * Assumed connected until the first connectivity callback; only connectivityLost and
     * connectivityAvailable change it.
     */
    var isInternetConnected: Boolean = true
        private set

    val getBottomNavigationBar: BottomNavigationView get() = binding.bottomTabNavigation

    @Inject
    lateinit var manifest: Manifest
    @Inject
    lateinit var repository: Repository
    @Inject
    lateinit var downloadBundleManager: DownloadBundleManager

    /**
     * Assigned in onCreate, before onResume first registers the shake listener.
     */
    override lateinit var sensorManager: SensorManager
    /**
     * Created during construction with this activity as its handler; the register and unregister
     * calls use ?., so a null instance turns them into no-ops.
     */
    private val shakeSensorListener = ShakeSensorListener.createInstance(this)

    /**
     * Registered as a field initialiser because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. Only a grant is reported to analytics; a
     * denial records nothing.
     */
    private val notificationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                sendEvent(AnalyticsEventName.NOTIFICATIONS_ENABLED)
            }
        }

    /**
     * Handles an intent delivered to the existing instance, repeating the intent steps of onCreate
     * without the saved-state check.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept as the activity's intent, so onResume reads the new extras.
        setIntent(intent)
        // This also clears any pending return notification when the new intent lacks those extras,
        // and it runs before the new details sheet is requested, so its dismissal only targets a
        // sheet that was already open.
        registerReturnNotificationIfNeeded(intent)
        showNotificationIfNeeded(intent)
        ContentPageHandler.handleRouteTabFromNotificationIntent(intent) {
            moveToTab(it)
        }
        ContentPageHandler.handlePageContentEmergencyNotification(intent) {
            EmergencyContentBottomSheetDialog.getInstance(it)
                .show(supportFragmentManager, EmergencyContentBottomSheetDialog::class.simpleName)
        }
    }

    override fun registerListener() {
        shakeSensorListener?.registerListener()
    }

    override fun unregisterListener() {
        shakeSensorListener?.unregisterListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before anything below touches views or the navController getter.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(EdgeToEdgeUtils) { this@MainActivity.enableEdgeToEdgeWhiteIcons() }
        EdgeToEdgeUtils.addBothPaddings(binding.root)
        setSupportActionBar(binding.toolbar)
        // The localised title is shown in the layout's own title view (onTitleChanged); the
        // toolbar's title would hold the navigation label, which is the localisation key.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        getUserSharedPrefs(this).saveIsBundleDownloaded(true)

        // Set before onResume registers the shake listener.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        val navView: BottomNavigationView = binding.bottomTabNavigation

        // Only these three destinations count as top level, so navigation_profile would get an Up
        // arrow, but the destination listener hides the whole toolbar there.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_learn,
                R.id.navigation_emergency,
                R.id.navigation_more
            )
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // Runs once the controller is attached; onLanguageChanged calls it again to relocalise the
        // labels.
        setNavBarAndTitle()

        // Runs on every destination change, and once for the current destination when it is added.
        // For example, on navigation_more the search bar is hidden, on navigation_profile the
        // toolbar is hidden, and only navigation_learn shows the logo.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            title = Localisation.get(destination.label.toString())
            showNsLogo(destination.id == R.id.navigation_learn)
            toggleSearchBar(destination.id != R.id.navigation_more)
            toggleToolBar(destination.id != R.id.navigation_profile)

            binding.root.initialise()
            binding.root.showActionButton(true)
        }

        binding.notificationButton.setOnClickListener {
            startNotificationActivity()
        }

        // Tapping the field opens SearchContentFragment as a dialog instead of taking text here.
        binding.searchView.setOnClickListener {
            SearchContentFragment().show(supportFragmentManager, "")
        }

        // Asked at most once on Android 13 and later. The flag is saved right after launching,
        // whatever the user answers, so a denial is never asked again from this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !getUserSharedPrefs(this).notificationPermissionRequested
        ) {
            notificationPermissionRequest.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            getUserSharedPrefs(this).notificationPermissionRequested = true
        }

        // The instance is not stored; anything it sets up happens in its constructor.
        CrossBordersController(this)

        // Intent handling here mirrors onNewIntent so that both cold and warm starts route
        // notifications.
        // A recreated activity keeps the details sheet that was restored.
        if (savedInstanceState == null) showNotificationIfNeeded(intent)
        registerReturnNotificationIfNeeded(intent)
        // Both tooltips wait for the first layout. If neither flag is saved, both listeners fire
        // in the same pass, and the what's-new dialog is built with the learn dialog as its
        // previous instance.
        showGuideTooltipIfNeeded()
        showWhatsNewGuideTooltipIfNeeded()

        binding.root.apply {
            scrollView = binding.scrollView
            // The root's action button opens the same notification list as the toolbar button.
            setOnActionButtonClick {
                startNotificationActivity()
            }
        }

        postDeviceDetails()

        ContentPageHandler.handleRouteTabFromNotificationIntent(intent) {
            moveToTab(it)
        }

        ContentPageHandler.handlePageContentEmergencyNotification(intent) {
            EmergencyContentBottomSheetDialog.getInstance(it)
                .show(supportFragmentManager, EmergencyContentBottomSheetDialog::class.simpleName)
        }

        // Back handling goes in this order: a showing tooltip is dismissed first, then a pending
        // return notification is reopened once, and otherwise the activity finishes. Because this
        // callback stays enabled, the default back behaviour never runs, so finish() is called
        // explicitly.
        onBackPressedDispatcher.addCallback(this) {
            val dialog = guideDialog
            val notification = returnNotification
            val notificationId = returnNotificationId
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
                guideDialog = null
            } else if (notification != null && notificationId != null) {
                // Cleared before reopening so the next back press falls through to finish().
                returnNotification = null
                returnNotificationId = null
                when(returnNotificationToTray) {
                    true -> startNotificationActivity(notification, notificationId)
                    false -> {
                        NotificationDetailsBottomSheetFragment
                            .newInstance(notificationId, notification, false)
                            .show(supportFragmentManager, "NotificationDetailsBottomSheetFragment")
                    }
                    else -> {}
                }
            }else {
                finish()
            }
        }

        val localNs = getUserSharedPrefs(this).nationalSocietyId
        // With an incomplete bundle the manager downloads it; otherwise a foreground service
        // refreshes it, and only in that branch is the bundle state observed. NS_NOT_FOUND then
        // opens the location settings sheet.
        if (!repository.isBundleComplete()) {
            downloadBundleManager.startBundleDownloading(localNs, true)
        } else {
            try {
                val intent = DownloadBundleService.getIntent(this, localNs)
                startForegroundService(intent)

                val bundleState = downloadBundleManager.bundleState
                bundleState.observe(this) {
                    if (it.state == DownloadBundleManager.BundlesDataState.State.NS_NOT_FOUND) {
                        SettingsBottomSheetFragment.newInstance(SettingsBottomSheetFragment.SETTINGS_PURPOSE_LOCATION,false)
                            .show(supportFragmentManager, SettingsBottomSheetFragment::class.simpleName)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        navigateToTabFromIntent()
        // Starts with the read-state icon; the toolbar button and the root action button are kept
        // on the same drawable.
        setNotificationButtonIcon(false)
    }

    private fun setNotificationButtonIcon(hasNotifications: Boolean) {
        val icon = if (hasNotifications) {
            R.drawable.ic_unread_notifications
        } else {
            R.drawable.ic_notification_tab
        }
        binding.notificationButton.setImageResource(icon)
        binding.root.setActionButtonIcon(icon)
    }

    fun onLanguageChanged() {
        setNavBarAndTitle()
    }

    /**
     * The title key comes from the current destination's label. With no current destination,
     * label.toString() passes the text "null" as the key.
     */
    private fun setNavBarAndTitle() {
        this@MainActivity.title = Localisation.get(navController.currentDestination?.label.toString())
        binding.bottomTabNavigation.menu.findItem(R.id.navigation_learn).title = Localisation.get("GUIDE_LEARN_TITLE")
        binding.bottomTabNavigation.menu.findItem(R.id.navigation_emergency).title = Localisation.get("GUIDE_EMERGENCY_TITLE")
        binding.bottomTabNavigation.menu.findItem(R.id.navigation_profile).title = Localisation.get("GUIDE_PROFILE_TITLE")
        binding.bottomTabNavigation.menu.findItem(R.id.navigation_more).title = Localisation.get("GUIDE_MORE_TITLE")
    }

    /**
     * Called on every resume. The alarm type is compared by its string form, so a missing type
     * (toString of null) matches no branch.
     */
    private fun handleAlarmEvents() {
        AutomationAlarmHandler.setAppLongTermNotStartedNewAlarm(this)

        val alarm = AutomationAlarmHandler.getAlarmTypeFromIntent(intent).toString()
        if (alarm == AlarmType.REFRESH_TOPICS_KNOWLEDGE.toString()) {
            navigate(GuideTooltipDialog.Config.PROFILE)
        }else if(alarm == AlarmType.NOT_FINISHED_TOPIC.toString()){
            startActivity(Intent(this, PlanActivity::class.java))
        }else if(alarm == AlarmType.LONG_TERM_APP_NO_LAUNCH.toString()){
        }
        // Removing the extra stops the same alarm from being handled again on the next resume.
        intent.removeExtra(AutomationAlarmHandler.KEY_ALARM_TYPE)
    }

    /**
     * Posts only when the language and society ids are both set and the current device detail
     * differs from the last one posted. The comparison runs on the caller's thread, and the
     * request runs in a new IO scope that is not tied to the activity lifecycle.
     */
    internal fun postDeviceDetails() {
        if (Extensions.getLanguageID(this).isNotEmpty() &&
            Extensions.getNationalSocietyId(this).isNotEmpty() &&
            getUserSharedPrefs(this).postedDeviceDetail != Extensions.currentDeviceDetail(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val userId = Settings.Secure.getString(
                    this@MainActivity.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                val response = repository.postDevice(
                    userId,
                    Extensions.getNationalSocietyId(this@MainActivity),
                    Extensions.getLocation(this@MainActivity),
                    Extensions.getLanguageID(this@MainActivity),
                    Extensions.getNotificationToken(this@MainActivity).orEmpty(),
                )
                // The device is marked as posted only on SUCCESS, so a failed post is retried the
                // next time this is called, for example after a location change.
                if (response.data == Status.SUCCESS) {
                    getUserSharedPrefs(this@MainActivity).setDevicePosted()
                }
            }
        }
    }

    /**
     * With no arguments both extras are null and the plain list opens; the back callback passes
     * the stored return notification and id.
     */
    private fun startNotificationActivity(
        notification: Notification? = null, notificationId: String? = null
    ) {
        val intent = Intent(this, NotificationListActivity::class.java).apply {
            putExtra("extra_notification", notification)
            putExtra("extra_notification_id", notificationId)
        }
        startActivity(intent)
    }

    /**
     * Every title change is copied into the layout's title view and into the root view; a null
     * title becomes the text "null" for the root.
     */
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        binding.title.text = title
        binding.root.title = title.toString()
    }

    private fun showNsLogo(show: Boolean) {
        val ns = manifest.getNationalSociety(Extensions.getNationalSocietyId(this))
        // If the society or its logo is missing, nothing happens and the logo's visibility is left
        // as it was, even when show is false.
        ns?.logo?.let {
            MediaContent.resolveImage(this, it, binding.nsLogo, null)
            binding.nsLogo.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun toggleSearchBar(show: Boolean) {
        // The hint is re-read on each destination change, so it follows language changes.
        binding.searchLayout.hint = Localisation.get("SEARCH")
        binding.searchLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun toggleToolBar(show: Boolean) {
        binding.toolbar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Registers the listener first, so a shake is detected while the travelling-abroad and alarm
     * steps run.
     */
    override fun onResume() {
        super.onResume()
        registerListener()
        showTravellingAbroadIfNeeded()
        handleAlarmEvents()
        intent.extras?.getString("notification_title", null)?.let { title ->
            sendEvent(
                AnalyticsEventName.NOTIFICATIONS_OPENED,
                AnalyticsParamName.NOTIFICATION to title
            )
            // Removed after logging so later resumes with the same intent do not log the open
            // again.
            intent.removeExtra("notification_title")
        }
    }

    private fun showGuideTooltipIfNeeded() {
        if (getUserSharedPrefs(this).isGuideTooltipShown) return
        // The listener removes itself on its first call, so the tour starts after the tab item
        // views exist and runs only once. The saved flag keeps it from showing again on later
        // launches.
        binding.bottomTabNavigation.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.bottomTabNavigation.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    showGuide(GuideTooltipDialog.Config.LEARN)
                    getUserSharedPrefs(this@MainActivity).saveGuideTooltipShown()
                }
            })
    }

    /**
     * NOTIFICATION steps are anchored to the toolbar's notification button; every other step is
     * anchored to the tab item view whose id comes from the config.
     */
    private fun showGuide(config: GuideTooltipDialog.Config) {
        val anchor = if (config == GuideTooltipDialog.Config.NOTIFICATION) binding.notificationButton
        else binding.bottomTabNavigation.getItem(config.itemId)
        val parent = if (config == GuideTooltipDialog.Config.NOTIFICATION) binding.toolbar
        else binding.bottomTabNavigation

        guideDialog = GuideTooltipDialog.getInstance(
            this,
            config,
            anchor,
            parent,
            guideDialog,
            { config ->
                config?.let {
                    showGuide(it)
                    navigate(it)
                }
            }, { config, dialog ->
                if (config != null) {
                    showGuide(config)
                } else {
                    dialog.dismiss()
                }
                navigate(config)
            }
        )
        guideDialog!!.show()
    }

    private fun showWhatsNewGuideTooltipIfNeeded() {
        if (getUserSharedPrefs(this).isWhatsNewTooltipShown) return
        binding.bottomTabNavigation.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.bottomTabNavigation.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    showWhatsNewGuide(GuideTooltipDialog.Config.NEW_NOTIFICATION)
                    getUserSharedPrefs(this@MainActivity).saveWhatsNewTooltipShown()
                }
            })
    }

    /**
     * Unlike showGuide, every step here is anchored to the notification button in the toolbar,
     * whatever the config.
     */
    private fun showWhatsNewGuide(config: GuideTooltipDialog.Config) {
        val anchor = binding.notificationButton
        val parent = binding.toolbar
        guideDialog = GuideTooltipDialog.getInstance(
            this,
            config,
            anchor,
            parent,
            guideDialog,
            { config ->
                config?.let {
                    showWhatsNewGuide(it)
                    navigate(it)
                }
            }, { config, dialog ->
                if (config != null) {
                    showWhatsNewGuide(config)
                } else {
                    dialog.dismiss()
                }
                navigate(config)
            }
        )
        guideDialog!!.show()
    }

    /**
     * Menu item ids double as the ids of the tab item views; an id with no matching item throws at
     * the !!.
     */
    private fun BottomNavigationView.getItem(itemId: Int): View {
        return findViewById<View>(itemId)!!
    }


    /**
     * Changing selectedItemId lets setupWithNavController switch destinations. Null and LEARN both
     * select Learn, while the two notification configs have no tab and leave the selection
     * unchanged.
     */
    fun navigate(config: GuideTooltipDialog.Config?) {
        val bottomNavigationView = binding.bottomTabNavigation
        when (config) {
            null, GuideTooltipDialog.Config.LEARN -> {
                bottomNavigationView.selectedItemId = R.id.navigation_learn
            }

            GuideTooltipDialog.Config.EMERGENCY -> {
                bottomNavigationView.selectedItemId = R.id.navigation_emergency
            }

            GuideTooltipDialog.Config.PROFILE -> {
                bottomNavigationView.selectedItemId = R.id.navigation_profile
            }

            GuideTooltipDialog.Config.MORE -> {
                bottomNavigationView.selectedItemId = R.id.navigation_more
            }

            GuideTooltipDialog.Config.NOTIFICATION -> {
            }

            GuideTooltipDialog.Config.NEW_NOTIFICATION -> {
            }
        }
    }

    private fun navigateToTabFromIntent(){
        // The extra must equal a Config constant name exactly; for example "PROFILE" selects the
        // profile tab, and any other text makes valueOf throw inside onCreate.
        val selectedTab = intent.getStringExtra("selectedTab")
        if(selectedTab != null) {
            val tab = GuideTooltipDialog.Config.valueOf(selectedTab)
            navigate(tab)
        }
    }

    override fun onPause() {
        super.onPause()
        unregisterListener()
    }

    override fun connectivityLost() {
        isInternetConnected = false
    }

    override fun connectivityAvailable() {
        isInternetConnected = true
    }

    /**
     * The listener is unregistered first so repeated shakes don't stack style guides; onResume
     * registers it again.
     */
    override fun onShakeDetected() {
        unregisterListener()
        StyleGuideFragment().show(supportFragmentManager, "")
    }

    /**
     * The expression body returns the preferences object. Example: an intent from
     * getCrossOverIntent, or a stored true flag, takes the else branch and shows the stored
     * country code, or "" if none was saved.
     */
    private fun showTravellingAbroadIfNeeded() =
        getSharedPreferences("cross_borders", MODE_PRIVATE).apply {
            if (!getBoolean("must_see_travelling_abroad", false) && intent.extras
                    ?.getBoolean(CROSS_OVER, false) != true
            ) {
                val fusedLocationClient =
                    LocationServices.getFusedLocationProviderClient(this@MainActivity)
                // Without coarse location permission nothing happens here, and no permission is
                // requested.
                if (ActivityCompat.checkSelfPermission(
                        this@MainActivity,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                        getNewCountryIfDifferent(this@MainActivity, location) {
                            it?.let {
                                showTravellingAbroad(it.countryCode)
                                val gdpcLocation = Location.fromAndroidLocation(location)

                                //Save under shared preferences device location
                                getUserSharedPrefs(this@MainActivity).saveDeviceLocation(gdpcLocation)
                                //Post to server
                                postDeviceDetails()
                            }
                        }
                    }
                }
            } else {
                intent.removeExtra(CROSS_OVER)
                showTravellingAbroad(getString("notification_sent", null) ?: "")
            }
        }

    /**
     * Shows [TravellingAbroadFragment] and saves the travelling abroad flag and the
     * country code in the cross borders preferences
     */
    internal fun showTravellingAbroad(countryCode: String) =
        getSharedPreferences("cross_borders", MODE_PRIVATE)
            .edit {
                // core-ktx edit applies asynchronously by default, and the fragment is shown right
                // after without waiting for the write.
                putBoolean("must_see_travelling_abroad", false)
                putString("notification_sent", countryCode)
            }.also {
                TravellingAbroadFragment
                    .newInstance(countryCode)
                    .show(supportFragmentManager, "")
            }

    /**
     * Only the id is required; the notification may be null and is still passed to the sheet.
     * BundleCompat picks the typed or legacy getParcelable for the running API level.
     */
    private fun showNotificationIfNeeded(intent: Intent?) {
        val notification = intent?.extras?.let {
            BundleCompat.getParcelable(it, "extra_notification", Notification::class.java)
        }
        val notificationId = intent?.getStringExtra("extra_notification_id")

        if (notificationId != null) {
            NotificationDetailsBottomSheetFragment
                .newInstance(notificationId, notification, true)
                .show(supportFragmentManager, "NotificationDetailsBottomSheetFragment")
        }
    }

    private fun registerReturnNotificationIfNeeded(intent: Intent?) {
        val notification = intent?.extras?.let {
            BundleCompat.getParcelable(it, "extra_return_notification", Notification::class.java)
        }
        val notificationId = intent?.extras?.getString("extra_return_notification_id")
        // Bundle.getBoolean returns false for a missing key, so this is null only when the intent
        // has no extras at all. That also leaves the notification null, so the back callback's
        // else branch cannot be reached with a stored notification.
        val openListInsteadOfDialog = intent?.extras?.getBoolean("extra_return_notification_to_tray")

        returnNotification = notification
        returnNotificationId = notificationId
        returnNotificationToTray = openListInsteadOfDialog

        // When a complete return request arrives, an open details sheet under that tag is
        // dismissed; a fragment of another type under the tag fails the safe cast and is left
        // alone.
        if (returnNotification != null && returnNotificationId != null && returnNotificationToTray != null) {
            val bottomSheet = supportFragmentManager.findFragmentByTag(
                "NotificationDetailsBottomSheetFragment"
            ) as? BottomSheetFragment
            bottomSheet?.dismiss()
        }
    }

    /**
     * Public entry used by ContentPageHandler callbacks; it behaves exactly like navigate.
     */
    fun moveToTab(tab: GuideTooltipDialog.Config) {
        navigate(tab)
    }

}
