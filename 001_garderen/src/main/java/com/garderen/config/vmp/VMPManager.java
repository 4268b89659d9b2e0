/*
 * Keeps one VMPParent thread per config id in a map and passes the manager to each parent as its
 * listener. add starts a parent, isAlive checks it, and remove shuts it down. onVMPParentDone
 * drops a finished parent from the map. add, isAlive and remove are synchronized on the manager
 * and also lock the map around each lookup or change. The callback locks only the map, so it never
 * waits on the manager lock that remove holds during its join.
 */
package com.garderen.config.vmp;

import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

public class VMPManager implements VMPParentListener
{
	static ContextLogger cat = LoggingManager.getContextLogger(VMPManager.class.getName());

	public VMPManager(IConfigSpaceCS configSpace)
	{
		// Raw map from config id to VMPParent, guarded by its own monitor.
		parents      = new HashMap();
		m_configSpace = configSpace;
	}

	/**
	 * Refuses an empty id or one already in the map. The parent is stored before its thread is
	 * started.
	 */
	public synchronized boolean add(String configid, String additionalArgs)
	{
		if(configid == null || configid.length() == 0)
		{
			if(cat.isDebugEnabled() == true)
			{
				cat.debug("Error adding VMP() error: zero length config id variable.");
			}

			return false;
		}

		if(cat.isDebugEnabled() == true)
		{
			cat.debug("Attempting to add new VMP(" + configid + ").");
		}

		//
		//	Refuse to add if a parent already exists.
		//
		VMPParent parent;
		synchronized(parents)
		{
			parent = (VMPParent)parents.get(configid);
		}

		if(parent != null)
		{
			if(cat.isDebugEnabled() == true)
			{
				cat.debug("Error adding VMP(" + configid + ") error: parent already exists.");
			}

			return false;
		}

		//
		//	Start the parent thread.
		//
		parent = new VMPParent(m_configSpace, configid, additionalArgs, this);

		synchronized(parents)
		{
			parents.put(configid, parent);
		}

		// Starting only after the put means the parent's done callback, however early it comes,
		// finds its own entry to remove.
		parent.start();

		if(cat.isDebugEnabled() == true)
		{
			cat.debug("Successfully added new VMP(" + configid + ").");
		}

		return true;
	}

	public synchronized boolean isAlive(String configid)
	{
		if(configid == null || configid.length() == 0)
		{
			return false;
		}

		VMPParent parent;
		synchronized(parents)
		{
			parent = (VMPParent)parents.get(configid);
		}

		if(parent == null)
		{
			return false;
		}

		// An unknown id and a parent whose thread has already ended both give false.
		boolean retval = parent.isAlive();

		return retval;
	}

	public synchronized boolean remove(String configid)
	{
		if(configid == null || configid.length() == 0)
		{
			if(cat.isDebugEnabled() == true)
			{
				cat.debug("Error removing VMP() error: zero length config id variable.");
			}

			return false;
		}

		if(cat.isDebugEnabled() == true)
		{
			cat.debug("Attempting to remove VMP(" + configid + ").");
		}

		//
		//	Shutdown and remove the existing parent.
		//
		VMPParent parent;
		synchronized(parents)
		{
			parent = (VMPParent)parents.get(configid);
		}

		if(parent == null)
		{
			if(cat.isDebugEnabled() == true)
			{
				cat.debug("Error removing VMP(" + configid + ") error: parent does not exists.");
			}
			return false;
		}

		if(cat.isDebugEnabled() == true)
		{
			cat.debug("Shutting down parent thread of VMP(" + configid + ").");
		}

		// Shutdown only signals the parent, so the join below bounds how long remove waits for the
		// thread to finish.
		parent.shutdown();

		if(cat.isDebugEnabled() == true)
		{
			cat.debug("Joining parent thread of VMP(" + configid + ").");
		}

		try
		{
			// The join waits at most getMaxWaitMillis. After a timeout or an exception the entry
			// is still removed and true is returned, even if the thread has not ended.
			parent.join(parent.getMaxWaitMillis());
		}
		catch(Exception e)
		{
			if(cat.isDebugEnabled() == true)
			{
				cat.debug("Unable to join parent thread of VMP(" + configid + ").");
			}
		}

		synchronized(parents)
		{
			// If the parent's callback already removed this id during the join, this call does
			// nothing.
			parents.remove(configid);
		}

		if(cat.isDebugEnabled() == true)
		{
			cat.debug("Successfully removed VMP(" + configid + ").");
		}

		return true;
	}

	public void onVMPParentDone(VMPParent parent)
	{
		synchronized(parents)
		{
			if(cat.isDebugEnabled() == true)
			{
				cat.debug("VMPParent object has completed execution VMP(" + parent.getConfigId() + ").");
			}

			// A parent whose id has since been given to a new parent leaves that entry alone.
			if(parents.get(parent.getConfigId()) == parent)
			{
				parents.remove(parent.getConfigId());
			}

			if(cat.isDebugEnabled() == true)
			{
				cat.debug("Successfully removed from list VMP(" + parent.getConfigId() + ").");
			}
		}
	}

	/**
	 * Shared by the manager's synchronized methods and the listener callback, which runs on parent
	 * threads.
	 */
	private HashMap parents = null;
	private IConfigSpaceCS m_configSpace = null;
}
