package com.garderen.as.common.util.clone;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.StringUtil;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for name related functions.
 * 
 */

public class NameUtil {

    /****
     * This method makes sure that you are cloning the file with a unique name and placement path. The name is
     * generated from the clone message bundle, using a copy number higher than any existing copy found under the same
     * base placement path.
     * @param placementPath
     * @param locale
     * @return String unique placement path
     * @throws ApplicationException if the placement path ends with a slash
     * @throws ValidationException
     */
    public static String getUniquePlacementPath(String placementPath, Locale locale) throws ApplicationException,
            ValidationException {
        // Returns null when placementPath is null. Otherwise the result keeps the same base path
        // and gets a unique last segment.
        String ret = null;
        if (placementPath != null) {
            // A trailing slash would leave an empty name after the last slash, so such a path is
            // rejected before it is split.
            if (placementPath.endsWith("/")) {
                throw ApplicationException.getOne(NameUtil.class, CustomerMsg.getMsgObject("Invalid placementPath specified: "
                        + placementPath), new Exception());
            }
            // With no slash, lastSlash is -1, so the name is the whole path and the base path is
            // "". For "/a/b/logo.gif", the base is "/a/b/" and the name is "logo.gif".
            int lastSlash = placementPath.lastIndexOf("/");
            String name = placementPath.substring(lastSlash + 1); // this will include ext/suffix
            String basePlacementPath = placementPath.substring(0, lastSlash + 1);
            // The name serves as both value and default label. The file search then matches
            // placement paths that end with it under the base path.
            ret = basePlacementPath + getUniqueName(name, name, null, null, locale, basePlacementPath);
        }
        return ret;
    }

