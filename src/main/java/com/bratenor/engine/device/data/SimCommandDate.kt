/*
 * Open, empty base class that ChangeFrequncy in SimCommandResponse extends.
 */
package com.bratenor.engine.device.data

open class SimCommandDate
