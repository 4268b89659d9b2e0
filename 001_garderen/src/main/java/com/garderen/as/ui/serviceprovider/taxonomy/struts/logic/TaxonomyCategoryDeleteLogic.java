/*
 * Turns arrays of category id strings into ObjectId values and hands each one to the shared
 * TaxonomyOpsLogic instance, either to delete that category or to ask whether it has associations.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.ObjectId;

public class TaxonomyCategoryDeleteLogic 
{

    public TaxonomyCategoryDeleteLogic()
    {
    }
    
    public void deleteCategory( String[] categoryId )
        throws ApplicationException, AuthorizationException
    {
        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
        
        for( int i = 0; i < categoryId.length; i++ )
        {
            // Deletes in array order, one call per id; if a call throws, the loop ends and ids
            // later in the array are not processed.
            taxOps.deleteCategory( new ObjectId( categoryId[i] ) );
        }
    }
    
    public boolean hasAssociations( String[] categoryId )
        throws ApplicationException, ValidationException
    {
        boolean hasAssociations = false;
        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
        
        for( int i = 0; i < categoryId.length; i++ )
        {
            hasAssociations = 
                taxOps.hasAssociations( new ObjectId( categoryId[i] ) );
            
            // Stops at the first category that has associations, so the result is true if any id
            // has them; an empty array skips the loop and returns false.
            if( hasAssociations )
                break;
        }
        
        return hasAssociations;
    }
}
