package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.util.MsgObject;

import java.io.ObjectStreamException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A filter over the labels associated with a VCM collection record or object.
 * A label filter is applied to the "vcmSys-label-memberIds" property.
 * <p>
 * The filter can optionally include all descendant labels of the specified
 * labels, see {@link #setIncludeDescendants(boolean)}.
 *
 */
public class LabelFilter extends AttributeFilter
{
  private boolean includeDescendants = false;
    
  /**
   * Null means no labels were set. getLabels then returns an empty array, and the filter is
   * ignored.
   */
  ManagedObjectVCMRef[] labels = null;

  /**
   * Sets this filter to operate on the label property.
   */
  public LabelFilter()
  {
    super("vcmSys-label-memberIds");
  }
  
  /**
   * Determines whether to include all descendant labels of any labels
   * in the filtering query. By default descendant labels are <b>not</b>
   * included in the filtering query.
   * 
   * @return <code>true</code> if descendant labels are to be included, 
   *         <code>false</code> otherwise.
   */
  public boolean getIncludeDescendants()
  {
      return includeDescendants;
  }
    
  /**
   * Sets whether to include descendant labels of any existing labels in the 
   * filtering query. By default descendant labels are <b>not</b>
   * included in the filtering query.
   * 
   * @param includeDescendants <code>true</code> if descendant labels should
   *                           be included, <code>false</code> otherwise.
   */
  public void setIncludeDescendants(boolean includeDescendants)
  {
      this.includeDescendants = includeDescendants;
  }

  /**
   * Gets the labels to filter over. If there are no labels to filter
   * over this filter is ignored.
   * @return The labels to filter over.
   * @throws ValidationException if the ObjectLabelRef appears to be invalid.
   * @throws AuthorizationException if the ObjectLabelRef's ObjectLabel could
   *     not be retrieved due to authorization errors.
   * @throws ApplicationException if any other application error happens while
   *     attempting to query the server to get labels.
   */
  public ManagedObjectVCMRef[] getLabels()
    throws ValidationException, ApplicationException, AuthorizationException
  {
    // A set drops duplicate references, so the returned array has no repeats and no defined order.
    Set<ManagedObjectVCMRef> finalLabels = new HashSet<ManagedObjectVCMRef>();

    if (this.labels != null)
    {
      if (getIncludeDescendants())
      {
        // Each label costs one server lookup and is expanded to its whole tree. A label that
        // cannot be found is skipped silently, unlike the other branch, which keeps references as
        // given.
        for (ManagedObjectVCMRef labelVCMRef : labels)
        {
          ObjectLabel label = ObjectLabel.findByContentManagementId(labelVCMRef);
          if (label != null)
          {
            List<ObjectLabelRef> treeLabelRefs = label.getTree();
            for (ObjectLabelRef labelRef : treeLabelRefs)
            {
              try
              {
                finalLabels.add(labelRef.asManagedObjectVCMRef());
              }
              catch (RemoteException e)
              {
                // A failed conversion aborts the whole call, and no partial result is returned.
                MsgObject mo = ClientCommonMsg.getMsgObject("78");
                throw ApplicationException.getOne(this, mo, e);
              }
            }
          }
        }
      }
      else
      {
        // Without descendants, references are not checked against the server, and a null element
        // is kept in the set.
        finalLabels.addAll(Arrays.asList(this.labels));
      }
    }
    return finalLabels.toArray(new ManagedObjectVCMRef[finalLabels.size()]);
  }

  /**
   * This class enumerates the possible value restrictions for comparison
   * operators that can be applied to LabelFilters.
   * 
   */
  public static class QueryOp extends AttributeFilter.SearchQuerySpecifier
  {

    private QueryOp(int objType, String query)
    {
      super(objType, query);
    }

    public static Enumeration<AttributeFilter.SearchQuerySpecifier> enumerate()
    {
      // Members are listed in hash-map order, not declaration order.
      return Collections.enumeration(_memberTable.values());
    }

    public static final int EQUAL_TYPE = 0;
    public static final AttributeFilter.SearchQuerySpecifier
      EQUAL = new QueryOp(EQUAL_TYPE, "MATCH");
    public static final int EQUAL_ALL_TYPE = 1;
    public static final AttributeFilter.SearchQuerySpecifier
      EQUAL_ALL = new QueryOp(EQUAL_ALL_TYPE, "MATCH_ALL");

    // Must be initialized after EQUAL and EQUAL_ALL
    private static Map<String, AttributeFilter.SearchQuerySpecifier> _memberTable = init();

    private static Map<String, AttributeFilter.SearchQuerySpecifier> init()
    {
      Map<String, AttributeFilter.SearchQuerySpecifier> members = new HashMap<String, AttributeFilter.SearchQuerySpecifier>(2);
      // Keys are each member's toString(), which both valueOf and readResolve look up.
      members.put(EQUAL.toString(), EQUAL);
      members.put(EQUAL_ALL.toString(), EQUAL_ALL);
      return members;
    }

    public static QueryOp valueOf(String string)
    {
      AttributeFilter.SearchQuerySpecifier obj = null;
      if (string != null)
      {
        obj = _memberTable.get(string);
      }
      if (obj == null)
      {
        // Null and unknown names both fail here rather than returning null.
        String err = "'" + string + "' is not a valid LabelFilterSpecifier";
        throw new IllegalArgumentException(err);
      }
      return (QueryOp) obj;
    }

    @Override
    Object readResolve() throws ObjectStreamException
    {
      // This returns the shared instance for the deserialized name, so identity comparisons with
      // EQUAL and EQUAL_ALL keep working.
      return _memberTable.get(this.toString());
    }
  }

  @Override
  public String getQuery(ISearchQueryConvertor convertor)
  {
    // This always returns null; this filter's query is produced as a map by getQueryMap.
    return null;
  }

  public Map<String, String[]> getQueryMap(ISearchQueryConvertor convertor)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return convertor.convertToQueryStub(this);
  }

  @Override
  public void mapAttributes(ISearchAttributeMapper mapper)
    throws ApplicationException, ValidationException
  {
    //This filter doesn't have attributes...
  }

  /**
   * Specifies the search terms to be {@link 
   * LabelFilter.QueryOp#EQUAL equal to} any of 
   * the labels in the array.
   * <p>
   * Passing in a <tt>null</tt> or empty array removes the 
   * labels from the query. However, the query specifier is still set to equals, so
   * adding labels to the filter after the fact will enable label filtering.
   *
   * @param labelIds an array of label IDs of any of which the label attribute
   * of any search results must match
   * @return this LabelFilter
   */
  public LabelFilter equalsAny(ManagedObjectVCMRef[] labelIds)
  {
    // The array is stored as given, not copied, so later changes by the caller show up in the
    // filter.
    this.labels = labelIds;
    setSpecifier(LabelFilter.QueryOp.EQUAL);
    return this;
  }

  /**
   * Specifies the search terms to be {@link 
   * LabelFilter.QueryOp#EQUAL equal to} any of 
   * the labels in the array.
   * <p>
   * Passing in an empty array removes the labels from the query; passing in
   * <tt>null</tt> keeps the current labels. In both cases the query specifier
   * is set to equals.
   *
   * @param labelIds an array of label IDs of any of which the label attribute
   * of any search results must match
   * @return this LabelFilter
   */
  public LabelFilter equalsAny(String[] labelIds)
  {
    // A null array leaves the current labels untouched, and only the specifier changes.
    if (labelIds != null) 
    {
        ManagedObjectVCMRef[] refVals = new ManagedObjectVCMRef[labelIds.length];
        for (int i=0; i<labelIds.length; i++) 
        {
            // Each ID string is wrapped as it is, with no lookup or check made here.
            refVals[i] = new ManagedObjectVCMRef(labelIds[i]);
        }
        this.labels = refVals;
    }
    setSpecifier(LabelFilter.QueryOp.EQUAL);
    return this;
  }

  /**
   * Specifies the search terms to be {@link 
   * LabelFilter.QueryOp#EQUAL_ALL equal to all} of 
   * the labels in the array.
   * <p>
   * Passing in a <tt>null</tt> or empty array removes the 
   * labels from the query. However, the query specifier is still set to equal-all, so
   * adding labels to the filter after the fact will enable label filtering.
   *
   * @param labelIds an array of label IDs of all of which the label attribute
   * of any search results must match
   * @return this LabelFilter
   */
  public LabelFilter equalsAll(ManagedObjectVCMRef[] labelIds)
  {
    // The array is stored as given, as in equalsAny, and null clears the labels.
    this.labels = labelIds;
    setSpecifier(LabelFilter.QueryOp.EQUAL_ALL);
    return this;
  }

  /**
   * Specifies the search terms to be {@link 
   * LabelFilter.QueryOp#EQUAL_ALL equal to all} of 
   * the labels in the array.
   * <p>
   * Passing in an empty array removes the labels from the query; passing in
   * <tt>null</tt> keeps the current labels. In both cases the query specifier
   * is set to equal-all.
   *
   * @param labelIds an array of label IDs of all of which the label attribute
   * of any search results must match
   * @return this LabelFilter
   */
  public LabelFilter equalsAll(String[] labelIds)
  {
    // This follows the same null rule as equalsAny(String[]): null keeps the current labels.
    if (labelIds != null) 
    {
        ManagedObjectVCMRef[] refVals = new ManagedObjectVCMRef[labelIds.length];
        for (int i=0; i<labelIds.length; i++) 
        {
            refVals[i] = new ManagedObjectVCMRef(labelIds[i]);
        }
        this.labels = refVals;
    }
    setSpecifier(LabelFilter.QueryOp.EQUAL_ALL);
    return this;
  }
}
