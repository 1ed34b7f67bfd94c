/*
 * Converts PasspointAP values to and from JSON objects with seven keys, where the JSON key
 * eapRealm holds the credentialsId property. fromJson reads keys in any order and clears one mask
 * bit for each of the six constructor arguments it finds. When all six are present, it calls the
 * plain constructor. Otherwise, it calls a cached, reflectively found constructor, which fills
 * each missing argument with its declared default. netId is applied afterwards as a property, and
 * toJson writes every key under the same names, so its output can be read back.
 */
package com.bratenor.engine.profiles.accesspoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [PasspointAP].
 */
public class PasspointAPJsonAdapter(moshi: Moshi) : JsonAdapter<PasspointAP>() {
  /**
   * Positions 0 to 6 in this list select the when branches in fromJson, so reordering the names
   * would route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eapRealm", "realm", "fqdn",
      "friendlyName", "eapType", "nonEapInnerMethod", "netId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "credentialsId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "eapType")

  @Volatile
  private var constructorRef: Constructor<PasspointAP>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PasspointAP").append(')')
  }

  override fun fromJson(reader: JsonReader): PasspointAP {
    var credentialsId: String? = null
    var realm: String? = null
    var fqdn: String? = null
    var friendlyName: String? = null
    var eapType: Int? = 0
    var nonEapInnerMethod: String? = null
    var netId: Int? = null
    // Bits 0x01 to 0x20 follow the constructor parameter order, from credentialsId to
    // nonEapInnerMethod. If a key appears twice, the later value wins and the same bit is cleared
    // again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default; only a key
          // that is absent gets its default.
          credentialsId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("credentialsId", "eapRealm", reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          realm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realm", "realm",
              reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        2 -> {
          fqdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fqdn", "fqdn", reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        3 -> {
          friendlyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendlyName",
              "friendlyName", reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }
        4 -> {
          eapType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eapType", "eapType",
              reader)
          mask0 = mask0 and 0x0000_0010.inv()
        }
        5 -> {
          nonEapInnerMethod = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nonEapInnerMethod", "nonEapInnerMethod", reader)
          mask0 = mask0 and 0x0000_0020.inv()
        }
        // netId is outside the mask because it is not a constructor parameter.
        6 -> netId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netId", "netId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only eapRealm and fqdn leaves mask0 = 0xfffffffa, not 0xffffffc0, so the
    // reflective path gives realm "realm.example", friendlyName "", eapType 21 and
    // nonEapInnerMethod "MS-CHAP-V2".
    if (mask0 == 0xffffffc0.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be used directly.
      return PasspointAP(
          credentialsId as String,
          realm as String,
          fqdn as String,
          friendlyName as String,
          eapType as Int,
          nonEapInnerMethod as String
      ).apply {
        this.netId = netId ?: this.netId
      }
    } else {
      // Signature: the six argument types, then an int mask, then the marker type; the result is
      // stored so the lookup happens once.
      val localConstructor: Constructor<PasspointAP> = this.constructorRef ?:
          PasspointAP::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          credentialsId,
          realm,
          fqdn,
          friendlyName,
          eapType,
          nonEapInnerMethod,
          mask0,
          null
      ).apply {
        // Only a netId present in the JSON overwrites the value the constructed object holds.
        this.netId = netId ?: this.netId
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: PasspointAP?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eapRealm")
    // credentialsId is written under "eapRealm", the same key fromJson maps back to it.
    stringAdapter.toJson(writer, value_.credentialsId)
    writer.name("realm")
    stringAdapter.toJson(writer, value_.realm)
    writer.name("fqdn")
    stringAdapter.toJson(writer, value_.fqdn)
    writer.name("friendlyName")
    stringAdapter.toJson(writer, value_.friendlyName)
    writer.name("eapType")
    intAdapter.toJson(writer, value_.eapType)
    writer.name("nonEapInnerMethod")
    stringAdapter.toJson(writer, value_.nonEapInnerMethod)
    writer.name("netId")
    intAdapter.toJson(writer, value_.netId)
    writer.endObject()
  }
}
