/*
 * Handles site-business records, each tying a site to a business object type and a set of
 * associations to business objects. The finders build a SiteBusinessWhereClause, wrap it in a
 * SiteBusinessDBQuery and run it through QueryManager, and getBusinessObjectRefsBySite chains
 * findBySite into getBusinessObjectRefs. fullCommit and fullRemove call validate with an action
 * code before handing off to the superclass. validate checks for nulls, resolves the site and
 * checks the object type. For updates and deletes it also refuses to drop associations whose
 * objects are still published on the site. Every public finder pushes a logging context and pops
 * it in a finally block.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.SiteBusinessAssocData;
import com.garderen.as.client.common.SiteBusinessDBQuery;
import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.common.SiteBusinessWhereClause;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteBusinessOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogic;
import com.garderen.as.server.persist.SiteBusinessPersistor;
import com.garderen.authz.client.AccessControlList;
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

public class SiteBusinessOpsLogic
  extends ExtensibleApplicationObjectOpsLogic
  implements ISiteBusinessOps
{
  private static final ContextLogger log = 
    LoggingManager.getContextLogger(SiteBusinessOpsLogic.class);
  
  /**
   * Action codes for validate: 0 is create, 1 is update and 2 is delete. fullCommit and fullRemove
   * pass the same numbers as literals.
   */
  private static final int CREATE = 0;
  private static final int UPDATE = 1;
  private static final int DELETE = 2;
  private static final String OQL_ALIAS = "sbd";
  
@Override
protected String getLoggingContext()
  {
    return "vcm.appsvcs.site";
  }
  
  private static final Capability[] additionalCapabilities = new Capability[0];
  /**
   * Built lazily by getAllCapabilities and held in a static field, so all instances share one
   * combined array.
   */
  private static Capability[] allCapabilities = null;
  
@Override
public Capability[] getAllCapabilities()
  {
    // Combining with the empty additionalCapabilities array yields just the superclass
    // capabilities. It is computed on the first call and reused after that.
    if (allCapabilities == null) {
      allCapabilities = ArrayUtil.combine(super.getAllCapabilities(), 
        additionalCapabilities);
    }
    return allCapabilities;
  }
  
@Override
protected Class getPersistClass()
  {
    return SiteBusinessPersistor.class;
  }
  
@Override
protected ManagedObjectDBQuery getFindByIdsQuery(List<ManagedObjectRef> ids)
  {
    return new SiteBusinessDBQuery();
  }
  
@Override
protected boolean isFindByIdsQueryHeterogeneous(List<ManagedObjectRef> ids)
  {
    // Reports the id list as one kind of object, which matches the single SiteBusinessDBQuery that
    // getFindByIdsQuery returns.
    return false;
  }
  
@Override
public SiteBusiness findBySiteAndObjectType(SiteRef siteRef, ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("findBySiteAndObjectType(SiteRef siteRef,ObjectTypeRef objectTypeRef)");
      DebugUtil.logParam(log, "findBySiteAndObjectType", "siteRef", siteRef);
      DebugUtil.logParam(log, "findBySiteAndObjectType", "objectTypeRef", objectTypeRef);
    }
    try {
      SiteBusinessWhereClause wc = new SiteBusinessWhereClause();
      // Both conditions below must hold, so only records with this site and this object type
      // match.
      wc.setMatchAny(false);
      wc.checkSiteRef(ObjectQueryOp.EQUAL, siteRef);
      wc.checkBusinessObjectType(ObjectQueryOp.EQUAL, objectTypeRef);
      
      SiteBusinessDBQuery q = new SiteBusinessDBQuery();
      q.setWhereClause(wc);
      List<SiteBusiness> siteBusinessList = QueryManager.execute(q).asList();
      
      // A site and type pair is expected to name at most one record. No match returns null, one
      // match returns it, and two or more fall through to the FINDER_ERROR below.
      switch (siteBusinessList.size()) {
      case 0: 
        return null;
      case 1: 
        return siteBusinessList.get(0);
      }
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("12");
      
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, 
        SiteBusinessOpsLogic.class, msg);
    } finally {
      ContextLogger.popContext();
    }
  }
  
