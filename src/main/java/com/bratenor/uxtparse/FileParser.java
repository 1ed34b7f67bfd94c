/*
 * Reads a versioned binary record file field by field and writes a readable text dump of it to an
 * output file, echoing the same text to the console when asked. start opens both streams and runs
 * parse, and it deletes the partial output on any failure. parse reads the format version first,
 * and nearly every later method checks mVersion to decide which fields exist and whether a count
 * is one byte or four. Each value read through the read helpers is also fed into one shared CRC32,
 * and validateCrc compares it with a trailing eight-byte value, so the read order must match the
 * file layout exactly.
 */
package com.bratenor.uxtparse;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.CRC32;

/**
 * Holds per-run state in instance fields (streams, version, CRC), so runs on one instance must not
 * overlap; each start call replaces the CRC and both streams.
 */
public class FileParser
{

	/**
	 * Only stores the settings; no file is touched until start.
	 */
	public FileParser(String inputFileName, String outputFileName, boolean displayOutputOnConsole) 
	{
		mInputFileName = inputFileName;
		mOutputFileName = outputFileName;
		mDisplayOutputOnConsole = displayOutputOnConsole;
	}
	
	/**
	 * Returns the output file name on success. IOExceptions are wrapped in UxtParseException,
	 * while a UxtParseException from parse passes through unchanged; success is set only after
	 * parse and the write-error check both pass.
	 */
	public String start() throws UxtParseException
	{
		boolean success = false;
		// A fresh CRC32 per run makes a second call on the same instance start its checksum from
		// zero.
		crc = new CRC32();
		try
		{
			try
			{
				in = new DataInputStream(new FileInputStream(mInputFileName));
				// PrintStream does not throw on write failures, which is why checkError is tested
				// after parsing.
				out = new PrintStream(new BufferedOutputStream(new FileOutputStream(mOutputFileName)));
				parse();
				if (out.checkError())
				{
					throw new IOException("Error writing output file " + mOutputFileName);
				}
			}
			catch (IOException e)
			{
				throw new UxtParseException(e.getMessage(), e);
			}
			success = true;
		}
		finally
		{
			// Runs on every exit path, including runtime exceptions; the streams are closed before
			// the delete so the output file is no longer held open.
			close();
			if (!success)
			{
				File outFile = new File(mOutputFileName);
				// The boolean result of delete is ignored, so a missing or undeletable output file
				// raises nothing here.
				outFile.delete();
			}
		}
		return mOutputFileName;
	}
	
	/**
	 * The sequence of reads below is the file layout; moving any read shifts every later field and
	 * breaks the CRC check.
	 */
	private void parse() throws UxtParseException, IOException
	{
		//==== fileVersion ====
		mVersion = readInt();
		// The version is printed before the range check, so an unsupported version still appears
		// on the console when console output is on.
		PLN("File version: " + mVersion);

		PLN("");

		// Accepts versions 2 through 15 inclusive; for example version 16 or 1 stops parsing here.
		if (mVersion<2 || 15<mVersion)
		{
			throw new UxtParseException("This parser does not support file version " + mVersion);
		}

		// Only versions 2 and 3 carry this list: a one-byte count followed by that many longs.
		if (mVersion < 4) 
		{
			//==== test allowed versions ====
			int numVersions = readByte();
			PLN("Num versions: " + numVersions);
			for (int i = 0; i < numVersions; ++i)
			{
				PLN("  " + readLong());
			}
			PLN("");
		}

		//==== time frame ====
		long start = readLong();
		long end = readLong();
		PLN("start:    " + start + "(" + TimeString(start) + ")");
		PLN("end:      " + end + "(" + TimeString(end) + ")");
		PLN("UEID:     " + readInt());
		PLN("CNC:      " + readInt());
		// The permissions long exists only from version 11.
		if(mVersion >= 11) {
			long permsBitFlag = readLong();
			PLN("permsBitFlag: " + permsBitFlag);
		}
		PLN("Vendor:   " + readInt());
		PLN("Model:    " + readInt());
		PLN("OS:       " + readInt());
		PLN("Platform: " + readByte()); 
		PLN("Carrier:  " + readInt());
		PLN("Reported Networks:  " + readByte());
		if(mVersion >= 14) {
			PLN("AppSessions:  " + readByte());
		}

		// Introduced in V_15
		if (mVersion >= 15) {
			PLN("Precise Locations:  " + readByte());
			PLN("Precise Location Min Accuracy:  " + readByte());
		}
		PLN("");

		//==== servers and hosted Apps ====
		switch (mVersion)
		{
			case 2:
				version2ParseServers();
				version2ParseHostedApps();
				PLN("");
				break;
			case 3:
				version3ParseDomains();
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				parseDomainsAndHostedApps();
				break;				
		}

		PLN("");
		PLN("");

		parsePixels();

		// Installed apps appear from version 7; pre-installed apps and a URL count follow them
		// only from version 12.
		if (mVersion>6)
		{
			parseInstalledApps();
			if( mVersion > 11) {
				parsePreInstalledApps();
				parseUrls();
			}
		}

		// Device info, SSID and application maps are read for every version; domain and tag maps
		// exist only from version 3.
		parseDeviceInfo();
		parseSsids();
		parseAppNames();

		if (mVersion >=3)
		{
			parseDomainNames();
			parseTagNames();
		}
		
		// Must run last because the checksum covers every byte read before it.
		validateCrc();
	}
	