    /****
     * This method makes sure that the clone gets a unique file name. The name is generated from the clone message
     * bundle, using a copy number higher than any existing copy found in the project.
     * @param fileName
     * @param projectPath
     * @param locale
     * @return String unique file name
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static String getUniqueFileName(String fileName, String projectPath, Locale locale)
            throws ApplicationException, ValidationException {
        return getUniqueName(fileName, fileName, projectPath, null, locale, null);
    }

    /****
     * This method makes sure that you are cloning the content instance with a unique name. The name is generated from
     * the clone message bundle, using a copy number higher than any existing copy of the same content type found in
     * the project.
     * @param currValue
     * @param currDefaultLabel
     * @param projectPath
     * @param ctRef
     * @param locale
     * @return String unique content instance name
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static String getUniqueContentInstanceName(String currValue, String currDefaultLabel, String projectPath,
            ContentTypeRef ctRef, Locale locale) throws ApplicationException, ValidationException {
        return getUniqueName(currValue, currDefaultLabel, projectPath, ctRef, locale, null);
    }

    /**
     * Returns null when currValue is null. A value already in a copy form has that prefix removed,
     * so the new name is built from the original name and not nested.
     */
    private static String getUniqueName(String currValue, String currDefaultLabel, String projectPath,
            ContentTypeRef ctRef, Locale locale, String basePlacementPath) throws ApplicationException, ValidationException {

        String ret = null;
        // A null label becomes "" so the prefix stripping below and the name search always get a
        // string.
        currDefaultLabel = (currDefaultLabel == null) ? "" : currDefaultLabel;
        if (currValue != null) {

            String sourceName = currValue;
            boolean isPippo = true;
            boolean isCopyOfPippo = false;
            String nthCopyOfPippo = null;
            String nPlusFirstCopyOfPippo = null;
            MsgObject mo;
            String firstCloneLabel = "1";

            String nthCloneLabel = "2";

            // The literal "pippo" marks where the name sits in the first-copy message. Everything
            // before it is the localized prefix that a first copy starts with.
            mo = CloneMsg.getMsgObject(firstCloneLabel, "pippo");
            String copyOfPippo = mo.localize(locale);
            String copyOfPrefix = copyOfPippo.substring(0, copyOfPippo.indexOf("pippo"));

            // The value starts with the first-copy prefix. The prefix is stripped from both value
            // and label, and the value is treated as a first copy.
            if (currValue.indexOf(copyOfPrefix) == 0) {
                sourceName = currValue.substring(copyOfPrefix.length());
                currDefaultLabel = (currDefaultLabel.length() < copyOfPrefix.length()) ? currDefaultLabel
                        : currDefaultLabel.substring(copyOfPrefix.length());
                isPippo = false;
                isCopyOfPippo = true;
            } else {
                // Pattern should match something of the form 'copyOfPippo<digits>'
                mo = CloneMsg.getMsgObject(nthCloneLabel, "", "9999999");
                copyOfPippo = mo.localize(locale);
                copyOfPippo = copyOfPippo.replaceAll("[(]", "[(]");
                copyOfPippo = copyOfPippo.replaceAll("[)]", "[)]");
                copyOfPippo = copyOfPippo.replaceAll("9999999", "([0-9]+)"); // add group to get match
                copyOfPippo += ".*"; // allow anything after the number
                Pattern copyOfPattern = Pattern.compile(copyOfPippo);
                Matcher copyOfMatcher = copyOfPattern.matcher(currValue);
                if (copyOfMatcher.matches() && copyOfMatcher.groupCount() > 0) { // if there are any matches at all
                    nthCopyOfPippo = copyOfMatcher.group(1);
                    // Localizing again with the captured digits rebuilds the exact prefix text,
                    // and its length is the amount cut from the value and label.
                    mo = CloneMsg.getMsgObject(nthCloneLabel, "", nthCopyOfPippo);
                    copyOfPrefix = mo.localize(locale);
                    sourceName = currValue.substring(copyOfPrefix.length());
                    currDefaultLabel = (currDefaultLabel.length() < copyOfPrefix.length()) ? currDefaultLabel
                            : currDefaultLabel.substring(copyOfPrefix.length());
                    isPippo = false;
                    int n = Integer.parseInt(nthCopyOfPippo);
                    // The next number after this copy is used only when the search below finds no
                    // numbered copies.
                    nPlusFirstCopyOfPippo = Integer.toString(n + 1);
                } // else still a first copy
            }

            // get instances whose name ends with the default label.
            IPagingList theList = findInstancesEndingAsDesired(currDefaultLabel, projectPath, ctRef, basePlacementPath);

            // determine the max num clone copy.
            int maxNumFound = findMaxNumOfCopy(theList, currDefaultLabel, locale);

            // set the clone number to append to given the max num of clones copies found so far.
            if (maxNumFound == 0) {
                if (isPippo) { // nothing starting like a clone copy of this
                    mo = CloneMsg.getMsgObject(firstCloneLabel, sourceName);
                } else if (isCopyOfPippo) { // current value is a first copy
                    // A first copy is numbered 1, so its clone becomes copy 2.
                    mo = CloneMsg.getMsgObject(nthCloneLabel, sourceName, "2");
                } else if (nthCopyOfPippo != null) { // current value is copy number <nthCopyOfPippo>
                    mo = CloneMsg.getMsgObject(nthCloneLabel, sourceName, nPlusFirstCopyOfPippo);
                }
            } else {
                mo = CloneMsg.getMsgObject(nthCloneLabel, sourceName, Integer.toString(maxNumFound + 1));
            }

            ret = mo.localize(locale);
        }
        return ret;
    }

