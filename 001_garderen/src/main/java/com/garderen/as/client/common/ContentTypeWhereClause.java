/*
 * Where clause used by content type queries, adding no behaviour of its own.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;

public class ContentTypeWhereClause extends ObjectTypeWhereClause
   implements ITranslatableJavaBean
{

    /**
     * local override to provide stronger typing
     */
    public void addWhereClause(WhereClause clause)
        throws ApplicationException
    {
        // Delegates unchanged; any checking happens in the parent.
        super.addWhereClause(clause);
    }

}