	/**
	 * Prints each server ID and its groups on one line.
	 */
	private void version2ParseServers() throws IOException
	{
		int numServers = readByte();
		PLN("Num servers: " + numServers);
		for (int i = 0; i < numServers; ++i)
		{
			P("  ID: " + readInt());
			version2ParseGroups();
			PLN("");
		}
	}

	/**
	 * Leaves the id list without a line break; the caller ends the line after this returns.
	 */
	private void version2ParseHostedApps() throws IOException
	{
		int numHostedApps = readByte();
		PLN("Num apps: " + numHostedApps);
		P("  ");
		for (int i = 0; i < numHostedApps; ++i)
		{
			if (i > 0)
			{
				P(", ");
			}
			P("" + readInt());
		}
	}
	
	/**
	 * Unlike parseDomains, no blank line is printed between domains.
	 */
	private void version3ParseDomains() throws IOException
	{
		int numDomains = readByte();
		PLN("Num domains: " + numDomains);
		for (int i = 0; i < numDomains; ++i)
		{
			version3ParseSingleDomain(i);
		}
	}
	
	/**
	 * The count is an int above version 8 and a byte otherwise; entries are int hashes before
	 * version 15 and UTF strings from 15.
	 */
	private void parseInstalledApps() throws IOException
	{
		int numInstalledApps;
		if( mVersion > 8){
			numInstalledApps = readInt();
		}else{
			numInstalledApps = readByte();
		}
		PLN("Num installed apps: " + numInstalledApps);
		for (int i = 0; i < numInstalledApps; ++i)
		{
			if (mVersion < 15) {
				int installedAppHash = readInt();
				P("    installedApp: " + installedAppHash);
			} else {
				P("    installedApp: " + readUTF());
			}
			PLN("");
		}
		PLN("");
	}
	
	private void parsePreInstalledApps() throws IOException
	{
		// Always an int count, since this is reached only from version 12.
		int numPreInstalledApps = readInt();
		PLN("Num pre installed apps: " + numPreInstalledApps);
		for (int i = 0; i < numPreInstalledApps; ++i) {
			if (mVersion < 15) {
				int installedAppHash = readInt();
				P("    pre installedApp: " + installedAppHash);
			} else {
				P("    pre installedApp: " + readUTF());
			}
			PLN("");
		}
		PLN("");
	}
	
	private void parseDomains() throws IOException
	{
		int numDomains = readByte();
		PLN("Num domains: " + numDomains);
		for (int i = 0; i < numDomains; ++i)
		{
			parseSingleDomain();
			PLN("");
		}
		PLN("");
	}
	
