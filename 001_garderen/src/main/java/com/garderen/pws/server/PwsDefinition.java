package com.garderen.pws.server;

import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.processengine.IParameterDef;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.IProgramActivityDef;
import com.garderen.pws.client.program.IProgramInterface;
import com.garderen.pws.client.program.IProgramInterfaceArgument;
import com.garderen.pws.client.program.IProgramInterfaceMethod;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The engine's definitions, read from the XML that PWSWfDefinition writes (root process-definition:
 * name, description, inputs, outputs, priority, components/activities and connections,
 * user-properties, nested-implementations of WFServiceDef) and from program implementation XML
 * (root *ServiceDef: interfaceName, programType, MethodInfo/program).
 */
public class PwsDefinition
{
	/** Activity kinds, as IActivityInstOps.getType reports them (ConsoleHelper.getTaskType). */
	public static final int TYPE_PROCESS = 1;
	public static final int TYPE_PROGRAM = 2;
	public static final int TYPE_EMPTY = 5;
	public static final int TYPE_SUBPROCESS = 7;

	public static class ParameterDef implements IParameterDef, IProgramInterfaceArgument, Serializable
	{
		private static final long serialVersionUID = 1L;
		String name;
		String description;
		String defaultValue;
		String sourceFormula;
		Properties properties = new Properties();

		public String getName() { return name; }
		public String getDescription() { return description; }
		public Properties getProperties() { return properties; }

		public IDataValue getDefaultValue()
		{
			if (defaultValue == null)
				return null;
			return PwsScalarValue.of(PwsExpression.literal(defaultValue));
		}
	}

	public static class ConnectorDef implements Serializable
	{
		private static final long serialVersionUID = 1L;
		String from;
		String to;
		String condition;
	}

	/** A resource of a task's assignment: kind resource, group or role; a name or a property naming it. */
	public static class ResourceSpec implements Serializable
	{
		private static final long serialVersionUID = 1L;
		String kind;
		String name;
		String propertyName;
		String havingRole;
	}

	/** A WFServiceDef: the manual task an activity without implementation becomes. */
	public static class TaskDef implements Serializable
	{
		private static final long serialVersionUID = 1L;
		String interfaceName;
		String program;
		final List<ResourceSpec> resources = new ArrayList<ResourceSpec>();
		/** step element name -> direction (to-user, from-user) */
		final Map<String,String> elements = new LinkedHashMap<String,String>();
	}

	public static class ActivityDef implements IProgramActivityDef, Serializable
	{
		private static final long serialVersionUID = 1L;
		String name;
		String description;
		int type;
		String program;
		String subprocess;
		boolean joinSynchronize;
		String splitMode;
		Integer limitMinutes;
		String priority;
		Properties properties = new Properties();
		final List<ParameterDef> inputs = new ArrayList<ParameterDef>();
		final List<ParameterDef> outputs = new ArrayList<ParameterDef>();
		ProcessDef owner;

		public String getName() { return name; }
		public String getDescription() { return description; }
		public IProcessDef getOwnerProcess() { return owner; }
		public Collection getAllInputParameterDefs() { return new ArrayList<ParameterDef>(inputs); }
		public Collection getAllOutputParameterDefs() { return new ArrayList<ParameterDef>(outputs); }
		public String getInterfaceMethodName() { return program; }
		Properties getProperties() { return properties; }
	}

	public static class ProcessDef implements IProcessDef, Serializable
	{
		private static final long serialVersionUID = 1L;
		String id;
		String name;
		String description;
		String author;
		int versionState;
		String priority;
		Integer limitMinutes;
		Properties properties = new Properties();
		final List<ParameterDef> inputs = new ArrayList<ParameterDef>();
		final List<ParameterDef> outputs = new ArrayList<ParameterDef>();
		final Map<String,ActivityDef> activities = new LinkedHashMap<String,ActivityDef>();
		final List<ConnectorDef> connectors = new ArrayList<ConnectorDef>();
		final Map<String,TaskDef> tasks = new LinkedHashMap<String,TaskDef>();

		public String getID() { return id; }
		public String getName() { return name; }
		public String getDescription() { return description; }
		public Properties getProperties() { return properties; }
		public int getVersionState() { return versionState; }
		public Collection getAllInputParameterDefs() { return new ArrayList<ParameterDef>(inputs); }
		public Collection getAllOutputParameterDefs() { return new ArrayList<ParameterDef>(outputs); }

