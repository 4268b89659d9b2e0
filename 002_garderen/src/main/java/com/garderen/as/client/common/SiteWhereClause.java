package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

/**
 * <code>SiteWhereClause</code> specifies the criteria for retrieving a set of
 * <code>Site</code> objects from the system
 * 
 * @see com.garderen.as.client.common.WhereTerm
 * 
 */
public class SiteWhereClause extends ExtensibleObjectWhereClause implements ITranslatableJavaBean {
    /**
     * Creates a <code>SiteWhereClause</code> objects
     */
    public SiteWhereClause()
    {
        super();
    }


    /**
     * This only delegates. Nested clauses are handled entirely by the superclass.
     */
    @Override
    public void addWhereClause(WhereClause whereClause) throws ApplicationException {
        super.addWhereClause(whereClause);
    }

    /*
     * Add a check to match specific values to the Site Name
     * @param op query operator
     * @param val string value
     */
    @Override
    public void checkName(StringQueryOp op, String val) {
        // Each call appends a separate term. Calling twice adds two terms and does not replace the
        // first.
        termList.add(new WhereTerm(SiteProp.NAME,op,val));
    }

    @Override
    public void checkName(StringQueryOp op, String val, boolean isCaseSensitive) {
       // The case-insensitive path rebuilds the operator from its numeric value. It therefore
       // relies on StringNoCaseQueryOp defining an operator for every StringQueryOp value used.
       // The same conversion recurs in the other case-insensitive variants below.
       if ( isCaseSensitive ) {
          checkName(op, val);
       } else {
          StringNoCaseQueryOp realOp = StringNoCaseQueryOp.getInstance(op.getValue());
          termList.add(new WhereTerm(SiteProp.NAME,realOp,val));
       }
    }


    /**
     * Add a check to match specific values to the Site Description
     *
     * @param op     query operator
     * @param val    string value
     */
    public void checkDescription(StringQueryOp op, String val) {
        termList.add(new WhereTerm(SiteProp.DESCRIPTION, op, val));
    }


    public void checkDescription(StringQueryOp op, String val, boolean isCaseSensitive) {
       if ( isCaseSensitive ) {
          checkDescription(op, val);
       } else {
          StringNoCaseQueryOp bakedOp = StringNoCaseQueryOp.getInstance(op.getValue());
          termList.add(new WhereTerm(SiteProp.DESCRIPTION, bakedOp, val));
       }
    }


   /*
    * Add a check to match specific values to the Site HomeChannel
    * @param op query operator
    * @param val channel reference
    */
    public void checkHomeChannelId(ObjectQueryOp op, ChannelRef val) {
        // The channel reference is stored in the term as given, with no conversion to an id.
        termList.add(new WhereTerm(SiteProp.HOME_CHANNEL_ID,op,val));
    }

    /*
     * Add a check to match specific values to the unassignedContentChannel of the Site
     * @param op query operator
     * @param val channel reference
     */
     public void checkUnassignedContentChannelId(ObjectQueryOp op, ChannelRef val) {
         termList.add(new WhereTerm(SiteProp.UNASSIGNED_CONTENT_CHANNEL_ID,op,val));
     }

    /*
     * Add a check to match specific values to the archivedContentChannel of the Site
     * @param op query operator
     * @param val channel reference
     */
    public void checkArchivedContentChannelId(ObjectQueryOp op, ChannelRef val) {
       termList.add(new WhereTerm(SiteProp.ARCHIVED_CONTENT_CHANNEL_ID,op,val));
     }

    /*
    * Add a check to match specific values to the application assets channel of the Site
    * @param op query operator
    * @param val channel reference
    */
    public void checkApplicationAssetsChannelId(ObjectQueryOp op, ChannelRef val) {
       termList.add(new WhereTerm(SiteProp.APPLICATION_ASSETS_CHANNEL_ID,op,val));
     }


    /*
    * Add a check to match specific values to the deployment workflow id
    * @param op query operator
    * @param val string value
    */
    public void checkDeploymentWorkflowId(StringQueryOp op, String val) {
       // Unlike the channel checks, the workflow id is matched as a string with a string operator.
       termList.add(new WhereTerm(SiteProp.DEPLOYMENT_WORKFLOW_ID,op,val));
    }

    /*
    * Add a check to match specific values to the site url
    * @param op query operator
    * @param val string value
    */
    public void checkSiteUrl(StringQueryOp op, String val) {
       termList.add(new WhereTerm(SiteProp.SITE_URL,op,val));
    }

