/*
 * Validates an object label's primary name and its localized names before they are stored. Checks
 * run only for tracked properties that have changed. Each name first goes through three format
 * checks: length, restricted characters, and leading or trailing white space. It then goes through
 * a uniqueness lookup. Uniqueness is scoped to the label's parent, and to the locale for localized
 * names. In an owner-restricted domain it is further scoped to the label owner, using the query
 * API. Otherwise it is checked directly through a DAO. The one-argument entry point opens its own
 * environment and closes its connection afterwards. The two-argument form uses the caller's
 * environment. Any failure is reported as a `ValidationException`, and SQL errors are wrapped as
 * an `ApplicationException`.
 */
package com.garderen.as.server.logic.objectlabel;

import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelTrackedProp;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.labels.aspects.DomainLabel;
import com.garderen.as.client.common.labels.aspects.LabelAccess;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.ObjectLabelDao;
import com.garderen.cms.server.dao.ObjectLabelLocalizationInfoDao;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.sql.SQLException;

/**
 * The <code>NameValidator</code> class enforces label naming conventions as well as
 * checking for name uniqueness.  The logic used for name uniqueness accounts for
 * owner-restricted domains and label access.
 * The naming convention checker enforces the length limitations, the restricted characters
 * and white space constraints. 
 */
public class NameValidator
{
    /**
     * Restricted characters in label names.
     */
    private static final String [] DISALLOWED_LABEL_NAME_CHARACTERS = { "/", "\\" };
    
    /**
     * Checks the naming conventions and uniqueness for the label's
     * primary name and its localized names.
     *
     * @param objectLabel The label in question.
     * 
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     */
    public static void validate(ObjectLabel objectLabel)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Starts as null so that the finally block can tell whether the environment was ever
        // created.
        Environ env = null;
        
