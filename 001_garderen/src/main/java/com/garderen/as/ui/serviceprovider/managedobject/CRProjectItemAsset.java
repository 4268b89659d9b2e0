package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.server.logic.repository.CRProjectItem;
import com.garderen.as.ui.serviceprovider.common.IListViewMetaData;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.util.MsgObject;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * This class is a wrapper class for the CRProjectItem
 * 
 *
 */
public abstract class CRProjectItemAsset extends ServiceProviderAssetTypeSpecificationBackedAsset
{
	/**
	 * Set once by the constructor. Every bundle-based accessor below reads through it, so it must
	 * not be null when they run.
	 */
	private CRProjectItem crProjectItem;	
	/**
	 * Built on the first call to getLabelAttribute and reused for the life of the asset.
	 */
	private ExtendedAttribute labelAttribute = null;
	/**
	 * Built on the first call to getExtendedAttributes and reused. The locale of that first
	 * request fixes the labels and date text.
	 */
	private ExtendedAttribute[] extendedAttributes = null;

	// This HashMap is a cache for assets displaying dates in different formats
	private static final HashMap dateFormats = new HashMap( 11 );

	
	private static final MsgObject MSGOBJ_LBL_PUBLISH_STATUS = ServiceProviderCommonMsg.getMsgObject( "70" );	
	private static final MsgObject MSGOBJ_LBL_TYPE = ServiceProviderCommonMsg.getMsgObject( "26" );
	private static final MsgObject MSGOBJ_LBL_CREATED = ServiceProviderCommonMsg.getMsgObject( "27" );
	private static final MsgObject MSGOBJ_LBL_CREATOR = ServiceProviderCommonMsg.getMsgObject( "28" );
	private static final MsgObject MSGOBJ_LBL_MODIFIED = ServiceProviderCommonMsg.getMsgObject( "29" );
	private static final MsgObject MSGOBJ_LBL_MODIFIER = ServiceProviderCommonMsg.getMsgObject( "30" );
	private static final MsgObject MSGOBJ_LBL_NAME = ServiceProviderCommonMsg.getMsgObject( "24" );
	
	private static final MsgObject MSGOBJ_LBL_PUBLISH_DATE = ServiceProviderCommonMsg.getMsgObject( "92" );
	private static final MsgObject MSGOBJ_LBL_UNPUBLISH_DATE = ServiceProviderCommonMsg.getMsgObject( "93" );


	/**
	 * Constructs an instance of the CRProjectItemAsset.
	 *
	 * @param a_parent The parent
	 * @param a_crProjectItem The wrapped project item
	 */
	public CRProjectItemAsset( IHierarchicalObject a_parent, CRProjectItem a_crProjectItem )
	{
		super( a_parent );
		setCRProjectItem(a_crProjectItem );
	}


	/**
	 * Sets the CRProjectItem for this asset.
	 * 
	 * @param a_crProjectItem Value
	 */
	private void setCRProjectItem( CRProjectItem a_crProjectItem )
	{
		crProjectItem = a_crProjectItem;
	}


	/**
	 * Gets the CRProjectItem for this asset.
	 * 
	 * @return CRProjectItem
	 */
	protected CRProjectItem getCRProjectItem()
	{
		return crProjectItem;
	}
	
	/**
	 * Gets the projectItem bundle wrapped by this asset.
	 * 
	 * @return The projectItem bundle.
	 */
	protected ProjectItemBundle getProjectItemBundle()
	{
		return getCRProjectItem().getProjectItemBundle();
	}

	/**
	 * Returns the ACL of the project item bundle, or the superclass ACL if there is no bundle.
	 * 
	 * @return AccessControlList
	 * @exception SPFException
	 */
	protected AccessControlList getACL() throws SPFException
	{
		// A null bundle falls back to the superclass ACL rather than failing.
		ProjectItemBundle pib = getProjectItemBundle();
		if ( pib != null )
		{
			return pib.getAcl();
		}
		else
		{
			return super.getACL();
		}
	}