@Override
public IPagingList findBySite(SiteRef siteRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("findBySite(SiteRef siteRef)");
      DebugUtil.logParam(log, "findBySite", "siteRef", siteRef);
    }
    try {
      SiteBusinessWhereClause wc = new SiteBusinessWhereClause();
      // Only one condition is set, so the match-any setting left at its default does not change
      // the result.
      wc.checkSiteRef(ObjectQueryOp.EQUAL, siteRef);
      
      SiteBusinessDBQuery q = new SiteBusinessDBQuery();
      q.setWhereClause(wc);
      return QueryManager.execute(q);
    } finally {
      ContextLogger.popContext();
    }
  }
  
@Override
public IPagingList findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log
        .trace("findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef vcmRef)");
      DebugUtil.logParam(log, "findByAssociatedManagedObjectVCMRef", 
        "vcmRef", vcmRef);
    }
    
    try
    {
      SiteBusinessWhereClause wc = new SiteBusinessWhereClause();
      // Selects site-business records that have an association with the given business object.
      wc.checkBusinessObjectAssociation(ObjectQueryOp.EQUAL, vcmRef);
      
      SiteBusinessDBQuery q = new SiteBusinessDBQuery();
      q.setWhereClause(wc);
      return QueryManager.execute(q);
    } finally {
      ContextLogger.popContext();
    }
  }
  
@Override
public Collection<ManagedObjectVCMRef> getBusinessObjectRefs(SiteBusiness siteBusiness)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("getBusinessObjectRefs(SiteBusiness siteBusiness)");
      DebugUtil.logParam(log, "getBusinessObjectRefs", "siteBusiness", siteBusiness);
    }
    
    try
    {
      // Rejected with INVALID_PARAMETER before getData is dereferenced.
      doNullCheck(siteBusiness, "siteBusiness");
      Collection<SiteBusinessAssocData> assocs = siteBusiness.getData()
        .getBusinessAssocsCollection();
      // Sized to the association count, since each association yields exactly one ref.
      List<ManagedObjectVCMRef> boRefs = new ArrayList<>(assocs.size());
      for (SiteBusinessAssocData assoc : assocs) {
        boRefs.add(assoc.getBusinessObjectId());
      }
      return boRefs;
    }
    finally {
      ContextLogger.popContext();
    }
  }
  
@Override
public Collection getBusinessObjectRefsBySite(SiteRef siteRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("getBusinessObjectRefsBySite(SiteRef siteRef)");
      DebugUtil.logParam(log, "getBusinessObjectRefsBySite", "siteRef", siteRef);
    }
    
    try
    {
      doNullCheck(siteRef, "siteRef");
      List<ManagedObjectVCMRef> boRefs = new ArrayList<>();
      // Refs from every site-business record of the site are appended in turn. Because the result
      // is a List, a business object linked through two records appears twice.
      List<SiteBusiness> siteBOs = findBySite(siteRef).asList();
      for (SiteBusiness siteBO : siteBOs) {
        boRefs.addAll(getBusinessObjectRefs(siteBO));
      }
      return boRefs;
    }
    finally {
      ContextLogger.popContext();
    }
  }
  
