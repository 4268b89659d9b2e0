package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.common.exception.PersistorXMLException;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.common.util.database.CommonUtilDatabaseMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.DaoUtil;
import com.garderen.as.server.persist.dao.IDAOPersistor;
import com.garderen.as.server.persist.xml.XmlUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsChannelFileAssociationRow;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.DbConnection;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 
 *  Implements custom persistor behavior for Channel.  
 */
public class ChannelPersistor extends ExtensibleApplicationObjectPersistor 
{
   private static final String CONTENT_ASSOCIATIONS = "content-associations";
   private static final String CONTENT_REF_ID = "content-ref.id";
   private static final String ID_ID = "id.id";

   
   /**
	* Returns the total number of subchannels for the given parent channel.
	* @param parentRef The reference to the parent channel. No validation
	* is performed that the reference refers to a valid object.
	* @return Total number of subchannels.
	*
	* @throws PersistorFinderException
	* @throws PersistorConnectException
	* @throws ValidationException
	* @throws ApplicationException
	*/
   public int findSubchannelCount(ChannelRef parentRef)
	  throws PersistorFinderException, PersistorConnectException, 
		 ValidationException, ApplicationException
   {
	  ArgumentValidator.checkNotNull(parentRef, "parentRef");
	  try
	  {
		 return AsChannelDao.getSubchannelCount(
				new ObjectId(parentRef.getId()));
	  }
	  catch (SQLException ex)
	  {
		 // Only SQL failures are wrapped here, as IO_ERROR. The declared persistor and validation
		 // exceptions pass through unchanged.
		 MsgObject mo = CommonUtilDatabaseMsg.getMsgObject("4");
		 throw ApplicationException.getOne(
				ASErrorCode.IO_ERROR, this, mo, ex);
	  }
   }

   /**
	* Finds the maximum ordering number used among all sibling subchannels
	* of a given parent. Returns 0 if there are no subchannels.
	* @param parentRef The reference to the parent channel. No validation
	* is performed that the reference refers to a valid object.
	* @return Maximum ordering number.
	*
	* @throws PersistorFinderException
	* @throws PersistorConnectException
	* @throws ValidationException
	* @throws ApplicationException
	*/
   public int findMaxOrderAsSibling(ChannelRef parentRef)
	  throws PersistorFinderException, PersistorConnectException,
		 ValidationException, ApplicationException
   {
	  ArgumentValidator.checkNotNull(parentRef, "parentRef");
	  IDAOPersistor persistor = getDAOPersistor();
	  Object fieldMax = persistor.findFieldMax(ChannelData.class, 
		 "orderAsSibling", 
		 "parentChannelRef.id = $1",
		 new String[]{parentRef.getId()}, null);
	  // The maximum is returned as an object and parsed from its string form. For example, sibling
	  // orders 1, 2 and 5 give 5, and a parent with no subchannels gives null, which becomes 0.
	  return fieldMax != null ? Integer.parseInt(fieldMax.toString()) : 0;
   }
	
   /**
	* Updates the site ID of the given channels in the vgnAsChannel table.
	* 
	* @param siteRef
	* SiteRef of the new SiteID
	* @param idList
	* List of channels ID that need to be updated.
	* @throws ApplicationException
	* Will throw if channel ID's are null
	*/
   public static void updateChannelSiteId(SiteRef siteRef, 
		ChannelRef[] idList) throws ApplicationException
   {
	  if (idList == null || idList.length == 0)
	  {
		 throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, 
			null, CommonUtilMsg.getMsgObject("3", "idList")); 
	  }
	  ArrayList chList = new ArrayList(idList.length);

	  for (int i = 0; i < idList.length; i++)
	  {
		 // Null entries are skipped. The empty check below catches an array that held only nulls.
		 if (idList[i] != null)
		 {
			chList.add(idList[i].getId());
		 }
	  }
		 