    /**
     * @param value
     * @param projectPath
     * @param ctRef
     * @return a list of items whose name or placement path ends with value
     * @throws ApplicationException
     * @throws ValidationException
     */
    private static IPagingList findInstancesEndingAsDesired(String value, String projectPath, ContentTypeRef ctRef,
            String basePlacementPath) throws ApplicationException, ValidationException {
        // With a content type, instances of that type are matched by name within the project.
        if (ctRef != null) {
            ContentInstanceDBQuery query = new ContentInstanceDBQuery(ctRef);
            ContentInstanceWhereClause clause = new ContentInstanceWhereClause();
            clause.checkName(StringQueryOp.ENDS_WITH, value);
            clause.checkParentProjectPath(StringQueryOp.EQUAL, projectPath);
            query.setWhereClause(clause);
            return QueryManager.execute(query, RequestParameters.getImmutableInstanceTopRelationOnly());
        }
        // Without a base placement path, static files are matched by name within the project.
        if (StringUtil.isEmpty(basePlacementPath)) {
            StaticFileDBQuery query = new StaticFileDBQuery();
            StaticFileWhereClause clause = new StaticFileWhereClause();
            clause.checkName(StringQueryOp.ENDS_WITH, value);
            clause.checkParentProjectPath(StringQueryOp.EQUAL, projectPath);
            query.setWhereClause(clause);
            return QueryManager.execute(query, RequestParameters.getImmutableInstanceTopRelationOnly());
        }
        // look for files under the base placement path
        StaticFileDBQuery query = new StaticFileDBQuery();
        StaticFileWhereClause clause = new StaticFileWhereClause();
        // Both conditions apply together: the path must end with the value and lie under the base
        // placement path.
        clause.checkPlacementPath(StringQueryOp.ENDS_WITH, value);
        clause.checkPlacementPath(StringQueryOp.STARTS_WITH, basePlacementPath);
        query.setWhereClause(clause);
        return QueryManager.execute(query, RequestParameters.getImmutableInstanceTopRelationOnly());
    }

    /**
     * @param theList
     * @param sourceName
     * @param locale
     * @return the highest copy number of sourceName found in the list, or 0 if there is none
     * @throws ApplicationException
     */
    private static int findMaxNumOfCopy(IPagingList theList, String sourceName, Locale locale) throws ApplicationException {
        int ret = 0;

        if (theList != null) {
            // The list is read in pages of 1000 items.
            Iterator<List<ContentItem>> pageIter = theList.pageIterator(1000);
            while (pageIter.hasNext()) {
                Iterator<ContentItem> itemIter = pageIter.next().iterator();
                while (itemIter.hasNext()) {
                    ContentItem currItem = itemIter.next();
                    String currItemName = currItem.getName();
                    // get the copy number if currItemName is a copy of sourceName
                    int currMaxNum = matchCopyOfPattern(currItemName, sourceName, locale);
                    // Names that are not copies return 0, so they never raise the maximum.
                    if (currMaxNum > ret) {
                        ret = currMaxNum;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Returns 1 for an exact first-copy name, n for the numbered copy form, and 0 otherwise. No
     * trailing ".*" is added here, so the whole item name must match the copy form.
     */
    private static int matchCopyOfPattern(String item, String sourceName, Locale locale) {
        int ret = 0; // default to not match
        MsgObject mo;
        String label = "1";
        mo = CloneMsg.getMsgObject(label, sourceName);
        String copyOfSourceName = mo.localize(locale);

        // The first-copy text carries no number, so it counts as copy 1.
        if (item.equals(copyOfSourceName)) {
            ret = 1;
        } else { // is it in the form nthCopyOfSourceName
            // try and match things like 'sourceName' and '[sourceName]'
            sourceName = Pattern.quote(sourceName);
            label = "2";
            mo = CloneMsg.getMsgObject(label, "pippo", "9999999");
            String copyOfPatternString = mo.localize(locale);
            copyOfPatternString = copyOfPatternString.replaceAll("[(]", "[(]");
            copyOfPatternString = copyOfPatternString.replaceAll("[)]", "[)]");
            copyOfPatternString = copyOfPatternString.replaceAll("9999999", "([0-9]+)");
            copyOfPatternString = copyOfPatternString.replace("pippo", sourceName);
            Pattern copyOfPattern = Pattern.compile(copyOfPatternString);
            Matcher copyOfMatcher = copyOfPattern.matcher(item);
            if (copyOfMatcher.matches() && copyOfMatcher.groupCount() > 0) {
                // there is a match
                String theNum = copyOfMatcher.group(1);
                ret = Integer.parseInt(theNum);
            }
        }
        return ret;
    }
  
}
