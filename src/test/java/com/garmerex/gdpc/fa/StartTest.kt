/*
 * Two launcher starts are checked, each preparing the app through AppHost before Launcher.launch,
 * so that prior setup decides the first screen. After AppHost.start the launch must give
 * WelcomeActivity showing the server's welcome title. After AppHost.onboardedUser it must give
 * MainActivity with the learn item selected in the bottom navigation.
 */
package com.garmerex.gdpc.fa

import com.garmerex.gdpc.fa.activities.MainActivity
import com.garmerex.gdpc.fa.activities.WelcomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start from its launcher; `mvn -B test -Dtest=StartTest` prints what the user sees.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun newUserIsWelcomedWithTheServersTexts() {
        AppHost.start()
        val activity = Launcher.launch("new-user")

        assertTrue(activity is WelcomeActivity)
        assertTrue("Welcome to First Aid" in Launcher.visibleTexts(activity.window.decorView))
    }

    @Test
    fun onboardedUserWithTheBundleOpensTheLearnTab() {
        AppHost.onboardedUser()
        val activity = Launcher.launch("onboarded-user")

        assertTrue(activity is MainActivity)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomTabNavigation)!!
        assertEquals(R.id.navigation_learn, tabs.selectedItemId)
    }
}
