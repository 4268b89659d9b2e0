/*
 * Holds one vgnAsRelation record in memory and pairs each field with a flag that its setter turns
 * on. The flags let updateByPrimaryKey write only assigned columns and skip the database entirely
 * when modified() is false. The find methods call clean after filling a row, so a freshly read row
 * starts with every flag off. Getters never change flags, and the static validate methods check
 * candidate values without touching any instance.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsRelationRow
{
	private ObjectId	mId;
	/**
	 * Set even when the new value equals the old one, so a flag means "assigned since the last
	 * clean", not "different".
	 */
	private boolean		mModId	= false;

	public void setId( final ObjectId x ) {
		mId = x;
		mModId = true;
	}

	public boolean modId() {
		return( mModId );
	}

	public ObjectId getId()
	{
		return( mId );
	}

	private ObjectId	mParentObjectTypeId;
	private boolean		mModParentObjectTypeId	= false;

	public void setParentObjectTypeId( final ObjectId x ) {
		mParentObjectTypeId = x;
		mModParentObjectTypeId = true;
	}

	public boolean modParentObjectTypeId() {
		return( mModParentObjectTypeId );
	}

	public ObjectId getParentObjectTypeId()
	{
		return( mParentObjectTypeId );
	}

	private String		mParentRelationId;
	private boolean		mModParentRelationId	= false;

	public void setParentRelationId( final String x ) {
		mParentRelationId = x;
		mModParentRelationId = true;
	}

	public boolean modParentRelationId() {
		return( mModParentRelationId );
	}

	public String getParentRelationId()
	{
		return( mParentRelationId );
	}

	/**
	 * The true passed here, and for display name, schema and bean property name, matches the
	 * columns install creates as nullable; validateName passes false, and the name column is not
	 * null.
	 */
	public static void validateParentRelationId( final String x ) {
		AsciiString75Validator.validate( x, true );
	}

	private String		mName;
	private boolean		mModName	= false;

	public void setName( final String x ) {
		mName = x;
		mModName = true;
	}

	public boolean modName() {
		return( mModName );
	}

	public String getName()
	{
		return( mName );
	}

	public static void validateName( final String x ) {
		AsciiString75Validator.validate( x, false );
	}

	private String		mDisplayName;
	private boolean		mModDisplayName	= false;

	public void setDisplayName( final String x ) {
		mDisplayName = x;
		mModDisplayName = true;
	}

	public boolean modDisplayName() {
		return( mModDisplayName );
	}

	public String getDisplayName()
	{
		return( mDisplayName );
	}

	public static void validateDisplayName( final String x ) {
		String75Validator.validate( x, true );
	}

	private String		mDbSchema;
	private boolean		mModDbSchema	= false;

	public void setDbSchema( final String x ) {
		mDbSchema = x;
		mModDbSchema = true;
	}

	public boolean modDbSchema() {
		return( mModDbSchema );
	}

	public String getDbSchema()
	{
		return( mDbSchema );
	}

	public static void validateDbSchema( final String x ) {
		String75Validator.validate( x, true );
	}

	/**
	 * A primitive int, so a row that was never filled reads 0 here, as it does for the maximum.
	 */
	private int		mMinimum;
	private boolean		mModMinimum	= false;

	public void setMinimum( final int x ) {
		mMinimum = x;
		mModMinimum = true;
	}

	public boolean modMinimum() {
		return( mModMinimum );
	}

	public int getMinimum()
	{
		return( mMinimum );
	}

	private int		mMaximum;
	private boolean		mModMaximum	= false;

	public void setMaximum( final int x ) {
		mMaximum = x;
		mModMaximum = true;
	}

	public boolean modMaximum() {
		return( mModMaximum );
	}

	public int getMaximum()
	{
		return( mMaximum );
	}

	private String		mBeanPropertyName;
	private boolean		mModBeanPropertyName	= false;

	public void setBeanPropertyName( final String x ) {
		mBeanPropertyName = x;
		mModBeanPropertyName = true;
	}

	public boolean modBeanPropertyName() {
		return( mModBeanPropertyName );
	}

	public String getBeanPropertyName()
	{
		return( mBeanPropertyName );
	}

	public static void validateBeanPropertyName( final String x ) {
		AsciiString75Validator.validate( x, true );
	}

	/**
	 * The DAO stores this as the string "T" or "F"; a missing or other value reads back as false.
	 */
	private boolean		mSuppressBeanProperty;
	private boolean		mModSuppressBeanProperty	= false;

	public void setSuppressBeanProperty( final boolean x ) {
		mSuppressBeanProperty = x;
		mModSuppressBeanProperty = true;
	}

	public boolean modSuppressBeanProperty() {
		return( mModSuppressBeanProperty );
	}

	public boolean getSuppressBeanProperty()
	{
		return( mSuppressBeanProperty );
	}
	
	/**
	 * True when any of the ten flags is set, the id flag included.
	 */
	public boolean modified()
	{
		boolean	result	= false;
		if (	mModId || mModParentObjectTypeId || mModParentRelationId || mModName || mModDisplayName || mModDbSchema || mModMinimum || mModMaximum || mModBeanPropertyName || mModSuppressBeanProperty )
			{ result = true; }
		return( result );
	}

	/**
	 * Clears the flags without changing any value; the DAO calls it right after loading a row from
	 * the database.
	 */
	public void clean()
	{
		mModId = false;
		mModParentObjectTypeId = false;
		mModParentRelationId = false;
		mModName = false;
		mModDisplayName = false;
		mModDbSchema = false;
		mModMinimum = false;
		mModMaximum = false;
		mModBeanPropertyName = false;
		mModSuppressBeanProperty = false;

	}
}