		List<ConnectorDef> outgoing(String activity)
		{
			List<ConnectorDef> l = new ArrayList<ConnectorDef>();
			for (ConnectorDef c : connectors)
				if (c.from.equals(activity)) l.add(c);
			return l;
		}

		List<ConnectorDef> incoming(String activity)
		{
			List<ConnectorDef> l = new ArrayList<ConnectorDef>();
			for (ConnectorDef c : connectors)
				if (c.to.equals(activity)) l.add(c);
			return l;
		}
	}

	/** A program interface: one method, named by the program, of category Manual (WF) or Automated. */
	public static class ProgramInterface implements IProgramInterface, IProgramInterfaceMethod, Serializable
	{
		private static final long serialVersionUID = 1L;
		String id;
		String processId;
		String name;
		String description;
		String category;
		/** the implementation's programType (EJB, CMD, WF, ...) and its XML, which the program host of that type runs */
		String programType;
		String xml;
		final List<ParameterDef> inputs = new ArrayList<ParameterDef>();
		final List<ParameterDef> outputs = new ArrayList<ParameterDef>();

		public String getID() { return id; }
		public Collection getProgramInterfaceMethodAll() { List<Object> l = new ArrayList<Object>(); l.add(this); return l; }
		public String getName() { return name; }
		public String getDescription() { return description; }
		public String getCategory() { return category; }
		public Collection getInputArguments() { return new ArrayList<ParameterDef>(inputs); }
		public Collection getOutputArguments() { return new ArrayList<ParameterDef>(outputs); }
	}

	static Document parse(String xml) throws Exception
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(false);
		f.setValidating(false);
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/** Reads a process definition; a missing name, activity or connector end is an error. */
	static ProcessDef readProcessDef(String xml) throws Exception
	{
		Element root = parse(xml).getDocumentElement();
		if (!"process-definition".equals(root.getTagName()))
			throw new IllegalArgumentException("Not a process definition: <" + root.getTagName() + ">");
		ProcessDef def = new ProcessDef();
		def.name = text(child(root, "name"));
		if (def.name == null || def.name.length() == 0)
			throw new IllegalArgumentException("The process definition has no name");
		def.description = text(child(root, "description"));
		def.author = text(child(child(root, "author-info"), "created-by"));
		def.limitMinutes = limit(root);
		def.priority = attr(child(root, "priority"), "value");
		readParameters(child(root, "inputs"), "input", def.inputs);
		readParameters(child(root, "outputs"), "output", def.outputs);
		readProperties(child(root, "user-properties"), def.properties);
		Element components = child(root, "components");
		for (Element a : children(child(components, "activities"), null))
		{
			ActivityDef ad = new ActivityDef();
			ad.owner = def;
			ad.name = a.getAttribute("name");
			ad.description = text(child(a, "description"));
			String tag = a.getTagName();
			if ("program-activity".equals(tag))
			{
				ad.type = TYPE_PROGRAM;
				ad.program = text(child(a, "program"));
			}
			else if ("process-activity".equals(tag))
			{
				ad.type = TYPE_SUBPROCESS;
				ad.subprocess = text(child(a, "process"));
			}
			else if ("empty-activity".equals(tag))
				ad.type = TYPE_EMPTY;
			else
				throw new IllegalArgumentException("Unknown activity <" + tag + ">");
			Element join = child(a, "join");
			ad.joinSynchronize = join != null && "yes".equals(join.getAttribute("synchronize"));
			ad.splitMode = attr(child(a, "split"), "mode");
			ad.limitMinutes = limit(a);
			ad.priority = attr(child(a, "priority"), "value");
			readProperties(child(a, "user-properties"), ad.properties);
			readParameters(child(a, "inputs"), "input", ad.inputs);
			readParameters(child(a, "outputs"), "output", ad.outputs);
			if (ad.name.length() == 0 || def.activities.put(ad.name, ad) != null)
				throw new IllegalArgumentException("Activity name missing or repeated: '" + ad.name + "'");
		}
		if (def.activities.isEmpty())
			throw new IllegalArgumentException("The process definition has no activities");
		for (Element c : children(child(components, "connections"), "connection"))
		{
			ConnectorDef cd = new ConnectorDef();
			cd.from = c.getAttribute("from-activity");
			cd.to = c.getAttribute("to-activity");
			cd.condition = text(child(c, "condition"));
			if (!def.activities.containsKey(cd.from) || !def.activities.containsKey(cd.to))
				throw new IllegalArgumentException("Connection from '" + cd.from + "' to '" + cd.to + "' names an unknown activity");
			if (cd.condition != null)
				PwsExpression.parse(cd.condition);
			def.connectors.add(cd);
		}
		for (Element s : children(child(root, "nested-implementations"), "WFServiceDef"))
		{
			TaskDef td = readTaskDef(s);
			def.tasks.put(td.program, td);
		}
		return def;
	}

