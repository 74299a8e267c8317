/*
 * Converts TagNewModel lists to and from JSON text so Room can keep them in one column.
 */
package com.soltavan.rosymance.model.bean

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class TagsConverters {
    @TypeConverter
    fun fromList(list: List<TagNewModel>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromString(value: String): List<TagNewModel> {
        // The TypeToken keeps the generic element type, which erasure would otherwise lose.
        val type: Type = object : TypeToken<List<TagNewModel>>() {}.getType()
        val gson = Gson()
        return gson.fromJson(value, type)
    }
}
