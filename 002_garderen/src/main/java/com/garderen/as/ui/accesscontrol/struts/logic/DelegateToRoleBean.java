/*
 * Holds the set of groups allowed to delegate to a role, kept in the session per object and read
 * by the security persistors when they build an ACL; the modified flag marks unsaved changes and
 * is cleared on commit.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.serviceprovider.role.RoleMsg;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.util.VgnLocale;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

public class DelegateToRoleBean implements Serializable
{
  public static final int MAX_AUTHORIZED_GROUPS = 6;
  public static final String DELEGATE_TO_ROLE = "delegateToRole";

  private HashSet authorizedGroups = new HashSet();
  private HashSet initialAuthorizedGroups = new HashSet();

  private boolean modified = false;

  // default constructor
  public DelegateToRoleBean()
  {
  }

  public boolean isModified()
  {
    return modified;
  }

  public void setModified(boolean modified)
  {
    this.modified = modified;
  }

 /**
  * Returns a new array sorted in natural string order, so callers get a stable order and cannot
  * change the set through it.
  */
 public String[] getAuthorizedGroups()
  {
    ArrayList list = new ArrayList(authorizedGroups);
    Collections.sort(list);
    return (String[])list.toArray(new String[0]);
  }

  /**
   * Merges the given groups into the set, where duplicates count once. The limit is checked on a
   * copy first, so a rejected call adds nothing: with A to E held, adding {E, F} gives six and
   * passes, while adding {F, G} gives seven and throws.
   */
  public void setAuthorizedGroups(String[] authorizedGroups) throws ApplicationException
  {
    HashSet temp = new HashSet(this.authorizedGroups);
    temp.addAll(new ArrayList(Arrays.asList(authorizedGroups)));
    if (temp.size() > MAX_AUTHORIZED_GROUPS) {
      throw ApplicationException
        .getOne(
            ASErrorCode.INVALID_PARAMETER,
            this,
            AccessControlMsg
              .getMsgObject("71"));

    }
    for (int i = 0; i < authorizedGroups.length; i++)
    {
      this.authorizedGroups.add(authorizedGroups[i]);
    }
  }

  /**
   * A value equal to RoleMsg message 77, localized for the request's locale, is mapped to
   * AuthzConstants.ALL_USERS before removal, so the shown label removes the stored constant.
   */
  public void removeGroup(HttpServletRequest request, String removedGroup)
  {
    if (removedGroup != null &&
        removedGroup.equals(RoleMsg.getMsgObject("77")
          .localize(VgnLocale.getLocale(request)))) {
      removedGroup = AuthzConstants.ALL_USERS;
    }
    this.authorizedGroups.remove(removedGroup);
  }
}
