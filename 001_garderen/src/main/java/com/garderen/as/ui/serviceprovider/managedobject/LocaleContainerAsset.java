/*
 * Lists the active locales as child assets under a container with its own type name.
 * getNonContainerChildren loads the active locales and orders them either by localized display
 * name or in the order the lookup returned them. It reverses that order for descending requests.
 * It wraps the result in an adapter list that turns each locale into a LocaleAsset with this
 * container as parent. The label attribute is built lazily under synchronization and reused.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderContainerTypeSpecificationBackedAsset;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/*
 * LocaleContainerAsset
 */
public class LocaleContainerAsset extends ServiceProviderContainerTypeSpecificationBackedAsset {

    public static final String TYPE_NAME = "AsLocaleContainer";
    
    /**
     * Resolves to /System/AppSvcs/ObjectTypes/AsLocale, built from the locale asset's type name.
     */
    public static final String ROOT_PROJECT = "/System/AppSvcs/ObjectTypes/" + LocaleAsset.TYPE_NAME;
            
    /**
     * Package-private cache for getLabelAttribute, filled with the first caller's locale.
     */
    ExtendedAttribute labelAttribute = null;
    
    public LocaleContainerAsset(IHierarchicalObject parent) {
        super(parent);
    }

    public boolean isPropertyPageButtonVisible() throws SPFException {
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getNonContainerChildren(com.garderen.as.ui.spf.RequestParameters)
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
        try {
            // The request parameters must be non-null, since the sort criterion, direction and
            // locale are all read from them.
            String sortCriterion = requestParameters.getSortCriterion();
            boolean isAscending = requestParameters.isSortAscending();
            
            Locale locale = requestParameters.getLocale();
 
            String nameAttr = ServiceProviderCommonMsg.getMsgObject("24").localize(locale);
            IPagingList ipl = AsLocale.findActive(com.garderen.as.client.common.RequestParameters.getImmutableInstanceTopRelationOnly());
            List<AsLocale> activeLocales = ipl.asList();
            
            // sort by the localized display name when no other criterion is requested
            if(StringUtil.isEmpty(sortCriterion) || nameAttr.equals(sortCriterion) ){
                // Name sorting applies when the criterion is empty or equals the localized name
                // label. The TreeMap orders keys in natural String order, so for a German request
                // Deutsch, Englisch and Französisch come out in that order, and two locales with
                // the same display name collapse into the later one.
                Map<String, AsLocale> sortedLocales = new TreeMap<String, AsLocale>();
                for (Object object : activeLocales) {
                    AsLocale asLocale = (AsLocale) object;
                    sortedLocales.put(asLocale.getJavaLocale().getDisplayName(locale), asLocale);
                }
                Collection<AsLocale> sortedLocalesCollection = sortedLocales.values();

            if (isAscending) {
                return new LocaleAssetAdapterPagingList( new ArrayPagingList(sortedLocalesCollection.toArray(new AsLocale[sortedLocalesCollection.size()])), this);
            } 
            else { 
                // Descending order copies the sorted values into a list and reverses it, so
                // Deutsch, Englisch, Französisch becomes Französisch, Englisch, Deutsch.
                List<AsLocale> reverseLocalesCollection = new ArrayList<AsLocale>(sortedLocalesCollection);
                Collections.reverse(reverseLocalesCollection);
                return new LocaleAssetAdapterPagingList( new ArrayPagingList(reverseLocalesCollection.toArray(new AsLocale[reverseLocalesCollection.size()])), this);
                }
            }
            else { // keep the order in which the active locales were returned
                // Any other criterion is not applied here: ascending keeps the lookup order,
                // descending reverses it, and no duplicates are removed.
                if (isAscending) {
                    return new LocaleAssetAdapterPagingList( new ArrayPagingList(activeLocales.toArray(new AsLocale[activeLocales.size()])), this);
                } 
                else { 
                    List<AsLocale> reverseLocalesCollection = 
                        new ArrayList<AsLocale>(activeLocales);
                    Collections.reverse(reverseLocalesCollection);
                    return new LocaleAssetAdapterPagingList( new ArrayPagingList(reverseLocalesCollection.toArray(new AsLocale[reverseLocalesCollection.size()])), this);
                }
            }
        } catch (ASException e) {
            // Failures from the locale lookup become fatal errors carrying the original message
            // object.
            throw SPFException.getOne( SPFErrorCode.FATAL_ERROR,this,e.getMsgObject(),e);
        }
		
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.impl.AbstractServiceProviderAsset#getTypeName(com.garderen.as.ui.spf.RequestParameters)
     */
    protected String getTypeName(RequestParameters requestParameters) throws SPFException {
        return LocaleContainerAsset.TYPE_NAME;
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getLabelAttribute(com.garderen.as.ui.spf.RequestParameters)
     */
    public synchronized ExtendedAttribute getLabelAttribute( RequestParameters requestParameters) throws SPFException {
        if (labelAttribute == null) {
            // The label value, message 174, is localized for the first caller and reused by later
            // calls; the attribute key is the fixed string name.
            String labelAttributeValue = ServiceProviderManagedObjectMsg.getMsgObject("174").localize(requestParameters.getLocale());
            labelAttribute = new ExtendedAttribute("name",labelAttributeValue);
        }
        return labelAttribute;
    }
}
