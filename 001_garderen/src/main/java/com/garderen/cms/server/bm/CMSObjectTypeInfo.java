/*
 * Default type info for base CMS objects, implementing ICMSObjectTypeInfo with fallbacks that
 * subclasses override per type. Operations that need type-specific code throw a CMSException with
 * NOT_SUPPORTED and a message object. These are the three create overloads, findByPrimaryKey,
 * findByName, findIdByName, getBusinessObject and getPersistor. The is-flags all answer false, and
 * queries use the generic CMSObjectSqlQuery. A subclass supports one of the throwing operations
 * only by overriding it.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.util.MsgObject;

public class CMSObjectTypeInfo implements ICMSObjectTypeInfo
{
    private CMSObjectType type;

    //
    // Default methods for some base CMS Object class.
    // Subclasses will override them.
    //

    public String getJNDIName()
    {
        return "vignette.ejb.cms.CMSObject";
    }

    public CMSObjectType getCMSObjectType()
    {
        return CMSConstantsBase.CMSObject.TYPE;
    }

    /**
     * Each create overload throws on its own instead of delegating to another, so a subclass must
     * override every overload it means to support; CMSObjectGroupTypeInfo overrides all three and
     * chains them.
     */
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle) throws CMSException
    {
        MsgObject mo = SBmMsg.getMsgObject("20");
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, boolean suppressWFCreation)
            throws com.garderen.cms.client.common.CMSException
    {
        MsgObject mo = SBmMsg.getMsgObject("20");
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags,
            boolean suppressWfCreation) throws com.garderen.cms.client.common.CMSException
    {
        MsgObject mo = SBmMsg.getMsgObject("20");
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    public ICMSObjectPersistor findByPrimaryKey(Environ env, ObjectId oid) throws CMSException
    {
        MsgObject mo = SBmMsg.getMsgObject("21");
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    public ICMSObjectPersistor findByName(Environ env, String name) throws CMSException
    {
        // getCMSObjectType is overridable, so for a subclass that overrides it but not this
        // method, the message names the subclass's type rather than the base type.
        MsgObject mo = SBmMsg.getMsgObject("208", getCMSObjectType());
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    public ObjectId findIdByName(Environ env, String name) throws CMSException
    {
        MsgObject mo = SBmMsg.getMsgObject("208", getCMSObjectType());
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    public CMSObjectBm getBusinessObject() throws CMSException
    {
        MsgObject mo = SBmMsg.getMsgObject("138");
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }

    public CMSObjectSqlQuery getSqlQueryObject() throws CMSException
    {
        // The only lookup helper here with a working default; CMSObjectGroupItemTypeInfo and
        // CMSObjectGroupTypeInfo replace it with their own query classes.
        return new CMSObjectSqlQuery();
    }

    /**
     * All four is-flags answer false here; CMSObjectGroupItemTypeInfo, for example, overrides
     * isGroupItem to answer true.
     */
    public boolean isProjectItem()
    {
        return false;
    }

    public boolean isFileItem()
    {
        return false;
    }

    public boolean isGroupItem()
    {
        return false;
    }

    public boolean isExportable()
    {
        return false;
    }

    /**
     * Gives the same NOT_SUPPORTED response as create, so asking a type without an override for a
     * persistor fails instead of returning null.
     */
    public ICMSObjectPersistor getPersistor(Environ env, ObjectId oid) throws CMSException
    {
        MsgObject mo = SBmMsg.getMsgObject("20");
        throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
    }
}
