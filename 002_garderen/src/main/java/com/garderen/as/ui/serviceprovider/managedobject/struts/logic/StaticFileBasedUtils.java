/*
 * Keeps a StaticFile bean on a PropertyPage under one attribute key, loading it by content
 * management id when given a string id. Two queries check for clashes: one returns the static file
 * already at a placement path, the other reports whether a file with a given name already exists
 * under a project path.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.logic;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.util.StringQueryOp;

import java.io.Serializable;

public class StaticFileBasedUtils implements Serializable
{
  /**
   * Both setStaticFile overloads store the bean under this key and getStaticFile reads it back, so
   * all three depend on the same value.
   */
  public static final String STATIC_FILE_KEY = "sf.vignette.StaticFile";

  public static StaticFile getStaticFile(PropertyPage page)
  {
    // The cast assumes that only StaticFile values are stored under this key.
    return (StaticFile)page.getAttribute(STATIC_FILE_KEY);
  }

  public static void setStaticFile(PropertyPage page, StaticFile sf)
  {
    page.setAttribute(STATIC_FILE_KEY, sf);
  }

  public static void setStaticFile(PropertyPage page, String id)
    throws ApplicationException,
      ValidationException
  {
    // Looks the file up by its content management id, then stores it through the other overload.
    StaticFile sf =
      StaticFile.findByContentManagementId(
        new ManagedObjectVCMRef(id),
        new RequestParameters(false));
    setStaticFile(page, sf);
  }

  /**
   * Check to see if this path is already taken by another static file
   * 
   * If a static file exists with the given path, returns the StaticFile
   * otherwise return null
   */
  public static StaticFile checkExistingPlacementPath(String placementPath)
    throws ValidationException,
      ApplicationException
  {
    StaticFile ret = null;

    // build the query
    StaticFileDBQuery query = new StaticFileDBQuery();
    StaticFileWhereClause where = new StaticFileWhereClause();
    where.checkPlacementPath(StringQueryOp.EQUAL, placementPath);
    query.addWhereClause(where);

    // build the request parameters
    RequestParameters rp = new RequestParameters();
    // Only base system data and identity user data are requested, since the caller needs only to
    // know which file holds the path.
    rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
    rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

    
    IPagingList ipl = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
    
    if (ipl.size() > 0)
    {
      // Only the first match is returned; any other files with the same path are ignored.
      ret = (StaticFile) ipl.get(0);
    }
    
    return ret;
  }
  
  public static boolean checkExistingProjectPath( String projectPath, String Name) 
  throws ValidationException, ApplicationException{
    
    // build the query
    StaticFileDBQuery query = new StaticFileDBQuery();
    StaticFileWhereClause where = new StaticFileWhereClause();
    where.checkParentProjectPath(StringQueryOp.EQUAL, projectPath);
    where.checkName(StringQueryOp.EQUAL, Name);
    // Both criteria sit on one where clause, so a match needs both the same parent project path
    // and the same name.
    query.addWhereClause(where);

    
 // run the query
    IPagingList ipl = QueryManager.execute(query);
    
    // Unlike checkExistingPlacementPath, this query runs without request parameters and reports
    // only whether a match exists.
    return ipl.size() > 0;
  }
}