	/**
	 * Reads the domain hash, a byte-counted list of int tag ids, then the hosted-app records that
	 * belong to this domain.
	 */
	private void parseSingleDomain() throws IOException
	{
		int domainHash = readInt();
		PLN("  Domain " + domainHash);
		
		int numTags = readByte();
		PLN("    Num tags: " + numTags);
		P("      ");
		for (int i = 0; i< numTags; ++i)
		{
			if (i > 0)
			{
				P(", ");
			}
			P("" + readInt());
		}
		PLN("");

		parseHostedApps();
	}
	
	/**
	 * Same as parseSingleDomain up to the tags, but the apps are bare int ids, not hosted-app
	 * records.
	 */
	private void version3ParseSingleDomain(int domainIndex) throws IOException
	{
		int domainHash = readInt();
		PLN("  Domain " + domainHash);
		
		int numTags = readByte();
		PLN("    Num tags: " + numTags);
		P("      ");
		for (int i = 0; i< numTags; ++i)
		{
			if (i > 0)
			{
				P(", ");
			}
			P("" + readInt());
		}
		PLN("");
		
		int numApps = readByte();
		PLN("    Num apps: " + numApps);
		P("     ");
		for (int i = 0; i< numApps; ++i)
		{
			if (i > 0)
			{
				P(", ");
			}
			P("" + readInt());
		}
		PLN("");
}
	
	private void parseDomainsAndHostedApps()  throws IOException
	{
		parseDomains();
	}

	private void parseHostedApps() throws IOException
	{
		int numHostedApps = readByte();
		PLN("    Num hostedApps: " + numHostedApps);
		for (int i = 0; i < numHostedApps; ++i)
		{
			parseSingleHostedApp();
			PLN("");
		}
	}

	/**
	 * Each record is an identifier (int hash before version 15, UTF string from 15) followed by
	 * two longs.
	 */
	private void parseSingleHostedApp() throws IOException
	{
		if (mVersion < 15) {
			int domainHash = readInt();
			P("     HostedApp: " + domainHash);
		} else {
			P("     HostedApp: " + readUTF());
		}
		long hostedVersion = readLong();
		P(",  HostedVersion " + hostedVersion);
		long wefiVersion = readLong();
		P(",  WefiVersion " + wefiVersion);
	}

	private void parsePixels() throws IOException
	{
		// The pixel count is always an int, whatever the version.
		int numPixels = readInt();
		PLN("Num pixels: " + numPixels);
		for (int i = 0; i < numPixels; ++i)
		{
			PLN("");
			parsePixel();
		}
	}
	
	private void validateCrc() throws IOException
	{
		// The computed CRC line is written to the file as well, but only in console mode.
		if (mDisplayOutputOnConsole)
		{
			PLN("");
			PLN("CRC (as computed by this reader): " + String.format("0x%08X", crc.getValue()));
			PLN("");
		}
		
		// Read straight from the stream rather than through readLong, so the stored checksum is
		// not folded into the value it is compared with; a file that ends early fails here with an
		// EOFException.
		long crcInFile = in.readLong();
		long computedCrc = crc.getValue();
		
		if (crcInFile != computedCrc)
		{
			// start wraps this into a UxtParseException and deletes the output file.
			throw new IOException("Bad CRC: Computed: " + computedCrc + ", from file: " + crcInFile);
		}
	}
	
	//--------------- Read-short functions -------------------
	
	private byte readByte() throws IOException
	{
		// crcBuf is one 8-byte scratch array shared by all read helpers. The byte is returned
		// signed, so 0xFF comes back as -1, and a one-byte count of 128 or more is negative, which
		// makes a count loop run zero times.
		crcBuf[0] = in.readByte();
		crc.update(crcBuf, 0, 1);
		return crcBuf[0];
	}

