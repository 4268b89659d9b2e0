package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteContentTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsSiteContentTypeAssocDao;
import com.garderen.as.server.persist.dao.AsSiteContentTypeDao;
import com.garderen.as.server.persist.dao.SiteDisplayViewAssocDao;
import com.garderen.as.server.persist.xml.XmlUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.SiteDisplayViewAssocRow;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.SQLException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * SiteContentTypePersistor DAO with management for SiteContentTypeData data bean
 * 
 */
public class SiteContentTypePersistor extends ExtensibleApplicationObjectPersistor
{
	private static final ContextLogger	log								= LoggingManager.getContextLogger(SiteContentTypePersistor.class);
	// XML processing
	protected static final String DISPLAY_VIEW_DATA_ROOT_ELEMENT							= "display-view-data-assocs";
	/**
	 * These element names are shared by toXML and processDisplayViewAssocDataXML. Renaming one
	 * breaks the import of XML exported under the old name.
	 */
	protected static final String DISPLAY_VIEW_DATA_ELEMENT									= "display-view-data";
	protected static final String DISPLAY_VIEW_DATA_ID										= "display-view-id";
	protected static final String DISPLAY_VIEW_DATA_PROVIDER_NAME							= "display-view-provider-name";
	protected static final String DISPLAY_VIEW_DATA_PROVIDER_CONTENT_TYPE					= "display-view-provider-content-type";
	protected static final String DISPLAY_VIEW_DATA_MULTI_ITEM								= "display-view-multi-item";
	protected static final String DISPLAY_VIEW_DATA_MULTI_ITEM_DISPLAY_VIEW_ID				= "display-view-multi-item-display-view-id";
	protected static final String DISPLAY_VIEW_DATA_SINGLE_ITEM_DISPLAY_VIEW_ID				= "display-view-single-item-display-view-id";

	/**
	 * Create the data for a site content type.
	 * 
	 * @param env The environment.
	 * @param mo The site content type.
	 */
	protected void createObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException,
			java.sql.SQLException
	{
		// Base data goes in before the site content type row and its assoc rows, and
		// removeObjectData deletes them in the reverse order.
		super.createObjectData(env, mo); //insert base data

		SiteContentTypeData siteCtData = ((SiteContentType) mo).getData();
		AsSiteContentTypeDao.insert(env, AsSiteContentTypeDao.dataToRow(siteCtData));
		SiteContentTypeAssocData[] sctad = siteCtData.getContentTypeAssocs(); //get assoc data
		// create assoc data
		for (SiteContentTypeAssocData scta : sctad)
		{
			AsSiteContentTypeAssocDao.insert(env, AsSiteContentTypeAssocDao.dataToRow(scta));
		}
		// handle display view assoc data
		createDisplayViewAssocData(env, (SiteContentType) mo);
	}

	/**
	 * Update the data for a site content type.
	 * 
	 * @param env The environment.
	 * @param mo The site content type.
	 */
	protected void updateObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException,
			java.sql.SQLException
	{

		super.updateObjectData(env, mo); //update base data

		SiteContentTypeData siteCtData = ((SiteContentType) mo).getData();
		// update site content type record
		AsSiteContentTypeDao.updateByPrimaryKey(env, AsSiteContentTypeDao.dataToRow(siteCtData));
		// remove all site ct assoc configs
		ObjectId siteCtId = new ObjectId(siteCtData.getId().getId());
		// Assoc rows are replaced wholesale: all existing rows for this id are deleted, then the
		// current array is inserted. An empty array leaves no assoc rows.
		AsSiteContentTypeAssocDao.removeBySiteCtId(env, siteCtId);
		
		SiteContentTypeAssocData[] sctad = siteCtData.getContentTypeAssocs(); //get new assoc data
		// create assoc data
		for (SiteContentTypeAssocData scta : sctad)
		{
			AsSiteContentTypeAssocDao.insert(env, AsSiteContentTypeAssocDao.dataToRow(scta));
		}
		// handle display view assoc data
		updateDisplayViewAssocData(env, (SiteContentType) mo);
	}

