/*
 * Provides the server operations for object-type definitions: committing and deleting them,
 * several finders, cache flushing, record-source XML, and rewriting logical paths when a project
 * is renamed. A commit runs in a fixed order. It checks authorization, clears the type cache and
 * validates the name. It then compares the incoming type with the stored copy from findExisting,
 * which records structural-change flags on the incoming type and rejects forbidden edits. It fires
 * a create event for new types, persists through the superclass, and fires a compensating remove
 * event if that fails. Every public method pushes the logging context and pops it in a finally
 * block. Failing writes mark the transaction context rollback-only when mCtx is set.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ObjectTypeStructuralChangeTrackedProp;
import com.garderen.as.client.common.ObjectTypeTrackedProp;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IObjectTypeOps;
import com.garderen.as.client.ejb.IObjectTypeOpsLocal;
import com.garderen.as.client.ejb.IObjectTypeOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.common.util.MsgObjectUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.event.AsObjectTypeEvent;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.system.VcmSystemOpsUtil;
import com.garderen.as.server.persist.IPersistor;
import com.garderen.as.server.persist.ObjectTypeCache;
import com.garderen.as.server.persist.ObjectTypePersistor;
import com.garderen.as.server.persist.dao.MoMetaDao;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.ObjectTypeHandler;
import com.garderen.as.server.persist.xml.ObjectTypeSerializer;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;
import com.garderen.util.VgnException;

import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * The class default is SUPPORTS, so reads join a caller's transaction if there is one. Every
 * method that writes (commit, delete, flushObjectType, clearCache, projectNameChanged) overrides
 * this with REQUIRED.
 */
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class ObjectTypeOpsLogic extends ExtensibleApplicationObjectOpsLogic
  implements IObjectTypeOps, IObjectTypeOpsLocal, IObjectTypeOpsRemote
{
  private static final ContextLogger log = LoggingManager.getContextLogger(ObjectTypeOpsLogic.class);
  protected static final String SYSTEM_CLASS_PREFIX = "com.garderen.as.client.javabean.";
  /**
   * Static, so one cache is shared by every instance of this logic class; clearCache invalidates
   * the whole of it rather than single entries.
   */
  private static ObjectTypeCache otc = new ObjectTypeCache();
  /**
   * Passed as the argument list to queries that have no $n placeholders, such as the one in
   * findAll(RequestParameters).
   */
  private static final String[] EMPTY_STRING_ARRAY = new String[0];

  /**
   * Twelve capabilities are returned as-is by getAllCapabilities. The array itself is handed out,
   * so a caller that writes into it changes it for every later caller.
   */
  private static final Capability[] allCapabilities = { AuthorizationHelper.VCM_DELETE, AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY, AuthorizationHelper.VCM_MODIFY, AuthorizationHelper.VCM_MODIFY_ACL, AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS, AuthorizationHelper.VCM_OBJECT_TYPE_DELETE, AuthorizationHelper.VCM_OBJECT_TYPE_READ, AuthorizationHelper.VCM_OBJECT_TYPE_WRITE, AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE, AuthorizationHelper.VCM_SECURITY_READ, AuthorizationHelper.VCM_SECURITY_WRITE, AuthorizationHelper.VCM_WORKFLOW_DEF_READ };

  /**
   * The three object-type capabilities, a subset of allCapabilities, returned as-is by
   * getNewCapabilities.
   */
  private static final Capability[] allNewCapabilities = { AuthorizationHelper.VCM_OBJECT_TYPE_DELETE, AuthorizationHelper.VCM_OBJECT_TYPE_READ, AuthorizationHelper.VCM_OBJECT_TYPE_WRITE };

  /**
   * Pushed onto ContextLogger at the start of each public method and popped in its finally block,
   * so nested calls such as findById(id) into findById(id, parms) stack and unwind evenly.
   */
  protected String getLoggingContext()
  {
    return "vcm.appsvcs.core";
  }

  public Capability[] getAllCapabilities() {
    return allCapabilities;
  }

  public Capability[] getNewCapabilities() {
    return allNewCapabilities;
  }

  /**
   * Persists an object type after the checks; see the overview for the order. Any
   * AuthorizationException, ApplicationException or ValidationException raised along the way marks
   * the transaction rollback-only, when mCtx is present, before being rethrown.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public ManagedObject commit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("commit(ManagedObject object)");
      DebugUtil.logParam(log, "commit", "object", object);
    }
    try {
      // The null check comes before authorization and before the cast below, so a null argument
      // fails with a validation error rather than a NullPointerException.
      ArgumentValidator.checkNotNull(object, "object");
      // A new type has no stored ACL yet, so only the caller's general write capability is
      // checked. An existing type is checked against the object itself.
      if (object.isNew())
        AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_OBJECT_TYPE_WRITE);
      else {
        AuthorizationHelper.verifyAuthorization(object, AuthorizationHelper.VCM_OBJECT_TYPE_WRITE);
      }

      // The cast assumes the argument is an ObjectType; any other ManagedObject fails here with a
      // ClassCastException, which none of the catch blocks below handle.
      ObjectType ot = (ObjectType)object;
      // Drops any cached entry for this type before validation and change detection read the
      // stored version.
      ObjectTypePersistor.clearObjectTypeCache(object);
      // Validation runs first, so a missing or duplicate name is reported before change detection
      // queries the stored copy.
      validate(ot);
      detectAndValidateChanges(ot);

      // Captured before super.commit runs, so the catch blocks decide whether to send a
      // compensating event from the state before persisting.
      boolean isNew = ot.isNew();
      if (isNew)
      {
        // The create event goes out before persistence, so listeners see the new type even if the
        // commit then fails; the catches below send a matching remove event in that case.
        AsObjectTypeEvent event = new AsObjectTypeEvent("ObjectType.Create", object);
        AsEventManager.fireEvent(event);
      }

      ManagedObject mo = null;
      try
      {
        mo = super.commit(object);
      }
      catch (ApplicationException e)
      {
        // Undoes the earlier create event for a new type whose persist failed. Existing types sent
        // no event, so nothing is undone for them.
        if (isNew) {
          AsEventManager.fireEvent(new AsObjectTypeEvent("ObjectType.Remove", object));
        }
        throw e;
      }
      catch (AuthorizationException e) {
        if (isNew)
          AsEventManager.fireEvent(new AsObjectTypeEvent("ObjectType.Remove", object));
        throw e;
      }
      catch (ValidationException e) {
        if (isNew)
          AsEventManager.fireEvent(new AsObjectTypeEvent("ObjectType.Remove", object));
        throw e;
      }
      finally
      {
        // Runs on success and on failure, so no cached copy of this type outlives the commit
        // attempt.
        ObjectTypePersistor.clearObjectTypeCache(object);
      }
      return mo;
    }
    catch (AuthorizationException e)
    {
      // Setting rollback-only keeps earlier writes in the same transaction from committing after
      // this failure; the exception is still rethrown to the caller.
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    }
    catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    }
    catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Compares ot with its stored copy and records what changed, then enforces the rules for
   * existing types. Attribute XML names, the type's XML name and its data source may not change.
   * Primary-key attributes may not change while instances exist. Structural changes to a type with
   * instances are refused during a pending system operation or when the type disallows them;
   * otherwise they are audited.
   */
  protected void detectAndValidateChanges(ObjectType ot)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    boolean isNew = ot.isNew();
    // hasInstances is only asked for existing types; a new type counts as having none.
    boolean hasInstances = (!(isNew)) && (ot.hasInstances());

    // findExisting returns null when the lookup fails or does not find exactly one row. The detect
    // methods then take their otOld == null branch, so every attribute, reference and relation
    // counts as added.
    ObjectType otOld = isNew ? null : findExisting(ot);

    if (log.isDebugEnabled()) {
      log.debug("CTE: begin change detection");
    }
    // The four detect calls run before the checks below. Each records flags on ot through
    // trackChange, and the checks then query ot.
    detectAttributeChanges(ot, otOld);
    detectReferenceChanges(ot, otOld);
    detectRelationChanges(ot, otOld);
    detectDataGeneratorChanges(ot, otOld);
    if (log.isDebugEnabled()) {
      log.debug("CTE: end change detection");
    }

    if ((!(isNew)) && (ot.hasAttributeXmlNameChanges()))
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("33");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
    }

    if ((!(isNew)) && (ot.hasXmlNameChanges()))
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("29");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
    }

    if ((!(isNew)) && (ot.hasDataSourceChanges()))
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("28");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
    }

    // Primary-key edits are refused only when stored instances exist; a type with no instances may
    // change its keys freely.
    if ((!(isNew)) && (hasInstances) && (ot.hasPrimaryKeyAttributeChanges()))
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("30");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
    }

    // Past this point the type exists, has instances and has structural changes. Any other case
    // returns here with nothing audited.
    if ((isNew) || (!(hasInstances)) || (!(ot.hasStructuralChanges())))
      return;
    // Structural changes are refused while VcmSystemOpsUtil reports operation info for this type's
    // id. This check runs before the isStructuralChangesAllowed check, so its error code wins when
    // both apply.
    if (VcmSystemOpsUtil.getOmnibusOpInfo(new ObjectId(ot.getId().getId())) != null)
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("31");
      throw ValidationException.getOne(ASErrorCode.NO_STRUCTURAL_CHANGES_WHILE_SYNCHING, ot, mo);
    }
    if (!(ot.isStructuralChangesAllowed()))
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("16");
      throw ValidationException.getOne(ASErrorCode.NO_STRUCTURAL_CHANGES, ot, mo);
    }

    // audit the structural change with the before and after export XML
    String[] args = { ot.getData().getDisplayName(), ot.getId().getId() };
    // The stored copy is exported first and the incoming copy second; getManagedObjectSerializer
    // builds a new serializer for each call.
    String beforeXml = CmUtil.toExportXml(getManagedObjectSerializer(), otOld);
    String afterXml = CmUtil.toExportXml(getManagedObjectSerializer(), ot);

    // Builds the audit payload as "Before:", a blank line, the old XML, a blank line, "After:", a
    // blank line, then the new XML.
    StringWriter sw = new StringWriter();
    sw.write("Before:");
    sw.write("\n\n");
    sw.write(beforeXml);
    sw.write("\n\n");
    sw.write("After:");
    sw.write("\n\n");
    sw.write(afterXml);
    String msg = sw.getBuffer().toString();
    // The combined text is wrapped as a customer message and turned into the audit's byte payload.
    byte[] data = Audit.getByteArray(CustomerMsg.getMsgObject(msg));

    try
    {
      // Closing a StringWriter has no effect on its buffer, and the text was already copied out
      // above, so any exception here is ignored.
      sw.close();
    }
    catch (Exception ignore)
    {
    }

    // Issued at INFORMATION level from the SYSTEM source under message key "46", with the type's
    // display name and id as arguments and the before/after XML as data.
    Audit audit = new Audit(AlarmLevel.INFORMATION, AlarmSource.SYSTEM, "46", args, data);

    audit.issue();
  }

  /**
   * Classifies attribute-definition differences between ot and otOld into structural-change flags
   * on ot. Each added or removed attribute sets one of four required/extensible flags. It also
   * sets a key flag if it is a key. Attributes present in both versions are compared field by
   * field.
   */
  protected void detectAttributeChanges(ObjectType ot, ObjectType otOld)
    throws ApplicationException
  {
    // If none of the seven attribute-related tracked properties changed, there is nothing to
    // compare and no flags are set.
    if ((!(ot.hasChanges(ObjectTypeTrackedProp.RELATION_ATTRIBUTES))) && (!(ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_XML_NAME))) && (!(ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_COLUMN_SOURCE))) && (!(ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_DATA_TYPE))) && (!(ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_KEY))) && (!(ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_REQUIRED))) && (!(ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_REFERENCED_ATTRIBUTE))))
    {
      return;
    }

    AttributeDefinitionData[] newAttrDefs = ot.getData().getAllAttributeDefinitions();

    boolean addedNonRequiredExtensibleAttrs = false;
    boolean addedRequiredExtensibleAttrs = false;
    boolean addedNonRequiredDataSourceAttrs = false;
    boolean addedRequiredDataSourceAttrs = false;
    boolean addedPrimaryKeyAttrs = false;
    boolean addedSubKeyAttrs = false;

    // With no stored copy, every attribute counts as added. Each one sets one of the four
    // extensible/data-source × required/non-required flags. A key attribute also sets a
    // primary-key flag if it is a top relation attribute, or a sub-key flag otherwise.
    if (otOld == null)
    {
      for (int i = 0; i < newAttrDefs.length; ++i)
      {
        if (newAttrDefs[i].getKey())
        {
          if (newAttrDefs[i].isTopRelationAttribute())
          {
            addedPrimaryKeyAttrs = true;
          }
          else
          {
            addedSubKeyAttrs = true;
          }
        }

        if (newAttrDefs[i].isExtensible())
        {
          if (newAttrDefs[i].getRequired())
            addedRequiredExtensibleAttrs = true;
          else {
            addedNonRequiredExtensibleAttrs = true;
          }
        }
        else if (newAttrDefs[i].getRequired())
          addedRequiredDataSourceAttrs = true;
        else
          addedNonRequiredDataSourceAttrs = true;
      }
    }
    else
    {
      AttributeDefinitionData[] oldAttrDefs = otOld.getData().getAllAttributeDefinitions();

      // The arrays are copied into ArrayLists because the lists from Arrays.asList are fixed-size,
      // and the matching loop below removes entries from them.
      List<AttributeDefinitionData> newAttrDefsList = new ArrayList(Arrays.asList(newAttrDefs));
      List<AttributeDefinitionData> oldAttrDefsList = new ArrayList(Arrays.asList(oldAttrDefs));

      List<AttributeDefinitionData> newMaintainedAttrDefsList = new ArrayList();
      List<AttributeDefinitionData> oldMaintainedAttrDefsList = new ArrayList();

      // move definitions present in both versions into the maintained lists
      int numNewAttrs = newAttrDefsList.size();
      // Both loops run backwards, so removing index i or j only shifts entries that have already
      // been visited. The break stops the inner loop once a match is taken. Example: new [A,B,C]
      // and old [B,D]. C finds no match; B pairs with old B; A finds no match. That leaves added
      // [A,C], removed [D] and one maintained pair B/B.
      for (int i = numNewAttrs - 1; i >= 0; --i)
      {
        AttributeDefinitionData newAttrDef = (AttributeDefinitionData)newAttrDefsList.get(i);
        int numOldAttrs = oldAttrDefsList.size();
        for (int j = numOldAttrs - 1; j >= 0; --j)
        {
          AttributeDefinitionData oldAttrDef = (AttributeDefinitionData)oldAttrDefsList.get(j);
          // Null entries never match, so they stay in the unmatched lists. Pairing uses
          // equalIdentity, not equals, so an attribute whose other fields changed is still matched
          // to its old self.
          if ((newAttrDef == null) || (oldAttrDef == null) || (!(newAttrDef.equalIdentity(oldAttrDef))))
            continue;
          // The two maintained lists are appended together, so index k in one always pairs with
          // index k in the other; the comparison loop below relies on this.
          newMaintainedAttrDefsList.add(newAttrDef);
          newAttrDefsList.remove(i);
          oldMaintainedAttrDefsList.add(oldAttrDef);
          oldAttrDefsList.remove(j);
          break;
        }
      }

      // Whatever is left in the new list had no identity match in the old version and is therefore
      // an added attribute.
      Iterator itr = newAttrDefsList.iterator();
      while (itr.hasNext())
      {
        AttributeDefinitionData attrDef = (AttributeDefinitionData)itr.next();

        // This if has no braces: it covers only the nested primary/sub-key choice. The extensible
        // check below runs for every added attribute, key or not.
        if (attrDef.getKey())
          if (attrDef.isTopRelationAttribute())
          {
            addedPrimaryKeyAttrs = true;
            if (log.isDebugEnabled())
              log.debug("CTE: added primary key attribute: " + attrDef.getName());
          }
          else {
            addedSubKeyAttrs = true;
            if (log.isDebugEnabled())
              log.debug("CTE: added sub-relation key attribute: " + attrDef.getName());
          }
        if (attrDef.isExtensible())
        {
          if (attrDef.getRequired())
          {
            addedRequiredExtensibleAttrs = true;
            if (log.isDebugEnabled())
              log.debug("CTE: added required extensible attribute: " + attrDef.getName());
          }
          else
          {
            addedNonRequiredExtensibleAttrs = true;
            if (log.isDebugEnabled())
              log.debug("CTE: added non-required extensible attribute: " + attrDef.getName());
          }
        }
        else if (attrDef.getRequired())
        {
          addedRequiredDataSourceAttrs = true;
          if (log.isDebugEnabled())
            log.debug("CTE: added required data source attribute: " + attrDef.getName());
        }
        else
        {
          addedNonRequiredDataSourceAttrs = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: added non-required data source attribute: " + attrDef.getName());
          }
        }
      }

      boolean removedNonRequiredExtensibleAttrs = false;
      boolean removedRequiredExtensibleAttrs = false;
      boolean removedNonRequiredDataSourceAttrs = false;
      boolean removedRequiredDataSourceAttrs = false;
      boolean removedPrimaryKeyAttrs = false;
      boolean removedSubKeyAttrs = false;

      // Whatever is left in the old list has no counterpart in the new version and is classified
      // as removed, with the same key and required/extensible split as the added case.
      itr = oldAttrDefsList.iterator();
      while (itr.hasNext())
      {
        AttributeDefinitionData attrDef = (AttributeDefinitionData)itr.next();

        if (attrDef.getKey())
          if (attrDef.isTopRelationAttribute())
          {
            removedPrimaryKeyAttrs = true;
            if (log.isDebugEnabled())
              log.debug("CTE: removed primary key attribute: " + attrDef.getName());
          }
          else {
            removedSubKeyAttrs = true;
            if (log.isDebugEnabled())
              log.debug("CTE: removed sub-relation key attribute: " + attrDef.getName());
          }
        if (attrDef.isExtensible())
        {
          if (attrDef.getRequired())
          {
            removedRequiredExtensibleAttrs = true;
            if (log.isDebugEnabled())
              log.debug("CTE: removed required extensible attribute: " + attrDef.getName());
          }
          else
          {
            removedNonRequiredExtensibleAttrs = true;
            if (log.isDebugEnabled())
              log.debug("CTE: removed non-required extensible attribute: " + attrDef.getName());
          }
        }
        else if (attrDef.getRequired())
        {
          removedRequiredDataSourceAttrs = true;
          if (log.isDebugEnabled())
            log.debug("CTE: removed required data source attribute: " + attrDef.getName());
        }
        else
        {
          removedNonRequiredDataSourceAttrs = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: removed non-required data source attribute: " + attrDef.getName());
          }
        }
      }

      boolean modifiedAttrXmlName = false;
      boolean modifiedAttrColumnSource = false;
      boolean modifiedAttrDataType = false;
      boolean modifiedAttrReferencedAttr = false;
      boolean enabledAttrRequired = false;

      // Compares each maintained pair field by field. A difference in name, column source, data
      // type or referenced attribute sets a modified flag. Turning required on sets the enabled
      // flag.
      int numMaintainedAttrs = newMaintainedAttrDefsList.size();
      for (int i = 0; i < numMaintainedAttrs; ++i)
      {
        AttributeDefinitionData newAttrDef = (AttributeDefinitionData)newMaintainedAttrDefsList.get(i);
        AttributeDefinitionData oldAttrDef = (AttributeDefinitionData)oldMaintainedAttrDefsList.get(i);
        if ((newAttrDef == null) || (oldAttrDef == null))
          continue;
        // A nonzero compare result means the names differ; the same test is used for the column
        // source and the referenced attribute below.
        if (StringUtil.compare(newAttrDef.getName(), oldAttrDef.getName(), false) != 0)
        {
          modifiedAttrXmlName = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: modified attribute XML name from: " + oldAttrDef.getName() + " to: " + newAttrDef.getName());
          }

        }

        if (StringUtil.compare(newAttrDef.getColumnSource(), oldAttrDef.getColumnSource(), false) != 0)
        {
          modifiedAttrColumnSource = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: modified DB column source for attribute: " + newAttrDef.getName() + " from: " + oldAttrDef.getColumnSource() + " to: " + newAttrDef.getColumnSource());
          }

        }

        if (newAttrDef.getDataTypeValue() != oldAttrDef.getDataTypeValue())
        {
          modifiedAttrDataType = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: modified data type for attribute: " + newAttrDef.getName() + " from: " + oldAttrDef.getDataType().toString() + " to: " + newAttrDef.getDataType().toString());
          }

        }

        if (StringUtil.compare(newAttrDef.getReferencedAttributeDefinitionName(), oldAttrDef.getReferencedAttributeDefinitionName(), false) != 0)
        {
          modifiedAttrReferencedAttr = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: modified referenced attribute for attribute: " + newAttrDef.getName() + " from: " + oldAttrDef.getReferencedAttributeDefinitionName() + " to: " + newAttrDef.getReferencedAttributeDefinitionName());
          }

        }

        // Only a change from not required to required sets a flag; a change the other way is
        // logged and otherwise ignores.
        if (newAttrDef.getRequired() != oldAttrDef.getRequired())
        {
          if (newAttrDef.getRequired())
          {
            enabledAttrRequired = true;
            if (log.isDebugEnabled()) {
              log.debug("CTE: enabled required state for attribute: " + newAttrDef.getName() + " from: " + oldAttrDef.getRequired() + " to: " + newAttrDef.getRequired());
            }

          }
          else if (log.isDebugEnabled()) {
            log.debug("CTE: disabled required state for attribute: " + newAttrDef.getName() + " from: " + oldAttrDef.getRequired() + " to: " + newAttrDef.getRequired());
          }

        }

        // A key toggle on a maintained attribute counts as a key being added or removed. The
        // primary-or-sub choice uses the new definition's top-relation state.
        if (newAttrDef.getKey() == oldAttrDef.getKey())
          continue;
        if (newAttrDef.getKey()) {
          if (newAttrDef.isTopRelationAttribute())
          {
            addedPrimaryKeyAttrs = true;
            if (log.isDebugEnabled())
              log.debug("CTE: added primary key attribute: " + newAttrDef.getName());
          }
          else {
            addedSubKeyAttrs = true;
            if (log.isDebugEnabled())
              log.debug("CTE: added sub-relation key attribute: " + newAttrDef.getName());
          }

        }
        else if (newAttrDef.isTopRelationAttribute())
        {
          removedPrimaryKeyAttrs = true;
          if (log.isDebugEnabled())
            log.debug("CTE: removed primary key attribute: " + newAttrDef.getName());
        }
        else {
          removedSubKeyAttrs = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: removed sub-relation key attribute: " + newAttrDef.getName());
          }

        }

      }

      // Removal and modification flags exist only when an old version was found; the added flags
      // after this block apply to both branches.
      if (removedNonRequiredExtensibleAttrs)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES);

      if (removedRequiredExtensibleAttrs)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_EXTENSIBLE_ATTRIBUTES);

      if (removedNonRequiredDataSourceAttrs)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES);

      if (removedRequiredDataSourceAttrs)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_DATA_SOURCE_ATTRIBUTES);

      if (removedPrimaryKeyAttrs)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_PRIMARY_KEY_ATTRIBUTES);

      if (removedSubKeyAttrs) {
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_SUB_KEY_ATTRIBUTES);
      }

      if (modifiedAttrXmlName)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_ATTRIBUTE_XML_NAME);

      if (modifiedAttrColumnSource)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_ATTRIBUTE_COLUMN_SOURCE);

      if (modifiedAttrDataType)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_ATTRIBUTE_DATA_TYPE);

      if (modifiedAttrReferencedAttr)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_ATTRIBUTE_REFERENCED_ATTRIBUTE);

      if (enabledAttrRequired) {
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ENABLED_ATTRIBUTE_REQUIRED);
      }
    }

    if (addedNonRequiredExtensibleAttrs) {
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES);
    }

    if (addedRequiredExtensibleAttrs) {
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_EXTENSIBLE_ATTRIBUTES);
    }

    if (addedNonRequiredDataSourceAttrs) {
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES);
    }

    if (addedRequiredDataSourceAttrs) {
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_DATA_SOURCE_ATTRIBUTES);
    }

    if (addedPrimaryKeyAttrs) {
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_PRIMARY_KEY_ATTRIBUTES);
    }

    if (addedSubKeyAttrs)
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_SUB_KEY_ATTRIBUTES);
  }

  /**
   * Records reference changes on ot the same way detectAttributeChanges does for attributes, but
   * only for references of the three types listed below. Modified-type, content-type and key flags
   * are split by whether the old reference was required. A change in required state only raises a
   * flag when it turns on.
   */
  protected void detectReferenceChanges(ObjectType ot, ObjectType otOld) throws ApplicationException
  {
    // ATTRIBUTE_REQUIRED is also among the triggers here, so a required-state edit alone is enough
    // to run reference detection.
    if ((!(ot.hasChanges(ObjectTypeTrackedProp.RELATION_REFERENCES))) && (!(ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_REQUIRED))) && (!(ot.hasChanges(ObjectTypeTrackedProp.REFERENCE_REFERENCE_TYPE))) && (!(ot.hasChanges(ObjectTypeTrackedProp.REFERENCE_REFERENCED_CONTENT_TYPE))) && (!(ot.hasChanges(ObjectTypeTrackedProp.REFERENCE_KEYS))) && (!(ot.hasChanges(ObjectTypeTrackedProp.KEY_ATTRIBUTE_NAME))) && (!(ot.hasChanges(ObjectTypeTrackedProp.KEY_SEQUENCE))))
    {
      return;
    }

    boolean addedNonRequiredRefs = false;
    boolean addedRequiredRefs = false;

    // Only references of the three listed reference types take part. Others are not compared and
    // raise no flags.
    ReferenceData[] newRefs = ot.getData().getReferenceData(new ReferenceType[] { ReferenceType.CONTENT_TYPE_KEYS, ReferenceType.FILE_PATH, ReferenceType.VCM_GUID });

    // With no stored copy, every listed reference counts as added, split only by whether it is
    // required.
    if (otOld == null)
    {
      for (int i = 0; i < newRefs.length; ++i)
      {
        if (newRefs[i].isRequired())
          addedRequiredRefs = true;
        else
          addedNonRequiredRefs = true;
      }
    }
    else {
      ReferenceData[] oldRefs = otOld.getData().getReferenceData(new ReferenceType[] { ReferenceType.CONTENT_TYPE_KEYS, ReferenceType.FILE_PATH, ReferenceType.VCM_GUID });

      // Copied into ArrayLists so the identity-matching loop can remove entries; the backward
      // iteration and paired maintained lists follow the same rules as in detectAttributeChanges.
      List<ReferenceData> newRefsList = new ArrayList(Arrays.asList(newRefs));
      List<ReferenceData> oldRefsList = new ArrayList(Arrays.asList(oldRefs));

      List<ReferenceData> newMaintainedRefsList = new ArrayList();
      List<ReferenceData> oldMaintainedRefsList = new ArrayList();

      int numNewRefs = newRefsList.size();
      for (int i = numNewRefs - 1; i >= 0; --i)
      {
        ReferenceData newRef = (ReferenceData)newRefsList.get(i);
        int numOldRefs = oldRefsList.size();
        for (int j = numOldRefs - 1; j >= 0; --j)
        {
          ReferenceData oldRef = (ReferenceData)oldRefsList.get(j);
          if ((newRef == null) || (oldRef == null) || (!(newRef.equalIdentity(oldRef))))
            continue;
          newMaintainedRefsList.add(newRef);
          newRefsList.remove(i);
          oldMaintainedRefsList.add(oldRef);
          oldRefsList.remove(j);
          break;
        }
      }

      Iterator itr = newRefsList.iterator();
      while (itr.hasNext())
      {
        ReferenceData ref = (ReferenceData)itr.next();

        if (ref.isRequired())
        {
          addedRequiredRefs = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: added required reference: " + ref.getReferenceName());
          }

        }
        else
        {
          addedNonRequiredRefs = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: added non-required reference: " + ref.getReferenceName());
          }
        }
      }

      boolean removedNonRequiredRefs = false;
      boolean removedRequiredRefs = false;

      itr = oldRefsList.iterator();
      while (itr.hasNext())
      {
        ReferenceData ref = (ReferenceData)itr.next();

        if (ref.isRequired())
        {
          removedRequiredRefs = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: removed required reference: " + ref.getReferenceName());
          }

        }
        else
        {
          removedNonRequiredRefs = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: removed non-required reference: " + ref.getReferenceName());
          }

        }

      }

      boolean modifiedNonRequiredRefType = false;
      boolean modifiedRequiredRefType = false;
      boolean modifiedNonRequiredRefContentType = false;
      boolean modifiedRequiredRefContentType = false;
      boolean modifiedNonRequiredRefKeys = false;
      boolean modifiedRequiredRefKeys = false;
      boolean enabledRefRequired = false;

      int numMaintainedRefs = newMaintainedRefsList.size();
      for (int i = 0; i < numMaintainedRefs; ++i)
      {
        ReferenceData newRef = (ReferenceData)newMaintainedRefsList.get(i);
        ReferenceData oldRef = (ReferenceData)oldMaintainedRefsList.get(i);
        if ((newRef == null) || (oldRef == null))
          continue;
        if (newRef.getReferenceTypeValue() != oldRef.getReferenceTypeValue())
        {
          // Classification follows the old reference's required state. A reference that was
          // required and has just been made optional still reports modifiedRequiredRefType.
          if (oldRef.isRequired())
          {
            modifiedRequiredRefType = true;
            if (log.isDebugEnabled())
              log.debug("CTE: modified required reference type for reference: " + newRef.getReferenceName() + " from: " + oldRef.getReferenceType().toString() + " to: " + newRef.getReferenceType().toString());
          }
          else
          {
            modifiedNonRequiredRefType = true;
            if (log.isDebugEnabled())
              log.debug("CTE: modified non-required reference type for reference: " + newRef.getReferenceName() + " from: " + oldRef.getReferenceType().toString() + " to: " + newRef.getReferenceType().toString());
          }

        }

        ContentTypeRef newCT = newRef.getReferencedContentType();
        ContentTypeRef oldCT = oldRef.getReferencedContentType();
        // Both null means no change. null→X and X→null both count as a change, and X→Y counts when
        // equals is false.
        if (((newCT == null) && (oldCT != null)) || ((newCT != null) && (!(newCT.equals(oldCT)))))
        {
          if (oldRef.isRequired())
          {
            modifiedRequiredRefContentType = true;
            if (log.isDebugEnabled())
              log.debug("CTE: modified required reference content type for reference: " + newRef.getReferenceName() + " from: " + oldRef.getReferencedContentType() + " to: " + newRef.getReferencedContentType());
          }
          else
          {
            modifiedNonRequiredRefContentType = true;
            if (log.isDebugEnabled())
              log.debug("CTE: modified non-required reference content type for reference: " + newRef.getReferenceName() + " from: " + oldRef.getReferencedContentType() + " to: " + newRef.getReferencedContentType());
          }

        }

        // Besides answering here, this call sets its own key-change flags on newRef itself rather
        // than on ot.
        if (detectReferenceKeyChanges(newRef, oldRef))
        {
          if (oldRef.isRequired())
          {
            modifiedRequiredRefKeys = true;
            if (log.isDebugEnabled())
              log.debug("CTE: modified required reference keys for reference: " + newRef.getReferenceName());
          }
          else {
            modifiedNonRequiredRefKeys = true;
            if (log.isDebugEnabled())
              log.debug("CTE: modified non-required reference keys for reference: " + newRef.getReferenceName());
          }
        }

        // As with attributes, only turning required on raises a flag; turning it off is logged
        // only.
        if (newRef.isRequired() == oldRef.isRequired())
          continue;
        if (newRef.isRequired())
        {
          enabledRefRequired = true;
          if (log.isDebugEnabled())
            log.debug("CTE: enabled required state for reference: " + newRef.getReferenceName() + " from: " + oldRef.isRequired() + " to: " + newRef.isRequired());
        }
        else if (log.isDebugEnabled())
        {
          log.debug("CTE: disabled required state for reference: " + newRef.getReferenceName() + " from: " + oldRef.isRequired() + " to: " + newRef.isRequired());
        }

      }

      if (removedNonRequiredRefs)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_REFERENCES);

      if (removedRequiredRefs)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_REFERENCES);

      if (modifiedNonRequiredRefType)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_NON_REQUIRED_REFERENCE_REFERENCE_TYPE);

      if (modifiedRequiredRefType)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REQUIRED_REFERENCE_REFERENCE_TYPE);

      if (modifiedNonRequiredRefContentType)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_NON_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE);

      if (modifiedRequiredRefContentType)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE);

      if (modifiedNonRequiredRefKeys)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_NON_REQUIRED_REFERENCE_KEYS);

      if (modifiedRequiredRefKeys)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REQUIRED_REFERENCE_KEYS);

      if (enabledRefRequired) {
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ENABLED_REFERENCE_REQUIRED);
      }
    }

    if (addedNonRequiredRefs) {
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_REFERENCES);
    }

    if (addedRequiredRefs)
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_REFERENCES);
  }

  /**
   * Compares the key lists of a matched reference pair by identity and sets added, removed,
   * sequence and attribute-name flags on newRef. Returns false at once when none of the three
   * key-related tracked properties changed on newRef.
   */
  protected boolean detectReferenceKeyChanges(ReferenceData newRef, ReferenceData oldRef)
    throws ApplicationException
  {
    if ((!(newRef.hasChanges(ObjectTypeTrackedProp.REFERENCE_KEYS))) && (!(newRef.hasChanges(ObjectTypeTrackedProp.KEY_ATTRIBUTE_NAME))) && (!(newRef.hasChanges(ObjectTypeTrackedProp.KEY_SEQUENCE))))
    {
      return false;
    }

    boolean addedKeys = false;
    boolean removedKeys = false;

    KeyData[] newKeys = newRef.getKey();
    KeyData[] oldKeys = oldRef.getKey();

    // Copied so matched keys can be removed. Matching runs backwards over both lists and pairs
    // entries by equalIdentity, exactly as for attributes.
    List<KeyData> newKeysList = new ArrayList(Arrays.asList(newKeys));
    List<KeyData> oldKeysList = new ArrayList(Arrays.asList(oldKeys));

    List<KeyData> newMaintainedKeysList = new ArrayList();
    List<KeyData> oldMaintainedKeysList = new ArrayList();

    int numNewKeys = newKeysList.size();
    for (int i = numNewKeys - 1; i >= 0; --i)
    {
      KeyData newKey = (KeyData)newKeysList.get(i);
      int numOldKeys = oldKeysList.size();
      for (int j = numOldKeys - 1; j >= 0; --j)
      {
        KeyData oldKey = (KeyData)oldKeysList.get(j);
        if ((newKey == null) || (oldKey == null) || (!(newKey.equalIdentity(oldKey))))
          continue;
        newMaintainedKeysList.add(newKey);
        newKeysList.remove(i);
        oldMaintainedKeysList.add(oldKey);
        oldKeysList.remove(j);
        break;
      }
    }

    // Any key left unmatched in the new list means keys were added; the loop after it only logs
    // their attribute names.
    addedKeys = newKeysList.size() > 0;
    if (log.isDebugEnabled()) {
      Iterator itr = newKeysList.iterator();
      while (itr.hasNext())
      {
        KeyData key = (KeyData)itr.next();
        log.debug("CTE: added reference key: " + key.getAttributeDefinitionName());
      }
    }

    // Likewise, any old key left unmatched means keys were removed.
    removedKeys = oldKeysList.size() > 0;
    if (log.isDebugEnabled()) {
      Iterator itr = oldKeysList.iterator();
      while (itr.hasNext())
      {
        KeyData key = (KeyData)itr.next();
        log.debug("CTE: removed reference key: " + key.getAttributeDefinitionName());
      }
    }

    boolean modifiedSequence = false;
    boolean modifiedAttributeName = false;

    int numMaintainedKeys = newMaintainedKeysList.size();
    for (int i = 0; i < numMaintainedKeys; ++i)
    {
      KeyData newKey = (KeyData)newMaintainedKeysList.get(i);
      KeyData oldKey = (KeyData)oldMaintainedKeysList.get(i);
      if ((newKey == null) || (oldKey == null))
        continue;
      // A matched key whose sequence differs sets the sequence flag; its attribute name is
      // compared separately just below.
      if (newKey.getSequence() != oldKey.getSequence())
      {
        modifiedSequence = true;
        if (log.isDebugEnabled()) {
          log.debug("CTE: modified reference key sequence for key: " + newKey.getAttributeDefinitionName());
        }

      }

      if (StringUtil.compare(newKey.getAttributeDefinitionName(), oldKey.getAttributeDefinitionName(), false) == 0)
        continue;
      modifiedAttributeName = true;
      if (log.isDebugEnabled()) {
        log.debug("CTE: modified reference key attribute from: " + oldKey.getAttributeDefinitionName() + " to: " + newKey.getAttributeDefinitionName());
      }

    }

    if (addedKeys)
      newRef.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_REFERENCE_KEYS);

    if (removedKeys)
      newRef.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_REFERENCE_KEYS);

    if (modifiedSequence)
      newRef.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REFERENCE_KEY_SEQUENCE);

    if (modifiedAttributeName)
      newRef.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REFERENCE_KEY_ATTRIBUTE_NAME);

    // The result is read back from newRef through hasChanges rather than from the local booleans
    // above, so it reflects whatever key flags newRef reports after this call.
    return ((newRef.hasChanges(ObjectTypeStructuralChangeTrackedProp.ADDED_REFERENCE_KEYS)) || (newRef.hasChanges(ObjectTypeStructuralChangeTrackedProp.REMOVED_REFERENCE_KEYS)) || (newRef.hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REFERENCE_KEY_SEQUENCE)) || (newRef.hasChanges(ObjectTypeStructuralChangeTrackedProp.MODIFIED_REFERENCE_KEY_ATTRIBUTE_NAME)));
  }

  /**
   * Records relation changes on ot. Unmatched new relations count as added and unmatched old ones
   * as removed, each split by required state. Matched pairs are checked for XML name, schema and
   * required changes.
   */
  protected void detectRelationChanges(ObjectType ot, ObjectType otOld)
    throws ApplicationException
  {
    // Only the four relation-related tracked properties trigger this comparison.
    if ((!(ot.hasChanges(ObjectTypeTrackedProp.RELATIONS))) && (!(ot.hasChanges(ObjectTypeTrackedProp.RELATION_XML_NAME))) && (!(ot.hasChanges(ObjectTypeTrackedProp.RELATION_DB_SCHEMA))) && (!(ot.hasChanges(ObjectTypeTrackedProp.RELATION_MINIMUM_ROWS))))
    {
      return;
    }

    boolean addedNonRequiredRelations = false;
    boolean addedRequiredRelations = false;

    RelationData[] newRelations = ot.getData().getRelation();

    // With no stored copy, every relation counts as added, split only by required state.
    if (otOld == null)
    {
      for (int i = 0; i < newRelations.length; ++i)
      {
        if (newRelations[i].isRequired())
          addedRequiredRelations = true;
        else
          addedNonRequiredRelations = true;
      }
    }
    else {
      RelationData[] oldRelations = otOld.getData().getRelation();

      // Copied into ArrayLists for removal; identity matching and paired maintained lists work as
      // in detectAttributeChanges.
      List<RelationData> newRelationsList = new ArrayList(Arrays.asList(newRelations));
      List<RelationData> oldRelationsList = new ArrayList(Arrays.asList(oldRelations));

      List<RelationData> newMaintainedRelationsList = new ArrayList();
      List<RelationData> oldMaintainedRelationsList = new ArrayList();

      int numNewRelations = newRelationsList.size();
      for (int i = numNewRelations - 1; i >= 0; --i)
      {
        RelationData newRelation = (RelationData)newRelationsList.get(i);
        int numOldRelations = oldRelationsList.size();
        for (int j = numOldRelations - 1; j >= 0; --j)
        {
          RelationData oldRelation = (RelationData)oldRelationsList.get(j);
          if ((newRelation == null) || (oldRelation == null) || (!(newRelation.equalIdentity(oldRelation))))
            continue;
          newMaintainedRelationsList.add(newRelation);
          newRelationsList.remove(i);
          oldMaintainedRelationsList.add(oldRelation);
          oldRelationsList.remove(j);
          break;
        }

      }

      Iterator itr = newRelationsList.iterator();
      while (itr.hasNext())
      {
        RelationData relation = (RelationData)itr.next();

        if (relation.isRequired())
        {
          addedRequiredRelations = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: added required relation: " + relation.getName());
          }
        }
        else {
          addedNonRequiredRelations = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: added non-required relation: " + relation.getName());
          }

        }

      }

      boolean removedNonRequiredRelations = false;
      boolean removedRequiredRelations = false;

      itr = oldRelationsList.iterator();
      while (itr.hasNext())
      {
        RelationData relation = (RelationData)itr.next();

        if (relation.isRequired())
        {
          removedRequiredRelations = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: removed required relation: " + relation.getName());
          }
        }
        else {
          removedNonRequiredRelations = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: removed non-required relation: " + relation.getName());
          }

        }

      }

      boolean modifiedRelationXmlName = false;
      boolean modifiedDBSchema = false;
      boolean enabledRelationRequired = false;

      int numMaintainedRelations = newMaintainedRelationsList.size();
      for (int i = 0; i < numMaintainedRelations; ++i)
      {
        RelationData newRelation = (RelationData)newMaintainedRelationsList.get(i);
        RelationData oldRelation = (RelationData)oldMaintainedRelationsList.get(i);
        if ((newRelation == null) || (oldRelation == null))
          continue;
        // A nonzero compare result means the relation's XML name changed; the schema is compared
        // the same way below.
        if (StringUtil.compare(newRelation.getName(), oldRelation.getName(), false) != 0)
        {
          modifiedRelationXmlName = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: modified relation XML name from: " + oldRelation.getName() + " to: " + newRelation.getName());
          }

        }

        if (StringUtil.compare(newRelation.getSchema(), oldRelation.getSchema(), false) != 0)
        {
          modifiedDBSchema = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: modified relation schema from: " + oldRelation.getSchema() + " to: " + newRelation.getSchema());
          }

        }

        // Only enabling required is flagged; disabling it is only logged.
        if (newRelation.isRequired() != oldRelation.isRequired())
        {
          if (newRelation.isRequired())
          {
            enabledRelationRequired = true;
            if (log.isDebugEnabled())
              log.debug("CTE: enabled required state for relation: " + newRelation.getName() + " from: " + oldRelation.isRequired() + " to: " + newRelation.isRequired());
          }
          else if (log.isDebugEnabled())
          {
            log.debug("CTE: disabled required state for relation: " + newRelation.getName() + " from: " + oldRelation.isRequired() + " to: " + newRelation.isRequired());
          }

        }

      }

      if (removedNonRequiredRelations)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_NON_REQUIRED_RELATIONS);

      if (removedRequiredRelations)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_REQUIRED_RELATIONS);

      if (modifiedRelationXmlName)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_RELATION_XML_NAME);

      if (modifiedDBSchema)
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.MODIFIED_RELATION_DB_SCHEMA);

      if (enabledRelationRequired) {
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ENABLED_RELATION_REQUIRED);
      }
    }

    if (addedNonRequiredRelations) {
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_NON_REQUIRED_RELATIONS);
    }

    if (addedRequiredRelations)
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_REQUIRED_RELATIONS);
  }

  /**
   * Currently consists only of the ad-hoc reference widget check; further data-generator checks
   * would belong here, next to that call.
   */
  protected void detectDataGeneratorChanges(ObjectType ot, ObjectType otOld)
    throws ApplicationException, ValidationException
  {
    detectAdhocReferenceManagingWidgetChanges(ot, otOld);
  }

  /**
   * Tracks changes to attributes whose linking widget manages ad-hoc references. Such attributes
   * present only in the new version count as added, those present only in the old version as
   * removed, and a widget name or data change on a matched one counts as both.
   */
  protected void detectAdhocReferenceManagingWidgetChanges(ObjectType ot, ObjectType otOld)
    throws ApplicationException, ValidationException
  {
    // Returns early unless the attribute list, a widget name or widget data changed.
    if ((!(ot.hasChanges(ObjectTypeTrackedProp.RELATION_ATTRIBUTES))) && (!(ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_WIDGET_NAME))) && (!(ot.hasChanges(ObjectTypeTrackedProp.ATTRIBUTE_WIDGET_DATA))))
    {
      return;
    }

    AttributeDefinitionData[] newAttrDefs = ot.getData().getAllAttributeDefinitions();
    List<AttributeDefinitionData> newAttrDefLinkers = new ArrayList();
    // Keeps only the attribute definitions whose linking widget exists and reports
    // managesAdHocReference; despite the list's name, it holds AttributeDefinitionData rather than
    // linker objects.
    for (AttributeDefinitionData newAttrDef : newAttrDefs)
    {
      AttributeDefinitionDataLinker newAttrDefLinker = AttributeDefinitionDataLinker.createInstance(newAttrDef);
      ILinkingWidget newLinkingWidget = newAttrDefLinker.getWidgetInstance();
      if ((newLinkingWidget == null) || (!(newLinkingWidget.managesAdHocReference(newAttrDef))))
        continue;
      newAttrDefLinkers.add(newAttrDef);
    }

    boolean addedAdhocReferenceManagingWidgets = false;
    if (otOld == null)
    {
      if (newAttrDefLinkers.size() > 0)
        addedAdhocReferenceManagingWidgets = true;
    }
    else
    {
      AttributeDefinitionData[] oldAttrDefs = otOld.getData().getAllAttributeDefinitions();
      List<AttributeDefinitionData> oldAttrDefLinkers = new ArrayList();
      // The old version is filtered the same way. An attribute whose widget changed from a
      // non-managing one to a managing one is therefore missing from this list. It stays unmatched
      // on the new side and counts as added.
      for (AttributeDefinitionData oldAttrDef : oldAttrDefs)
      {
        AttributeDefinitionDataLinker oldAttrDefLinker = AttributeDefinitionDataLinker.createInstance(oldAttrDef);
        ILinkingWidget oldLinkingWidget = oldAttrDefLinker.getWidgetInstance();
        if ((oldLinkingWidget == null) || (!(oldLinkingWidget.managesAdHocReference(oldAttrDef))))
          continue;
        oldAttrDefLinkers.add(oldAttrDef);
      }

      List<AttributeDefinitionData> newMaintainedAttrDefsList = new ArrayList();
      List<AttributeDefinitionData> oldMaintainedAttrDefsList = new ArrayList();

      int numNewAttrs = newAttrDefLinkers.size();
      // Backward identity matching with paired maintained lists, as in detectAttributeChanges,
      // restricted to the filtered attributes.
      for (int i = numNewAttrs - 1; i >= 0; --i)
      {
        AttributeDefinitionData newAttrDef = (AttributeDefinitionData)newAttrDefLinkers.get(i);
        int numOldAttrs = oldAttrDefLinkers.size();
        for (int j = numOldAttrs - 1; j >= 0; --j)
        {
          AttributeDefinitionData oldAttrDef = (AttributeDefinitionData)oldAttrDefLinkers.get(j);
          if ((newAttrDef == null) || (oldAttrDef == null) || (!(newAttrDef.equalIdentity(oldAttrDef))))
            continue;
          newMaintainedAttrDefsList.add(newAttrDef);
          newAttrDefLinkers.remove(i);
          oldMaintainedAttrDefsList.add(oldAttrDef);
          oldAttrDefLinkers.remove(j);
          break;
        }
      }

      if (newAttrDefLinkers.size() > 0)
      {
        addedAdhocReferenceManagingWidgets = true;
        if (log.isDebugEnabled())
        {
          for (AttributeDefinitionData newAttrDefLinker : newAttrDefLinkers)
          {
            log.debug("CTE: added attribute with managed ad-hoc references: " + newAttrDefLinker.getName());
          }
        }

      }

      boolean removedAdhocReferenceManagingWidgets = false;
      if (oldAttrDefLinkers.size() > 0)
      {
        removedAdhocReferenceManagingWidgets = true;
        if (log.isDebugEnabled())
        {
          for (AttributeDefinitionData oldAttrDefLinker : oldAttrDefLinkers)
          {
            log.debug("CTE: removed attribute with managed ad-hoc references: " + oldAttrDefLinker.getName());
          }
        }
      }

      int numMaintainedAttrs = newMaintainedAttrDefsList.size();
      for (int i = 0; i < numMaintainedAttrs; ++i)
      {
        AttributeDefinitionData newAttrDef = (AttributeDefinitionData)newMaintainedAttrDefsList.get(i);
        AttributeDefinitionData oldAttrDef = (AttributeDefinitionData)oldMaintainedAttrDefsList.get(i);
        if ((newAttrDef == null) || (oldAttrDef == null))
          continue;
        // A changed widget name on a matched attribute sets both flags. The same attribute is thus
        // treated as its old generator removed and a new one added.
        if (StringUtil.compare(newAttrDef.getWidgetName(), oldAttrDef.getWidgetName(), false) != 0)
        {
          addedAdhocReferenceManagingWidgets = true;
          removedAdhocReferenceManagingWidgets = true;
          if (log.isDebugEnabled()) {
            log.debug("CTE: modified attribute widget name from: " + oldAttrDef.getWidgetName() + " to: " + newAttrDef.getWidgetName());
          }

        }

        if (StringUtil.compare(newAttrDef.getWidgetData(), oldAttrDef.getWidgetData(), false) != 0)
        {
          addedAdhocReferenceManagingWidgets = true;
          removedAdhocReferenceManagingWidgets = true;
          if (log.isDebugEnabled())
          {
            log.debug("CTE: modified attribute widget data from: ");
            log.debug(oldAttrDef.getWidgetData());
            log.debug(" to: ");
            log.debug(newAttrDef.getWidgetData());
          }

        }

      }

      // The removed flag is only set when a stored version was found; the added flag below covers
      // both branches.
      if (removedAdhocReferenceManagingWidgets) {
        ot.trackChange(ObjectTypeStructuralChangeTrackedProp.REMOVED_ATTRIBUTE_DATA_GENERATOR);
      }
    }

    if (addedAdhocReferenceManagingWidgets)
      ot.trackChange(ObjectTypeStructuralChangeTrackedProp.ADDED_ATTRIBUTE_DATA_GENERATOR);
  }

  /**
   * Deletes an object type after four checks, in this order. It rejects a null or non-ObjectType
   * argument, verifies delete authorization, and refuses a system type. It also refuses a type
   * that still has instances. After super.delete it fires a remove event carrying a reference to
   * the deleted type. Any failure marks the transaction rollback-only when mCtx is set.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void delete(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("delete(ManagedObject object)");
      DebugUtil.logParam(log, "delete", "object", object);
    }
    try {
      if (object == null)
      {
        MsgObject mo = ServerLogicCmMsg.getMsgObject("2");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectTypeOpsLogic.class, mo);
      }if (!(object instanceof ObjectType))
      {
        MsgObject mo = ServerLogicCmMsg.getMsgObject("4");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectTypeOpsLogic.class, mo);
      }

      AuthorizationHelper.verifyAuthorization(object, AuthorizationHelper.VCM_OBJECT_TYPE_DELETE);

      ObjectType ot = (ObjectType)object;
      // System types cannot be deleted and fail with an ApplicationException, while the instance
      // check below fails with a ValidationException.
      if (isSystemType(ot))
      {
        ObjectTypeData data = ot.getData();
        String name = data.getDisplayName();
        // The error message names the type by its display name when it is non-empty, otherwise by
        // its internal name.
        if ((name == null) || (name.length() == 0))
          name = data.getName();
        MsgObject mo = ServerLogicCmMsg.getMsgObject("5", new String[] { name });
        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, ot, mo);
      }if (hasInstances(new ObjectTypeRef(object)))
      {
        MsgObject mo = ServerLogicCmMsg.getMsgObject("6");
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, ot, mo);
      }super.delete(object);

      // The event is fired only after super.delete returns, so listeners are not told of a
      // deletion that failed.
      AsObjectTypeEvent event = new AsObjectTypeEvent("ObjectType.Remove", new ObjectTypeRef(ot));

      AsEventManager.fireEvent(event);
    }
    catch (AuthorizationException e)
    {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    }
    catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    }
    catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Same as the two-argument form with null request parameters.
   */
  public ManagedObject findById(ManagedObjectRef id)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findById(ManagedObjectRef id)");
      DebugUtil.logParam(log, "findById", "id", id);
    }
    try {
      return findById(id, null);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  public ManagedObject findById(ManagedObjectRef id, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findById(ManagedObjectRef id,RequestParameters parms)");
      DebugUtil.logParam(log, "findById", "id", id);
      DebugUtil.logParam(log, "findById", "parms", parms);
    }
    try {
      return super.findById(id, parms);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Resolves which object type a content item belongs to by querying MoMetaDao with the content
   * id. Returns null when no type id, or an empty one, comes back. A SQLException becomes an
   * ApplicationException with the FINDER_ERROR code.
   */
  public ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef id)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findObjectTypeRef(ManagedObjectVCMRef id)");
      DebugUtil.logParam(log, "findObjectTypeRef", "id", id);
    }

    String objectTypeId = null;
    try {
      objectTypeId = MoMetaDao.getTypeForContentId(id.getId());

      if ((objectTypeId != null) && (objectTypeId.length() > 0))
      {
        return new ObjectTypeRef(objectTypeId);
      }
      return null;
    } catch (SQLException ex) {
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, ObjectTypeOpsLogic.class, MsgObjectUtil.objectNotFound(objectTypeId), ex);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * Same as the two-argument form with null request parameters.
   */
  public IPagingList findByIds(ManagedObjectRef[] ids) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByIds(ManagedObjectRef[] ids)");
      DebugUtil.logParam(log, "findByIds", "ids", ids);
    }
    try {
      return findByIds(ids, null);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
      DebugUtil.logParam(log, "findByIds", "ids", ids);
      DebugUtil.logParam(log, "findByIds", "parms", parms);
    }
    try {
      return super.findByIds(ids, parms);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Same as findAll(RequestParameters) with null parameters.
   */
  public IPagingList findAll() throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAll()");
    }
    try {
      return findAll(null);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findAll(RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAll(RequestParameters parms)");
      DebugUtil.logParam(log, "findAll", "parms", parms);
    }
    try {
      // Selects every ObjectTypeData row; the query has no placeholders, so the shared empty
      // argument array is passed.
      String query = "SELECT ot FROM com.garderen.as.client.common.ObjectTypeData ot";

      ManagedObject[] mos = getPersistor().findByQuery(ObjectType.getTypeObjectTypeRef(), query, EMPTY_STRING_ARRAY, parms);

      // The returned array is wrapped in an ArrayPagingList, so paging is done in memory over the
      // full result.
      return new ArrayPagingList(mos);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Public lookup by name, always exact; validate uses the private form with a case-insensitive
   * match.
   */
  public ObjectType findByName(String name) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByName(String name)");
      DebugUtil.logParam(log, "findByName", "name", name);
    }
    try {
      return findByName(name, true);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Returns the single type matching name, null if none match, and throws an ApplicationException
   * with no code or message if more than one matches. An empty or null name fails with message
   * "8".
   */
  private ObjectType findByName(String name, boolean useExactName)
    throws ApplicationException, ValidationException
  {
    if ((name == null) || (name.length() == 0))
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("8");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, new Object(), mo);
    }

    String query = null;
    String[] args = new String[1];

    // The exact form compares od.name for equality. The other form upper-cases both sides and uses
    // LIKE with no added wildcards: "Article" becomes "ARTICLE" and matches a stored "article".
    // Any % or _ in the name acts as a LIKE wildcard.
    if (useExactName)
    {
      query = "SELECT od FROM com.garderen.as.client.common.ObjectTypeData od WHERE od.name=$1";
      args[0] = name;
    }
    else {
      query = "SELECT od FROM com.garderen.as.client.common.ObjectTypeData od WHERE UPPER(od.name) LIKE $1";

      args[0] = name.toUpperCase();
    }

    ManagedObject[] results = getPersistor().findByQuery(ObjectType.getTypeObjectTypeRef(), query, args, null);

    switch (results.length)
    {
    case 0:
      return null;
    case 1:
      try {
        // A result that is not an ObjectType throws ClassCastException here, which is wrapped into
        // an ApplicationException.
        return ((ObjectType)results[0]);
      } catch (Exception e) {
        throw ApplicationException.getOne(null, null, null, e);
      }
    }
    throw ApplicationException.getOne(null, null, null, null);
  }

  /**
   * True when findObjectCount reports at least one instance; a null or invalid ref therefore gives
   * false.
   */
  public boolean hasInstances(ObjectTypeRef id)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("hasInstances(ObjectTypeRef id)");
      DebugUtil.logParam(log, "hasInstances", "id", id);
    }
    try {
      return (findObjectCount(id) > 0);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  public int findObjectCount(ObjectTypeRef id)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findObjectCount(ObjectTypeRef id)");
      DebugUtil.logParam(log, "findObjectCount", "id", id);
    }
    try {
      // A null or invalid ref returns 0 without asking the persistor.
      if ((id == null) || (!(id.isValid())))
        return 0;
      IPersistor persistor = getPersistor();
      return persistor.findObjectCount(id);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Drops the cached entry for one object type. A null or invalid ref returns without doing
   * anything, and the first key value is logged only at debug level.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void flushObjectType(ObjectTypeRef id) throws ApplicationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("flushObjectType(ObjectTypeRef id)");
      DebugUtil.logParam(log, "flushObjectType", "id", id);
    }
    try {
      if ((id == null) || (!(id.isValid())))
        return;
      if (log.isDebugEnabled()) {
        AttributeData[] keys = id.getKeys();
        if ((keys != null) && (keys.length > 0) && (keys[0] != null)) {
          log.debug("flushObjectType: keys[0]=" + keys[0].getValue());
        }
      }

      ObjectTypePersistor persistor = (ObjectTypePersistor)getPersistor();

      // The clear is a static call keyed by the ref; it does not go through the persistor
      // instance.
      ObjectTypePersistor.clearObjectTypeCache(id);
    }
    catch (ApplicationException e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Invalidates the whole shared static type cache. A VgnException from the cache marks the
   * transaction rollback-only and is rethrown as an ApplicationException with code UNKNOWN and
   * message "19".
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void clearCache()
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("clearCache()");
    }
    try {
      otc.invalidate();
    }
    catch (VgnException ve) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      MsgObject mo = ServerLogicCommonMsg.getMsgObject("19");
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, ObjectTypeOpsLogic.class, mo, ve);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  public String getRecordSourceXML(ManagedObjectRef id)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getRecordSourceXML(ManagedObjectRef id)");
      DebugUtil.logParam(log, "getRecordSourceXML", "id", id);
    }
    try {
      ArgumentValidator.checkNotNull(id, "id");

      // This first lookup, with RequestParameters(true), is only used for the read authorization
      // check; the data comes from the second lookup below.
      ManagedObject mgrObj = findById(id, new RequestParameters(true));
      AuthorizationHelper.verifyAuthorization(mgrObj, AuthorizationHelper.VCM_OBJECT_TYPE_READ);

      ObjectType ot = (ObjectType)findById(id, null);
      ObjectTypeData otd = (ObjectTypeData)ot.getBaseData();
      return getRecordSourceXML(otd);
    }
    catch (AuthorizationException e) {
      // An authorization failure is rethrown as an ApplicationException, so callers of this method
      // see no AuthorizationException.
      throw ApplicationException.getOne(ObjectTypeOpsLogic.class, e);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * Builds the record-source XML with a new RecordSourceBuilder on each call. No authorization
   * check is done on this path, unlike the ref-based overload.
   */
  public String getRecordSourceXML(ObjectTypeData otd)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getRecordSourceXML(ObjectTypeData otd)");
      DebugUtil.logParam(log, "getRecordSourceXML", "otd", otd);
    }
    try {
      RecordSourceBuilder builder = new RecordSourceBuilder();

      return builder.getXML(otd);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Rejects a type with no name. For a new type it also rejects a name that case-insensitively
   * matches an existing one. Example: committing new "article" when "Article" exists gives message
   * "17" because the names differ; an identical name gives "9". Finally, only the first message
   * from ot.validate is thrown.
   */
  protected void validate(ObjectType ot)
    throws ValidationException, ApplicationException
  {
    String name = ot.getData().getName();

    if ((name == null) || (name.length() == 0))
    {
      MsgObject mo = ServerLogicCmMsg.getMsgObject("8");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
    }if (ot.isNew())
    {
      ObjectType otExisting = findByName(name, false);

      if (otExisting != null)
      {
        String existingName = otExisting.getName();
        Object[] args = { existingName };

        MsgObject mo = null;
        if (name.equals(existingName)) {
          mo = ServerLogicCmMsg.getMsgObject("9", args);
        }
        else {
          mo = ServerLogicCmMsg.getMsgObject("17", args);
        }
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, mo);
      }
    }

    MsgObject[] msgs = ot.validate();

    if (msgs.length > 0)
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ot, msgs[0]);
  }

  /**
   * Builds up to three messages for an attribute pair, each naming the new attribute: "15" when
   * its key flag differs, "12" when its column source differs, and "13" when its attribute type
   * value differs. An empty list means none of these changed; the initial capacity of 3 matches
   * that maximum.
   */
  protected static ArrayList compareRequired(AttributeDefinitionData new1, AttributeDefinitionData old1)
  {
    ArrayList msgList = new ArrayList(3);

    MsgObject mo = null;

    Object[] args = { new1.getName() };

    if (new1.getKey() != old1.getKey())
    {
      mo = ServerLogicCmMsg.getMsgObject("15", args);
      msgList.add(mo);
    }

    String colSource = new1.getColumnSource();
    String oldColSource = old1.getColumnSource();
    if (!(sameValue(colSource, oldColSource)))
    {
      mo = ServerLogicCmMsg.getMsgObject("12", args);
      msgList.add(mo);
    }

    int type = new1.getAttributeType().getValue();
    if (type != old1.getAttributeType().getValue())
    {
      mo = ServerLogicCmMsg.getMsgObject("13", args);
      msgList.add(mo);
    }

    return msgList;
  }

  /**
   * Null-safe string equality: both null gives true, one null gives false, otherwise String.equals
   * decides.
   */
  private static final boolean sameValue(String s1, String s2) {
    if (s1 == null) {
      if (s2 == null)
        return true;
      return false;
    }
    return s1.equals(s2);
  }

  /**
   * Loads the stored copy of ot by id with RequestParameters(true). Returns null unless exactly
   * one row comes back. Any exception, including a query failure, is swallowed and also yields
   * null.
   */
  protected ObjectType findExisting(ObjectType ot)
  {
    ObjectType existingOT = null;
    try
    {
      String query = "SELECT ot FROM com.garderen.as.client.common.ObjectTypeData ot WHERE id.id=$1";

      String[] args = { ot.getId().getId() };

      ManagedObject[] results = getPersistor().findByQuery(ObjectType.getTypeObjectTypeRef(), query, args, new RequestParameters(true));

      if (results.length == 1) {
        existingOT = (ObjectType)results[0];
      }
    }
    catch (Exception ignored)
    {
    }

    return existingOT;
  }

  /**
   * Finds the type whose javaClassName column equals the argument. If none matches, it falls back
   * to AsObjectType.getInstance and an exact name lookup of that type's name. If both come up
   * empty, it throws an ApplicationException with message "1". When several rows match, the first
   * one is returned.
   */
  public ObjectType findObjectTypeByJavaClassName(String javaClassName)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findObjectTypeByJavaClassName(String javaClassName)");
      DebugUtil.logParam(log, "findObjectTypeByJavaClassName", "javaClassName", javaClassName);
    }
    try
    {
      ManagedObject[] mos = null;

      String query = "SELECT ot FROM com.garderen.as.client.common.ObjectTypeData ot WHERE javaClassName=$1";

      String[] params = { javaClassName };

      mos = getPersistor().findByQuery(ObjectType.getTypeObjectTypeRef(), query, params, new RequestParameters(true));

      if (mos.length == 0)
      {
        if (log.isDebugEnabled())
        {
          log.debug("findObjectTypeByJavaClassName(" + javaClassName + ") not found, assuming base class (default constructor)"); }
        // The fallback is taken only when getInstance knows the class name and the resulting name
        // finds a stored type; otherwise mos stays empty and the error below is thrown.
        AsObjectType type = AsObjectType.getInstance(javaClassName);
        if (type != null) {
          ObjectType ot = findByName(type.getName());
          if (ot != null) {
            mos = new ManagedObject[1];
            mos[0] = ot;
          }
        }

      }

      if (mos.length == 0)
      {
        if (log.isDebugEnabled())
        {
          log.debug("findObjectTypeByJavaClassName(" + javaClassName + ") not found"); }
        Object[] msgArgs = { javaClassName };
        MsgObject mo = ServerLogicCmMsg.getMsgObject("1", msgArgs);
        throw ApplicationException.getOne(ASErrorCode.UNKNOWN, ObjectTypeOpsLogic.class, mo);
      }

      return ((ObjectType)mos[0]);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * The casts of getPersistor() to ObjectTypePersistor in flushObjectType and projectNameChanged
   * assume the persistor is of this class.
   */
  protected Class getPersistClass()
  {
    return ObjectTypePersistor.class;
  }

  /**
   * A new serializer is created on every call; detectAndValidateChanges calls this twice for one
   * audit.
   */
  protected ManagedObjectSerializer getManagedObjectSerializer()
  {
    return new ObjectTypeSerializer();
  }

  /**
   * Supplies the XML import handler for object types, built from the target type ref and the
   * import control.
   */
  protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    return new ObjectTypeHandler(objectTypeRef, importControl);
  }

  /**
   * Rewrites logical paths of every object type after a project at origPath is renamed to newName.
   * Per type it trims the type's root path from both values and updates stored paths through
   * updateLogicalPath. It also rewrites and commits any default logical path that starts with the
   * old path. If any paths were updated, cached content types are flushed at the end.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void projectNameChanged(String origPath, String newName)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("projectNameChanged(String origPath,String newName)");
      DebugUtil.logParam(log, "projectNameChanged", "origPath", origPath);
      DebugUtil.logParam(log, "projectNameChanged", "newName", newName);
    }
    try {
      if (origPath == null) {
        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectTypeOpsLogic.class, CommonUtilMsg.getMsgObject("3", "origPath"));
      }if ((newName == null) || (newName.length() == 0)) {
        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectTypeOpsLogic.class, CommonUtilMsg.getMsgObject("3", "newName"));
      }

      // origPath is split on "/"; a path with no segments is rejected as invalid.
      Path orig = new Path(origPath, "/");
      if (orig.length() < 1) {
        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectTypeOpsLogic.class, CommonUtilMsg.getMsgObject("4", "origPath"));
      }

      List otList = findAll().asList();
      Iterator it = otList.iterator();
      int count = 0;
      String origNewName = newName;
      while (it.hasNext())
      {
        ObjectType ot = (ObjectType)it.next();
        // newName may be shortened for one type's root path below, so it is restored from the
        // original value at the start of each pass.
        newName = origNewName;
        ObjectTypeData otData = ot.getData();
        String strObjTypeId = otData.getId().getId();

        String rootPath = otData.getRootPath();
        if (rootPath != null)
          rootPath = rootPath.trim();
        if (log.isDebugEnabled())
          log.debug("object type = " + ot.getName() + ", rootPath = " + rootPath);
        String logicalPath = origPath;
        if (rootPath != null)
        {
          // Only types whose trimmed root path is a prefix of origPath are updated here. Example:
          // root "/site", origPath "/site/projA", newName "/site/projB" gives logicalPath "/projA"
          // and newName "/projB". updateLogicalPath then moves "/projA" to "/projB".
          if (origPath.startsWith(rootPath))
          {
            if ((!(rootPath.equals("/"))) && (rootPath.length() > 0))
            {
              int start = rootPath.length();
              logicalPath = origPath.substring(start);
            }

            // A root of "/" leaves both values whole. An empty root passes this test but
            // substring(0) leaves newName unchanged.
            if ((!(rootPath.equals("/"))) && (newName.length() > rootPath.length()))
            {
              int start = rootPath.length();
              newName = newName.substring(start);
            }

            String newPath = getNewLogicalPath(logicalPath, newName);
            count += updateLogicalPath(logicalPath, newPath, strObjTypeId);
          }
        }
        else {
          String newPath = getNewLogicalPath(logicalPath, newName);
          count += updateLogicalPath(logicalPath, newPath, strObjTypeId);
        }

        String defaultPath = otData.getDefaultLogicalPath();
        Path path = new Path(logicalPath);
        // Runs for every type, including ones whose root did not match. The new default path is
        // the terminal path of logicalPath, then "/" and newName, then whatever followed the old
        // logicalPath prefix in defaultPath.
        if ((defaultPath != null) && (defaultPath.startsWith(logicalPath)))
        {
          String newDefPath = path.getTerminalPath() + "/" + newName + defaultPath.substring(logicalPath.length());

          if (log.isDebugEnabled()) {
            log.debug("revising default logical path ( from " + defaultPath + " to " + newDefPath + ')');
          }
          otData.setDefaultLogicalPath(newDefPath);
          ot.setData(otData);

          // Goes through this class's own commit, so the full authorization, validation,
          // change-detection and event sequence applies to each revised type; its cache entry is
          // flushed right after.
          commit(ot);
          flushObjectType(new ObjectTypeRef(ot));
        }
      }
      // count sums the values returned by updateLogicalPath, so content types are flushed from the
      // cache only when at least one path update reported a change.
      if (count > 0)
      {
        ObjectTypePersistor persistor = (ObjectTypePersistor)getPersistor();
        persistor.flushContentTypesFromCache();
      }
    }
    catch (AuthorizationException e)
    {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    }
    catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    }
    catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * An absolute newName (leading "/") is used as the new path unchanged, for example "/projB"
   * stays "/projB". A relative one is joined to the terminal path of logicalPath with "/".
   */
  private static final String getNewLogicalPath(String logicalPath, String newName)
  {
    String newPath = null;

    if (newName.startsWith("/"))
    {
      newPath = newName;
    }
    else
    {
      Path tempPath = new Path(logicalPath);
      newPath = tempPath.getTerminalPath() + "/" + newName;
    }

    return newPath;
  }

  /**
   * A type counts as a system type only when its id ends with "TYPE" and its javaClassName can be
   * loaded with Class.forName. An id ending in "TYPE" whose class cannot be found is treated as an
   * ordinary, deletable type.
   */
  private static final boolean isSystemType(ObjectType ot) {
    String SYSTEM_TYPE_ID_SUFFIX = "TYPE";

    String id = ot.getId().getId();
    if (id.endsWith("TYPE"))
    {
      ObjectTypeData data = ot.getData();
      String javaClassName = data.getJavaClassName();
      try
      {
        Class.forName(javaClassName);
      }
      catch (ClassNotFoundException cnfe)
      {
        return false;
      }

      return true;
    }

    return false;
  }
}