	private int readShort() throws IOException
	{
		// The value is split back into big-endian bytes, the order DataInputStream reads them, so
		// the CRC matches the raw stream; for example 0x1234 gives 0x12 then 0x34.
		short v = in.readShort();
		byte b0 = (byte)((0xff_00 & v) >>> 8);
		byte b1 = (byte)((0xff & v));
		int index = 0;
		crcBuf[index++] = b0;
		crcBuf[index++] = b1;
		crc.update(crcBuf, 0, index);
		return v;
	}
	
	private int readInt() throws IOException
	{
		// Big-endian split as in readShort: 0x0A0B0C0D feeds 0A 0B 0C 0D into the CRC.
		int v = in.readInt();
		byte b0 = (byte)((0xff_00_00_00 & v) >>> 24);
		byte b1 = (byte)((0xff_00_00 & v) >>> 16);
		byte b2 = (byte)((0xff_00 & v) >>> 8);
		byte b3 = (byte)((0xff & v));
		int index = 0;
		crcBuf[index++] = b0;
		crcBuf[index++] = b1;
		crcBuf[index++] = b2;
		crcBuf[index++] = b3;
		crc.update(crcBuf, 0, index);
		return v;
	}
	
	private long readLong() throws IOException
	{
		long v = in.readLong();
		// The unsigned shift by 56 keeps only the top eight bits, so the extra mask bits below
		// them have no effect on b0.
		byte b0 = (byte)((0xff_ff_ff_ff_ff_ff_ff_00L & v) >>> 56);
		byte b1 = (byte)((0xff_00_00_00_00_00_00L & v) >>> 48);
		byte b2 = (byte)((0xff_00_00_00_00_00L & v) >>> 40);
		byte b3 = (byte)((0xff_00_00_00_00L & v) >>> 32);
		byte b4 = (byte)((0xff_00_00_00L & v) >>> 24);
		byte b5 = (byte)((0xff_00_00L & v) >>> 16);
		byte b6 = (byte)((0xff_00L & v) >>> 8);
		byte b7 = (byte)(0xffL & v);
		int index = 0;
		crcBuf[index++] = b0;
		crcBuf[index++] = b1;
		crcBuf[index++] = b2;
		crcBuf[index++] = b3;
		crcBuf[index++] = b4;
		crcBuf[index++] = b5;
		crcBuf[index++] = b6;
		crcBuf[index++] = b7;
		crc.update(crcBuf, 0, index);
		return v;
	}
	
	private String readUTF() throws IOException
	{
		// readUTF consumes a two-byte length and the encoded bytes, but the CRC is rebuilt from
		// the decoded string. The length comes from the character count and the bytes from
		// standard UTF-8; for an all-ASCII string such as "abc" this is 00 03 61 62 63, the same
		// bytes as in the stream.
		String s = in.readUTF();
		
		//---- then the length-short ----
		int index = 0;
		int len = s.length();
		byte b0 = (byte)((0xff_00 & len) >>> 8);
		byte b1 = (byte)((0xff & len));
		crcBuf[index++] = b0;
		crcBuf[index++] = b1;
		crc.update(crcBuf, 0, index);
		
		//---- start from the beginning of the string ----
		byte[] stringBytes = s.getBytes("UTF-8");
		crc.update(stringBytes);
		
		return s;
	}

	//----------- Actual parsing utilities -----------------
	private void version2ParseGroups() throws IOException
	{
		int numGroups = readByte();
		// Uses "group" for a count of exactly 1 and "groups" otherwise, zero included.
		P(", " + numGroups + " group" + (numGroups == 1 ? "" : "s") + ": ");
		
		for (int k = 0; k< numGroups; ++k)
		{
			if (k > 0)
			{
				P(", ");
			}
			P("" + readInt());
		}
	}
	
