/*
 * Merges access control entries from a source managed object into a target managed object, using
 * the groupMap parameter to translate group names. execute first keeps every user entry already on
 * the target, renaming its agent to the calling user. It then appends each group entry from the
 * source whose group has a non-empty mapping, swapping in the mapped group when the name differs.
 * The merged list replaces the target ACL only when at least one entry was collected.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CAUpdateACL extends ConcreteAction
  implements SiteCloneConstants
{
  public static final String SOURCE_MANAGED_OBJECT = "SOURCE_MANAGED_OBJECT";
  public static final String TARGET_MANAGED_OBJECT = "TARGET_MANAGED_OBJECT";

  public void defineParamTypes()
  {
    defineParamType("SOURCE_MANAGED_OBJECT", ManagedObject.class, true);
    defineParamType("TARGET_MANAGED_OBJECT", ManagedObject.class, true);
    defineParamType("groupMap", Map.class, true);
  }

  protected boolean execute(String user, Map<String, Object> parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ManagedObject source = (ManagedObject)parameterMap.get("SOURCE_MANAGED_OBJECT");

    ManagedObject target = (ManagedObject)parameterMap.get("TARGET_MANAGED_OBJECT");

    // The target's object-type name and its own name are added as message arguments for the
    // message object returned by getMsgObject.
    addToMsgArgs(target.getObjectType().getData().getName());
    addToMsgArgs(target.getName());

    Map groupTreeMap = (Map)parameterMap.get("groupMap");

    List entries = new ArrayList();

    // This ACL object is fetched once, filled with the merged entries and then set back on the
    // target.
    AccessControlList targetACL = ContentManagementOps.getAcl(target.getContentManagementId());

    AccessControlEntry[] targetACEArray = targetACL.getEntries();
    if (targetACEArray != null)
    {
      for (int i = 0; i < targetACEArray.length; i++)
      {
        AccessControlEntry ace = targetACEArray[i];

        AuthzAgent agent = ace.getAgent();
        // Only user agents on the target are kept, and each is renamed to the calling user. Two
        // user entries therefore end up naming the same user, and the target's group entries are
        // dropped whenever the ACL is replaced.
        if (agent.isUser())
        {
          agent.setName(user);
          entries.add(ace);
        }
      }
    }

    AccessControlList acl = ContentManagementOps.getAcl(source.getContentManagementId());

    AccessControlEntry[] aceArray = acl.getEntries();
    if (aceArray != null)
    {
      for (int i = 0; i < aceArray.length; i++)
      {
        AccessControlEntry ace = aceArray[i];
        // Non-group source entries are never copied, so users from the source site do not reach
        // the target.
        if (!ace.getAgent().isGroup())
          continue;
        String sourceGroup = ace.getAgent().getName();

        String targetGroup = (String)groupTreeMap.get(sourceGroup);
        // A group absent from the map, or mapped to an empty string, is left out of the target
        // ACL.
        if ((targetGroup == null) || (targetGroup.length() <= 0))
          continue;
        // The source entry object itself is modified. With {"editors" -> "siteB-editors"}, the
        // entry's agent becomes group siteB-editors; with {"editors" -> "editors"}, it is added
        // unchanged.
        if (!targetGroup.equals(sourceGroup))
        {
          AuthzAgent targetAgent = AuthzAgent.createAsGroup(targetGroup);

          ace.setAgent(targetAgent);
          entries.add(ace);
        }
        else
        {
          entries.add(ace);
        }
      }
    }

    // With no collected entries, the target keeps its existing ACL untouched.
    if (entries.size() > 0)
    {
      targetACL.setEntries((AccessControlEntry[])entries.toArray(new AccessControlEntry[0]));

      target.setAcl(targetACL);
    }

    // Returns true whenever no exception is thrown, even if nothing was changed.
    return true;
  }

  public MsgObject getMsgObject()
  {
    return BEMsg.getMsgObject("13");
  }
}
