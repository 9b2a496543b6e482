package com.garmerex.gdpc.fa.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens whose Hilt entry point is generated on top of it.
 */
abstract class HiltBaseActivity : AppCompatActivity()