	private void parsePixel() throws IOException
	{
		long creationTime = 0;
		// From version 12 the creation time comes before the pixel's two ints in the file, but it
		// is printed after them.
		if (mVersion>11)
		{
			creationTime = readLong();
		}
		
		P("  Pixel ");
		P("" + readInt());
		PLN(", " + readInt());
		
		if (mVersion>11)
		{
			PLN("    Creation time: " + creationTime + "(" + TimeString(creationTime) + ")");
			long locationUpdate = readLong();
			PLN("\t  Location update time: " + locationUpdate + "(" + TimeString(locationUpdate) + ")");
		}
		
		// Read pixel's data ...
		P("    Accuracy:");
		P(" best=" + readInt());
		P(", worse=" + readInt());
		PLN(", average=" + readInt());
		P("    Throuput:");
		P(" avgRx=" + readInt());
		P(", avgTx=" + readInt());
		P(", maxRx=" + readInt());
		PLN(", maxTx=" + readInt());
		
		P("    Screen: ");
		P(" on=" + readInt());P(", unlocked=" + readInt());PLN(", off=" + readInt());

		if(mVersion>2)
		{
			PLN("    Duration: " + readInt());
		}
		
		P("    List sizes:");
		int numCounters;
		// List counts are ints from version 10 and single bytes before that.
		if(mVersion>9)
		{
			numCounters = readInt(); 
		}
		else
		{
			numCounters = readByte();
		}
		P(" counters=" + numCounters);

		int numNetworks; 
		if(mVersion > 9)
		{
			numNetworks = readInt();
		}
		else
		{
			numNetworks = readByte();
		}
		PLN(", networks=" + numNetworks);
		
		int numApps = 0;
		if(mVersion == 2)
		{
			numApps = readByte();		// in version 3 and up Apps are included per network
			PLN(", apps=" + numApps);
		}
		
		int numOfScans = readByte();
		PLN("    Num of Scans: " + numOfScans);
		
		P("    Speed: " + readInt());
		P(", min motion: type=" + readByte());
		P(", confidence=" + readByte());
		P(", max motion: type=" + readByte());
		P(", confidence=" + readByte());

		P("    Calls state: ");
		P(" incoming=" + readByte());
		P(", outgoing=" + readByte());
		P(", incomingDur=" + readInt());
		P(", outgoingDur=" + readInt());
		P(", unanswered=" + readByte());
		PLN(", ended=" + readByte());

		// The event count is read here but printed only later by parseEvents.
		int numEvents;
		
		if (mVersion > 9)
		{
			numEvents = readInt();
		}
		else
		{
			numEvents = readByte();
		}
		
		// From version 12 each pixel carries its own URL count.
		if (mVersion>11)
			parseUrls();

		int numPreciseLocations = 0;
		// Stays zero before version 15, so parsePreciseLocations then prints an empty header and
		// reads nothing.
		if (mVersion > 14) {
			numPreciseLocations = readInt();
		}
		
		// Barometric pressure exists from version 8.
		if (mVersion>7)
		{
			PLN(", barPressure=" + readInt());
		}
		
		//------ parse the lists ------
		parseCounters(numCounters);
		parseNetworks(numNetworks);
		if (mVersion == 2) {
			parseApps(numApps, "");
		}
		parseEvents(numEvents);
		parsePreciseLocations(numPreciseLocations);
	}

	private void parseCounters(int numItems) throws IOException
	{
		PLN("    Counters (" + numItems + ")");
		for (int i = 0; i < numItems; ++i)
		{
			P("      " + i + ":");
			
			P(" key=" + readInt());
			P(" name=" + readInt());
			PLN(" value=" + readLong());
		}
	}
	