@Override
protected ManagedObject fullCommit(ManagedObject object)
    throws ApplicationException, AuthorizationException,
    ValidationException
  {
    SiteBusiness siteBusiness = (SiteBusiness)object;
    SiteBusinessData siteBusinessData = null;
    try {
      // New objects are validated as a create (0), and all others as an update (1).
      int validationAction = siteBusiness.isNew() ? 0 : 1;
      
      validate(siteBusiness, validationAction);
      
      siteBusinessData = siteBusiness.getData();
      
      // Only a new record copies the ACL and inheritance level from its site, so it starts with
      // the site's access rules. Updates keep the ACL they already have.
      if (validationAction == 0)
      {
        SiteRef siteRef = siteBusinessData.getSiteId();
        AccessControlList siteAcl = 
          ObjectOpener.getAcl(siteRef.getSite());
        siteBusiness.setAcl(siteAcl);
        
        InheritanceLevelType inhLevel = 
          ObjectOpener.getInheritanceLevel(siteRef.getSite());
        ObjectOpener.setInheritanceLevel(siteBusiness, inhLevel);
      }
      // Each successful commit sets the status to APPROVED, whatever status the caller supplied.
      siteBusiness.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
      return super.fullCommit(siteBusiness);
    }
    catch (Exception e)
    {
      // Any failure, validation failures included, marks the transaction rollback-only before the
      // exception is rethrown through exception(e).
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
  }
  
@Override
public void fullRemove(ManagedObject object)
    throws ApplicationException, AuthorizationException,
    ValidationException
  {
    // The delete check runs before the superclass removal, so nothing is removed while an
    // associated object is still published.
    validate((SiteBusiness)object, 2);
    super.fullRemove(object);
  }
  
private void validate(SiteBusiness siteBusiness, int action)
    throws ValidationException
  {
    Site findSite = null;
    switch (action) {
    // The null checks run in this order so that getData and getSiteId are never called on a null.
    case 0:  doNullCheck(siteBusiness, "SiteBusiness");
      doNullCheck(siteBusiness.getData(), "SiteBusinessData");
      doNullCheck(siteBusiness.getData().getSiteId(), 
        "SiteBusinessData.SiteId");
      // A null site is thrown inside the try so that the catch rewraps it. Both "not found" and a
      // failed lookup therefore surface as FINDER_ERROR with message "10" naming
      // SiteBusinessData.SiteId.
      try {
        findSite = returnSite(siteBusiness);
        if (findSite == null) {
          throw ValidationException.getOne(
            ASErrorCode.FINDER_ERROR, null, null, null);
        }
      } catch (ValidationException ve) {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", 
          "SiteBusinessData.SiteId");
        throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, 
          msg, ve);
      }
      
      validateBusinessObjects(siteBusiness); break;
    // An update gets the same checks as a create, plus the check that removed associations are no
    // longer published.
    case 1:  doNullCheck(siteBusiness, "SiteBusiness");
      doNullCheck(siteBusiness.getData(), "SiteBusinessData");
      doNullCheck(siteBusiness.getData().getSiteId(), 
        "SiteBusinessData.SiteId");
      try {
        findSite = returnSite(siteBusiness);
        if (findSite == null) {
          throw ValidationException.getOne(
            ASErrorCode.FINDER_ERROR, null, null, null);
        }
      } catch (ValidationException ve) {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", 
          "SiteBusinessData.SiteId");
        throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, 
          msg, ve);
      }
      
      validateBusinessObjects(siteBusiness);
      checkForAssociationRemovals(siteBusiness);
      break;
    // A delete checks only that the object is non-null, then resolves its site.
    case 2: 
      Site deleteSite = null;
      doNullCheck(siteBusiness, "SiteBusiness");
      try {
        deleteSite = returnSite(siteBusiness);
        if (deleteSite == null) {
          throw ApplicationException.getOne(
            ASErrorCode.FINDER_ERROR, null, null, null);
        }
      } catch (ApplicationException ae) {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", 
          "SiteBusinessData.SiteId");
        throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, 
          msg, ae);
      }
      
      // Every current association is checked, since deleting the record drops all of them.
      checkForPublishedInstances(deleteSite, 
        siteBusiness.getData().getBusinessAssocsCollection());
    }
  }
  
private void doNullCheck(Object object, String paramName)
    throws ValidationException
  {
    // Throws INVALID_PARAMETER with message "10", which carries the name of the missing parameter.
    if (object == null) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", 
        new String[] { paramName });
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
        null, msg, null);
    }
  }
  
private void validateBusinessObjects(SiteBusiness siteBusiness)
    throws ValidationException
  {
    try {
      // The referenced object type must exist. A null result and a lookup failure both become
      // INVALID_PARAMETER naming SiteBusiness.BusinessObjectTypeId.
      ManagedObject mo = ObjectType.findById(
        siteBusiness.getData().getBusinessObjectTypeId(), null);
      if (mo == null) {
        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, 
          null, null, null);
      }
    } catch (ApplicationException ae) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", 
        new String[] { "SiteBusiness.BusinessObjectTypeId" });
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, 
        msg, null);
    }
  }
  
