package com.garderen.as.client.common;

import com.garderen.authz.client.Capability;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Surveys a package file. It records the ids and paths that the import defines and collects
 * entries per SurveyNode. After parsing it writes each node's entries that survive its filter. No
 * state is reset between calls, so use one instance per survey.
 */
public class PkgFileSurvey extends DefaultHandler{

	// node definition delimiter
	private static final String DELIM = ">";
	
	// EACH VALUE ALWAYS STARTS WITH ">" !
	// element and attribute definition
	private static final String ACL     = DELIM + "acl";
	private static final String ATTRD   = DELIM + "attributeDefinition";
	private static final String CHAN    = DELIM + "channel";
	private static final String CHASS   = DELIM + "channelAssociation";
	private static final String CAP     = DELIM + "capability";
	private static final String CAT     = DELIM + "classification";
	private static final String CI      = DELIM + "contentInstance";
	private static final String CT      = DELIM + "contentType";
	private static final String CTID    = DELIM + "contentTypeId";
	private static final String DLP     = DELIM + "defaultLogicalPath";
	private static final String DSL     = DELIM + "dataSourceLabel";
	private static final String ENTRY   = DELIM + "entry";
	private static final String FXSD    = DELIM + "fileXSDRef";
	private static final String GETID   = DELIM + "getId";
	private static final String ICON    = DELIM + "iconPath";
	private static final String JAVCL   = DELIM + "javaClassName";
	private static final String PATH    = DELIM + "path";
	private static final String PCID    = DELIM + "parentChannelId";
	private static final String PP      = DELIM + "projectPath";
	private static final String PROJ    = DELIM + "project";
	private static final String REFID   = DELIM + "referenceId";
	private static final String REL     = DELIM + "relation";
	private static final String STAGE   = DELIM + "stageName";
	private static final String SF      = DELIM + "staticFile";
	private static final String WIDGET  = DELIM + "widgetName";
	private static final String WF      = DELIM + "workflow";
	private static final String WFCR    = DELIM + "workflowCreateId";
	private static final String WFDP    = DELIM + "workflowDeployId";
	private static final String WFED    = DELIM + "workflowEditId";
	
	// attributes
	private static final String AT_APP  = "application";
	private static final String AT_NAME = "name";
	private static final String AT_TYPE = "type";
	private static final String AT_ONAM = "objectName";
	private static final String AT_OTYP = "objectType";
	private static final String AT_VCMLP = "vcmLogicalPath";
	
	private static final String[] IDS = {
		"mgmtId",
		"vcmId"};
	
	/**
	 * Seeded into importIds_, so references to these ids count as present in the import and FI_ID
	 * filters drop them.
	 */
	private static final String[] SYS_IDS = {
		// workflow deploy IDs
		"vgnWfDeployToStage000000000000000000WFDF",
		"vgnWfDeployToAllStages00000000000000WFDF",
		"vgnWfAutoApprove00000000000000000000WFDF",
		
		// workflow IDs
		"8408d7652c061f00test000000008701130aWFDF",
		"9508d7652c061f00test000000008701130aWFDF",
		"fc08d7652c061f00test000000008701130aWFDF",
		
		// record type IDs
		"0a08d7652c061f00test000000008701130aRCRD",
		"3b08d7652c061f00test000000008701130aRCRD",
		"6c08d7652c061f00test000000008701130aRCRD",
		"a708d7652c061f00test000000008701130aRCRD",
		"d808d7652c061f00test000000008701130aRCRD"
		};
	/**
	 * Seeded into importPaths_ in the same way, for the FI_PATH and FI_PARPATH filters.
	 */
	private static final String[] SYS_PATHS = {
		// import paths
		"/",
		"/System",
		"/System/AppSvcs",
		"/System/AppSvcs/ObjectTypes",
		"/System/AppSvcs/ObjectTypes/Channel",
		"/System/AppSvcs/ObjectTypes/ContentType",
		"/System/AppSvcs/ObjectTypes/Criterion",
		"/System/AppSvcs/ObjectTypes/ObjectType",
		"/System/AppSvcs/ObjectTypes/ProfileSection",
		"/System/AppSvcs/ObjectTypes/Site",
		"/System/AppSvcs/ObjectTypes/SiteBusiness",
		"/System/AppSvcs/ObjectTypes/SiteContentType",
		"/System/AppSvcs/ObjectTypes/Segment",
		"/System/vgnTaxonomies",
		"/System/vgnworkflow",
		"/System/vgnworkflow/programs",
		"/System/vgnworkflow/definitions"
	};

