package com.bratenor.lang.lang;

public enum TStringNormalization
{
	SN_ALL_LOWERCASE,
	SN_ALL_UPPERCASE
}
