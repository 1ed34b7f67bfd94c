package com.bratenor.lang.lang;

public enum TStringTrimming
{
	ST_REMOVE_LEADING_AND_TRAILING_SPACES
}
