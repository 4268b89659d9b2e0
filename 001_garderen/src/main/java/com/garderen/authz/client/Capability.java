package com.garderen.authz.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
* A Capability names one permission of one application, for example
* VCM:READ. Two capabilities are equal when both the application name
* and the capability name are equal. The string form is
* "application:name".
*/
public class Capability implements java.io.Serializable, com.garderen.translate.ITranslatableJavaBean, Comparable
{
	private String mApplicationName;
	private String mName;
	protected static ContextLogger log = LoggingManager.getContextLogger(Capability.class.getName());
	static final long serialVersionUID = 4317032520497633113L;

	/**
	* Instantiates an empty capability; both names are set afterwards.
	*/
	public Capability() {}

	/**
	* Instantiates a capability of the given application.
	* @param applicationName application the capability belongs to
	* @param name name of the capability
	* @throws IllegalArgumentException if a name is null or too long
	*/
	public Capability(String applicationName, String name){
		setApplicationName(applicationName);
		setName(name);
	}

	/**
	* Returns the name of the application this capability belongs to
	*/
	public String getApplicationName(){
		return mApplicationName;
	}

	/**
	* Returns the capability name
	*/
	public String getName(){
		return mName;
	}

	/**
	* Sets the application name
	* @throws IllegalArgumentException thrown when
	* 1 argument is null
	* 3 name length is greater than 32
	*/
	public void setApplicationName(String applicationName){
		if(applicationName == null)
			throw Util.nullArgument(log);
		if(applicationName.length() > AuthzConstants.CAPABILITY_APP_NAME_MAX_LENGTH)
			throw Util.tooLong(log,"3",AuthzConstants.CAPABILITY_APP_NAME_MAX_LENGTH);
		mApplicationName = applicationName;
	}

	/**
	* Sets the capability name
	* @throws IllegalArgumentException thrown when
	* 1 argument is null
	* 4 name length is greater than 64
	*/
	public void setName(String name){
		if(name == null)
			throw Util.nullArgument(log);
		if(name.length() > AuthzConstants.CAPABILITY_NAME_MAX_LENGTH)
			throw Util.tooLong(log,"4",AuthzConstants.CAPABILITY_NAME_MAX_LENGTH);
		mName = name;
	}

	/**
	* Overrides an inherited method
	*/
	public boolean equals(Object obj){
		if (!(obj instanceof Capability)) return false;
		Capability cap = (Capability)obj;
		return eq(mApplicationName, cap.mApplicationName) && eq(mName, cap.mName);
	}

	private static boolean eq(String a, String b){
		return a == null ? b == null : a.equals(b);
	}

	/**
	* Overrides an inherited method
	*/
	public int hashCode(){
		return toString().hashCode();
	}

	/**
	* Orders capabilities by their string form
	*/
	public int compareTo(Object obj){
		return toString().compareTo(((Capability)obj).toString());
	}

	/**
	* Returns "application:name"
	*/
	public String toString(){
		return mApplicationName + ":" + mName;
	}
}
