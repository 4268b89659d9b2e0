/*
 * Defines leaf configuration components as static nested subclasses of ConfigComponent, grouped in
 * a holder class that has no members of its own. Each nested class fixes its component type by
 * passing its own TYPE_STR to the superclass constructor, together with the caller's config id and
 * config space, and returns its LABEL_STR from getLabel. The constants are public so that the
 * managers in PWSComponentMgr can report them as their names and labels and build these components
 * from a component id alone. Apart from the strings the nested classes are alike, so a new leaf
 * type follows the same pattern of two constants, a constructor and getLabel.
 */
package com.garderen.pws.config.component;

import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;

/**
 * A collection of objects defining various components that are the leaf nodes of the PWS component tree.
 */
public class PWSMiscComponent
{
	/**
	 * Type and label differ here in more than case: the type string is what the superclass
	 * constructor receives, and the label is only what getLabel returns.
	 */
	public static class ProgramHost extends ConfigComponent
	{
		public static final String TYPE_STR = "programhost";

		public static final String LABEL_STR = "Program Host";

		public ProgramHost(String configId, IConfigSpaceCS cs)
		{
			// The type is not a constructor argument, so every ProgramHost instance carries
			// "programhost" whatever config id it is given.
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}


	public static class WorkFlow extends ConfigComponent
	{
		public static final String TYPE_STR = "workflow";

		public static final String LABEL_STR = "Workflow";

		public WorkFlow(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	/**
	 * The label keeps the mixed case "XMLParser" while the type is all lower case "xmlparser".
	 */
	public static class XMLParser extends ConfigComponent
	{
		public static final String TYPE_STR = "xmlparser";

		public static final String LABEL_STR = "XMLParser";

		public XMLParser(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class AppServer extends ConfigComponent
	{
		public static final String TYPE_STR = "appserver";

		public static final String LABEL_STR = "App Server";

		public AppServer(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class WF extends ConfigComponent
	{
		/**
		 * Type and label are the same string here, and it is upper case, as with CMD, EJB, JAVA
		 * and WS, while the other types in this holder are lower case.
		 */
		public static final String TYPE_STR = "WF";

		public static final String LABEL_STR = "WF";

		public WF(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class CMD extends ConfigComponent
	{
		public static final String TYPE_STR = "CMD";

		public static final String LABEL_STR = "CMD";

		public CMD(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class EJB extends ConfigComponent
	{
		public static final String TYPE_STR = "EJB";

		public static final String LABEL_STR = "EJB";

		public EJB(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class JAVA extends ConfigComponent
	{
		public static final String TYPE_STR = "JAVA";

		public static final String LABEL_STR = "JAVA";

		public JAVA(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class WS extends ConfigComponent
	{
		public static final String TYPE_STR = "WS";

		public static final String LABEL_STR = "WS";

		public WS(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class Mail extends ConfigComponent
	{
		public static final String TYPE_STR = "mail";

		public static final String LABEL_STR = "Mail";

		public Mail(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class Notification extends ConfigComponent
	{
		public static final String TYPE_STR = "notification";

		public static final String LABEL_STR = "Notification";

		public Notification(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class Escalate extends ConfigComponent
	{
		public static final String TYPE_STR = "escalate";

		/**
		 * The label "Escalation" is a different word form from the type "escalate", so neither
		 * string can be derived from the other.
		 */
		public static final String LABEL_STR = "Escalation";

		public Escalate(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class Audit extends ConfigComponent
	{
		public static final String TYPE_STR = "audit";

		public static final String LABEL_STR = "Audit";

		public Audit(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}


	public static class Version extends ConfigComponent
	{
		public static final String TYPE_STR = "version";

		public static final String LABEL_STR = "Version";

		public Version(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			return LABEL_STR;
		}
	}

	public static class Model extends ConfigComponent
	{
		public static final String TYPE_STR = "model";

		public static final String LABEL_STR = "Model";

		public Model(String configId, IConfigSpaceCS cs)
		{
			super(configId, TYPE_STR, cs);
		}


		public String getLabel()
		{
			// Like every getLabel in this holder, this returns the constant rather than a value
			// read from the config space, so the label never depends on the config id.
			return LABEL_STR;
		}
	}
}