	/**
	 * Authorize the approval of a managed object.
	 * 
	 * @param mo The managed object.
	 * @throws ApplicationException Thrown if an error occurs.
	 * @throws AuthorizationException Thrown if a user is not authorized.
	 * @throws ValidationException Thrown if an error occurs during validation.
	 */
	protected void authorizeManagedObjectApproval(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException
	{
	}

	/**
	 * Removes the extended data of a managed object.
	 * 
	 * @param env The environment.
	 * @param mo The managed object.
	 * @throws ApplicationException Thrown if an error occurs.
	 * @throws ValidationException Thrown if data validation fails.
	 */
	protected void removeObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException,
			java.sql.SQLException
	{
		// Rows are removed in the reverse of the order createObjectData inserts them: display view
		// assocs, then content type assocs, then the site content type row, and the base data last
		// through super.
		ObjectId siteCtId = new ObjectId(((SiteContentType) mo).getBaseData().getId().getId());

		// first remove all display view assoc data
		SiteDisplayViewAssocDao.removeBySiteCtId(env, siteCtId);
		
		// remove all site ct assoc configs
		AsSiteContentTypeAssocDao.removeBySiteCtId(env, siteCtId);

		// remove site ct row
		AsSiteContentTypeDao.removeByPrimaryKey(env, siteCtId);
		super.removeObjectData(env, mo);

	}
	/**
	 * Exports the specified SiteContentType into an XML String.
	 * 
	 * @param managedObject the SiteContentType to export
	 * @return an XML String representation of the SiteContentType, including its display view assocs.
	 * @throws ApplicationException Thrown if an error occurs.
	 */
	public String toXML(ManagedObject managedObject) throws ApplicationException
	{
		// The base export is taken as the starting document and extended rather than built anew.
		String xmlString = super.toXML(managedObject);
		SiteContentType sct = (SiteContentType) managedObject;
		SiteDisplayViewAssocData[] displayViewAssocDataArray = sct.getData().getDisplayViewAssocs();
		try
        {
            Document doc = XmlUtil.parseString(xmlString, null, false);
            Element rootElem = doc.getDocumentElement();
            // With no display view assocs, no wrapper element is written, so importing this output
            // yields a null list rather than an empty one.
            if (displayViewAssocDataArray.length > 0)
            {
                Element displayViewDataRootElem = doc.createElement(DISPLAY_VIEW_DATA_ROOT_ELEMENT);
                rootElem.appendChild(displayViewDataRootElem);

                for (int i = 0; i < displayViewAssocDataArray.length; i++)
                {
                    SiteDisplayViewAssocData displayViewAssocData = displayViewAssocDataArray[i];
                    Element displayViewDataElem = doc.createElement(DISPLAY_VIEW_DATA_ELEMENT);
                    displayViewDataRootElem.appendChild(displayViewDataElem);
                    //display view id
                    Element elem = doc.createElement(DISPLAY_VIEW_DATA_ID);
                    // A null id is written as empty text. The importer treats empty text as
                    // absent, and createDisplayViewAssocData then gives such an assoc a freshly
                    // generated id.
                    String id = (displayViewAssocData.getId() == null) ? "" : displayViewAssocData.getId().getId();
                    elem.appendChild(doc.createTextNode(id));
                    displayViewDataElem.appendChild(elem);
                    //provider name
                    elem = doc.createElement(DISPLAY_VIEW_DATA_PROVIDER_NAME);
                    elem.appendChild(doc.createTextNode(displayViewAssocData.getProviderName()));
                    displayViewDataElem.appendChild(elem);
                    //provider content type
                    elem = doc.createElement(DISPLAY_VIEW_DATA_PROVIDER_CONTENT_TYPE);
                    elem.appendChild(doc.createTextNode(displayViewAssocData.getProviderContentType()));
                    displayViewDataElem.appendChild(elem);
                    //multi-item
                    elem = doc.createElement(DISPLAY_VIEW_DATA_MULTI_ITEM);
                    // Written as "true" or "false" so that Boolean.valueOf on import reads it
                    // back. Any other text, or a missing element, reads back as false.
                    elem.appendChild(doc.createTextNode(String.valueOf(displayViewAssocData.getMultiItem())));
                    displayViewDataElem.appendChild(elem);
                    //single item display view id
                    elem = doc.createElement(DISPLAY_VIEW_DATA_SINGLE_ITEM_DISPLAY_VIEW_ID);
                    // Missing references are written as empty text, which
                    // processDisplayViewAssocDataXML skips, leaving the reference null.
                    String singleItemDVId = (displayViewAssocData.getSingleItemDisplayViewId() == null) ? "" : 
                    						displayViewAssocData.getSingleItemDisplayViewId().getId();
                    elem.appendChild(doc.createTextNode(singleItemDVId));
                    displayViewDataElem.appendChild(elem);
                    //multi item display view id
                    elem = doc.createElement(DISPLAY_VIEW_DATA_MULTI_ITEM_DISPLAY_VIEW_ID);
                    String multiItemDVId = (displayViewAssocData.getMultiItemDisplayViewId() == null) ? "" : 
                    					   displayViewAssocData.getMultiItemDisplayViewId().getId();
                    elem.appendChild(doc.createTextNode(multiItemDVId));
                    displayViewDataElem.appendChild(elem);
                }
            }

            // The base XML is parsed, extended and serialized again, so the returned string always
            // comes from transform, even when nothing was appended.
            xmlString = transform(doc);
            
			
		}
        catch (VgnException ex)
        {
            // Parse and transform failures surface as an ApplicationException with
            // MGD_OBJ_XML_ERROR, with the original exception attached.
            MsgObject msg = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, msg, ex);
        }
		return xmlString;
	}
	/**
	 * Imports the contentType from the specified VCM XML document.
	 * 
	 * @param objectTypeRef the ObjectTypeRef associated with the type of managed object being imported
	 * @param xmlString the VCM XML to import
	 * @return a ManagedObject representation of the specified VCM XML
	 * @throws ApplicationException Thrown if an internal error occurs.
	 * @throws ValidationException Thrown if specified XML is invalid.
	 */
	public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString) 
	throws ApplicationException, ValidationException, AuthorizationException
	{
		// Always assigned before use, because the catch block below rethrows.
		ArrayList<SiteDisplayViewAssocData> displayViewAssocDataList;
		try
		{
			Document doc = XmlUtil.parseString(xmlString, null, false);
    		displayViewAssocDataList = processDisplayViewAssocDataXML(doc.getDocumentElement());
			// The document is serialized again only when assocs were found.
			// processDisplayViewAssocDataXML has then removed the wrapper element, so
			// super.importXML gets the XML without it.
			if (!(displayViewAssocDataList == null || displayViewAssocDataList.isEmpty()))
			{
				xmlString = transform(doc);
			}
			
		}
		catch (ApplicationException e)
		{
			// XML parse failures are rethrown under MGD_OBJ_XML_ERROR, the same code toXML uses.
			MsgObject mo = ServerPersistMsg.getMsgObject("14");
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
		}
		// The base import has to run first because it builds the SiteContentType. The assocs taken
		// out of the XML are then attached to its data.
		SiteContentType siteContentType = (SiteContentType)super.importXML(objectTypeRef, xmlString);
		if (!(displayViewAssocDataList == null || displayViewAssocDataList.isEmpty()))
		{
			for (SiteDisplayViewAssocData displayViewAssocData : displayViewAssocDataList)
			{
				siteContentType.getData().addDisplayViewAssoc(displayViewAssocData);
			}
		}
		return siteContentType;
	}
	/** Processes the portion of the specified VCM XML document
     * associated with the DisplayViewAssoc data objects  associated with the SiteContentType just being imported.
     * 
     * @param moElement the DOM node associated with the SiteContentType data object just being imported
     * @return a ArrayList of DisplayViewAssocData objects
     * @throws ApplicationException Thrown if the specified VCM XML document is invalid. 
     */
    private ArrayList<SiteDisplayViewAssocData> processDisplayViewAssocDataXML(Element moElement) throws ApplicationException
    {
        // The guard skips building the message string when debug logging is off.
        if (log.isDebugEnabled())
        {
            log.debug("processDisplayViewAssocDataXML while SiteContentType importXML");
        }

        // Returns null, not an empty list, when the wrapper element is missing. Callers check for
        // both.
        ArrayList<SiteDisplayViewAssocData> displayViewAssocDataList= null;
        Element dvRootElement = getSingleElement(DISPLAY_VIEW_DATA_ROOT_ELEMENT, moElement);
        if (dvRootElement == null)
        {
            return displayViewAssocDataList;
        }
        // Collects every display-view-data element below moElement in document order, not only
        // those under the wrapper found above.
        NodeList dvElements = moElement.getElementsByTagName(DISPLAY_VIEW_DATA_ELEMENT);
        int numElements = dvElements.getLength();
        if (log.isDebugEnabled())
        {
            log.debug("processDisplayViewAssocDataXML: display view assocs found: " + numElements);
        }
        // Sized to the number of matched elements, one assoc per element.
        displayViewAssocDataList = new ArrayList<SiteDisplayViewAssocData>(numElements);
        for (int i = 0; i < numElements; i++)
        {
            Element dvElement = (Element) dvElements.item(i);
            //obtain display view id
            String id = null;
            Element idElement = getSingleElement(DISPLAY_VIEW_DATA_ID, dvElement); 
            if (idElement != null)
            {
                // Only the first child node is read. An empty element has no child, so the value
                // stays null.
                Text idText = (Text) idElement.getFirstChild();
                if (idText != null)
                {
                    id = idText.getData(); 
                }
            }
            //obtain provider name
            String providerName = null;
            Element providerNameElement = getSingleElement(DISPLAY_VIEW_DATA_PROVIDER_NAME, dvElement); 
            if (providerNameElement != null)
            {
                Text providerNameText = (Text) providerNameElement.getFirstChild();
                if (providerNameText != null)
                {
                    providerName = providerNameText.getData(); 
                }
            }
            //obtain provider content type
            String providerContentType = null;
            Element providerContentTypeElement = getSingleElement(DISPLAY_VIEW_DATA_PROVIDER_CONTENT_TYPE, dvElement); 
            if (providerContentTypeElement != null)
            {
                Text providerContentTypeText = (Text) providerContentTypeElement.getFirstChild();
                if (providerContentTypeText != null)
                {
                    providerContentType = providerContentTypeText.getData(); 
                }
            }
            //obtain multi item
            String multiItem = null;
            Element multiItemElement = getSingleElement(DISPLAY_VIEW_DATA_MULTI_ITEM, dvElement); 
            if (multiItemElement != null)
            {
                Text multiItemText = (Text) multiItemElement.getFirstChild();
                if (multiItemText != null)
                {
                    multiItem = multiItemText.getData(); 
                }
            }
            //obtain single item display view id
            String singleItemDVId = null;
            Element singleItemDVIdElement = getSingleElement(DISPLAY_VIEW_DATA_SINGLE_ITEM_DISPLAY_VIEW_ID, dvElement); 
            if (singleItemDVIdElement != null)
            {
                Text singleItemDVIdText = (Text) singleItemDVIdElement.getFirstChild();
                if (singleItemDVIdText != null)
                {
                    singleItemDVId = singleItemDVIdText.getData(); 
                }
            }
            //obtain multi item display view id
            String multiItemDVId = null;
            Element multiItemDVIdElement = getSingleElement(DISPLAY_VIEW_DATA_MULTI_ITEM_DISPLAY_VIEW_ID, dvElement); 
            if (multiItemDVIdElement != null)
            {
                Text multiItemDVIdText = (Text) multiItemDVIdElement.getFirstChild();
                if (multiItemDVIdText != null)
                {
                    multiItemDVId = multiItemDVIdText.getData(); 
                }
            }
            // build up display view assoc data
            SiteDisplayViewAssocData displayViewAssocData = new SiteDisplayViewAssocData();
            // Empty or missing text leaves the id unset rather than building an AppObjectId from
            // it.
            if (!StringUtil.isEmpty(id))
            {
                displayViewAssocData.setId(new AppObjectId(id));
            }
            displayViewAssocData.setProviderName(providerName);
            displayViewAssocData.setProviderContentType(providerContentType);
            displayViewAssocData.setMultiItem(Boolean.valueOf(multiItem));
            if (!StringUtil.isEmpty(singleItemDVId))
            {
            	displayViewAssocData.setSingleItemDisplayViewId(new ManagedObjectVCMRef(singleItemDVId));
            }
            if (!StringUtil.isEmpty(multiItemDVId))
            {
            	displayViewAssocData.setMultiItemDisplayViewId(new ManagedObjectVCMRef(multiItemDVId));
            }
            displayViewAssocDataList.add(displayViewAssocData);
        }
        // The wrapper is removed only after all entries are read. The base import then never sees
        // the extra element.
        removeChildElement(moElement, DISPLAY_VIEW_DATA_ROOT_ELEMENT);
        return displayViewAssocDataList;
    }
		
    /**
     * Creates a record of the <code>SiteDisplayViewAssocData</code> object in the database
     * @param env the application environment for this persistor
     * @param siteContentType SiteContentType for which 
     * the corresponding SiteDisplayViewAssocData will be created
     */
    private void createDisplayViewAssocData(Environ env, SiteContentType siteContentType) 
    throws ApplicationException, SQLException
    {
        SiteContentTypeRef siteContentTypeRef = (SiteContentTypeRef)siteContentType.getManagedObjectRef();
        SiteDisplayViewAssocData[] displayViewAssocDatas = siteContentType.getData().getDisplayViewAssocs();
        for (SiteDisplayViewAssocData data : displayViewAssocDatas)
        {
        	// This mutates the caller's data objects. An assoc that already has an id keeps it, so
        	// an update re-inserts rows under the same ids.
        	if (data.getId() == null)
        	{
        		data.setId(AppObjectId.generateNew());
        	}
            // Every row is linked to the owning site content type, whatever reference the data
            // carried before.
            data.setSiteContentTypeRef(siteContentTypeRef);
            // insert this object into siteDispViewAssoc table
            SiteDisplayViewAssocRow row = SiteDisplayViewAssocDao.dataToRow(data);
            SiteDisplayViewAssocDao.insert(env, row);
        }
    }

    /**
     * Updates a record of the <code>SiteDisplayViewAssocData</code> object in the database
     * @param env the application environment for this persistor
     * @param siteContentType SiteContentType for which 
     *  the corresponding SiteDisplayViewAssocData will be updated
     */
    private void updateDisplayViewAssocData(Environ env, SiteContentType siteContentType) 
    throws ApplicationException, SQLException
    {
        // Update is delete-then-recreate, so the stored rows always mirror the current
        // getDisplayViewAssocs array exactly. Entries dropped from the array are deleted.
        ObjectId siteCtId = new ObjectId(siteContentType.getData().getId().getId());
        // remove all of the existing display view assoc rows under this id
        SiteDisplayViewAssocDao.removeBySiteCtId(env, siteCtId);
        // create new display view assoc rows using the passed in SiteDisplayViewAssocData objects
        createDisplayViewAssocData(env, siteContentType);
    }
}