    public void checkSiteUrl(StringQueryOp op, String val, boolean isCaseSensitive) {
       if ( isCaseSensitive ) {
          checkSiteUrl(op, val);
       } else {
          StringNoCaseQueryOp bakedOp = StringNoCaseQueryOp.getInstance(op.getValue());
          termList.add(new WhereTerm(SiteProp.SITE_URL,bakedOp,val));
       }
    }

    /**
     * Add a check to match specific values to the Site Template
     * template of <code>true</code> will retrieve only the template sites
     * template of <code>false</code> will retrieve only the non-template sites
     * @param op query operator
     * @param val boolean value
     */
    public void checkTemplate(NumberQueryOp op, boolean val) {
        // stored as 1 for true, 0 for false
        Integer realVal = val ? new Integer(1) : new Integer(0);
        // Pair this with a NumberQueryOp. For example, passing true gives a term comparing
        // TEMPLATE with 1.
        termList.add(new WhereTerm(SiteProp.TEMPLATE, op, realVal));
    }

    /**
     * Add a check to match specific values to the Site PublishPolicy
     * @param op query operator
     * @param val publish policy
     */
    public void checkPublishPolicy(ObjectQueryOp op, PublishPolicy val) {
        // The term holds the policy's string form, not the object. A null val throws
        // NullPointerException here.
        termList.add(new WhereTerm(SiteProp.PUBLISH_POLICY,op,val.toString()));
    }

    /**
     * Add a check to match specific values to the application instance
     * name of a site.  This will only match sites that are associated
     * with a particular application.
     * @param op query operator
     * @param val String value
     */
    public void checkAppInstanceName(StringQueryOp op, String val)
    {
      termList.add(new WhereTerm(SiteProp.APP_INSTANCE_NAME,op,val));
    }

    public void checkAppInstanceName(StringQueryOp op, String val, boolean isCaseSensitive) {
       if ( isCaseSensitive ) {
          checkAppInstanceName(op, val);
       } else {
          StringNoCaseQueryOp bakedOp = StringNoCaseQueryOp.getInstance(op.getValue());
          termList.add(new WhereTerm(SiteProp.APP_INSTANCE_NAME, bakedOp,val));
       }
    }

    /**
     * TTL is compared as a string value with a string operator, not as a number.
     */
    public void checkTTL(StringQueryOp op, String val)
    {
    	termList.add(new WhereTerm(SiteProp.TTL,op,val));
    }

    public void checkStalePagePolicy(StringQueryOp op, String val)
    {
    	termList.add(new WhereTerm(SiteProp.STALE_PAGE_POLICY,op,val));
    }

    /**
     * This uses the same 1/0 encoding as checkTemplate, so use NumberQueryOp operators.
     */
    public void checkUnderConstruction(NumberQueryOp op, boolean val)
    {
        // stored as 1 for true, 0 for false
        Integer realVal = val ? new Integer(1) : new Integer(0);
        termList.add(new WhereTerm(SiteProp.UNDER_CONSTRUCTION, op, realVal));
    }

    public void checkTemplateSpec(StringQueryOp op, String val)
    {
    	termList.add(new WhereTerm(SiteProp.TEMPLATE_SPEC, op, val));
    }

    /**
     * Clones this <code>SiteWhereClause</code>
     * @return a copy of the current instance
     */
    @Override
    public Object clone()
    {
        // Copying is done entirely by the superclass clone.
        return super.clone();
    }

    /**
     * Add a check to match specific VCMRefs to the default template property
     * @param op query operator
     * @param val VCM-VCMGuid
     */
    public void checkDefaultTemplate(final ObjectQueryOp op, final ManagedObjectVCMRef val) {
        // val is stored without a null check. The same holds for the other VCMRef checks below.
        termList.add(new WhereTerm(SiteProp.DEFAULT_TEMPLATE,op,val));
    }

    /**
     * Add a check to match specific VCMRefs to the default theme property
     * @param op query operator
     * @param val VCM-VCMGuid
     */
    public void checkDefaultTheme(final ObjectQueryOp op, final ManagedObjectVCMRef val) {
        termList.add(new WhereTerm(SiteProp.DEFAULT_THEME,op,val));
    }

    /**
    * Add a check to match specific VCMRefs to the default layout property
    * @param op query operator
    * @param val VCM-VCMGuid
    */
   public void checkDefaultLayout(final ObjectQueryOp op, final ManagedObjectVCMRef val) {
       termList.add(new WhereTerm(SiteProp.DEFAULT_LAYOUT,op,val));
   }

   /**
    * Add a check to match specific VCMRefs to the thumbnail property
    * @param op query operator
    * @param val VCM-VCMGuid
    */
   public void checkThumbnail(final ObjectQueryOp op, final ManagedObjectVCMRef val) {
       termList.add(new WhereTerm(SiteProp.THUMBNAIL,op,val));
   }

}
