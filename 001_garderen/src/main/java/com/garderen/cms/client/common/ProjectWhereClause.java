/*
 * Where clause for project queries that collects terms in the inherited termList. It accepts
 * nested clauses only of this exact class and offers a capability-mask comparison term.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;

public class ProjectWhereClause extends ProjectItemWhereClause
    implements ITranslatableJavaBean {

    public ProjectWhereClause() {
        super();
    }

    protected PropFlags createPropFlags()
    {
        return new ProjectBundleFlags();
    }

    public void addWhereClause(WhereClause where) throws CMSException {

        // A clause added to itself is refused before the class check runs.
        if(where == this) {
            throw new IllegalArgumentException("Cannot add a where clause to itself.");
        }

        if (where != null) {
            String clsName    = where.getClass().getName();
            String expClsName = "com.garderen.cms.client.common.ProjectWhereClause";
            if (!clsName.equals(expClsName))
            {
                MsgObject mo = CComMsg.getMsgObject("4",this,expClsName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
            }
        }
        // A null argument passes both checks without error but adds nothing.
        if (where != null)
            termList.add(where);
    }
    public void checkCapabilityMask(ObjectQueryOp compareOp, CapabilityMask compareVal) {
        // Appends one term that compares CAPABILITY_MASK to the given value using the given
        // operator.
        termList.add(new WhereTerm(ProjectProp.CAPABILITY_MASK, compareOp, compareVal));
    }
}
