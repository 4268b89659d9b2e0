package com.garderen.appservers;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import org.apache.openejb.assembler.classic.event.ContainerSystemPostCreate;
import org.apache.openejb.core.ivm.naming.IntraVmJndiReference;
import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.observer.Observes;
import org.apache.openejb.spi.ContainerSystem;

/**
 * Names each container resource (conf/tomee.xml) by its bare id in the server's plain JNDI context as
 * well, where the code looks data sources up by their resourceinfo names (as/config/ConfigUtil,
 * config/server/env/Environ: new InitialContext().lookup(VgnVcmResources.getNonTxDataSource().getJNDIName())).
 * TomEE binds its resources under openejb/Resource/ alone. A service of tomee.xml; it binds once the
 * container's resources exist.
 */
public class TomEEResourceNames
{
	// where TomEE binds its resources
	private static final String RESOURCES = "openejb/Resource";

	// what new InitialContext() inside the server (LocalInitialContextFactory) resolves a plain name in
	private static final String LOCAL = "openejb/local/";

	public void bindResourceIds(@Observes ContainerSystemPostCreate event) throws NamingException
	{
		Context root = SystemInstance.get().getComponent(ContainerSystem.class).getJNDIContext();
		NamingEnumeration<NameClassPair> resources = root.list(RESOURCES);
		while (resources.hasMore())
		{
			String id = resources.next().getName();
			root.bind(LOCAL + id, new IntraVmJndiReference(RESOURCES + "/" + id));
		}
	}
}
