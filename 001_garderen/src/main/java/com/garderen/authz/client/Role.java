package com.garderen.authz.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.translate.ITranslatableJavaBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
* The Role class represents a collection of Capabilities. A
* single subject can have many roles that represent their 
* various duties and responsibilities. 
*/
public class Role implements java.io.Serializable, com.garderen.translate.ITranslatableJavaBean
{
	private String mName;
	/**
	 * Sets give set semantics: duplicate capabilities collapse and order is not kept. Membership
	 * relies on Capability's equals and hashCode.
	 */
	private HashSet mGrantedCapabilities = new HashSet(64);
	private HashSet mRevokedCapabilities = new HashSet(16);
	private HashSet mParents	= new HashSet(10);
	protected static ContextLogger log = LoggingManager.getContextLogger(Role.class.getName());
	static final long serialVersionUID = 2471336651437693745L;
	static final int VERSION0 = 0x00;
	
	/**
	* Instantiates an empty role.
	*/
	public Role() {}
	
	/**
	* Instantiates a role initialized with data from the bundle.
	* The opposite of this constructor is toBundle().
	* @param bundle - The bundle to initialize the role fields with
	*/
	public Role(AuthzRoleBundle bundle){
		// Only fields the bundle marks as present are copied. Unmarked fields keep their defaults,
		// so the name can stay null.
		if(bundle.hasName()) setName(bundle.getName());
		if(bundle.hasGrantedCapabilities()) setGrantedCapabilities(bundle.getGrantedCapabilities());
		if(bundle.hasRevokedCapabilities()) setRevokedCapabilities(bundle.getRevokedCapabilities());
		if(bundle.hasParentRoles()) setParentRoles(bundle.getParentRoles());
	}
	
	
	/**
	* Returns the role's name
	* @return role's name
	*/
	public String getName(){
		return mName;
	}
		
	/**
	* Returns an array of granted capabilities assigned to the role.
	* @return list of granted capabilities
	* @see #getRevokedCapabilities()
	*/
	public Capability[] getGrantedCapabilities(){
		return (Capability[])mGrantedCapabilities.toArray(
						new Capability[mGrantedCapabilities.size()]);
	}
	
	/**
	* Returns an array of revoked capabilities assigned to the role.
	* @return list of revoked capabilities
	*/
	public Capability[] getRevokedCapabilities(){
		return (Capability[])mRevokedCapabilities.toArray(
						new Capability[mRevokedCapabilities.size()]);
	}
	
	/**
	* Returns the names of the parent roles this role inherits 
	* @return list of parent role
	*/
	public String[] getParentRoles(){
		return (String[])mParents.toArray(new String[mParents.size()]);
	}
	
	/**
	* Changes the name of this role object
	* @param name
	* @throws IllegalArgumentException thrown when
	* 1 argument is null 
	* 5 name length is greater than 64
	* @see Util
	*/
	public void setName(String name){
		// The name rule is null rejected, then at most 64 characters. The 64 is also passed as the
		// message argument.
		if(name == null) 
			throw Util.nullArgument(log);
		if(name.length() > 64)
			throw Util.tooLong(log,"5",64);
		mName = name;
	}
		
	/**
	* Sets the granted capabilities for this role. Previous 
	* capabilities are removed. If the argument is null,
	* then the set will be left empty.
	* @param capabilities - capabilities to assign to this role
	*/
	public void setGrantedCapabilities(Capability[] capabilities){
		mGrantedCapabilities.clear();
		if (capabilities != null)
			mGrantedCapabilities.addAll(Arrays.asList(capabilities));
	}
	
	/**
	* Sets the revoked capabilities for this role. Previous 
	* capabilities are removed. If the argument is null,
	* then the set will be left empty.
	* @param capabilities - capabilities to assign to this role
	*/
	public void setRevokedCapabilities(Capability[] capabilities){
		mRevokedCapabilities.clear();
		if (capabilities != null)
			mRevokedCapabilities.addAll(Arrays.asList(capabilities));
	}
	
