package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.util.VgnException;

/**
 * Handler for presentation formats that keeps an existing format's Name attribute and vcm name
 * when the import updates it.
 */
public class PresentationFormatHandler extends ContentInstanceHandler
{
	protected Object formatName = null;
	protected String vcmName = null;

	public PresentationFormatHandler(ObjectTypeRef otr, IImportXMLControl importControl)
	{
		super(otr, importControl);
	}

	public Object findInstance() throws VgnException
	{
		Object managedObject = null;

		if (hasAttributeValue("vcmName"))
		{
			// Search by vcmName	            
			String formatName = (String)getAttributeValue("vcmName");
			// The name match ignores case, and only the first match is used when several formats
			// share the name.
			IPagingList plist = PresentationFormat.findByNameIgnoreCase(formatName);
			if (plist.size() > 0)
			{
				managedObject = plist.get(0);
			}
		}

		if (managedObject == null)
		{
			// If a presentation format by vcmName not found, fall back to the base lookup
			managedObject = super.findInstance();
		}

		// Save the format name so it can be set later in populateInstance()
		if (managedObject != null)
		{
			PresentationFormat format = (PresentationFormat)managedObject;
			// Taken from the stored format, not from the XML, so the saved values are the ones the
			// repository already has.
			formatName = format.getAttributeValue("Name");

			// Save the vcm name so that it can be set later in populateInstance()
			vcmName = ObjectOpener.getMap(format).getMetaData().getName();
		}

		return managedObject;
	}

	/**
	 * Populates the instance, then restores its Name attribute and vcm name
	 * to the values saved in findInstance().
	 */
	public void populateInstance(Object obj) throws VgnException
	{
		// The base population runs first, so the restores below win over any Name or vcm name set
		// from the imported data.
		super.populateInstance(obj);

		// Restore the format name
		if (formatName != null)
		{
			((ManagedObject)obj).setAttributeValue("Name", formatName);
		}

		// Restore the vcm name
		if (vcmName != null)
		{
			ObjectOpener.getMap((ManagedObject)obj).getMetaData().setName(vcmName);
		}
	}

}
