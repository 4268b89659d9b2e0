/*
 * Persists channel objects. On create it inserts the base channel row and then the channel's
 * localized-data and inactive-format rows. On update it writes only the changed base columns and
 * replaces those child rows wholesale. On remove it deletes the child rows before the channel row.
 * It also converts channels to and from XML: toXML appends content-association, localized-data and
 * inactive-format elements to the inherited XML, while importXML strips those sections out before
 * handing the rest to the superclass and then reattaches the extracted data to the built channel.
 * Static helpers run direct queries for subchannel counts, sibling order, content associations and
 * bulk site reassignment, and check a channel's locales and inactive formats against its site's.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ChannelTrackedProp;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.common.util.database.CommonUtilDatabaseMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.channel.ServerLogicChannelMsg;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.ChannelInactiveFormatAssocDao;
import com.garderen.as.server.persist.dao.ChannelInactiveFormatAssocRow;
import com.garderen.as.server.persist.dao.ChannelLocalizationInfoDao;
import com.garderen.as.server.persist.dao.ChannelLocalizationInfoRow;
import com.garderen.as.server.persist.dao.SiteFormatAssocDao;
import com.garderen.as.server.persist.dao.SiteLocalizationInfoDao;
import com.garderen.as.server.persist.xml.XmlUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsChannelFileAssociationDao;
import com.garderen.cms.server.dao.AsChannelFileAssociationRow;
import com.garderen.cms.server.dao.AsChannelRow;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.dbms.DbConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ChannelPersistor extends ExtensibleApplicationObjectPersistor
{
	private static final ContextLogger log = LoggingManager.getContextLogger(ChannelPersistor.class);

	/**
	 * Element names of a content-association block, written by toXML and matched by
	 * ContentAssociationsHandler on import, so both sides must change together.
	 * CONTENT_ASSOCIATIONS wraps one association holding CONTENT_REF_ID and ID_ID; ID_ID also
	 * names the channel's own id element among the root's children, which toXML repositions.
	 */
	private static final String CONTENT_ASSOCIATIONS="content-associations";
	private static final String CONTENT_REF_ID="content-ref.id";
	private static final String ID_ID="id.id";

	// For localized data fields
	protected static final String LOCALIZED_DATA_ROOT_ELEMENT = "localized-data-assocs";
	/**
	 * Child element names inside each localized-data element; processLocalizedDataXML reads
	 * exactly these five and toXML writes exactly these five.
	 */
	protected static final String LOCALIZED_DATA_ELEMENT		= "localized-data";
	protected static final String	LOCALIZED_DATA_LOCALE_ELEMENT			= "locale";
	protected static final String	LOCALIZED_DATA_NAME_ELEMENT				= "name";
	protected static final String	LOCALIZED_DATA_FURLNAME_ELEMENT			= "furl-name";
	protected static final String	LOCALIZED_DATA_ACTIVE_ELEMENT			= "active";
	protected static final String	LOCALIZED_DATA_DESCRIPTOR_ELEMENT		= "descriptor";	

	// For inactive format data elements
	protected static final String INACTIVE_FORMAT_DATA_ROOT_ELEMENT = "inactive-format-data-assocs";
	/**
	 * Names used for the inactive-format section, which holds one inactive-format-data element per
	 * format, each carrying only a formatId child.
	 */
	protected static final String INACTIVE_FORMAT_DATA_ELEMENT		= "inactive-format-data";
	protected static final String	INACTIVE_FORMAT_DATA_FORMATID_ELEMENT		= "formatId";
	
	// create/update
	protected void createObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, SQLException
	{
		// Superclass data is written first, then the base row built from the whole ChannelData,
		// then child rows only when the channel reports pending changes for them.
		super.createObjectData(env, mo);

		Channel channel = (Channel) mo;
		AsChannelRow row =AsChannelDao.dataToRow(channel.getData());
		AsChannelDao.insert(env, row);
		
		// Child rows come after the channel row, and each one is stamped with this channel's ref
		// inside createLocalizedData or createInactiveFormatData.
		if (channel.hasLocalizedDataChanges()) {
			createLocalizedData(env, channel);
		}
		if (channel.hasInactiveFormatDataChanges()) {
			createInactiveFormatData(env, channel);
		}


	}

	protected void updateObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, SQLException
	{
		// Unlike create, only changed base columns are sent; when no tracked property changed the
		// update statement is skipped, but the child-row checks below still run.
		super.updateObjectData(env, mo);

		Channel channel = (Channel) mo;
		AsChannelRow row =new AsChannelRow();
		if (getModifiedChannelRow(channel.getData(), row)) {
			AsChannelDao.updateByPrimaryKey(env, row);
		} else {
			if (log.isDebugEnabled()) {
				log.debug("ChannelPersistor.updateObjectData: no primary data changes to update");
			}
		}
		
		// Child collections are not diffed: any reported change replaces every row of that kind
		// for the channel.
		if (channel.hasLocalizedDataChanges()) {
			updateLocalizedData(env, channel);
		}
		if (channel.hasInactiveFormatDataChanges()) {
			updateInactiveFormatData(env, channel);
	}

	}
	
	// ---------------------------------------------------------------------
	// helper methods
	// ---------------------------------------------------------------------
	 /**
	 * Fill the row with the modified channel fields; returns whether anything changed.
	 */
	private boolean getModifiedChannelRow(ChannelData  channelData, AsChannelRow row) throws ApplicationException
	{
		// Each tracked property is copied only when flagged as changed, so the row carries just
		// those columns. Example: a change to NAME alone yields a row holding the name and,
		// further down, the id, so the update touches only the name column.
		if(channelData.hasChanges(ChannelTrackedProp.NAME)) row.setName(channelData.getName());

		if(channelData.hasChanges(ChannelTrackedProp.DESCRIPTION)) row.setDescription(channelData.getDescription());

		if(channelData.hasChanges(ChannelTrackedProp.ACTIVE)) row.setIsActive(channelData.getActive());

		if(channelData.hasChanges(ChannelTrackedProp.PARENT_CHANNEL)) 
		{
			ChannelRef pcr = channelData.getParentChannelRef();
			// A null ref, or a ref without an id, clears the parent column instead of failing.
			row.setParentChannelId(
				 pcr == null || pcr.getId() == null
				 ? null 
				 : new ObjectId(pcr.getId()));
		}

		if(channelData.hasChanges(ChannelTrackedProp.ORDER_AS_SIBLING)) row.setOrderAsSibling(channelData.getOrderAsSibling());

		if(channelData.hasChanges(ChannelTrackedProp.PAGE_REF)) row.setPageId(ObjectId.asObjectId(channelData.getPageRef()));

		if(channelData.hasChanges(ChannelTrackedProp.SITE_REF))
		{
			SiteRef sr = channelData.getSiteRef();
			// Same null handling as the parent ref: a missing site or site id clears siteId.
			row.setSiteId( sr == null || sr.getId() == null 
					? null : new ObjectId(sr.getId()));
		}

		if(channelData.hasChanges(ChannelTrackedProp.WRAPPER_SPEC)) row.setWrapperSpec(channelData.getWrapperSpec());

		if(channelData.hasChanges(ChannelTrackedProp.HIDE_MISSING_LOCALES)) row.setHideMissingLocales(channelData.getHideMissingLocales());

		if(channelData.hasChanges(ChannelTrackedProp.HIDE_MISSING_FORMATS)) row.setHideMissingFormats(channelData.getHideMissingFormats());
		
		if(channelData.hasChanges(ChannelTrackedProp.DESCRIPTOR)) row.setDescriptor(channelData.getDescriptorXml());

		// The key is set only after the field checks and only when some field was set, so an
		// unchanged channel returns false and updateObjectData issues no update.
		if (row.modified()) {
			// set the primary key
			AppObjectId cid = channelData.getId();
			row.setId(
				cid == null || cid.getId() == null
				? null 
				: new ObjectId(cid.getId()) );
		}
		return row.modified();
	}

	
	// Insert the localized data
	private void createLocalizedData(Environ env, Channel channel) throws ApplicationException, SQLException
	{
		// Each entry is stamped with this channel's ref before conversion, so the rows point at
		// the channel even for entries that were built without one, such as those added by
		// importXML; this sets the ref on the channel's own data objects.
		ChannelRef channelRef = (ChannelRef)channel.getManagedObjectRef();
		ChannelLocalizedData[] localizedData = channel.getData().getLocalizedData();
		
		// One insert per entry, in array order.
		for (ChannelLocalizedData data : localizedData) {
			data.setChannelRef(channelRef);
			ChannelLocalizationInfoRow row = ChannelLocalizationInfoDao.dataToRow(data);
			ChannelLocalizationInfoDao.insert(env, row);
		}	
	}

	private void updateLocalizedData(Environ env, Channel channel) throws ApplicationException, SQLException
	{
		// Remove the existing localized data and add the new localized data
		ChannelLocalizationInfoDao.removeByChannelId(env, channel.getId());
		// Removal must run before the inserts so that afterwards the table holds exactly the
		// channel's current entries.
		createLocalizedData(env, channel);
	}	
	
	// Add the inactive format data
	private void createInactiveFormatData(Environ env, Channel channel) throws ApplicationException, SQLException
	{
		// Same pattern as createLocalizedData: stamp each entry with the channel ref, convert it,
		// insert it.
		ChannelRef channelRef = (ChannelRef)channel.getManagedObjectRef();
		ChannelInactiveFormatAssocData[] inactiveFormatDataArr= channel.getData().getInactiveFormatData();
		
		for (ChannelInactiveFormatAssocData formatData : inactiveFormatDataArr) {
			formatData.setChannelRef(channelRef);
			ChannelInactiveFormatAssocRow row = ChannelInactiveFormatAssocDao.dataToRow(formatData);
			ChannelInactiveFormatAssocDao.insert(env, row);
		}	
	}

	/**
	 * Public, unlike updateLocalizedData; like it, deletes all of the channel's inactive-format
	 * rows, then reinserts them from the current data.
	 */
	public void updateInactiveFormatData(Environ env, Channel channel) throws ApplicationException, SQLException
	{
		// Remove the existing inactive format data and add the new inactive format data
		ChannelInactiveFormatAssocDao.removeByChannelId(env, channel.getId());
		createInactiveFormatData(env, channel);		
	}
	
	@Override
	protected void removeObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, SQLException {
		Channel channel = (Channel) mo;
		// The id is converted to the DAO key type for the base-row delete.
		ObjectId channelId = new ObjectId(((Channel) mo).getId().getId());
		// remove the localized data and inactive format data before removing the channel row
		ChannelLocalizationInfoDao.removeByChannelId(env, channel.getId());
		ChannelInactiveFormatAssocDao.removeByChannelId(env, channel.getId());
		// The base row is removed after its child rows and before the superclass data.
		AsChannelDao.removeByPrimaryKey(env, channelId);
		super.removeObjectData(env, mo);
	}

	/**
	 * Counts the parent's direct subchannels through the DAO, which is called here without an
	 * Environ. A null parentRef is rejected by ArgumentValidator, and a SQL failure is rethrown as
	 * an IO_ERROR ApplicationException with the cause kept.
	 */
	public int findSubChannelCount(ChannelRef parentRef)
		throws ApplicationException, ValidationException
	{
		ArgumentValidator.checkNotNull(parentRef, "parentRef");
		try
		{
			return AsChannelDao.getSubchannelCount(new ObjectId(parentRef.getId()));
		}
		catch(SQLException ex)
		{
			MsgObject mo = CommonUtilDatabaseMsg.getMsgObject("4");
			throw ApplicationException.getOne(
					ASErrorCode.IO_ERROR, this, mo, ex);
		}
	}

	/**
	 * Same shape and error handling as findSubChannelCount, but uses the DAO's navigation
	 * subchannel count.
	 */
	public int findNavigationSubChannelCount(ChannelRef parentRef)
		throws ApplicationException, ValidationException
	{
		ArgumentValidator.checkNotNull(parentRef, "parentRef");
		try
		{
			return AsChannelDao.getNavigationSubChannelCount(new ObjectId(parentRef.getId()));
		}
		catch(SQLException ex)
		{
			MsgObject mo = CommonUtilDatabaseMsg.getMsgObject("4");
			throw ApplicationException.getOne(
					ASErrorCode.IO_ERROR, this, mo, ex);
		}
	}

	/**
	 * Creates its own Environ for one query. maxOrderAsSibling starts at 0 and keeps that value
	 * unless the DAO call returns normally.
	 */
	public int findMaxOrderAsSibling(ChannelRef parentRef)
		throws ApplicationException, ValidationException
	{
		ArgumentValidator.checkNotNull(parentRef, "parentRef");
		int maxOrderAsSibling = 0;
		Environ env = null;
		try
		{
			env = DaoUtil.createASEnviron();
			maxOrderAsSibling = AsChannelDao.findMaxOrderAsSibling(env, new ObjectId(parentRef.getId()));
		}
		catch (SQLException e)
		{
			ChannelPersistor.throwSQLExceptionRead(e, this);
		}
		finally
		{
			try
			{
				if (env != null) 
				{
					// The Environ was created in this method, so its connection is closed here
					// whether the query returned or threw; a failure while closing is ignored so
					// it cannot replace the outcome.
					env.getConnection().close();
				}
			}
			catch (Exception ignore)
			{
			}
		}
		return maxOrderAsSibling;
	}

	/**
	 * Sets siteId on many channel rows in one statement, with one placeholder per non-null channel
	 * ref. Throws INVALID_PARAMETER when idList is null or empty, and again when every entry is
	 * null.
	 */
	public static void updateChannelSiteId(SiteRef siteRef, ChannelRef[] idList) throws ApplicationException
	{
		if (idList == null || idList.length == 0)
			throw ApplicationException.getOne(
					ASErrorCode.INVALID_PARAMETER, null, CommonUtilMsg.getMsgObject("3", "idList"));

		// collect the non-null channel ids
		ArrayList<String> chList = new ArrayList<String>(idList.length);
		// Null entries are dropped, so the placeholder count follows chList, not idList.
		for (ChannelRef anIdList : idList)
		{
			if (anIdList != null)
				chList.add(anIdList.getId());
		}
		if (chList.size() == 0)
			throw ApplicationException.getOne(
					ASErrorCode.INVALID_PARAMETER, null, CommonUtilMsg.getMsgObject("4", "idList"));
		
		// For three ids the SQL reads: update vgnAsChannel set siteId = ? where id in (?,?,?). The
		// first id placeholder is written with the parenthesis, and the loop adds one more for
		// each further id.
		StringBuilder sb = new StringBuilder(256);
		sb.append("update ").append("vgnAsChannel");
		sb.append(" set ").append("siteId").append(" = ");
		sb.append("? where ").append("id").append(" in (?");
		for (int i=1; i<chList.size(); ++i)
			sb.append(",?");
		sb.append(')');
		
		PreparedStatement stmt=null;
		DbConnection conn=null;
		// n is the JDBC parameter index, starting at 1: index 1 is the site id, and indices 2 to
		// size+1 are the channel ids in list order.
		int n=1;
		try
		{
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(sb.toString());
			stmt.setString(n++, siteRef.getId());
			for (String aChList : chList)
				stmt.setString(n++, aChList);
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			// The failure message carries the SQL followed by the bound values, comma-separated,
			// e.g. ";ARGS=s1,c1,c2" for one site and two channels.
			sb.append(";ARGS=").append(siteRef.getId());
			for (String aChList : chList)
				sb.append(',').append(aChList);
			throw ApplicationException.getOne(sb.toString(), e);
		}
		finally
		{
			// The statement is closed before its connection; close errors are swallowed so they
			// cannot mask the exception thrown above.
			if (stmt != null)
			{
				try{stmt.close();} catch (SQLException ignore){}
			}
			if (conn != null)
			{
				try
				{
					conn.closeConnection();
				}
				catch (Exception ignore){}
			}
		}
	}

	/**
	 * Returns one content ref per association row of the channel, in the order the DAO returned
	 * the rows; the array length always equals the row count.
	 */
	public static ManagedObjectVCMRef[] getContentAssociations(ChannelRef channelRef) throws ApplicationException
	{
		AsChannelFileAssociationRow[] assocRows = getContentAssociationRows(channelRef);
		ManagedObjectVCMRef[] moRefs = new ManagedObjectVCMRef[assocRows.length];
		for (int i = 0; i < assocRows.length; i++)
		{
			moRefs[i] = new ManagedObjectVCMRef(assocRows[i].getVcmObjectId());
		}
		return moRefs;
	}

	/**
	 * Like getContentAssociations, but keeps each row's own id too. clearChanges makes each built
	 * object report no pending changes, so it reads as loaded rather than edited.
	 */
	public static ChannelContentAssociationData[] getLegacyContentAssociations(ChannelRef channelRef) throws ApplicationException
	{
		AsChannelFileAssociationRow[] assocRows = getContentAssociationRows(channelRef);
		ChannelContentAssociationData[] assocs = new ChannelContentAssociationData[assocRows.length];
		for (int i = 0; i < assocRows.length; i++)
		{
			assocs[i] = new ChannelContentAssociationData();
			assocs[i].setId(new AppObjectId(assocRows[i].getId().getId()));
			assocs[i].setContentRef(new ManagedObjectVCMRef(assocRows[i].getVcmObjectId()));
			assocs[i].clearChanges();
		}
		return assocs;
	}

	/**
	 * Shared reader for both public methods. It takes a fresh connection from ConfigUtil, turns
	 * config and SQL failures into CONFIG_ERROR and DB_ERROR, and closes the connection in finally
	 * after the return value is computed.
	 */
	private static AsChannelFileAssociationRow[] getContentAssociationRows(ChannelRef channelRef) throws ApplicationException
	{
		Connection conn = null;
		try
		{
			conn = ConfigUtil.getASConnection();
			return AsChannelFileAssociationDao.getContentAssociations(conn, new ObjectId(channelRef.getId()));
		}
		catch (ConfigException e)
		{
			throw ApplicationException.getOne(
					ASErrorCode.CONFIG_ERROR, ChannelPersistor.class, e);
		}
		catch (SQLException e)
		{
			throw ApplicationException.getOne(
					ASErrorCode.DB_ERROR,
					ChannelPersistor.class,
					ServerPersistMsg.getMsgObject("95"), e);
		}
		finally
		{
			try
			{
				if (conn != null) conn.close();
			} catch (Exception ignore)
			{
			}
		}
	}

	/**
	 * Import runs in two passes. First the XML is parsed to a DOM, and the localized-data and
	 * inactive-format sections are read into lists and removed from the document, which is then
	 * serialized again. Second, a SAX pass drops the content-associations blocks and collects
	 * them. The superclass builds the channel from what remains, and the three extracted sets are
	 * then attached to it.
	 */
	public ManagedObject importXML(final ObjectTypeRef objectTypeRef,
			String xmlString
			) throws ApplicationException, ValidationException, AuthorizationException
	{
		Channel channel = null;
		ArrayList<ChannelLocalizedData> localizedList=null;
		ArrayList<ChannelInactiveFormatAssocData> inactiveFormatDataList=null;
		try{
			// Extract the localized data segment from the import xml
			Document doc = XmlUtil.parseString(xmlString, null, false);			
			localizedList = processLocalizedDataXML(doc.getDocumentElement());
			// xmlString is re-serialized from the trimmed DOM only when entries were extracted;
			// the second check serializes again so that both removals are reflected.
			if(localizedList!=null && localizedList.isEmpty()==false){
				xmlString = transform(doc);
			}
			
			// Extract the inactive format data segment from the import xml
			inactiveFormatDataList = processInactiveFormatDataXML(doc.getDocumentElement());
			if(inactiveFormatDataList!=null && inactiveFormatDataList.isEmpty()==false){
				xmlString = transform(doc);
			}
		}catch (ApplicationException e) {
				MsgObject mo = ServerPersistMsg.getMsgObject("14");
				throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
		}
		
		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// do not resolve external entities or DTDs in imported XML
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser sp = spf.newSAXParser();
			// The possibly rewritten string is fed to the SAX parser as UTF-8 bytes.
			InputStream is = new BufferedInputStream(new ByteArrayInputStream(xmlString.getBytes("UTF-8")));
			ContentAssociationsHandler handler = new ContentAssociationsHandler();
			sp.parse(is, handler);
			// The filtered text is the input without any content-associations block, preceded by a
			// UTF-8 XML declaration.
			String filteredXML = handler.getFilteredXML();
			channel = (Channel) super.importXML(objectTypeRef, filteredXML);

			// Keys are association ids from id.id and values are content ids from content-ref.id.
			// The array follows HashMap iteration order, not document order, and an id.id repeated
			// in two blocks keeps only the content id seen last.
			Set associationsSet = handler.getAssociations().entrySet();
			int setLen = associationsSet.size();
			if (setLen > 0)
			{
				ChannelContentAssociationData[] ccads = new ChannelContentAssociationData[setLen];
				Iterator iter = associationsSet.iterator();
				int i=0;
				while (iter.hasNext())
				{
					Map.Entry entry = (Map.Entry) iter.next();
					ChannelContentAssociationData ccad = new ChannelContentAssociationData();
					ccad.setId(new AppObjectId((String) entry.getKey()));
					ccad.setContentRef(new ManagedObjectVCMRef((String) entry.getValue()));
					ccads[i++] = ccad;
				}
				// Associations are set only when at least one was found; otherwise whatever the
				// superclass built is left as it is.
				channel.getData().setContentAssociations(ccads);
			}
		}
		catch (ParserConfigurationException ex)
		{
			MsgObject msg =  ServerPersistMsg.getMsgObject("14");
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR,
					this, msg, ex);
		}
		catch (SAXException ex)
		{
			MsgObject msg =  ServerPersistMsg.getMsgObject("14");
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR,
					this, msg, ex);
		} catch (IOException ex) {
			MsgObject msg =  ServerPersistMsg.getMsgObject("14");
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this,
					msg, ex);
		}
		// add the extracted localized data to the channel
		if (localizedList != null && localizedList.isEmpty() == false) {
			Iterator<ChannelLocalizedData> it = localizedList.iterator();
			while (it.hasNext()) {
				channel.getData().addLocalizedData(it.next());
			}
		}
		// add the extracted inactive format data to the channel
		if (inactiveFormatDataList != null && inactiveFormatDataList.isEmpty() == false) {
			Iterator<ChannelInactiveFormatAssocData> it = inactiveFormatDataList.iterator();
			while (it.hasNext()) {
				channel.getData().addInactiveFormatData(it.next());
			}
		}
		
		return channel;
	}
	
	/**
	 * Returns null when the root has no localized-data-assocs element; otherwise a list with one
	 * entry per localized-data element found anywhere under moElement, since getElementsByTagName
	 * searches all descendants. Missing child elements leave the matching field null. The section
	 * is removed from moElement as a side effect, which is why importXML serializes the document
	 * again.
	 */
	private ArrayList<ChannelLocalizedData> processLocalizedDataXML(Element moElement)  throws ApplicationException
	{
		if (log.isDebugEnabled()) {
			log.debug("processLocalizedDataXML while Channel importXML");
		}
		
		ArrayList<ChannelLocalizedData> localizedList=null;
		Element ldRootElement = getSingleElement(LOCALIZED_DATA_ROOT_ELEMENT, moElement);
		if (ldRootElement == null) {
			return null;
		}
		NodeList ldElements = moElement.getElementsByTagName(LOCALIZED_DATA_ELEMENT);
		int numElements = ldElements.getLength();
		if (log.isDebugEnabled()) {
			log.debug("processLocalizedDataXML: localized data found: " + numElements);
		}
		localizedList = new ArrayList<ChannelLocalizedData>();
		for (int i = 0; i < numElements; i++) {
			Element ldElement = (Element) ldElements.item(i);
			// locale
			String localeId=null;
			Element localeElement = getSingleElement(LOCALIZED_DATA_LOCALE_ELEMENT, ldElement);
			if (localeElement != null) {
				// Only the first child node is read, cast to Text, so each value is read as plain
				// text directly inside its element; an empty element leaves the value null.
				Text localeText= (Text)localeElement.getFirstChild();
				if(localeText!=null) {
					localeId= localeText.getData();
				}
			}

			// active
			String active=null;
			Element activeElement= getSingleElement(LOCALIZED_DATA_ACTIVE_ELEMENT, ldElement);
			if(activeElement !=null) {
				Text activeText= (Text)activeElement.getFirstChild();
				if(activeText!=null) {
					active= activeText.getData();
				}
			}

			// name
			String name=null;
			Element nameElement = getSingleElement(LOCALIZED_DATA_NAME_ELEMENT, ldElement);
			if (nameElement != null) {
				Text nameText= (Text)nameElement.getFirstChild();
				if(nameText!=null) {
					name = nameText.getData();
				}
			}

			// furl-name
			String furlName=null;
			Element furlNameElement = getSingleElement(LOCALIZED_DATA_FURLNAME_ELEMENT, ldElement);
			if (furlNameElement != null) {
				Text furlNameText= (Text)furlNameElement.getFirstChild();
				if(furlNameText!=null) {
					furlName = furlNameText.getData();
				}
			}
			
			// descriptor
			String descriptor=null;
			Element descriptorElement = getSingleElement(LOCALIZED_DATA_DESCRIPTOR_ELEMENT, ldElement);
			if (descriptorElement != null) {
				Text descriptorText= (Text)descriptorElement.getFirstChild();
				if(descriptorText!=null) {
					descriptor = descriptorText.getData();
				}
			}
			
			ChannelLocalizedData cLData= new ChannelLocalizedData();

			// A missing or empty locale leaves the locale unset rather than creating a ref with an
			// empty id.
			if (localeId != null && localeId.length() > 0) {
				cLData.setLocale(new AsLocaleRef(localeId));
			}
			// Boolean.valueOf maps null or any text other than "true" (case ignored) to false; for
			// example "yes" becomes false.
			cLData.setActive(Boolean.valueOf(active));
			cLData.setName(name);
			cLData.setFurlName(furlName);
			// An empty descriptor is not set, so the entry keeps its default descriptor rather
			// than an empty string.
			if(!StringUtil.isEmpty(descriptor)) {
				cLData.setDescriptorXml(descriptor);
			}
			localizedList.add(cLData);

		}
		
		// remove localized data from  the channel MO xml
		removeChildElement(moElement, LOCALIZED_DATA_ROOT_ELEMENT);
		return localizedList;
	}

	
	/**
	 * Follows the pattern of processLocalizedDataXML: null when the section is absent, otherwise
	 * one entry per inactive-format-data element under moElement, and the section is removed from
	 * the DOM.
	 */
	private ArrayList<ChannelInactiveFormatAssocData> processInactiveFormatDataXML(Element moElement)  throws ApplicationException
	{
		if (log.isDebugEnabled()) {
			log.debug("processInactiveFormatDataXML while Channel importXML");
		}
		
		ArrayList<ChannelInactiveFormatAssocData> inactiveFormatDataList=null;
		Element fmtDataRootElement= getSingleElement(INACTIVE_FORMAT_DATA_ROOT_ELEMENT, moElement);
		if(fmtDataRootElement==null) {
			return inactiveFormatDataList;
		}
		NodeList fmtDataElements = moElement.getElementsByTagName(INACTIVE_FORMAT_DATA_ELEMENT);
		int numElements = fmtDataElements.getLength();
		if (log.isDebugEnabled()) {
			log.debug("processInactiveFormatDataXML: inactive format data found: " + numElements);
		}
		inactiveFormatDataList= new ArrayList<ChannelInactiveFormatAssocData>();
		for(int i = 0; i < numElements; i++){
			ChannelInactiveFormatAssocData formatData= new ChannelInactiveFormatAssocData();
			Element formatDataElement= (Element)fmtDataElements.item(i);
			// formatId
			String formatId=null;
			Element formatIdElement= getSingleElement(INACTIVE_FORMAT_DATA_FORMATID_ELEMENT, formatDataElement);
			if(formatIdElement!=null) {
				Text formatIdText= (Text)formatIdElement.getFirstChild();
				if(formatIdText !=null) {
					formatId = formatIdText.getData();
				}
			}
			// A formatId that is empty or fails ObjectId.isValid is not set, but the entry is
			// still added to the list without a format id.
			if(StringUtil.isEmpty(formatId) == false && ObjectId.isValid(formatId) == true){
				formatData.setFormatId(new ManagedObjectVCMRef(formatId));
			}
			inactiveFormatDataList.add(formatData);
		}	
		
		// remove the inactive format data XML.
		removeChildElement(moElement, INACTIVE_FORMAT_DATA_ROOT_ELEMENT);
		return inactiveFormatDataList;
		
	}
	
	/**
	 * Adds the channel's three collections to the inherited XML. When all three are empty, the
	 * superclass string is returned unchanged; otherwise it is parsed, the new elements are
	 * appended to the root, and the DOM is serialized again.
	 */
	public String toXML(ManagedObject managedObject) throws ApplicationException
	{
		String xmlString = super.toXML(managedObject);
		Channel channel = (Channel)managedObject;
		ChannelContentAssociationData[] ccads = channel.getData().getContentAssociations();
		ChannelLocalizedData[] localizedDataArray= channel.getData().getLocalizedData();
		ChannelInactiveFormatAssocData[] inactiveFormatDataArray= channel.getData().getInactiveFormatData();
		
		try {
			if(ccads.length ==0 && localizedDataArray.length==0 && inactiveFormatDataArray.length==0)
				return xmlString;		
			
			Document doc = XmlUtil.parseString(xmlString, null, false);
			Element rootElem = doc.getDocumentElement();
			
			if (ccads.length > 0){
				// Walks back from the root's last child to its last element named id.id, skipping
				// text and other nodes; the result is null if there is none.
				Node idIdElem = rootElem.getLastChild();
				while (idIdElem != null && !(idIdElem instanceof Element && idIdElem.getNodeName().equals(ID_ID)))
					idIdElem = idIdElem.getPreviousSibling();
				for (ChannelContentAssociationData ccad : ccads)
				{
					// Each association gets its own content-associations wrapper holding
					// content-ref.id and then id.id, the layout that ContentAssociationsHandler
					// matches on import.
					Element contentAssocsElem = doc.createElement(CONTENT_ASSOCIATIONS);
					rootElem.appendChild(contentAssocsElem);
					Element elem = doc.createElement(CONTENT_REF_ID);
					elem.appendChild(doc.createTextNode(ccad.getContentRef().getId()));
					contentAssocsElem.appendChild(elem);
					elem = doc.createElement(ID_ID);
					elem.appendChild(doc.createTextNode(ccad.getId().getId()));
					contentAssocsElem.appendChild(elem);
				}
				// The channel's id.id element is moved so that it follows the appended association
				// blocks; removing it before appending keeps a single copy. The localized and
				// inactive-format sections added below still come after it.
				if (idIdElem != null)
				{
					rootElem.removeChild(idIdElem);
					rootElem.appendChild(idIdElem);
				}
			}
			
			if(localizedDataArray.length > 0) {
				// Add localized-data-assocs node
				Element localizedDataRootElem = doc.createElement(LOCALIZED_DATA_ROOT_ELEMENT);
				rootElem.appendChild(localizedDataRootElem);
				
				for(ChannelLocalizedData  localizedData: localizedDataArray) {
					// Add localized-data node
					Element localizedDataElem = doc.createElement(LOCALIZED_DATA_ELEMENT);
					localizedDataRootElem.appendChild(localizedDataElem);
					
					// Add locale node.
					Element elem = doc.createElement(LOCALIZED_DATA_LOCALE_ELEMENT);
					// Null values are written as empty text so that every child element is
					// present; on import, an empty locale or descriptor is left unset.
					String localeId = (localizedData.getLocale()==null)? "": localizedData.getLocale().getId();
					elem.appendChild(doc.createTextNode( localeId) );
					localizedDataElem.appendChild(elem);
					
					// Add Active node
					elem = doc.createElement(LOCALIZED_DATA_ACTIVE_ELEMENT);
					elem.appendChild(doc.createTextNode( String.valueOf( localizedData.getActive() )) );
					localizedDataElem.appendChild(elem);
					
					// Add name node
					elem = doc.createElement(LOCALIZED_DATA_NAME_ELEMENT);
					String name= (localizedData.getName()==null) ? "" : localizedData.getName();
					elem.appendChild(doc.createTextNode(name));
					localizedDataElem.appendChild(elem);					
					
					// Add furlname node
					elem = doc.createElement(LOCALIZED_DATA_FURLNAME_ELEMENT);
					String furlName = (localizedData.getFurlName()==null) ? "" : localizedData.getFurlName();
					elem.appendChild(doc.createTextNode(furlName));
					localizedDataElem.appendChild(elem);					
					
					// Add descriptor node
					elem = doc.createElement(LOCALIZED_DATA_DESCRIPTOR_ELEMENT);
					String descriptor= (localizedData.getDescriptorXml()==null) ? "" : localizedData.getDescriptorXml();
					elem.appendChild(doc.createTextNode(descriptor));
					localizedDataElem.appendChild(elem);					
					
				}
			}
			
			if(inactiveFormatDataArray.length > 0) {
				// Add inactive-format-data-assocs node
				Element formatDataRootElem= doc.createElement(INACTIVE_FORMAT_DATA_ROOT_ELEMENT);
				rootElem.appendChild(formatDataRootElem);

				for(ChannelInactiveFormatAssocData  formatData : inactiveFormatDataArray) {
					// Add inactive-format-data node
					Element formatDataElem= doc.createElement(INACTIVE_FORMAT_DATA_ELEMENT);
					formatDataRootElem.appendChild(formatDataElem);
					
					// Add formatId node.
					Element elem = doc.createElement(INACTIVE_FORMAT_DATA_FORMATID_ELEMENT);
					// Each inactive format entry is written only as the id of its format ref.
					elem.appendChild(doc.createTextNode(formatData.getFormatId().getId()));
					formatDataElem.appendChild(elem);
				}	
			}
			xmlString = transform(doc);
			
		} catch (VgnException ex) {
			MsgObject msg = ServerPersistMsg.getMsgObject("14");
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, msg, ex);
		}

		return xmlString;
	}

	/**
	 * Streams the import XML, copying everything outside content-associations blocks to
	 * filteredXML_ and recording each block's id.id and content-ref.id pair. A stack of states
	 * tracks the position, and only elements opened while the top is STATE_CHANNEL_DATA are
	 * echoed. Example:
	 * <c><n>A</n><content-associations><content-ref.id>X</content-ref.id><id.id>Y</id.id></content-associations></c>
	 * gives the declaration plus <c><n>A</n></c>, and the map entry Y to X.
	 */
	private class ContentAssociationsHandler extends DefaultHandler
	{
		/**
		 * CHANNEL_DATA means outside any block; L1 means inside a top-level block; L2 means inside
		 * a content-associations nested within a block; CONTENT_REF_ID and ID_ID mean inside those
		 * children of an L1 block.
		 */
		private static final int STATE_CHANNEL_DATA = 0;
		private static final int STATE_CONTENT_ASSOCIATIONS_L1 = 1;
		private static final int STATE_CONTENT_ASSOCIATIONS_L2 = 2;
		private static final int STATE_CONTENT_REF_ID = 3;
		private static final int STATE_ID_ID = 4;

		private StringBuilder filteredXML_;
		private Map<String, String> associations_;
		/**
		 * The bottom entry is the STATE_CHANNEL_DATA pushed in the constructor. Pops happen only
		 * when another state is on top, so it is never popped, and getCurrentState's peek always
		 * finds a value.
		 */
		private Deque<Integer> state_;
		/**
		 * Character data collected since the last tag; cleared after each end tag and after being
		 * flushed at a start tag.
		 */
		private StringBuilder pcData_;
		/**
		 * Values of the block being read; both are reset when its L1 state closes.
		 */
		private String idId_;
		private String contentRefId_;

		public ContentAssociationsHandler()
		{
			this.filteredXML_ = new StringBuilder();
			this.associations_ = new HashMap<String, String>();
			this.state_ = new ArrayDeque<Integer>();
			this.pcData_ = new StringBuilder();

			state_.push(STATE_CHANNEL_DATA);
			filteredXML_.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		}

		public String getFilteredXML()
		{
			return filteredXML_.toString();
		}

		public Map getAssociations()
		{
			return associations_;
		}

		public void startElement(String uri, String localName, String qName,
							  Attributes attributes) throws SAXException
		{
			// Text read before this start tag belongs to the enclosing element, so it is written out
			// here, in its own place, instead of going into this element.
			if (getCurrentState() == STATE_CHANNEL_DATA && pcData_.length() > 0)
			{
				filteredXML_.append(com.garderen.util.XmlUtil.xmlEscape(pcData_.toString()));
				pcData_.setLength(0);
			}

			// Only the channel-data and L1 states push on a matching name. Inside L2,
			// CONTENT_REF_ID or ID_ID, nested elements push nothing and are not echoed.
			switch (getCurrentState())
			{
				case STATE_CHANNEL_DATA:
					if (CONTENT_ASSOCIATIONS.equals(qName))
					{
						state_.push(STATE_CONTENT_ASSOCIATIONS_L1);
					}
					break;

				case STATE_CONTENT_ASSOCIATIONS_L1:
					if (CONTENT_REF_ID.equals(qName))
					{
						state_.push(STATE_CONTENT_REF_ID);
					}
					else if (ID_ID.equals(qName))
					{
						state_.push(STATE_ID_ID);
					}
					else if (CONTENT_ASSOCIATIONS.equals(qName))
					{
						state_.push(STATE_CONTENT_ASSOCIATIONS_L2);
					}
					break;
			}

			// Checked after the switch, so the start tag of a content-associations block, which
			// has just pushed L1, is not echoed. Attribute values are escaped again because SAX
			// delivers them unescaped.
			if (getCurrentState() == STATE_CHANNEL_DATA)
			{
				filteredXML_.append('<').append(qName);
				for (int i = 0; i < attributes.getLength(); i++)
				{
					filteredXML_.append(' ').append(attributes.getQName(i));
					filteredXML_.append("=\"").append(com.garderen.util.XmlUtil.xmlEscape(attributes.getValue(i))).append('\"');
				}
				filteredXML_.append('>');
			}
		}

		public void endElement(String uri, String localName, String qName)
			throws SAXException
		{
			// The escaped text is used both for echoing and as a stored id; the length is taken
			// from the raw buffer so the delete at the end removes exactly what was read.
			String pcData = com.garderen.util.XmlUtil.xmlEscape(pcData_.toString());
			int pcDataLen = pcData_.length();
			// previousState becomes the popped state when this tag closes the current state, so
			// closing tags of removed elements are not echoed; for other tags it stays the current
			// state.
			int previousState = getCurrentState();
			switch (previousState)
			{
				case STATE_CONTENT_ASSOCIATIONS_L1:
					if (CONTENT_ASSOCIATIONS.equals(qName))
					{
						previousState = state_.pop();
						// A pair is recorded only when both ids were found with text; a block
						// missing either one is dropped. Both fields are reset for the next block.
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
						previousState = state_.pop();
					}
					break;

				case STATE_CONTENT_REF_ID:
					if (CONTENT_REF_ID.equals(qName))
					{
						previousState = state_.pop();
						// An empty element leaves the previous value, which is null after a reset,
						// in place.
						if (pcDataLen > 0)
						{
							contentRefId_ = pcData;
						}
					}
					break;

				case STATE_ID_ID:
					if (ID_ID.equals(qName))
					{
						previousState = state_.pop();
						if (pcDataLen > 0)
						{
							idId_ = pcData;
						}
					}
					break;
			}

			// Text directly before a channel-data end tag is written here; text before a nested
			// start tag was already written in startElement.
			if (previousState == STATE_CHANNEL_DATA)
			{
				if (pcDataLen > 0)
				{
					filteredXML_.append(pcData);
				}
				filteredXML_.append("</").append(qName).append('>');
			}

			pcData_.delete(0,pcDataLen);
		}

		public void characters(char[] ch, int start, int length)
			throws SAXException
		{
			// Text directly inside a block, between its children, is discarded, while text inside
			// content-ref.id and id.id is collected.
			if (getCurrentState() != STATE_CONTENT_ASSOCIATIONS_L1
			    && getCurrentState() != STATE_CONTENT_ASSOCIATIONS_L2)
			{
				pcData_.append(ch, start, length);
			}
		}

		private int getCurrentState()
		{
			return state_.peek();
		}
	}


	/**
	 * Utility method that checks that each changed channel locale is one of
	 * the locales associated with the channel's site.
	 *
	 * @param channel Channel to get channel locale Ids and site locale Ids
	 * to validate against.
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public static void validateAddedChannelLocalesWithSite(Channel channel)
		throws ApplicationException, ValidationException {
		// Nothing is checked when the channel has no site or no localized data. Otherwise the
		// site's locales are loaded through a short-lived Environ whose connection is closed in
		// finally.
		SiteRef siteRef = channel.getData().getSiteRef();
		if (siteRef == null) {
			return;
		}
		ChannelLocalizedData[] localizedData = channel.getData().getLocalizedData();
		if (localizedData == null || localizedData.length == 0) {
			return;
		}

		//Get the locales associated with the site.
		Environ env = null;
		try {
			env = DaoUtil.createASEnviron();
			List<AsLocaleRef> siteLocales = SiteLocalizationInfoDao.findLocalesBySiteId(env, siteRef);
			validateAddedChannelLocalesWithSiteLocales(channel, siteLocales);
		} catch (SQLException e) {
			ChannelPersistor.throwSQLExceptionRead(e, ChannelPersistor.class);
		} finally {
			try {
				if (env != null) {
					env.getConnection().close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Utility method that checks if Locale Ids associated with the channel
	 * exists in the Locale collection passed.
	 *
	 * @param channel Channel to get channel locale Ids to validate against.
	 * @param siteLocales Collection of locales to validate against.
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public static void validateAddedChannelLocalesWithSiteLocales(Channel channel, List<AsLocaleRef> siteLocales)
		throws ApplicationException, ValidationException {
		ChannelLocalizedData[] localizedData = channel.getData().getLocalizedData();
		if (localizedData == null) {
			return;
		}
		
		// Only entries whose locale is flagged as changed are checked, so unchanged entries are
		// never rejected here; the first mismatch throws a ValidationException.
		for (ChannelLocalizedData data : localizedData) {
			if (data.hasChanges(ChannelTrackedProp.LOCALIZED_DATA_LOCALE)) {
				AsLocaleRef channelLocaleRef = data.getLocale();
				if (!siteLocales.contains(channelLocaleRef)) {
					// The message names the channel by its name, falling back to its content
					// management id, and then to an empty string.
					String channelId = channel.getName();
					if (channelId == null || channelId.length() == 0) {
						channelId = (channel.getContentManagementId() == null ?
								"" : channel.getContentManagementId().getId());
					}
					AsLocale channelLocale = null;

					// FINDER_ERROR is tolerated and leaves channelLocale null, so the ref id is
					// reported instead of a name; any other ApplicationException propagates.
					try {
						channelLocale = AsLocale.findById(channelLocaleRef);
					} catch (ApplicationException e) {
						if (ASErrorCode.FINDER_ERROR.equals(e.getErrorCode())) {
							// A locale that is not found in the database is tolerated here;
							// the locale ref id is reported instead.
						} else {
							throw e;
						}
					}

					String localeId = (channelLocale == null ? null : channelLocale.getName());
					if (localeId == null || localeId.length() == 0) {
						localeId = (channelLocaleRef == null ? "" : channelLocaleRef.getId());
					}
					MsgObject mo = ServerLogicChannelMsg.getMsgObject("50", channelId, localeId);
					throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelPersistor.class, mo);
				}
			}
		}
	}

	/**
	 * Utility method that checks that each inactive format of the channel is
	 * one of the formats associated with the channel's site.
	 *
	 * @param channel Channel to get channel deactive format Ids and site formats Ids
	 * to validate against.
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public static void validateInactiveFormatsWithSite(Channel channel)
		throws ApplicationException, ValidationException {
		// Same guards and Environ handling as validateAddedChannelLocalesWithSite, but loads the
		// site's formats instead.
		SiteRef siteRef = channel.getData().getSiteRef();
		if (siteRef == null) {
			return;
		}
		ChannelInactiveFormatAssocData[] formatData = channel.getData().getInactiveFormatData();
		if (formatData == null || formatData.length == 0) {
			return;
		}

		//Get the formats associated with the site.
		Environ env = null;
		try {
			env = DaoUtil.createASEnviron();
			List<ManagedObjectVCMRef> siteFormats = SiteFormatAssocDao.findFormatsBySiteId(env, siteRef);
			validateInactiveFormatsWithSiteFormats(channel, siteFormats);
		} catch (SQLException e) {
			ChannelPersistor.throwSQLExceptionRead(e, ChannelPersistor.class);
		} finally {
			try {
				if (env != null) {
					env.getConnection().close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Utility method that checks if formats associated with the channel
	 * exists in the contextual collection of formats that is passed in this call.
	 *
	 * @param channel Channel to get format Ids to validate against.
	 * @param siteFormats Collection of formats to validate against.
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public static void validateInactiveFormatsWithSiteFormats(Channel channel, List<ManagedObjectVCMRef> siteFormats)

			throws ApplicationException, ValidationException {
		ChannelInactiveFormatAssocData[] channelFormats = channel.getData().getInactiveFormatData();
		if (channelFormats == null || channelFormats.length == 0) {
			return;
		}

		// Unlike the locale check, every inactive format is checked regardless of change flags,
		// and the first one missing from siteFormats throws.
		for (ChannelInactiveFormatAssocData channelFormat : channelFormats) {
			ManagedObjectVCMRef channelFormatId = channelFormat.getFormatId();
			if (!siteFormats.contains(channelFormatId)) {
				String channelId = channel.getName();
				if (channelId == null || channelId.length() == 0) {
					channelId = (channel.getContentManagementId() == null ?
							"" : channel.getContentManagementId().getId());
				}
				// The format is named by its DisplayName attribute when it can be loaded,
				// otherwise by its content id, or by an empty string when the ref is null.
				ManagedObject formatManagedObj = ManagedObject.findByContentManagementId(channelFormatId);
				String formatId = (formatManagedObj == null ?
						null : (String)formatManagedObj.getAttributeValue("DisplayName"));
				
				if (formatId == null || formatId.length() == 0) {
					formatId = (channelFormatId == null ? "" : channelFormatId.getId());
				}
				MsgObject mo = ServerLogicChannelMsg.getMsgObject(
						"61", channelId, formatId);
				throw ValidationException.getOne(
						ASErrorCode.MGD_OBJ_VAL_ERROR, ChannelPersistor.class, mo);
			}
		}
	}
}
