package com.bratenor.behave;

import com.bratenor.util.lang.xcpt.WfException;

/**
 * The behaviour manager's view of the engine's own connection work; stored as its ordinal.
 */
public enum TWeFiState {
	EIdle;

	public int FromEnumToInt() {
		return ordinal();
	}

	public static TWeFiState FromIntToEnum(byte value) throws WfException {
		TWeFiState[] all = values();
		if (value < 0 || value >= all.length)
			throw new WfException("TWeFiState: bad value " + value);
		return all[value];
	}
}
