package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

/**
 * This class represents a Content Instance that has an association with the parent Content Instance.
 *
 */
public class BusinessObjectAssociationAsset extends ManagedObjectAssociationAsset
{
	/**
	 * Constructs a BusinessObjectAssociationAsset
	 * Constructs an association with the specified parent and content instance.
	 *
	 * @param a_parent The parent of the Content Instance
	 * @param a_busObj The managed object
	 * @exception SPFException The exception to be thrown
	 */
	public BusinessObjectAssociationAsset(IHierarchicalObject a_parent, ManagedObject a_busObj) throws SPFException
	{
		// The wrapped object is handed to the superclass unchanged, so it supplies the type
		// specification that getButtons reads.
		super( a_parent, a_busObj );
	}


	/**
	 * Gets the buttons that should appear for the content instance association asset
	 *
	 * @param a_requestParams The request parameters
	 * @return The array of buttons
	 */
	public ButtonURLAction[] getButtons(RequestParameters a_requestParams) throws SPFException
	{
		// Returns the type specification's association buttons, not its normal buttons, because
		// this asset stands for a link to the parent rather than the object itself.
		return getTypeSpec( a_requestParams ).getAssociationButtons();
	}
}
