/*
 * Converts Option values and List<Option> values to and from JSON text, so Room can store them in
 * a single string column. Each converter object uses one Gson instance for all four methods. A
 * null input gives a null output in each direction.
 */
package com.garmerex.gdpc.fa.lib.utils

import androidx.room.TypeConverter
import com.garmerex.gdpc.fa.lib.models.Option
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class OptionTypeConverter {

    var gson = Gson()

    @TypeConverter
    fun fromOption(option: Option?): String? {
        if(option==null)return null
        return gson.toJson(option)
    }
    @TypeConverter
    fun toOption(option: String?): Option? {
        if(option==null)return null
        return gson.fromJson(option,Option::class.java)
    }

    /**
     * Room calls this for List<Option> columns; a null column gives a null list, as Gson returns
     * null for it.
     */
    @TypeConverter
    fun fromString(value: String?): List<Option>? {
        // The TypeToken keeps the element type, so Gson builds Option objects rather than generic
        // maps.
        val listType = object: TypeToken<List<Option>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun fromList(list: List<Option>?): String? {
        if(list == null) return null
        val listType: Type = object: TypeToken<List<Option>>() {}.type
        return gson.toJson(list, listType)
    }

}
