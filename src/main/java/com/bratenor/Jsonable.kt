/*
 * Combines iteration over T with JSON export and parsing into U lists.
 */
package com.bratenor

interface Jsonable<T,U> : Iterator<T>, Iterable<T>{
    fun toJson():String
    fun toJson(json: String):String
    fun fromJson(jsonString: String):List<U>
}
