/*
 * Query type for projects: it plugs project-specific flags and where clauses into the
 * ProjectItemQuery base, marks the capability mask as single-valued, and accepts only a
 * ProjectWhereClause as its where clause.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class ProjectQuery extends ProjectItemQuery
    implements ITranslatableJavaBean {

    public ProjectQuery(){}

    public PropFlags createPropFlags()
    {
        return new ProjectBundleFlags();
    }

    public WhereClause createWhereClause()
    {
        return new ProjectWhereClause();
    }
    
    protected boolean isMultiValued(int prop){

        switch(prop){
        // The capability mask is reported as single-valued; every other code falls through to the
        // parent's answer.
        case ProjectProp.CAPABILITY_MASK_VAL:  
            return false;
        default: return super.isMultiValued(prop);
        }
    }  

    
    public void setWhereClause(WhereClause where) throws CMSException
    {
        if (where != null)
        {
            String clsName    = where.getClass().getName();
            String expClsName = "com.garderen.cms.client.common.ProjectWhereClause";
            // The class name must match exactly, so even a subclass of ProjectWhereClause is
            // rejected. A null argument skips the check and clears the clause.
            if (!clsName.equals(expClsName))
            {
                MsgObject mo = CComMsg.getMsgObject("4",this,clsName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
            }
        }
        whereClause = where;
    }


    public String getObjectTypeName()
    {
        return "vignette.ejb.cms.Project";
    }
}
