/*
 * Holds one onboarding step: its fragment class, its title and whether it offers a skip action.
 */
package com.garmerex.gdpc.fa.activities

import androidx.fragment.app.Fragment

data class OnboardingScreens(
    val fragment: Class<out Fragment>,
    val title: String,
    val skipAction: Boolean = false,
)
