/*
 * Turns a stored widget value into a reference to an existing managed object by one of four
 * routes: the value as a GUID string, a GUID between contentType tags inside widget data, a
 * primary-key query on a content type, or a static-file placement path. Every method returns null,
 * rather than throwing, when the input is null or malformed or points at nothing. The GUID routes
 * confirm the target with exists(), while the query routes take the content management id of the
 * first row returned.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.util.GUID;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.Serializable;

public class LinkingWidgetUtils implements Serializable {

    /**
     * Long id for Serialization.
     */
    private static final long serialVersionUID = 8838831641667885819L;
    /**
     * Tags that delimit the content type id inside widget data; their lengths fix where the id
     * substring begins.
     */
    private static final String CONTENT_TYPE_START_TAG = "<contentType>";
    private static final String CONTENT_TYPE_END_TAG = "</contentType>";

    /**
     * Uses toString, so any object whose string form is a GUID works. Example: a GUID string of an
     * existing object gives its ref, and an invalid string or a GUID whose object no longer exists
     * gives null.
     */
    public static ManagedObjectVCMRef getLinkFromVCMRef(Object value) throws ApplicationException, ValidationException {
        ManagedObjectVCMRef ret = null;
        if (value != null) {
            String szValue = value.toString();
            if (GUID.isValid(szValue)) {
                ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(szValue);
                if (vcmRef.exists()) {
                    ret = vcmRef;
                }
            }
        }
        return ret;
    }

    /**
     * Looks only at the first opening tag and the first closing tag. Example:
     * "<a><contentType>X</contentType></a>" yields X, which is then checked as a GUID. A missing
     * tag, or a closing tag that comes before the opening one, returns null even if a proper pair
     * follows.
     */
    public static ManagedObjectVCMRef getContentTypeVCMRef(String widgetData) throws ApplicationException, ValidationException {
        ManagedObjectVCMRef ret = null;
        if (widgetData != null) {
            int start = widgetData.indexOf(CONTENT_TYPE_START_TAG);
            int end = widgetData.indexOf(CONTENT_TYPE_END_TAG);
            if (start > -1 && end > start) {
                // The text between the tags is not trimmed, so an id padded with whitespace fails
                // GUID.isValid and gives null.
                String ctId = widgetData.substring(start + CONTENT_TYPE_START_TAG.length(), end);
                if (GUID.isValid(ctId)) {
                    ManagedObjectVCMRef ctVCMRef = new ManagedObjectVCMRef(ctId);
                    if (ctVCMRef.exists()) {
                        ret = ctVCMRef;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * The route depends on whether the content type declares key attributes; a null type or null
     * value returns null without a query.
     */
    public static ManagedObjectVCMRef getLinkFromPrimaryKey(ContentType ct, Object value) throws ApplicationException,
            ValidationException {
        ManagedObjectVCMRef ret = null;
        if (ct != null && value != null) {
            AttributeDefinitionData[] pkAddArray = ct.getData().getKeyAttributeDefinitions();
            //For content types without primary keys (such as file type content types), use the
            //content management id
            if (pkAddArray.length == 0) {
                // A type with no key attributes falls back to treating the value as a content
                // management GUID, exactly as getLinkFromVCMRef does.
                String szValue = value.toString();
                if (GUID.isValid(szValue)) {
                    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(szValue);
                    if (vcmRef.exists()) {
                        ret = vcmRef;
                    }
                }
            } else { //process content types with primary keys
                // Only the first key attribute is matched. With a composite key the other key
                // attributes take no part in the query, so several instances can match and only
                // the first row is used.
                AttributeDefinitionData pkAdd = pkAddArray[0];
                DataType pkDataType = pkAdd.getDataType();
                ContentInstanceDBQuery query = new ContentInstanceDBQuery((ContentTypeRef) ct.getManagedObjectRef());
                ContentInstanceWhereClause clause = new ContentInstanceWhereClause();
                // The comparison operator is picked from the key's data type, and the value goes
                // into the clause without conversion.
                if (pkDataType.isString()) {
                    clause.checkAttribute(pkAdd.getName(), StringQueryOp.EQUAL, value);
                } else if (pkDataType.isNumerical()) {
                    clause.checkAttribute(pkAdd.getName(), NumberQueryOp.EQUAL, value);
                } else { // just unexpected
                    // Keys that are neither string nor numerical return null without running any
                    // query.
                    return ret;
                }
                query.addWhereClause(clause);
                // The query asks for immutable, top-relation-only instances, and only the first
                // result is read.
                IPagingList results = QueryManager.execute((Query) query, RequestParameters
                        .getImmutableInstanceTopRelationOnly());
                if (results.size() > 0) {
                    ContentInstance ci = (ContentInstance) results.get(0);
                    ret = ci.getContentManagementId();
                }
            }
        }
        return ret;
    }

    public static ManagedObjectVCMRef getLinkFromPlacementPath(Object value) throws ApplicationException, ValidationException {
        ManagedObjectVCMRef ret = null;
        // isInstance is false for null and for any non-String, so both return null without
        // querying.
        if (String.class.isInstance(value)) {
            StaticFileDBQuery query = new StaticFileDBQuery();
            StaticFileWhereClause clause = new StaticFileWhereClause();
            clause.checkPlacementPath(StringQueryOp.EQUAL, (String) value);
            query.addWhereClause(clause);
            IPagingList ipl = QueryManager.execute(query, RequestParameters.getImmutableInstanceTopRelationOnly());
            // When several files share the path, the first row returned wins.
            if (ipl.size() > 0) {
                StaticFile sf = (StaticFile) ipl.get(0);
                ret = sf.getContentManagementId();
            }
        }
        return ret;
    }
}
