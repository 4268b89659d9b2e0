/*
 * Keeps the per-site record that lists which content types a site uses, together with optional
 * descriptor content types and display-view associations, and checks it before it is stored or
 * removed. findBySite looks the record up by site, and getContentTypes turns its association ids
 * into ContentTypeRef values with a single query. fullCommit runs the CREATE or UPDATE checks,
 * marks the record APPROVED, hands it to the superclass to persist, and then touches the owning
 * Site. fullRemove runs only a null check and wraps any failure in a remove error that names the
 * site. The persistor, serializer and handler hooks give the inherited commit and XML
 * import/export code the classes specific to this type.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.ContentTypeDBQuery;
import com.garderen.as.client.common.ContentTypeWhereClause;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeDBQuery;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteContentTypeWhereClause;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteContentTypeOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogic;
import com.garderen.as.server.persist.SiteContentTypePersistor;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.SiteContentTypeHandler;
import com.garderen.as.server.persist.xml.SiteContentTypeSerializer;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The SiteContentType ManagedObject logic class. Provides lookup of the SiteContentType of a site, validation on
 * create, update and remove, and the persistence and XML import/export hooks for this type.
 */
public class SiteContentTypeOpsLogic
        extends ExtensibleApplicationObjectOpsLogic
        implements ISiteContentTypeOps
{

   /**
    * Context name that findBySite and both getContentTypes methods push onto ContextLogger, so
    * their trace lines are grouped under it.
    */
   protected String getLoggingContext()
   {
      return "vcm.appsvcs.site";
   }

   public static final String FIELD_DESCRIPTOR_CT_REF = "descriptorCtRef";

   /**
    * On the first call this appends additionalCapabilities to the superclass set and caches the
    * result in the static field. Later calls return the cached array. Because
    * additionalCapabilities is empty, the result holds the same capabilities the superclass
    * reports.
    */
   public Capability[] getAllCapabilities() {
		if (allCapabilities == null) {
			allCapabilities = ArrayUtil.combine(super.getAllCapabilities(), additionalCapabilities);
		}
		return allCapabilities;
	}

   private static final ContextLogger log = LoggingManager.getContextLogger(SiteContentTypeOpsLogic.class);

   /**
    * Action codes that tell validate which checks to run. fullCommit passes CREATE or UPDATE based
    * on isNew(), and fullRemove passes DELETE.
    */
   private static final int CREATE = 0;
   private static final int UPDATE = 1;
   private static final int DELETE = 2;

   /**
    * Empty, so this type adds no capability beyond those it inherits.
    */
   private static final Capability[] additionalCapabilities = new Capability[] {

   };

   /**
    * Cache for getAllCapabilities. It stays null until the first call and is shared by every
    * instance because it is static.
    */
   private static Capability[] allCapabilities = null;

   /**
    * Every find-by-ids lookup uses a SiteContentTypeDBQuery whatever the ids are. This agrees with
    * isFindByIdsQueryHeterogeneous returning false: all ids are treated as the same object type.
    */
   protected ManagedObjectDBQuery getFindByIdsQuery( List<ManagedObjectRef> ids )
   {
      return new SiteContentTypeDBQuery();
   }

   protected boolean isFindByIdsQueryHeterogeneous( List<ManagedObjectRef> ids )
   {
      return false;
   }

   /**
    * Finds the SiteContentType associated with the given site.
    *
    * @see com.garderen.as.client.ejb.ISiteContentTypeOps#findBySite(com.garderen.as.client.common.ref.SiteRef)
    */
   public SiteContentType findBySite( SiteRef siteRef )
           throws ApplicationException, ValidationException
   {
      // The context is pushed before the try, so the finally always pops it and the context stack
      // stays balanced even when the null check or the query throws.
      ContextLogger.pushContext( getLoggingContext() );
      if (log.isTraceEnabled())
      {
         String methodSig = "findBySite(SiteRef siteRef)";
         log.trace( methodSig );
         DebugUtil.logParam( log, "findBySite", "siteRef", siteRef );
      }
      try
      {
         //	check for required parameters
         doNullCheck( siteRef, "siteRef" );
         // Matches every SiteContentType whose site ref equals the argument. A null siteRef has
         // already been rejected with INVALID_PARAMETER above, before any query runs.
         SiteContentTypeWhereClause wc = new SiteContentTypeWhereClause();
         wc.checkSiteRef( ObjectQueryOp.EQUAL, siteRef );
         SiteContentTypeDBQuery q = new SiteContentTypeDBQuery();
         q.setWhereClause( wc );
         List<SiteContentType> list = QueryManager.execute( q ).asList();
         // The result count picks the outcome. Zero gives null so callers can test for absence,
         // one returns that record, and two or more is a finder error, because CREATE validation
         // refuses a second record for the same site.
         switch ( list.size() )
         {
            //no site content type found
            case 0:
            {
               return null;
            }
            //site content type was found
            case 1:
            {
               return list.get( 0 );
            }
            //multiple site content types were found
            default:
            {
               // The site is loaded only to put its name into message 15. An immutable
               // top-relation-only read is enough for that. If the site is not found, the name is
               // left empty.
               Site site = (Site) Site.findById( siteRef,
                       RequestParameters.getImmutableInstanceTopRelationOnly() );
               MsgObject msg = ServerLogicSiteMsg.getMsgObject( "15",
                       (site == null) ? "" : site.getName() );
               throw ApplicationException.getOne( ASErrorCode.FINDER_ERROR, SiteContentType.class,
                       msg );
            }
         }
      }
      finally
      {
         ContextLogger.popContext();
      }

   }

   public Collection getContentTypes( SiteRef siteRef )
           throws ApplicationException, ValidationException
   {
      ContextLogger.pushContext( getLoggingContext() );
      if (log.isTraceEnabled())
      {
         String methodSig = "getContentTypes(SiteRef siteRef)";
         log.trace( methodSig );
         DebugUtil.logParam( log, "getContentTypes", "siteRef", siteRef );
      }
      try
      {
         // Looks the record up through findBySite. When the site has none, the null passes to the
         // overload below, which returns an empty list.
         return getContentTypes( findBySite( siteRef ) );
      }
      finally
      {
         ContextLogger.popContext();
      }
   }


   public Collection getContentTypes( SiteContentType sct )
           throws ApplicationException, ValidationException
   {
      ContextLogger.pushContext( getLoggingContext() );
      if (log.isTraceEnabled())
      {
         String methodSig = "getContentTypes(SiteContentType sct)";
         log.trace( methodSig );
         DebugUtil.logParam( log, "getContentTypes", "sct", sct );
      }
      try
      {
         // A null record means the site has no record, so the caller gets an empty mutable list
         // instead of null.
         if ( sct == null )
         {
            return new ArrayList();
         }
         Collection assocs =
              sct.getData().getContentTypeAssocsCollection();
         // With no associations the query is skipped entirely and an empty list is returned.
         if ( ( assocs == null ) || ( assocs.size() == 0 ) )
         {
            return new ArrayList();
         }
         ContentTypeWhereClause wc = new ContentTypeWhereClause();
         // Match-any makes the id checks added in the loop into alternatives, so one query fetches
         // every associated content type. For example, associations to ids A and B give id = A or
         // id = B.
         wc.setMatchAny( true );
         for ( Iterator i = assocs.iterator(); i.hasNext(); )
         {
            SiteContentTypeAssocData assoc =
                 (SiteContentTypeAssocData) i.next();
            wc.checkId( ObjectQueryOp.EQUAL, assoc.getContentTypeId() );
         }
         ContentTypeDBQuery q = new ContentTypeDBQuery();
         q.setWhereClause( wc );
         // Both return modes are set to IDENTITY because only each result's ref is kept below, not
         // its data.
         RequestParameters rp = new RequestParameters();
         rp.setSystemDataReturnMode( RequestParameters.DataReturnMode.IDENTITY );
         rp.setUserDataReturnMode( RequestParameters.DataReturnMode.IDENTITY );
         // clear out the projectFields b/c if there are assocs in there, we will never
         // hit the DB to retrieve the assocs
         rp.construct().clearProjectData();
         List<ContentType> ctList = QueryManager.execute( q, rp ).asList();
         List<ContentTypeRef> ctRefs = new ArrayList<ContentTypeRef>( ctList.size() );
         for ( ContentType ct : ctList )
         {
            // Each result is reduced to its ref, so callers receive ContentTypeRef values in query
            // result order, not full ContentType objects.
            ctRefs.add( (ContentTypeRef) ct.getManagedObjectRef() );
         }
         return ctRefs;
      }
      finally
      {
         ContextLogger.popContext();
      }
   }

   protected ManagedObject fullCommit( ManagedObject object )
           throws ApplicationException, AuthorizationException, ValidationException
   {

      // A non-SiteContentType argument fails here with a ClassCastException before any check runs.
      SiteContentType siteContentType = (SiteContentType) object;

      // isNew() picks the rules. A new record gets the CREATE checks, which include the
      // one-record-per-site test. An existing record gets the UPDATE checks.
      int validationAction = siteContentType.isNew() ? CREATE : UPDATE;
      validate( siteContentType, validationAction );

      // The status is set just before persisting, so every record committed through this path is
      // stored as APPROVED.
      siteContentType.setManagedObjectStatus( ManagedObjectStatus.APPROVED );
      // The object returned by the superclass replaces the local reference, so the site lookup and
      // the return value both use the committed record.
      siteContentType = (SiteContentType) super.fullCommit( siteContentType );
      // touch the owning Site after committing
      Site findSite = Site.findById( siteContentType.getData().getSiteId() );
      // This site check runs after super.fullCommit has already handled the record. If the site
      // cannot be found, the call still ends with FINDER_ERROR.
      if ( findSite == null )
      {
         throw ApplicationException.getOne( ASErrorCode.FINDER_ERROR, null, null, null );
      }
      // The owning site is touched only after a successful commit and a successful site lookup.
      findSite.touch( false );
      return siteContentType;
   }

   public void fullRemove( ManagedObject object )
           throws ApplicationException, AuthorizationException, ValidationException
   {
      SiteContentType siteContentType = (SiteContentType) object;
      try
      {
         // DELETE validation only checks for null, so removal proceeds without any site or content
         // type lookups.
         validate( siteContentType, DELETE );
         super.fullRemove( siteContentType );
      }
      catch ( ApplicationException ae )
      {
         // Any ApplicationException from validation or removal is rethrown as MGD_OBJ_REMOVE_ERROR
         // with message 14, the site id and the original exception as its cause.
         MsgObject msg = ServerLogicSiteMsg.getMsgObject( "14",
                 new String[]{siteContentType.getData().getSiteId().getId()} );
         throw ApplicationException.getOne( ASErrorCode.MGD_OBJ_REMOVE_ERROR, siteContentType, msg,
                 ae );
      }
   }

   /**
    * Runs the checks for one action and throws on the first failure. Any action value other than
    * the three constants falls through the switch and checks nothing.
    */
   private void validate( SiteContentType siteContentType, int action )
           throws ApplicationException, ValidationException
   {
      switch ( action )
      {
         case CREATE:
         {
            // The null checks go from outer to inner, so getData() and getSiteId() are never
            // called on null.
            doNullCheck( siteContentType, "SiteContentType" );
            doNullCheck( siteContentType.getData(), "SiteContentTypeData" );
            doNullCheck( siteContentType.getData().getSiteId(), "SiteContentTypeData.SiteId" );
            try
            {
               // A failed site lookup and a missing site both end up in the catch below. There
               // they become a ValidationException with message 10 naming the SiteId field.
               Site findSite = Site.findById( siteContentType.getData().getSiteId() );
               if ( findSite == null )
               {
                  throw ApplicationException.getOne( ASErrorCode.FINDER_ERROR, null, null, null );
               }
               // The lookup uses the new record's site. Since this record is not stored yet, any
               // hit must be another record already attached to that site.
               SiteContentType existingSiteContentType = SiteContentType.findBySite( siteContentType.getData().getSiteId() );
               if (existingSiteContentType != null)
               {
                  // A non-null result indicates there's already a SiteContentType associated
                  // to this Site.
                  MsgObject msg = ServerLogicSiteMsg.getMsgObject( "30" );
                  throw ValidationException.getOne( ASErrorCode.MGD_OBJ_VAL_ERROR,	SiteContentTypeOpsLogic.class, msg );
               }
            }
            catch ( ApplicationException ae )
            {
               MsgObject msg = ServerLogicSiteMsg.getMsgObject( "10", "SiteContentTypeData.SiteId" );
               throw ValidationException.getOne( ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, ae );
            }
            // These three checks run in order and each throws on its first problem. Content type
            // existence is checked only when there are no duplicate ids, and display views only
            // after every content type is found.
            validateNoDuplicateContentTypes(siteContentType);
            validateContentTypes( siteContentType );
            validateSiteDisplayViewAssocs( siteContentType );
            break;
         }
         case UPDATE:
         {
            // UPDATE repeats the null and site checks but not the one-per-site test, which would
            // find the record being updated.
            doNullCheck( siteContentType, "SiteContentType" );
            doNullCheck( siteContentType.getData(), "SiteContentTypeData" );
            doNullCheck( siteContentType.getData().getSiteId(),
                    "SiteContentTypeData.SiteId" );
            try
            {
               Site findSite = Site.findById( siteContentType.getData().getSiteId() );
               if ( findSite == null )
               {
                  throw ApplicationException.getOne( ASErrorCode.FINDER_ERROR, null, null, null );
               }
            }
            catch ( ApplicationException ae )
            {
               MsgObject msg = ServerLogicSiteMsg.getMsgObject( "10", "SiteContentTypeData.SiteId" );
               throw ValidationException.getOne( ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, ae );
            }
            // Same order and checks as in CREATE, so an update cannot bring in duplicate or
            // unknown content types or invalid display-view entries.
            validateNoDuplicateContentTypes(siteContentType);
            validateContentTypes(siteContentType);
            validateSiteDisplayViewAssocs(siteContentType);
            break;
         }
         case DELETE:
         {
            // Removal needs only a non-null object; its data is not examined.
            doNullCheck( siteContentType, "SiteContentType" );
            break;
         }

      }
   } // validate

   /**
    * Throws INVALID_PARAMETER with message 10 naming paramName. Message 10 is also used above for
    * site lookup failures, but under MGD_OBJ_VAL_ERROR.
    */
   private void doNullCheck( Object object, String paramName )
           throws ValidationException
   {
      if ( object == null )
      {
         MsgObject msg = ServerLogicSiteMsg.getMsgObject( "10",
                 new String[]
                         {paramName}
         );
         throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, null, msg, null );
      }
   }

   /**
    * Compares each content type association with every later one by the id string. The first
    * repeated pair throws with message 30. For example, ids [A, B, A] fail when i=0 and j=2.
    */
   private void validateNoDuplicateContentTypes(SiteContentType siteContentType) throws ValidationException {

      SiteContentTypeData siteContentTypeData = siteContentType.getData();

      SiteContentTypeAssocData[] contentTypeAssocs = siteContentTypeData.getContentTypeAssocs();

      for (int i=0; i<contentTypeAssocs.length; i++) {

         for (int j = i+1; j < contentTypeAssocs.length; j++){

            if (contentTypeAssocs[i].getContentTypeId().getId().equals(contentTypeAssocs[j].getContentTypeId().getId())) {
               // Throw a validation exception here alerting a content type cannot associated to a site more than once
               MsgObject msg = ServerLogicSiteMsg.getMsgObject("30");
         	   throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, SiteContentTypeOpsLogic.class, msg);
            }
         }
      }
   }

   private void validateContentTypes( SiteContentType siteContentType )
           throws ValidationException
   {
      SiteContentTypeAssocData[] contentTypeAssocs = siteContentType.getData().getContentTypeAssocs();
      // The capacity is the association count plus four, which leaves room for the four optional
      // descriptor refs added below.
      List<ContentTypeRef> contentTypeRefs = new ArrayList<ContentTypeRef>(contentTypeAssocs.length + 4);

      for (SiteContentTypeAssocData contentTypeAssoc : contentTypeAssocs) {
         contentTypeRefs.add(contentTypeAssoc.getContentTypeId());
      }
      //	descriptor content types
      if (siteContentType.getData().getSiteDescriptorId() != null) {
         contentTypeRefs.add(siteContentType.getData().getSiteDescriptorId());
      }
      if (siteContentType.getData().getSiteLocaleDescriptorId() != null) {
         contentTypeRefs.add(siteContentType.getData().getSiteLocaleDescriptorId());
      }
      if (siteContentType.getData().getChannelDescriptorId() != null) {
         contentTypeRefs.add(siteContentType.getData().getChannelDescriptorId());
      }
      if (siteContentType.getData().getChannelLocaleDescriptorId() != null) {
         contentTypeRefs.add(siteContentType.getData().getChannelLocaleDescriptorId());
      }
      // Each ref is looked up on its own, and the first one that cannot be found stops validation.
      // A null result and both exception types are all reported as INVALID_PARAMETER with message
      // 87 and the ref, and any caught exception is kept as the cause.
      for (ContentTypeRef contentTypeRef : contentTypeRefs) {
         try
         {
            ManagedObject mo = ContentType.findById( contentTypeRef );
            //	content type was not found
            if ( mo == null )
            {
               throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
                       SiteContentTypeOpsLogic.class,
                       ServerLogicSiteMsg.getMsgObject( "87", contentTypeRef ) );
            }
         }
         //	content type was not found
         catch ( ApplicationException ae )
         {
            throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
                    SiteContentTypeOpsLogic.class,
                    ServerLogicSiteMsg.getMsgObject( "87", contentTypeRef ), ae );
         }
         //	content type was not found
         catch ( ValidationException ve )
         {
            throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER,
                    SiteContentTypeOpsLogic.class,
                    ServerLogicSiteMsg.getMsgObject( "87", contentTypeRef ), ve );
         }
      }
   }

   /**
    * Persistor class the inherited commit and remove code uses to store this type.
    */
   protected Class getPersistClass()
   {
      return SiteContentTypePersistor.class;
   }

   /**
    * A new serializer is returned on each call for XML export of this type.
    */
   protected ManagedObjectSerializer getManagedObjectSerializer()
   {
      return new SiteContentTypeSerializer();
   }

   /**
    * A new handler is built for each XML import, bound to the given object type and import
    * control.
    */
   protected ManagedObjectHandler getManagedObjectHandler( ObjectTypeRef objectTypeRef,
                                                           IImportXMLControl importControl )
           throws ApplicationException, AuthorizationException, ValidationException
   {
      return new SiteContentTypeHandler( objectTypeRef, importControl );
   }

   /**
    * validate SiteDisplayViewAssocs
    * @param siteContentType
    * @throws ValidationException
    * @throws ApplicationException
    */
   private void validateSiteDisplayViewAssocs(SiteContentType siteContentType)
           throws ValidationException, ApplicationException {
      SiteContentTypeData siteContentTypeData = siteContentType.getData();

      SiteDisplayViewAssocData[] siteDisplayViewAssocDatas = siteContentTypeData.getDisplayViewAssocs();

      // Display-view associations are optional. A null or empty array skips every display-view
      // check, including the three helpers below, which walk the array without testing it for
      // null.
      if(siteDisplayViewAssocDatas == null || siteDisplayViewAssocDatas.length == 0) {
         return;
      }

      for(SiteDisplayViewAssocData siteDisplayViewAssocData : siteDisplayViewAssocDatas) {
         String providerName = siteDisplayViewAssocData.getProviderName();
         String providerContentType = siteDisplayViewAssocData.getProviderContentType();

         //check required field: providerName
         if(StringUtil.isEmpty(providerName)) {
            // An empty provider name is rejected first, so the length check below always has a
            // string to measure.
            MsgObject errormsg = ServerLogicSiteMsg.getMsgObject("101");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, SiteContentTypeOpsLogic.class, errormsg);
         }

         //The input providerName should be within 80 letter limitation.
         int providerNameMaxLen = 80;
         // The limit is inclusive: an 80-character name passes and an 81-character name fails with
         // message 102, which carries the limit.
         if(providerName.length() > providerNameMaxLen) {
            MsgObject errormsg = ServerLogicSiteMsg.getMsgObject("102", providerNameMaxLen);
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, SiteContentTypeOpsLogic.class, errormsg);
         }

         //check required field: providerContentType
         if(StringUtil.isEmpty(providerContentType)) {
            // Provider content type is also required, so each entry has both fields before the
            // cross-entry checks run.
            MsgObject errormsg = ServerLogicSiteMsg.getMsgObject("103");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, SiteContentTypeOpsLogic.class, errormsg);
         }
      }

      //check multi-item settings, duplicate providerName + providerContentType and local content type entries
      checkDVMultiItem(siteContentType);
      // These cross-entry checks run only after every entry passed the per-entry checks above.
      // Because of that, providerName and providerContentType have both passed StringUtil.isEmpty,
      // and equals can be called on them.
      checkDVDuplicateProviderNameProviderContentType(siteContentType);
      checkDVContentTypeEntry(siteContentType);
   }

   /**
    * Rejects display view assocs that share the same provider name and provider content type.
    * @param siteContentType
    * @throws ValidationException
    */
   private void checkDVDuplicateProviderNameProviderContentType(SiteContentType siteContentType)
           throws ValidationException {
      // Two entries conflict only when both fields match. For example, (Local, X) and (Local, Y)
      // may coexist, but a second (Local, X) fails with message 104, which names both values.
      SiteContentTypeData siteContentTypeData = siteContentType.getData();

      SiteDisplayViewAssocData[] siteDisplayViewAssocDatas = siteContentTypeData.getDisplayViewAssocs();

      for(int i=0; i<siteDisplayViewAssocDatas.length; i++) {
         SiteDisplayViewAssocData siteDisplayViewAssocData = siteDisplayViewAssocDatas[i];
         String providerName = siteDisplayViewAssocData.getProviderName();
         String providerContentType = siteDisplayViewAssocData.getProviderContentType();
         for(int j=i+1; j<siteDisplayViewAssocDatas.length; j++) {
            SiteDisplayViewAssocData otherDVAssocData = siteDisplayViewAssocDatas[j];
            String otherProviderName = otherDVAssocData.getProviderName();
            String otherProviderContentType = otherDVAssocData.getProviderContentType();

            if(providerName.equals(otherProviderName) && providerContentType.equals(otherProviderContentType)) {
               MsgObject msg = ServerLogicSiteMsg.getMsgObject("104", providerName, providerContentType);
               throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, SiteContentTypeOpsLogic.class, msg);
            }
         }
      }
   }

   /**
    * When Provider Name field is 'Local', the Provider Content Type should reference to one of the Content Types in this property.
    * @param siteContentType
    * @throws ValidationException
    * @throws ApplicationException
    */
   private void checkDVContentTypeEntry(SiteContentType siteContentType)
           throws ValidationException, ApplicationException {
      SiteContentTypeData siteContentTypeData = siteContentType.getData();
      SiteDisplayViewAssocData[] siteDisplayViewAssocDatas = siteContentTypeData.getDisplayViewAssocs();

      for(SiteDisplayViewAssocData siteDisplayViewAssocData : siteDisplayViewAssocDatas) {
         String providerName = siteDisplayViewAssocData.getProviderName();
         // Only entries whose provider name is exactly "Local" (the match is case-sensitive) must
         // point at one of this record's own content type associations.
         if("Local".equals(providerName)) {
            String providerContentType = siteDisplayViewAssocData.getProviderContentType();
            //check existence
            boolean exists = false;
            SiteContentTypeAssocData[] siteContentTypeAssocDatas = siteContentTypeData.getContentTypeAssocs();
            for(SiteContentTypeAssocData siteContentTypeAssocData : siteContentTypeAssocDatas) {
               String contentType = siteContentTypeAssocData.getContentTypeId().getId();
               // The provider content type is compared with each association's content type id
               // string, and the search stops at the first match.
               if(providerContentType.equals(contentType)) {
                  exists = true;
                  break;
               }
            }

            // When nothing matches, the content type is loaded only to show its name in message
            // 105. Any lookup failure is ignored and the raw id is shown instead, so the result is
            // always this validation error.
            if(!exists) {
               ContentType ct = null;
               try {
                  ct = ContentType.findById(new ContentTypeRef(providerContentType));
               } catch(Exception ignore){}
               MsgObject msg = ServerLogicSiteMsg.getMsgObject("105",
                 ct == null? providerContentType : ct.getData().getName());
               throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, SiteContentTypeOpsLogic.class, msg);
            }
         }
      }
   }

   private void checkDVMultiItem(SiteContentType siteContentType)
           throws ValidationException {
      SiteContentTypeData siteContentTypeData = siteContentType.getData();

      SiteDisplayViewAssocData[] siteDisplayViewAssocDatas = siteContentTypeData.getDisplayViewAssocs();

      for(SiteDisplayViewAssocData siteDisplayViewAssocData:siteDisplayViewAssocDatas) {
         // An entry may name a multi-item display view only when its multiItem flag is true. A
         // true flag with no display view id passes this check.
         boolean multiItem = siteDisplayViewAssocData.getMultiItem();
         ManagedObjectVCMRef multiItemDVId = siteDisplayViewAssocData.getMultiItemDisplayViewId();

         if(multiItem==false && multiItemDVId!=null) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("106");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, SiteContentTypeOpsLogic.class, msg);
         }
      }
   }

}
