/*
 * Holds one action record's eleven column values, each paired with a flag that says whether it was
 * set since construction or the last clean(). Every setter stores its value and raises its flag,
 * and the matching modX accessor reports that flag. modified() reports whether any flag is up, so
 * a caller can see which columns changed before writing the row and then call clean() to reset
 * tracking. The static validateX methods pass a candidate string to a validator class, but the
 * setters never call them, so validation is a separate step.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;

public class ActionRow implements Serializable
{

    /**
     * Setting a value, even the same one or null, marks the column as modified, and the flag stays
     * up until clean().
     */
    public void setId( String x )
    {
        mId = x ;
        mModId = true ;
    }

    public boolean modId( )
    {
        return mModId ;
    }

    public String getId( )
    {
        return mId ;
    }

    /**
     * Static, so a value can be checked before any row exists. The setter does not call it, so a
     * caller that skips it stores the string unchecked.
     */
    public static void validateId( String x )
    {
        String255Validator.validate( x, false ) ;
    }

    public void setType( String x )
    {
        mType = x ;
        mModType = true ;
    }

    public boolean modType( )
    {
        return mModType ;
    }

    public String getType( )
    {
        return mType ;
    }

    public static void validateType( String x )
    {
        String80Validator.validate( x, false ) ;
    }

    public void setName( String x )
    {
        mName = x ;
        mModName = true ;
    }

    public boolean modName( )
    {
        return mModName ;
    }

    public String getName( )
    {
        return mName ;
    }

    public static void validateName( String x )
    {
        String80Validator.validate( x, false ) ;
    }

    public void setDescription( String x )
    {
        mDescription = x ;
        mModDescription = true ;
    }

    public boolean modDescription( )
    {
        return mModDescription ;
    }

    public String getDescription( )
    {
        return mDescription ;
    }

    public static void validateDescription( String x )
    {
        String255Validator.validate( x, false ) ;
    }

    public void setTypeName( String x )
    {
        mTypeName = x ;
        mModTypeName = true ;
    }

    public boolean modTypeName( )
    {
        return mModTypeName ;
    }

    public String getTypeName( )
    {
        return mTypeName ;
    }

    public static void validateTypeName( String x )
    {
        String80Validator.validate( x, false ) ;
    }

    public void setProviderName( String x )
    {
        mProviderName = x ;
        mModProviderName = true ;
    }

    public boolean modProviderName( )
    {
        return mModProviderName ;
    }

    public String getProviderName( )
    {
        return mProviderName ;
    }

    public static void validateProviderName( String x )
    {
        String80Validator.validate( x, false ) ;
    }

    public void setRequester( String x )
    {
        mRequester = x ;
        mModRequester = true ;
    }

    public boolean modRequester( )
    {
        return mModRequester ;
    }

    public String getRequester( )
    {
        return mRequester ;
    }

    public static void validateRequester( String x )
    {
        String80Validator.validate( x, false ) ;
    }

    /**
     * The Date reference is stored as passed, so later changes to that Date object show through
     * getCreationDate without raising the flag.
     */
    public void setCreationDate( Date x )
    {
        mCreationDate = x ;
        mModCreationDate = true ;
    }

    public boolean modCreationDate( )
    {
        return mModCreationDate ;
    }

    public Date getCreationDate( )
    {
        return mCreationDate ;
    }

    /**
     * Unlike the string columns, the ObjectId, Date and byte array columns have no static
     * validator here.
     */
    public void setObjectLabelId( ObjectId x )
    {
        mObjectLabelId = x ;
        mModObjectLabelId = true ;
    }

    public boolean modObjectLabelId( )
    {
        return mModObjectLabelId ;
    }

    public ObjectId getObjectLabelId( )
    {
        return mObjectLabelId ;
    }

    /**
     * The array reference is kept as given, so changing its contents afterwards alters the row
     * without setting mModActionOptions.
     */
    public void setActionOptions( byte[] x )
    {
        mActionOptions = x ;
        mModActionOptions = true ;
    }

    public boolean modActionOptions( )
    {
        return mModActionOptions ;
    }

    public byte[] getActionOptions( )
    {
        return mActionOptions ;
    }

    public void setActionState( String x )
    {
        mActionState = x ;
        mModActionState = true ;
    }

    public boolean modActionState( )
    {
        return mModActionState ;
    }

    public String getActionState( )
    {
        return mActionState ;
    }

    public static void validateActionState( String x )
    {
        String32Validator.validate( x, false ) ;
    }

    /**
     * True as soon as any one of the eleven flags is set. A freshly built row returns false
     * because every flag starts false.
     */
    public boolean modified( )
    {
        boolean result = false ;
        if ( mModId || mModType || mModName || mModDescription ||
             mModTypeName || mModProviderName || mModRequester ||
             mModCreationDate || mModObjectLabelId || mModActionOptions ||
             mModActionState )
        {
            result = true ;
        }
        return result ;
    }

    /**
     * Resets only the flags and keeps the stored values, so after clean() the getters still return
     * the last values while modified() returns false.
     */
    public void clean( )
    {
        mModId = false ;
        mModType = false ;
        mModName = false ;
        mModDescription = false ;
        mModTypeName = false ;
        mModProviderName = false ;
        mModRequester = false ;
        mModCreationDate = false ;
        mModObjectLabelId = false ;
        mModActionOptions = false ;
        mModActionState = false ;
    }

    /**
     * Each value field is followed by its mMod flag. A new column needs both fields, and its flag
     * must be added to modified() and clean(), or its changes will be missed or never reset.
     */
    private String mId ;

    private boolean mModId = false ;

    private String mType ;

    private boolean mModType = false ;

    private String mName ;

    private boolean mModName = false ;

    private String mDescription ;

    private boolean mModDescription = false ;

    private String mTypeName ;

    private boolean mModTypeName = false ;

    private String mProviderName ;

    private boolean mModProviderName = false ;

    private String mRequester ;

    private boolean mModRequester = false ;

    private Date mCreationDate ;

    private boolean mModCreationDate = false ;

    private ObjectId mObjectLabelId ;

    private boolean mModObjectLabelId = false ;

    private byte[] mActionOptions ;

    private boolean mModActionOptions = false ;

    private String mActionState ;

    private boolean mModActionState = false ;
}
