package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SharedPropertyPushParameters;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IContentItemOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.common.util.mlc.ManagedObjectTranslationBuilder;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.common.ContentItemUtil;
import com.garderen.as.server.logic.common.ExtensibleObjectOpsLogic;
import com.garderen.as.server.logic.workflow.ServerLogicWorkflowMsg;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.dao.TranslationGroupMemberDao;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ContentItemOpsLogic is the containing business class for ContentItemOps methods.
 */
public class ContentItemOpsLogic
  extends ExtensibleObjectOpsLogic
  implements IContentItemOps  
{
  // --------------------------------------------------------------------------
  /**
   * Indicates whether the given managed object is the multilingual exemplar
   * of its translation group.
   * 
   * @param mo 
   *   ManagedObjectVCMRef of the object to check
   *    
   * @return boolean
   *   true if the given managed object is a multilingual exemplar
   * 
   * @throws ApplicationException
   *   if an application error occurs
   * @throws AuthorizationException
   *   if caller does not have sufficient permissions
   * @throws ValidationException
   *   if an input parameter is invalid
   */
  @Override
  public boolean isExemplarTranslation(ManagedObjectVCMRef mo)
  throws ApplicationException,
         AuthorizationException,
         ValidationException
  {
    // A null or invalid reference answers false instead of failing, so callers cannot tell bad
    // input apart from a non-exemplar.
    if((mo == null) || !mo.isValid())
      return false;

    // Declared outside the try so the finally block can reach it, and null until an environment is
    // really created.
    Environ env = null;
    boolean result = false;

    try
    {
      env = DaoUtil.createASEnviron();
      result = TranslationGroupMemberDao.isMultilingualExemplar(env, mo);
    }
    catch (SQLException e)
    {
      // Any database failure reaches the caller as DB_ERROR, with mo attached as context.
      MsgObject msg = ServerPersistMsg.getMsgObject(
        "105", e.getMessage());
      throw ApplicationException.getOne(
        ASErrorCode.DB_ERROR, mo, msg, e);
    }
    finally
    {
      try
      {
        // Close the connection on every path. Errors from closing are swallowed so they cannot
        // replace the SQLException being thrown or discard a result already read. env stays null
        // when createASEnviron fails, and the check then skips the close.
        if((env != null)) env.getConnection().close();
      }
      catch (Exception ignore) {}
    }

    return result;
  }

  // --------------------------------------------------------------------------
  /**
   * Returns the translations of the given managed object in the given locale.
   * 
   * @param mo 
   *   ManagedObject in single locale form
   * @param locale 
   *   AsLocaleRef of locale to fetch
   *  
   * @return List
   *   a List of ContentItem objects
   * 
   * @throws ApplicationException
   *   if an application error occurs
   * @throws AuthorizationException
   *   if caller does not have sufficient permissions
   * @throws ValidationException
   *   if an input parameter is invalid 
   * 
   * @see ManagedObjectVCMRef
   * @see AsLocaleRef
   */
  @Override
  public List<ContentItem> findByLocale(ManagedObjectVCMRef mo,
                                        AsLocaleRef locale,
                                        RequestParameters requestParameters)
  throws ApplicationException,
         AuthorizationException,
         ValidationException
  {
    List<ManagedObjectVCMRef> translationIds =
      TranslationGroup.getTranslationsByLocale(mo, locale);
    // Returns early when there are no translations, so no lookup is made with an empty id array.
    if(translationIds.size() == 0)
      return new ArrayList<ContentItem>(0);

    List list = ManagedObject.findByContentManagementIds(
      translationIds.toArray(new ManagedObjectVCMRef[translationIds.size()]))
      .asList();

    // Sized for every id, but the list may hold fewer entries if some ids are not found.
    List<ContentItem> translations = new ArrayList<ContentItem>(translationIds.size());
    // Every object found must be a ContentItem, or the cast throws ClassCastException.
    for(Object mo2 : list)
      translations.add((ContentItem) mo2);
    
    return translations;
  }
  
  // --------------------------------------------------------------------------
  /**
   * Returns an in-memory translation of the given managed object in the given locale. 
   * The method builds the translation but does not commit it. You must call 
   * the commit method to save the translation. This method only supports 
   * ContentItems and their derivatives.
   * 
   * @param mo 
   *   ManagedObject in single locale form
   * @param locale 
   *   AsLocaleRef of locale to fetch
   *   
   * @return ContentItem
   *   a new ContentItem that you can commit
   * 
   * @throws ApplicationException
   *   if an application error occurs
   * @throws AuthorizationException
   *   if caller does not have sufficient permissions
   * @throws ValidationException
   *   if an input parameter is invalid 
   * 
   * @see ManagedObjectVCMRef
   * @see AsLocaleRef
   */
  @Override
  public ContentItem prepareTranslation(ManagedObjectVCMRef mo, 
                                        AsLocaleRef locale)
  throws ApplicationException, 
         ValidationException, 
         AuthorizationException
  {
    ManagedObject translation = ManagedObjectTranslationBuilder
      .buildTranslation(mo, locale);
    // Only ContentItem results are supported. Any other built type is returned as null, not as an
    // exception.
    return (translation instanceof ContentItem) ? (ContentItem) translation : null;
  }


  // --------------------------------------------------------------------------
  /**
   * Builds a translation of the given managed object in the given locale,
   * commits it with workflow suppressed and starts the translation workflow
   * defined by the source's object type for it.
   *
   * This method only supports ContentItems and their derivatives.
   *  
   * @param mo
   *   ManagedObject in single locale form to translate
   *   
   * @param locale
   *   AsLocaleRef of the target locale
   *   
   * @return ContentItem
   *   the committed translation
   * 
   * @throws ApplicationException
   *   if an application error occurs
   * @throws AuthorizationException
   *   if caller does not have sufficient permissions
   * @throws ValidationException
   *   if an input parameter is invalid 
   * 
   * @see ManagedObjectVCMRef
   * @see AsLocaleRef
   */
  @Override
  public ContentItem createTranslationByWorkflow(ManagedObjectVCMRef mo, 
                                                 AsLocaleRef locale)
    throws
      ApplicationException, 
      ValidationException, 
      AuthorizationException
  {
    // Load the source ContentItem.
    ManagedObject source = ManagedObject.findByContentManagementId(mo, 
      RequestParameters.getImmutableInstanceTopRelationOnly());
    // Loaded only to read its object type and locale, hence the immutable top-relation-only
    // parameters.
    if (source == null)
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentItemOpsLogic.class, 
        ServerLogicCmMsg.getMsgObject("35", mo));
    
    // Get the id of the translation workflow from the source type.
    ObjectId translationDefId = getTranslateWorkflowId(source);
    // Checked before the translation is built or committed, so a type without a translate workflow
    // leaves nothing behind.
    if (translationDefId == null) 
    {
      ObjectType ot = source.getObjectType();
      throw ValidationException.getOne(ASErrorCode.INVALID_STATE, ContentItemOpsLogic.class, 
        ServerLogicCmMsg.getMsgObject("34", 
          (ot == null ? null : ot.getName())));
    }
    
    // Build a pending do-not-commit translation from the source.
    ContentItem translation = prepareTranslation(mo, locale);
    // prepareTranslation returns null for any non-ContentItem result, and that case is reported as
    // UNKNOWN here.
    if (translation == null)
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, ContentItemOpsLogic.class,
        ServerLogicCmMsg.getMsgObject("36", mo));
    
    // Commit the new translation, suppressing workflow.
    translation.setCreateWorkflowMode(ManagedObjectWorkflowMode.SUPPRESSED);
    // The commit must come before initiateTranslationWorkflow, which reads the translation's
    // content management id to put it into the process payload. If starting the workflow fails,
    // this method does not undo the commit.
    translation.commit();

    // Initiate a translation workflow.
    initiateTranslationWorkflow(translationDefId, translation, source.getLocale());

    return translation;
  }
  
  // --------------------------------------------------------------------------
  /**
   * Starts a translation workflow process with the translation as payload.
   */
  protected void initiateTranslationWorkflow(ObjectId translationDefId,
                                             ContentItem translation,
                                             AsLocaleRef sourceLocaleRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    try
    {
      // Find the translation workflow definition in use.
      CMS cms = ConfigUtil.getCMS();
      WfDefinition translationDef = (WfDefinition) cms.findObjectById(translationDefId);
      if (translationDef == null)
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentItemOpsLogic.class, 
          ServerLogicWorkflowMsg.getMsgObject("12",
            translationDefId));
      
      // Construct the map for the process-level data.
      HashMap<String, Object> processDataMap = new HashMap<String, Object>();
      // A missing locale is stored as a null value, which HashMap allows, so both keys are always
      // present in the process data.
      processDataMap.put("sourceLocale", 
        (sourceLocaleRef == null ? null : sourceLocaleRef.getId()));
      AsLocaleRef targetLocaleRef = translation.getLocale();
      processDataMap.put("targetLocale", 
        (targetLocaleRef == null ? null : targetLocaleRef.getId()));
      
      // Create a process.
      WfProcessMgr processMgr = translationDef.getProcessMgr();
      WfProcess translationWfProcess = processMgr.createProcess(null, processDataMap, null);
      translationWfProcess.setName(translation.getName());
      
      // Add the pending translation to the process payload.
      ObjectId payloadId = translationWfProcess.getPayload().getId();
      ObjectId contentItemId = translation.getContentManagementId().getObjectId();
      // The translation has to be in the payload before start so the first workflow step sees it.
      cms.addPayloadContent(payloadId, contentItemId);
      
      // Start the process.
      translationWfProcess.start();            
    }
    catch (ConfigException e)
    {
      throw ApplicationException.getOne(ContentItemOpsLogic.class, e);
    }
    catch (CMSException ce)
    {
      // Maps CMS error codes. AUTHZ_ERROR becomes an AuthorizationException, INVALID_STATE and
      // IN_USE become INVALID_PARAMETER validation errors, and every other code becomes CMS_ERROR.
      if (ce.getErrorCode().equals(CMSErrorCode.AUTHZ_ERROR))
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, 
          ContentItemOpsLogic.class, ce.getMsgObject(), ce);
      else if (ce.getErrorCode().equals(CMSErrorCode.INVALID_STATE) || 
        ce.getErrorCode().equals(CMSErrorCode.IN_USE))
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
          ContentItemOpsLogic.class, ce.getMsgObject(), ce);
      else 
        throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, 
          ContentItemOpsLogic.class, ce.getMsgObject(), ce);
    }
    catch (RemoteException re)
    {
      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, 
        ContentItemOpsLogic.class, ServerPluggableMsg.getMsgObject(
          "39"), re);
    }
  }

  // --------------------------------------------------------------------------
  /**
   * Returns the workflow id for the given managed object based on its object type.
   * 
   * @param mo 
   *   ManagedObject to inspect
   *   
   * @return ObjectId
   *   ObjectId of the translate workflow, or null if none is defined
   *   
   * @throws ApplicationException
   *   if an application error occurs
   * @throws ValidationException
   *   if an input parameter is invalid
   * 
   * @see ObjectId
   */
  protected ObjectId getTranslateWorkflowId(ManagedObject mo)
    throws ApplicationException, ValidationException
  {
    // A null object gives the same answer as a type with no translate workflow: no id.
    if (mo == null) return null;
    
    ObjectType ot = mo.getObjectType();
    // A missing object type is a validation error, not a null result, so null from this method
    // always means no workflow is configured.
    if (ot == null)
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "37", mo.getContentManagementId()));
    
    VCMGUID wfId = ot.getData().getWorkflowTranslate();
    // Re-wraps the GUID's id as a CMS ObjectId for the workflow lookup.
    return (wfId == null ? null : new ObjectId(wfId.getId()));
  }
  
  // --------------------------------------------------------------------------
  /**
   * Copies the translation-shareable properties from the shared translation 
   * to the target translation.
   *   
   * @param sourceMo 
   *   ManagedObject source of the shared properties
   *   
   * @param targetMo 
   *   ManagedObject target of the shared properties
   *   
   * @param options
   *   SharedPropertyPushParameters set of properties eligible for sharing
   *   
   * @throws ApplicationException
   *   if an application error occurs
   * @throws ValidationException
   *   if an input parameter is invalid
   * @throws AuthorizationException
   *   if caller does not have sufficient permission
   * 
   * @see SharedPropertyPushParameters
   */
  @Override
  public void pushSharableProperties(ManagedObjectVCMRef sourceMo, ManagedObjectVCMRef targetMo, 
    SharedPropertyPushParameters options)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // The source must be a sharable translation.
    ContentItem source = getValidPushSource(sourceMo);

    // The target must be in source's translation group.
    ContentItem target = getValidPushTarget(source, targetMo);
    
    // Options cannot exceed push properties allowed by the type's settings.
    options = getValidPushParameters(source.getObjectType(), options);
    
		/** Push category info. */
    if (options.getPushCategories())
      target.setTaxonomyClassifications(source.getTaxonomyClassifications());
    
		/** Push channel info. */
    if (options.getPushChannels())
      target.setChannelAssociations(source.getChannelAssociations());

		/** Push scheduled publish dates. */
    if (options.getPushScheduledDates())
    {
      // Both dates move together, copied as the source holds them.
      target.setPublishDate(source.getPublishDate());
      target.setUnpublishDate(source.getUnpublishDate());
    }

		/** Push the selected attributes. */
    ContentItemUtil.pushAttributes(source, target, options.getPushAttributes());
    
    // Save the target.
    target.commit();
  }
  
  // --------------------------------------------------------------------------
  /**
   * Returns a valid source ContentItem managed object.
   */
  private ContentItem getValidPushSource(ManagedObjectVCMRef sourceMo)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    if (sourceMo == null)
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "38"));
    
    ManagedObject mo = ManagedObject.findByContentManagementId(sourceMo);
    if (mo == null)
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "39", sourceMo));

    if (!(mo instanceof ContentItem))
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "40", mo.getName(), sourceMo));
    ContentItem source = (ContentItem) mo;
    
    // Only objects in a translation group can be a push source. This also makes sure
    // getTranslationGroupId is non-null for the equals call in getValidPushTarget.
    if (source.getTranslationGroupId() == null)
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "41", source.getName(), sourceMo));
    
    // The source must be flagged as the sharable translation of its group.
    if (!source.getSharableTranslation())
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "42", source.getName(), sourceMo));
    
    return source;
  }
  
  // --------------------------------------------------------------------------
  /**
   * Returns a valid target ContentItem managed object.
   */
  private ContentItem getValidPushTarget(ContentItem source, ManagedObjectVCMRef targetMo)
  throws ApplicationException, ValidationException, AuthorizationException
  {
    if (targetMo == null)
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "43"));
    
    ManagedObject mo = ManagedObject.findByContentManagementId(targetMo);
    if (mo == null)
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "44", targetMo));

    if (!(mo instanceof ContentItem))
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "45", mo.getName(), targetMo));
    ContentItem target = (ContentItem) mo;

    // The target must have the source's type, because the push options are checked only against
    // the source's type settings.
    if (!source.getObjectTypeRef().equals(target.getObjectTypeRef()))
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "46", target.getName(), targetMo));

    // Safe to call equals on the source's id, because getValidPushSource already rejected a null
    // group id.
    if (!source.getTranslationGroupId().equals(target.getTranslationGroupId()))
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "47", target.getName(), targetMo));

    return target;
  }
  
  // --------------------------------------------------------------------------
  /**
   * Returns valid push properties that do not exceed permitted properties.
   */
  private SharedPropertyPushParameters getValidPushParameters(ObjectType ot, 
    SharedPropertyPushParameters options)
    throws ApplicationException, ValidationException
  {
    // With no options given, everything the type allows is pushed: all three flags and all
    // sharable attributes.
    if (options == null)
    {
      options = new SharedPropertyPushParameters();
      options.setPushCategories(ot.getData().getMlShareCategories());
      options.setPushChannels(ot.getData().getMlShareChannels());
      options.setPushScheduledDates(ot.getData().getMlShareSchedules());
      options.setPushAttributes(ot.getData().getSharableAttributeNames());
      return options;
    }
    
    /* Verify that the parameters do not exceed the scope of push-able properties. */
    if (options.getPushCategories() && !ot.getData().getMlShareCategories())
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "48", ot.getName()));
    if (options.getPushChannels() && !ot.getData().getMlShareChannels())
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "49", ot.getName()));
    if (options.getPushScheduledDates() && !ot.getData().getMlShareSchedules())
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "50", ot.getName()));
    List<String> pushAttributes = options.getPushAttributes();
    List<String> sharableAttributes = ot.getData().getSharableAttributeNames();
    for (String pushAttribute : pushAttributes)
    {
      // Existence is checked before sharability, so an unknown attribute name gets message 51
      // instead of 52. An empty attribute list passes.
      if (ot.getData().getAttributeDefinition(pushAttribute) == null)
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
          ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
            "51", pushAttribute, ot.getName()));
      if (!sharableAttributes.contains(pushAttribute))
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
          ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
            "52", pushAttribute, ot.getName()));
    }
    
    return options;
  }
  
  // --------------------------------------------------------------------------
  /**
   * Returns a list of managed objects that are in the channel and use the furl.
   *   
   * @param furl 
   *   String furl to search
   *   
   * @param channelRef 
   *   ChannelRef to search
   *   
   * @return List 
   *   of ManagedObjectVCMRefs that use the furl
   *   
   * @throws ApplicationException
   *   if an application error occurs
   * @throws ValidationException
   *   if an input parameter is invalid
   * @throws AuthorizationException
   *   if caller does not have sufficient permission
   */
  @Override
  public List<ManagedObjectVCMRef> findFurlUsage(String furl, ChannelRef channelRef)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Only the channel is checked here. furl goes to the queries as given.
    if (channelRef == null || !channelRef.isValid())
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject(
          "59"));
    
     // Construct the result list.
     List<ManagedObjectVCMRef> furlUsers = new ArrayList<ManagedObjectVCMRef>(10);
     
     // Use request parameters to return objects by identity only.
     RequestParameters rp = new RequestParameters();
     // Identity mode is enough because only each match's content management id is used.
     rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
     rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
     
     // Channels using the furl and belonging to the parent channel. 
     ChannelWhereClause chwc = new ChannelWhereClause();
     // All conditions must match: the furl name and the parent channel together.
     chwc.setMatchAny(false);
     chwc.checkFurlName(StringQueryOp.EQUAL, furl, true);
     // Only channels directly under channelRef are searched.
     chwc.checkParentChannelRef(ObjectQueryOp.EQUAL, channelRef);
     
     ChannelDBQuery chq = new ChannelDBQuery();
     chq.setWhereClause(chwc);
     
     // Add the direct query matches to the result.
     List list = QueryManager.execute(chq, rp).asList();
     for (Object obj : list)
     {
       ManagedObject mo = (ManagedObject) obj;
       furlUsers.add(mo.getContentManagementId());
     }
     
     // Channels that use the furl as a localized furl name.
     chwc = new ChannelWhereClause();
     chwc.setMatchAny(false);
     // Second pass over localized furl names, under the same parent channel.
     chwc.checkLocalizedFurlName(StringQueryOp.EQUAL, furl, true);
     chwc.checkParentChannelRef(ObjectQueryOp.EQUAL, channelRef);
     
     chq = new ChannelDBQuery();
     chq.setWhereClause(chwc);
     
     // Add any new matches from the query to the result list.
     list = QueryManager.execute(chq, rp).asList();
     for (Object obj : list)
     {
       ManagedObject mo = (ManagedObject) obj;
       ManagedObjectVCMRef movr = mo.getContentManagementId();
       // A channel whose furl name and localized furl name both equal furl would otherwise be
       // listed twice. This relies on ManagedObjectVCMRef equality.
       if (!furlUsers.contains(movr))
         furlUsers.add(mo.getContentManagementId());
     }

     // Managed objects that use the furl in the channel parameter specified.
     ManagedObjectWhereClause mowc = new ManagedObjectWhereClause();
     mowc.setMatchAny(false);
     mowc.checkFurlName(StringQueryOp.EQUAL, furl, true);
     // Managed objects are matched against the channel itself, not its children.
     mowc.checkChannel(ObjectQueryOp.EQUAL, channelRef);
     
     ManagedObjectDBQuery moq = new ManagedObjectDBQuery();
     moq.setWhereClause(mowc);

     // Add the results of the managed object query to the result list.
     list = QueryManager.execute(moq, rp).asList();
     for (Object obj : list)
     {
       ManagedObject mo = (ManagedObject) obj;
       furlUsers.add(mo.getContentManagementId());
     }
     
     // Order: channels matched by furl name, then new channels matched by localized name, then
     // managed objects in the channel.
     return furlUsers;
   }
  
}
