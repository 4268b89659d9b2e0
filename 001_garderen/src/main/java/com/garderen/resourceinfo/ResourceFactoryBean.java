package com.garderen.resourceinfo;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * The server's IResourceFactory: finds the container's resources (data sources, JMS connection
 * factories and destinations) by the JNDI names of resourceinfo. A name without a scheme, or the
 * same name in java:comp/env (VgnResourceInfo.getENCLookupName()), is the id of a container
 * resource; a name with another scheme ("java:openejb/...") is looked up as it stands.
 */
@Stateless(name = "IResourceFactory", description = "Looks up the container's JDBC and JMS resources")
@Local(IResourceFactory.class)
public class ResourceFactoryBean implements IResourceFactory
{
	/**
	 * Where TomEE binds the resources it defines, by id.
	 */
	private static final String RESOURCE_CONTEXT = "java:openejb/Resource/";

	/**
	 * What VgnResourceInfo.getENCLookupName() puts before the JNDI name.
	 */
	private static final String ENC_CONTEXT = "java:comp/env/";

	public <T> T lookup(VgnResourceInfo resourceInfo) throws NameNotFoundException
	{
		return lookup(resourceInfo.getJNDIName());
	}

	@SuppressWarnings("unchecked")
	public <T> T lookup(String jndiName) throws NameNotFoundException
	{
		String id = jndiName.startsWith(ENC_CONTEXT) ? jndiName.substring(ENC_CONTEXT.length()) : jndiName;
		String name = id.indexOf(':') < 0 ? RESOURCE_CONTEXT + id : id;
		try
		{
			return (T) new InitialContext().lookup(name);
		}
		catch (NameNotFoundException e)
		{
			throw e;
		}
		catch (NamingException e)
		{
			NameNotFoundException nnfe = new NameNotFoundException(name);
			nnfe.setRootCause(e);
			throw nnfe;
		}
	}
}