        try
        {
            env = DaoUtil.createASEnviron();
            
            // do the validation
            validate( env, objectLabel );
        }
        finally
        {
            // close the connection
            try
            {
                if (env != null)
                {
                    // Exceptions from closing are swallowed, so a close failure cannot replace the
                    // validation exception thrown in the try block.
                    env.getConnection().close();
                }
            }
            catch (Exception ex)
            {
                // ignore any exceptions
            }
        }
    }

    /**
     * Runs the checks using a caller-supplied environment, without opening or closing a
     * connection. A change of parent label re-checks both the primary and the localized names,
     * because uniqueness is judged among labels under the same parent.
     */
    public static void validate(EnvironBase env, ObjectLabel objectLabel)
        throws ApplicationException, AuthorizationException, ValidationException 
    {
        boolean checkPrimaryName = (objectLabel.hasChanges(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PARENT_LABEL) ||
                objectLabel.hasChanges(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_NAME));   
        boolean checkLocalizedNames = (objectLabel.hasChanges(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PARENT_LABEL) ||
                objectLabel.hasChanges(ObjectLabelTrackedProp.LOCALIZED_DATA_NAME));          
        
        try 
        {
            ObjectLabel domainLabel = null;
            
            if (checkPrimaryName || checkLocalizedNames)
            {
                // The domain label is loaded only when some check will run. A domain label acts as
                // its own domain. Any other label looks its domain up through the domain reference
                // in its data.
                domainLabel = (objectLabel.isDomainObjectLabel() ? objectLabel : ObjectLabel.findById(objectLabel.getData().getDomainLabel()));
            }
            
            // check the primary name and localized names in a loop
            for (int validationIndex=0; validationIndex < 2; validationIndex++)
            {
                String name;
                boolean isLocalizedName;
                
                // Pass 0 handles the primary name and pass 1 the localized names, so the primary
                // name is always validated first.
                if (validationIndex == 0)
                {
                    if (checkPrimaryName)
                    {
                        name = objectLabel.getData().getName();
                        isLocalizedName = false;
                    }           
                    else
                    {
                        // Skips every primary-name check, including the uniqueness lookup, when
                        // neither the name nor the parent changed.
                        continue;
                    }
  
                    checkLength(name, isLocalizedName);
                    checkRestrictedCharacters(name, isLocalizedName);
                    checkLeadAndTrailSpace(name, isLocalizedName);
                    // The cheap format checks run before the database lookup, so a badly formed
                    // name fails without a query.
                    checkNameUniqueness(env, objectLabel, domainLabel);
                }
                else
                {
                    if (checkLocalizedNames)
                    {
                        ObjectLabelLocalizedData[] localizedData = objectLabel.getData().getLocalizedData();             
                        
                        for (ObjectLabelLocalizedData data : localizedData)
                        {
                            name = data.getName();
                            
                            // Localized entries with a null name are skipped entirely. A locale
                            // that has no name is therefore never checked.
                            if (name != null)
                            {
                                isLocalizedName = true;             

                                checkLength(name, isLocalizedName);
                                checkRestrictedCharacters(name, isLocalizedName);
                                checkLeadAndTrailSpace(name, isLocalizedName);
                                // Passes the entry's locale with its name, so the same localized
                                // name may exist under a different locale.
                                checkNameUniqueness(env, objectLabel, data.getLocale(), name, domainLabel);
                            }
                        }
                    }
                }
            }
        }
        catch (SQLException ex)
        {
           // Converts a database failure from the lookups into a DB_ERROR application exception.
           // The SQL message goes into the text and the original exception is kept as the cause.
           throw ApplicationException.getOne(
               ASErrorCode.DB_ERROR,
               NameValidator.class,
               ServerLogicCommonMsg.getMsgObject(
                   "31",
                   ex.getMessage()),
                   ex);
        }
    }
    
    /**
     * It validates the label name uniqueness.
     *
     * @param env The database environment.
     * @param objectLabel The label in question.
     * @param domainLabel The domain label of the label in question.
     * 
     * @throws ApplicationException
     * @throws ValidationException
     * @throws SQLException
     */
    private static void checkNameUniqueness(EnvironBase env, ObjectLabel objectLabel, ObjectLabel domainLabel)
        throws ApplicationException, AuthorizationException, ValidationException, SQLException
    {
        boolean fail;

        // Non-domain labels in an owner-restricted domain are compared only with labels of the
        // same owner. Two owners may therefore use the same name under one parent. Every other
        // case uses the plain DAO existence check.
        if (!objectLabel.isDomainObjectLabel() && domainLabel.getAsAspect(DomainLabel.class).isOwnerRestricted())
        {
            // use the query API, since we only need to know if one member matches the query
            ObjectLabelWhereClause wc = new ObjectLabelWhereClause();
            
            if (objectLabel.getManagedObjectRef() != null)
            {
                // Excludes the label itself when it already has a ref, so re-saving a label does
                // not match its own stored name.
                wc.checkLabelId(ObjectQueryOp.NOT_EQUAL, objectLabel.getManagedObjectRef());
            }
            
            wc.checkParentLabelId(ObjectQueryOp.EQUAL, objectLabel.getData().getParentLabel());
            wc.checkName(StringQueryOp.EQUAL, objectLabel.getData().getName());
            
            LabelAccess la = objectLabel.getAsAspect(LabelAccess.class);          
            wc.checkProperty("LabelAccess.labelOwner", StringQueryOp.EQUAL, la.getLabelOwner());
            
            ObjectLabelDBQuery q = new ObjectLabelDBQuery();                        
            q.setWhereClause(wc);

            // create the request parameters
            RequestParameters rp = new RequestParameters();
            // Only the size of the result is used, so just identity data is requested for both
            // system and user data.
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            
            // test if one label matches the query
            fail = (QueryManager.execute(q, rp).size() > 0);
        }
        else
        {
            // The DAO receives the label's own ref, its parent and its primary name, with no owner
            // filter.
            fail = ObjectLabelDao.exists(
                env,
                objectLabel.getManagedObjectRef(),
                objectLabel.getData().getParentLabel(),
                objectLabel.getData().getName() );
        }
        
        if (fail)
        {
            // The message carries the primary name that clashed.
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_VAL_ERROR,
                NameValidator.class,
                ServerLogicObjectLabelMsg.getMsgObject(
                    ServerLogicObjectLabelMsg.ERR_NAME_NOT_UNIQUE,
                    objectLabel.getData().getName()));
        }        
    }
    
    /**
     * It validates the localized label name uniqueness.
     *
     * @param env The database environment.
     * @param objectLabel The label in question.
     * @param locale The locale of the localized name.
     * @param name The localized name.
     * @param domainLabel The domain label of the label in question.
     * 
     * @throws ApplicationException
     * @throws ValidationException
     * @throws SQLException
     */
    private static void checkNameUniqueness(
        EnvironBase env, ObjectLabel objectLabel, AsLocaleRef locale, String name, ObjectLabel domainLabel)
        throws ApplicationException, AuthorizationException, ValidationException, SQLException
    {
        boolean fail;
        
        // Same branching as the primary-name check. Here the query also matches on locale and
        // localized name.
        if (!objectLabel.isDomainObjectLabel() && domainLabel.getAsAspect(DomainLabel.class).isOwnerRestricted())
        {
            // use the query API, since we only need to know if one member matches the query
            ObjectLabelWhereClause wc = new ObjectLabelWhereClause();
            
            if (objectLabel.getManagedObjectRef() != null)
            {
                wc.checkLabelId(ObjectQueryOp.NOT_EQUAL, objectLabel.getManagedObjectRef());
            }
            
            wc.checkParentLabelId(ObjectQueryOp.EQUAL, objectLabel.getData().getParentLabel());
            wc.checkLocale(ObjectQueryOp.EQUAL, locale);
            wc.checkLocalizedName(StringQueryOp.EQUAL, name);
            
            LabelAccess la = objectLabel.getAsAspect(LabelAccess.class);          
            wc.checkProperty("LabelAccess.labelOwner", StringQueryOp.EQUAL, la.getLabelOwner());
            
            ObjectLabelDBQuery q = new ObjectLabelDBQuery();                        
            q.setWhereClause(wc);

            // create the request parameters
            RequestParameters rp = new RequestParameters();
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            
            // test if one label matches the query
            fail = (QueryManager.execute(q, rp).size() > 0);   
        }
        else
        {
            // Locale-aware DAO check for the localized name under the same parent.
            fail = ObjectLabelLocalizationInfoDao.exists(
                env,
                objectLabel.getManagedObjectRef(),
                objectLabel.getData().getParentLabel(),
                locale,
                name );
        }
        
        if (fail)
        {
            throw ValidationException.getOne(
                ASErrorCode.MGD_OBJ_VAL_ERROR,
                NameValidator.class,
                ServerLogicObjectLabelMsg.getMsgObject(
                    ServerLogicObjectLabelMsg.ERR_LOCALIZED_NAME_NOT_UNIQUE,
                    name));
        }        
    }    
    
    /**
     * It validates that the name length does not exceed 128 characters.
     *
     * @param name  The name in question.
     * @param isLocalizedName True if checking for a localized name.
     * 
     * @throws ValidationException
     */
    private static void checkLength(String name, boolean isLocalizedName)
        throws ValidationException
    {
        ArgumentValidator.checkNotNull(name, "name");
        
        // The limit is inclusive. A 128-character name passes, while a 129-character name fails
        // with the limit passed into the message.
        if (name != null &&
            name.length() > 128)
        {
            // The check is the same for both kinds of name, and only the message ID differs.
            if (isLocalizedName)
            {
               throw ValidationException.getOne(
                   ASErrorCode.MGD_OBJ_VAL_ERROR,
                   NameValidator.class,
                   ServerLogicObjectLabelMsg.getMsgObject(
                       ServerLogicObjectLabelMsg.ERR_LOCALIZED_NAME_LENGTH,
                       name,
                       Integer.valueOf(128)));
            }
            else
            {
                throw ValidationException.getOne(
                    ASErrorCode.MGD_OBJ_VAL_ERROR,
                    NameValidator.class,
                    ServerLogicObjectLabelMsg.getMsgObject(
                        ServerLogicObjectLabelMsg.ERR_NAME_LENGTH,
                        name,
                        Integer.valueOf(128)));
            }
        }
    }
    
    private static void checkRestrictedCharacters(String name, boolean isLocalizedName)
        throws ValidationException
    {
        // Each disallowed string is tested in turn. The first one found throws, so no message
        // lists every offending character.
        for (String DISALLOWED_LABEL_NAME_CHARACTER : DISALLOWED_LABEL_NAME_CHARACTERS)
        {
            // For example, "a/b" and "a\b" both fail. "a-b" passes.
            if (name.contains(DISALLOWED_LABEL_NAME_CHARACTER))
            {
                if (isLocalizedName)
                {
                   throw ValidationException.getOne(
                       ASErrorCode.MGD_OBJ_VAL_ERROR,
                       NameValidator.class,
                       ServerLogicObjectLabelMsg.getMsgObject(
                           ServerLogicObjectLabelMsg.ERR_LOCALIZED_NAME_HAS_RESTRICTED_CHARACTERS));
                }
                else
                {
                    throw ValidationException.getOne(
                       ASErrorCode.MGD_OBJ_VAL_ERROR,
                       NameValidator.class,
                       ServerLogicObjectLabelMsg.getMsgObject(
                           ServerLogicObjectLabelMsg.ERR_NAME_HAS_RESTRICTED_CHARACTERS));
                }
            }
        }
    }
    
    private static void checkLeadAndTrailSpace(String name, boolean isLocalizedName)
        throws ValidationException
    {
        // `trim` removes leading and trailing characters up to U+0020, tabs included. For example,
        // " abc" has length 4 but trims to 3, so it fails. Inner spaces as in "a b" are allowed.
        if (name.length() != name.trim().length())
        {
            if (isLocalizedName)
            {
               throw ValidationException.getOne(
                   ASErrorCode.MGD_OBJ_VAL_ERROR,
                   NameValidator.class,
                   ServerLogicObjectLabelMsg.getMsgObject(
                       ServerLogicObjectLabelMsg.ERR_LOCALIZED_NAME_HAS_WHITESPACE));
            }
            else
            {
                   throw ValidationException.getOne(
                       ASErrorCode.MGD_OBJ_VAL_ERROR,
                       NameValidator.class,
                       ServerLogicObjectLabelMsg.getMsgObject(
                           ServerLogicObjectLabelMsg.ERR_NAME_HAS_WHITESPACE));
            }
        }
    }   
}
