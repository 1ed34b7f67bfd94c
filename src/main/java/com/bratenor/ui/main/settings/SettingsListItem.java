package com.bratenor.ui.main.settings;

import java.util.List;

/**
 * One row of a settings list (SettingsListAdapter). Screens build rows as anonymous subclasses
 * and fill the public fields in an initializer.
 */
public class SettingsListItem
{
	/**
	 * The row kinds. value is the adapter's view type; TYPES_NUM is their count.
	 */
	public enum Type
	{
		SIMPLE(0),
		CHECK_BOX(1),
		EXTENDED(2),
		SEPARATOR(3),
		TYPES_NUM(4);

		public final int value;

		Type(int value)
		{
			this.value = value;
		}

		/**
		 * The kind whose value is the given view type; TYPES_NUM for any other number.
		 */
		public static Type getType(int value)
		{
			for (Type t : values())
			{
				if (t.value == value)
					return t;
			}
			return TYPES_NUM;
		}
	}

	/**
	 * What a click on the row does; it gets the row's value (for a check box, the value after the
	 * toggle).
	 */
	public interface ActionListener
	{
		void onClick(Object value);
	}

	public String title;
	public String summary;
	public Type type = Type.SIMPLE;
	/** CHECK_BOX: checked; EXTENDED: expanded. */
	public Object value;
	public boolean enabled = true;
	public ActionListener action;
	/** EXTENDED: the rows shown below it while it is expanded. */
	public List<SettingsListItem> extendedItems;
}
