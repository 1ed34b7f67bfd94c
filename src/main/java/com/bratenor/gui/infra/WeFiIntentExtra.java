package com.bratenor.gui.infra;

import android.content.Intent;
import android.os.Parcelable;

/**
 * This class is used as container of a desired extra for an Intent
 */
public class WeFiIntentExtra
{
	/**
	 * The tag selects which field setExtra writes. Only the field set by the constructor that was
	 * used holds a value; the others keep their defaults.
	 */
	private enum ExtraType
	{
		INT,
		PARCELABLE,
		BOOLEAN,
		STRING;
	};
	
	private String m_name;
	private ExtraType m_extraType;
	private int m_intValue;
	private Parcelable m_parcelableValue;
	private boolean m_booleanValue;
	private String m_stringValue;
	
	public WeFiIntentExtra(String name, int value)
	{
		m_name = name;
		m_intValue = value;
		m_extraType = ExtraType.INT;
	}
	
	public WeFiIntentExtra(String name, Parcelable value)
	{
		m_name = name;
		m_parcelableValue = value;
		m_extraType = ExtraType.PARCELABLE;
	}
	
	public WeFiIntentExtra(String name, boolean value)
	{
		m_name = name;
		m_booleanValue = value;
		m_extraType = ExtraType.BOOLEAN;
	}
	
    public WeFiIntentExtra(String name, String value) 
    {
		m_name = name;
		m_stringValue = value;
		m_extraType = ExtraType.STRING;
	}

	/**
	 * Sets the current extra to the given intent
	 * @param intent the intent to put the extra in
	 */
	public void setExtra(Intent intent)
	{
		// Each case uses the matching Intent.putExtra overload, so the receiver must read with the
		// same type, for example getIntExtra for INT. A null String is put as null.
		switch (m_extraType)
		{
			case INT:
				intent.putExtra(m_name, m_intValue);
				break;
			case PARCELABLE:
				intent.putExtra(m_name, m_parcelableValue);
				break;
			case BOOLEAN:
				intent.putExtra(m_name, m_booleanValue);
				break;
			case STRING:
				intent.putExtra(m_name, m_stringValue);
				break;
		}
	}
}
