package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.util.RequestContext;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A targeting rule: an ordered list of conditions, each a set of terms that must all hold for a
 * request. The first condition that holds gives the result: whether the object the rule is set
 * on is displayed and, optionally, the id of what is displayed in its place. A rule no condition
 * of which holds displays the object as it is.
 */
public class TargetingRule extends ContentInstance
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnTargetingRule";
  public static final String DEFAULT_ROOT_PATH = "/System/AppSvcs/ObjectTypes/TargetingRule";

  public static final String REL_CONDITIONS = "VGNTARGETINGCONDITION";
  public static final String ATTR_CONDITION_ID = "conditionId";
  public static final String ATTR_DISPLAY = "display";
  public static final String ATTR_DISPLAY_ID = "displayId";
  public static final String REL_TERMS = "VGNTARGETINGTERM";
  public static final String ATTR_ARG_TYPE = "argType";
  public static final String REL_ARGS = "VGNTARGETINGARG";
  public static final String ATTR_ARG_VALUE_ID = "argValueId";

  /**
   * The id of the project targeting rules are kept in, or null if it does not exist.
   */
  public static ObjectId getDefaultLogicalPathId() throws ApplicationException
  {
    Project p = Project.findProjectByPath(DEFAULT_ROOT_PATH);
    return p == null ? null : p.getProjectData().getId();
  }

  /**
   * Evaluates the conditions in order for the request; the first that holds gives the result.
   */
  public Result evaluate(RequestContext rc) throws ApplicationException
  {
    AttributedObject[] conditions = getRelations(REL_CONDITIONS);
    if (conditions != null)
    {
      for (AttributedObject condition : conditions)
      {
        if (holds(condition, rc))
        {
          Object display = condition.getAttributeValue(ATTR_DISPLAY);
          return new Result(display == null || Boolean.parseBoolean(display.toString()),
              (String) condition.getAttributeValue(ATTR_DISPLAY_ID),
              (String) condition.getAttributeValue(ATTR_CONDITION_ID));
        }
      }
    }
    return new Result(true, null, null);
  }

  private boolean holds(AttributedObject condition, RequestContext rc) throws ApplicationException
  {
    AttributedObject[] terms = condition.getRelations(REL_TERMS);
    if (terms != null)
    {
      for (AttributedObject term : terms)
      {
        if (!Term.holds(term, rc))
          return false;
      }
    }
    return true;
  }

  /**
   * The segments the terms of this rule name.
   */
  public Set<ManagedObjectVCMRef> getReferredSegmentIds() throws ApplicationException
  {
    Set<ManagedObjectVCMRef> ids = new HashSet<ManagedObjectVCMRef>();
    AttributedObject[] conditions = getRelations(REL_CONDITIONS);
    if (conditions != null)
    {
      for (AttributedObject condition : conditions)
      {
        AttributedObject[] terms = condition.getRelations(REL_TERMS);
        if (terms == null)
          continue;
        for (AttributedObject term : terms)
        {
          if (Term.Type.Segment.toString().equals(term.getAttributeValue(ATTR_ARG_TYPE)))
          {
            for (String id : Term.args(term))
              ids.add(new ManagedObjectVCMRef(id));
          }
        }
      }
    }
    return ids;
  }

  /**
   * A term of a condition: holds when the request matches any of its arguments.
   */
  public static class Term
  {
    public enum Type
    {
      /** arguments are segments; holds when the request is in one of them */
      Segment,
      /** arguments are presentation formats; holds when the request is rendered in one */
      Format
    }

    static Set<String> args(AttributedObject term) throws ApplicationException
    {
      Set<String> ids = new HashSet<String>();
      AttributedObject[] args = term.getRelations(REL_ARGS);
      if (args != null)
      {
        for (AttributedObject arg : args)
        {
          String id = (String) arg.getAttributeValue(ATTR_ARG_VALUE_ID);
          if (id != null)
            ids.add(id);
        }
      }
      return ids;
    }

    static boolean holds(AttributedObject term, RequestContext rc) throws ApplicationException
    {
      String type = (String) term.getAttributeValue(ATTR_ARG_TYPE);
      Set<String> ids = args(term);
      if (Type.Segment.toString().equals(type))
      {
        Set<ManagedObjectVCMRef> included = rc.getIncludedSegments();
        if (included != null)
        {
          for (ManagedObjectVCMRef ref : included)
          {
            if (ids.contains(ref.getId()))
              return true;
          }
        }
        return false;
      }
      if (Type.Format.toString().equals(type))
      {
        String format = rc.getFormat();
        for (String id : ids)
        {
          try
          {
            ManagedObject f = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
            if (f != null && f.getName() != null && f.getName().equals(format))
              return true;
          }
          catch (ValidationException e)
          {
            throw ApplicationException.getOne(TargetingRule.class, e);
          }
        }
        return false;
      }
      return false;
    }
  }

  /**
   * The outcome of a rule for one request.
   */
  public static class Result implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private final boolean display;
    private final String displayId;
    private final String conditionId;

    public Result(boolean display, String displayId, String conditionId)
    {
      this.display = display;
      this.displayId = displayId;
      this.conditionId = conditionId;
    }

    public boolean isDisplay() { return display; }
    public String getDisplayId() { return displayId; }
    public String getConditionId() { return conditionId; }

    public String toString()
    {
      return "display=" + display + ", displayId=" + displayId + ", conditionId=" + conditionId;
    }
  }
}