	// survey nodes, each collecting its results
	private ArrayList nodes_ = new ArrayList();
	
	// references to special nodes
	private SurveyNode curNode_ = null;
	private SurveyNode projNode_ = null;
	
	// IDs and paths that appear in the import file
	private HashSet importIds_ = new HashSet();
	private HashSet importPaths_ = new HashSet();

	private boolean savePath_ = false;
	private boolean saveId_ = false;
	
	private Writer wr_ = null;
	private StringBuffer buf_ = new StringBuffer();
	private ElementPath path_ = new ElementPath();
	
	/**
	 * Creates a new instance.
	 */
	public PkgFileSurvey(){
		initialize();
	}
	
	/**
	 * Sets up the survey nodes with their header, entry, and footer messages.
	 * Flags define how each value is stored into the node entry
	 * and how it is filtered against importIds or importPaths.
	 */
	private void initialize(){
		SurveyNode node = null;
		// DSL stored into any case and never duplicate
		node = new SurveyNode(DSL, "4", "2", "3");
		// The three-argument form always wants pcdata. Its first argument is the unique flag, so
		// repeated values are listed once.
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_NONE);
		nodes_.add(node);

		// STAGE stored into any case and never duplicate
		node = new SurveyNode(STAGE, "29", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_NONE);
		nodes_.add(node);

		// WIDGET stored into any case and never duplicate
		node = new SurveyNode(CT + REL + ATTRD + WIDGET, "5", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_NONE);
		nodes_.add(node);

		// JCL stored into any case and never duplicate
		node = new SurveyNode(JAVCL, "6", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_NONE);
		nodes_.add(node);

		// classification paths, never duplicate
		node = new SurveyNode(CAT + PATH, "7", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_NONE);
		nodes_.add(node);
		
		// ACL types and names, never duplicate
		node = new SurveyNode(ACL + ENTRY, "8", "9", "3");
		node.wantAttribute(AT_TYPE, true, SurveyNode.RP_ALL, SurveyNode.FI_NONE);
		node.wantAttribute(AT_NAME, true, SurveyNode.RP_ALL, SurveyNode.FI_NONE);
		nodes_.add(node);
		
		// CAP apps and names; removed capabilities are filtered and duplicates are removed
		node = new SurveyNode(CAP, "10", "11", "3");
		node.wantAttribute(AT_APP, true, SurveyNode.RP_ALL, SurveyNode.FI_CAP);
		node.wantAttribute(AT_NAME, true, SurveyNode.RP_ALL, SurveyNode.FI_CAP);
		nodes_.add(node);

		// DLP are stored if not found in the import paths and never duplicate
		node = new SurveyNode(DLP, "12", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_PATH);
		nodes_.add(node);
		
		// logical path attributes of any element, filtered by import paths
		node = new SurveyNode("", "27", "28", "3");
		// The value is cut to its parent path when the element path ends with TYPE_NAME[10], and
		// kept whole otherwise.
		node.wantAttribute(AT_VCMLP, true, SurveyNode.RP_ALL_SF_PATH, SurveyNode.FI_PATH);
		// added last, as its empty expression matches every path
		SurveyNode lpNode = node;
		
		// PP are stored if parent not in the import paths and duplicate removed
		node = new SurveyNode(PROJ + PP, "13", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_PARPATH);
		nodes_.add(node);
		// Kept so survey can add this node's entries to importPaths_ after parsing.
		projNode_ = node;
		
		// WFP are stored if parent not in the import paths and duplicate removed
		node = new SurveyNode(WF + PP, "14", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_PARPATH);
		nodes_.add(node);
		
		// IPP are stored if parent not in the import paths and duplicate removed
		node = new SurveyNode(ICON, "15", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_PARPATH);
		nodes_.add(node);
		
		// FXSDRs are stored if parent not in the import paths and duplicate removed
		node = new SurveyNode(CT + FXSD, "16", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_PARPATH);
		nodes_.add(node);
		
		// PCIDs stored if not in the import IDs and duplicate removed
		node = new SurveyNode(CHAN + PCID, "17", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_ID);
		nodes_.add(node);
		
