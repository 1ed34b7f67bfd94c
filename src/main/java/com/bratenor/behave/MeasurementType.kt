/*
 * Kinds of measurement or report that MeasurementFactory can create.
 */
package com.bratenor.behave

enum class MeasurementType {
    CELL,
    DEVICE_TAG,
    EVENT,
    NO_CONN,
    NO_RUNNING,
    WIFI,
    WIMAX
}
