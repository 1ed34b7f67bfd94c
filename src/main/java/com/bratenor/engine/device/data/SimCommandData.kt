/*
 * Empty marker type that SimCommand's nested command classes implement, giving them one shared
 * field type.
 */
package com.bratenor.engine.device.data

interface SimCommandData
