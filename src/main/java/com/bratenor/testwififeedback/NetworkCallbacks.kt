/*
 * One constant for each of the seven NetworkCallback events the factory forwards.
 */
package com.bratenor.testwififeedback

enum class NetworkCallbacks { OnAvailable, OnBlockedStatusChanged, OnCapabilitiesChanged, OnLinkPropertiesChanged, OnLosing, OnLost, OnUnavailable }
