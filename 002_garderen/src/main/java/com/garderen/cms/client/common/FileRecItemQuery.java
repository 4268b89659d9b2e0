package com.garderen.cms.client.common;

/**
 * The FileRecItemQuery class is the class which wraps up a
 * necessary query to perform a search operation on
 * the repository for a FileRecItem Object or various FileRecItem
 * Objects.
 */
public class FileRecItemQuery extends RecordItemQuery implements com.garderen.translate.ITranslatableJavaBean
{

	/**
	 * The flags cover all 35 FileRecItemProp values.
	 */
	public com.garderen.util.PropFlags createPropFlags()
	{
		return new FileRecItemBundleFlags();
	}

	public WhereClause createWhereClause()
	{
		return new FileRecItemWhereClause();
	}

	/**
	 * The four file properties are single-valued. Values 0 to 30 are decided by RecordItemQuery.
	 */
	protected boolean isMultiValued(int propVal)
	{
		switch (propVal)
		{
			case FileRecItemProp.PLACEMENT_PATH_VAL:
				return false;

			case FileRecItemProp.FILE_SOURCE_ID_VAL:
				return false;

			case FileRecItemProp.FILE_MOD_TIME_VAL:
				return false;

			case FileRecItemProp.FILE_SIZE_VAL:
				return false;

			default:
				return super.isMultiValued(propVal);
		}
	}

	/**
	 * Accepts null, which clears the clause, or an object whose class is exactly
	 * FileRecItemWhereClause. Subclasses fail the name match as well. Anything else throws
	 * CMSException with INVALID_PARAMETER.
	 */
	public void setWhereClause(WhereClause clause) throws CMSException
	{
		if (clause != null)
		{
			final String haveName = clause.getClass().getName();
			final String wantName = "com.garderen.cms.client.common.FileRecItemWhereClause";
			if (!haveName.equals(wantName))
			{
				com.garderen.util.MsgObject msgObject = CComMsg.getMsgObject("4", this, haveName);
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, msgObject);
			}
		}

		whereClause = clause;
	}

	/**   
      * 
      * Add an orderby clause for the ordering of the placementPath property
      */
	public void addOrderByPlacementPath()
	{
		addOrderBy(FileRecItemProp.PLACEMENT_PATH);
	}

	/**   
      * 
      * Add an orderby clause for the ordering of the placementPath property
      *
      * @param ascending  ascending sort order flag
      */
	public void addOrderByPlacementPath(boolean ascending)
	{
		addOrderBy(FileRecItemProp.PLACEMENT_PATH, ascending);
	}

	/**   
      * 
      * Add an orderby clause for the ordering of the fileSourceId property
      */
	public void addOrderByFileSourceId()
	{
		addOrderBy(FileRecItemProp.FILE_SOURCE_ID);
	}

	/**   
      * 
      * Add an orderby clause for the ordering of the fileSourceId property
      *
      * @param ascending  ascending sort order flag
      */
	public void addOrderByFileSourceId(boolean ascending)
	{
		addOrderBy(FileRecItemProp.FILE_SOURCE_ID, ascending);
	}

	/**   
      * 
      * Add an orderby clause for the ordering of the fileModTime property
      */
	public void addOrderByFileModTime()
	{
		addOrderBy(FileRecItemProp.FILE_MOD_TIME);
	}

	/**   
      * 
      * Add an orderby clause for the ordering of the fileModTime property
      *
      * @param ascending  ascending sort order flag
      */
	public void addOrderByFileModTime(boolean ascending)
	{
		addOrderBy(FileRecItemProp.FILE_MOD_TIME, ascending);
	}

	/**   
      * 
      * Add an orderby clause for the ordering of the fileSize property
      */
	public void addOrderByFileSize()
	{
		addOrderBy(FileRecItemProp.FILE_SIZE);
	}

	/**   
      * 
      * Add an orderby clause for the ordering of the fileSize property
      *
      * @param ascending  ascending sort order flag
      */
	public void addOrderByFileSize(boolean ascending)
	{
		addOrderBy(FileRecItemProp.FILE_SIZE, ascending);
	}

	/**
	 * getObjectTypeName
	 *
	 * @return String
	 */
	public String getObjectTypeName()
	{
		return "vignette.ejb.cms.FileRecItem";
	}
}
