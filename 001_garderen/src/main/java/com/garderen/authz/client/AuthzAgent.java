package com.garderen.authz.client;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
* An AuthzAgent is the subject an access control entry is about: a
* user, a group or a role, named by its agent name. Two agents are
* equal when type and name are equal. The string form is the type
* prefix, a colon and the name, for example "GROUP:editors"; fromString
* reads it back.
*/
public class AuthzAgent implements java.io.Serializable, com.garderen.translate.ITranslatableJavaBean
{
	/**
	* The kinds of agent.
	*/
	public static enum Type
	{
		USER, GROUP, ROLE;

		/**
		* Returns the text that starts the string form of an agent of this type
		*/
		public String toPrefix(){
			return name();
		}
	}

	private static final char SEPARATOR = ':';
	private Type mType = Type.USER;
	private String mName;
	protected static ContextLogger log = LoggingManager.getContextLogger(AuthzAgent.class.getName());
	static final long serialVersionUID = 7254116820936271934L;

	/**
	* Instantiates a user agent with the given name.
	* @param name agent name
	* @throws IllegalArgumentException if the name is null or too long
	*/
	public AuthzAgent(String name){
		this(Type.USER, name);
	}

	private AuthzAgent(Type type, String name){
		mType = type;
		setName(name);
	}

	public static AuthzAgent createAsUser(String name){
		return new AuthzAgent(Type.USER, name);
	}

	public static AuthzAgent createAsGroup(String name){
		return new AuthzAgent(Type.GROUP, name);
	}

	public static AuthzAgent createAsRole(String name){
		return new AuthzAgent(Type.ROLE, name);
	}

	/**
	* Reads an agent from the form written by toString().
	* @throws IllegalArgumentException if the text has no known type prefix
	*/
	public static AuthzAgent fromString(String agent){
		if (agent == null)
			throw Util.nullArgument(log);
		int sep = agent.indexOf(SEPARATOR);
		if (sep > 0){
			String prefix = agent.substring(0, sep);
			Type[] types = Type.values();
			for (int ii = 0; ii < types.length; ii++)
				if (types[ii].toPrefix().equals(prefix))
					return new AuthzAgent(types[ii], agent.substring(sep + 1));
		}
		throw new IllegalArgumentException(agent);
	}

	public String getName(){
		return mName;
	}

	/**
	* Changes the agent name
	* @throws IllegalArgumentException thrown when
	* 1 argument is null
	* 2 name length is greater than 64
	*/
	public void setName(String name){
		if(name == null)
			throw Util.nullArgument(log);
		if(name.length() > AuthzConstants.AUTH_AGENT_NAME_MAX_LENGTH)
			throw Util.tooLong(log,"2",AuthzConstants.AUTH_AGENT_NAME_MAX_LENGTH);
		mName = name;
	}

	public Type getType(){
		return mType;
	}

	public boolean isUser(){
		return mType == Type.USER;
	}

	public boolean isGroup(){
		return mType == Type.GROUP;
	}

	public boolean isRole(){
		return mType == Type.ROLE;
	}

	/**
	* Overrides an inherited method
	*/
	public boolean equals(Object obj){
		if (!(obj instanceof AuthzAgent)) return false;
		AuthzAgent agent = (AuthzAgent)obj;
		return mType == agent.mType && mName.equals(agent.mName);
	}

	/**
	* Overrides an inherited method
	*/
	public int hashCode(){
		return toString().hashCode();
	}

	/**
	* Returns the type prefix, a colon and the name
	*/
	public String toString(){
		return mType.toPrefix() + SEPARATOR + mName;
	}
}
