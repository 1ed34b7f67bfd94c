package com.bratenor.sdk.common;

/**
 * Filter of a networks-in-vicinity search.
 */
public class WeANDSFSearchFilter
{
}
