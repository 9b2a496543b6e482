// Stand-in for the JSON:API parser library com.undabot.izzy (not served by any registry): written from the
// app's calls only. Lets Retrofit read JsonDocument<T> responses with Izzy; T a list type means a collection.
package com.undabot.izzy.retrofit

import com.undabot.izzy.models.JsonDocument
import com.undabot.izzy.parser.Izzy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class IzzyRetrofitConverter(private val izzy: Izzy) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type !is ParameterizedType || type.rawType != JsonDocument::class.java) return null
        val dataType = type.actualTypeArguments[0]
            .let { if (it is WildcardType) it.upperBounds[0] else it }
            .let { if (it is ParameterizedType) it.rawType else it }
        val collection = dataType is Class<*> && Collection::class.java.isAssignableFrom(dataType)
        return Converter<ResponseBody, JsonDocument<Any>> { body -> body.use { izzy.parse(it.string(), collection) } }
    }
}
