package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import lh.j_2
import json.adapters.c_2

class HomebaseUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomebaseUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(HomebaseUrl)"

    override fun fromJson(reader: JsonReader): HomebaseUrl {
        reader.b()
        var url: String? = null
        while (reader.e()) {
            when (reader.v(options)) {
                -1 -> {
                    reader.x()
                    reader.B()
                }

                0 -> url =
                    stringAdapter.fromJson(reader) ?: throw c_2.p("url", "url", reader)
            }
        }
        reader.d()
        return HomebaseUrl(url = url ?: throw c_2.i("url", "url", reader))
    }

    override fun toJson(
        writer: j_2,
        value: HomebaseUrl?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("url")
        stringAdapter.toJson(writer, value.url)
        writer.e()
    }
}
