/*
 * Converts an XPDL workflow package, which the superclass parses from the given string, into a
 * second DOM document rooted at process-definition, which writeTranslatedProcessDef then
 * serializes to a Writer. The constructor checks its arguments, and translate requires exactly one
 * WorkflowProcess. translateWorkflowProcess then works in two phases: the get* readers fill the
 * inner Process model held in mXPDL, and the put* and create* writers emit elements into mPWS from
 * that model. Reading order matters, because activities look up formal parameters, data fields,
 * participants and applications that must already be in the model. While writing, activity
 * elements are built before connections, because XOR splits on activities fill transitionOrderList
 * and No-implementation activities queue WFServiceDef elements that are appended last.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.cms.server.wf.WfXPDLProcessDef;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HomeFactory;
import com.garderen.util.MsgObject;

import java.io.Writer;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.TreeMap;

import javax.ejb.EJB;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Each instance does its whole translation in the constructor; afterwards mPWS holds the result
 * and writeTranslatedProcessDef only serializes it.
 */
public class PWSWfDefinition extends WfXPDLProcessDef {
	private static final ContextLogger log = LoggingManager.getContextLogger(PWSWfDefinition.class);
	/**
	 * PERFORMER is a DataType name that getDataType refines through the XPDL_RESOURCE_SUBTYPE
	 * extended attribute; the three performer kinds below map to USER, GROUP and ROLE in
	 * mapResourceSubtype and to resource, group and role elements in createWfServiceDef.
	 */
	static final String XPDL_PERFORMER = "PERFORMER";
	static final String XPDL_RESOURCE_SUBTYPE = "vgnResourceSubType";
	static final String XPDL_PERFORMER_HUMAN = "HUMAN";
	static final String XPDL_PERFORMER_ORGANIZATIONAL_UNIT = "ORGANIZATIONAL_UNIT";
	static final String XPDL_PERFORMER_ROLE = "ROLE";
	static final String XPDL_DATATYPE_TAG = "DataType";

	/**
	 * Shared by all instances and configured once, namespace-aware and validating; in the shown
	 * code it only supplies builders for the empty output document. Access goes through the
	 * synchronized getDocumentBuilder because a JAXP factory is not guaranteed thread-safe.
	 */
	private static DocumentBuilderFactory docFactory = null;
	static {
		docFactory = DocumentBuilderFactory.newInstance();
		docFactory.setNamespaceAware(true);
		docFactory.setValidating(true);
	}

	private static synchronized DocumentBuilder getDocumentBuilder() throws Exception {
		return docFactory.newDocumentBuilder();
	}

	// entity
	private class Entity {
		/**
		 * Common fields of the model objects; each holds the raw XPDL text or attribute value, or
		 * null when the source had none, and toString feeds Activity.toString and print.
		 */
		String id;
		String name;
		String type;
		String description;

		@Override
		public String toString() {
			return "{id=" + id + ",name=" + name + ",type=" + type + ",description=" + description + "}";
		}
	}

	// parameter
	private class Parameter extends Entity {
		/**
		 * mode is IN or OUT for activity parameters and the raw Mode attribute for formal
		 * parameters; map is a bracketed source-formula reference built by escapeName;
		 * defaultValue is the raw initial text, decrypted and date-formatted only when written.
		 */
		String mode;
		String defaultValue;
		String map;

		private Parameter() {}

		@Override
		public String toString() {
			return "{" + super.toString() + ",mode=" + mode + ",default=" + defaultValue + ",map=" + map + "}";
		}
	}

	// transition
	private class Transition extends Entity {
		String from;
		String to;
		String condition;

		private Transition() {}

		@Override
		public String toString() {
			return "{" + super.toString() + ",from=" + from + ",to=" + to + ",condition=" + condition + "}";
		}
	}

	// participant
	private class Participant extends Entity {
		/**
		 * type holds the raw ParticipantType Type, compared against the HUMAN, ORGANIZATIONAL_UNIT
		 * and ROLE constants when a WFServiceDef picks its resources.
		 */
		private Participant() {}
	}

	// application
	private class Application extends Entity {
		private Application() {}
	}

	// activity
	private class Activity extends Entity {
		/**
		 * type is one of No, Tool, SubFlow or Empty as set by getActivities. The TreeMaps iterate
		 * in key order, not document order, which decides the order of emitted inputs, outputs and
		 * properties and which parameter wins in getIntersectingGroup and the deferred-performer
		 * search.
		 */
		String limit;
		String implementation;
		String priority;
		TreeMap parameters = new TreeMap();
		TreeMap performers = new TreeMap();
		TreeMap attributes = new TreeMap();

		private Activity() {}

		@Override
		public String toString() {
			// Each map is rendered as a brace-wrapped, newline-separated list; parameters and
			// performers print only their values, attributes print key=value pairs.
			StringBuffer buffer = new StringBuffer();
			StringBuffer parametersBuffer = new StringBuffer("{");
			for (Iterator i = parameters.values().iterator(); i.hasNext();)
				parametersBuffer.append("\n" + i.next());
			parametersBuffer.append("\n}");
			StringBuffer performersBuffer = new StringBuffer("{");
			for (Iterator i = performers.values().iterator(); i.hasNext();)
				performersBuffer.append("\n" + i.next());
			performersBuffer.append("\n}");
			StringBuffer attributesBuffer = new StringBuffer("{");
			for (Iterator i = attributes.keySet().iterator(); i.hasNext();) {
				String key = (String) i.next();
				Object o = attributes.get(key);
				attributesBuffer.append("\n" + key + "=" + o);
			}
			attributesBuffer.append("\n}");
			buffer.append("{");
			buffer.append("\n" + super.toString());
			buffer.append("\nimplementation=" + implementation);
			buffer.append("\nlimit=" + limit);
			buffer.append("\npriority=" + priority);
			buffer.append("\nparameters=" + parametersBuffer);
			buffer.append("\nperformers=" + performersBuffer);
			buffer.append("\nattributes=" + attributesBuffer);
			buffer.append("\n}");
			return buffer.toString();
		}
	}

	// process
	private class Process extends Entity {
		/**
		 * Root of the model: parameters are keyed by FormalParameter Id, dataFields by DataField
		 * Id, and participants, applications and activities by their Id; type holds the XPDL
		 * version and id the definition id passed to the constructor.
		 */
		String host;
		String port;
		String author;
		String limit;
		String priority;
		TreeMap parameters = new TreeMap();
		TreeMap dataFields = new TreeMap();
		TreeMap participants = new TreeMap();
		TreeMap transitions = new TreeMap();
		TreeMap applications = new TreeMap();
		TreeMap activities = new TreeMap();
		TreeMap attributes = new TreeMap();

		private Process() {}
	}

	/**
	 * mXPDL is the model that the readers fill; mPWS is the output document created in the
	 * constructor, and every create* call goes through it so all new nodes belong to that one
	 * document.
	 */
	private Process mXPDL = new Process();
	private Document mPWS;

	// Data fields element in the XPDL definition
	private Element elemXPDLDataFields = null;

	// Keyed by the activity Id from the XPDL
	private TreeMap activityMap = new TreeMap();

	// Transitions in the order they appear in the XPDL document; used to write the
	// connections when no explicit ordering is given
	private LinkedList defaultFlow = new LinkedList();

	// Transition ids in the order listed by an XOR split
	// (<TransitionRefs><TransitionRef Id="t1" /><TransitionRef Id="t2" /></TransitionRefs>);
	// these connections are written first, the rest follow in defaultFlow order
	private LinkedList transitionOrderList = new LinkedList();

	// WFServiceDef elements for activities without implementation; appended at the end
	// of the pws document under a separate element so that they can be persisted
	private LinkedList WFServiceDefs = new LinkedList();

	// whether USERCRED default values are decrypted into cleartext
	private boolean mDecryptAllowed = false;

