package com.garderen.pws.programhost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.cms.server.ejb.mdb.ejb20.SchedOpsHandlerBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.security.RolesAllowed;
import javax.annotation.security.RunAs;
import javax.ejb.Stateless;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The beans the workflow engine's shipped programs call (imports/programs: the home each EJBServiceDef's
 * EJBHomeJNDIPath names, looked up by EJBExecutor) allow the role the scheduled operations' and the workflow
 * events' message-driven beans run as, which is the caller a scheduled purge or an escalation runs them under.
 * The roles are read as the container reads them: the bean's method-permissions in META-INF/ejb-jar.xml, else
 * its RolesAllowed annotation.
 */
public class ProgramBeanRolesTest
{
	private static final File MAIN = new File("../../001_garderen/src/main");

	@Test
	public void everyProgramBeanAllowsTheMessageDrivenBeansRunAsRole() throws Exception
	{
		String runAs = SchedOpsHandlerBean.class.getAnnotation(RunAs.class).value();
		Document ejbJar = parse(new File(MAIN, "resources/META-INF/ejb-jar.xml"));
		List<String> paths = new ArrayList<String>();
		for (File program : new File(MAIN, "imports/programs").listFiles())
		{
			NodeList jndi = parse(program).getElementsByTagName("EJBHomeJNDIPath");
			if (jndi.getLength() > 0)
				paths.add(jndi.item(0).getTextContent().trim());
		}
		assertTrue(paths.contains("vignette.ejb.cms.CMSSystemOps"));
		for (String path : paths)
		{
			List<String> roles = roles(ejbJar, path);
			assertFalse(path + ": no bean", roles == null);
			assertTrue(path + " allows " + roles, roles.contains(runAs));
		}
	}

	/** The roles the bean bound under the JNDI name allows; null when no bean is bound there. */
	private static List<String> roles(Document ejbJar, String jndiName) throws Exception
	{
		NodeList sessions = ejbJar.getElementsByTagName("session");
		for (int i = 0; i < sessions.getLength(); i++)
		{
			Element session = (Element) sessions.item(i);
			if (jndiName.equals(text(session, "mapped-name")))
				return permissions(ejbJar, text(session, "ejb-name"));
		}
		File dir = new File("target/classes/com/garderen/cms/server/ejb");
		for (String name : dir.list())
		{
			if (!name.endsWith("Bean.class"))
				continue;
			Class<?> bean = Class.forName("com.garderen.cms.server.ejb." + name.substring(0, name.length() - 6));
			Stateless stateless = bean.getAnnotation(Stateless.class);
			if (stateless != null && jndiName.equals(stateless.mappedName()))
			{
				List<String> declared = permissions(ejbJar, stateless.name());
				return declared.isEmpty() ? Arrays.asList(bean.getAnnotation(RolesAllowed.class).value()) : declared;
			}
		}
		return null;
	}

	private static List<String> permissions(Document ejbJar, String ejbName)
	{
		List<String> roles = new ArrayList<String>();
		NodeList permissions = ejbJar.getElementsByTagName("method-permission");
		for (int i = 0; i < permissions.getLength(); i++)
		{
			Element permission = (Element) permissions.item(i);
			if (ejbName.equals(text(permission, "ejb-name")))
			{
				NodeList names = permission.getElementsByTagName("role-name");
				for (int j = 0; j < names.getLength(); j++)
					roles.add(names.item(j).getTextContent().trim());
			}
		}
		return roles;
	}

	private static String text(Element parent, String tag)
	{
		NodeList l = parent.getElementsByTagName(tag);
		return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
	}

	private static Document parse(File file) throws Exception
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return f.newDocumentBuilder().parse(file);
	}
}
