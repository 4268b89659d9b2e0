/*
 * Rewrites the linked attribute values of one cloned object so its references point at the cloned
 * counterparts, then commits it. execute loads the source from the id given at construction and
 * takes the target ref from either ccRegistry or updateMap. It then loads the target with full
 * relations, rewrites its links through AttributeDefinitionDataLinker, copies an adjusted approval
 * status and commits. It returns true only when that commit is reached.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteUpdateAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;

import java.util.Map;

public class CAUpdateAttributeValues extends ConcreteUpdateAction implements
    SiteCloneConstants
{

  private static final long serialVersionUID = 8789034167195541061L;

  public CAUpdateAttributeValues(String sourceObjectId)
  {
    super(sourceObjectId);
    setMsgObject(BEMsg.getMsgObject("14"));
  }

  public void defineParamTypes()
  {
    // Both maps hold source-to-target refs. ccRegistry is consulted only to find a content
    // component's target, while updateMap finds every other target and also drives the link
    // rewriting.
    defineParamType("updateMap", Map.class, true);
    defineParamType("ccRegistry", Map.class, true);
  }

  @SuppressWarnings("unchecked")
  protected boolean execute(String user, Map<String, Object> params)
      throws ApplicationException, ValidationException, AuthorizationException
  {

    boolean ret = false;

    Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap = (Map<ManagedObjectVCMRef, ManagedObjectVCMRef>) params
        .get("updateMap");

    ManagedObjectVCMRef sourceRef = new ManagedObjectVCMRef(
        getSourceObjectId());

    ManagedObject source = ManagedObject.findByContentManagementId(sourceRef,
        RequestParameters.getImmutableInstanceTopRelationOnly());

    if (source != null)
    {
      ManagedObjectVCMRef targetRef;
      // A content component is looked up in ccRegistry instead of updateMap. A missing entry in
      // either leaves targetRef null, and the method returns false without touching anything.
      if (ContentComponent.class.isInstance(source))
      {
        Map<ManagedObjectVCMRef, ManagedObjectVCMRef> ccRegistry = (Map<ManagedObjectVCMRef, ManagedObjectVCMRef>) params
            .get("ccRegistry");
        targetRef = ccRegistry.get(sourceRef);
      }
      else
        targetRef = updateMap.get(sourceRef);

      if (targetRef != null)
      {
        ManagedObject target = ManagedObject
            .findByContentManagementId(targetRef, RequestParameters
                .getImmutableInstanceFullRelation());

        if (target != null)
        {
          Map<String, ILinkingWidget> linkingWidgetMap = AttributeDefinitionDataLinker
              .getLinkingWidgetMap(target.getObjectType());

          // An object type with no linking widgets has nothing to rewrite, so the target is
          // neither changed nor committed and the result stays false.
          if (!linkingWidgetMap.isEmpty())
          {
            AttributeDefinitionDataLinker.updateManagedObject(target,
                linkingWidgetMap, updateMap);

            addToMsgArgs(target.getObjectType().getData().getName());
            addToMsgArgs(target.getName());

            ManagedObjectStatus sourceStatus = source.getManagedObjectStatus();

            // An approved source passes its status on only if its object type is approved too.
            // Otherwise the target becomes UNAPPROVED, and any other source status is copied as
            // is. For example, an approved source whose type is unapproved yields an UNAPPROVED
            // target.
            if (sourceStatus.isApproved())
            {
              if (source.getObjectType().getManagedObjectStatus().isApproved())
                target.setManagedObjectStatus(sourceStatus);
              else
                target.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
            }
            else
              target.setManagedObjectStatus(sourceStatus);

            target.commit();

            ret = true;
          }
        }
      }
    }

    return ret;
  }
}
