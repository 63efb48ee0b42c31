/*
 * Reads and writes AssociateInfo for Moshi while keeping the default for display_name. fromJson
 * records in a bit mask whether display_name arrived. If it did, the ordinary constructor runs.
 * Otherwise the Kotlin defaults constructor is found by reflection, cached in constructorRef and
 * called with the mask so that the default applies. toJson writes every field each time.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types as TypeUtils
import com.squareup.moshi.internal.Util

class AssociateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AssociateInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("display_name", "rating", "images", "years_worked", "card_info")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "display_name")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet<Annotation>(), "rating")
    private val nullableImagesAdapter: JsonAdapter<Images?> = moshi.adapter(Images::class.java, emptySet<Annotation>(), "images")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "years_worked")
    /**
     * Builds the parameterized type List<CardInfo> so that each element is read as a CardInfo.
     */
    private val nullableListOfCardInfoAdapter: JsonAdapter<List<CardInfo>?> = moshi.adapter(
        TypeUtils.newParameterizedType(List::class.java, CardInfo::class.java), emptySet<Annotation>(), "card_info")

    override fun fromJson(reader: JsonReader): AssociateInfo {
        var display_name: String? = null
        var rating: Double? = null
        var images: Images? = null
        var years_worked: Int? = null
        var card_info: List<CardInfo>? = null
        // Every bit starts set, which means use the default. Only bit 0, for display_name, is ever
        // cleared.
        var mask: Int = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    display_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display_name", "display_name", reader)
                    // Clears bit 0, so the mask goes from -1 to -2.
                    mask = mask and (1 shl 0).inv()
                }
                1 -> rating = nullableDoubleAdapter.fromJson(reader)
                2 -> images = nullableImagesAdapter.fromJson(reader)
                3 -> years_worked = nullableIntAdapter.fromJson(reader)
                4 -> card_info = nullableListOfCardInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // (1 shl 0).inv() is -2, so this holds only when display_name was read. For example, JSON
        // without display_name leaves the mask at -1 and takes the else branch.
        return if (mask == (1 shl 0).inv()) {
            AssociateInfo(
                display_name as String, rating, images, years_worked, card_info
            )
        } else {
            // display_name was absent: the synthetic defaults constructor fills in its default value
            val constructorRef = this.constructorRef ?: run {
                // The parameter list mirrors the defaults constructor: the five field types, then
                // an Int mask, then the marker type, which newInstance fills with null.
                val ref = AssociateInfo::class.java.getDeclaredConstructor(
                    String::class.java, Double::class.javaObjectType, Images::class.java, Int::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = ref
                ref
            }
                
            // With the mask at -1, the set bit 0 tells the constructor to replace the null
            // display_name with its declared default. The other arguments pass through unchanged.
            constructorRef.newInstance(
                display_name, rating, images, years_worked, card_info, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AssociateInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value.display_name)
        writer.name("rating")
        // A null rating, images, years_worked or card_info is handed to its nullable adapter and
        // is not left out here.
        nullableDoubleAdapter.toJson(writer, value.rating)
        writer.name("images")
        nullableImagesAdapter.toJson(writer, value.images)
        writer.name("years_worked")
        nullableIntAdapter.toJson(writer, value.years_worked)
        writer.name("card_info")
        nullableListOfCardInfoAdapter.toJson(writer, value.card_info)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssociateInfo)"
    
    @Volatile
    private var constructorRef: Constructor<AssociateInfo>? = null
}
