package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Processes site URL data nested elements and subordinate data.
 * 
 */
public class SiteUrlDataEntriesHandler extends AsObjectXmlHandler
{

	/**
	 * Constructs a handler.
	 * 
	 * @param control
	 *            object - controls features of import process
	 */
	public SiteUrlDataEntriesHandler(IImportXMLControl control)
	{
		super(control);
	}

	/* METHODS FOR NESTED ELEMENT PROCESSING */
	/**
	 * Returns the list of nested element types
	 * 
	 * @param elements
	 *            Set of String objects - to contain nested element names
	 * 
	 * @throws VgnException
	 *             - VignetteException for any unexpected errors
	 */
	@Override
	protected void populateNestedElementNames(HashSet elements)
			throws VgnException
	{
		// Keep the inherited nested names and add siteUrlData, so each such child gets its own
		// SiteUrlDataEntriesDataHandler.
		super.populateNestedElementNames(elements);
		elements.add(SiteSerializer.SITE_URL_DATA_ELEMENT);

	}

	/**
	 * Returns the object handler associated with an element name.
	 * 
	 * @param elementName
	 *            String - name of child element
	 * @return VgnObjectXmlHandler - handler object to process the element
	 */
	@Override
	protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
			throws VgnException
	{
		if (SiteSerializer.SITE_URL_DATA_ELEMENT.equals(elementName))
			return new SiteUrlDataEntriesDataHandler(getImportControl());
		else
			return super.getNestedElementHandler(elementName);
	}

	/**
	 * Constructs a new object instance to be populated with attribute and child
	 * element data.
	 * 
	 * @return object - new object instance ready to be populated
	 * @throws VgnException -
	 *             VignetteException for any unexpected errors
	 */
	@Override
	public Object newInstance() throws VgnException
	{
		// Starts empty. An empty siteUrlDataEntries container yields an empty list.
		return new ArrayList<SiteUrlData>();
	}

	/**
	 * Populates the instance for this handler which wraps a list of site URL
	 * data elements.
	 * 
	 * @param object
	 *            object - the instance to be populated
	 * @throws VgnException
	 *             - VignetteException for any unexpected errors
	 */
	@Override
	public void populateInstance(Object object) throws VgnException
	{
		// The type is checked before super.populateInstance, so a wrong object is rejected before
		// any inherited population runs.
		if (!(object instanceof ArrayList))
		{
			throw new IllegalArgumentException("Object is not an ArrayList");
		}

		super.populateInstance(object);
		List<SiteUrlData> siteUrlDataList = (ArrayList<SiteUrlData>) object;

		if (hasElementValue(SiteSerializer.SITE_URL_DATA_ELEMENT))
		{
			// One handler per siteUrlData child. Their instances are appended in document order,
			// and duplicates are kept.
			SiteUrlDataEntriesDataHandler svd[] = (SiteUrlDataEntriesDataHandler[]) getElementValue(SiteSerializer.SITE_URL_DATA_ELEMENT);
			int len = svd.length;
			for (int i = 0; i < len; i++)
			{
				siteUrlDataList.add((SiteUrlData) svd[i].getInstance());
			}
		}
	}

	/* NESTED CLASSES USED TO PROCESS ENCAPSULATED ELEMENTS */
	/**
	 * Object handler for site URL data elements
	 */
protected static class SiteUrlDataEntriesDataHandler extends AsObjectXmlHandler
{

	/**
	 * Reads one siteUrlData element into a SiteUrlData.
	 */
	public SiteUrlDataEntriesDataHandler(IImportXMLControl control)
	{
		super(control);
	}

	/* METHODS FOR VALUE ELEMENT PROCESSING */
	@Override
	protected void populateValueElementNames(HashSet elements)
			throws VgnException
	{
		super.populateValueElementNames(elements);

		// The names "id", "url" and "displayName" are looked up only among a siteUrlData element's
		// children. The provider entries' "id" is handled elsewhere.
		elements.add(SiteSerializer.SITE_URL_DATA_ID_ELEMENT);
		elements.add(SiteSerializer.SITE_URL_DATA_URL_ELEMENT);
		elements.add(SiteSerializer.SITE_URL_DATA_DISPLAY_NAME_ELEMENT);
	}

	/* HANDLER LIFE CYCLE METHODS */
	/**
	 * Constructs a new object instance to be populated with attribute and child
	 * element data.
	 * 
	 * @return object - new object instance ready to be populated
	 * @throws VgnException -
	 *             VignetteException for any unexpected errors
	 */
	@Override
	public Object newInstance() throws VgnException
	{
		return new SiteUrlData();
	}

	@Override
	public void populateInstance(Object object) throws VgnException
	{
		// The type is checked before super.populateInstance, so a wrong object is rejected before
		// any inherited population runs.
		if (!(object instanceof SiteUrlData))
		{
			throw new IllegalArgumentException(
					"Object is not a SiteUrlData");
		}

		super.populateInstance(object);

		SiteUrlData siteUrlData = (SiteUrlData) object;

		if (hasElementValue(SiteSerializer.SITE_URL_DATA_ID_ELEMENT))
		{
			// The id string is wrapped as an AppObjectId, mirroring the export, which writes
			// getId().getId().
			siteUrlData
					.setId(new AppObjectId(
							(String) getElementValue(SiteSerializer.SITE_URL_DATA_ID_ELEMENT)));
		}

		if (hasElementValue(SiteSerializer.SITE_URL_DATA_URL_ELEMENT))
		{
			siteUrlData
					.setUrl((String) getElementValue(SiteSerializer.SITE_URL_DATA_URL_ELEMENT));
		}
		
		// Any of the three elements may be absent. Its field then keeps the value newInstance gave
		// it.
		if (hasElementValue(SiteSerializer.SITE_URL_DATA_DISPLAY_NAME_ELEMENT))
		{
			siteUrlData
					.setDisplayName((String) getElementValue(SiteSerializer.SITE_URL_DATA_DISPLAY_NAME_ELEMENT));
		}
	}
}

}
