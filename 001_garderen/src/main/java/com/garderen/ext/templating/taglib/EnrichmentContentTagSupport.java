/*
 * Exposes an enrichment item, found by its external item id, as a bean in a page attribute.
 * doStartTag does nothing when the id is empty. Otherwise it stores a bean made by the platform
 * bean factory under varName in varScope, or removes that attribute when no item is found or the
 * lookup fails. doEndTag restores the attribute defaults, so a reused handler starts again from
 * page scope and null values.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class EnrichmentContentTagSupport extends TagUtil
{
    private static final ContextLogger log = ContextLogger.getLogger(EnrichmentContentTagSupport.class);

    private String varName = null;
    /**
     * A PageContext scope constant, page scope unless set.
     */
    private int varScope = PageContext.PAGE_SCOPE;
    private String externalItemId = null;

    public String getVarName()
    {
        return varName;
    }

    public void setVarName(String varName)
    {
        this.varName = varName;
    }

    public int getVarScope()
    {
        return varScope;
    }

    public void setVarScope(int varScope)
    {
        this.varScope = varScope;
    }

    public String getExternalItemId()
    {
        return externalItemId;
    }

    public void setExternalItemId(String externalItemId)
    {
        this.externalItemId = externalItemId;
    }

    public int doStartTag() throws JspException
    {
        try
        {
            if (!StringUtil.isEmpty(getExternalItemId()))
            {
                ManagedObject mo = ContentUtil.getEnrichmentItemByExternalItemId(externalItemId);
                BeanFactory beanFactory = BeanFactoryFactory.getFactory();
                if (mo == null)
                {
                    // A missing item removes any value already stored under varName in that scope,
                    // so no earlier bean remains under that name.
                    pageContext.removeAttribute(varName, varScope);
                }
                else
                {
                    // The bean is built from the managed object and the request context inherited
                    // from TagUtil.
                    ManagedObjectBean bean = beanFactory.createBean(mo, requestContext);
                    pageContext.setAttribute(varName, bean, varScope);
                }
            }
        }
        catch (Throwable e)
        {
            log.error(e.getMessage(), e);
            // A failed lookup counts as not found, so no stale bean is left in place.
            if (varName != null)
                pageContext.removeAttribute(varName, varScope);
        }
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException
    {
        // The handler returns to its defaults here, before the container can reuse it for another
        // occurrence of the tag.
        varName = null;
        varScope = PageContext.PAGE_SCOPE;
        externalItemId = null;
        return EVAL_PAGE;
    }
}
