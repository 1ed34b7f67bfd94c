package com.bratenor.engine.profiles.realms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/** The credentials of one EAP realm: what an 802.1X or Passpoint profile names by its eapRealm id. */
data class EapRealm(
    val identity: String? = null,
    val password: String? = null,
    val domainSuffixMatch: String? = null,
    val caCertificate: String? = null
)

/**
 * The credentials part of a partition's profiles, keyed by realm id. In JSON it is an object whose
 * keys are the realm ids: {"realm-1": {"identity", "password", "domainSuffixMatch", "caCertificate"}}.
 */
@JsonClass(generateAdapter = true)
class EapRealms(val realms: MutableMap<String, EapRealm> = LinkedHashMap()) {

    fun getEapRealm(id: String): EapRealm? = realms[id]
    fun getIdentity(id: String): String? = realms[id]?.identity
    fun getPassword(id: String): String? = realms[id]?.password
    fun getDomainSuffixMatch(id: String): String? = realms[id]?.domainSuffixMatch
    fun getCaCertificate(id: String): String? = realms[id]?.caCertificate

    /** The realm's PEM certificate, parsed; null when it has none or it doesn't parse. */
    fun getParsedCaCertificate(id: String): X509Certificate? {
        val pem = getCaCertificate(id)
        if (pem.isNullOrEmpty()) return null
        return try {
            CertificateFactory.getInstance("X.509").generateCertificate(pem.byteInputStream()) as X509Certificate
        } catch (e: Exception) {
            null
        }
    }

    override fun toString(): String = "EapRealms(${realms.keys})"
}

/** Merges other's realms in; a realm id present in both takes other's credentials. */
operator fun EapRealms.plusAssign(other: EapRealms) {
    realms.putAll(other.realms)
}

class EapRealmsJsonAdapter : JsonAdapter<EapRealms>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("identity", "password", "domainSuffixMatch", "caCertificate")

    override fun fromJson(reader: JsonReader): EapRealms {
        val eapRealms = EapRealms()
        reader.beginObject()
        while (reader.hasNext()) {
            val id = reader.nextName()
            val values = arrayOfNulls<String>(4)
            reader.beginObject()
            while (reader.hasNext()) {
                val index = reader.selectName(options)
                if (index == -1 || reader.peek() == JsonReader.Token.NULL) {
                    if (index == -1) reader.skipName()
                    reader.skipValue()
                } else {
                    values[index] = reader.nextString()
                }
            }
            reader.endObject()
            eapRealms.realms[id] = EapRealm(values[0], values[1], values[2], values[3])
        }
        reader.endObject()
        return eapRealms
    }

    override fun toJson(writer: JsonWriter, value_: EapRealms?) {
        writer.beginObject()
        value_?.realms?.forEach { (id, realm) ->
            writer.name(id).beginObject()
            writer.name("identity").value(realm.identity)
            writer.name("password").value(realm.password)
            writer.name("domainSuffixMatch").value(realm.domainSuffixMatch)
            writer.name("caCertificate").value(realm.caCertificate)
            writer.endObject()
        }
        writer.endObject()
    }
}