private void checkForAssociationRemovals(SiteBusiness siteBusiness)
    throws ValidationException {
    // Only associations present in the stored version but missing from the incoming one are
    // checked. Unchanged and newly added associations never block an update.
    Collection<SiteBusinessAssocData> removed = getRemovedAssociations(siteBusiness);
    Site site = returnSite(siteBusiness);
    
    checkForPublishedInstances(site, removed);
  }
  
private void checkForPublishedInstances(Site site, Collection<SiteBusinessAssocData> businessAssocDatas)
    throws ValidationException {
    PublishedStatus ps = null;
    SiteBusinessAssocData sbad = null;
    boolean fail = false;
    
    // With an empty collection the loop exits at once and the check passes.
    doNullCheck(site, "Site");
    doNullCheck(businessAssocDatas, "businessAssocDatas");
    
    Iterator businessAssocsIterator = businessAssocDatas.iterator();
    // Stops at the first association whose object is still published on the site
    scan: {
      try {
        do
        {
          if (!businessAssocsIterator.hasNext())
            break scan;
          sbad = (SiteBusinessAssocData)businessAssocsIterator.next();
          // A failed status lookup is rethrown below as a FINDER_ERROR ValidationException with
          // the cause attached.
          ps = site.getDeploymentStatus(sbad.getBusinessObjectId());
          
        }
        while (ps.isUnPublished());
        // Reached only when the do-while ends on a status that is not unpublished. An exhausted
        // iterator leaves through break scan with fail still false.
        fail = true;
      } catch (ApplicationException ae) {
        throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, 
          null, ae);
      }
    }
    
    if (fail) {
      // sbad still holds the association that stopped the loop, so the message "22" names the site
      // and the id of that business object.
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("22", new String[] {
        site.getData().getName(), sbad
        .getBusinessObjectId().getId() });
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, 
        site, msg);
    }
  }
  
private Collection<SiteBusinessAssocData> getRemovedAssociations(SiteBusiness siteBusiness)
    throws ValidationException {
    Collection<SiteBusinessAssocData> removals = new ArrayList<>();
    SiteBusiness origSiteBusiness = null;
    
    try
    {
      origSiteBusiness = 
        (SiteBusiness)SiteBusiness.findById(siteBusiness.getManagedObjectRef());
    }
    catch (Exception ae) {
      // If the stored version cannot be loaded, the update is blocked.
      throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, 
        null, ae);
    }
    // When no stored version is found, nothing counts as removed and an empty collection is
    // returned.
    if (origSiteBusiness != null) {
      SiteBusinessAssocData[] origBusinessAssocDatas = 
        origSiteBusiness.getData().getBusinessAssocs();
      int origCount = origBusinessAssocDatas.length;
      SiteBusinessAssocData[] newBusinessAssocDatas = 
        siteBusiness.getData().getBusinessAssocs();
      int newCount = newBusinessAssocDatas.length;
      
      boolean foundInNew = false;
      
      // Each stored association is looked for among the incoming ones by comparing the inner getId
      // values with equals. For example, stored ids A, B, C and incoming ids A, C, D yield
      // removals [B]. The check scales as stored count times incoming count.
      for (int i = 0; i < origCount; i++) {
        foundInNew = false;
        for (int j = 0; j < newCount; j++) {
          if (origBusinessAssocDatas[i].getId().getId().equals(
            newBusinessAssocDatas[j].getId().getId())) {
            foundInNew = true;
            break;
          }
        }
        if (!foundInNew) {
          removals.add(origBusinessAssocDatas[i]);
        }
      }
    }
    return removals;
  }
  
private Site returnSite(SiteBusiness siteBusiness)
    throws ValidationException {
    try {
      // An ApplicationException from the lookup becomes a FINDER_ERROR ValidationException, while
      // a null result is returned as is for callers to test.
      return Site.findById(siteBusiness.getData().getSiteId());
    } catch (ApplicationException ae) {
      throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, 
        null, ae);
    }
  }
}
