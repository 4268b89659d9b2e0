/*
 * Builds search criteria for sites. Each check method appends one WhereTerm to the inherited
 * termList, pairing a site property with an operator and a value, so callers chain several checks
 * before the clause is used. Most string checks have a three-argument form: when caseSensitive is
 * false, it swaps the operator for the case-insensitive operator with the same numeric value.
 * Boolean checks are turned into stored forms: Integer 1 or 0 with a numeric operator for some
 * flags, and "T" or "F" with a converted string operator for the localized and format flags.
 * Reference checks pass the reference object through as the value.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

public class SiteWhereClause extends ExtensibleObjectWhereClause implements
        ITranslatableJavaBean
{
    /**
     * Delegates unchanged to the superclass, which may throw ApplicationException.
     */
    public void addWhereClause(WhereClause whereClause)
            throws ApplicationException
    {
        super.addWhereClause(whereClause);
    }

    /**
     * Uses the operator exactly as given, and each call adds another term instead of replacing an
     * earlier name term.
     */
    public void checkName(StringQueryOp compareOp, String expr)
    {
        termList.add(new WhereTerm(SiteProp.NAME, compareOp, expr));
    }

    public void checkName(StringQueryOp compareOp, String expr,
            boolean caseSensitive)
    {
        // A true flag falls back to the two-argument form, so the original StringQueryOp is kept.
        if (caseSensitive)
        {
            checkName(compareOp, expr);
            return;
        }
        // Looks up the no-case operator by the numeric value of the given one, then adds the term
        // directly rather than through the two-argument method.
        StringNoCaseQueryOp queryOp = StringNoCaseQueryOp.getInstance(compareOp
                .getValue());
        termList.add(new WhereTerm(SiteProp.NAME, queryOp, expr));
    }

    public void checkDescription(StringQueryOp compareOp, String expr)
    {
        termList.add(new WhereTerm(SiteProp.DESCRIPTION, compareOp, expr));
    }

    public void checkDescription(StringQueryOp compareOp, String expr,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkDescription(compareOp, expr);
            return;
        }
        StringNoCaseQueryOp queryOp = StringNoCaseQueryOp.getInstance(compareOp
                .getValue());
        termList.add(new WhereTerm(SiteProp.DESCRIPTION, queryOp, expr));
    }

    /**
     * The ChannelRef itself becomes the term's value, so the comparison is made against the
     * reference object, not a string id.
     */
    public void checkHomeChannelId(ObjectQueryOp compareOp, ChannelRef expr)
    {
        termList.add(new WhereTerm(SiteProp.HOME_CHANNEL_ID, compareOp, expr));
    }

    public void checkUnassignedContentChannelId(ObjectQueryOp compareOp,
            ChannelRef expr)
    {
        termList.add(new WhereTerm(SiteProp.UNASSIGNED_CONTENT_CHANNEL_ID,
                compareOp, expr));
    }

    public void checkArchivedContentChannelId(ObjectQueryOp compareOp,
            ChannelRef expr)
    {
        termList.add(new WhereTerm(SiteProp.ARCHIVED_CONTENT_CHANNEL_ID,
                compareOp, expr));
    }

    public void checkApplicationAssetsChannelId(ObjectQueryOp compareOp,
            ChannelRef expr)
    {
        termList.add(new WhereTerm(SiteProp.APPLICATION_ASSETS_CHANNEL_ID,
                compareOp, expr));
    }

    /**
     * Unlike the channel checks, the workflow id is compared as a plain string.
     */
    public void checkDeploymentWorkflowId(StringQueryOp compareOp, String expr)
    {
        termList.add(new WhereTerm(SiteProp.DEPLOYMENT_WORKFLOW_ID, compareOp,
                expr));
    }

    /**
     * Targets the site's own SITE_URL property, whereas checkUrl further down targets
     * SITE_URL_DATA_URL on the URL entries.
     */
    public void checkSiteUrl(StringQueryOp compareOp, String expr)
    {
        termList.add(new WhereTerm(SiteProp.SITE_URL, compareOp, expr));
    }

    public void checkSiteUrl(StringQueryOp compareOp, String expr,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkSiteUrl(compareOp, expr);
            return;
        }
        StringNoCaseQueryOp queryOp = StringNoCaseQueryOp.getInstance(compareOp
                .getValue());
        termList.add(new WhereTerm(SiteProp.SITE_URL, queryOp, expr));
    }

    /**
     * The flag becomes Integer 1 or 0 to suit the NumberQueryOp, so checkTemplate(op, true) adds a
     * term whose value is 1.
     */
    public void checkTemplate(NumberQueryOp compareOp, boolean expr)
    {
        termList.add(new WhereTerm(SiteProp.TEMPLATE, compareOp,
                expr ? new Integer(1) : new Integer(0)));
    }

    public void checkStageName(StringQueryOp compareOp, String expr)
    {
        termList.add(new WhereTerm(SiteProp.STAGE_NAME, compareOp, expr));
    }

    /**
     * The policy's toString form is stored, so expr must be non-null or this throws
     * NullPointerException.
     */
    public void checkPublishPolicy(ObjectQueryOp compareOp,
            PublishPolicy expr)
    {
        termList.add(new WhereTerm(SiteProp.PUBLISH_POLICY, compareOp, expr
                .toString()));
    }

    public void checkAppInstanceName(StringQueryOp compareOp, String expr)
    {
        termList
                .add(new WhereTerm(SiteProp.APP_INSTANCE_NAME, compareOp, expr));
    }

    public void checkAppInstanceName(StringQueryOp compareOp, String expr,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkAppInstanceName(compareOp, expr);
            return;
        }
        StringNoCaseQueryOp queryOp = StringNoCaseQueryOp.getInstance(compareOp
                .getValue());
        termList.add(new WhereTerm(SiteProp.APP_INSTANCE_NAME, queryOp, expr));
    }

    /**
     * The TTL is supplied and compared as text, with a string operator.
     */
    public void checkTTL(StringQueryOp compareOp, String expr)
    {
        termList.add(new WhereTerm(SiteProp.TTL, compareOp, expr));
    }

    public void checkStalePagePolicy(StringQueryOp compareOp, String expr)
    {
        termList
                .add(new WhereTerm(SiteProp.STALE_PAGE_POLICY, compareOp, expr));
    }

    /**
     * Uses the same 1-or-0 Integer encoding as checkTemplate, so false adds the value 0.
     */
    public void checkUnderConstruction(NumberQueryOp compareOp, boolean expr)
    {
        termList.add(new WhereTerm(SiteProp.UNDER_CONSTRUCTION, compareOp,
                expr ? new Integer(1) : new Integer(0)));
    }

    public void checkTemplateSpec(StringQueryOp compareOp, String expr)
    {
        termList.add(new WhereTerm(SiteProp.TEMPLATE_SPEC, compareOp, expr));
    }

    /**
     * Delegates to the superclass clone, since this class declares no fields of its own to copy.
     */
    public Object clone()
    {
        return super.clone();
    }

    /**
     * This check and the theme, layout and thumbnail checks after it each pass their
     * ManagedObjectVCMRef through as the term value.
     */
    public void checkDefaultTemplate(ObjectQueryOp compareOp,
            ManagedObjectVCMRef expr)
    {
        termList.add(new WhereTerm(SiteProp.DEFAULT_TEMPLATE, compareOp, expr));
    }

    public void checkDefaultTheme(ObjectQueryOp compareOp,
            ManagedObjectVCMRef expr)
    {
        termList.add(new WhereTerm(SiteProp.DEFAULT_THEME, compareOp, expr));
    }

    public void checkDefaultLayout(ObjectQueryOp compareOp,
            ManagedObjectVCMRef expr)
    {
        termList.add(new WhereTerm(SiteProp.DEFAULT_LAYOUT, compareOp, expr));
    }

    public void checkThumbnail(ObjectQueryOp compareOp,
            ManagedObjectVCMRef expr)
    {
        termList.add(new WhereTerm(SiteProp.THUMBNAIL, compareOp, expr));
    }

    public void checkWrapperSpec(StringQueryOp compareOp, String expr)
    {
        termList.add(new WhereTerm(SiteProp.WRAPPER_SPEC, compareOp, expr));
    }

    /**
     * Targets LOCALIZED_DATA_LOCALE, the first of the LOCALIZED_DATA properties handled by the
     * checks that follow.
     */
    public void checkLocale(ObjectQueryOp compareOp, AsLocaleRef expr)
    {
        termList.add(new WhereTerm(SiteProp.LOCALIZED_DATA_LOCALE, compareOp,
                expr));
    }

    public void checkLocalizedDataActive(NumberQueryOp compareOp,
            boolean expr)
    {
        // The value is the string "T" or "F", so the numeric operator is mapped by the inherited
        // numberToStringQueryOp to match a string value; for example checkLocalizedDataActive(op,
        // false) adds "F".
        termList.add(new WhereTerm(SiteProp.LOCALIZED_DATA_ACTIVE,
                numberToStringQueryOp(compareOp), expr ? "T" : "F"));
    }

    public void checkLocalizedDataRequired(NumberQueryOp compareOp,
            boolean expr)
    {
        // Uses the same "T"/"F" encoding and operator conversion as checkLocalizedDataActive.
        termList.add(new WhereTerm(SiteProp.LOCALIZED_DATA_REQUIRED,
                numberToStringQueryOp(compareOp), expr ? "T" : "F"));
    }

    public void checkLocalizedDataDefault(NumberQueryOp compareOp, boolean expr)
    {
        // Uses the same "T"/"F" encoding; the operator is converted because the stored value is a
        // string.
        termList.add(new WhereTerm(SiteProp.LOCALIZED_DATA_DEFAULT,
                numberToStringQueryOp(compareOp), expr ? "T" : "F"));
    }

    public void checkLocalizedName(StringQueryOp compareOp, String expr)
    {
        // Targets LOCALIZED_DATA_NAME, which is separate from the site-level NAME used by
        // checkName.
        termList
                .add(new WhereTerm(SiteProp.LOCALIZED_DATA_NAME, compareOp, expr));
    }

    public void checkLocalizedName(StringQueryOp compareOp, String expr,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkLocalizedName(compareOp, expr);
            return;
        }
        // Same no-case operator lookup as checkName, applied here to LOCALIZED_DATA_NAME.
        StringNoCaseQueryOp queryOp = StringNoCaseQueryOp.getInstance(compareOp
                .getValue());
        termList.add(new WhereTerm(SiteProp.LOCALIZED_DATA_NAME, queryOp, expr));
    }

    public void checkLocalizedFurlName(StringQueryOp compareOp, String expr)
    {
        // Compares LOCALIZED_DATA_FURL_NAME with the operator exactly as given.
        termList.add(new WhereTerm(SiteProp.LOCALIZED_DATA_FURL_NAME, compareOp,
                expr));
    }

    public void checkLocalizedFurlName(StringQueryOp compareOp, String expr,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkLocalizedFurlName(compareOp, expr);
            return;
        }
        // Same no-case operator lookup as the other string checks, here for
        // LOCALIZED_DATA_FURL_NAME.
        StringNoCaseQueryOp queryOp = StringNoCaseQueryOp.getInstance(compareOp
                .getValue());
        termList.add(new WhereTerm(SiteProp.LOCALIZED_DATA_FURL_NAME, queryOp,
                expr));
    }

    public void checkFormat(ObjectQueryOp compareOp, ManagedObjectVCMRef expr)
    {
        // Compares FORMAT_DATA_FORMATID against the given reference object.
        termList
                .add(new WhereTerm(SiteProp.FORMAT_DATA_FORMATID, compareOp, expr));
    }

    public void checkFormatDataActive(NumberQueryOp compareOp, boolean expr)
    {
        // Format flags use the same "T"/"F" string encoding and operator conversion as the
        // localized flags.
        termList.add(new WhereTerm(SiteProp.FORMAT_DATA_ACTIVE,
                numberToStringQueryOp(compareOp), expr ? "T" : "F"));
    }

    public void checkFormatDataDefault(NumberQueryOp compareOp, boolean expr)
    {
        // Same encoding as checkFormatDataActive; true adds "T".
        termList.add(new WhereTerm(SiteProp.FORMAT_DATA_DEFAULT,
                numberToStringQueryOp(compareOp), expr ? "T" : "F"));
    }

    public void checkSegmentProfile(ObjectQueryOp compareOp,
            ManagedObjectVCMRef expr)
    {
        // Compares SEGMENTPROFILE_DATA_SEGMENTPROFILEID against the reference object.
        termList.add(new WhereTerm(
                SiteProp.SEGMENTPROFILE_DATA_SEGMENTPROFILEID, compareOp, expr));
    }

    public void checkResponsiveOptions(ObjectQueryOp compareOp,
            ManagedObjectVCMRef expr)
    {
        // The reference is passed through unchanged as the term value.
        termList.add(new WhereTerm(
                SiteProp.RESPONSIVE_OPTIONS, compareOp, expr));
    }

    public void checkRegionResponsiveOptions(ObjectQueryOp compareOp,
            ManagedObjectVCMRef expr)
    {
        // Targets REGION_RESPONSIVE_OPTIONS, which is separate from RESPONSIVE_OPTIONS in the
        // method above.
        termList.add(new WhereTerm(
                SiteProp.REGION_RESPONSIVE_OPTIONS, compareOp, expr));
    }

    public void checkUrl(StringQueryOp compareOp, String expr)
    {
        // Compares SITE_URL_DATA_URL, the URL entries' URL, not the site's own SITE_URL.
        termList.add(new WhereTerm(SiteProp.SITE_URL_DATA_URL, compareOp,
                expr));
    }

    public void checkUrl(StringQueryOp compareOp, String expr, boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkUrl(compareOp, expr);
            return;
        }
        // Same no-case operator lookup as the other string checks.
        StringNoCaseQueryOp queryOp = StringNoCaseQueryOp.getInstance(compareOp
                .getValue());
        termList.add(new WhereTerm(SiteProp.SITE_URL_DATA_URL, queryOp,
                expr));
    }

    public void checkUrlDisplayName(StringQueryOp compareOp, String expr)
    {
        // Targets SITE_URL_DATA_DISPLAY_NAME on the URL entries.
        termList.add(new WhereTerm(SiteProp.SITE_URL_DATA_DISPLAY_NAME,
                compareOp, expr));
    }

    public void checkUrlDisplayName(StringQueryOp compareOp, String expr,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkUrlDisplayName(compareOp, expr);
            return;
        }
        // Swaps the operator for its no-case counterpart with the same numeric value.
        StringNoCaseQueryOp queryOp = StringNoCaseQueryOp.getInstance(compareOp
                .getValue());
        termList.add(new WhereTerm(SiteProp.SITE_URL_DATA_DISPLAY_NAME,
                queryOp, expr));
    }

    public void checkProviderName(StringQueryOp compareOp, String expr)
    {
        // Targets SITE_PROVIDER_DATA_PROVIDER_NAME.
        termList.add(new WhereTerm(SiteProp.SITE_PROVIDER_DATA_PROVIDER_NAME,
                compareOp, expr));
    }

    public void checkProviderName(StringQueryOp compareOp, String expr,
            boolean caseSensitive)
    {
        if (caseSensitive)
        {
            checkProviderName(compareOp, expr);
            return;
        }
        // A false flag adds the term with the case-insensitive operator instead of the given one.
        StringNoCaseQueryOp queryOp = StringNoCaseQueryOp.getInstance(compareOp
                .getValue());
        termList.add(new WhereTerm(SiteProp.SITE_PROVIDER_DATA_PROVIDER_NAME,
                queryOp, expr));
    }
}
