/*
 * Formats numbers with US digit grouping (1234567 → "1,234,567") and elapsed seconds as MM:SS or
 * H:MM:SS.
 */
package extensionFunctions

import android.text.format.DateUtils
import java.text.NumberFormat
import java.util.Locale

fun Long.toCommaSeparatedString(): String =
    NumberFormat.getNumberInstance(Locale.US).format(this)

fun Int.toCommaSeparatedString(): String =
    NumberFormat.getNumberInstance(Locale.US).format(this)

fun Long.toFormattedDuration(): String =
    DateUtils.formatElapsedTime(this)
