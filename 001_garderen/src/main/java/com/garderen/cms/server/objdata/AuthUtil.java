package com.garderen.cms.server.objdata;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * A collection of methods to perform authorization checking on objects.
 */
public class AuthUtil
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(AuthUtil.class);

    /**
    * Checks to see whether or not the user has a particular capability.
    * @param env The environment which identifies the server and user.
    * @param id The object id for which authorization is being checked.
    * @param capability The desired capability to execute (must be only a single capability).
    * @throws AuthzException      if session is not valid, or has not permission on object
    * @throws SQLException        when SQL error occurs
    * @throws CMSException when given object does not exist
    */
    public static void ensureCapability(Environ env, ObjectId id, Capability capability) throws  CMSException, AuthzException, SQLException
    {
        if ( logger.isTraceEnabled() )
        {
            logger.trace("ensureCapability(id=" + id + ", capability=" + capability);
        }
        // A null object id needs no check and passes at once.
        if (id.isNull())
        {
            return;
        }
        AccessControlList parentACL =  CMSObjectDao.findACLByPrimaryKey(env,id);
        // A missing ACL means the object does not exist and is reported as NOT_FOUND, not as an
        // authorization failure.
        if ( parentACL == null )
        {
            MsgObject mo = SObjDMsg.getMsgObject("185", id);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, capability,mo );
        }
        Authz authz = CMSServerHomeFactory.getAuthz();
        // Returning normally means the capability is granted. A denial arrives as an
        // AuthzException.
        authz.checkCapability(parentACL, capability, id == null  ? null : id.toString());
        if ( logger.isTraceEnabled() )
        {
            logger.trace("   User has capability.");
        }
    }


    /**
    * Checks to see whether or not the user has at least one of a list of capabilities.
    * @param env The environment which identifies the server and user.
    * @param id The object id for which authorization is being checked.
    * @param capabilities The desired capabilities to execute (may be more than one capability).
    * @throws AuthzException      if session is not valid, or has not permission on object
    * @throws SQLException        when SQL error occurs
    * @throws CMSException when given object does not exist
    */
    public static void ensureAnyCapability(Environ env, ObjectId id, Capability[] capabilities) throws CMSException, AuthzException, SQLException
    {
        if (logger.isTraceEnabled())
        {
            // Shift binds more loosely than addition, so the initial capacity is (128 + length) *
            // 64. For example, two capabilities give 8320.
            StringBuffer buf = new StringBuffer(128+capabilities.length<<6);
            buf.append("ensureAnyCapability(id=");
            buf.append(id);
            buf.append(", capabilities=");
            buf.append("[");
            for (int i=0;i<capabilities.length;i++)
            {
                if (i>0)
                    buf.append(",");
                buf.append(capabilities[i]);
            }
            buf.append("])");

            logger.trace(buf.toString());
        }
        if (id.isNull())
        {
            return;
        }
        AccessControlList parentACL = CMSObjectDao.findACLByPrimaryKey(env,id);
        if ( parentACL == null )
        {
            MsgObject mo = SObjDMsg.getMsgObject("185",id);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND,capabilities,mo);
        }

        // Scan the list of capabilities.  We will return as soon as one of them passes the auth
        // check.  An Authz exception other than permission denied is rethrown at once.  If all
        // Authz exceptions are permission denied, the first of them is thrown.
        AuthzException save_ae = null;
        Authz authz = CMSServerHomeFactory.getAuthz();
        // Capabilities are tried in array order, and the first one granted ends the method.
        for (int ii=0;ii<capabilities.length;ii++)
        {
            try
            {
                authz.checkCapability(parentACL,capabilities[ii], id == null  ? null : id.toString());
                if (logger.isTraceEnabled())
                    logger.trace("   user has "+capabilities[ii]);

                return;
            }
            catch (AuthzException ae)
            {
                if (ae.getErrorCode() == AuthzErrorCode.PERMISSION_DENIED)
                {
                    if (logger.isTraceEnabled())
                        logger.trace("   User does not have "+capabilities[ii]);
                    // Only the first denial is kept, so the exception thrown refers to the
                    // earliest capability in the array.
                    if (save_ae==null)
                        save_ae = ae;
                }
                else
                    throw ae;
            }
        }

        if (logger.isTraceEnabled())
            logger.trace("   User has none of the capabilities.  Throwing "+save_ae);

        // Throw one of the permission denied exceptions.
        if (save_ae!=null)
            throw save_ae;
    }

}
