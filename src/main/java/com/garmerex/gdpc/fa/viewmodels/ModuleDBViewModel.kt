package com.garmerex.gdpc.fa.viewmodels

import androidx.lifecycle.ViewModel
import com.garmerex.gdpc.fa.lib.repository.ModuleDBRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds the injected [ModuleDBRepository].
 */
@HiltViewModel
class ModuleDBViewModel @Inject constructor(
    private val repository: ModuleDBRepository
) : ViewModel()