	/**
	 * Each network has a fixed header, stats gated by version, and from version 3 its own
	 * application and session lists.
	 */
	private void parseNetworks(int numItems) throws IOException
	{
		PLN("    Networks (" + numItems + ")");
		for (int i = 0; i < numItems; ++i)
		{
			P("      Net(" + readByte());
			P("," + readInt());
			P("," + readInt());
			P("," + readLong());
			P(") - (" + readByte());
			P("," + readByte());
			P("," + readByte());
			P("," + readByte());
			P("," + readByte());
			P("," + readByte());
			P("," + readByte());
			PLN(")");
			P("        rx=" + readLong());
			PLN(",tx=" + readLong());
			P("        Throuput:");
			P(" avgRx=" + readInt());
			P(", avgTx=" + readInt());
			P(", maxRx=" + readInt());
			PLN(", maxTx=" + readInt());
			
			P("        Other:");
			P(" signal=" + readByte());
			P(", quality=" + readByte());
			P(", connected=" + readInt());
			if (mVersion > 2)
			{
				P(", latency=" + readInt());
				P(", appearances=" + readByte());
				PLN(", successConn=" + readByte());
				if (mVersion > 4)
				{
					P("        Connection Stages:");
					P(" avgAssoc=" + readInt());
					P(", avgDhcp=" + readInt());
					P(", avgInet=" + readInt());
					P(", failAssoc=" + readByte());
					P(", failDhcp=" + readByte());
					PLN(", failInet=" + readByte());

					P("        SNR:");
					P(" minEcio=" + readInt());
					P(", maxBer=" + readByte());
					P(", minLinkSpeed=" + readInt());
					P(", badNetTransmition=" + readInt());
					P(", ecioMaxSignal= " + readInt());
					P(", berMaxSignal=" + readByte());
					P(", linkSpeedMaxSignal=" + readInt());
					P(", maxSignal=" + readInt());
					
					if (mVersion>6)
					{
						P(", freq=" + readInt());
					}
					
				}
			}
			PLN("");
			
			if (mVersion > 2)
			{
				int numApps;
				// Before version 10 the per-network app count is a byte, so more than 127 apps
				// cannot be represented there.
				if (mVersion > 9)
				{
					numApps = readInt();
				}
				else
				{
					numApps = readByte();
				}
				int numAppsSessions = 0;
				// Session records exist from version 14; before that the count stays zero and only
				// the header is printed.
				if (mVersion >= 14) {
					numAppsSessions = readInt();
				}

				parseApps(numApps, "        ");
				parseAppsSessions(numAppsSessions, "        ");
			}
		}
	}

	private void parseApps(int numItems, String indent) throws IOException
	{
		// The indent prefix lets one routine print both the version-2 top-level list (no indent)
		// and the per-network lists (eight spaces).
		PLN(indent + "Applications (" + numItems + ")");
		
		for(int i = 0; i < numItems; i++)
		{
			P(indent + "      " + i + ":");
			if (mVersion < 15) {
				PLN(" " + readInt());
			} else {
				PLN(" " + readUTF());
			}
			P(indent + "        rx=" + readLong());
			PLN(",tx=" + readLong());
			P(indent + "        Throuput:");
			P(" avgRx=" + readInt());
			P(", avgTx=" + readInt());
			P(", maxRx=" + readInt());
			PLN(", maxTx=" + readInt());

			if (mVersion > 2)
			{
				P(indent + "        Other:");
				P(" foreground=" + readInt());
				P(", install=" + readByte());
				P(", uninstall=" + readByte());
				P(", upgrade=" + readByte());
				if (mVersion > 6)
				{
					// numEngagements widened from a byte to an int at version 13, and three more
					// API fields follow it from that version.
					P(", numEngagements=" + (mVersion>12 ? readInt() : readByte()));
					if(mVersion > 12)
					{
						P(", foregroundAlgorithmMethod=" + readByte());
						P(", foregroundTotalMilliApi=" + readInt());
						P(", numEngagementsApi=" + readInt());
					}
				}

				PLN("");
			}
		}
	}

	/**
	 * Each session is a fixed record: a UTF app name, five longs and two bytes.
	 */
	private void parseAppsSessions(int numItems, String indent) throws IOException
	{
		PLN(indent + "Apps Sessions (" + numItems + ")");
		
		for(int i = 0; i < numItems; i++)
		{
			P(indent + "      " + i + ":");
			P("  App:    " + readUTF());
			P("        sessId=" + readLong());
			P("        start=" + readLong());
			P("        duration=" + readLong());
			P("        rx=" + readLong());
			P("        tx=" + readLong());
			P(", startReason=" + readByte());
			P(", endReason=" + readByte());

			PLN("");
		}
	}