	  if (chList.size() == 0)
	  {
		 throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, 
			 null, CommonUtilMsg.getMsgObject("4", "idList")); 
	  }
			
	  StringBuffer sb = new StringBuffer(256);
	  sb.append("update "); 
	  sb.append("vgnAsChannel");
	  sb.append(" set ");
	  sb.append("siteId");
	  sb.append(" = ? where ");
	  sb.append("id");
	  sb.append(" in (?");
	  // One placeholder is added per surviving id. Three ids give "update vgnAsChannel set siteId
	  // = ? where id in (?,?,?)".
	  for (int i = 1; i < chList.size(); i++)
	  {
		 sb.append(",?");
	  }
	  sb.append(')');

	  PreparedStatement stmt = null;
	  DbConnection conn = null;
	  // Parameter 1 is the site id, and parameters 2 through k+1 are the k channel ids, in list
	  // order.
	  int n = 1;
	  try 
	  {
		 conn = DaoUtil.getDbConnection();
		 stmt = conn.getConnection().prepareStatement(sb.toString());
		 stmt.setString(n++, siteRef.getId());
		 for (int i = 0; i < chList.size(); i++)
		 {
			stmt.setString(n++, chList.get(i).toString());
		 }
		 stmt.executeUpdate();
	  }
	  catch (SQLException e)
	  {
		 // Appends the bound values to the SQL so that the exception message shows the full
		 // failing statement.
		 sb.append(";ARGS=").append(siteRef.getId());
		 for (int i = 0; i < chList.size(); i++)
		 {
			sb.append(',').append(chList.get(i));
		 }
		 throw ApplicationException.getOne(sb.toString(), e);
	  }
	  finally
	  {
		// The statement is closed before its connection. Failures while closing are ignored so
		// that they cannot mask the original exception.
		if (stmt != null) 
		{
			try {stmt.close();} catch (SQLException ignore) {}
		}
		if (conn != null) 
		{
			try {conn.closeConnection();} catch (Exception ignore) {}
		}
	 }
   }

   /**
	* Returns references to the content items associated with the given
	* channel.
	*
	* @param channelRef reference to the channel
	* @return references to the associated content
	* @throws ApplicationException
	*/
   public static ManagedObjectVCMRef[] getContentAssociations(
		ChannelRef channelRef) throws ApplicationException
   {
	  AsChannelFileAssociationRow[] assocRows = 
		 getContentAssociationRows(channelRef);
	  ManagedObjectVCMRef[] moRefs = 
		 new ManagedObjectVCMRef[assocRows.length];
	  for (int i = 0; i < assocRows.length; i++)
	  {
		 moRefs[i] = new ManagedObjectVCMRef(assocRows[i].getvcmObjectId());
	  }
	  return moRefs;
   }

   /**
	* Returns the content associations of the given channel as
	* ChannelContentAssociationData objects.
	*
	* @param channelRef reference to the channel
	* @return the content associations
	* @throws ApplicationException
	*/
   public static ChannelContentAssociationData[] getLegacyContentAssociations(
		ChannelRef channelRef) throws ApplicationException
   {
	  AsChannelFileAssociationRow[] assocRows = 
		 getContentAssociationRows(channelRef);
	  ChannelContentAssociationData[] assocs = 
		 new ChannelContentAssociationData[assocRows.length];
	  for (int i = 0; i < assocRows.length; i++)
	  {
		 assocs[i] = new ChannelContentAssociationData();
		 assocs[i].setId(new AppObjectId(assocRows[i].getId().getId()));
		 assocs[i].setContentRef(
			new ManagedObjectVCMRef(assocRows[i].getvcmObjectId()));
		 // Resets change tracking after the setters, so these loaded associations start with no
		 // recorded changes.
		 assocs[i].clearChanges();
	  }
	  return assocs;
   }

   private static AsChannelFileAssociationRow[] getContentAssociationRows(
		ChannelRef channelRef) throws ApplicationException
   {
	  Connection conn = null;
	  try
	  {
		 conn = ConfigUtil.getASConnection();
		 return AsChannelFileAssociationDao.getContentAssociations(
			conn, new ObjectId(channelRef.getId()));
	  }
	  catch (ConfigException e)
	  {
		 throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, 
			ChannelPersistor.class, e);
	  }
	  catch (SQLException e)
	  {
		 throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
			ChannelPersistor.class, ServerPersistMsg.getMsgObject("95"), e);
	  }
	  finally
	  {
		 // The rows are fully returned before this runs, and the connection is closed on both
		 // success and failure. Close errors are swallowed.
		 try
		 {
			if (conn != null)
			{
			   conn.close();
			}
		 }
		 catch (Exception ex) {}
	  }
   }
	  
	/**
	 * This method is used to import the managed object in the form of
	 * XML. Embedded content association elements (if any) in the XML
	 * are filtered out and turned into the channel's content
	 * associations.
	 * 
	 * @param objectTypeRef type of object to get the root element
	 * @param xmlString string to load the persistor data
	 * 
	 * @return the managed object referred to by the xml
	 * 
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	@Override
	public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString)
		throws ApplicationException, ValidationException, AuthorizationException
	{
		Channel channel = null;
		
		// Parse the XML to filter out any embedded content association
		// elements. These elements look like this:
		//	<content-associations>
		//		<content-ref.id>[content-ref-id]</content-ref.id>
		//		<id.id>[channel-content-associations's id]</id.id>
		//	</content-associations>
		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// External general and parameter entities are not resolved while the imported string
			// is parsed.
			spf.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sp = spf.newSAXParser();
			// The string is handed to the parser as UTF-8 bytes.
			InputStream is = new BufferedInputStream(
				new ByteArrayInputStream(xmlString.getBytes("UTF-8")));
			ContentAssociationsHandler handler = 
				this.new ContentAssociationsHandler();
			sp.parse(is, handler);
			
			// Get the filtered XML, then use it to load the database.
			String filteredXML = handler.getFilteredXML();
			// The base import sees only the filtered XML, so the embedded association elements are
			// never loaded by the generic path.
			channel = (Channel) super.importXML(objectTypeRef, filteredXML); 
			
			// Now create the embedded content associations if any were
			// captured during the parse.
			Set associationsSet = 
				handler.getAssociations().entrySet();
			// The associations come from a HashMap, so the resulting array follows the map's
			// iteration order, not document order. The channel's content associations are replaced
			// only when at least one complete pair was captured.
			int setLen = associationsSet.size();
			if (setLen > 0)
			{
				ChannelContentAssociationData[] ccads = 
					new ChannelContentAssociationData[setLen];
				Iterator iter = associationsSet.iterator();
				for (int i = 0; iter.hasNext(); i++)
				{
					Map.Entry entry = (Map.Entry) iter.next();
					ChannelContentAssociationData ccad =
						new ChannelContentAssociationData();
					ccad.setId(new AppObjectId((String) entry.getKey()));
					ccad.setContentRef(
						new ManagedObjectVCMRef((String) entry.getValue()));
					ccads[i] = ccad;
				}
				channel.getData().setContentAssociations(ccads);
			}
		}
		catch (javax.xml.parsers.ParserConfigurationException ex)
		{
			MsgObject msg = ServerPersistMsg.getMsgObject("14"); 
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, 
				this, msg, ex);
		}
		catch (SAXException ex)
		{
			MsgObject msg = ServerPersistMsg.getMsgObject("14"); 
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, 
				this, msg, ex);
		}
		catch (IOException ex)
		{
			MsgObject msg = ServerPersistMsg.getMsgObject("14"); 
			throw ApplicationException.getOne(
				ASErrorCode.IO_ERROR,
				this, msg, ex);
		}	
 		return channel;
	}

	/**
	 * Returns the supplied managed object as an XML String. The channel's
	 * content associations (if any) are added to the XML as embedded
	 * content association elements.
	 * 
	 * @param managedObject managed object whose data is used to
	 * create the XML
	 * @return the managed object as an XML String
	 * 
	 * @throws ApplicationException
	 */
	@Override
	public String toXML(ManagedObject managedObject)
		throws ApplicationException
	{
		// Get the normally-generated XML string, and parse it.
		String xmlString = super.toXML(managedObject);
		
		// Retrieve the channel data from the managed object, then
		// insert the content association array details: if they exist in the
		// channel data, add them as children of the document root element.
		Channel channel = (Channel) managedObject;
		ChannelContentAssociationData[] ccads = 
			channel.getData().getContentAssociations();
		// With no associations, the base XML is returned untouched without a reparse.
		if (ccads.length > 0)
		{
			try
			{
				Document doc = XmlUtil.parseString(xmlString, null, false);
				Element rootElem = doc.getDocumentElement();
				// Find the last id.id child element of the root element.
				Node idIdElem;
				// Walks backward from the last child of the root to find the channel's own id.id
				// element, skipping text nodes and elements with other names. The search must run
				// before the association elements are appended. Each of those carries its own
				// id.id, and searching afterwards would find one of those instead.
				for (
					idIdElem = rootElem.getLastChild(); 
					idIdElem != null && (
						!(idIdElem instanceof Element) || 
						!idIdElem.getNodeName().equals(ID_ID));
				  	idIdElem = idIdElem.getPreviousSibling());					

				// Create the channel content association nodes
				// and append them to the document element
				for (int i = 0; i < ccads.length; i++)
				{
					ChannelContentAssociationData ccad = ccads[i];
					Element contentAssocsElem = doc.createElement(
						CONTENT_ASSOCIATIONS);
					rootElem.appendChild(contentAssocsElem);
					
					// Write the content association details:
					// <content-ref.id>[id of associated content]</content-ref.id>
					Element elem = doc.createElement(CONTENT_REF_ID);
					elem.appendChild(doc.createTextNode(
						ccad.getContentRef().getId()));
					contentAssocsElem.appendChild(elem);
					//	<id.id>[id of channel-content association]</id.id>
					elem = doc.createElement(ID_ID);
					elem.appendChild(doc.createTextNode(ccad.getId().getId()));
					contentAssocsElem.appendChild(elem);
				}
				
				//remove the channel's own id.id element (if it exists) and
				//append it at the end of the document.
				if (idIdElem != null){					
					// Moves the channel's id.id behind the newly appended content-associations
					// elements, so that it stays the last id.id child of the root.
					rootElem.removeChild(idIdElem);
					rootElem.appendChild(idIdElem);
				}
				
				
				// Convert back to XML string.
				xmlString = transform(doc);
			}
			catch (PersistorXMLException ex)
			{
				MsgObject msg = ServerPersistMsg.getMsgObject("14"); 
				throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, 
					this, msg, ex);
			}
			catch (VgnException ex)
			{
				MsgObject msg = ServerPersistMsg.getMsgObject("14"); 
				throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, 
					this, msg, ex);
			}
		}
		return xmlString;
	}

   /**
    * Helper class for parsing a channel's content-associations.
    */
   private class ContentAssociationsHandler extends DefaultHandler
   {
	  private static final int STATE_CHANNEL_DATA = 0;
	  private static final int STATE_CONTENT_ASSOCIATIONS_L1 = 1;
	  private static final int STATE_CONTENT_ASSOCIATIONS_L2 = 2;
	  private static final int STATE_CONTENT_REF_ID = 3;
	  private static final int STATE_ID_ID = 4;

	  private StringBuffer filteredXML_ = new StringBuffer();
	  private HashMap associations_ = new HashMap();
	  private Stack state_ = new Stack();
	  private StringBuffer pcData_ = new StringBuffer();
	  private String idId_;
	  private String contentRefId_;

	  /**
	   * Default Constructor
	   */
	  public ContentAssociationsHandler()
	  {
		 super();
		 // The bottom STATE_CHANNEL_DATA entry is never popped, because pops happen only in the
		 // special states. This means peek in getCurrentState always has an entry to read.
		 state_.push(new Integer(STATE_CHANNEL_DATA));
		 // XML declaration statement, forced to UTF-8 format
		 filteredXML_.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	  }
		
	  /**
	   * Gets the filtered XML string.
	   *
	   * @return filteredXML filtered XML string
	   */
	  public String getFilteredXML()
	  {
		 return filteredXML_.toString();
	  }

	  /**
	   * Gets the associations captured during the parse.
	   *
	   * @return the associations
	   */
	  public Map getAssociations()
	  {
		 return associations_;
	  }

	  /**
	   * Receive notification of the start of an element.
	   * 
	   * This handler appends all "non-special" elements to the
	   * XML string buffer. It captures details about content
	   * \ channel associations and does not write these to the
	   * buffer.  These details are stored in associations_.
	   * Only 2 levels of content-associations are honored.
	   * 
	   * @param uri
	   * The namespace URI, or the empty string if the
	   * element has no namespace URI or if namespace
	   * processing is not being performed.
	   * @param localName
	   * The local name (without prefix), or the
	   * empty string if namespace processing is not being
	   * performed.
	   * @param qName
	   * The qualified name (with prefix), or the
	   * empty string if qualified names are not available.
	   * @param attributes
	   * The attributes attached to the element.  If
	   * there are no attributes, it shall be an empty
	   * Attributes object.
	   * @exception SAXException
	   * Any SAX exception, possibly
	   * wrapping another exception.
	   */
	  @Override
	  public void startElement(String uri, String localName, String qName,
		 Attributes attributes) throws SAXException
	  {
		 // Text buffered in channel data ahead of this element is written out first.
		 if (getCurrentState() == STATE_CHANNEL_DATA && pcData_.length() > 0)
		 {
			filteredXML_.append(com.garderen.util.XmlUtil.xmlEscape(
			   pcData_.toString()));
			pcData_.setLength(0);
		 }
		 // The state is pushed before the write check below, so the opening tag of a
		 // content-associations, content-ref.id or id.id element never reaches the filtered XML.
		 // Elements with other names inside content-associations push nothing. They stay in the
		 // association state and are dropped silently.
		 switch (getCurrentState())
		 {
			case STATE_CHANNEL_DATA:
			   if (CONTENT_ASSOCIATIONS.equals(qName))
			   {
				  state_.push(new Integer(STATE_CONTENT_ASSOCIATIONS_L1));
			   }
			   break;
			case STATE_CONTENT_ASSOCIATIONS_L1:
			   if (CONTENT_REF_ID.equals(qName))
			   {
				  state_.push(new Integer(STATE_CONTENT_REF_ID));
			   }
			   else if (ID_ID.equals(qName))
			   {
				  state_.push(new Integer(STATE_ID_ID));
			   }
			   else if (CONTENT_ASSOCIATIONS.equals(qName))
			   {
				  state_.push(new Integer(STATE_CONTENT_ASSOCIATIONS_L2));
			   }
			   break;
		 }

		 if (getCurrentState() == STATE_CHANNEL_DATA)
		 {
			filteredXML_.append("<").append(qName);
			for (int i = 0; i < attributes.getLength(); i++)
			{
			   filteredXML_.append(" ").append(attributes.getQName(i));
			   filteredXML_.append("=\"")
				.append(com.garderen.util.XmlUtil.xmlEscape(
					attributes.getValue(i)))
				.append("\"");
			}
			filteredXML_.append(">");
		 }
	  }

	  /**
	   * Receive notification of the end of an element.
	   *
	   * This handler appends all "non-special" elements to the
	   * XML string buffer. It captures details about content
	   * \ channel associations and does not write these to the
	   * buffer.  These details are stored in associations_.
	   * Only 2 levels of content-associations are honored.
	   * 
	   * @param uri
	   * The namespace URI, or the empty string if the
	   * element has no namespace URI or if namespace
	   * processing is not being performed.
	   * @param localName
	   * The local name (without prefix), or the
	   * empty string if namespace processing is not being
	   * performed.
	   * @param qName
	   * The qualified name (with prefix), or the
	   * empty string if qualified names are not available.
	   * @exception SAXException Any SAX exception, possibly
	   * wrapping another exception.
	   */
	  @Override
	  public void endElement(String uri, String localName, String qName)
		 throws SAXException
	  {
		 // SAX delivers character data already unescaped, so it is escaped again before it is
		 // written back into the rebuilt XML. The length is taken from the raw buffer because that
		 // buffer is what gets cleared at the end.
		 String pcData = com.garderen.util.XmlUtil.xmlEscape(pcData_.toString());
		 int pcDataLen = pcData_.length();
		 // For ordinary elements this stays STATE_CHANNEL_DATA. For a special element it becomes
		 // the state popped back to, which decides below whether the closing tag is written. When
		 // a first-level content-associations closes, it pops back to channel data, so its closing
		 // tag is written. The opening tag was dropped, though.
		 int previousState = getCurrentState();
		 switch (previousState)
		 {
			case STATE_CONTENT_REF_ID:
			   if (CONTENT_REF_ID.equals(qName))
			   {
				  // The closing tag of a content-ref.id or id.id element pops back to the
				  // association state, so it is not written.
				  previousState = ((Integer) state_.pop()).intValue();
				  if (pcDataLen > 0)
				  {
					 contentRefId_ = pcData;
				  }
			   }
			   break;
			case STATE_ID_ID:
			   if (ID_ID.equals(qName))
			   {
				  previousState = ((Integer) state_.pop()).intValue();
				  if (pcDataLen > 0)
				  {
					 idId_ = pcData;
				  }
			   }
			   break;
			case STATE_CONTENT_ASSOCIATIONS_L1:
			   if (CONTENT_ASSOCIATIONS.equals(qName))
			   {
				  previousState = ((Integer) state_.pop()).intValue();
				  // A pair is recorded only when both ids were non-empty. The pending values are
				  // reset at every first-level close, so one block's values never carry into the
				  // next. A repeated id.id overwrites the earlier content reference.
				  if (idId_ != null && contentRefId_ != null)
				  {
					 associations_.put(idId_, contentRefId_);
				  }
				  idId_ = null;
				  contentRefId_ = null;
			   }
			   break;
			case STATE_CONTENT_ASSOCIATIONS_L2:
			   if (CONTENT_ASSOCIATIONS.equals(qName))
			   {
				  // Closing a nested block only pops back to the first level. Nothing captured
				  // inside it is recorded.
				  previousState = ((Integer) state_.pop()).intValue();
			   }
			   break;
		 }

		 if (previousState == STATE_CHANNEL_DATA)
		 {
			if (pcDataLen > 0)
			{
			   filteredXML_.append(pcData);
			}
			filteredXML_.append("</").append(qName).append(">");
		 }
		 // Clears the text buffer so that the next element starts empty.
		 pcData_.delete(0, pcDataLen);
	  }

	  /**
	   * Receive notification of character data inside an element.
	   *
	   * This handler buffers character data except directly inside
	   * content-associations elements: the buffer is reset during
	   * endElement.
	   * 
	   * @param ch the characters
	   * @param start the start position in the character array
	   * @param length the number of characters to use from the 
	   * character array
	   * 
	   * @throws SAXException
	   */
	  @Override
	  public void characters(char[] ch, int start, int length)
		 throws SAXException
	  {
		 int currentState = getCurrentState();
		 // Text directly inside content-associations is only the whitespace between its child
		 // elements. If it were buffered, it would still be in pcData_ when content-ref.id or
		 // id.id ends, and would become part of the captured id. Everything inside a nested
		 // second-level block is ignored here as well.
		 if (currentState == STATE_CONTENT_ASSOCIATIONS_L1 ||
			currentState == STATE_CONTENT_ASSOCIATIONS_L2)
		 {
			return;
		 }
		 pcData_.append(ch, start, length);
	  }

	  /**
	   * Reads the top of the state stack without removing it.
	   */
	  private int getCurrentState()
	  {
		 return ((Integer) state_.peek()).intValue();
	  }
   }	
}
