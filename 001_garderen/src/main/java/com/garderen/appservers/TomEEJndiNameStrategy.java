package com.garderen.appservers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.openejb.BeanContext;
import org.apache.openejb.assembler.classic.EjbJarInfo;
import org.apache.openejb.assembler.classic.EnterpriseBeanInfo;
import org.apache.openejb.assembler.classic.JndiBuilder;
import org.apache.openejb.assembler.classic.JndiNameInfo;

/**
 * Global JNDI names of the beans as the code looks them up (system property
 * openejb.jndiname.strategy.class): every business interface under openejb.jndiname.format
 * ({ejbName}#{interfaceClass}); a bean's mappedName names its EJB 2.x home and its no-interface
 * view, the mappedName with "Local" its local home (the JNDI_NAME constants of the homes and of the
 * local interfaces). TomEE's own strategy would give the remote interfaces the bare mappedName
 * instead and the other views no mappedName at all.
 */
public class TomEEJndiNameStrategy extends JndiBuilder.TemplatedStrategy
{
	// TomEE passes a bean's mappedName on as a name of type "Remote"
	private static final String MAPPED_NAME_TYPE = "Remote";

	private final Map<String,EnterpriseBeanInfo> beanInfos = new HashMap<String,EnterpriseBeanInfo>();

	// what the local home's name adds to the mappedName
	private static final String LOCAL_HOME_SUFFIX = "Local";

	// mappedName of the bean begun last, or null
	private String mappedName;

	public TomEEJndiNameStrategy(EjbJarInfo ejbJarInfo, Map<String,BeanContext> deployments)
	{
		super(ejbJarInfo, deployments);
		for (EnterpriseBeanInfo beanInfo : ejbJarInfo.enterpriseBeans)
		{
			beanInfos.put(beanInfo.ejbDeploymentId, beanInfo);
		}
	}

	@Override
	public void begin(BeanContext bean)
	{
		mappedName = null;
		EnterpriseBeanInfo beanInfo = beanInfos.get(bean.getDeploymentID());
		for (Iterator<JndiNameInfo> it = beanInfo.jndiNamess.iterator(); it.hasNext();)
		{
			JndiNameInfo nameInfo = it.next();
			if (MAPPED_NAME_TYPE.equals(nameInfo.intrface))
			{
				mappedName = nameInfo.name;
				it.remove();
			}
		}
		super.begin(bean);
	}

	@Override
	public String getName(Class interfce, String key, Interface type)
	{
		if (mappedName != null && (type == Interface.LOCALBEAN || type == Interface.REMOTE_HOME))
		{
			return mappedName;
		}
		if (mappedName != null && type == Interface.LOCAL_HOME)
		{
			return mappedName + LOCAL_HOME_SUFFIX;
		}
		return super.getName(interfce, key, type);
	}
}
