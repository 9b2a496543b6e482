/*
 * Parcels a content item by writing only its type's enum name. CREATOR rebuilds a plain
 * ContentItem from that name.
 */
package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable

open class ContentItem (
        val type: ContentItemType
) : BundleObject() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<ContentItem> {
        /**
         * The !! throws if the string is null, and valueOf throws if the name matches no
         * ContentItemType constant.
         */
        override fun createFromParcel(parcel: Parcel): ContentItem =
                ContentItem(
                        ContentItemType.valueOf(
                                parcel.readString()!!
                        )
                )

        override fun newArray(size: Int): Array<ContentItem?> =
                arrayOfNulls(size)
    }
}
