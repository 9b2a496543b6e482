/*
 * Gets a LayoutInflater from a ViewGroup's context, used to inflate row bindings.
 */
@file:JvmName("ScreenshotLanguageRecyclerViewKt")

package com.garmerex.gdpc.fa.screenshotautomation

import android.view.LayoutInflater
import android.view.ViewGroup

fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(this.context)
