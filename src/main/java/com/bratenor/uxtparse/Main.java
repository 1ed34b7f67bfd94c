/*
 * Command-line tool that parses UXT .bin files, either from a local path given with -l or from a
 * file first downloaded over SSH. start runs the steps in order. parseOptions sets the filename
 * and mode flags. In remote mode, readConfFile fills the connection fields from uxtconf.txt in the
 * current directory, and fetchFile downloads into localdir. parseRecursive then walks the
 * resulting path and hands each .bin file to parseFile. The steps share instance fields, so each
 * relies on the earlier ones having set them, and a failing step ends the process with its own
 * exit code.
 */
package com.bratenor.uxtparse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class Main {
	
	/**
	 * Key names for the configuration file; parseConfLine matches them ignoring case, and they
	 * also appear in the usage text and error messages.
	 */
	private static final String hostname = "hostname";
	private static final String username = "username";
	private static final String password = "password";
	private static final String remotedir = "remotedir";
	private static final String localdir = "localdir";
	private static final String CONF_FILE_NAME = "uxtconf.txt";
	
	/**
	 * Set by -c and passed to every FileParser; static, unlike the other option fields.
	 */
	private static	boolean	mDisplayOutputOnConsole;
	
	public static void main(String[] args) {
		Main	uxt = new Main();
		uxt.start(args);
	}

	private void usage() {
		System.err.println("");
		System.err.println("Usage:");
		System.err.println("  " + mProgname + " -l [-d] [-c] <localFilename>");
		System.err.println("    Parses a local file (-d supplies debug messages, -c displays" +
				" output on console in addition to file).");
		System.err.println("");

		System.err.println("  " + mProgname + " [-d] [-c] <remoteFilename>");
		System.err.println("    Downloads a remote file and parses it (-d supplies debug" +
				" messages, -c displays output on console in addition to file).");
		System.err.println("    NOTE: In this case, program expects to get parameters from a"
				+ " configuration file,");
		System.err.println("    named \"" + CONF_FILE_NAME + "\".");
		System.err.println("    The configuration file should be placed in the same directory as the script.");
		System.err.println("    File should have the following format:");
		System.err.println("");
		System.err.println("        " + localdir + "=C:\\my_temp_dir");
		System.err.println("        " + hostname + "=192.168.2.1");
		System.err.println("        " + username + "=someuser");
		System.err.println("        " + password + "=<password>");
		System.err.println("");
	}

	/**
	 * Returns true only when a filename was found. Element 0 is stored as the program name and
	 * never treated as an option, so scanning starts at index 1. A repeated -l or -d, or a second
	 * non-option argument, returns false at once, while a repeated -c is accepted. Any other
	 * argument, including an unknown switch such as -x, is taken as the filename.
	 */
	private boolean parseOptions(String []args)
	{
		boolean	ret = false;
		// Program name is first parameter
		if (args.length >= 1)
		{
			mProgname = args[0];
			
			for (int index = 1; index < args.length; ++index)
			{
				String	param = args[index];
				// check for options:
				if (param.equals("-l"))
				{
					if (mLocalMode)
					{
						// More than one -l:
						return ret;
					}
					
					mLocalMode = true;
				}
				else if (param.equals("-d"))
				{
					// The -d flag lives in the static stack-printing switch of UxtException, so
					// its current value doubles as the duplicate check.
					if (UxtException.isPrintStack())
					{
						// More than one -d:
						return ret;
					}
					
					UxtException.setPrintStack(true);
				}
				else if (param.equals("-c"))
				{
					mDisplayOutputOnConsole = true;
				}
				else
				{
					// Not switch, assume filename
					if (null != mFilename)
					{
						// More than one filename:
						return ret;
					}
					else
					{
						mFilename = param;
					}
				}
			}

			if (null != mFilename)
			{
				// Success:
				ret = true;
			}
		}
		
		return ret;
	}

    private static void verifyConfParam(String param, String name) throws UxtConfFileException
    {
    	if (null == param)
    	{
    		throw new UxtConfFileException(name + " parameter" + " is missing");
    	}
    }
    
    /**
     * Only the four required keys are checked; remotedir may stay null.
     */
    private void verifyConfData() throws UxtConfFileException
    {
    	verifyConfParam(mLocalDir, localdir);
    	verifyConfParam(mHostname, hostname);
    	verifyConfParam(mUsername, username);
    	verifyConfParam(mPassword, password);
    }
    
    private void parseConfLine(String line) throws UxtConfFileException
    {
    	String trimmedLine = line.trim();

    	// Skip empty lines:
    	if (0 == trimmedLine.length())
    	{
    		return;
    	}
    	
    	// With "localdir = C:\tmp", trimming gives name "localdir" and value "C:\tmp". A value
    	// that itself contains '=' keeps only the part before the next '='. A line like "name="
    	// splits into one element and is rejected, and "=value" fails the empty-name check.
    	String []nameValue = trimmedLine.split("=");
    	if (nameValue.length < 2)
    	{
    	    throw new UxtConfFileException("Bad line: " + "\"" + line + "\"");
    	}
    	
    	String	name = nameValue[0].trim();
    	String	value = nameValue[1].trim();
    	
    	if (0 == name.length())
    	{
    	    throw new UxtConfFileException("Bad line: " + "\"" + line + "\"");
    	}
    	if (0 == value.length())
    	{
    	    throw new UxtConfFileException("Bad line: " + "\"" + line + "\"");
    	}
    	
    	// Each key may be set once; a repeat or an unknown key throws, and readConfFile reports
    	// that and returns false.
    	if (name.equalsIgnoreCase(localdir))
    	{
    		if (null != mLocalDir)
    		{
        	    throw new UxtConfFileException(localdir + " appears more than once");    			
    		}
    		
    		mLocalDir = value;
    	}
    	else if (name.equalsIgnoreCase(hostname))
    	{
    		if (null != mHostname)
    		{
        	    throw new UxtConfFileException(hostname + " appears more than once");    			
    		}
    		
    		mHostname = value;
    	}
    	else if (name.equalsIgnoreCase(username))
    	{
    		if (null != mUsername)
    		{
        	    throw new UxtConfFileException(username + " appears more than once");    			
    		}
    		
    		mUsername = value;
    	}
       	else if (name.equalsIgnoreCase(password))
    	{
       		if (null != mPassword)
       		{
       			throw new UxtConfFileException(password + " appears more than once");
       		}
       		
       		mPassword = value;
       	}
    	else if (name.equalsIgnoreCase(remotedir))
    	{
    		if (null != mRemoteDir)
    		{
       			throw new UxtConfFileException(remotedir + " appears more than once");
       		}

    		mRemoteDir = value;
    	}
    	else
    	{
    	    throw new UxtConfFileException("Unknown parameter: " + "\"" + name + "\"");
    	}
    }
    
    /**
     * Reads the configuration file line by line, then checks the required keys, and returns true
     * only if every line parsed and verification passed. Errors are printed to stderr rather than
     * thrown, and the finally block closes the reader.
     */
    private boolean readConfFile()
    {
		BufferedReader	br = null;
		boolean			ret = false;

		try
		{
			br = new BufferedReader(new FileReader(CONF_FILE_NAME));
		    while (true)
		    {
		        String	line = br.readLine();
		        if (null == line)
		        {
		        	break;
		        }
		        
		        parseConfLine(line);
		    }
		    
		    verifyConfData();
		    ret = true;
		}
		catch (FileNotFoundException e)
		{
			System.err.println("Could not find configuration file (" + CONF_FILE_NAME + ")");
		}
	    catch (IOException e)
	    {
			System.err.println("Error reading configuration file (" + CONF_FILE_NAME + "): " + e.toString());
	    }
		catch (UxtConfFileException e) {
			System.err.println("Error in configuration file (" + CONF_FILE_NAME + "): " + e.toString());			
		}
		finally
	    {
	        close(br);
	    }
		
		return ret;
    }
    
	private boolean parseFile(String filename)
	{
		boolean	ret = false;
		
		// The output name is the input name plus .txt, so data.bin becomes data.bin.txt; the
		// printed name is whatever parser.start() returns.
		String	outFilename = filename + ".txt";
		FileParser	parser = new FileParser(filename, outFilename, mDisplayOutputOnConsole);
		
		try
		{
			System.out.println("Parsing file: " + filename);
			String resFile = parser.start();
			mLocalTxtFilename = resFile;						
			System.out.println("Parsing succeeded. Created file: " + resFile);
			ret = true;
		}
		catch (UxtParseException e)
		{
            // A parse failure prints and returns false, so parseRecursive can go on with the other
            // files.
            e.printStackTrace(System.err);
			System.err.println("Failed to parse: " + e.getMessage());			
		}
		
		return ret;
	}
	
	private boolean fetchFile()
	{
		boolean			ret = false;
    	FileDownloader	sshManager = null;
    	try {
    		// The known_hosts path is built from the user.home property; mRemoteDir may be null
    		// when the configuration file omits remotedir.
    		sshManager = FileDownloader.Create(mUsername, mPassword, mHostname, System.getProperty("user.home") + "/.ssh/known_hosts", mRemoteDir);
    		System.out.println("Connecting...");
			sshManager.connect();
      		System.out.println("Downloading file...");
			sshManager.downloadUxtFile(mFilename, localUxtFilename());
      		System.out.println("Donwload done: " + localUxtFilename());
			ret = true;
		} catch (UxtDownloadException e) {
			System.err.println("Failed to fetch file: " + e.toString());			
		} finally
		{
			// Create may throw before assigning, so close only runs on a downloader that was
			// created.
			if (null != sshManager)
			{
				sshManager.close();
			}
		}

		return ret;
	}
	
	/**
	 * Exit codes: 1 bad arguments, 2 configuration error, 3 download failure, 4 any parse failure.
	 * Local mode skips the configuration and download steps, so the connection fields stay null.
	 */
	private void start(String []args)
	{
		if (!parseOptions(args))
		{
			usage();
			System.exit(1);
		}

		if (!mLocalMode)
		{
			if (!readConfFile())
			{
				System.exit(2);
			}
			
			if (!fetchFile())
			{
				System.exit(3);
			}
		}

		// In remote mode this is localdir joined with the remote filename, the place fetchFile
		// saved the download.
		if(!parseRecursive(localUxtFilename())){
			System.exit(4);
		}
	}
	
	/**
	 * Returns false if anything under path fails, but keeps going so every .bin file is still
	 * tried. Only names ending in lowercase .bin are parsed, and any other regular file counts as
	 * a failure. A directory holding a readme therefore makes the result false, and start exits
	 * with 4.
	 */
	private boolean parseRecursive(String path){
		boolean result = true;
		File fileLocation = new File(path);
		if (fileLocation.isFile()){
			if (path.endsWith(".bin")){
				if(!parseFile(path)){
					result = false;
				}
			}else{
				result = false;
				System.err.println("File is not valid UXT file: " + path);
			}		
		}else if (fileLocation.isDirectory()){
			File[] files_in_path = fileLocation.listFiles();
			// listFiles returns null when the directory cannot be read.
			if (null == files_in_path){
				System.err.println("Could not list directory: " + path);
				return false;
			}
			for (File current_file:files_in_path){
				String current_file_absolute_path = current_file.getAbsolutePath();
				if (!parseRecursive(current_file_absolute_path)){
					result = false;
				}
			}
		}else{
			System.err.println("File doesn't exsists: " + path);
			result = false;
		}
		return result;
	}
	
	// In local mode, use mFilename as is.
	// Otherwise, prefix it with the local download directory (mLocalDir).
	private String localUxtFilename(){
		return mLocalMode ? mFilename : (mLocalDir + File.separator + mFilename);
	}
	
	/**
	 * Close failures are ignored so they cannot change readConfFile's result.
	 */
	private static void close(BufferedReader br)
	{
	    if (null != br)
	    {
	        try
	    	{
	            br.close();
	    	}
	    	catch (IOException e)
	    	{
	    	}
	    }
	}
		
	/**
	 * Set by parseOptions and read by the later steps.
	 */
	private	String mProgname;
	private	String mFilename;
	private String mLocalTxtFilename;
	private	boolean	mLocalMode;
	
	/**
	 * Filled from the configuration file, in remote mode only.
	 */
	private	String	mLocalDir;
	private	String	mHostname;
	private	String	mUsername;
	private	String	mPassword;
	private	String	mRemoteDir;
};