		// CBIDs stored if not in the import IDs and duplicate removed
		node = new SurveyNode(CHAN + CHASS + REFID, "18", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_ID);
		nodes_.add(node);
		
		// CIRIDs stored if not in the import IDs and duplicate removed
		node = new SurveyNode(CI + CHASS + REFID, "19", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_ID);
		nodes_.add(node);
		
		// SRIDs stored if not in the import IDs and duplicate removed
		node = new SurveyNode(SF + CHASS + REFID, "20", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_ID);
		nodes_.add(node);
		
		// CTIDs stored if not in the import IDs and duplicate removed
		node = new SurveyNode(CI + CTID, "21", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_ID);
		nodes_.add(node);

		// WF phases are stored if not in the import IDs and duplicate removed
		node = new SurveyNode(WFCR, "22", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_ID);
		nodes_.add(node);
		node = new SurveyNode(WFDP, "23", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_ID);
		nodes_.add(node);
		node = new SurveyNode(WFED, "24", "2", "3");
		node.wantPcdata(true, SurveyNode.RP_ALL, SurveyNode.FI_ID);
		nodes_.add(node);
		
		// getId references
		node = new SurveyNode(GETID, "25", "26", "3");
		node.wantAttribute(AT_OTYP, true, SurveyNode.RP_ALL, SurveyNode.FI_NONE);
		node.wantAttribute(AT_ONAM, true, SurveyNode.RP_ALL, SurveyNode.FI_NONE);
		nodes_.add(node);
		nodes_.add(lpNode);

		// prime id list with system ids since these might show up often in the import file
		for (int i=0; i<SYS_IDS.length; i++)
			importIds_.add(SYS_IDS[i]);

