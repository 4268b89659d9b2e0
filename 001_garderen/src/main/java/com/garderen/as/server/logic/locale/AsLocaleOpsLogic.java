package com.garderen.as.server.logic.locale;

import com.garderen.as.client.common.AsLocaleDBQuery;
import com.garderen.as.client.common.AsLocaleTrackedProp;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IAsLocaleOps;
import com.garderen.as.client.ejb.IAsLocaleOpsLocal;
import com.garderen.as.client.ejb.IAsLocaleOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic;
import com.garderen.as.server.persist.AsLocaleCache;
import com.garderen.as.server.persist.AsLocalePersistor;
import com.garderen.as.server.persist.xml.AsLocaleHandler;
import com.garderen.as.server.persist.xml.AsLocaleSerializer;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Ops Logic class for <code>com.garderen.as.client.javabean.AsLocale</code>
 * 
 * @see com.garderen.as.client.javabean.AsLocale
 * @see com.garderen.as.client.ejb.IAsLocaleOps
 */
public class AsLocaleOpsLogic extends ExtensibleObjectOpsLogic implements IAsLocaleOps, IAsLocaleOpsLocal,
      IAsLocaleOpsRemote
{

   /**
    * The logger instance for this class.
    */
   private static final ContextLogger log = LoggingManager.getContextLogger(AsLocaleOpsLogic.class.getName());
   /**
    * The AsLocaleCache singleton instance
    */
   private static AsLocaleCache cache;

   /**
    * Get the Cache
    * @return The AsLocaleCache instance for this VM
    */
   private AsLocaleCache getCache()
   {
      // Created lazily on first use; the static field shares one cache across all instances of
      // this class.
      if(cache == null)
      {
         cache = new AsLocaleCache();
      }
      return cache;
   }
   
   /**
    * The AsLocale specific capabilities
    */
   private static final Capability[] additionalCapabilities =
   { Capabilities.AS_LOCALE_DELETE, Capabilities.AS_LOCALE_READ, Capabilities.AS_LOCALE_WRITE };

   /**
    * Filled on the first getAllCapabilities call and then reused for the life of the class.
    */
   private static Capability[] allCapabilities = null;

   /**
    * the logging context name
    * @return the logging context name
    */
   protected String getLoggingContext()
   {
      return "vcm.appsvcs.core";
   }

   /**
    * @return Capability[] containing the super capabilities and AsLocale's delete, read and write.
    */
   public Capability[] getAllCapabilities()
   {
      if (AsLocaleOpsLogic.allCapabilities == null)
      {
         // The superclass capabilities come first, then the three locale-specific ones. The
         // superclass result is captured only on the first call.
         AsLocaleOpsLogic.allCapabilities = ArrayUtil.combine(super.getAllCapabilities(), additionalCapabilities);
      }
      return AsLocaleOpsLogic.allCapabilities;
   }

   /**
    * Commit the <code>ManagedObject</code>
    * 
    * @param object
    *           The ManagedObject to commit
    * @return ManagedObject The commited <code>ManagedObject</code>.
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#fullCommit(ManagedObject)
    */
   protected ManagedObject fullCommit(ManagedObject object) throws ApplicationException, AuthorizationException,
         ValidationException
   {
      ArgumentValidator.checkNotNull(object, "object");

      // A new locale has no stored object to authorize against, so only the caller's write
      // capability is checked. An existing locale is checked against the object itself.
      if (object.isNew())
      {
         Capability capabilities[] =
         { Capabilities.AS_LOCALE_WRITE };

         AuthorizationHelper.verifyAuthorization(capabilities);
      }
      else
      {
         AuthorizationHelper.verifyAuthorization(object, Capabilities.AS_LOCALE_WRITE);
      }

      // Validation runs after authorization and before the superclass commit, so a locale that
      // fails validation is never persisted through this path.
      validateCommit((AsLocale) object);

      return super.fullCommit(object);
   }

   /**
    * Performs several validations
    * 
    * @param locale
    *           The AsLocale to validate
    * @throws ValidationException
    *            If language is blank or null
    * @throws ValidationException
    *            If language does not have 2 characters
    * @throws ValidationException
    *            If country is not empty and does not have 2 characters
    * @throws ValidationException
    *            If duplicate of locale exists
    * @throws ValidationException
    *            If there is a VCM ID mismatch
    * @throws ValidationException
    *           If the language is changed in an update
    * @throws ValidationException
    *            If the country is changed in an update
    * @throws ValidationException
    *            If the variant is changed in an update
    * @throws ValidationException
    *            If the locale is set to inactive and is in use
    * @throws ApplicationException
    */
   private void validateCommit(AsLocale locale) throws ApplicationException, ValidationException
   {

      // Language, country and variant are checked only on creation; updates are forbidden to
      // change them.
      if (locale.isNew())
      {
         String language = locale.getData().getLanguage();
         String country = locale.getData().getCountry();
         String variant = locale.getData().getVariant();
         
         if (StringUtil.isEmpty(language))
         {
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class,
                  ServerLogicAsLocaleMsg.getMsgObject("1"));
         }
         
         // The language must be exactly two characters, e.g. "en". The country is optional but, if
         // given, must also be two characters, e.g. "US". The variant is not length-checked.
         if (language.length() != 2)
         {
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class,
                  ServerLogicAsLocaleMsg.getMsgObject("2", language));
         }
         
         if (!StringUtil.isEmpty(country) && country.length() != 2)
         {
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class,
                  ServerLogicAsLocaleMsg.getMsgObject("3", country));
         }

         // The language, country and variant triple must be unique among stored locales.
         if (new AsLocalePersistor().exists(language,country, variant))
         {
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class, ServerLogicAsLocaleMsg
                  .getMsgObject("7", language, country));
         }

         // A preset content management id must equal the id computed from language, country and
         // variant, so the id stays derivable from the locale fields.
         ManagedObjectMapData mapData = ObjectOpener.getMap(locale);
         ManagedObjectVCMRef movr = mapData.getMetaData().getContentManagementId();
         String vcmId = movr == null ? null : movr.getId();
         if (!StringUtil.isEmpty(vcmId))
         {
            String localeId = AsLocale.calculateLocaleId(locale.getData().getLanguage(), locale.getData().getCountry(), locale.getData().getVariant());
            if (!vcmId.equals(localeId))
            {
               throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class,
                     ServerLogicAsLocaleMsg.getMsgObject("9"));
            }
         }
      }
      else
      {
         // Language, country and variant identify the locale and cannot change after creation.
         if (locale.hasChanges(AsLocaleTrackedProp.LANGUAGE))
         {
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class,
                  ServerLogicAsLocaleMsg.getMsgObject("10"));
         }
         if (locale.hasChanges(AsLocaleTrackedProp.COUNTRY))
         {
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class,
                  ServerLogicAsLocaleMsg.getMsgObject("11"));
         }
         if (locale.hasChanges(AsLocaleTrackedProp.VARIANT))
         {
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class,
                  ServerLogicAsLocaleMsg.getMsgObject("12"));
         }
         // Only a change to inactive triggers the in-use check; reactivating a locale is always
         // allowed.
         if (locale.hasChanges(AsLocaleTrackedProp.ACTIVE) && (! locale.getData().getActive()) )
         {
            if (new AsLocalePersistor().inUse(locale)) 
            {
               throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class,
                     ServerLogicAsLocaleMsg.getMsgObject("15", locale.getName()));
            }
         }
      }
   }

   /**
    * Deletes a <code>ManagedObject</code>
    * 
    * @param object
    *           ManagedObject to delete
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#fullRemove(ManagedObject)
    */
   public void fullRemove(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
   {
      ArgumentValidator.checkNotNull(object, "managedObject");
      AuthorizationHelper.verifyAuthorization(object, Capabilities.AS_LOCALE_DELETE);
      // Authorization is checked before the in-use test, so an unauthorized caller gets an
      // authorization error even for a locale in use.
      validateDelete((AsLocale) object);

      super.fullRemove(object);
   }

   private void validateDelete(AsLocale locale) throws ApplicationException, ValidationException
   {

      if (new AsLocalePersistor().inUse(locale))
      {
         throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class, ServerLogicAsLocaleMsg
               .getMsgObject("16", locale.getName()));
      }

   }

   /**
    * Get the persistor Class to be used for <code>AsLocale</code> to use
    * 
    * @return Class The persistor class
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#getPersistClass()
    */
   protected Class getPersistClass()
   {
      return AsLocalePersistor.class;
   }

   /**
    * Get the <code>ManagedObject</code> serializer
    * 
    * @return ManagedObjectSerializer - serializer for the <code>AsLocale</code>
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#getManagedObjectSerializer()
    */
   protected ManagedObjectSerializer getManagedObjectSerializer()
   {
      return new AsLocaleSerializer();
   }

   /**
    * Get the <code>ManagedObject</code> handler
    * 
    * @return ManagedObjectHandler - for the <code>AsLocale</code>
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#getManagedObjectHandler(ObjectTypeRef,
    *      IImportXMLControl)
    */
   protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl)
         throws ApplicationException, AuthorizationException, ValidationException
   {

      return new AsLocaleHandler(objectTypeRef, importControl);
   }

   /**
    * Get the <code>ManagedObjectDBQuery</code> object for the given <code>ManagedObjectRef</code> ids.
    * 
    * @param ids
    *           ids to query for
    * @return ManagedObjectDBQuery ManagedObjectDBQuery query object
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#getFindByIdsQuery(List)
    */
   protected ManagedObjectDBQuery getFindByIdsQuery(List<ManagedObjectRef> ids)
   {
      // The ids are not used here; a plain locale query is returned for any input.
      return new AsLocaleDBQuery();
   }

   /**
    * Check if the given set/list of <code>ManagedObjectRef</code> types is heterogeneous.
    * 
    * @param ids
    *           set of ManagedObjectRef to check
    * @return always <code>false</code>
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#isFindByIdsQueryHeterogeneous(List)
    */
   protected boolean isFindByIdsQueryHeterogeneous(List<ManagedObjectRef> ids)
   {
      // Every id passed here is treated as a locale reference, so one query type serves the whole
      // list.
      return false;
   }

   /**
    * Get the <code>ManagedObject</code> that is identified by the <code>ManagedObjectRef</code> from the cache.
    * 
    * @param id
    *           The reference of the <code>ManagedObject</code> to get
    * @return ManagedObject from the cache if found otherwise <code>null</code>
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#getManagedObjectFromCache(ManagedObjectRef)
    */
   protected ManagedObject getManagedObjectFromCache(ManagedObjectRef id) throws ApplicationException
   {
      // Only AsLocaleRef ids are looked up by their id; null or any other ref type is treated as a
      // cache miss.
      if (id != null && id instanceof AsLocaleRef)
      {
         return getCache().get(((AsLocaleRef) id).getId());
      }
      return null;
   }

   /**
    * Put the given <code>ManagedObject</code> in cache.
    * 
    * @param mo
    *           The <code>ManagedObject</code> to put
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#putManagedObjectInCache(ManagedObject)
    */
   protected void putManagedObjectInCache(ManagedObject mo) throws ApplicationException
   {
      // The object is registered with the superclass as well as the locale cache. Objects that are
      // not AsLocale are ignored.
      if (mo != null && mo instanceof AsLocale)
      {
         super.putManagedObjectInCache(mo);
         getCache().put((AsLocale) mo);
      }
   }

   /**
    * Remove the given <code>ManagedObject</code> from the cache.
    * 
    * @param mo
    *           The <code>ManagedObject</code> to remove
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#removeManagedObjectFromCache(ManagedObject)
    */
   protected void removeManagedObjectFromCache(ManagedObject mo) throws ApplicationException
   {
      // Only the locale cache is touched here; the superclass method is not called.
      if (mo != null && mo instanceof AsLocale)
      {
         getCache().remove((AsLocale) mo);
      }
   }

   /**
    * Do the <code>ManagedObject</code>s found fail validation
    *
    * @return always false
    * @see com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic#findByIdsFailsOnMiss()
    */
   protected boolean findByIdsFailsOnMiss()
   {
      return false;
   }
   /**
    * Get all of the <code>ManagedObject</code>s in the cache with no capability checking
    * 
    * @return IPagingList that represents the list of objects
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    * @see com.garderen.as.client.ejb.IAsLocaleOps#findAll(RequestParameters)
    */
   public IPagingList findAll(RequestParameters params) throws ApplicationException, AuthorizationException, ValidationException
   {
      // The context is popped in finally, so it is restored even when the cache lookup throws.
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled())
      {
         log.trace("findAll(RequestParameters params)");
         DebugUtil.logParam(log, "findAll", "params", params);
      }

      try
      {
         // Served from the cache without any capability check; params are only logged and do not
         // filter or page the result.
         List<AsLocale> locales = getCache().getAll();
         return new ArrayPagingList(locales.toArray(new AsLocale[locales.size()]));
      }
      finally
      {
         ContextLogger.popContext();
      }
   }

   /**
    * Get all of the active <code>ManagedObject</code>s in the cache with no capability checking
    * 
    * @return IPagingList that represents the list of objects
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    * @see com.garderen.as.client.ejb.IAsLocaleOps#findActive(RequestParameters)
    */
   public IPagingList findActive(RequestParameters params) throws ApplicationException, AuthorizationException, ValidationException
   {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled())
      {
         log.trace("findActive(RequestParameters params)");
         DebugUtil.logParam(log, "findActive", "params", params);
      }

      try
      {
         List<AsLocale> locales = getCache().getAll();
         // Sized for the worst case, in which every locale is active.
         List<AsLocale> active = new ArrayList<AsLocale>(locales.size());
         for(AsLocale locale : locales)
         {
            if(locale.getData().getActive())
            {
               active.add(locale);
            }
         }
         return new ArrayPagingList(active.toArray(new AsLocale[active.size()]));
      }
      finally
      {
         ContextLogger.popContext();
      }
   }

   /**
    * Perform the assignStandardFlagImage operation.
    *
    * @param ref the AsLocaleRef of the Locale to assign the standard flag images to 
    * @return true if work was done otherwise false
    * @throws ApplicationException
    * @throws AuthorizationException
    * @throws ValidationException
    */
   public boolean assignStandardFlagImages(AsLocaleRef ref) throws ApplicationException
   , AuthorizationException, ValidationException
   {
      // A null or invalid ref skips this block and reaches the ValidationException at the end.
      if(ref != null && ref.isValid())
      {
         AsLocale locale = null;
         try
         {
            locale = (AsLocale) AsLocale.findByContentManagementId(ref.asManagedObjectVCMRef(), null);
         }
         catch (RemoteException e)
         {
            // The remote lookup failure is rethrown as ApplicationException, which this method
            // declares.
            throw ApplicationException.getOne(AsLocaleOpsLogic.class, e);
         }
         
         if(locale == null)
         {
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class, ServerLogicAsLocaleMsg.getMsgObject("14",ref.getId()));
         }
         // False = no work done; True = work done
         if(locale.assignStandardFlagImages())
         {
            // Commit only when flag images were assigned, so an unchanged locale is not written
            // again.
            locale.commit();
            return true;
         }
         else
         {
            return false;
         }
      }
      // Reached only for a null or invalid ref.
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, AsLocaleOpsLogic.class, ServerLogicAsLocaleMsg.getMsgObject("13"));
   }
}
