package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

/**
 * Assigns conditions on Channel properties to a query.
 */

public class ChannelWhereClause 
    extends ExtensibleObjectWhereClause
    implements ITranslatableJavaBean 
{

    /**
     * Adds conditions to a query by referencing a WhereClause.
     * @param clause                   the WhereClause to add.
     * @exception ApplicationException ApplicationException is thrown if the WhereClause cannot be added.
     */
    public void addWhereClause( WhereClause clause) throws ApplicationException
    {
        super.addWhereClause(clause);
    }


    /**
     * Check for the Channel NAME property using String query operators.
     * @param API_operator operand of the WhereClause expression
     * @param Name The value of the ChannelProp property
     */
    public void checkName(StringQueryOp API_operator, String Name)
    {
        // Each check method appends one new term to termList. Calling the same check twice adds a
        // second term rather than replacing the first.
        termList.add(new WhereTerm( ChannelProp.NAME , API_operator , Name ) );
    }


    /**
     * Check for the Channel NAME property using String query operators.
     * <p>When caseSensitive is <code>false</code> the matching case-insensitive operator is used.
     * @param API_operator operand of the WhereClause expression
     * @param Name The value of the ChannelProp property
     * @param caseSensitive <code>true</code> if case-sensitive check is desired.
     */
    public void checkName(StringQueryOp API_operator, String Name, boolean caseSensitive)
    {
        // The true branch delegates, so a case-sensitive call builds exactly the same term as the
        // two-argument overload.
        if (caseSensitive) {
            checkName(API_operator, Name);
        }
        else {
            // The operator is converted by its int value. This relies on StringQueryOp and
            // StringNoCaseQueryOp using the same number for the same comparison. A null
            // API_operator throws NullPointerException here, while the case-sensitive branch
            // stores it as given.
            StringNoCaseQueryOp op = StringNoCaseQueryOp.getInstance(API_operator.getValue());
            termList.add(new WhereTerm( ChannelProp.NAME , op , Name ) );
        }
    }


    /**
     * Check for the Channel DESCRIPTION property using String query operators.
     * @param API_operator operand of the WhereClause expression
     * @param Description The value of the ChannelProp property
     */
    public void checkDescription(StringQueryOp API_operator, String Description)
    {
        termList.add(new WhereTerm( ChannelProp.DESCRIPTION , API_operator , Description ) );
    }


    /**
     * Check for the Channel DESCRIPTION property using String query operators.
     * <p>When caseSensitive is <code>false</code> the matching case-insensitive operator is used.
     * @param API_operator operand of the WhereClause expression
     * @param Description The value of the ChannelProp property
     * @param caseSensitive <code>true</code> if case-sensitive check is desired.
     */
    public void checkDescription(StringQueryOp API_operator, String Description, boolean caseSensitive)
    {
        if (caseSensitive) {
            checkDescription(API_operator, Description);
        }
        else {
            StringNoCaseQueryOp op = StringNoCaseQueryOp.getInstance(API_operator.getValue());
            termList.add(new WhereTerm( ChannelProp.DESCRIPTION , op , Description ) );
        }
    }


    /**
     * Check for the Channel ACTIVE property using Number query operators.
     * <p>The boolean is compared as 1 (true) or 0 (false).
     * @param API_operator operand of the WhereClause expression
     * @param Active The value of the ChannelProp property
     */
    public void checkActive(NumberQueryOp API_operator, boolean Active)
    {
        // Channel ACTIVE is compared as an Integer, 1 or 0. The localized active flag checked in
        // checkLocalizedDataActive uses the strings "T" and "F" instead, so values must not be
        // reused between the two.
        termList.add(new WhereTerm( ChannelProp.ACTIVE , API_operator ,  (Active ? new Integer(1) : new Integer(0)) ) );
    }


    /**
     * Check for the Channel PARENT_CHANNEL_REF property using Object query operators.
     * @param API_operator operand of the WhereClause expression
     * @param ParentChannel The value of the ChannelProp property
     */
    public void checkParentChannelRef(ObjectQueryOp API_operator, ChannelRef ParentChannel)
    {
        // The ref object itself becomes the term value. A null ref is stored as a null value and
        // is not rejected.
        termList.add(new WhereTerm( ChannelProp.PARENT_CHANNEL_REF ,  API_operator , ParentChannel ) );
    }


    /**
     * Check for the Channel ORDER_AS_SIBLING property using Number query operators.
     * @param API_operator operand of the WhereClause expression
     * @param OrderAsSibling The value of the ChannelProp property
     */
    public void checkOrderAsSibling(NumberQueryOp API_operator, int OrderAsSibling)
    {
        termList.add(new WhereTerm( ChannelProp.ORDER_AS_SIBLING , API_operator ,  new Integer(OrderAsSibling) ) );
    }


    /**
     * Check for the Channel PAGE_REF property using String query operators.
     * @param API_operator operand of the WhereClause expression
     * @param PageRef The value of the ChannelProp property
     */
    public void checkPageRef(StringQueryOp API_operator, String PageRef)
    {
        // PAGE_REF takes a String and a StringQueryOp, unlike SITE_REF and PARENT_CHANNEL_REF,
        // which take ref objects with an ObjectQueryOp.
        termList.add(new WhereTerm( ChannelProp.PAGE_REF , API_operator , PageRef ) );
    }


    /**
     * Check for the Channel SITE_REF property using Object query operators.
     * @param API_operator operand of the WhereClause expression
     * @param SiteRef The value of the ChannelProp property
     */
    public void checkSiteRef(ObjectQueryOp API_operator, SiteRef SiteRef)
    {
        termList.add(new WhereTerm( ChannelProp.SITE_REF ,  API_operator , SiteRef ) );
    }


    /**
     * Check for the Channel CONTENT_ASSOCIATION query property using Object query operators.
     * @param API_operator operand of the WhereClause expression
     * @param ManagedObjectVCMRef The associated content
     */
    public void checkContentAssociation(ObjectQueryOp API_operator, ManagedObjectVCMRef ManagedObjectVCMRef)
    {
        // This term names ChannelQueryProp.CONTENT_ASSOCIATION rather than a ChannelProp constant
        // like the other checks.
        termList.add(new WhereTerm( ChannelQueryProp.CONTENT_ASSOCIATION ,  API_operator , ManagedObjectVCMRef ) );
    }


    /**
     * Check for the Channel LOCALIZED_DATA_LOCALE property using Object query operators.
     * @param API_operator operand of the WhereClause expression
     * @param AsLocaleRef the locale for which to query or check data.
     */
    public void checkLocale(ObjectQueryOp API_operator, AsLocaleRef AsLocaleRef)
    {
        termList.add(new WhereTerm( ChannelProp.LOCALIZED_DATA_LOCALE ,  API_operator , AsLocaleRef ) );
    }


    /**
     * Check for the Channel LOCALIZED_DATA_ACTIVE property.
     * <p>The Number operator is converted to a String operator and the boolean is compared as "T" or "F".
     * @param API_operator operand of the WhereClause expression
     * @param Active The active state of the localized data.
     */
    public void checkLocalizedDataActive(NumberQueryOp API_operator, boolean Active)
    {
        // numberToStringQueryOp is needed because the value here is a String. Passing the
        // NumberQueryOp straight through would pair a number operator with "T" or "F".
        termList.add(new WhereTerm( ChannelProp.LOCALIZED_DATA_ACTIVE , numberToStringQueryOp(API_operator) ,  (Active ? "T" : "F" ) ) );
    }


    /**
     * Check for the Channel LOCALIZED_DATA_NAME property using String query operators.
     * @param API_operator operand of the WhereClause expression
     * @param LocalizedName The value of the ChannelProp property
     */
    public void checkLocalizedName(StringQueryOp API_operator, String LocalizedName)
    {
        termList.add(new WhereTerm( ChannelProp.LOCALIZED_DATA_NAME , API_operator , LocalizedName ) );
    }


    /**
     * Check for the Channel LOCALIZED_DATA_NAME property using String query operators.
     * <p>When caseSensitive is <code>false</code> the matching case-insensitive operator is used.
     * @param API_operator operand of the WhereClause expression
     * @param LocalizedName The value of the ChannelProp property
     * @param caseSensitive <code>true</code> if case-sensitive check is desired.
     */
    public void checkLocalizedName(StringQueryOp API_operator, String LocalizedName, boolean caseSensitive)
    {
        if (caseSensitive) {
            checkLocalizedName(API_operator, LocalizedName);
        }
        else {
            StringNoCaseQueryOp op = StringNoCaseQueryOp.getInstance(API_operator.getValue());
            termList.add(new WhereTerm( ChannelProp.LOCALIZED_DATA_NAME , op , LocalizedName ) );
        }
    }


    /**
     * Check for the Channel LOCALIZED_DATA_FURL_NAME property using String query operators.
     * @param API_operator operand of the WhereClause expression
     * @param LocalizedFurlName The value of the ChannelProp property
     */
    public void checkLocalizedFurlName(StringQueryOp API_operator, String LocalizedFurlName)
    {
        termList.add(new WhereTerm( ChannelProp.LOCALIZED_DATA_FURL_NAME , API_operator , LocalizedFurlName ) );
    }


    /**
     * Check for the Channel LOCALIZED_DATA_FURL_NAME property using String query operators.
     * <p>When caseSensitive is <code>false</code> the matching case-insensitive operator is used.
     * @param API_operator operand of the WhereClause expression
     * @param LocalizedFurlName The value of the ChannelProp property
     * @param caseSensitive <code>true</code> if case-sensitive check is desired.
     */
    public void checkLocalizedFurlName(StringQueryOp API_operator, String LocalizedFurlName, boolean caseSensitive)
    {
        if (caseSensitive) {
            checkLocalizedFurlName(API_operator, LocalizedFurlName);
        }
        else {
            StringNoCaseQueryOp op = StringNoCaseQueryOp.getInstance(API_operator.getValue());
            termList.add(new WhereTerm( ChannelProp.LOCALIZED_DATA_FURL_NAME , op , LocalizedFurlName ) );
        }
    }


    /**
     * Check for the Channel HIDE_MISSING_LOCALES property using Number query operators.
     * <p>The boolean is compared as 1 (true) or 0 (false).
     * @param API_operator operand of the WhereClause expression
     * @param HideMissingLocales The value of the ChannelProp property
     */
    public void checkHideMissingLocales(NumberQueryOp API_operator, boolean HideMissingLocales)
    {
        // Integer.valueOf and new Integer produce equal values, so this term compares the same way
        // as the 1 or 0 built in checkActive.
        termList.add(new WhereTerm( ChannelProp.HIDE_MISSING_LOCALES ,  API_operator , Integer.valueOf(HideMissingLocales ? 1 : 0) ) );
    }


    /**
     * Check for the Channel HIDE_MISSING_FORMATS property using Number query operators.
     * <p>The boolean is compared as 1 (true) or 0 (false).
     * @param API_operator operand of the WhereClause expression
     * @param HideMissingFormats The value of the ChannelProp property
     */
    public void checkHideMissingFormats(NumberQueryOp API_operator, boolean HideMissingFormats)
    {
    termList.add(new WhereTerm( ChannelProp.HIDE_MISSING_FORMATS ,  API_operator , Integer.valueOf(HideMissingFormats ? 1 : 0) ) );
    }


    /**
     * Check for the Channel INACTIVE_FORMAT_DATA_FORMATID property using Object query operators.
     * @param API_operator operand of the WhereClause expression
     * @param ChannelInactiveFormat The value of the ChannelProp property
     */
    public void checkInactiveFormat(ObjectQueryOp API_operator, ManagedObjectVCMRef ChannelInactiveFormat)
    {
        termList.add(new WhereTerm( ChannelProp.INACTIVE_FORMAT_DATA_FORMATID ,  API_operator , ChannelInactiveFormat ) );
    }


    /**
     * Creates a clone of the ChannelWhereClause object.
     */
    public Object clone() 
    {
        // This class declares no fields of its own, so super.clone() covers all the state held at
        // this level.
        Object result = null;

        result = super.clone();

        return(result);
    }
}
