package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A simple tuple of a prefix path plus the ids of the
 * objects that use it.
 */
public class PathedEntry
{

	private String path_ = null;
	private ArrayList ids_ = new ArrayList();


	public PathedEntry(String path)
	{
		path_ = path;
	}
	public void add(ManagedObjectVCMRef id)
	{
	    ids_.add(id);
	}
	public String getPath()
	{
	    return path_;
	}
	public Collection getIds()
	{
	    return ids_;
	}
	/**
	 * This counts ids including repeats, unlike OrderedPathedList.size, which counts distinct ids.
	 */
	public int size()
	{
	    return ids_.size();
	}

}
