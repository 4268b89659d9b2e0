package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class StaticFileQuery extends FileItemQuery implements
		ITranslatableJavaBean	{

	/**
	 * Uses StaticFileBundleFlags, so the query can select any of the PROP_COUNT static file
	 * properties, including the two added here.
	 */
	public PropFlags createPropFlags()	{
		return new StaticFileBundleFlags();
	}

	public WhereClause createWhereClause()	{
		return new StaticFileWhereClause();
	}

	// The static file properties are single-valued; all others are
	// handled by the superclass.
	protected boolean isMultiValued( int propVal )	{
		switch( propVal )	{
			case StaticFileProp.XML_FILE_ID_VAL:
				return false;
			case StaticFileProp.RECORD_SOURCE_ID_VAL:
				return false;
			default:
				return super.isMultiValued( propVal );
		}
	}

	public void setWhereClause( WhereClause clause )
		throws CMSException	{
		// The exact class name is compared, so subclasses of StaticFileWhereClause are rejected
		// too. Null passes the check and clears the clause.
		if( clause != null
				&& !clause.getClass().getName().equals(
						"com.garderen.cms.client.common.StaticFileWhereClause") )	{
			// The rejected class name goes into the error message.
			MsgObject mo = CComMsg.getMsgObject( "4", this,
				clause.getClass().getName() );
			throw CMSException.getOne( CMSErrorCode.INVALID_PARAMETER, this, mo );
		}
		whereClause = clause;
	}

	/**
		Sorts the results by the XML file ID in ascending order.
		
	*/
	public void addOrderByXmlFileId()	{
		// Ascending order is whatever the one-argument addOrderBy defaults to.
		addOrderBy( StaticFileProp.XML_FILE_ID );
	}

	/**
		Sorts the results by the XML file ID in the specified order.
		
		@param	ascending	The sort order
	*/
	public void addOrderByXmlFileId( boolean ascending )	{
		addOrderBy( StaticFileProp.XML_FILE_ID, ascending );
	}

	/**
		Sorts the results by the record source in ascending order.
		
	*/
	public void addOrderByRecordSourceId()	{
		addOrderBy( StaticFileProp.RECORD_SOURCE_ID );
	}

	/**
		Sorts the results by the record source in the specified order.
		
		@param	ascending	The sort order
	*/
	public void addOrderByRecordSourceId( boolean ascending )	{
		addOrderBy( StaticFileProp.RECORD_SOURCE_ID, ascending );
	}

	/**
		Returns the type name for static file objects.
		
		@return	Returns the type name for static file objects.
	*/
	public String getObjectTypeName()	{
		// The fixed type name identifies static file objects for this query.
		return "vignette.ejb.cms.StaticFile";
	}

}
