package com.bratenor.infra;

import android.telephony.cdma.CdmaCellLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashSet;
import java.util.Locale;

/**
 * CDMA system ids (SIDs) of home carriers. A carrier's SIDs are read from a file named after the
 * carrier in the sids folder, one number a line.
 */
public class SidManager
{
	private final File m_folder;

	public SidManager(File folder)
	{
		m_folder = folder;
	}

	/**
	 * The lower-case operator name without spaces and dashes, e.g. "Sprint PCS" → "sprintpcs".
	 */
	public static String getOperatorNameEssence(String operatorName)
	{
		if (operatorName == null)
			return "";
		return operatorName.toLowerCase(Locale.US).replaceAll("[\\s\\-_]", "");
	}

	/**
	 * The SIDs of the SIM's operator, else of the default home carrier; the current cell's SID
	 * is added when known.
	 */
	public HashSet<Integer> getSidSetBy(String simOperatorName, CdmaCellLocation cdmaCellLoc, String defaultHomeCarrierName)
	{
		HashSet<Integer> sids = readSids(getOperatorNameEssence(simOperatorName));
		if (sids.isEmpty())
			sids = readSids(getOperatorNameEssence(defaultHomeCarrierName));
		if (cdmaCellLoc != null && cdmaCellLoc.getSystemId() > 0)
			sids.add(cdmaCellLoc.getSystemId());
		return sids;
	}

	private HashSet<Integer> readSids(String carrier)
	{
		HashSet<Integer> sids = new HashSet<>();
		if (carrier.isEmpty())
			return sids;
		File file = new File(m_folder, carrier);
		if (!file.exists())
			return sids;
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (!line.isEmpty())
					sids.add(Integer.parseInt(line));
			}
		}
		catch (Exception ignored)
		{
		}
		return sids;
	}
}
