package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ContentTypeProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.MsgObjectUtil;
import com.garderen.util.IObjectProp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Query over content types. ContentTypeProp values add nothing to ordering or filtering. Each row
 * is resolved to a stored ContentType through its content management id.
 */
public class ContentTypeSqlQuery extends ObjectTypeSqlQuery
{
  String mContentTypeTable = null;

  /**
   * @param query
   * @param params
   */
  protected ContentTypeSqlQuery(Query query, AsObjectRequestParameters params)
  {
    super(query, params);
  }
  
  protected String getContentTypeTable()
  {
    // Built once per query instance and reused after that.
    if (mContentTypeTable == null)
    {
      mContentTypeTable = getQualifiedTable("vgnAsContentType", getSystemSchema());
    }
    return mContentTypeTable;
  }

  @Override
  protected void setOrderBy(IObjectProp p) throws ValidationException
  {
    // ContentTypeProp values add no ordering; everything else goes to the object type query.
    if (!(p instanceof ContentTypeProp))
    {
      super.setOrderBy(p);
    }
  }

  @Override
  protected void setWhereTerm(WhereTerm term) throws ValidationException
  {
    IObjectProp p = term.getProp();
    // ContentTypeProp values add no where term; everything else goes to the object type query.
    if (!(p instanceof ContentTypeProp))
    {
      super.setWhereTerm(term);
    }
  }

  @Override
  protected void setPrimaryKey()
  {
    super.setPrimaryKey();
  }

  @Override
  protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized) throws ApplicationException
  {
    // The content type table is joined only for the scalar join. It is matched on keyString1 of
    // the mapping table.
    if (scalarJoin)
    {
      // Join with vgnAsContentType.
      addJoin("keyString1", getMoMapTable(), "id", getContentTypeTable());
    }
    // Always passes true as the initialized flag, whatever the caller passed.
    super.setJoins(allAttrs, scalarJoin, true);
  }

  /**
   * Returns whether or not the ManagedObject instance has its object model
   * all the data.
   * 
   * @param mo ManagedObject instance to check
   * @return <code>true</code> if the ManagedObject instance has its object model
   *         with all the data; otherwise <code>false</code>.
   */
  @Override
  protected boolean isResultObjectFullyLoaded(ManagedObject mo)
  {
    // Depends only on the two data return modes, not on the contents of mo. Both must be FULL.
    return getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) &&
           getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL);
  }
  
  /**
   * @param results
   *          result values from which to create the instance
   * @return an instantiation using the results
   */
  @Override
  protected Object getInstanceFromResults(HashMap results) throws ApplicationException, ValidationException
  {
    Object returnVal = null;
    ManagedObjectVCMRef otVCMRef = getContentManagementIdFromResults(results);

    ContentType ct = (ContentType)ContentType.findByContentManagementId(otVCMRef);
    // If no content type matches the id, this throws FINDER_ERROR instead of returning null.
    if (ct == null)
    {
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, MsgObjectUtil.objectNotFound(otVCMRef));
    }

    // Mapped mode returns a property Map built from the content type instead of the ContentType
    // itself.
    if (isMappedDataReturnMode())
    {
      Map<String,Object> moProperties = AsObjectMappingConstants.convertToPropertyMap(ct);
      setInstanceFromResults(moProperties, results);
      returnVal = moProperties;
    }
    else
    {
      setInstanceFromResults(ct, results);
      // Clears the changes recorded while the row values were copied in, before the object is
      // returned.
      ct.clearChanges();
      returnVal = ct;
    }

    return returnVal;
  }

}
