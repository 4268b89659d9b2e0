package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * Used by the "isDirty" methods to return the CMS object if found dirty and also
 * 
 * A CMS object is determined dirty if any of the following is true : <br>
 *    - Information about the object is found dirty (i.e., name, data, etc.) <br>
 *    - An XML file which cointains the information regardig this object is dirty (if the 
 *   given "datafile" or "readalsongr" is passed in to the methods<br>
 *    - An object reference from this object to other object is found dirty. The dirty-status of the reference includes 
 *    "add" (to other object), "delete" (from other obj) or "move" (the reference from other obj) (if the referenceswitches are
 *    turned on [those switches are turned off by default]) <br>
 *    - An object reference from other object to this object is found dirty. The dirty-status of the reference includes 
 *    "add" (from other object), "delete" (to other obj) or "move" (the reference to other obj) (if the referenceswitches are
 *    turned on [those switches are turned off by default])<br>  
 * @param bundle <b>CMSObjectBundle<b> is a <code>CMSObjectBundle</code> of the object found dirty.
 * It is returned only if the condition for the bundle switch (scope, cascade and readalsongr) and comparison (contentOP, compareLabel or compareDate) is TRUE.
 * @param bRefsFrom <b>boolean</b> A boolean that indicates whether this object has changed object reference (add, dele or move) to other object
 * (in the scope defined by refByContext).  Only set if bundle is null.
 * @param bRefsTo <b>boolean</b> A boolean that indicates whether there are other objects that have changed object reference (add, dele or move) to this object<br>
 * (in the scope defined by refToContext).  Only set if bundle is null.
 * @param XmlFileId <b>ObjectId</b> An ID of an <code>MasterXmlFile</code> or <code>XmlFile</code> file associated to this object, which contains dirty information 
 * (if the datafile switch is turned on). Only set if bundle is null.
 * @param bXmlDirty <b>boolean</b> A boolean that indicates whether the previous 'daFile' contains modified (dirty) info. Only set if bundle is null.
 * @param FileContentPath <b>String</b> A full path (on the server side) of where the previous 'daFile' is copied. Only set if bXmlDirty is FALSE and 
 * bundle is null.
 */

public class ObjectChangeDescriptor implements Serializable
{
	
	/**
	 *  Constructor
	 */
	public ObjectChangeDescriptor(
			CMSObjectBundle bundle,	boolean chkRefsFrom, 
			boolean chkRefsTo, ObjectId XmlId,
			boolean dirtyXML, String fileContentPath)
	{
		// All six values are stored as passed. Keeping the other fields consistent with the bundle
		// rule in the class comment is up to the caller.
		mBundle = bundle;
		mCheckRefsFrom = chkRefsFrom;
		mCheckRefsTo = chkRefsTo;
		mXmlFileId = XmlId;
		mXmlDirty = dirtyXML;
		mFileContentPath = fileContentPath;
	}	
	
	public boolean bCheckRefsFrom()
	{
		// Returns the chkRefsFrom constructor argument unchanged.
		return mCheckRefsFrom;
	}

	
	public boolean bCheckRefsTo()
	{
		return mCheckRefsTo;
	}

	
	public CMSObjectBundle getBundle()
	{
		return mBundle;
	}

	
	public ObjectId getXmlFileId()
	{
		return mXmlFileId;
	}
	
	public boolean bXmlDirty()
	{
		return mXmlDirty;
	}
	

	
	public String getFileContentPath()
	{
		return mFileContentPath;
	}
	
	
	
		public String toString()
		{
			// Returns fixed text whatever the state. Use dump() to see the fields.
			return "dump() me";
		}
		
		public String dump()
		{
			// The bundle is reported only as "yes" or "no". The other five fields print as they
			// are, with null shown as "null", e.g. "bun=no refTo=false refFr=true bXml=false
			// xml=null file=null".
			return ("bun=" + ((mBundle == null) ? "no" : "yes") +
				   " refTo=" + mCheckRefsTo + " refFr=" + mCheckRefsFrom + " bXml="+ mXmlDirty + 
				   " xml=" + mXmlFileId + " file=" + mFileContentPath);
		}
		
	
	/**
	 * The only constructor overwrites these initial values.
	 */
	private CMSObjectBundle mBundle = null;
	private boolean mCheckRefsFrom = false;
	private boolean mCheckRefsTo = false;
	private ObjectId mXmlFileId = null;
	private boolean mXmlDirty = false;
	private String mFileContentPath = null;	
}
