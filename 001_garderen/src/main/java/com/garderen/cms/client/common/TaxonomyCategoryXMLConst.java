package com.garderen.cms.client.common;

/**
 * @vgn.hide
 */
public abstract class TaxonomyCategoryXMLConst
{
	/**
	 * The CATEGORY constant 
	 */
	public static final String CATEGORY_TAG = "TAX_CATEGORY";

	/**
	 * the ID attribute
	 */
	public static final String ID_ATTR = "ID";
	/**
	 * the NAME attribute
	 */
	public static final String NAME_ATTR = "NAME";
	/**
	 * the DESCRIPTION attribute
	 */
	public static final String DESC_ATTR = "DESC";
	/**
	 * the exists attribute
	 */
	public static final String EXISTS_ATTR = "EXISTS";
	/**
	 * the taxonomy ID attribute
	 */
	public static final String TAXID_ATTR = "TAXID";
}
