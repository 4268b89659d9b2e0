package com.garderen.as.server.logic.render.link;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.Locale;

/**
 * Supplies the values a printer reads to build one render link, and collects the dependencies it
 * finds.
 */
public interface IRenderLinkSpec
{
	public String getExtension()
	throws ApplicationException;

	public String getFormat()
	throws ApplicationException;

	public Channel getChannelContext()
	throws ApplicationException;

	public ManagedObject getTarget()
	throws ApplicationException;

	public Locale getLocale()
	throws ApplicationException;

	public String getSiteName()
	throws ApplicationException;

	/**
	 * The default printer records these channels as dependencies; path segments come from
	 * getDirectories.
	 */
	public Channel[] getChannelAncestry()
	throws ApplicationException;

	public String getFileName()
	throws ApplicationException;
	
	/**
	 * Called once for each channel in the ancestry.
	 */
	public void addDependency(ManagedObjectVCMRef ref)
	throws ApplicationException;
	
	/**
	 * Indicates if we are building a link to a directory, or to a specific resource
	 * @return true if only a directory link is required, false if a full link is required
	 * @throws ApplicationException
	 */
	public boolean isDirectory() throws ApplicationException;
	
	/**
	 * Returns the directories in the url
	 * @return the directory names
	 * @throws ApplicationException
	 */
	public String[] getDirectories() throws ApplicationException;
}
