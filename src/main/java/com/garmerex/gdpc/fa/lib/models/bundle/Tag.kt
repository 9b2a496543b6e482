package com.garmerex.gdpc.fa.lib.models.bundle

import com.undabot.izzy.annotations.Type

/**
 * A tag of the "tags" bundle.
 */
@Type(type = "Tag")
class Tag : BundleObject()
