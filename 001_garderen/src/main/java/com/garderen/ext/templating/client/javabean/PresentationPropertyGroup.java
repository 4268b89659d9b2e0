/*
 * Locates presentation property groups stored as content instances of one fixed content type.
 * getContentTypeRef wraps that type's identifier, and findByName queries instances of the type
 * whose groupName attribute equals the given name.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.PropertyGroup;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.util.StringQueryOp;

import java.util.List;

public class PresentationPropertyGroup extends PropertyGroup 
{
    private static String appObjID = "03ca5aab4e400510VgnVCM1000007d50140a____";

    public static final String CONTENT_TYPE_NAME = "VgnExtPresentationPropertyGroup";
    public static final String DEFAULT_LOGICAL_PATH = "/VgnExtTemplating/System/PropertyGroups";
    
    public static ContentTypeRef getContentTypeRef() throws ApplicationException, ValidationException
    {
        return new ContentTypeRef(appObjID);
    }
    
    public static PresentationPropertyGroup findByName(String name) throws ApplicationException, AuthorizationException, ValidationException
    {
        ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
        ContentInstanceWhereClause whereClause = query.createWhereClause();
        whereClause.checkAttribute("groupName",StringQueryOp.EQUAL, name);
        query.setWhereClause(whereClause);
        // Only the first entry of the result list is returned, or null when nothing matches; with
        // several matches the query's ordering decides which one wins.
        IPagingList results = QueryManager.execute(query);
        List list = results.asList();
        if (list.size()>0)
        {
            return (PresentationPropertyGroup) list.get(0);
        }
        
        return null;
    }
}