	private void parseEvents(int numEvents) throws IOException
	{
		PLN("    Events (" + numEvents + ")");
		// Every event is an int id followed by exactly five parameters.
		for (int i = 0; i < numEvents; ++i)
		{
			PLN("      " + i + ": id=" + readInt());
			parseEventParam("param 1");
			parseEventParam("param 2");
			parseEventParam("param 3");
			parseEventParam("param 4");
			parseEventParam("param 5");
		}
	}

	private void parseEventParam(String paramName) throws IOException
	{
		// From version 14 parameters are UTF strings; earlier ones are a short length plus that
		// many raw bytes.
		if(mVersion > 13)
		{
			P("        " + paramName + ": " + readUTF());
		}
		else
		{
			int len = readShort();
			P("        " + paramName + ": len=" + len);
			// A length of zero or below reads no bytes, so only the length is printed.
			if(len > 0)
			{
				boolean allAscii = true;
				StringBuilder hex = new StringBuilder(", [ ");
				StringBuilder str = new StringBuilder(", \"");

				for (int i=0; i<len; ++i)
				{
					int b = readByte();
					if(!isAscii(b))
					{
						allAscii = false;
					}
					// Masking undoes the sign of readByte, so -1 prints as ff.
					hex.append(String.format("%02x ", b & 0xff));
					// Text collection stops at the first non-printable byte while hex collection
					// continues; only one is printed, for example bytes 68 69 give "hi" and 68 00
					// give [ 68 00 ].
					if(allAscii)
					{
						str.append((char)b);
					}
				}
				if (allAscii)
				{
					P(str.append("\"").toString());
				}
				else
				{
					P(hex.append("]").toString());
				}
			}
		}
		PLN("");
	}

	private void parsePreciseLocations(int numPreciseLocations) throws IOException
	{
		PLN("    Precise Locations (" + numPreciseLocations + ")");
		for (int i = 0; i < numPreciseLocations; ++i)
		{
			// Latitude and longitude are printed as the raw longs read, with no scaling.
			P("      " + i + ": timestamp=" + readLong());
			P(", lat=" + readLong());
			P(", lon=" + readLong());
			P(", accuracy=" + readInt());

			PLN("");
		}
	}

	private static boolean isAscii(int ch)
	{
		// Printable range space (32) to tilde (126); tab, newline and every negative signed byte
		// count as non-printable.
		return (ch >= 32 && ch <= 126);
	}
	
	private void parseDeviceInfo() throws IOException
	{
		// The flag must be 0 (no map) or 1 (five UTF strings follow); any other value stops
		// parsing.
		int deviceInfoExist = readByte();
		
		if (deviceInfoExist == 0)
		{
			PLN("Device info string map does not exist");
		}
		else if (deviceInfoExist == 1)
		{
			PLN("");
			PLN("Device info string map");
			PLN("  UEID:    " + readUTF());
			PLN("  Vendor:  " + readUTF());
			PLN("  Model:   " + readUTF());
			PLN("  OS:      " + readUTF());
			PLN("  Carrier: " + readUTF());
		}
		else 
		{
			throw new IOException("deviceInfoExist has illegal value: " + deviceInfoExist);
		}
	}
	
	private void parseSsids() throws IOException
	{
		parseStringList("SSID", true);
	}
	
	private void parseAppNames() throws IOException
	{
		parseStringList("Application", true);
	}

	private void parseDomainNames() throws IOException
	{
		parseStringList("Domain", false);
	}
	
	private void parseTagNames() throws IOException
	{
		parseStringList("Tag", false);
	}

	private void parseUrls() throws IOException 
	{
		// Only the count is read; no URL entries are read after it.
		PLN("Num of Urls=" + readInt());
	}
	
