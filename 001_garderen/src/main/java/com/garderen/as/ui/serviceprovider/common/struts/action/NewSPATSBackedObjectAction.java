package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;

/**
 * This Action is an instance of the NewObjectAction that supports Asset Type Specification backed
 * assets.  It accepts an input parameter (spfOT) designating the asset type
 * specification name.  If the name is not provided then this action attempts to resolve the
 * type spec name from the servlet path.
 * <p/>
 * To use this action effectively, repeat the following snippet for each type spec backed object
 * type that is a candidate for displaying its properties page with out an object present. NSPSBO uses
 * PropertyPageAccessAsset class to represent an asset. This asset is backed by type specification
 *
 *      <action type="com.garderen.as.ui.serviceprovider.common.struts.action.NewSPATSBackedObjectAction"
 *              path="/secure/create<TypeSpecificationName>"
 *              scope="request"
 *              name="clearForm"
 *              unknown="false"
 *              validate="false">
 *           <forward name="properties" path="/commonspf/sp/properties.jsp" />
 *      </action>
 *
 * @see NewObjectAction
 *
 */
public class NewSPATSBackedObjectAction extends NewObjectAction {

/**
 * String NSPSBOA_typeSpecName
 *
 * Constant used to set attribute in the request that contains the current Type Specification type.
 */
public final static String TYPE_SPEC_PARAMETER_NAME="NSPSBOA_typeSpecName";

/**
 * Prefix of the last servlet-path segment, dropped to leave the type specification name.
 */
private final static String NEW_ACTION_PREFIX = "create";


/**
 * @see com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction#createAsset(javax.servlet.http.HttpServletRequest)
 */
protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException {
    String typeSpec = this.getTypeSpecFromRequest(request);
    // Without a type specification a null asset is returned instead of an exception.
    if (typeSpec == null) {
        return null;
    }
    IServiceProviderAsset asset = new PropertyPageAccessAsset(typeSpec);
    return asset;
}

/**
 * This method gets the Type Specification object type from the request.
 *
 * Retrieves the Type Specification object to render from the request using these attributes in order of precedence:
 *     request parameter spfOT
 *     servlet path: the part between "create" after the last slash and the last dot
 *  If the request parameter is used, sets the request attribute TYPE_SPEC_PARAMETER_NAME to it.
 * @param request The HttpServletRequest passed to the Action.
 * @return The Type Specification name-type string (or null).
 */
private String getTypeSpecFromRequest(HttpServletRequest request) {

    //First check for spfOT request parameter
    String objectType = request.getParameter("spfOT");

    // The literal "NULL" in any letter case counts as absent and falls back to the servlet path.
    if (objectType != null && !objectType.equalsIgnoreCase("NULL")) {
        // The attribute is set only for the parameter case, not when the name comes from the
        // servlet path.
        request.setAttribute(TYPE_SPEC_PARAMETER_NAME, objectType);
        return objectType;
    }

    //Otherwise, attempt to resolve object from the full servlet path
    String servletPath = request.getServletPath();
    int lastSlash = servletPath.lastIndexOf("/");
    int lastDot = servletPath.lastIndexOf(".");
    // Example: "/secure/createArticle.do" gives "Article". The first six characters of the segment
    // are dropped without checking that they are "create".
    if (lastSlash != -1 && lastDot != -1 && lastSlash <= lastDot) {
        String typeSpecRaw = servletPath.substring(lastSlash + 1 + NEW_ACTION_PREFIX.length(),
                                                   lastDot);
        // Decodes with the platform default encoding: "My%20Type" and "My+Type" both give "My
        // Type".
        return URLDecoder.decode(typeSpecRaw);
    }
    return null;
}

}