	/**
	 * Retrieves a unique string that represents this asset.  This is needed
	 * for assets that share the same name in the same container.
	 * 
	 * @return String - unique string that represents this asset.
	 * @exception SPFException
	 */
	public String getId() throws SPFException
	{
		// Any failure, including a missing bundle or id, is reported as a FATAL_ERROR SPFException
		// carrying the cause.
		try
		{			
			return getCRProjectItem().getProjectItemBundle().getId().toString();
		}
		catch ( Exception a_e )
		{
			throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this,
									   ServiceProviderManagedObjectMsg.getMsgObject( "50" ),
									   a_e );
		}
	}



   /**
 	 * Gets the name of the project item.
 	 * 
 	 * @param a_requestParams The request parameters
 	 * @return ExtendedAttribute holding the name of the project item.
 	 * @exception SPFException
 	 */
	public synchronized ExtendedAttribute getLabelAttribute( RequestParameters a_requestParams ) throws SPFException
	{
		// The label is localized only once, with the locale of the first request. Later requests
		// get the same text.
		if ( labelAttribute == null )
		{
			// Get the extended attribute.
			labelAttribute =
				new ExtendedAttribute( MSGOBJ_LBL_NAME.localize(
					a_requestParams.getLocale() ), getProjectItemBundle().getName() );
		}

		// Marked sortable on every call, including calls that return the cached attribute.
		labelAttribute.setSortable( true );

		return labelAttribute;
	}

	/**
	 * This method returns a list of ExtendedAttribute objects that represent
	 * the Extended attributes applied to the project item.
	 * 
	 * @param a_requestParams The request parameters
	 * @return ExtendedAttribute[]
	 * @exception SPFException
	 */
	public synchronized ExtendedAttribute[] getExtendedAttributes( RequestParameters a_requestParams )
		throws SPFException
	{
		// The array is built once under the method lock and then shared by all callers. Callers
		// must not change its elements.
		if ( extendedAttributes == null )
		{
			Locale locale = a_requestParams.getLocale();
			DateFormat dateFormat = getDateFormat( locale );
			ProjectItemBundle bundle = getProjectItemBundle();


			// The capacity of 8 matches the largest possible list: status, type, publish date,
			// unpublish date, modified, modifier, created and creator.
			ArrayList extAttrList = new ArrayList(8);
			ExtendedAttribute extAttr;

			IListViewMetaData listViewMetaData = null;
			// Publish status and publish dates are only available when the bundle also implements
			// IListViewMetaData. Other bundles get six attributes.
			if ( bundle instanceof IListViewMetaData )
			{
				listViewMetaData = (IListViewMetaData)bundle;
				
				// Add publish status extended attribute
				// to display as an icon next to the asset.
				extAttr = new ExtendedAttribute(
					MSGOBJ_LBL_PUBLISH_STATUS.localize( locale ),
					listViewMetaData.getPublishStatusCode() );
				extAttr.setSortable( true );
				// Flags this attribute so that its value is shown as a publish-status icon.
				extAttr.setPubStatCode( true );
				extAttrList.add( extAttr );
			}

			// Set the Type name
			extAttr = new ExtendedAttribute(
				MSGOBJ_LBL_TYPE.localize( locale ),
				bundle.getObjectType().getTypeName() );
			// Type sorting is decided by getTypeSortable, so subclasses can turn it on.
			extAttr.setSortable( getTypeSortable() );
			extAttrList.add( extAttr );

			if ( listViewMetaData != null )
			{
				if ( listViewMetaData.hasPublishDate() )
				{
					// Add publish date extended attribute
					Date date = listViewMetaData.getPublishDate();
					// A publish date that is declared but null is shown as an empty string instead
					// of being formatted.
					extAttr = new ExtendedAttribute(
									MSGOBJ_LBL_PUBLISH_DATE.localize( locale ),
									date == null ? "" : dateFormat.format( date ) );
					extAttr.setSortable( true );
					extAttrList.add( extAttr );
				}
				
				if ( listViewMetaData.hasUnpublishDate() )
				{
					// Add unpublish date extended attribute
					Date date = listViewMetaData.getUnpublishDate();
					// A null unpublish date is shown as an empty string, the same as the publish
					// date.
					extAttr = new ExtendedAttribute(
									MSGOBJ_LBL_UNPUBLISH_DATE.localize( locale ),
									date == null ? "" : dateFormat.format( date ) );
					extAttr.setSortable( true );
					extAttrList.add( extAttr );
				}
			}


			// Set the Last modified date
			extAttr = new ExtendedAttribute(
				MSGOBJ_LBL_MODIFIED.localize( locale ),
				dateFormat.format( bundle.getLastModTime() ) );
			extAttr.setSortable( true );
			extAttrList.add( extAttr );

			
			// Set the Last modifier
			extAttr = new ExtendedAttribute(
				MSGOBJ_LBL_MODIFIER.localize( locale ),
				bundle.getLastModifier() );
			extAttr.setSortable( true );
			extAttrList.add( extAttr );


			// Set the Created date extended attribute.
			extAttr = new ExtendedAttribute(
				MSGOBJ_LBL_CREATED.localize( locale ),
				dateFormat.format( bundle.getCreationTime() ) );
			extAttr.setSortable( true );
			extAttrList.add( extAttr );

			
			// Set the Creator extended attribute.
			extAttr = new ExtendedAttribute(
				MSGOBJ_LBL_CREATOR.localize( locale ),
				bundle.getCreator() );
			extAttr.setSortable( true );
			extAttrList.add( extAttr );
			
			
			// Convert the list to an array.
			extendedAttributes = (ExtendedAttribute[])extAttrList.toArray(
				new ExtendedAttribute[extAttrList.size()] );
		}

		return extendedAttributes;
	}

	/**
	 * This method creates a DateFormat object based on the locale of the user.
	 * 
	 * @param a_locale The locale of the user.
	 * @return DateFormat
	 */
	private static final synchronized DateFormat getDateFormat( Locale a_locale )
	{
		// A null locale is replaced by the JVM default, so callers always get a formatter back.
		if ( a_locale == null )
		{
			a_locale = Locale.getDefault();
		}

		Integer key = new Integer( a_locale.hashCode() );
		DateFormat dateFormat = (DateFormat) dateFormats.get( key );
		if ( dateFormat == null )
		{
			// Both the date and time parts use the SHORT style from the two getters below.
			dateFormat = DateFormat.getDateTimeInstance( getDefaultDateFormat(), getDefaultTimeFormat(), a_locale );
			dateFormats.put( key, dateFormat );
		}

		return (DateFormat) dateFormat.clone();
	}


	/**
	 * Return the default date format for system display of extended attributes
	 * 
	 * @return int The default date format style
	 */
	public static int getDefaultDateFormat()
	{
		return ( DateFormat.SHORT );
	}


	/**
	 * Return the default time format for system display of extended attributes
	 * 
	 * @return int The default time format style
	 */
	public static int getDefaultTimeFormat()
	{
		return ( DateFormat.SHORT );
	}

	protected boolean getStatusSortable()
	{
		return false;
	}

	/**
	 * Defaults to false. Subclasses return true to make the type column sortable.
	 */
	protected boolean getTypeSortable()
	{
		return false;
	}
}