	//--------------------------------
	private void parseStringList(String what, boolean isIntSize) throws IOException
	{
		int numItems;
		
		// Only the SSID and application maps switch to an int count, from version 10; domain and
		// tag maps always use a byte count.
		if (mVersion > 9 && isIntSize == true)
		{
			numItems = readInt();
		}
		else
		{
			numItems = readByte();
		}
		
		PLN("");
		PLN(what + "s string map: " + numItems + " item" + ((numItems==1)?"":"s"));
		
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < numItems; ++i)
		{
			// Each entry is an int hash followed by its UTF string.
			int hash = readInt();
			sb.setLength(0);
			sb.append(hash);
			// right-align the hash in an 11 character column
			for (int pad = 11 - sb.length(); pad-- > 0;)
			{
				// For example the hash -42 is three characters long and gets eight leading spaces;
				// an eleven-character value gets none.
				sb.insert(0, ' ');
			}
			P("  " + sb.toString());
			PLN(" --> " + readUTF());
		}
	}

	//-------------------------------------------------------
	// Print functions: Need to print to stdout only in case
	//   of display on console
	//-------------------------------------------------------

	private void P(String s)
	{
		// The file always receives the text, and the console receives an identical copy only when
		// console output was requested.
		if (mDisplayOutputOnConsole)
		{
			System.out.print(s);
		}
		out.print(s);
	}

	private void PLN(String s)
	{
		if (mDisplayOutputOnConsole)
		{
			System.out.println(s);
		}
		out.println(s);
	}
	
	private void close()
	{
		// Null checks cover a failure before a stream was opened. Closing the PrintStream flushes
		// its buffer, and an input close error is only printed, so close never throws.
		if (out != null)
		{
			out.close();
		}
		
		if (in != null)
		{
			try
			{
				in.close();
			}
			catch(IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}
	
	private static String TimeString (long milliSecondsSince1970)
	{
		// Treats the value as local-time milliseconds, subtracts the zone offset and any DST
		// savings, and formats the result in the default zone. With no DST in effect, the printed
		// wall-clock fields therefore equal the value read as UTC.
		long milliGmt = localToGmt(milliSecondsSince1970);
		return localTimeFromUtcMillis(milliGmt);
	}

	private static String localTimeFromUtcMillis(long millisUtc)
	{
		Date date = new Date();
		date.setTime(millisUtc);
		// A new formatter per call uses the default time zone.
		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
		return formatter.format(date);
	}
	
	private static long localToGmt(long localTime)
	{
		long localMinusGmt = localMinusGmt(localTime);
		long utc = localTime - localMinusGmt;
		return utc;
	}

	private static long localMinusGmt(long localTime)
	{
		// ZONE_OFFSET is the raw offset without DST, in milliseconds, as in java.util.Calendar.
		long zoneOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET);		// In milliseconds !!!
		TimeZone tz = TimeZone.getDefault();
		boolean needsDstShift = localTimeNeedsDstShift(tz, localTime, zoneOffset);
		long dstShift = needsDstShift ? tz.getDSTSavings() : 0;
		long localMinusGmt = zoneOffset + dstShift;
		return localMinusGmt;
	}

	private static boolean localTimeNeedsDstShift(TimeZone localTimezone, long localTime, long zoneOffset)
	{
		// Only approximate, since the DST part is not yet known; close to a DST change the test
		// may fall on either side of it.
		long approxGmt = localTime - zoneOffset;
		boolean needsDstShift = localTimezone.inDaylightTime(new Date(approxGmt));
		return needsDstShift;
	}
	
    //-----------------------------------------------------------------------------------
	private String   mInputFileName;
	private String   mOutputFileName;
	private DataInputStream in;
	private PrintStream out;
	/**
	 * Set by parse before any version-gated read; every format branch depends on it.
	 */
	private int mVersion;
	private CRC32 crc;
	/**
	 * Eight bytes fit the largest fixed-size field, a long.
	 */
	private byte[] crcBuf = new byte[8];		// one long
	private boolean mDisplayOutputOnConsole;
}
