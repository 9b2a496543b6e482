package com.garmerex.gdpc.fa.viewmodels

import androidx.lifecycle.ViewModel
import com.garmerex.gdpc.fa.lib.repository.ModuleDBRepository
import javax.inject.Inject

/**
 * Holds the injected [ModuleDBRepository].
 */
class ModuleDBViewModel @Inject constructor(
    private val repository: ModuleDBRepository
) : ViewModel()
