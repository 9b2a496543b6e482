/*
 * A bare RecyclerView holder that wraps any view; binding is done by each row's populate callback.
 */
package com.garmerex.gdpc.fa.lib.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GeneralViewHolder(view: View) : RecyclerView.ViewHolder(view)
