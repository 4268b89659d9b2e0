package com.garderen.monitor;

import com.garderen.monitor.mbean.VgnFileMBean;
import com.garderen.util.MsgObject;

import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * The File Monitor extends the BaseMonitor. It is useful for monitoring the contents of a file.
 * The value of the file contents is read from the end of the file, up to a limited number of lines.
 */
public class VgnFileMonitor extends VgnBaseEvent {

	/**
	 * Name of the file to monitor, fully qualified
	 */
	private String mFilename;

	/**
	 * Maximum lines of the file to derive. -1 means all of it up to 1MB
	 */
	private int mMaxLines;

	/**
	 * a guess at the average number of characters per line
	 */
	private static final int CHARS_PER_LINE = 500;
	
	/**
	 * the maximum length of the file we'll go up in bytes; here
	 * it is 1MB
	 */
	private static final long MAX_TOTAL_LEN = 1024000L;

	/**
	 * The contents of the file to display on the monitor
	 */
	private String mValue = "";		
	
	/**
	 * the display value when callback fails
	 */
	public static String UNKNOWN = "";
	
	/**
	 * the callback method for file monitors
	 */
	private VgnFileMonitorCallback mFileCallback = null;
	
	
	
	/**
	 * Construct the monitor and the internal MBean representation
	 * @param path
	 * @param name
	 * @param description
	 */
	public VgnFileMonitor(String path, MsgObject name, MsgObject description, String filename, int maxLines) {
	    super(path, name, description);
	    
	    mFilename = filename;
	    mMaxLines = maxLines;
	    
		_mBean = new VgnFileMBean(this);
	}
	
	
	/**
	 * File monitor with the callback method for updating the value of the monitor
	 * 
	 * @param path
	 * @param name
	 * @param description
	 * @param callback
	 * @param filename
	 * @param maxLines
	 */
	public VgnFileMonitor(String path, MsgObject name, MsgObject description, 
			VgnFileMonitorCallback callback, String filename, int maxLines) {
	    super(path, name, description);
	    
	    mFilename = filename;
	    mMaxLines = maxLines;
	    mFileCallback = callback;
	    
		_mBean = new VgnFileMBean(this);
	}

	
	/**
	 * Has no effect; the value is always read from the file or the callback.
	 * @param newValue
	 */
	public final void setValue(String newValue) { 
	}

	/**
	 * Return the contents of the monitored file, but only the last x lines
	 * 
	 */
	public String getValue() {
		return getValue(mMaxLines);
	}
	
	/**
	 * Get the latest x lines from a file
	 * @param lines
	 * @return the last lines of the file, or an empty string on failure
	 */
	public String getValue(int lines) {
		if (null == mFileCallback) {
			try {
				RandomAccessFile raf = new RandomAccessFile(mFilename, "r");
				long length = raf.length();
				byte[] b = null;
				long MAX_LEN = 0;
				
				if (-1 ==  lines) {
					MAX_LEN = MAX_TOTAL_LEN;
				}
				else {
					// Byte budget of 500 per requested line, capped at MAX_TOTAL_LEN; 10 lines
					// reads at most the last 5000 bytes. Any negative count other than -1 gives a
					// negative size, and the allocation below then throws.
					MAX_LEN = CHARS_PER_LINE * lines;
					
					// want to limit to a given maximum
					if(MAX_LEN > MAX_TOTAL_LEN) { MAX_LEN = MAX_TOTAL_LEN; }
				}
				
				// Files shorter than the budget are read whole from offset 0. Longer ones seek to
				// their last MAX_LEN bytes, which may start mid-line.
				if(length < MAX_LEN) {
					MAX_LEN = length;
				}
				else {
					if(length > MAX_LEN) {
						raf.seek(length - MAX_LEN);
					}			
				}
				
				b = new byte[(int)MAX_LEN];
				raf.readFully(b);
				raf.close();
				raf = null;
				
				// Uses the platform default charset. Cutting at a byte offset may split a
				// multibyte character.
				String s = new String(b);
				b = null;
				
				ArrayList al = new ArrayList(128);
				int startIndex = 0;
				// Splits into lines that keep their '\n'. Text after the last newline is never
				// added, so "a\nb\nc" gives ["a\n","b\n"], and a file with no newline yields "".
				int index = s.indexOf('\n');
				while (-1 != index) {
					al.add(s.substring(startIndex, index + 1));
					startIndex = index + 1;
					if (index >= s.length()) {
						index = -1;		
					}
					if (-1 != index) {
						index = s.indexOf('\n', index + 1);
					}
				}
				
				if(al.size() > 0) {
					StringBuilder sb = new StringBuilder((int)MAX_LEN);
					
					// keep only the last requested number of lines
					index = 0;
					// Keeps only the last `lines` entries, while -1 keeps all that were read. With
					// 7 lines read and lines=3, output starts at index 4.
					if (al.size() > lines && -1 != lines) {
						index =  al.size() - lines;
					}
					for (; index<al.size(); ) {
						sb.append((String)al.get(index++));
					}
					
					mValue = sb.toString();
					
					// clean up
					al.clear();
					al = null;			
					sb.setLength(0);
					sb = null;
				}
				else {
					mValue = "";
				}
			}
			catch(Exception e) {
				// Any failure, such as a missing file, yields "".
				mValue = "";
			}
			
			return mValue;
		}
		else {
			try {
				// When a callback is present, the file is not read at all.
				return mFileCallback.getFileMonitorValue(this);
			} catch(Throwable t) {
				return UNKNOWN;
			}
		}
	}

}
