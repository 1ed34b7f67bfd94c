package com.bratenor.ui.main.settings.serverData

/**
 * Key for the first argument in the fragment's argument Bundle.
 */
private const val ARG_PARAM1 = "param1"
/**
 * Key for the second argument in the same Bundle.
 */
private const val ARG_PARAM2 = "param2"
