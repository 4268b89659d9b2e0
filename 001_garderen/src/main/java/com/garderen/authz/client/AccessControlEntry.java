package com.garderen.authz.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
* An AccessControlEntry lists the capabilities granted to and revoked
* from one agent. Entries are equal when their agents are equal, so an
* entry can be found in a list by its agent alone.
*/
public class AccessControlEntry implements java.io.Serializable, com.garderen.translate.ITranslatableJavaBean
{
	private AuthzAgent mAgent;
	/**
	 * Lists keep the order capabilities were given in.
	 */
	private ArrayList mGranted = new ArrayList();
	private ArrayList mRevoked = new ArrayList();
	static final long serialVersionUID = 3620955870466012751L;

	/**
	* Instantiates an entry with no agent and no capabilities.
	*/
	public AccessControlEntry() {}

	/**
	* Instantiates an entry for the agent.
	* @param agent the agent this entry is about
	* @param granted capabilities granted to the agent, may be null
	* @param revoked capabilities revoked from the agent, may be null
	*/
	public AccessControlEntry(AuthzAgent agent, Capability[] granted, Capability[] revoked){
		setAgent(agent);
		setGrantedCapabilities(granted);
		setRevokedCapabilities(revoked);
	}

	public AuthzAgent getAgent(){
		return mAgent;
	}

	public void setAgent(AuthzAgent agent){
		mAgent = agent;
	}

	public Capability[] getGrantedCapabilities(){
		return (Capability[])mGranted.toArray(new Capability[mGranted.size()]);
	}

	public Capability[] getRevokedCapabilities(){
		return (Capability[])mRevoked.toArray(new Capability[mRevoked.size()]);
	}

	/**
	* Replaces the granted capabilities; null leaves none.
	*/
	public void setGrantedCapabilities(Capability[] capabilities){
		mGranted.clear();
		if (capabilities != null)
			mGranted.addAll(Arrays.asList(capabilities));
	}

	/**
	* Replaces the revoked capabilities; null leaves none.
	*/
	public void setRevokedCapabilities(Capability[] capabilities){
		mRevoked.clear();
		if (capabilities != null)
			mRevoked.addAll(Arrays.asList(capabilities));
	}

	/**
	* Returns true if the capability is among the granted ones.
	*/
	public boolean isGranted(Capability capability){
		return mGranted.contains(capability);
	}

	/**
	* Grants a capability; one already granted is not added twice.
	*/
	public void addGrantedCapability(Capability capability){
		add(mGranted, capability);
	}

	public void addGrantedCapabilities(Capability[] capabilities){
		for (int ii = 0; capabilities != null && ii < capabilities.length; ii++)
			add(mGranted, capabilities[ii]);
	}

	/**
	* Revokes a capability; one already revoked is not added twice.
	*/
	public void addRevokedCapability(Capability capability){
		add(mRevoked, capability);
	}

	public void addRevokedCapabilities(Capability[] capabilities){
		for (int ii = 0; capabilities != null && ii < capabilities.length; ii++)
			add(mRevoked, capabilities[ii]);
	}

	public void removeGrantedCapability(Capability capability){
		mGranted.remove(capability);
	}

	public void removeGrantedCapabilities(Capability[] capabilities){
		if (capabilities != null)
			mGranted.removeAll(Arrays.asList(capabilities));
	}

	public void removeRevokedCapabilities(Capability[] capabilities){
		if (capabilities != null)
			mRevoked.removeAll(Arrays.asList(capabilities));
	}

	private static void add(ArrayList list, Capability capability){
		if (!list.contains(capability))
			list.add(capability);
	}

	/**
	* Entries are equal when their agents are equal.
	*/
	public boolean equals(Object obj){
		if (!(obj instanceof AccessControlEntry)) return false;
		AuthzAgent agent = ((AccessControlEntry)obj).mAgent;
		return mAgent == null ? agent == null : mAgent.equals(agent);
	}

	public int hashCode(){
		return mAgent == null ? 0 : mAgent.hashCode();
	}

	/**
	* Returns true if the other entry has the same agent and the same
	* granted and revoked capabilities, in any order.
	*/
	boolean sameAs(AccessControlEntry entry){
		return equals(entry)
			&& new HashSet(mGranted).equals(new HashSet(entry.mGranted))
			&& new HashSet(mRevoked).equals(new HashSet(entry.mRevoked));
	}

	/**
	* Overrides an inherited method
	*/
	public String toString(){
		StringBuilder output = new StringBuilder(256);
		output.append("agent=").append(mAgent).append(":granted=");
		append(output, mGranted);
		output.append(":revoked=");
		append(output, mRevoked);
		return output.toString();
	}

	private static void append(StringBuilder output, ArrayList caps){
		for (Iterator iter = caps.iterator(); iter.hasNext();){
			output.append(iter.next());
			if (iter.hasNext()) output.append(',');
		}
	}
}
