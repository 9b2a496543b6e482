package com.garmerex.gdpc.fa.lib.models.bundle

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.undabot.izzy.annotations.Type

/**
 * A topic is a high-level grouping for content (stories and quizzes).
 */
@Type(type = "Topic")
data class Topic(
    val name: String,
    val title: String,
    val description: String,
    @SerializedName("search_tags") val searchTags: List<String>?,
    val modules: List<Int>,
    @SerializedName("degrading_time") val degradingTime: Int,
    val category: Int,
	val stories: List<String>,
	val quizzes: List<String>,
    val published: String,
    val courses: List<CourseLink>,
	@SerializedName("percentage_to_pass") val percentageToPass: Int?,
	@SerializedName("header_image") val headerImage: Int?,
	@SerializedName("badge") val completeBadge: Int?,
	@SerializedName("badge_incomplete") val incompleteBadge: Int?,
	@SerializedName("personalisation_tags") val personalisedTags: ArrayList<ArrayList<PersonalisedTag>>?
) : BundleObject(), Parcelable {

	/**
	 * Stories come first, then quizzes, so any index into this list follows that order.
	 */
	val contentItems: List<String>
		get() = stories.plus(quizzes)

	/**
	 * Evaluates if the provided [tags] match one of the scenarios in [personalisedTags] of [this] Topic.
	 * A scenario matches when every tag in [tags] equals (ignoring case) the name of some [PersonalisedTag] in it.
	 * An empty [tags] list matches any scenario.
	 */
	fun matchScenario(tags: List<String>): Boolean {
		// A null or empty personalisedTags list returns false, even when tags is empty.
		personalisedTags?.forEach { scenario ->
			// Every tag in `tags` must be matched by some tag in `scenario`; no tags at all means no preference,
			// so the scenario matches.
			val matched = tags.isEmpty() || tags.all { tag ->
				scenario.any { personalisedTag ->
					personalisedTag.name.equals(tag, true)
				}
			}

			if (matched) {
				return true
			}
		}

		return false
	}

	override fun equals(other: Any?): Boolean {
		// Equality uses only id. A Topic whose id is null is never equal to anything, not even
		// itself.
		return if (other is Topic && this.id != null) this.id == other.id else false
	}

	// Hashes the id alone, as equals compares it alone.
	override fun hashCode(): Int = id.hashCode()

	// Parcelable implementation

	private constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.createStringArrayList(),
		mutableListOf<Int>().apply {
			// A count comes first, then that many ints, mirroring writeToParcel. For example,
			// modules [3, 7] reads as 2, 3, 7.
			repeat(parcel.readInt()) {
				add(parcel.readInt())
			}
		},
		parcel.readInt(),
		parcel.readInt(),
		parcel.createStringArrayList()!!,
		parcel.createStringArrayList()!!,
		parcel.readString()!!,
		mutableListOf<CourseLink>().run {
			repeat(parcel.readInt()) {
				add(CourseLink.CREATOR.createFromParcel(parcel))
			}
			this
        },
        if (parcel.readInt() == 0) null else parcel.readInt(), // percentage to pass
        if (parcel.readInt() == 0) null else parcel.readInt(), // header image
        if (parcel.readInt() == 0) null else parcel.readInt(), // complete badge
        if (parcel.readInt() == 0) null else parcel.readInt(), // incomplete badge
		if (parcel.readInt() == 0) null else {
			ArrayList<ArrayList<PersonalisedTag>>().apply {
				repeat(parcel.readInt()) {
					add(ArrayList<PersonalisedTag>().apply {
						repeat(parcel.readInt()) {
							// The Topic class loader must also be able to load PersonalisedTag, or
							// unparcelling fails.
							add(parcel.readParcelable(Topic::class.java.classLoader)!!)
						}
					})
				}
			}
		}
	)

	/**
	 * The write order must match the read order of the private Parcel constructor exactly. Adding,
	 * removing or reordering a field on one side shifts every read after it.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeString(title)
		parcel.writeString(description)
		// A null searchTags is written as a -1 length, and createStringArrayList reads that back
		// as null.
		parcel.writeStringList(searchTags)
		parcel.writeInt(modules.size)
		modules.forEach {
			parcel.writeInt(it)
		}
		parcel.writeInt(degradingTime)
		parcel.writeInt(category)
		parcel.writeStringList(stories)
		parcel.writeStringList(quizzes)
		parcel.writeString(published)
		parcel.writeInt(courses.size)
		courses.forEach {
			it.writeToParcel(parcel, flags)
		}

		// Each nullable Int is written as a presence flag, 0 for null and 1 for a value, followed
		// by the value. For example, 80 is written as 1, 80, and null as 0.
		if (percentageToPass == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(percentageToPass)
		}

		if (headerImage == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(headerImage)
		}

		if (completeBadge == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(completeBadge)
		}

		if (incompleteBadge == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(incompleteBadge)
		}

		// The layout is a presence flag, the scenario count, then for each scenario its size
		// followed by its tags. For example, [[a],[b,c]] is written as 1, 2, 1, a, 2, b, c.
		if (personalisedTags == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(personalisedTags.size)
			personalisedTags.forEach {
				parcel.writeInt(it.size)
				it.forEach {
					parcel.writeParcelable(it, flags)
				}
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Topic> {
		override fun createFromParcel(parcel: Parcel): Topic {
			return Topic(parcel)
		}

		override fun newArray(size: Int): Array<Topic?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Topic> = Creator()
	}
}