	static TaskDef readTaskDef(Element s)
	{
		TaskDef td = new TaskDef();
		td.interfaceName = text(child(s, "interfaceName"));
		Element wfTask = child(s, "WFTask");
		td.program = text(child(child(wfTask, "MethodInfo"), "program"));
		if (td.program == null)
			td.program = td.interfaceName;
		Element task = child(wfTask, "task");
		Element strategies = child(child(child(task, "rules"), "assignment"), "strategies");
		for (Element strategy : children(strategies, "strategy"))
		{
			for (Element r : children(child(strategy, "resource-specification"), null))
			{
				if ("options".equals(r.getTagName()))
					continue;
				ResourceSpec rs = new ResourceSpec();
				rs.kind = r.getTagName();
				rs.name = r.hasAttribute("name") ? r.getAttribute("name") : null;
				rs.propertyName = r.hasAttribute("property-name") ? r.getAttribute("property-name") : null;
				rs.havingRole = attr(child(r, "having-role"), "name");
				td.resources.add(rs);
			}
		}
		for (Element step : children(child(child(task, "body"), "standard-content"), "step"))
			for (Element e : children(step, "element"))
				td.elements.put(e.getAttribute("name"), e.getAttribute("direction"));
		return td;
	}

	/** Reads a program implementation: a WFServiceDef is a manual task, any other kind automated. */
	static ProgramInterface readProgram(String xml) throws Exception
	{
		Element root = parse(xml).getDocumentElement();
		ProgramInterface pi = new ProgramInterface();
		pi.name = text(child(root, "interfaceName"));
		if (pi.name == null || pi.name.length() == 0)
			throw new IllegalArgumentException("The program implementation <" + root.getTagName() + "> has no interfaceName");
		pi.description = text(child(root, "description"));
		pi.programType = text(child(root, "programType"));
		pi.category = "WFServiceDef".equals(root.getTagName()) || "WF".equals(pi.programType) ? "Manual" : "Automated";
		pi.xml = xml;
		return pi;
	}

	private static void readParameters(Element list, String tag, List<ParameterDef> into)
	{
		for (Element p : children(list, tag))
		{
			ParameterDef pd = new ParameterDef();
			pd.name = p.getAttribute("name");
			pd.description = text(child(p, "description"));
			pd.defaultValue = text(child(child(p, "default-value"), "scalar-value"));
			pd.sourceFormula = text(child(p, "source-formula"));
			readProperties(child(p, "user-properties"), pd.properties);
			into.add(pd);
		}
	}

	private static void readProperties(Element list, Properties into)
	{
		for (Element p : children(list, "property"))
			into.setProperty(p.getAttribute("name"), p.getAttribute("value"));
	}

	private static Integer limit(Element e)
	{
		String minutes = attr(child(child(child(e, "time-constraints"), "finish-no-later"), "absolute-offset"), "minutes");
		return minutes == null ? null : Integer.valueOf(minutes.trim());
	}

	static Element child(Element parent, String tag)
	{
		List<Element> l = children(parent, tag);
		return l.isEmpty() ? null : l.get(0);
	}

	static List<Element> children(Element parent, String tag)
	{
		List<Element> l = new ArrayList<Element>();
		if (parent == null)
			return l;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && (tag == null || tag.equals(((Element)n).getTagName())))
				l.add((Element)n);
		return l;
	}

	static String text(Element e)
	{
		return e == null ? null : e.getTextContent().trim();
	}

	static String attr(Element e, String name)
	{
		return e == null || !e.hasAttribute(name) ? null : e.getAttribute(name);
	}
}