	/**
	* Sets the parent roles for this role. Previous 
	* parents are removed. If the argument is null,
	* then the set will be left empty.
	* @param parents names of roles to be acquire capabilities from.
	* @throws IllegalArgumentException thrown when
	* 6 a parent name is greater than 64.
	* @see Util
	*/
	public void setParentRoles(String[] parents){
		// Every name is checked before the set is cleared, so a too-long name leaves the previous
		// parents unchanged. A null entry throws NullPointerException here, also before anything
		// changes.
		if (parents != null){
			for(int ii = 0; ii < parents.length; ii++){
				if(parents[ii].length() > 64)
					throw Util.tooLong(log,"6",64);
			}
		}
		mParents.clear();
		if (parents != null)
			mParents.addAll(Arrays.asList(parents));
	}
	
	/**
	* Overrides an inherited method
	*/
	public boolean equals(Object obj)
	{
		if (obj == null) return false;
		if (!(obj instanceof Role)) return false;
		Role role = (Role)obj;
		// All four fields must match. Parent roles take part in equality even though toString does
		// not show them.
		if (mName == null ? role.getName() != null : !mName.equals(role.getName())) return false;
		if(!mGrantedCapabilities.equals(role.mGrantedCapabilities)) return false;
		if(!mRevokedCapabilities.equals(role.mRevokedCapabilities)) return false;
		if(!mParents.equals(role.mParents)) return false;
		return true;
	}

	/**
	* Overrides an inherited method
	*/
	public int hashCode()
	{
		// Only the name is hashed. This stays consistent with equals, because equal roles always
		// share a name.
		return mName == null ? 0 : mName.hashCode();
	}
	/**
	* Overrides an inherited method
 	*/
	public String toString()
	{
		Iterator iter;
		StringBuilder output = new StringBuilder(1024);
		output.append(this.getClass().getName())
			.append(":name=").
			append(mName).
			append(":granted=");
		// The length before the loop shows whether anything was appended. Only then is the
		// trailing comma dropped. For example, an empty set gives ":granted=:revoked=..." with no
		// stray comma.
		int b4len = output.length();
		iter = mGrantedCapabilities.iterator();
		while (iter.hasNext())
			output.append(((Capability)iter.next()).toString()).append(',');
		if(b4len != output.length())
			output.deleteCharAt(output.length()-1); // this does the chopping
		output.append(":revoked=");
		b4len = output.length();
		iter = mRevokedCapabilities.iterator();
		while (iter.hasNext())
			output.append(((Capability)iter.next()).toString()).append(',');
		if(b4len != output.length())
			output.deleteCharAt(output.length()-1); // this does the chopping
		return output.toString();
	}
		
	/**
	* Writes this role to a stream
	* @param out Stream to write to
	*/
	private void writeObject(ObjectOutputStream out) throws IOException{
		// The version byte comes first, then name, parents, granted and revoked. readObject must
		// read them in exactly this order.
		out.write(VERSION0);
		out.writeObject(mName);
		out.writeObject(mParents);
		out.writeObject(mGrantedCapabilities);
		out.writeObject(mRevokedCapabilities);
	}
	
	
	/**
	* Reads this role from a stream
	* @param in Stream to read from
	*/
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
		// The version byte is read and not checked. The remaining reads must mirror the write
		// order in writeObject.
		in.read();										
		mName = (String)in.readObject();
		mParents = (HashSet)in.readObject();
		mGrantedCapabilities= (HashSet)in.readObject();
		mRevokedCapabilities= (HashSet)in.readObject();
	}
	
	/**
	* This is the converse of the bundle constructor.
	* The returned version will only have information set
	* if it has been specified. 
	*@return the bundle version of the current Role object
	*/
	public AuthzRoleBundle toBundle(AuthzRoleBundleFlags flags){
		// Only flagged fields are copied. Unflagged fields keep whatever default a new
		// AuthzRoleBundle has.
		AuthzRoleBundle bundle = new AuthzRoleBundle();
		if(flags.hasName()) bundle.setName(getName());
		if(flags.hasGrantedCapabilities()) bundle.setGrantedCapabilities(getGrantedCapabilities());
		if(flags.hasRevokedCapabilities()) bundle.setRevokedCapabilities(getRevokedCapabilities());
		if(flags.hasParentRoles()) bundle.setParentRoles(getParentRoles());
		return bundle;
	}
	
	/**
	* This is the converse of the bundle constructor
	* @return a bundle with all fields of the current Role set.
	*/
	public AuthzRoleBundle toBundle(){
		// Setting every flag makes this copy all four fields. The constructor taking a bundle
		// reverses it.
		AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
		flags.setAll();
		return toBundle(flags);
	}
}