		// prime path list with system paths since these might show up often in the import file
		for (int i=0; i<SYS_PATHS.length; i++)
			importPaths_.add(SYS_PATHS[i]);
	}
	
	/**
	 * Performs the survey.
	 *
	 * @param wr output stream
	 * @param istr input stream
	 * @param pkgFileName input file name (localized)
	 * @exception org.xml.sax.SAXException if the results can not be parsed
	 * @exception javax.xml.parsers.ParserConfigurationException if a parser can not be created
     * @exception java.io.IOException on stream write error
	 */
	public void survey(Writer wr, InputStream istr, String pkgFileName)
	throws SAXException, ParserConfigurationException, IOException{
		wr_ = wr;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser pass a non-empty localName, which the element path
		// and all matching rely on.
		spf.setNamespaceAware(true);
		// do not resolve external entities from the package file
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// setFeature throws if the parser does not recognise or support the feature, and the
		// survey ends before parsing.
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser sp = spf.newSAXParser();
		// Entries are only collected during the parse. Nothing is written until it returns, so a
		// parse exception leaves the writer untouched. The project node's entries also reach
		// importPaths_ before any node filters in write.
		sp.parse(istr, this);

		// need project paths just before written
		importPaths_.addAll(projNode_.entries_);
		wr.write(PkgFileSurveyMsg.getMsgObject("1", pkgFileName).localize());

		Iterator iter = nodes_.iterator();
		while (iter.hasNext()){
			((SurveyNode)iter.next()).write(wr_);
		}
	}

	/**
	 * Triggers content definition nodes to read attribute data.
	 * Always adds the element to the full path.
	 * Saves import IDs and logical paths in the common import folder space.

	 * @param uri Namespace URI.
	 * @param localName Tag of this element.
	 * @param qName Qualified name.
	 * @param attributes Attribute set for tag.
	 * @exception org.xml.sax.SAXException on parse error
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	throws SAXException{
		// Text gathered before this tag belongs to the node that is current now. It is flushed
		// before the path grows and before that node is ended below.
		doPcdata();
		path_.add(localName);

		// save import IDs and logical paths
		if (isTypeName(localName)){
			String val = null;
			// Each present attribute named in IDS marks its value as part of the import for FI_ID
			// filters.
			for (int i=0; i<IDS.length; i++){
				val = attributes.getValue(IDS[i]);
				if (val != null)
					importIds_.add(val);
			}
			// Only the TYPE_NAME[4] element adds its vcmLogicalPath to importPaths_.
			if (localName.equals(ImportExportConst.TYPE_NAME[4])){
				val = attributes.getValue(AT_VCMLP);
				if (val != null)
					importPaths_.add(val);
			}
		}
		
		String path = path_.toString();
		// The text of a project path is saved as an import path at the next flush, even when no
		// node is current.
		if (path.endsWith(PROJ + PP))
			savePath_ = true;

		// Only one node collects at a time, so any nested start tag commits the current entry.
		if (curNode_ != null){
			curNode_.end();
			curNode_ = null;
		}
		Iterator iter = nodes_.iterator();
		while (iter.hasNext()){
			SurveyNode node = (SurveyNode)iter.next();
			// The first node whose expression ends the current path starts, and the loop stops
			// there, so the order in initialize sets precedence. Each expression begins with ">",
			// so ">path" matches only a whole tag named path, never a tag such as "subpath". An
			// empty expression matches every path.
			if (path.endsWith(node.getExpression())){
				node.start(attributes);
				break;
			}
		}
	}

	/**
	 * Triggers content definition nodes to entry completion.
	 * Always removes element from the full path.
	 * According to setting, adds pcdata to entry and/or saves to import IDs and logical paths in the common import list.
	 *
	 * @param uri Namespace URI.
	 * @param localName Tag of this element.
	 * @param qName Qualified name.
	 * @exception org.xml.sax.SAXException on parse error
	 */
	public void endElement(String uri, String localName, String qName)
	throws SAXException{	
		// Flushed before the pop so setPcdata still sees this element at the end of the path when
		// it checks TYPE_NAME[10].
		doPcdata();
		path_.remove(localName);
		// Commits on any end tag while a node is current. end also clears curNode_, so later text
		// is not attached to it.
		if (curNode_ != null){
			curNode_.end();
		}
	}

	/**
	 * Writes pcdata into text buffer.
	 *
	 * @param ch Text buffer.
	 * @param start Integer to start reading within the buffer.
	 * @param length Number of characters to read.
	 * @exception org.xml.sax.SAXException on parse error
	 */
	public void characters(char[] ch, int start, int length)
	throws SAXException{
		// SAX may split one text run across several calls, so pieces are appended until the next
		// tag flushes them.
		buf_.append(ch, start, length);
	}
	
	/**
	 * Pushes pcdata to the current node.
	 * According to setting, saves to import IDs and logical paths in the common import list.
	 */
	private void doPcdata(){
		String pcdata = buf_.toString();
		if (curNode_ != null){
			curNode_.setPcdata(pcdata);
		}
		// The flags are one-shot and drop after the first flush.
		if (savePath_){
			importPaths_.add(pcdata);
			savePath_ = false;
		}
		if (saveId_){
			importIds_.add(pcdata);
			saveId_ = false;
		}
		// Cleared so each flush carries only the text between two consecutive tags, whitespace
		// included.
		buf_.delete(0, buf_.length());

	}

	/**
	 * Determines if tag is an object type name.

	 * @param element Tag to check.
	 * @return Boolean flag.
	 */
	private boolean isTypeName(String element){
		for (int i=0; i<ImportExportConst.TYPE_NAME.length; i++){
			if (element.equals(ImportExportConst.TYPE_NAME[i]))
				return true;
		}
		return false;
	}

	/**
	 * Parser nuance.
	 * @exception org.xml.sax.SAXException always
	 */
	public void warning(SAXParseException ex)
	throws SAXException{
		// Warnings and recoverable errors also stop the parse, so no partial report is written.
		throw ex;
	}
	
	/**
	 * Parser nuance.
	 * @exception org.xml.sax.SAXException always
	 */
	public void error(SAXParseException ex)
	throws SAXException{
		throw ex;
	}
	
	/**
	 * Parser nuance.
	 * @exception org.xml.sax.SAXException always
	 */
	public void fatalError(SAXParseException ex)
	throws SAXException{
		throw ex;
	}

	/**
	 * Supports collection of element path tree.
	 */
	private class ElementPath {

		private ArrayList paths_ = new ArrayList();
		private String path_ = "";
		
		/**
		 * Adds latest element (tag).
		 *
		 * @param elem Tag.
		 */
		public void add(String elem){
			paths_.add(elem);
			// Example: add("a") then add("b") gives ">a>b".
			path_ += DELIM + elem;
		}

		/**
		 * Removes latest element (tag).
		 *
		 * @param elem Tag.
		 */
		public void remove(String elem){
			int size = paths_.size();
			// Pops only when the tag matches the last one; any other name leaves the path
			// unchanged. This relies on balanced tags from the parser.
			if (elem.equals(paths_.get(size-1))) {
				paths_.remove(size-1);
				StringBuffer buf = new StringBuffer();
				for (int i=0; i<paths_.size(); i++)
					buf.append(DELIM + paths_.get(i));
				path_ = buf.toString();
			}
		}
		
		/**
		 * Returns path, tags separted by ">".
		 * @return Path string.
		 */
		public String toString() { return path_; }
	}

	/**
	 * Defines survey entries per element and contains each definition report output.
	 */
	private class SurveyNode {

		// defines how entries are filtered for pcdata and attributes
		// FI_NONE - no filtering
		// FI_ID   - import ID values only
		// FI_PATH - logical paths only
		// FI_PARPATH - logical path parent only
		// FI_CAP - removed capabilities

		public static final int FI_NONE = 0;
		public static final int FI_ID = 1;
		public static final int FI_PATH = 2;
		public static final int FI_PARPATH = 3;
		public static final int FI_CAP = 4;
		
		// defines how element path is handled for pcdata and attributes
		// RP_ALL - use entire path
		// RP_PATH - use parent path
		// RP_ALL_SF_PATH - use parent for static files only
		
		public static final int RP_ALL = 0;
		public static final int RP_PATH = 1;
		public static final int RP_ALL_SF_PATH = 2;

		// entry element position in entry array
		public static final int PO_PCDATA = 1;
		public static final int PO_ATTRS = 2;
		
		private String expression_ = null;
		private String headerMsg_ = null;
		private String entryMsg_ = null;
		private String footerMsg_ = null;

		private boolean wantPcdata_ = false;
		private ArrayList wantAttrs_ = new ArrayList();
		private String element_ = null; // last element (part of path) stored in position 0 of each entry
		
		/**
		 * unique_, filter_ and relPart_ run parallel to an entry: index 0 holds the element name,
		 * index 1 the pcdata, and index 2 onward the attributes in wantAttribute call order.
		 */
		private boolean uniqueCheck_ = false;
		private ArrayList unique_ = new ArrayList(1);
		private boolean filterCheck_ = false;
		private ArrayList filter_ = new ArrayList(1);
		private ArrayList relPart_ = new ArrayList(1);
		/**
		 * Attribute-only nodes skip index 1 in filter and duplicate checks. wantPcdata lowers this
		 * to PO_PCDATA.
		 */
		private int startIdx_ = PO_ATTRS;
		
		private ArrayList entry_ = new ArrayList(PO_ATTRS); // entry array contains only current entry
		private ArrayList entries_ = new ArrayList();      // contains array of committed entries

		private ArrayList footnotes_ = new ArrayList();
		private HashMap footnotedEntries_ = new HashMap();
		
		/**
		 * Creates an instance.
		 * During a parsing survey, triggers start and end per full expression.
		 *
		 * @param expr Element path to parse for.
		 * @param headerMsg Entries header message.
		 * @param entryMsg Entry message.
		 * @param footerMsg Overall footer message.
		 */
		public SurveyNode(String expr, String headerMsg, String entryMsg, String footerMsg){
			expression_ = expr;
			headerMsg_ = headerMsg;
			entryMsg_ = entryMsg;
			footerMsg_ = footerMsg;

			// Seeds indexes 0 and 1 so wantPcdata can overwrite index 1 and wantAttribute can
			// append from index 2, in either call order.
			unique_.clear();
			unique_.add(Boolean.FALSE);
			unique_.add(Boolean.FALSE);

			filter_.clear();
			filter_.add(new Integer(FI_NONE));
			filter_.add(new Integer(FI_NONE));

			relPart_.clear();
			relPart_.add(new Integer(RP_ALL));
			relPart_.add(new Integer(RP_ALL));
			
			// Keeps the last token, e.g. "parentChannelId" for ">channel>parentChannelId". With an
			// empty expression element_ stays null.
			StringTokenizer tok = new StringTokenizer(expr, DELIM);
			while (tok.hasMoreTokens()) element_ = tok.nextToken();

			resetEntry();
		}
		
		/**
		 * Resets current entry to just hold the element name in position 0.
		 * Position 1 is reserved for pcdata
		 * Position 2+ (matches wantAttrs entries) for attributes.
		 */
		public void resetEntry(){
			// name followed by empty pcdata position
			entry_.clear();
			entry_.add(element_);
			entry_.add("");
		}

		/**
		 * Sets current node and processes attributes.
		 *
		 * @param attrs Element attributes.
		 */
		public void start(Attributes attrs){
			curNode_ = this;
			// A missing attribute adds "", so each value stays at i + PO_ATTRS, matching its
			// flags.
			for (int i=0; i<wantAttrs_.size(); i++){
				String val = attrs.getValue((String)wantAttrs_.get(i));
				// set empty string if no value so array is parallel with wantAttrs
				if (val != null){
					int relPart = ((Integer)relPart_.get(i+PO_ATTRS)).intValue();
					if (relPart == RP_ALL_SF_PATH){
						// RP_ALL_SF_PATH is resolved per element: the parent path under
						// TYPE_NAME[10], the whole value elsewhere.
						if (path_.toString().endsWith(ImportExportConst.TYPE_NAME[10]))
							relPart = RP_PATH;
						else
							relPart = RP_ALL;
					}
					switch(relPart){
						case RP_PATH: 
							entry_.add(getParentPath(val)); //remove attribute name for paths
							break;
						case RP_ALL:
						default:
							entry_.add(val); // full attribute value
							break;
					}
				}
				else
					entry_.add("");
			}
		}

		/**
		 * Adds entry array to entries (see commitEntry) and resets entry.
		 * Resets current pointer to this node.
		 */
		public void end(){
			commitEntry(entry_);
			resetEntry();
			curNode_ = null;
		}

		/**
		 * Returns expression for which this nodes.
		 * @return Expression.
		 */
		public String getExpression(){ return expression_; }
		
		/**
		 * Outputs to stream if any nodes are matched after applying filter.
		 *
		 * @param wr Output stream.
		 * @exception java.io.IOException on stream control write error
		 */
		public void write(Writer wr)
		throws IOException{
			
			// copy just the valid entries
			ArrayList filtered = new ArrayList();
			Iterator iter = entries_.iterator();
			while (iter.hasNext()){
				boolean match = false;
				ArrayList entry = (ArrayList)iter.next();
				// remove if any match is found
				if (filterCheck_){
					// An entry is dropped at the first filtered position that matches, and the
					// remaining positions are not checked.
					for (int i=startIdx_; !match && i<filter_.size(); i++){
						int filter = ((Integer)filter_.get(i)).intValue();
						switch (filter){
						case FI_ID:
							match = importIds_.contains(entry.get(i));
							break;
						case FI_PATH:
							match = importPaths_.contains(entry.get(i));
							break;
						case FI_PARPATH:
							match = importPaths_.contains(getParentPath((String)entry.get(i)));
							break;
						case FI_CAP:
							// FI_CAP reads a pair: this position is the application and the next
							// one the name, which ++i then skips. With no following position the
							// name is "".
							String app = (String)entry.get(i);
							String name = "";
							if (i+1 >= filter_.size())
								name = "";
							else
								name = (String)entry.get(++i);
							Capability cap = new Capability(app, name);
							match = ImportExportConst.removedCapabilities.contains(cap);
							if (!match && ImportExportConst.removedContentTypeCapabilities.contains(cap)){
								// Footnotes are gathered while filtering, before anything is
								// printed, so the print loop below can find them by entry.
								addFootnote("35", entry);
							}
							break;
						}
					}
				}
				// don't add a filtered or empty entry
				if (!match) {
					// Starts at 1 so the element name alone never keeps an entry. At least one
					// pcdata or attribute value must be non-empty.
					for(int i=1;i<entry.size();i++){
						if (((String)entry.get(i)).length()>0) {
							filtered.add(entry);
							break;
						}
					}
				}
			}

			// A node with no surviving entries writes nothing, not even its header or footer.
			if (filtered.size() > 0){
				if (headerMsg_ != null){
					wr.write(PkgFileSurveyMsg.getMsgObject(headerMsg_).localize());
					wr.write("\n");
				}

				if (entryMsg_ != null){
					int i = 1;
					Iterator iter2 = filtered.iterator();
					while (iter2.hasNext()){
						ArrayList vals = (ArrayList)iter2.next();
						String[] array = new String[vals.size()];
						array = (String[])vals.toArray(array);
						// Entries are numbered from 1 within each node.
						wr.write(i++ + ") ");
						wr.write(PkgFileSurveyMsg.getMsgObject(entryMsg_, array).localize());
						// The key is an ArrayList, which compares by contents, so an equal entry
						// finds the same footnotes.
						if(footnotedEntries_.containsKey(vals)){
							wr.write(" ");
							wr.write(getFootnoteReferenceString((ArrayList) footnotedEntries_.get(vals)));
						}
						wr.write("\n");
					}
				}	
				
				int numNotes = footnotes_.size();
				if (numNotes>0) {
					for(int i=0; i<numNotes; i++){
						wr.write("\n");
						String footnoteMsg =  (String) footnotes_.get(i);	
						wr.write(getFootnoteMarker(footnoteMsg));
						wr.write(" ");
						wr.write(PkgFileSurveyMsg.getMsgObject(footnoteMsg).localize());
						wr.write("\n");
					}
				}

				if (footerMsg_ != null){
					wr.write(PkgFileSurveyMsg.getMsgObject(footerMsg_).localize());
					wr.write("\n");
				}

				wr.flush();
			}
		}

		/**
		 * Stores pcdata indicator and filter to use with this node's entries.
		 * Resets start position within the entry to the pcdata position.
		 *
		 * @param pcdata Flag indicating pcdata.
		 * @param unique Flag used to remove duplicates.
		 * @param relPart Value indicating how original path is handled.
		 * @param filter Value indicating if pcdata is filtered by import paths/IDs.
		 */
		public void wantPcdata(boolean pcdata, boolean unique, int relPart, int filter){
			wantPcdata_ = pcdata;
			// Remove followed by add at PO_PCDATA replaces index 1 and keeps the list length.
			unique_.remove(PO_PCDATA);
			unique_.add(PO_PCDATA, unique ? Boolean.TRUE : Boolean.FALSE);
			// One flagged position is enough to switch on the check for the whole node.
			uniqueCheck_ = uniqueCheck_ || unique;
			filter_.remove(PO_PCDATA);
			filter_.add(PO_PCDATA, new Integer(filter));
			filterCheck_ = filterCheck_ || filter != FI_NONE;
			relPart_.remove(PO_PCDATA);
			relPart_.add(PO_PCDATA, new Integer(relPart));

			startIdx_ = PO_PCDATA;
		}

		/**
		 * Shortcut that always wants pcdata.
		 * @param unique Flag used to remove duplicates.
		 * @param relPart Value indicating how original path is handled.
		 * @param filter Value indicating if pcdata is filtered by import paths/IDs.
		 */
		public void wantPcdata(boolean unique, int relPart, int filter){
			wantPcdata(true, unique, relPart, filter);
		}

		/**
		 * Stores attribute name and filter to use with this node's entries.
		 *
		 * @param attribute Name of attribute.
		 * @param unique Flag used to remove duplicates.
		 * @param relPart Value indicating how original path is handled.
		 * @param filter Value indicating if pcdata is filtered by import paths/IDs.
		 */
		public void wantAttribute(String attribute, boolean unique, int relPart, int filter){
			wantAttrs_.add(attribute);
			unique_.add(unique ? Boolean.TRUE : Boolean.FALSE);
			uniqueCheck_ = uniqueCheck_ || unique;
			filter_.add(new Integer(filter));
			filterCheck_ = filterCheck_ || filter != FI_NONE;
			relPart_.add(new Integer(relPart));
		}
		
		/**
		 * Stores pcdata and adds to entry.
		 * Does not look for entries of this node.
		 * Does no processing if pcdata not wanted.

		 * @param pcdata String to store.
		 */
		public void setPcdata(String pcdata){
			if (wantPcdata_){
				// Replaces the pcdata slot, so the last flush while the node is current wins.
				entry_.remove(PO_PCDATA);
				int relPart = ((Integer)relPart_.get(PO_PCDATA)).intValue();
				if (relPart == RP_ALL_SF_PATH){
					if (path_.toString().endsWith(ImportExportConst.TYPE_NAME[10]))
						relPart = RP_PATH;
					else
						relPart = RP_ALL;
				}
				switch(relPart){
					case RP_PATH:
						entry_.add(PO_PCDATA,getParentPath(pcdata));
						break;
					default:
					case RP_ALL:
						entry_.add(PO_PCDATA,pcdata);
						break;
				}
			}
		}
		
		/**
		 * Adds array to entries, checking for duplicates if repeat not allowed.
		 *
		 * @param entry Entry array to add.
		 */
		private void commitEntry(ArrayList entry){
			boolean match = false;
			// if looking to remove duplicates and there are existing entries
			if (uniqueCheck_){
				// An entry is a duplicate when every unique-flagged position from startIdx_ equals
				// an existing entry. For example, ["entry", "", "group", "admins"] committed twice
				// to the ACL node is kept once.
				Iterator iter = entries_.iterator();
				while (!match && iter.hasNext()){
					// set to true if all IDs match
					match = true;
					ArrayList existing = (ArrayList)iter.next();

					// check existing entries for any unique entry
					for (int i=startIdx_; i<unique_.size(); i++){
						if (((Boolean)unique_.get(i)).booleanValue()){
							// match is only true if each looked for entry matches
							match = match && entry.get(i).equals(existing.get(i));
						}
					}
				}
			}
			if (!match){
				// Stored as a copy because entry_ is cleared and reused for the next element. Its
				// values are Strings.
				entries_.add(entry.clone()); // entry will be wiped out for the next one
			}
		}

		/**
		 * Takes off the last segment of the given path.
		 * Used where only the parent entry is wanted.
		 *
		 * @param path String containing the full path.
		 */
		private String getParentPath(String path){
			String SEP = "/";
			StringBuffer buf = new StringBuffer();
			StringTokenizer tok = new StringTokenizer(path, SEP);
			// Empty tokens are skipped, so "/a/b/c" gives "/a/b", while "/a" and "" give "/".
			// "a//b/" gives "/a", and a relative path gains a leading "/".
			int size = tok.countTokens();
			for (int i=0; i<size-1; i++)
				buf.append(SEP + tok.nextToken());
			if (buf.length() > 0)
				return buf.toString();
			else
				return SEP;
		}

		/**
		 * Adds a footnote to be displayed at the end of the output
		 * @param footnoteMsg property key for the footnote to display
		 * @param entry entry to which to append the footnote reference
		 */
		private void addFootnote(String footnoteMsg, ArrayList entry){
			ArrayList entryFootnotes = (ArrayList)footnotedEntries_.get(entry);
			if(entryFootnotes == null){
				entryFootnotes = new ArrayList();
				footnotedEntries_.put(entry,entryFootnotes);
			}
			entryFootnotes.add(footnoteMsg);
			if(!footnotes_.contains(footnoteMsg)){
				footnotes_.add(footnoteMsg);
			}
		}

		/**
		 * helper method for write() that gives string for an entry's footnote references
		 * @param footnotes ArrayList of footnote marker property keys
		 * @return a localized String marking the entry as having footnotes
		 */
		private String getFootnoteReferenceString(ArrayList footnotes){
			if(footnotes == null || footnotes.size() == 0)
				return "";

			StringBuffer markerBuff = new StringBuffer();
			int numNotes = footnotes.size();
			// The reference is built from message "30", then "31" with the first number, "32" with
			// each further one, and "33" at the end.
			markerBuff.append(PkgFileSurveyMsg.getMsgObject("30").localize());
			for(int i=0; i<numNotes; i++){
				String msg;
				if(i==0){
					msg = "31";
				}else{
					msg = "32";
				}
				// Footnote numbers are 1-based positions in this node's footnotes_, so numbering
				// restarts for each node.
				Integer noteIndex = new Integer(footnotes_.indexOf(footnotes.get(i))+1);
				markerBuff.append(PkgFileSurveyMsg.getMsgObject(msg, noteIndex).localize());
			}
				
			markerBuff.append(PkgFileSurveyMsg.getMsgObject("33").localize());
			return markerBuff.toString();
		}

		/**
		 * helper method for write() that gives the footnote marker for a given footnote
		 * @param footnoteMsg property key for the footnote
		 * @return a localized String marking the footnote
		 */
		private String getFootnoteMarker(String footnoteMsg){
			int index = footnotes_.indexOf(footnoteMsg);
			// Returns "" for a key that was never added.
			return (index<0)?"":PkgFileSurveyMsg.getMsgObject("34", new Integer(index+1)).localize();
		}
	}
}
