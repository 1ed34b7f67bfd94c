package cache;

import com.bratenor.sdk.common.WeANDSFApCategories;
import com.bratenor.sdk.common.WeFiLoginType;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Class hold all data about AP place that we have in community cache
 */
public class PlaceData
{
	private WeANDSFApCategories m_category;			// Category ID
	private byte m_loginType;						// Login type ID
	private byte m_paid;
	/**
	 * Flags are stored as 0 or 1 bytes. The getters treat any positive value as true.
	 */
	private byte m_isCp;
	
	public PlaceData()
	{
	}
	
	/**
	 * Copy-Ctor
	 * 
	 * @param pd
	 */
	public PlaceData(PlaceData pd)
	{
		set(pd.category(), pd.loginTypeAsByte(), pd.paid(), pd.isCp());
	}
	
	/**
	 * Ctor
	 * 
	 * @param cat
	 * @param loginType
	 * @param pd
	 * @param cp
	 */
	public PlaceData(int cat, byte loginType, boolean pd, boolean cp)
	{
		WeANDSFApCategories category = WeANDSFApCategories.fromInt(cat);
		set(category, loginType, pd, cp);
	}
	
	/**
	 * 
	 * @param cat
	 * @param loginType
	 * @param pd
	 * @param cp
	 */
	private void set(WeANDSFApCategories cat, byte loginType, boolean pd, boolean cp)
	{
		m_category = cat;
		m_loginType = loginType;

		m_paid = 0;
		if (pd)
		{
			m_paid = 1;
		}

		m_isCp = 0;
		if (cp)
		{
			m_isCp = 1;
		}
	}

	/**
	 * Reads category, login type and paid flag from the file
	 * 
	 * @param ras
	 * @throws IOException
	 */
	public void read(RandomAccessFile ras) throws IOException
	{
		int cat  = ras.readInt();
		m_category = WeANDSFApCategories.fromInt(cat); 
	
		// The record is 6 bytes: int category, byte login type, byte paid. m_isCp is not read and
		// keeps its current value, which is 0 for a new object.
		m_loginType = ras.readByte();									// Login type ID

		m_paid  = ras.readByte();
	}

	public WeANDSFApCategories category()
	{
		return m_category;
	}
	
	/**
	 * Return true only if paid=YES by explicit check.
	 */
	public boolean paid()
	{
		// Bytes are signed, so a negative stored value counts as false.
		return m_paid > 0;
	}
	
	/**
	 * Return true only if isCp=YES by explicit check.
	 */
	public boolean isCp()
	{
		return m_isCp > 0;
	}

	public byte loginTypeAsByte()
	{
		return m_loginType;
	}
	
	/**
	 * Maps the login type byte to WeFiLoginType, UNKNOWN for unrecognized values
	 */
	public WeFiLoginType loginType()
	{
		WeFiLoginType retType = WeFiLoginType.UNKNOWN;
		// Only 1 and 2 are mapped. Every other byte, including 0, gives UNKNOWN.
		switch (m_loginType)
		{
			case 1:  retType = WeFiLoginType.ACCEPT_TERMS; break;
			case 2:  retType = WeFiLoginType.SIGN_IN;      break;
			default:                                       break;
		};
		
		return retType;
	}
	
	@Override
	public String toString()
	{
		String retVal = "Ctgry=" + m_category + ",LgnTp=" + m_loginType + 
						",Cp=" + m_isCp + ",Paid=" + m_paid;
		return retVal;
	}
}
