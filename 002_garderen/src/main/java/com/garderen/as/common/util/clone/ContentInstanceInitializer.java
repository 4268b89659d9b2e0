/*
 * Fills a target content instance from a source while cloning. It copies or merges taxonomy
 * classifications and channel associations, and converts URL-encoded text to an attribute's
 * declared type. initContentRelationInstance is the recursive entry point: it first walks
 * relations through initRelations, which builds fresh relation instances and recurses back, then
 * copies each attribute through initAttribute. initAttribute regenerates or clears key values and
 * stores unsaved LOB streams. For the top-level default label it calls cloneDefaultLabel, which
 * renames the copy from localized copy messages and the highest copy number already present in the
 * same project. The locale and the top-relation-only flag set by init are the only state shared
 * between calls.
 */
package com.garderen.as.common.util.clone;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.ChannelUtil;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;

import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentInstanceInitializer implements IContentInstanceInitializer, Serializable
{
  /**
   * Locale for the copy-label messages; when null, getLocalizedString falls back to MsgObject's
   * default localize().
   */
  private Locale  _locale;
  /**
   * When true, a top-level ContentInstance gets only its attributes copied and none of its
   * relations.
   */
  private boolean _topRelationOnly;

  public ContentInstanceInitializer()
  {
  }

  /**
   * Sets the state the later calls read; until it runs, _locale is null and _topRelationOnly is
   * false.
   */
  public void init(Locale locale, boolean topRelationOnly)
  {
    _topRelationOnly = topRelationOnly;
    _locale = locale;
  }

  public void initClassifications(ContentType ct, ContentInstance sourceContentInstance, ContentInstance targetContentInstance)
  {
    // Hands the source's array straight to the target setter, so the target ends with exactly the
    // source's classifications.
    targetContentInstance.setTaxonomyClassifications(sourceContentInstance.getTaxonomyClassifications());
  }

  public void initClassifications(ContentType ct, ContentInstance sourceContentInstance, ContentInstance targetContentInstance,
      String spfTax, boolean useSource) throws ValidationException, ApplicationException, AuthorizationException
  {
    // Category paths in order: the source classifications first (when useSource), then the paths
    // resolved from spfTax.
    ArrayList taxonomyList = new ArrayList();

    if (useSource)
    {
      String[] taxArray = sourceContentInstance.getTaxonomyClassifications();

      for (int i = 0; i < taxArray.length; i++)
      {
        taxonomyList.add(taxArray[i]);
      }
    }

    ArrayList taxList = new ArrayList();

    // spfTax holds '^'-separated object ids, and null skips this block. Each id becomes its
    // category path, which is added only if it is non-null and not already listed, so "a^a" adds
    // one path.
    if (buildList(taxList, spfTax) > 0)
    {
      Iterator iter = taxList.iterator();
      TaxonomyOpsLogic ops = TaxonomyOpsLogic.getInstance();

      while (iter.hasNext())
      {
        String taxonomyId = (String) iter.next();
        ObjectId taxId = new ObjectId(taxonomyId);
        String tax = ops.getCategoryPath(taxId);

        if (tax != null && !taxonomyList.contains(tax))
          taxonomyList.add(tax);
      }
    }

    // With nothing collected, the target keeps its previous classifications instead of being
    // cleared.
    if (taxonomyList.size() > 0)
    {
      String[] taxArray = (String[]) ((String[]) taxonomyList.toArray(new String[0]));
      targetContentInstance.setTaxonomyClassifications(taxArray);
    }
  }

  public void initChannelAssociations(ContentType ct, ContentInstance sourceContentInstance, ContentInstance targetContentInstance)
  {
    // Each of the three checked exceptions is ignored, so a failure leaves the method returning
    // normally.
    try
    {
      targetContentInstance.setChannelAssociations(sourceContentInstance.getChannelAssociations());
    }
    catch (ApplicationException e)
    {
    }
    catch (AuthorizationException e)
    {
    }
    catch (ValidationException e)
    {
    }
  }

  /**
   * Adds channels from the '^'-separated ids that ChannelUtil accepts for ct, after the source's
   * channels when useSource is set. Duplicates are found with ChannelRef equality. The target is
   * written only when the resulting list is not empty.
   */
  public void initChannelAssociations(ContentType ct, ContentInstance sourceContentInstance, ContentInstance targetContentInstance,
      String spfChannelId, boolean useSource) throws ApplicationException, ValidationException
  {
    ArrayList channelIdList = new ArrayList();
    ArrayList channelRefList = new ArrayList();

    if (useSource)
    {
      // Starts empty; a null return from the source is also guarded by the check below.
      ChannelRef[] sourceArray = new ChannelRef[0];

      try
      {
        sourceArray = sourceContentInstance.getChannelAssociations();
      }
      catch (AuthorizationException e)
      {
        // Wrapping keeps AuthorizationException out of the declared exceptions.
        throw ApplicationException.getOne(this, e);
      }

      if (sourceArray != null)
        for (int i = 0; i < sourceArray.length; i++)
          channelRefList.add(sourceArray[i]);
    }

    if (buildList(channelIdList, spfChannelId) > 0)
    {
      Iterator iter = channelIdList.iterator();

      while (iter.hasNext())
      {
        String channelId = (String) iter.next();

        // Ids that ChannelUtil rejects for ct are skipped without error.
        if (ChannelUtil.isChannelValidForContentType(channelId, ct))
        {

          // Wraps the channel found by its content-management id in a ChannelRef, so contains()
          // compares it against the source's refs.
          ChannelRef channelRef = new ChannelRef((Channel) Channel
              .findByContentManagementId(new ManagedObjectVCMRef(channelId)));

          if (!channelRefList.contains(channelRef))
            channelRefList.add(channelRef);
        }
      }
    }

    if (channelRefList.size() > 0)
    {
      ChannelRef[] channelRefs = (ChannelRef[]) (ChannelRef[]) channelRefList.toArray(new ChannelRef[0]);

      try
      {
        targetContentInstance.setChannelAssociations(channelRefs);
      }
      catch (AuthorizationException e)
      {
        throw ApplicationException.getOne(this, e);
      }
    }
  }

  public void initAttribute(ContentType ct, ContentInstance targetContentInstance, String attrName, String attrValue)
      throws ApplicationException
  {
    try
    {
      // The value arrives URL-encoded; decoding turns "a%2Cb+c" into "a,b c" before the type
      // conversion.
      attrValue = URLDecoder.decode(attrValue, "UTF8");

      // An attrName with no definition on the target's object type gets no value set.
      AttributeDefinitionData attrData = targetContentInstance.getObjectType().getData().getAttributeDefinition(attrName);

      if (attrData != null)
      {
        // Dates are read as epoch milliseconds ("0" gives the epoch). Booleans are true only for
        // "true", ignoring case. Numbers go through the wrapper constructors, whose
        // NumberFormatException on bad text escapes, because only UnsupportedEncodingException is
        // caught. Any other data type sets nothing.
        DataType dt = attrData.getDataType();

        if (dt.isString())
        {
          targetContentInstance.setAttributeValue(attrName, attrValue);
        }
        else if (dt.isDate())
        {
          long l = Long.parseLong(attrValue);
          Date dateValue = new Date(l);
          targetContentInstance.setAttributeValue(attrName, dateValue);
        }
        else if (dt.isInt())
        {
          Integer intValue = new Integer(attrValue);
          targetContentInstance.setAttributeValue(attrName, intValue);
        }
        else if (dt.isBoolean())
        {
          Boolean boolValue = Boolean.valueOf(attrValue);
          targetContentInstance.setAttributeValue(attrName, boolValue);
        }
        else if (dt.isDecimal())
        {
          Double doubleValue = new Double(attrValue);
          targetContentInstance.setAttributeValue(attrName, doubleValue);
        }
        else if (dt.isTinyInt())
        {
          Short shortValue = new Short(attrValue);
          targetContentInstance.setAttributeValue(attrName, shortValue);
        }
      }
    }
    catch (UnsupportedEncodingException e)
    {
      // Reached only if the charset name is rejected; the target is then left unchanged.
      e.printStackTrace();
    }
  }

  public void initAttribute(ContentType ct, IAttributedObject sourceAttributedObject,
      IAttributedObject targetAttributedObject, AttributeData ad) throws ApplicationException
  {
    // Separates the top-level instance from nested relation instances; only the top level has its
    // default label renamed.
    boolean isTopRelation = (sourceAttributedObject instanceof ContentInstance);

    AttributeDefinitionData add = ad.getAttributeDefinition();

    if (add.getKey())
    {
      // Component-key widgets get a fresh GUID string, so the clone's key differs from the
      // source's.
      if (add.getWidgetName().endsWith("ComponentKeyWidget"))
      {
        try
        {
          String theId = GUID.generateString();
          ad.setValue(theId);
          targetAttributedObject.setAttribute(ad);
        }
        catch (VgnException e)
        {
          throw ApplicationException.getOne(ContentInstanceCloner.class, e);
        }
      }
      else if (add.getAutoGen())
      {
        ad.setValue(null);
        targetAttributedObject.setAttribute(ad);
      }
      else
      {
        // Any other key is copied unchanged.
        targetAttributedObject.setAttribute(ad);
      }
    }
    else
    {
      // Only a string default-label attribute of the top-level instance, with no valid reference
      // type, is renamed. cloneDefaultLabel changes ad's value in place before the setAttribute
      // below.
      if (isTopRelation && add.getDefaultLabel() && add.getDataType().isString())
      {
        ReferenceData rd = add.getReference();

        if (rd == null || rd.hasValidReferenceType() == false)
          this.cloneDefaultLabel(ct, (ContentInstance) sourceAttributedObject, (ContentInstance) targetAttributedObject, add, ad);
      }

      // A LOB whose value is still a raw InputStream is stored first. The returned key stays on
      // its StreamOps, so the target refers to the stored stream. A StreamOps that already has a
      // key is not stored again.
      if ((ad instanceof LOBAttributeData) && (ad.getValue() instanceof InputStream))
      {
        LOBAttributeData lobAttrData = (LOBAttributeData) ad;

        try
        {
          StreamOps strOps = lobAttrData.getStreamOps();

          if (strOps.getKey() == null)
          {
            strOps.setKey(StreamOpsLogic.persistStream(strOps));
          }
        }
        catch (ValidationException e)
        {
          throw ApplicationException.getOne(this, e);
        }
      }

      // The source's own AttributeData object, after any in-place change, is set on the target.
      targetAttributedObject.setAttribute(ad);
    }
  }

  // save all the default label attribute to build up the default label, if the
  // default label is a string attribute
  public void cloneDefaultLabel(ContentType ct, ContentInstance sourceContentInstance, ContentInstance targetContentInstance,
      AttributeDefinitionData add, AttributeData ad) throws ApplicationException
  {
    // Joins the source's non-blank default-label values with commas in definition order, so "A",
    // "", "B" gives "A,B". firstAdd is the first of these that is a string attribute. Only that
    // attribute is renamed, and only when it is the one being cloned.
    AttributeDefinitionData[] adds = ct.getData().getDefaultLabelAttrDef();
    AttributeDefinitionData firstAdd = null;
    String currDefaultLabel = "";
    boolean found = false;

    if (adds != null)
    {
      for (int i = 0; i < adds.length; i++)
      {
        AttributeDefinitionData currAdd = adds[i];
        Object currValue = sourceContentInstance.getAttribute(currAdd.getName()).getValue();
        if (currValue != null && currValue.toString().trim().length() > 0)
        {
          if (currAdd.getDataType().isString() && found == false)
          {
            firstAdd = currAdd;
            found = true;
          }

          if (currDefaultLabel.length() > 0)
            currDefaultLabel += ",";

          currDefaultLabel += currValue.toString();
        }
      }
    }

    // store default label, if this is the first string element
    if (firstAdd != null && firstAdd.getName().equals(add.getName()))
    {
      String currValue = (String) ad.getValue();

      if (currValue != null)
      {
        // Existing copies are looked for under the target's logical path.
        String projectPath = targetContentInstance.getLogicalPath();
        String sourceName = currValue;
        boolean isPippo = true;
        boolean isCopyOfPippo = false;
        String nthCopyOfPippo = null;
        String nPlusFirstCopyOfPippo = null;
        // Message "1" formats the first-copy label from a name; message "2" formats the n-th copy
        // label from a name and a number.
        String firstCloneLabel = "1";
        String nthCloneLabel = "2";
        MsgObject mo = CloneMsg.getMsgObject(firstCloneLabel, "pippo");
        String copyOfPippo = getLocalizedString(mo);
        // The first-copy prefix is the text rendered before the name. It is found by formatting
        // with "pippo" and cutting there: if message "1" renders P followed by the name, the
        // prefix is P.
        String copyOfPrefix = copyOfPippo.substring(0, copyOfPippo.indexOf("pippo"));

        // The source is already a first copy, so the prefix is stripped from both the name and the
        // joined label, and the next copy will be number 2.
        if (currValue.indexOf(copyOfPrefix) == 0)
        {
          sourceName = currValue.substring(copyOfPrefix.length());
          currDefaultLabel = currDefaultLabel.substring(copyOfPrefix.length());
          isPippo = false;
          isCopyOfPippo = true;
        }
        else
        {
          // Renders message "2" with an empty name and the placeholder number 9999999. Parentheses
          // are then escaped and the placeholder becomes a digit capture group. The trailing ".*"
          // lets the name follow.
          mo = CloneMsg.getMsgObject(nthCloneLabel, "", "9999999");
          copyOfPippo = getLocalizedString(mo);
          // make localized copyOfPippo be a regexp pattern
          copyOfPippo = copyOfPippo.replaceAll("[(]", "[(]");
          copyOfPippo = copyOfPippo.replaceAll("[)]", "[)]");
          copyOfPippo = copyOfPippo.replaceAll("9999999", "([0-9]*)");
          copyOfPippo += ".*"; // in case the pattern has been further concatenated

          Pattern copyOfPattern = Pattern.compile(copyOfPippo);
          Matcher copyOfMatcher = copyOfPattern.matcher(currValue);

          if (copyOfMatcher.matches() && copyOfMatcher.groupCount() > 0)
          {
            // Re-renders the prefix with the captured number so its exact length can be stripped;
            // this relies on the name coming last in message "2". A source that is copy 3 gives
            // nPlusFirstCopyOfPippo "4".
            nthCopyOfPippo = copyOfMatcher.group(1);
            mo = CloneMsg.getMsgObject(nthCloneLabel, "", nthCopyOfPippo);
            copyOfPrefix = getLocalizedString(mo);
            sourceName = currValue.substring(copyOfPrefix.length());
            currDefaultLabel = currDefaultLabel.substring(copyOfPrefix.length());
            isPippo = false;
            int n = Integer.parseInt(nthCopyOfPippo);
            nPlusFirstCopyOfPippo = Integer.toString(n + 1);
          }
        }

        // Name-suffix matching finds copies of the same original whatever prefix they carry.
        IPagingList theList = findInstancesEndingAsWhished(currDefaultLabel, projectPath, ct);

        // find max number of copy
        int maxNumFound = findMaxNumOfCopy(theList, currDefaultLabel);

        // If existing names yield copy numbers 1 and 3, maxNumFound is 3 and the new label is
        // message "2" with 4. With none found, a plain source gets message "1", a first copy gets
        // number 2, and copy n gets n+1.
        if (maxNumFound == 0)
        {
          // no clones have ever been yet
          if (isPippo)
            mo = CloneMsg.getMsgObject(firstCloneLabel, sourceName);
          else if (isCopyOfPippo)
            mo = CloneMsg.getMsgObject(nthCloneLabel, sourceName, "2");
          else if (nthCopyOfPippo != null)
            mo = CloneMsg.getMsgObject(nthCloneLabel, sourceName, nPlusFirstCopyOfPippo);
        }
        else
        {
          mo = CloneMsg.getMsgObject(nthCloneLabel, sourceName, Integer.toString(maxNumFound + 1));
        }

        // The new label overwrites ad's value, which initAttribute then sets on the target.
        ad.setValue(getLocalizedString(mo));
      }
    }
  }

  /**
   * Selects instances of ct whose name ends with value and whose parent project path equals
   * projectPath. Only the top relation is requested, and LOBs are streamed.
   */
  private IPagingList findInstancesEndingAsWhished(String value, String projectPath, ContentType ct)
      throws ApplicationException
  {
    IPagingList ret = null;

    try
    {
      ContentInstanceWhereClause clause = new ContentInstanceWhereClause();
      clause.checkName(StringQueryOp.ENDS_WITH, value);
      clause.checkParentProjectPath(StringQueryOp.EQUAL, projectPath);
      ContentInstanceDBQuery query = new ContentInstanceDBQuery(new ContentTypeRef(ct));
      query.setWhereClause(clause);

      RequestParameters rp = new RequestParameters();
      rp.setTopRelationOnly(true);
      rp.setStreamLobs(true);
      ret = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);

      return ret;
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(this, e);
    }
  }

  /**
   * Reads the results in pages of 5000 and returns the highest copy number any name yields. A null
   * or empty list gives 0.
   */
  private int findMaxNumOfCopy(IPagingList theList, String sourceName) throws ApplicationException
  {
    int ret = 0;

    if (theList != null)
    {
      Iterator pageIter = theList.pageIterator(5000);

      while (pageIter.hasNext())
      {
        Iterator itemIter = ((List) pageIter.next()).iterator();

        while (itemIter.hasNext())
        {
          ContentInstance currItem = (ContentInstance) itemIter.next();
          String currItemName = currItem.getName();
          int currMaxNum = matchCopyOfPattern(currItemName, sourceName);
          if (currMaxNum > ret)
            ret = currMaxNum;
        }
      }
    }

    return ret;
  }

  /**
   * Returns 1 when item equals the first-copy label for sourceName exactly, the captured number
   * when item matches the n-th copy pattern, and 0 otherwise.
   */
  private int matchCopyOfPattern(String item, String sourceName)
  {
    int ret = 0;
    String label = "1";

    // If the sourceName contains * automatic pattern match fails, convert into
    // []
    String patternName = sourceName.replace("*", "[*]");

    MsgObject mo = CloneMsg.getMsgObject(label, sourceName);
    String copyOfSourceName = getLocalizedString(mo);

    if (item.equals(copyOfSourceName))
    {
      ret = 1;
    }
    else
    {
      label = "2";
      mo = CloneMsg.getMsgObject(label, patternName, "9999999");
      String copyOfPatternString = getLocalizedString(mo);
      // make localized CopyOf(n+1) be a regexp pattern
      copyOfPatternString = copyOfPatternString.replaceAll("[(]", "[(]");
      copyOfPatternString = copyOfPatternString.replaceAll("[)]", "[)]");
      // Unlike the pattern in cloneDefaultLabel, there is no trailing ".*", so the whole item name
      // must match.
      copyOfPatternString = copyOfPatternString.replaceAll("9999999", "([0-9]*)");

      Pattern copyOfPattern = Pattern.compile(copyOfPatternString);
      Matcher copyOfMatcher = copyOfPattern.matcher(item);

      if (copyOfMatcher.matches() && copyOfMatcher.groupCount() > 0)
      {
        String theNum = copyOfMatcher.group(1);
        ret = Integer.parseInt(theNum);
      }
    }

    return ret;
  }

  private String getLocalizedString(MsgObject mo)
  {
    if (_locale != null)
      return mo.localize(_locale);
    else
      return mo.localize();
  }

  public void initRelations(ContentType ct, IRelatedAttribute sourceRelatedAttribute,
      IRelatedAttribute targetRelatedAttribute, String relationName) throws ApplicationException
  {

    // Each source relation of this name becomes a fresh ContentRelationInstance of ct, filled by
    // recursing into initContentRelationInstance. The resulting array replaces the target's
    // relations of that name, and no source relations give an empty array.
    AttributedObject[] nestedRels = sourceRelatedAttribute.getRelations(relationName);

    // Create an array list to hold the copies
    // of the nested relations
    ArrayList copiedRels = new ArrayList();

    for (int j = 0; j < nestedRels.length; ++j)
    {
      ContentRelationInstance targetRelationInstance = null;

      try
      {
        targetRelationInstance = new ContentRelationInstance(new ContentTypeRef(ct));
      }
      catch (ValidationException e)
      {
        throw ApplicationException.getOne(this, e);
      }

      ContentRelationInstance sourceRelationInstance = (ContentRelationInstance) nestedRels[j];
      targetRelationInstance.setRelationName(sourceRelationInstance.getRelationName());

      // init target content relation instance
      this.initContentRelationInstance(ct, sourceRelationInstance, targetRelationInstance);

      // Add the newly created value object
      // to the copiedRels array so that we can use it later
      copiedRels.add(targetRelationInstance);
    }

    // Convert the array list into array of value objects
    targetRelatedAttribute.setRelations(relationName, (ContentRelationInstance[]) (ContentRelationInstance[]) copiedRels
        .toArray(new ContentRelationInstance[0]));
  }

  public void initContentRelationInstance(ContentType ct, IRelatedAttribute sourceRelatedAttribute,
      IRelatedAttribute targetRelatedAttribute) throws ApplicationException
  {
    IAttributedObject sourceAttributedObject = null;
    IAttributedObject targetAttributedObject = null;
    boolean processSubrelations = true;

    // Source and target must both be ContentInstance or both ContentRelationInstance. A mixed pair
    // fails with an ApplicationException that wraps an IllegalStateException.
    if ((sourceRelatedAttribute instanceof ContentInstance) && (targetRelatedAttribute instanceof ContentInstance))
    {
      sourceAttributedObject = (ContentInstance) sourceRelatedAttribute;
      targetAttributedObject = (ContentInstance) targetRelatedAttribute;

      if (_topRelationOnly)
        processSubrelations = false;
    }
    else if ((sourceRelatedAttribute instanceof ContentRelationInstance)
        && (targetRelatedAttribute instanceof ContentRelationInstance))
    {
      sourceAttributedObject = (ContentRelationInstance) sourceRelatedAttribute;
      targetAttributedObject = (ContentRelationInstance) targetRelatedAttribute;
    }
    else
    {
      // not valid case
      throw ApplicationException.getOne(this, null, new java.lang.IllegalStateException());
    }

    // Relations are copied before attributes. Nested relation instances always recurse, so
    // _topRelationOnly only stops descent at the top level.
    if (processSubrelations)
    {
      String[] relationNames = sourceRelatedAttribute.getRelationNames();

      // iterate through top-level relations
      for (int i = 0; i < relationNames.length; i++)
      {
        // init each relation set
        this.initRelations(ct, sourceRelatedAttribute, targetRelatedAttribute, relationNames[i]);
      }
    }

    // iterate the attributes of the source object
    AttributeData[] attrs = sourceAttributedObject.getAttributes();

    for (int j = 0; j < attrs.length; j++)
    {
      AttributeData ad = attrs[j];

      // Null attribute slots are skipped.
      if (ad != null)
        this.initAttribute(ct, sourceAttributedObject, targetAttributedObject, ad);
    }
  }

  /**
   * Appends each '^'-separated token and returns the token count. StringTokenizer drops empty
   * tokens, so "a^^b" adds 2. Null adds nothing and returns 0.
   */
  protected int buildList(ArrayList theList, String tokenString)
  {
    int ret = 0;

    if (tokenString != null)
    {
      StringTokenizer st = new StringTokenizer(tokenString, "^", false);
      ret = st.countTokens();

      while (st.hasMoreTokens())
      {
        theList.add(st.nextToken());
      }

    }

    return ret;
  }

}
