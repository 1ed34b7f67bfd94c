package welbefen.database.entity.uxt

import com.bratenor.net.TWfHttpResult
import welbefen.database.enums.UxtProcessedStatus

/**
 * A UXT file's content, kept until it is uploaded.
 */
data class UxtEntity(
    var id: Long = 0L,
    var filename: String,
    var timestamp: Long,
    var header: UxtHeader,
    var domains: UxtDomains,
    var uxtPixels: UxtPixels,
    var installedApps: List<String>,
    var installedSysApps: List<String>,
    var pastUrlsList: List<String>,
    var extraObjects: UxtExtraObjects,
    var crc: Long? = null,
    var read: Boolean = false,
    var processed: UxtProcessedStatus = UxtProcessedStatus.WAITING,
    var errorMessage: String? = null,
    var tWfHttpResult: TWfHttpResult? = null
) 
