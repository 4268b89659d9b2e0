package com.garderen.authz.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;

/**
* An AccessControlList holds the access control entries of one object,
* in the order they were added. Entries are found by their agent.
*/
public class AccessControlList implements java.io.Serializable, com.garderen.translate.ITranslatableJavaBean
{
	private ArrayList mEntries = new ArrayList();
	protected static ContextLogger log = LoggingManager.getContextLogger(AccessControlList.class.getName());
	static final long serialVersionUID = 5907335361218846870L;

	/**
	* Instantiates an empty list.
	*/
	public AccessControlList() {}

	/**
	* Returns the entries; the entry objects are the ones held by this list.
	*/
	public AccessControlEntry[] getEntries(){
		return (AccessControlEntry[])mEntries.toArray(new AccessControlEntry[mEntries.size()]);
	}

	/**
	* Replaces all entries; null leaves the list empty.
	*/
	public void setEntries(AccessControlEntry[] entries){
		mEntries.clear();
		for (int ii = 0; entries != null && ii < entries.length; ii++)
			mEntries.add(entries[ii]);
	}

	/**
	* Appends an entry.
	*/
	public void addEntry(AccessControlEntry entry){
		if (entry == null)
			throw Util.nullArgument(log);
		mEntries.add(entry);
	}

	/**
	* Appends an entry for an agent that has none yet.
	* @throws IllegalStateException if the list has an entry for the agent
	*/
	public void createEntry(AccessControlEntry entry){
		if (entry == null)
			throw Util.nullArgument(log);
		if (mEntries.contains(entry))
			throw Util.aceExists(log, entry.getAgent());
		mEntries.add(entry);
	}

	/**
	* Puts the entry in place of the first entry for its agent, or
	* appends it when the agent has none.
	*/
	public void replaceEntry(AccessControlEntry entry){
		if (entry == null)
			throw Util.nullArgument(log);
		int index = mEntries.indexOf(entry);
		if (index < 0)
			mEntries.add(entry);
		else
			mEntries.set(index, entry);
	}

	/**
	* Removes the first entry for the agent of the given entry.
	*/
	public void removeEntry(AccessControlEntry entry){
		mEntries.remove(entry);
	}

	/**
	* Removes every entry for the agent.
	*/
	public void removeEntriesForAgent(AuthzAgent agent){
		for (Iterator iter = mEntries.iterator(); iter.hasNext();){
			AuthzAgent entryAgent = ((AccessControlEntry)iter.next()).getAgent();
			if (entryAgent == null ? agent == null : entryAgent.equals(agent))
				iter.remove();
		}
	}

	/**
	* Lists are equal when they hold, in the same order, entries with the
	* same agents and the same granted and revoked capabilities.
	*/
	public boolean equals(Object obj){
		if (!(obj instanceof AccessControlList)) return false;
		ArrayList entries = ((AccessControlList)obj).mEntries;
		if (entries.size() != mEntries.size()) return false;
		for (int ii = 0; ii < entries.size(); ii++)
			if (!((AccessControlEntry)mEntries.get(ii)).sameAs((AccessControlEntry)entries.get(ii)))
				return false;
		return true;
	}

	public int hashCode(){
		return mEntries.hashCode();
	}

	/**
	* Overrides an inherited method
	*/
	public String toString(){
		StringBuilder output = new StringBuilder(1024);
		output.append(this.getClass().getName()).append(":entries=");
		for (Iterator iter = mEntries.iterator(); iter.hasNext();){
			output.append('[').append(iter.next()).append(']');
		}
		return output.toString();
	}
}
