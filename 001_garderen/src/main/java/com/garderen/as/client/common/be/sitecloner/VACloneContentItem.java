/*
 * Base for cloning a single content item. Subclasses supply launchConcreteAction, and execute
 * wraps it with translation-group handling. execute clones the action's own object. If that clone
 * grows translationGroupRegistry, it also clones every other member of the newest group whose
 * locale is in siteLocales. translationGroupRegistry and siteLocales must be present in the
 * parameter map beforehand.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.TranslationGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class VACloneContentItem extends VirtualAction
  implements SiteCloneConstants
{
  private static final long serialVersionUID = -2053425276442286533L;

  public VACloneContentItem( String objectId, VirtualActionStep step)
  {
    super( objectId, step);
  }

  protected VACloneContentItem( String objectId, VirtualActionController controller)
  {
    super( objectId, controller);
  }

  /**
   * Returns true only when the source item itself clones. Sibling clones run when a new group
   * appears, but their results are ignored and, unlike in the container variant, they are not put
   * in any registry here.
   */
  protected boolean execute(Map<String, Object> parameterMap)
    throws ApplicationException, ValidationException,
    AuthorizationException
  {
    boolean ret = false;
    String sourceId = getObjectId();

    LinkedHashMap<TranslationGroupRef, TranslationGroupRef> translationGroupRegistry = (
    		LinkedHashMap<TranslationGroupRef, TranslationGroupRef>) parameterMap
      .get("translationGroupRegistry");
    // Taken before the clone so that growth afterwards marks a group registered by this clone. For
    // example, a size of 5 before and 6 after means the key at index 5 is the new group.
    int initialSize = translationGroupRegistry.size();

    String newObjectId = launchConcreteAction( sourceId, parameterMap);

    if (newObjectId != null)
    {
      ret = true;

      // A newly registered translation group means its other members need cloning too
      int newSize = translationGroupRegistry.size();
      if (newSize > initialSize)
      {
        List<TranslationGroupRef> sourceTGRefs = new ArrayList<TranslationGroupRef>();
        sourceTGRefs.addAll( translationGroupRegistry.keySet());

        // Depends on LinkedHashMap keeping insertion order; the last key is the newest group. Only
        // that one group is expanded even if the size grew by more than one.
        TranslationGroupRef newTGRef = sourceTGRefs.get( newSize - 1);
        TranslationGroup tgGroup = newTGRef.getTranslationGroup();
        List<TranslationGroupMember> members = tgGroup.getMembers();

        List<AsLocaleRef> siteLocales = (List) parameterMap.get( "siteLocales");
        for (TranslationGroupMember member : members) {
          String memberId = member.getContentManagementId().getId();
          AsLocaleRef localeRef = member.getLocale();

          if ((!sourceId.equals( memberId)) && (localeRef != null))
          {
            // Members whose locale is not among the site's locales are not cloned. The source item
            // itself and members without a locale were already filtered out above.
            if (siteLocales.contains( localeRef))
              launchConcreteAction( memberId, parameterMap);
          }
        }
      }
    }
    return ret;
  }

  protected abstract String launchConcreteAction(String objectId, Map parameterMap)
    throws ApplicationException, ValidationException,
    AuthorizationException;
}