	// main constructor
	public PWSWfDefinition(String xpdl, String host, String port, String name, ObjectId definitionId, boolean decryptAllowed) throws CMSException {
		// pass xpdl up to super for parsing & storing
		super(xpdl);
		// initialize data
		mXPDL.id = definitionId.toString();
		// host, port and name go into the model before the checks below because translate reads
		// them later; name becomes the process-definition name and the prefix for
		// No-implementation service names.
		mXPDL.host = host;
		mXPDL.port = port;
		mXPDL.name = name;
		mDecryptAllowed = decryptAllowed;

		// verify parameters
		if (host == null || host.length() == 0) {
			// host, port, name and definitionId must each be present and non-empty; the first one
			// that is missing raises INVALID_PARAMETER naming that argument.
			MsgObject mo = SWfPWSMsg.getMsgObject("6", "host");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWSWfDefinition.class, mo);
		}
		if (port == null || port.length() == 0) {
			MsgObject mo = SWfPWSMsg.getMsgObject("6", "port");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWSWfDefinition.class, mo);
		}
		if (name == null || name.length() == 0) {
			MsgObject mo = SWfPWSMsg.getMsgObject("6", "name");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWSWfDefinition.class, mo);
		}
		if (definitionId == null || definitionId.isNull()) {
			MsgObject mo = SWfPWSMsg.getMsgObject("6", "definitionId");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWSWfDefinition.class, mo);
		}

		// access parsed xpdl document from super
		Element xpdlRoot = getXPDLDOMDocument().getDocumentElement();
		// create pws document
		Element pwsRoot = null;
		// The output document starts with a bare process-definition root; any builder
		// configuration failure is wrapped in a CMSException.
		try {
			mPWS = getDocumentBuilder().newDocument();
			pwsRoot = mPWS.createElement("process-definition");
			mPWS.appendChild(pwsRoot);
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

		// translate xpdl to pws
		translate(xpdlRoot, pwsRoot);
	}

	// translate xpdl to pws
	private void translate(Element xpdl, Element pws) throws CMSException {
		// package-header
		Element xpdlPackageHeader = getElement(xpdl, "PackageHeader", false);
		// XPDLVersion
		mXPDL.type = getTextElement(xpdlPackageHeader, "XPDLVersion", false);

		// get author
		Element xpdlRedefinableHeader = getElement(xpdl, "RedefinableHeader", false);
		// Author is required, so a missing RedefinableHeader or Author raises WF_ERROR through
		// getElements, and putHeader can write it into created-by and modified-by. XPDLVersion
		// above is optional and lands in mXPDL.type.
		mXPDL.author = getTextElement(xpdlRedefinableHeader, "Author", true);

		// xpdl/WorkflowProcesses
		Element xpdlWorkflowProcesses = getElement(xpdl, "WorkflowProcesses", true);

		// pws/process
		pws.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		// The schema location is an http URL built from the constructor's host and port, followed
		// by a fixed path ending in pws-process-1.0.xsd.
		pws.setAttribute("xsi:noNamespaceSchemaLocation", getNameSpaceSchemaLocation(mXPDL.host, mXPDL.port));

		// translate children
		translateWorkflowProcesses(xpdlWorkflowProcesses, pws);
	}

	// <WorkflowProcesses>
	private void translateWorkflowProcesses(Element xpdl, Element pws) throws CMSException {
		// xpdl/WorkflowProcesses/WorkflowProcess (*)
		Element[] xpdlWorkflowProcesses = getElements(xpdl, "WorkflowProcess", true);
		// must be one and only one
		if (xpdlWorkflowProcesses.length != 1) {
			// Zero WorkflowProcess children already throw inside getElements because the lookup is
			// required; this check rejects two or more.
			MsgObject mo = SWfPWSMsg.getMsgObject("77", "WorkflowProcesses");
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}
		Element xpdlWorkflowProcess = xpdlWorkflowProcesses[0];
		translateWorkflowProcess(xpdlWorkflowProcess, pws);
	}

	// ProcessHeader
	private void getHeader(Element xpdl) throws CMSException {
		// <ProcessHeader>
		Element element = getElement(xpdl, "ProcessHeader", true);

		// definition.description = <Description>cdata</Description>
		mXPDL.description = getTextElement(element, "Description", false);

		// <Limit>5</Limit>
		mXPDL.limit = getTextElement(element, "Limit", false);

		// <ExtendedAttributes>
		//    <ExtendedAttribute Name="..." Value="..."/>
		//    <ExtendedAttribute Name="..." Value="..."/>
		// </ExtendedAttributes>
		element = getElement(xpdl, "ExtendedAttributes", false);
		// Only direct ExtendedAttribute children of the WorkflowProcess-level ExtendedAttributes
		// are read, and only the priority entry is used here; translateWorkflowProcess later
		// copies all of them to the process user-properties.
		Element[] elements = getElements(element, "ExtendedAttribute", false);
		for (int i = 0; i < elements.length; i++) {
			String name = elements[i].getAttribute("Name");
			// process-definition.priority value="5" relative"true"|"false"
			if (name.equals("com.garderen.cms.wf.priority"))
				mXPDL.priority = elements[i].getAttribute("Value");
		}
	}

	/**
	 * Fills mXPDL.parameters in two passes. The first creates one Parameter per FormalParameter,
	 * keyed by Id, with its name set to the Id. The second walks the WorkflowProcess-level
	 * ExtendedAttributes and applies each one whose Name equals a parameter Id. For example,
	 * FormalParameter Id="p1" plus an ExtendedAttribute Name="p1" holding FormalParameterName
	 * Value="Amount" and InitialValue 10 gives name Amount and default 10. It must run before
	 * getActivities, which resolves formal parameter references and sets their map.
	 */
	private void getParameters(Element xpdl) throws CMSException {
		// initalize
		mXPDL.parameters.clear();
		// <FormalParameters>
		//    <FormalParameter Id="..." Mode="...">
		//       <Description>...description...</Description>
		//       <DataType><BasicType Type="..."/></DataType>
		//    </FormalParameter>
		// </FormalParameters>
		Element element = getElement(xpdl, "FormalParameters", false);
		Element[] elements = getElements(element, "FormalParameter", false);
		for (int i = 0; i < elements.length; i++) {
			Parameter p = new Parameter();
			p.id = elements[i].getAttribute("Id");
			p.name = p.id; // initially; may be overridden by extended attribute below
			p.mode = elements[i].getAttribute("Mode");
			p.description = getTextElement(elements[i], "Description", false);
			p.type = getDataType(elements[i]);
			mXPDL.parameters.put(p.id, p);
		}
		// <ExtendedAttributes>
		//    <ExtendedAttribute Name="..." Value="...">
		//       <ExtendedAttribute Name="..." Value="..."/>
		//       <InitialValue>cdata</InitialValue>
		//    </ExtendedAttribute>
		// </ExtendedAttributes>
		element = getElement(xpdl, "ExtendedAttributes", false);
		elements = getElements(element, "ExtendedAttribute", false);
		for (int i = 0; i < elements.length; i++) {
			String name = elements[i].getAttribute("Name");
			// Attributes that name no formal parameter, such as the priority entry, are skipped.
			Parameter p = (Parameter) mXPDL.parameters.get(name);
			if (p == null)
				continue;

			// process formal parameter name
			Element[] ea = getElements(elements[i], "*", false);
			// The "*" lookup keeps all direct child elements, so nested ExtendedAttribute and
			// InitialValue are handled in one loop. Later children override earlier ones, so a
			// USERCRED attribute after vgnResourceSubType leaves the type USERCRED. InitialValue
			// text is taken untrimmed from its first child.
			for (int j = 0; j < ea.length; j++) {
				// override name
				if (ea[j].getNodeName().equals("ExtendedAttribute") && ea[j].getAttribute("Name").equals("FormalParameterName"))
					p.name = ea[j].getAttribute("Value");

				// override resource type
				if (ea[j].getNodeName().equals("ExtendedAttribute") && ea[j].getAttribute("Name").equals(PWSWfDefinition.XPDL_RESOURCE_SUBTYPE))
					p.type = mapResourceSubtype(ea[j].getAttribute("Value"));

				// override type
				if (ea[j].getNodeName().equals("ExtendedAttribute") && ea[j].getAttribute("Name").equals("USERCRED"))
					p.type = "USERCRED";

				// add default value
				if (ea[j].getNodeName().equals("InitialValue"))
					p.defaultValue = ((Text) ea[j].getFirstChild()).getData();
			}

			// re-map parameter
			mXPDL.parameters.put(p.id, p);
		}
	}

	/**
	 * Data fields are keyed by Id. The name comes from the Name attribute whenever that attribute
	 * exists, even when it is empty, and from the Id otherwise. Activity mappings use these names,
	 * and escapeOperand matches them in conditions.
	 */
	private void getDataFields(Element xpdl) throws CMSException {
		// initalize
		mXPDL.dataFields.clear();
		// <DataFields>
		//    <DataField Id="..." Name="...">
		//       <Description>cdata</Description>
		//       <DataType>
		//    </DataField>
		// </DataFields>
		Element element = getElement(xpdl, "DataFields", false);
		Element[] elements = getElements(element, "DataField", false);
		for (int i = 0; i < elements.length; i++) {
			Parameter p = new Parameter();
			p.id = elements[i].getAttribute("Id");
			if (elements[i].hasAttribute("Name"))
				p.name = elements[i].getAttribute("Name");
			else
				p.name = p.id;
			p.description = getTextElement(elements[i], "Description", false);
			p.type = getDataType(elements[i]);
			mXPDL.dataFields.put(p.id, p);
		}
	}

	/**
	 * ParticipantType is required for each Participant; its Type string is kept verbatim and
	 * compared later with the performer constants.
	 */
	private void getParticipants(Element xpdl) throws CMSException {
		// initalize
		mXPDL.participants.clear();
		// <Participants>
		//    <Participant Id="..." Name="...">
		//       <ParticipantType Type="HUMAN"/>
		//    </Participant>
		// </Participants>
		Element element = getElement(xpdl, "Participants", false);
		Element[] elements = getElements(element, "Participant", false);
		for (int i = 0; i < elements.length; i++) {
			Participant p = new Participant();
			p.id = elements[i].getAttribute("Id");
			if (elements[i].hasAttribute("Name"))
				p.name = elements[i].getAttribute("Name");
			else
				p.name = p.id;
			element = getElement(elements[i], "ParticipantType", true);
			p.type = element.getAttribute("Type");
			mXPDL.participants.put(p.id, p);
		}
	}

	/**
	 * Applications serve here to turn a Tool Id into a program name in getActivities.
	 */
	private void getApplications(Element xpdl) throws CMSException {
		// initalize
		mXPDL.applications.clear();
		// <Applications>
		//    <Application Id="..." Name="..." />
		// </Applications>
		Element element = getElement(xpdl, "Applications", false);
		Element[] elements = getElements(element, "Application", false);
		for (int i = 0; i < elements.length; i++) {
			Application a = new Application();
			a.id = elements[i].getAttribute("Id");
			if (elements[i].hasAttribute("Name"))
				a.name = elements[i].getAttribute("Name");
			else
				a.name = a.id;
			mXPDL.applications.put(a.id, a);
		}
	}

	/**
	 * Builds one Activity per direct Activity child of the required Activities element. The name
	 * falls back to the Id when it is missing or empty. The implementation kind is the first of
	 * No, Tool or SubFlow found under Implementation, else Empty. Extended attributes are then
	 * sorted into inline input and output parameters, extra performers and generic attributes.
	 */
	private void getActivities(Element xpdl) throws CMSException {
		mXPDL.activities.clear();
		// <Activities>
		//    <Activity Id="..." Name="...">
		//       <ExtendedAttributes>
		//          <ExtendedAttribute Name="..." Value="..."/>
		//          <ExtendedAttribute Name="..." Value="...">
		//             <ExtendedAttribute Name="..." Value="..."/>
		//             <Xpression>cdata</Xpression>
		//          </ExtendedAttribute>
		//       </ExtendedAttributes>
		//    </Activity>
		// </Activities>
		Element element = getElement(xpdl, "Activities", true);
		// Activities and at least one Activity child are required; a process without them raises
		// WF_ERROR.
		Element[] elements = getElements(element, "Activity", true);
		for (int i = 0; i < elements.length; i++) {
			Activity a = new Activity();
			a.id = elements[i].getAttribute("Id");
			// default Name to ID for later
			a.name = a.id;

			// if Name not empty make Name = Name attr
			if (elements[i].hasAttribute("Name")) {
				a.name = elements[i].getAttribute("Name");
			}

			// if Name is still empty, then again make Name = ID
			if (a.name.length() == 0)
				a.name = a.id;

			a.description = getTextElement(elements[i], "Description", false);
			a.limit = getTextElement(elements[i], "Limit", false);
			a.priority = getTextElement(elements[i], "Priority", false);

			// <Implementation>
			//    <Tool Id="..."/> or <SubFlow Id="..."/> or <No/>
			// </Implementation>
			element = getElement(elements[i], "Implementation", false);
			// No gets a generated name from the process and activity names; for example, process
			// Review and activity Approve give Review::Approve, later used as the program text and
			// for the WFServiceDef.
			if (getElement(element, "No", false) != null) {
				a.type = "No";
				// used as the name of the WF service definition appended below
				a.implementation = mXPDL.name + "::" + a.name;
			} else if (getElement(element, "Tool", false) != null) {
				a.type = "Tool";
				Element implementation = getElement(element, "Tool", true);
				String applicationId = implementation.getAttribute("Id");
				// A Tool Id with a declared Application uses that Application's name; otherwise
				// the raw Id becomes the program name.
				Application program = (Application) mXPDL.applications.get(applicationId);
				if (program != null)
					a.implementation = program.name;
				else
					a.implementation = applicationId;
			} else if (getElement(element, "SubFlow", false) != null) {
				a.type = "SubFlow";
				Element implementation = getElement(element, "SubFlow", true);
				a.implementation = implementation.getAttribute("Id");
			} else {
				// With no recognised Implementation child the activity becomes Empty, and its own
				// name stands in as implementation.
				a.type = "Empty";
				a.implementation = a.name; // invent a name
			}

			// <Performer>cdata</Performer>
			String performer = getTextElement(elements[i], "Performer", false);
			// The performer map value is the Participant with that Id, or null when no participant
			// has it; Performer extended attributes below can add more entries.
			if (performer != null)
				a.performers.put(performer, mXPDL.participants.get(performer));

			// <ExtendedAttributes>
			element = getElement(elements[i], "ExtendedAttributes", false);
			Element[] ea = getElements(element, "ExtendedAttribute", false);
			for (int j = 0; j < ea.length; j++) {
				// Expected shape: an ExtendedAttribute Name="VgnActParam" Value="IN" wrapping one
				// ExtendedAttribute. That inner element is either the scope element itself, with
				// the parameter name as its Name, or has Name="VgnInputName" with the parameter
				// name in Value and the scope element nested one level deeper.
				if (ea[j].getAttribute("Name").equals("VgnActParam") && ea[j].getAttribute("Value").equals("IN")) {
					// inline definition for input parameter
					Parameter p = new Parameter();
					// parse scope
					element = getElement(ea[j], "ExtendedAttribute", true);
					p.name = element.getAttribute("Name");
					if (p.name.equals("VgnInputName")) {
						p.name = element.getAttribute("Value");
						// reuse element for next iteration of extended attribute
						ea[j] = element;
						// ea[j] now points to the VgnInputName element, so DataType, Description
						// and InitialValue are read from it rather than from the outer wrapper.
						element = getElement(element, "ExtendedAttribute", true);
					}
					// The Id equals the name, so two inline inputs with the same name collapse
					// into the last one in the TreeMap.
					p.id = p.name; // set ID to Name
					p.mode = "IN";
					p.type = getDataType(ea[j]);
					p.description = getTextElement(ea[j], "Description", false);
					p.defaultValue = getTextElement(ea[j], "InitialValue", false);

					// The scope element's text is the source name and its Value is the scope.
					// Scope FormalParameter with text p1, where p1 is named Amount, gives map
					// [_Container.Amount]. Scope DataField with a field named total gives [total].
					// Scope Literal stores the text as the default, replacing any InitialValue.
					// Other scopes leave map null.
					String source = ((Text)element.getFirstChild()).getData();
					String scope = element.getAttribute("Value");
					if (scope.equals("FormalParameter")) {
						Parameter fp = (Parameter) mXPDL.parameters.get(source);
						// A formal-parameter source also supplies the type when the inline
						// DataType gave none.
						p.map = escapeName("_Container." + fp.name);
						if (p.type == null) {
							// use the type from the formal parameter
							p.type = fp.type;
						}
					}
					else if (scope.equals("DataField")) {
						Parameter df = (Parameter) mXPDL.dataFields.get(source);
						p.map = escapeName(df.name);
					}
					else if (scope.equals("Literal")) {
						// Don't escape name
						p.defaultValue = source;
					}
					a.parameters.put(p.id, p);
				}
				else if (ea[j].getAttribute("Name").equals("VgnActParam") && ea[j].getAttribute("Value").equals("OUT")) {
					// parse map target; reuse the input parameter of the same id if there is one
					element = getElement(ea[j], "ExtendedAttribute", true);
					// For OUT, the first nested ExtendedAttribute carries the parameter id in
					// Name, the scope in Value and the target in its text.
					Parameter p = new Parameter();
					p.id = element.getAttribute("Name");
					// An IN parameter with the same id is reused and switched to OUT below, so
					// each parameter ends up as either an input or an output, not both.
					if (a.parameters.containsKey(p.id)) {
						p = (Parameter)a.parameters.get(p.id);
					}
					p.mode = "OUT";
					String map = ((Text)element.getFirstChild()).getData();
					String scope = element.getAttribute("Value");
					if (scope.equals("DataField")) {
						// Found inline map to DataField
						Parameter df = (Parameter) mXPDL.dataFields.get(map);
						// For example, data field name Order.total becomes output name total; only
						// the part up to the first dot is removed, so a.b.c becomes b.c. Type and
						// description come from the data field.
						p.name = new String(df.name);
						// If DataField is scoped with a prefix then strip that away
						if (p.name.indexOf(".") != -1) {
							p.name = p.name.substring(p.name.indexOf(".")+1);
						}
						p.type = df.type;
						p.description = df.description;
						a.parameters.put(p.id,p);

					} else if (scope.equals("FormalParameter")) {
						// Formal parameter gets its value from this activity's output
						Parameter fp = (Parameter) mXPDL.parameters.get(map);
						// A reused parameter keeps its name and type; a new one takes the id as
						// its name and the formal parameter's type.
						if (!a.parameters.containsKey(p.id)) {
							p.name = p.id;
							p.type = fp.type;
							a.parameters.put(p.id, p);
						}
						// The formal parameter is set to read this activity's output; for example,
						// activity Approve and output result give map [Approve.result], which
						// putParameters writes as the process output's source-formula.
						fp.map = escapeName(a.name+"."+p.name);
						mXPDL.parameters.put(fp.id,fp);
					}
				}
				else if (ea[j].getAttribute("Name").equals("Performer")) {
					// Each Performer extended attribute adds one more participant by Id, alongside
					// the Performer element read above.
					String id = ea[j].getAttribute("Value");
					a.performers.put(id, mXPDL.participants.get(id));
				}
				else {
					// add generic attribute
					a.attributes.put(ea[j].getAttribute("Name"), ea[j].getAttribute("Value"));
				}
			}
			mXPDL.activities.put(a.id, a);
		}
	}

	// name
	private void putHeader(Element pws) {
		// <name>
		Element name = mPWS.createElement("name");
		// Children are appended in the order name, description, author-info, time-constraints,
		// which fixes their order in the output.
		pws.appendChild(name);
		Text text = mPWS.createTextNode(mXPDL.name);
		name.appendChild(text);

		// <description>
		if (mXPDL.description != null) {
			Element description = mPWS.createElement("description");
			description.appendChild(mPWS.createTextNode(mXPDL.description));
			pws.appendChild(description);
		}

		// <author-info>
		Element author_info = mPWS.createElement("author-info");
		// created-by and modified-by both carry the required Author.
		pws.appendChild(author_info);
		// <created-by>
		Element created_by = mPWS.createElement("created-by");
		created_by.appendChild(mPWS.createTextNode(mXPDL.author));
		author_info.appendChild(created_by);
		// <modified-by>
		Element modified_by = mPWS.createElement("modified-by");
		modified_by.appendChild(mPWS.createTextNode(mXPDL.author));
		author_info.appendChild(modified_by);

		// process-definition.time-constraints.finish-no-later.absolute-offset.minutes
		if (mXPDL.limit != null) {
			// The process Limit text goes unchanged into the minutes attribute, counted from
			// process start.
			Element time_constraint = mPWS.createElement("time-constraints");
			pws.appendChild(time_constraint);
			Element finish_no_later = mPWS.createElement("finish-no-later");
			time_constraint.appendChild(finish_no_later);

			// process-definition.time-constraints.finish-no-later.base.relative-to
			Element base = mPWS.createElement("base");
			finish_no_later.appendChild(base);
			base.setAttribute("relative-to", "process-start");
			// process-definition.time-constraints.finish-no-later.absolute-offset.minutes
			Element absolute_offset = mPWS.createElement("absolute-offset");
			finish_no_later.appendChild(absolute_offset);
			absolute_offset.setAttribute("minutes", mXPDL.limit);
		}
	}

	// <inputs><input>,<output></outputs>
	private void putParameters(Element pws) throws CMSException {
		// <inputs>
		Element inputs = mPWS.createElement("inputs");
		// Both containers are added even when there are no parameters, so inputs and outputs
		// appear empty rather than missing.
		pws.appendChild(inputs);

		// <outputs>
		Element outputs = mPWS.createElement("outputs");
		pws.appendChild(outputs);

		// add parameters
		for (Iterator i = mXPDL.parameters.values().iterator(); i.hasNext();) {
			Parameter parameter = (Parameter) i.next();

			// <input> or <output>
			Element p = null;
			// Only Mode IN becomes an input; any other Mode becomes an output, including a missing
			// one, which getAttribute reports as an empty string.
			if (parameter.mode.equals("IN")) {
				// <input>
				p = mPWS.createElement("input");
				inputs.appendChild(p);
			} else {
				// <output>
				p = mPWS.createElement("output");
				outputs.appendChild(p);
			}

			// parameter name goes here - as /input/@name or /output/@name
			p.setAttribute("name", parameter.name);
			// type attribute is required but ignored
			p.setAttribute("type", "scalar");

			// Empty descriptions are skipped here, whereas putActivityParameter writes any
			// non-null description.
			if (parameter.description != null && parameter.description.length() > 0) {
				// <description>
				Element description = mPWS.createElement("description");
				description.appendChild(mPWS.createTextNode(parameter.description));
				p.appendChild(description);
			}

			if (parameter.defaultValue != null) {
				// <default-value>
				Element default_value = mPWS.createElement("default-value");
				p.appendChild(default_value);
				// <scalar-value>
				Element scalar_value = mPWS.createElement("scalar-value");
				default_value.appendChild(scalar_value);
				// USERCRED defaults are decrypted first. Then any value that parses as MM/dd/yyyy,
				// with or without a 12-hour time, is wrapped as CDATETIME("value").
				String clearText = parameter.defaultValue;
				if ("USERCRED".equals(parameter.type)) {
					clearText = decryptValue(parameter.defaultValue);
				}
				clearText = formatDateTimeValue(clearText);
				scalar_value.appendChild(mPWS.createTextNode(clearText));
			}

			String dataType = parameter.type;
			// safeguard against null data type
			if (dataType == null) {
				// A missing type is written as STRING, so the datatype property always has a value
				// here; putActivityParameter omits the property instead.
				dataType = "STRING";
			}

			// user properties for parameter data type
			// <user-properties>

			Element user_properties = mPWS.createElement("user-properties");
			p.appendChild(user_properties);

			//	<property name="com.garderen.cms.wf.datatype" value="USER"/>
			Element property = mPWS.createElement("property");
			user_properties.appendChild(property);
			property.setAttribute("name", "com.garderen.cms.wf.datatype");
			property.setAttribute("value", dataType);

			// use the source formula from PWS
			if (parameter.map != null) {
				// <source-formula>
				Element source_formula = mPWS.createElement("source-formula");
				// map is set only on formal parameters targeted by an activity OUT mapping, so
				// this source-formula ties the process output to that activity output.
				p.appendChild(source_formula);
				// <source-formula><source formula code>
				source_formula.appendChild(mPWS.createTextNode(parameter.map));
			}
		}
	}


	// WorkflowProcess
	private void translateWorkflowProcess(Element xpdl, Element pws) throws CMSException {
		// /ProcessHeader
		getHeader(xpdl);
		// /FormalParameters
		getParameters(xpdl);
		// /DataFields
		getDataFields(xpdl);
		// /Participants
		getParticipants(xpdl);
		// /Applications
		getApplications(xpdl);
		// /Activities
		getActivities(xpdl);

		// process-definition
		// /name
		// /description
		// /author-info
		// /time-constraints
		putHeader(pws);

		// process-definition.inputs
		// /inputs/input
		// /outputs/output
		putParameters(pws);

		// The priority comes from the header's priority extended attribute and is written as an
		// absolute value.
		if (mXPDL.priority != null) {
			// process-definition.priority
			// <priority relative="false" value="2" />
			Element priority = mPWS.createElement("priority");
			pws.appendChild(priority);
			priority.setAttribute("relative", "false");
			priority.setAttribute("value", mXPDL.priority);
		}

		// process-definition.components
		// <components>
		Element components = mPWS.createElement("components");
		// components holds activities and then connections; both containers are added before they
		// are filled, so their order is fixed.
		pws.appendChild(components);

		// <activities>
		Element activities = mPWS.createElement("activities");
		components.appendChild(activities);

		// <connections>
		Element connections = mPWS.createElement("connections");
		components.appendChild(connections);

		// getElementsByTagName searches every descendant, so these lines take the first DataFields
		// and the first Activities in document order under the WorkflowProcess.
		elemXPDLDataFields = (Element) xpdl.getElementsByTagName("DataFields").item(0);
		Element Activities = (Element) xpdl.getElementsByTagName("Activities").item(0);
		Element Activity = null;

		// Clear out the activity map if the object is being reused.
		activityMap.clear();
		// activityMap maps each Activity below Activities, by Id, to its XPDL element. Because it
		// is a TreeMap, activities are written in string order of their Ids, so Id 10 comes before
		// Id 2. createWfServiceDef reads the same map, so it is filled before any activity is
		// written.
		NodeList Acts = Activities.getElementsByTagName("Activity");
		for (int a = 0; a < Acts.getLength(); a++) {
			Activity = (Element) Acts.item(a);
			activityMap.put(Activity.getAttribute("Id"), Activity);
		}

		//cleanup
		WFServiceDefs.clear();

		Element Transitions = (Element) xpdl.getElementsByTagName("Transitions").item(0);
		if (Transitions != null && Transitions.hasChildNodes()) {
			Element Transition = null;
			
			// initialize, in case of reuse
			defaultFlow.clear();
			
			// initialize, in case of reuse
			transitionOrderList.clear();

			// <Transitions>
			//    <Transition Id="..."/>
			// </Transitions>
			NodeList Trans = Transitions.getElementsByTagName("Transition");
			// defaultFlow keeps transitions in document order and supplies every connection that
			// has no explicit order.
			for (int t = 0; t < Trans.getLength(); t++) {
				Transition = (Element) Trans.item(t);
				defaultFlow.add(Transition);
			}
		}

		Element Transition = null;

		// Activities must be written first, because creating them appends XOR split references to
		// transitionOrderList and No-implementation service definitions to WFServiceDefs.
		for (Iterator iterActivities = activityMap.values().iterator(); iterActivities.hasNext();) {
			Activity = (Element) iterActivities.next();
			// /Activities/Activity/...
			Element activity = createPWSActivityElement(Activity);
			if (activity != null)
				activities.appendChild(activity);
		}

		// Explicitly ordered transitions are written first. Each listed id is matched
		// case-insensitively and removed from defaultFlow, and the contains check skips ids that
		// are already written or unknown. For example, defaultFlow t1, t2, t3 and an XOR split
		// listing t3, t1 give the connections t3, t1, t2.
		if (transitionOrderList.size() > 0) {
			// Get explicit list of transitions and order if generated
			ListIterator orderedTransitions = null;
			String transitionId = null;

			// Fetch iterator at head of explicit transition order list
			orderedTransitions = transitionOrderList.listIterator(0);

			// Iterate one-by-one over each explicit ordered transition
			while ((orderedTransitions.hasNext())) {
				Element matchingTransition = null;
				transitionId = (String) orderedTransitions.next();
				matchingTransition = getMatchingTransitionElementFromId(xpdl, transitionId);

				// If match, remove from default list, and output as a connection element
				if (matchingTransition != null && defaultFlow.contains(matchingTransition)) {
					defaultFlow.remove(matchingTransition);
					Element connection = createPWSConnectionElement(matchingTransition);
					if (connection != null) {
						connections.appendChild(connection);
					}
				}
			}
		}
		// Now that any explicitly ordered transition is handled, do rest in default order
		ListIterator iterFlow = defaultFlow.listIterator(0);
		// Whatever remains in defaultFlow follows in document order.
		while (iterFlow.hasNext()) {
			Transition = (Element) iterFlow.next();
			Element connection = createPWSConnectionElement(Transition);
			if (connection != null)
				connections.appendChild(connection);
		}

		// process-definition.user-properties
		// <user-properties>

		Element ExtendedAttributes = null;
		// This is another descendant search, so only the ExtendedAttributes whose parent is the
		// WorkflowProcess itself is kept, not those under activities or parameters.
		NodeList EAlist = xpdl.getElementsByTagName("ExtendedAttributes");

		// Need top-level one
		for (int ea = 0; ea < EAlist.getLength(); ea++) {
			if (EAlist.item(ea).getParentNode() == xpdl) {
				ExtendedAttributes = (Element) EAlist.item(ea);
				break;
			}
		}
		// mXPDL.id is set from definitionId in the constructor, so on the normal path this block
		// runs and records DefId even without process-level extended attributes.
		if (ExtendedAttributes != null || mXPDL.id != null) {
			Element user_properties = mPWS.createElement("user-properties");

			if (ExtendedAttributes != null) {
				// Only direct children become properties; the nested ExtendedAttribute elements
				// that carry formal parameter overrides are left out.
				NodeList XAtts = ExtendedAttributes.getElementsByTagName("ExtendedAttribute");

				for (int e = 0; e < XAtts.getLength(); e++) {
					Element ExtendedAttribute = (Element) XAtts.item(e);
					// Only take from top-level
					if (ExtendedAttribute.getParentNode() == ExtendedAttributes) {
						// <property
						Element property = mPWS.createElement("property");
						property.setAttribute("name", ExtendedAttribute.getAttribute("Name"));
						property.setAttribute("value", ExtendedAttribute.getAttribute("Value"));
						user_properties.appendChild(property);
					}
				}
			}
			//record XPDL def Id
			Element property = mPWS.createElement("property");
			property.setAttribute("name", "com.garderen.cms.wf.DefId");
			property.setAttribute("value", mXPDL.id);
			user_properties.appendChild(property);

			pws.appendChild(user_properties);
		}

		// only if stuff to append
		if (WFServiceDefs.size() > 0) {
			// The queued WFServiceDef elements were created in mPWS and are moved here under
			// nested-implementations, which comes last in process-definition.
			Element nested_implementations = mPWS.createElement("nested-implementations");
			Element WFServiceDef = null;
			for (Iterator iterWFServiceDefs = WFServiceDefs.iterator(); iterWFServiceDefs.hasNext();) {
				WFServiceDef = (Element) iterWFServiceDefs.next();
				nested_implementations.appendChild(WFServiceDef);
			}

			pws.appendChild(nested_implementations);
		}
	}

	// ----
	// ---- Helper methods
	// ----

	private String getNameSpaceSchemaLocation(String host, String port) {
		// build namespace location
		//xsi:noNamespaceSchemaLocation="http://host.example:8008/vgnpwsschema/schema/pws-process-1.0.xsd"
		String schemaLoc = "http://" + host + ":" + port + "/vgnpwsschema/schema/pws-process-1.0.xsd";
		// The host and port are the constructor arguments, already checked to be non-empty.
		return schemaLoc;
	}

	// <Transition Id="..." From="1" To="2">
	//    <Condition Type="...">
	//       <Xpression>cdata</Xpression>
	//    </Condition>
	// </Transition>
	private Element createPWSConnectionElement(Element Transition) throws CMSException {
		// <connection from-activity="StartActivity" to-activity="FinishActivity">
		// 		<condition>true</condition>
		// 	  </connection>
		Element connection = mPWS.createElement("connection");
		// XPDL From and To hold activity Ids, but PWS activities are named by activity name, so
		// both ends are resolved through the model.
		String from = ((Activity) mXPDL.activities.get(Transition.getAttribute("From"))).name;
		String to = ((Activity) mXPDL.activities.get(Transition.getAttribute("To"))).name;
		connection.setAttribute("from-activity", from);
		connection.setAttribute("to-activity", to);

		// The first Condition and its first Xpression anywhere under the transition are used; no
		// condition element is added when the translated text is null or empty.
		Element Condition = (Element) Transition.getElementsByTagName("Condition").item(0);
		// If a condition expression exist, use that for the branch, otherwise leave empty
		if (Condition != null) {
			Element Xpression = (Element) Condition.getElementsByTagName("Xpression").item(0);
			if (Xpression != null) {
				// <condition>true</condition>
				String PWSConditionExpression = translateExpression(Xpression);
				if ((PWSConditionExpression != null) && (PWSConditionExpression.length() > 0)) {
					Element condition = mPWS.createElement("condition");
					Node conditionText = mPWS.createTextNode(PWSConditionExpression);
					condition.appendChild(conditionText);
					connection.appendChild(condition);
				}
			}
		}

		return connection;
	}

	// WFServiceDef for an activity without implementation
	private Element createWfServiceDef(Activity a) throws CMSException {
		// Builds the service definition for a No-implementation activity. The interface and the
		// program are both named by the generated implementation name, with zero minimum and -1
		// maximum instances. It then adds a task with the input state, assignment rules, a
		// one-step body, results and two fixed listeners.
		Element WfServiceDef = mPWS.createElement("WFServiceDef");

		Element interfaceName = mPWS.createElement("interfaceName");
		WfServiceDef.appendChild(interfaceName);
		interfaceName.appendChild(mPWS.createTextNode(a.implementation));

		Element programType = mPWS.createElement("programType");
		WfServiceDef.appendChild(programType);
		programType.appendChild(mPWS.createTextNode("WF"));

		Element minInstances = mPWS.createElement("minInstances");
		WfServiceDef.appendChild(minInstances);
		minInstances.appendChild(mPWS.createTextNode("0"));

		Element maxInstances = mPWS.createElement("maxInstances");
		WfServiceDef.appendChild(maxInstances);
		maxInstances.appendChild(mPWS.createTextNode("-1"));

		Element WFTask = mPWS.createElement("WFTask");
		WfServiceDef.appendChild(WFTask);

		Element MethodInfo = mPWS.createElement("MethodInfo");
		WFTask.appendChild(MethodInfo);

		Element program = mPWS.createElement("program");
		MethodInfo.appendChild(program);

		program.appendChild(mPWS.createTextNode(a.implementation));

		// actual parameter decls
		Element task = mPWS.createElement("task");
		WFTask.appendChild(task);

		Element state = mPWS.createElement("state");
		task.appendChild(state);

		// Only IN parameters go into state. Each becomes an input-property with equal property and
		// input names, plus an ArgumentInfo carrying the datatype.
		for (Iterator i = a.parameters.values().iterator(); i.hasNext();) {
			Parameter p = (Parameter) i.next();
			// ignore all parameters except input
			if (!p.mode.equals("IN"))
				continue;

			// PWS element node
			Element input_property = mPWS.createElement("input-property");
			state.appendChild(input_property);
			// PWS attribute properties
			input_property.setAttribute("property-name", p.name);
			input_property.setAttribute("input-name", p.name);
			// type attribute is required but is ignored anyway
			input_property.setAttribute("datatype", "scalar");
			// ArgumentInfo for Java service
			Element inputArgumentInfo = mPWS.createElement("ArgumentInfo");
			state.appendChild(inputArgumentInfo);
			inputArgumentInfo.setAttribute("name",p.name);

			// datatype custom attribute
			Element userProperties = mPWS.createElement("user-properties");
			inputArgumentInfo.appendChild(userProperties);
			Element property = mPWS.createElement("property");
			userProperties.appendChild(property);
			property.setAttribute("name", "com.garderen.cms.wf.datatype");
			property.setAttribute("value", p.type);

		}

		Element rules = mPWS.createElement("rules");
		task.appendChild(rules);

		Element assignment = mPWS.createElement("assignment");
		rules.appendChild(assignment);

		// A single strategy named only-strategy is the default, and it holds the resource
		// specification filled below.
		Element strategy_selection_rules = mPWS.createElement("strategy-selection-rules");
		assignment.appendChild(strategy_selection_rules);
		Element if_default = mPWS.createElement("if-default");
		strategy_selection_rules.appendChild(if_default);
		Element use_strategy = mPWS.createElement("use-strategy");
		if_default.appendChild(use_strategy);
		use_strategy.setAttribute("name","only-strategy");

		Element strategies = mPWS.createElement("strategies");
		assignment.appendChild(strategies);
		Element strategy = mPWS.createElement("strategy");
		strategies.appendChild(strategy);
		strategy.setAttribute("name","only-strategy");

		Element resource_specification = mPWS.createElement("resource-specification");
		strategy.appendChild(resource_specification);
		Element options = mPWS.createElement("options");
		resource_specification.appendChild(options);
		Element score = mPWS.createElement("score");
		options.appendChild(score);
		score.setAttribute("value","1.0");

		//Fetch the actual XPDL activity
		Element xpdlact = (Element) activityMap.get(a.id);
		// Resources are chosen in this order: intersecting groups and roles, then declared
		// performers, then a deferred input parameter. If activityMap has no element for this Id,
		// delegateToRoleIndicated returns false and the later branches apply.
		if (delegateToRoleIndicated(xpdlact)) {
			Element resource = mPWS.createElement("group");
			// delegateToRoleIndicated returns true only when both lookups are non-null. The group
			// is given as a property-name taken from a GROUP parameter's name, and the role as a
			// static having-role name.
			String dynamicGroup = getIntersectingGroup(a.id);
			String staticRole = getIntersectingRole(a.id);
			resource.setAttribute("property-name", dynamicGroup);

			Element havingRole = mPWS.createElement("having-role");
			havingRole.setAttribute("name", staticRole);

			resource.appendChild(havingRole);
			resource_specification.appendChild(resource);
		}
		else if (!a.performers.isEmpty()) {
			for (Iterator i = a.performers.values().iterator(); i.hasNext();) {
				Participant participant = (Participant) i.next();
				// Each performer becomes a resource, group or role element according to its
				// participant type; other types add nothing.
				if (participant.type.equals(PWSWfDefinition.XPDL_PERFORMER_HUMAN)) {
					// <resource name="..."/>
					Element resource = mPWS.createElement("resource");
					resource_specification.appendChild(resource);
					resource.setAttribute("name",participant.name);
				}
				else if (participant.type.equals(PWSWfDefinition.XPDL_PERFORMER_ORGANIZATIONAL_UNIT)) {
					// <group name="clerks"/>
					Element resource = mPWS.createElement("group");
					resource_specification.appendChild(resource);
					resource.setAttribute("name",participant.name);
				}
				else if (participant.type.equals(PWSWfDefinition.XPDL_PERFORMER_ROLE)) {
					// <role name="clerk"/>
					Element resource = mPWS.createElement("role");
					resource_specification.appendChild(resource);
					resource.setAttribute("name",participant.name);
				}
			}
		}
		else {
			// use the last input parameter defined as user, group or role as performer
			Parameter deferred = null;
			// The loop keeps the last IN parameter of type USER, GROUP or ROLE in TreeMap key
			// order. For example, inputs approver (USER) and team (GROUP) leave team, giving a
			// group element with property-name team.
			for (Iterator i = a.parameters.values().iterator(); i.hasNext();) {
				Parameter p = (Parameter) i.next();
				// must be IN and one of USER, GROUP, ROLE
				if (!p.mode.equals("IN") ||
						!("USER".equals(p.type) || "GROUP".equals(p.type) || "ROLE".equals(p.type)))
					continue;
				deferred = p;
			}
			// must have a deferred assignment
			if (deferred == null) {
				// With neither a declared performer nor a performer-typed input there is nobody to
				// assign, so translation stops with WF_ERROR naming the activity.
				MsgObject mo = SWfPWSMsg.getMsgObject("28", a.name);
				throw CMSException.getOne(CMSErrorCode.WF_ERROR, PWSWfDefinition.class.getName(), mo);
			}
			Element resource = null;
			if (deferred.type.equals("USER")) {
				// <resource property-name="..."/>
				resource = mPWS.createElement("resource");
			}
			else if (deferred.type.equals("GROUP")) {
				// <group property-name="..."/>
				resource = mPWS.createElement("group");
			}
			else if (deferred.type.equals("ROLE")) {
				// <role property-name="..."/>
				resource = mPWS.createElement("role");
			}

			resource.setAttribute("property-name",deferred.name);
			resource_specification.appendChild(resource);
		}

		Element body = mPWS.createElement("body");
		Element standard_content = mPWS.createElement("standard-content");
		//<element name="..." property-name="..." direction="from-user"/>
		Element step = mPWS.createElement("step");
		step.setAttribute("name","Step");
		// Every parameter becomes a step element whose name and property-name are the parameter
		// name; IN goes to the user and OUT comes back from the user.
		for (Iterator i = a.parameters.values().iterator(); i.hasNext();) {
			Parameter p = (Parameter) i.next();
			Element element = mPWS.createElement("element");
			step.appendChild(element);
			element.setAttribute("name",p.name);					// same as act param
			element.setAttribute("property-name",p.name);	// same WF param
			if (p.mode.equals("IN")) {
				element.setAttribute("direction","to-user");
			} else {
				element.setAttribute("direction","from-user");
			}
		}
		standard_content.appendChild(step);
		body.appendChild(standard_content);

		task.appendChild(body);

		Element results = mPWS.createElement("results");
		task.appendChild(results);

		// Only OUT parameters are listed as results, each with a property-output and an
		// ArgumentInfo carrying the datatype.
		for (Iterator i = a.parameters.values().iterator(); i.hasNext();) {
			Parameter p = (Parameter) i.next();
			// Ignore anything other than output
			if (!p.mode.equals("OUT")) {
				continue;
			}
			Element property_output = mPWS.createElement("property-output");
			results.appendChild(property_output);

			property_output.setAttribute("output-name",p.name);
			property_output.setAttribute("property-name",p.name);
			// ArgumentInfo for Java service
			Element outputArgumentInfo = mPWS.createElement("ArgumentInfo");
			results.appendChild(outputArgumentInfo);
			outputArgumentInfo.setAttribute("name",p.name);

			Element userProperties = mPWS.createElement("user-properties");
			outputArgumentInfo.appendChild(userProperties);
			Element property = mPWS.createElement("property");
			userProperties.appendChild(property);
			property.setAttribute("name", "com.garderen.cms.wf.datatype");
			property.setAttribute("value", p.type);

		}

		Element events = mPWS.createElement("events");
		task.appendChild(events);

		// The same two listener classes are attached to every generated task.
		Element listener1 = mPWS.createElement("listener");
		events.appendChild(listener1);
		listener1.setAttribute("class", "com.garderen.workflow.pws.ActivityListener");

		Element listener2 = mPWS.createElement("listener");
		events.appendChild(listener2);
		listener2.setAttribute("class", "com.garderen.workflow.pws.CMSListener");

		// all done for this method
		return WfServiceDef;
	}


	// /Activities/Activity
	private Element createPWSActivityElement(Element Activity1) throws CMSException
	{
		// VGN Activity ID
		String id = Activity1.getAttribute("Id");
		// The model entry is found by the XPDL Id, and the element name depends on the
		// implementation kind set in getActivities.
		Activity a = (Activity) mXPDL.activities.get(id);

		Element activity = null;

		// temporary map just for this activity
		TreeMap mapInputsOutputs = new TreeMap();


		if (a.type.equals("No")) {
			// <program-activity>
			activity = mPWS.createElement("program-activity");
			// processCommonActivityInfo runs before program is appended, so the shared children
			// come before the program element.
			processCommonActivityInfo(a, Activity1, activity, mapInputsOutputs, true, true);

			// <program>
			Element program = mPWS.createElement("program");
			activity.appendChild(program);
			program.appendChild(mPWS.createTextNode(a.implementation));

			// WF service definition for the activity, appended as nested implementation
			Element WfServiceDef = createWfServiceDef(a);
			// The service definition is queued and later added under nested-implementations at the
			// end of translateWorkflowProcess.
			WFServiceDefs.add(WfServiceDef);

		} else if (a.type.equals("Tool")) {
			// <program-activity>
			activity = mPWS.createElement("program-activity");
			processCommonActivityInfo(a, Activity1, activity, mapInputsOutputs, true, true);

			// <program>
			Element program = mPWS.createElement("program");
			activity.appendChild(program);
			// name used as the name of the registered function
			program.appendChild(mPWS.createTextNode(a.implementation));
		} else if (a.type.equals("SubFlow")) {
			// <process-activity>
			activity = mPWS.createElement("process-activity");
			// SubFlow runs the process named by the SubFlow Id as a nested execution.
			processCommonActivityInfo(a, Activity1, activity, mapInputsOutputs, true, true);

			// <process>
			Element process = mPWS.createElement("process");
			activity.appendChild(process);
			// DefID used as the id of the process to be launched
			process.appendChild(mPWS.createTextNode(a.implementation));

			// <execution mode="nested">
			Element execution = mPWS.createElement("execution");
			activity.appendChild(execution);
			execution.setAttribute("mode", "nested");
		} else if (a.type.equals("Empty")) {
			// <empty-activity>
			activity = mPWS.createElement("empty-activity");
			// Empty activities get no program, and putActivityParameter gives their parameters no
			// implementation-mapping.
			processCommonActivityInfo(a, Activity1, activity, mapInputsOutputs, false, true);
		}

		return activity;
	}

	// Builds the <condition> part of <connection>
	private String translateExpression(Element Xpression) throws CMSException
	{
		// Returns the text that processExpressionToken builds from the ExtendedAttributes under
		// Xpression. A plain textual Xpression without ExtendedAttributes yields null and so no
		// condition.
		String expression = null;
		Element ea = getElement(Xpression, "ExtendedAttributes", false);
		if (ea != null) {
			Element result = processExpressionToken(ea);
			if (result != null) {
				expression = ((Text) result.getChildNodes().item(0)).getData();
			}
		}
		return expression;
	}

	// Get the first child element of the specified Element
	private Element getFirstElementChild(Element parent) {
		// Text, comment and other non-element nodes are skipped; the result is null when parent
		// has no element child.
		Element child = null;
		Node node = null;
		// Skip over next sibling in node order until we run out or we find an element
		for (node = parent.getFirstChild(); node != null && node.getNodeType() != Node.ELEMENT_NODE; node = node.getNextSibling()){
			// Nothing needed inside
		}
		if ( node != null) {
			child = (Element) node;
		}
		return child;
	}

	// Get the next sibling element of the specified Element - ignoring comments, whitespaces, text, etc.
	private Element getNextElementSibling(Element current) {
		// Skips non-element nodes in the same way as getFirstElementChild, starting after current;
		// returns null when no later element sibling exists.
		Element sibling = null;
		Node node = null;
		// Skip over next sibling in node order until we run out or we find an element
		for (node = current.getNextSibling(); node != null && node.getNodeType() != Node.ELEMENT_NODE; node = node.getNextSibling()){
			// Nothing needed inside
		}
		if ( node != null) {
			sibling = (Element) node;
		}
		return sibling;
	}

	// Caters for when string and numeric compared with string getting treated as string, even
	// when in the activity it's numeric
	private String convertOperands(String op1Type, String op1Text, String op2Type, String op2Text) {
		// Picks a common type for two operands with different declared types, comparing type names
		// case-insensitively. A string operand whose text parses as the other side's integer or
		// float type gives that numeric type; one that does not parse gives string. Integer paired
		// with float gives float. For example, string 42 with integer gives integer, and string
		// abc with integer gives string. Equal types and other pairs return null.
		String expressionType = null;
		if (op1Type.compareToIgnoreCase("string") == 0) {
			if (op2Type.compareToIgnoreCase("integer") == 0) {
				try {
					Integer.parseInt(op1Text);
					expressionType = "integer";
					op1Text = "CInt("+op1Text+")";
				}
				catch (NumberFormatException nfe) {
					expressionType = "string";
					op2Text = "CStr("+op2Text+")";
				}
			}
			else if (op2Type.compareToIgnoreCase("float") == 0) {
				try {
					Float.parseFloat(op1Text);
					expressionType = "float";
					op1Text = "CFloat("+op1Text+")";
				}
				catch (NumberFormatException nfe) {
					expressionType = "string";
					op2Text = "CStr("+op2Text+")";
				}
			}
		}
		else
		if (op1Type.compareToIgnoreCase("integer") == 0) {
			if (op2Type.compareToIgnoreCase("string") == 0) {
				try {
					Integer.parseInt(op2Text);
					expressionType = "integer";
					op2Text = "CInt("+op2Text+")";
				}
				catch (NumberFormatException nfe) {
					expressionType = "string";
					op1Text = "CStr("+op1Text+")";
				}
			}
			else if (op2Type.compareToIgnoreCase("float") == 0) {
				expressionType = "float";
				op1Text = "CFloat("+op1Text+")";
			}
		}
		else
		if (op1Type.compareToIgnoreCase("float") == 0) {
			if (op2Type.compareToIgnoreCase("integer") == 0) {
				expressionType = "float";
				op2Text = "CFloat("+op2Text+")";
			}
			else if (op2Type.compareToIgnoreCase("string") == 0) {
				try {
					Float.parseFloat(op2Text);
					expressionType = "float";
					op2Text = "CFloat("+op2Text+")";
				}
				catch (NumberFormatException nfe) {
					expressionType = "string";
					op1Text = "CStr("+op1Text+")";
				}
			}
		}
		return expressionType;
	}

	//   <ExtendedAttributes>
	//      <ExtendedAttribute Name="..." Value="eq">
	//         <ExtendedAttribute Name="Operand" Value="STRING">Amount</ExtendedAttribute>
	//         <ExtendedAttribute Name="Operand" Value="STRING">Deposit</ExtendedAttribute>
	//      </ExtendedAttribute>
	//   </ExtendedAttributes>
	//
	//   --
	//
	//   (Amount = Deposit)

	private Element processExpressionToken(Element e) throws CMSException {
		// The two arrays are parallel: the operator at a given index in opXPDL is written as the
		// symbol at the same index in opPWS, so gte becomes >=.
		final String opXPDL[] = { "eq", "neq", "lt", "lte", "gt", "gte", "not", "and", "or", "add", "subtract", "multiply",
				"divide" };

		final String opPWS[] = { "=", "!=", "<", "<=", ">", ">=", "not", "and", "or", "+", "-", "*", "/" };

		// A null element, as passed for a missing child, ends the recursion with null.
		if (e == null)
			return null;
		else if (e.getTagName().equals("ExtendedAttributes")) {
			// At the top, the ExtendedAttributes wrapper is replaced by its first direct
			// ExtendedAttribute, which must exist.
			e = getElement(e, "ExtendedAttribute", true);
		}

		// A Name of Operand, in any case, marks a leaf that is returned as is; otherwise the
		// lower-cased Value must be a known operator, or WF_ERROR is raised.
		String op =  e.getAttribute("Name").toLowerCase();
		String opType = e.getAttribute("Value").toLowerCase();
		if (op.equals("operand")) {
			return e; // end of recursion
		} else if (!Arrays.asList(opXPDL).contains(opType)) {
			MsgObject mo = SWfPWSMsg.getMsgObject("77", "opType");
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}

		op = opPWS[Arrays.asList(opXPDL).indexOf(opType)];

		// Only the first two child elements are used as operands, and any further children are
		// ignored. Each recursive call returns either a leaf or a new operand element holding the
		// subexpression already built, so nesting composes; for example, and over eq and gt gives
		// ((...) and (...)).
		Element firstOp = getFirstElementChild(e);
		Element operand1 = processExpressionToken(firstOp);
		Element secondOp = getNextElementSibling(firstOp);
		Element operand2 = processExpressionToken(secondOp);

		// The case depends on which returned elements exist; when there are none, the result
		// carries no text.
		boolean noOp = (operand1 == null) && (operand2 == null);
		boolean unaryOp = (operand1 != null) && (operand2 == null);
		boolean binaryOp = (operand1 != null) && (operand2 != null);

		String op1Text = null;
		String op1Type = null;
		String op2Text = null;
		String op2Type = null;

		if (operand1 != null) {
			// only take operands that carry text
			if (operand1.getFirstChild() != null && operand1.getFirstChild().getNodeType() == Node.TEXT_NODE) {
				// Text and type are read only when the operand's first child is a text node;
				// otherwise they stay null.
				op1Text = ((Text)operand1.getChildNodes().item(0)).getData();
				op1Type = operand1.getAttribute("Value").trim();
			}
		}
		if (operand2 != null) {
			// only take operands that carry text
			if (operand2.getFirstChild() != null && operand2.getFirstChild().getNodeType() == Node.TEXT_NODE) {
			op2Text = ((Text)operand2.getChildNodes().item(0)).getData();
			op2Type = operand2.getAttribute("Value").trim();
			}
		}

		// The result imitates an operand element, with the first operand's type as its Value, so
		// the enclosing call treats it like a leaf. For the example above, eq on data fields
		// Amount and Deposit gives ([Amount] = [Deposit]); unary not on X gives ( not X).
		Element result = mPWS.createElement("ExtendedAttribute");
		result.setAttribute("Name", "operand");
		result.setAttribute("Value", op1Type);

		// Create different kinds of expression depending on number of operands
		if (unaryOp)
			result.appendChild(mPWS.createTextNode("( " + op + " " + escapeOperand(op1Text, op1Type) + ")"));
		else if (binaryOp)
			result.appendChild(mPWS.createTextNode("(" + escapeOperand(op1Text, op1Type) + " " + op + " " + escapeOperand(op2Text, op2Type) + ")"));

		return result;
	}

	//	This is for anything that has inputs outputs, mapping target process/program name - activities, apps
	private void processCommonActivityInfo(Activity a, Element XPDLActivity, Element PWSActivity, TreeMap mapInputOutputs, boolean needInputImplementationMapping, boolean needOutputImplementationMapping) throws CMSException
	{
		// /Activities/Activity
		// <program-activity name="Stamp">
		PWSActivity.setAttribute("name",a.name);

		// <description>
		if (a.description != null) {
			// Shared children follow in a fixed order: description, at most one join and one
			// split, time constraints, user-properties, inputs, outputs, priority.
			Element description = mPWS.createElement("description");
			PWSActivity.appendChild(description);
			description.appendChild(mPWS.createTextNode(a.description));
		}

		// Scan activity for join and split elements
		// Only one of each "join" and "split" element processed - under TransitionRestrictions

		Element TransitionRestrictions = (Element) XPDLActivity
			.getElementsByTagName("TransitionRestrictions")
			.item(0);
		// Only the first TransitionRestrictions anywhere under the activity is read, but every
		// TransitionRestriction below it is scanned; the flags keep the first Join, the first
		// Split and the first InlineBlock.
		if (TransitionRestrictions != null) {
				boolean haveJoinAlready = false;
				boolean haveSplitAlready = false;
				boolean haveInlineBlockAlready = false;

				NodeList TRestricts = TransitionRestrictions
					.getElementsByTagName("TransitionRestriction");

				// Iterate over all restrictions at this level
				for (int t = 0; t < TRestricts.getLength(); t++) {
					Element TransitionRestriction = (Element) TRestricts
						.item(t);

					for (Node TRNode = TransitionRestriction
						.getFirstChild();
						TRNode != null;
						TRNode = TRNode.getNextSibling()) {

						if (TRNode.getNodeType() == Node.ELEMENT_NODE)
						{
							Element TRSubElement = (Element) TRNode;

							if (TRSubElement.getTagName()
								.compareToIgnoreCase("Join")
								== 0
								&& !haveJoinAlready) {

								haveJoinAlready = true;

								Element join =
									mPWS.createElement("join");

								// start-mode is or for every Type. An XOR join sets synchronize to
								// no and cancel-pending to yes; all other types keep synchronize
								// yes and cancel-pending no.
								String start_mode = "or";
								String sync = "yes";
								String cancel = "no";
								if (TRSubElement.getAttribute("Type").length() == 0) {
									log.debug("Didn't find an XPDL Join Type attribute, defaulting to 'and' in the PWS XML");
								} else if (TRSubElement
									.getAttribute("Type")
									.compareToIgnoreCase("AND")
									== 0) {
									start_mode = "or";
								} else if (TRSubElement
									.getAttribute("Type")
									.compareToIgnoreCase("XOR")
									== 0) {
									start_mode = "or";
									sync = "no";
									cancel = "yes";
								} else {
									start_mode = "or";
									log.debug("Defaulted 'join' start-mode to 'and'; received a XPDL Type we didn't understand: '"+ TRSubElement.getAttribute("Type") + "'");
								}
								join.setAttribute("start-mode", start_mode);
								join.setAttribute("synchronize", sync);
								join.setAttribute("cancel-pending", cancel);

								PWSActivity.appendChild(join);

							} else if (
								TRSubElement.getTagName().compareToIgnoreCase(
									"Split")
									== 0
									&& !haveSplitAlready) {

								haveSplitAlready = true;

								Element split =
									mPWS.createElement("split");

								//default
								String splitType = null;
								// An AND split maps to parallel and an XOR split to sequential.
								if (TRSubElement
									.getAttribute("Type")
									.compareToIgnoreCase("AND")
									== 0) {
									splitType = "parallel";
								} else if (
									TRSubElement
										.getAttribute("Type")
										.compareToIgnoreCase("XOR")
										== 0) {
									splitType = "sequential";
									// For an XOR split, the TransitionRef ids are appended in
									// document order to transitionOrderList. That list is shared
									// by all activities, so translateWorkflowProcess writes these
									// connections first, in activity write order and then
									// reference order.
									Element TransitionRefs = (Element) TRSubElement.getElementsByTagName("TransitionRefs").item(0);
									if (TransitionRefs != null)
									{
										NodeList TransitionRefNodes = TransitionRefs.getElementsByTagName("TransitionRef");
										if (TransitionRefNodes != null)
										{
											for (int i = 0; i < TransitionRefNodes.getLength();  i++ )
											{
												Element TransitionRef = (Element) TransitionRefNodes.item(i);
												String transitionRefId = TransitionRef.getAttribute("Id");
												if (transitionRefId != null)
												{
													// FIFO list of explicitly ordered transition id's
													transitionOrderList.add(transitionRefId);
												}
											}

										}
									}
								}
								split.setAttribute("mode", splitType);

								PWSActivity.appendChild(split);
							}

							else if (
								TRSubElement.getTagName().compareToIgnoreCase(
									"InlineBlock")
									== 0
									&& !haveInlineBlockAlready) {

								// InlineBlock is recognised but produces no output element.
								haveInlineBlockAlready = true;
							}
						}
					}
				}
		}

		// process-definition.time-constraints.finish-no-later.absolute-offset.minutes
		if (a.limit != null) {
			Element time_constraint = mPWS.createElement("time-constraints");
			PWSActivity.appendChild(time_constraint);
			Element finish_no_later = mPWS.createElement("finish-no-later");
			time_constraint.appendChild(finish_no_later);

			// process-definition.time-constraints.finish-no-later.base.relative-to
			Element base = mPWS.createElement("base");
			finish_no_later.appendChild(base);
			// The activity Limit is in minutes counted from activity start, whereas the process
			// limit counts from process start.
			base.setAttribute("relative-to", "activity-start");
			// process-definition.time-constraints.finish-no-later.absolute-offset.minutes
			Element absolute_offset = mPWS.createElement("absolute-offset");
			finish_no_later.appendChild(absolute_offset);
			absolute_offset.setAttribute("minutes", a.limit);
		}

		// process-definition.user-properties
		// <user-properties>
		Element user_properties = mPWS.createElement("user-properties");
		// user-properties is added even when the activity has no generic attributes; attributes
		// are written in key order.
		PWSActivity.appendChild(user_properties);
		// <property name="Priority1" value="Priority1"/>
		// <property name="a1" value="a1"/>

		for (Iterator i = a.attributes.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			String value = (String) a.attributes.get(key);
			// map known custom attributes to wf property names
			if (key.equals("vgnPayloadReadOnly")) {
				Element property = mPWS.createElement("property");
				user_properties.appendChild(property);
				property.setAttribute("name", "com.garderen.cms.wf.payloadAccess");
				// vgnPayloadReadOnly with value 1 means readonly; any other value, such as 0,
				// means readwrite.
				property.setAttribute("value", value.equals("1") ? "readonly" : "readwrite");

			}
			else if (key.equals("vgnCustomURL")) {
				// vgnCustomURL is renamed to the httpUrl property with its value unchanged; every
				// other key passes through as is.
				Element property = mPWS.createElement("property");
				user_properties.appendChild(property);
				property.setAttribute("name", "com.garderen.cms.wf.httpUrl");
				property.setAttribute("value", value);
			}
			else {
				// Pass thru all other custom attributes
				Element property = mPWS.createElement("property");
				user_properties.appendChild(property);
				property.setAttribute("name", key);
				property.setAttribute("value", value);

			}
		}


		// <inputs>
		Element inputs = mPWS.createElement("inputs");
		PWSActivity.appendChild(inputs);

		// <outputs>
		Element outputs = mPWS.createElement("outputs");
		PWSActivity.appendChild(outputs);

		// process explicit parameter defns for act
		for (Iterator i = a.parameters.values().iterator(); i.hasNext();) {
			// add parameter def
			Parameter p = (Parameter) i.next();
			// Parameters go to inputs or outputs by mode, in TreeMap key order.
			if (p.mode.equals("IN"))
				putActivityParameter(a, p, inputs);
			else
				putActivityParameter(a, p, outputs);
		}

		if (a.priority != null) {
			// process-definition.priority
			// <priority relative="false" value="2" />
			Element priority = mPWS.createElement("priority");
			PWSActivity.appendChild(priority);
			priority.setAttribute("relative", "false");
			priority.setAttribute("value", a.priority);
		}
	}

	private void putActivityParameter(Activity a, Parameter p, Element parameters) throws CMSException {
		// Writes one input or output for an activity parameter: its name, description, default,
		// datatype property, a source-formula for inputs, and an implementation-mapping for
		// non-Empty activities.
		String pwsmode = p.mode.equals("IN")? "input" : "output";
		Element parameter = mPWS.createElement(pwsmode);
		parameters.appendChild(parameter);

		// parameter name - as /input/@name or /output/@name
		parameter.setAttribute("name", p.name);

		if (p.description != null) {
			// <description>
			Element description = mPWS.createElement("description");
			parameter.appendChild(description);
			description.appendChild(mPWS.createTextNode(p.description));
		}

		// Default values follow the same path as process parameters: USERCRED decryption first,
		// then date wrapping.
		if (p.defaultValue != null) {
			// <default-value>
			Element default_value = mPWS.createElement("default-value");
			parameter.appendChild(default_value);
			// <scalar-value>
			Element scalar_value = mPWS.createElement("scalar-value");
			default_value.appendChild(scalar_value);
			String clearText = p.defaultValue;
			if ("USERCRED".equals(p.type)) {
				clearText = decryptValue(clearText);
			}
			clearText = formatDateTimeValue(clearText);
			scalar_value.appendChild(mPWS.createTextNode(clearText));
		}

		// Unlike putParameters, a null type leaves out the datatype property instead of defaulting
		// to STRING.
		if (p.type != null) {
			// datatype custom attribute
			Element user_properties = mPWS.createElement("user-properties");
			parameter.appendChild(user_properties);

			Element property = mPWS.createElement("property");
			user_properties.appendChild(property);
			property.setAttribute("name", "com.garderen.cms.wf.datatype");
			property.setAttribute("value", p.type);
		}

		// Only inputs get a source-formula; an output mapped to a formal parameter is expressed on
		// the process output instead.
		if (pwsmode.equals("input")) {
			if (p.map != null) {
				// <source-formula>
				Element source_formula = mPWS.createElement("source-formula");
				parameter.appendChild(source_formula);
				// <source-formula><source formula code>
				source_formula.appendChild(mPWS.createTextNode(p.map));
			}
		}

		// now add implementation-mapping
		if ( ! a.type.equals("Empty")) {
			// <implementation-mapping>
			Element implementation_mapping = mPWS.createElement("implementation-mapping");
			// The implementation-mapping text is the parameter name, which ties the activity
			// parameter to the program or process argument of the same name.
			parameter.appendChild(implementation_mapping);
			implementation_mapping.appendChild(mPWS.createTextNode(p.name));
		}
	}

	// ----
	// ---- Helper methods - getMatchingXX(...)
	// ----

	private Parameter getMatchingFormalParameter(String id) {
		return (Parameter) mXPDL.parameters.get(id);
	}

	/**
	 * Finds a Transition by Id, compared case-insensitively, among all Transition descendants of
	 * the first Transitions element; returns null when nothing matches or there are no
	 * transitions.
	 */
	private Element getMatchingTransitionElementFromId(Element workflowProcess,String Id) {
		Element Transitions = (Element) workflowProcess
						.getElementsByTagName("Transitions")
						.item(0);

		if (Transitions != null && Transitions.hasChildNodes()) {
			Element Transition = null;

			NodeList transitionList =Transitions.getElementsByTagName("Transition");
			for (int t = 0;t < transitionList.getLength(); t++) {
				Transition = (Element) transitionList.item(t);

				if (Transition != null)
				{
					String TransitionId = Transition.getAttribute("Id");
					if (TransitionId != null && TransitionId.compareToIgnoreCase(Id) == 0)
						return Transition;
				}
			}
		}
		return null;
	}

	/**
	 * Trims the value. When decryption is allowed and more than two characters remain, it returns
	 * the WfEngine decryption wrapped in double quotes; otherwise it returns the trimmed text
	 * unchanged.
	 */
	private String decryptValue(String inStr) throws CMSException {
		String result = inStr.trim();
		if (mDecryptAllowed && result.length() > 2) {
			result = "\""+ WfEngine.decryptValue(result)+ "\"";
		}
		return result;
	}

	/**
	 * Values without a slash are returned at once. Parsing with a ParsePosition returns null on
	 * failure instead of throwing, and it accepts trailing text, so a value that begins with a
	 * date in MM/dd/yyyy form is wrapped whole as CDATETIME("value"). The pattern with a time is
	 * tried when the short one fails, and anything else comes back unchanged.
	 */
	private String formatDateTimeValue(String val){
		String result = val;
		if (result.indexOf('/') == -1) {
			return result;
		}
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		SimpleDateFormat formatter12 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
		ParsePosition pos = new ParsePosition(0);
		Date currentTimeShort = formatter.parse(result, pos);
		if (currentTimeShort != null) {
			result = new StringBuilder().append("CDATETIME(\"").append(val).append("\"").append(")").toString();
		} else {
			ParsePosition posLong = new ParsePosition(0);
			Date currentTimeLong = formatter12.parse(result, posLong);
			if (currentTimeLong != null) {
				result = new StringBuilder().append("CDATETIME(\"").append(val).append("\"").append(")").toString();
			}
		}
		return result;
	}

	// <ExtendedAttribute Name="vgnIntersectGroupsAndRoles" Value="1"/>
	private boolean delegateToRoleIndicated(Element activity) {
		// Returns true only when the first ExtendedAttributes under the activity holds, at any
		// depth, an ExtendedAttribute named vgnIntersectGroupsAndRoles with Value 1, both compared
		// case-insensitively, and the activity also has a GROUP parameter and a ROLE performer.
		// The first such attribute decides the answer; a null activity gives false.
		if (activity == null)
			return false;
		NodeList eas = activity.getElementsByTagName("ExtendedAttributes");
		if (eas == null)
			return false;
		Element ea = (Element) eas.item(0); //only one NodeList of this type expected
		if (ea == null)
			return false;
		NodeList atts = ea.getElementsByTagName("ExtendedAttribute");
		if (atts == null)
			return false;
		for (int e = 0; e < atts.getLength(); e++) {
			Element att = (Element) atts.item(e);
			if ((att.getAttribute("Name").compareToIgnoreCase("vgnIntersectGroupsAndRoles") == 0) && (att.getAttribute("Value").compareToIgnoreCase("1") == 0)) {
				String activityId = activity.getAttribute("Id");
				return ((getIntersectingGroup(activityId) != null) && (getIntersectingRole(activityId) != null));
			}
		}
		return false;
	}

	/**
	 * Returns the name of the first parameter of type GROUP in key order, whether IN or OUT, or
	 * null if there is none.
	 */
	private String getIntersectingGroup(String activityId) {
		Activity a = (Activity) mXPDL.activities.get(activityId);
		// use first parameter defined as group
		for (Iterator i = a.parameters.values().iterator(); i.hasNext();) {
			Parameter p = (Parameter) i.next();
			if (p.type.equals("GROUP"))
				return p.name;
		}
		return null;
	}

	/**
	 * Returns the name of the first performer whose participant type is ROLE, or null if there is
	 * none.
	 */
	private String getIntersectingRole(String activityId) {
		Activity a = (Activity) mXPDL.activities.get(activityId);
		for (Iterator i = a.performers.values().iterator(); i.hasNext();) {
			Participant p = (Participant) i.next();
			if (p.type.equals("ROLE"))
				return p.name;
		}
		return null;
	}

	/**
	 * A shared factory; getTransformer is synchronized because a TransformerFactory is not
	 * guaranteed thread-safe, while each call gets its own Transformer.
	 */
	private static TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private static synchronized Transformer getTransformer() throws Exception {
		return transformerFactory.newTransformer();
	}

	/**
	 * A Transformer created without a stylesheet copies the DOM unchanged to the writer. Nothing
	 * is written when translation produced no root. Exceptions are logged at debug level and not
	 * rethrown, so callers see no failure.
	 */
	@Override
	public void writeTranslatedProcessDef(Writer wrtr) {
		try {
			if( mPWS ==  null || mPWS.getDocumentElement() == null) {
				log.debug("Can't write output PWS XML -  null mPWS document element found.");
				return;
			}
			Transformer transformer = getTransformer();
			Source input = new DOMSource(mPWS.getDocumentElement());
			Result output = new StreamResult(wrtr);
			transformer.transform(input, output);
			// The writer contents are logged only when decryption is off, since otherwise the
			// output may hold decrypted USERCRED defaults.
			if (log.isDebugEnabled() && !mDecryptAllowed) {
				log.debug(wrtr.toString());
			}
		}
		catch(Exception e) {
			log.debug(e, e);
		}
	}

	// get the CMS methods implementation
	@EJB private ICMSOpsLocal cmsOpsLocal;
	/**
	 * Uses the injected local bean when the container provided one; otherwise it looks up the
	 * remote interface through JNDI. Lookup failures are wrapped in a CMSException.
	 */
	protected ICMSOps getCMSOps() throws CMSException
	{
		try {
			if (cmsOpsLocal != null) {
					return cmsOpsLocal;
			}
			HomeFactory hf = CMSServerHomeFactory.getInstance();
			ICMSOps cmsOps = (ICMSOpsRemote) hf.getJNDIContext().lookup(ICMSOpsRemote.JNDI);
			return cmsOps;
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Formal parameter names take precedence over data field names: a formal parameter becomes
	 * [_Container.name] and a data field becomes [name]. Other operands are kept as written,
	 * except DATETIME operands, which go through formatDateTimeValue; that type check is
	 * case-sensitive.
	 */
	private String escapeOperand(String operand, String type) {
		for (Iterator i = mXPDL.parameters.values().iterator(); i.hasNext();) {
			Parameter p = (Parameter) i.next();
			if (p.name.equals(operand)) {
				return escapeName("_Container." + operand);
			}
		}
		for (Iterator i = mXPDL.dataFields.values().iterator(); i.hasNext();) {
			Parameter p = (Parameter) i.next();
			if (operand.equals(p.name)) {
				return escapeName( operand);
			}
		}
		if ("DATETIME".equals(type)) {
			return formatDateTimeValue(operand);
		}
		return operand;
	}

	/**
	 * getElementsByTagName returns every descendant, so only elements whose parent is the given
	 * element are kept. A null parent gives an empty array unless the lookup is required, and a
	 * required lookup with no result raises WF_ERROR naming the tag.
	 */
	private Element[] getElements(Element parent, String name, boolean required) throws CMSException {
		if (parent == null) {
			if (required) {
				MsgObject mo = SWfPWSMsg.getMsgObject("76", name);
				throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
			} else
				return new Element[0];
		}
		NodeList nodes = parent.getElementsByTagName(name);
		ArrayList list = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			if (element.getParentNode() == parent)
				list.add(element);
		}
		Element[] elements = (Element[]) list.toArray(new Element[list.size()]);
		if (required && elements.length == 0) {
			MsgObject mo = SWfPWSMsg.getMsgObject("76", name);
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}
		return elements;
	}

	private Element getElement(Element parent, String name, boolean required) throws CMSException {
		Element[] elements = getElements(parent, name, required);
		if (required && elements.length == 0) {
			MsgObject mo = SWfPWSMsg.getMsgObject("76", name);
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}
		// Returns the first direct child with that name, or null when the child is optional and
		// absent.
		return (elements.length > 0) ? elements[0] : null;
	}

	/**
	 * Returns the trimmed text of the first matching child when its first node is text, which
	 * includes CDATA sections; whitespace-only text becomes null.
	 */
	private String getTextElement(Element parent, String name, boolean required) throws CMSException {
		Element element = getElement(parent, name, required);
		if (required && element == null) {
			MsgObject mo = SWfPWSMsg.getMsgObject("76", name);
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}

		String text = null;
		if (element != null && element.getFirstChild() != null) {
			text = ((Text) element.getFirstChild()).getData().trim();
			if (text.length() == 0)
				text = null;
		}
		return text;
	}

	/**
	 * BasicType takes precedence over PlainType, and a missing type gives null and a warning.
	 * STRING becomes USERCRED when a USERCRED extended attribute is among the direct children of
	 * the element's ExtendedAttributes, or of the element itself when it has none. PERFORMER is
	 * refined through vgnResourceSubType to USER, GROUP or ROLE, or to null for an unknown
	 * subtype.
	 */
	private String getDataType(Element xpdl) throws CMSException {
		Element datatype = getElement(xpdl, PWSWfDefinition.XPDL_DATATYPE_TAG, false);
		Element basictype = getElement(datatype, "BasicType", false);
		Element plaintype = getElement(datatype, "PlainType", false);

		Element xpdltype = (basictype != null) ? basictype : plaintype;
		String typename = (xpdltype != null) ? xpdltype.getAttribute("Type") : null;

		if (typename == null && log.isWarnEnabled()) {
			MsgObject mo = SWfPWSMsg.getMsgObject("76", PWSWfDefinition.XPDL_DATATYPE_TAG);
			log.warn(mo );
		}

		// need to see if password
		// <DataType><BasicType Type="STRING"/></DataType>
		if ("STRING".equals(typename)) {
			Element eas = getElement(xpdl, "ExtendedAttributes", false);
			Element[] ea = getElements(eas != null ? eas : xpdl, "ExtendedAttribute", false);
			for (int i = 0; i < ea.length; i++) {
				if (ea[i].getAttribute("Name").equals("USERCRED")) {
					typename = "USERCRED";
					break;
				}
			}
		}

		// performer types are refined by the resource subtype extended attribute
		if (PWSWfDefinition.XPDL_PERFORMER.equals(typename)) {
			Element eas = getElement(xpdl, "ExtendedAttributes", false);
			Element[] ea = getElements(eas != null ? eas : xpdl, "ExtendedAttribute", false);
			for (int i = 0; i < ea.length; i++) {
				if (ea[i].getAttribute("Name").equals(PWSWfDefinition.XPDL_RESOURCE_SUBTYPE)) {
					typename = mapResourceSubtype(ea[i].getAttribute("Value"));
					break;
				}
			}
		}

		return typename;
	}

	/**
	 * Maps HUMAN to USER, ORGANIZATIONAL_UNIT to GROUP and ROLE to ROLE; anything else gives null.
	 */
	private String mapResourceSubtype(String xpdl) {
		if (xpdl.equals(PWSWfDefinition.XPDL_PERFORMER_HUMAN))
			return "USER";
		else if (xpdl.equals(PWSWfDefinition.XPDL_PERFORMER_ORGANIZATIONAL_UNIT))
			return "GROUP";
		else if (xpdl.equals(PWSWfDefinition.XPDL_PERFORMER_ROLE))
			return "ROLE";
		else
			return null;
	}

	/**
	 * Wraps a name in square brackets, so _Container.Amount becomes [_Container.Amount], the form
	 * used in source formulas and conditions.
	 */
	private String escapeName(String name) {
		String PWS_ESCAPE_OPEN = "[";
		String PWS_ESCAPE_CLOSE = "]";
		return PWS_ESCAPE_OPEN + name + PWS_ESCAPE_CLOSE;
	}

	/**
	 * Prints the title and then each map value's toString to standard output.
	 */
	private void print(String title, TreeMap map) {
		System.out.println(title);
		for (Iterator i = map.values().iterator(); i.hasNext();) {
			Object o = i.next();
			System.out.println(o);
		}
	}
}
