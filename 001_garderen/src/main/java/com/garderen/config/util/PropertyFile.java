package com.garderen.config.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

/**
 * Represents a 'properties' file that can be updated with specified key=value pairs
 */

public class PropertyFile{
	private String mFileName;
	private ArrayList mLineList;

	private Properties mProperties;
	private HashSet mChangedProps;

	/**
	 * Constructor.
	 * Loads contents
	 */
	public PropertyFile( String fileName )
		throws FileNotFoundException, IOException{

		mFileName = fileName;
		mProperties = new Properties();
		mChangedProps = new HashSet();
		mLineList= new ArrayList();
		load();
	}

	/**
	 * Reads the file twice: once as raw lines so save() can keep comments and order, and once
	 * through Properties.load for the values.
	 */
	private void load() throws FileNotFoundException, IOException{
		File f = new File( mFileName );
		FileReader fr = new FileReader(f);
		LineNumberReader lnr = new LineNumberReader( fr );
		String line = lnr.readLine();
		while( line != null ){
			mLineList.add( line );
			line = lnr.readLine();
		}
		lnr.close();

		FileInputStream fis = new FileInputStream(f);
		mProperties.load(fis);
		fis.close();
	}

	/**
	 * Get the value of a specified property
	 * @param valueName the name of the key
	 * @return the (String) value , or null
	 */
	public String get(String valueName ){
		return (String) mProperties.get(valueName);
	}

	/**
	 * Puts the key=value pair into the memory list
	 * This updates the memory list
	 */
	public void put(String valueName, String value){
		mProperties.put(valueName,value);
		mChangedProps.add( valueName );
	}

	public void saveBackup( String backupName ){

	}

	/**
	 * Save the updated file to disk
	 * If the key=value has a corresponding old value, then write a comment and
	 * insert the new value
	 */
	public void save() throws IOException{
		File f = new File(mFileName);
		FileOutputStream out = new FileOutputStream(f);
		// ISO-8859-1 is the encoding Properties.load assumes for byte streams.
		BufferedWriter awriter = new BufferedWriter(new OutputStreamWriter(out,"8859_1"));

		// Only lines already in the file are rewritten. A key passed to put() with no existing
		// line is never written.
		Iterator lineIter = mLineList.iterator();
		while( lineIter.hasNext() ){
			String line = (String) lineIter.next();
			if( line == null) continue;
				String valueName = matchesChangedValue(line);
				// The new key=value goes above the old line, which is kept but commented out with
				// '#'.
				if( valueName != null ){
					System.out.println("Found changed value");
					//
					// Write new line
					//
					writeChangedValue(valueName,awriter);
					//
					// comment out old line
					//
					line = "#" + line;
				}
				System.out.println("Writing line:" + line);
				awriter.write(line);
				awriter.newLine();
		}
		awriter.flush();
		awriter.close();

	}
	private String matchesChangedValue(String line ){
		//
		// Check each valueName to see if there is a match
		//
		Iterator iter = mChangedProps.iterator();
		while( iter.hasNext() ){
			String valueName = (String) iter.next();
			System.out.println("Checking for: "+ valueName );
			// The trimmed line must start with the key followed by a separator or the line's end, so
			// changing "c" does not match a line like "cache=1". Comment lines match only if the key
			// itself starts with '#'.
			if( line.indexOf(valueName) > -1){
				//
				// Finally, make sure the line is not a comment and that
				// the valueName starts the line
				//
				String s = line.trim();
				if( s.startsWith(valueName) && ( s.length() == valueName.length() || "=: \t\f".indexOf(s.charAt(valueName.length())) > -1 ) ){
					return valueName;
				}
			}
		}
		return null;
	}
	private void writeChangedValue(String valueName, BufferedWriter out)
		throws IOException{

		String value = (String) mProperties.get(valueName);
		//
		// Write the key=value pair to the stream
		//
		out.write(valueName);
		out.write("=");
		// The value is written as stored, without the escaping Properties.store would apply.
		out.write(value);
		out.newLine();
	}
	/**
	 * Demo that changes key "c" in foo.properties in the working directory.
	 */
	public static void main( String[] argv ){
		try{

			PropertyFile fp = new PropertyFile("foo.properties");
			fp.put("c","newvalue");
			fp.save();
		}
		catch( Exception ex ){
			ex.printStackTrace();
		}
	}
}
