/*
 * Imports the key entries of a reference from XML into KeyData objects. It adds the
 * attributeDefinitionName and sequence elements, with sequence typed as INT. It copies those
 * elements, plus an optional mgmtId attribute, onto the KeyData. To match an existing key,
 * setReference must be called first. findInstance then searches that reference's keys for one with
 * the same attribute definition name, and returns null when there is no reference, no name, or no
 * match.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

/**
* Key XML handler
*/
public class KeyHandler extends AsObjectXmlHandler
{
	/**
	 * This stays null until setReference is called, and findInstance returns null while it is
	 * unset.
	 */
	private ReferenceData _referenceData = null;

	public KeyHandler (IImportXMLControl importControl)
	{
		super (importControl);
	}

	public void setReference (ReferenceData referenceData)
	{
		_referenceData = referenceData;
	}

	public boolean isAttributed ()
							   throws VgnException
	{
		return true;
	}

	/**
	 * Creates a HashSet of the possible element names for the handler
	 */
	protected void populateValueElementNames (HashSet elementNames) throws VgnException
	{
		super.populateValueElementNames (elementNames);
		elementNames.add ("attributeDefinitionName");
		elementNames.add ("sequence");
	}

	public Object getValueElementType (String elementName) throws VgnException
	{
		if (elementName.equals ("sequence"))
		{
			return DataType.INT;
		}
		else
		{
			return super.getValueElementType (elementName);
		}
	}

	/**
	 * Retrieve the key of the reference that matches the attribute definition name.
	 */
	public Object findInstance ()
		throws VgnException
	{
		if (_referenceData == null)
		{
			return null;
		}

		String keyAttr = getKeyAttributeName ();
		// A missing or empty name means no lookup is attempted.
		if ((keyAttr == null) || (keyAttr.length () == 0))
		{
			return null;
		}

		KeyData[] keys = _referenceData.getKey ();
		// The first key whose attribute definition name matches is returned, and any later keys
		// with the same name are ignored.
		for (int i = 0; i < keys.length; i++)
		{
			if (keyAttr.equals (keys[i].getAttributeDefinitionName ()))
			{
				return keys[i];
			}
		}
		return null;
	}

	public Object newInstance ()
								  throws VgnException
	{
		return new KeyData ();
	}

	public void populateInstance (Object obj)
							   throws VgnException
	{
		super.populateInstance(obj);

		KeyData keyData = (KeyData)obj;
		// This attribute name is the same literal that ExtensibleApplicationObjectSerializer
		// writes as MGMTID_ATTRIBUTE.
		if (hasAttributeValue ("mgmtId"))
		{
			AppObjectId id = new AppObjectId ((String) getAttributeValue ("mgmtId"));
			keyData.setId (id);
		}

		if (hasElementValue ("attributeDefinitionName"))
		{
			keyData.setAttributeDefinitionName (
				(String) getElementValue ("attributeDefinitionName"));
		}

		if (hasElementValue ("sequence"))
		{
			// The value is cast to Integer, matching the INT type declared for sequence in
			// getValueElementType.
			keyData.setSequence (
				(Integer) getElementValue ("sequence"));
		}
	}

	public String getKeyAttributeName ()
	{
		// Returns null when the element is absent, and findInstance treats that as no match.
		String name = null;

		if (hasElementValue ("attributeDefinitionName"))
		{
			name = (String) getElementValue ("attributeDefinitionName");
		}

		return name;
	}

}
