package com.garderen.ext.templating.query.ui;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.XMLUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class modeling the state of the query expression being edited.  The class maintains
 * the current query in a DOM document associated with the edit session.  The class
 * also keeps track of the content types which are to be the result of the query.
 *
 */
public class QueryBean
{
	private static final ContextLogger logger = LoggingManager.getContextLogger( QueryBean.class );
	/**
	 * This must match the separator resetQueryXML writes between type names, or the names will not
	 * split back apart.
	 */
	private static final String RETURN_CONTENT_TYPE_DELIM = ",";

	/**
	 * Default constructor for the class.
	 *
	 * @throws ApplicationException
	 */
	QueryBean() throws ApplicationException
	{
		// Field initializers run before this body, so resultContentTypes is non-null and still
		// empty here. The first document therefore gets itemType ManagedObject.
		resetQueryXML();
	}

	/**
	 * Gets the query XML from the DOM document as a string.
	 *
	 * @return A string representing the current query.
	 * @throws ApplicationException
	 */
	public String getQueryXML() throws ApplicationException
	{
		// A deep clone is serialized so that stripping IDs leaves the IDs getNodeById relies on in
		// the live document.
		Document clone = (Document)document.cloneNode( true );
		XMLUtil.removeIds( clone );
		StringWriter stringWriter = new StringWriter();
		XMLUtil.writeToString( clone, stringWriter );

		return stringWriter.toString();
	}

	/**
	 * Gets the XML DOM Element corresponding to the specified nodeId.
	 *
	 * @param nodeId The ID of the node to return
	 * @return The DOM Element corresponding to the specified nodeID
	 */
	public Element getNodeById( int nodeId )
	{
		// IDs are valid only as assigned by the last numberNodes call, and any structural change
		// to the document needs renumbering.
		return XMLUtil.getNodeById(document, nodeId);
	}

	/**
	 * Renumbers all of the ID attributes in the DOM tree.
	 */
	void numberNodes()
	{
		QueryBuilderUtils.renumberNodes(document );
	}

	/**
	 * Replaces the query XML document with a new DOM parsed from the specified
	 * XML string.  Also, attempt to get the return content type from the XML.
	 *
	 * @param queryXML The XML string representing the query expression
	 * @throws ApplicationException
	 */
	public void setQueryXML( String queryXML ) throws ApplicationException {
		if( logger.isDebugEnabled() ) {
			logger.debug("QueryBean.setQueryXML: queryXML = " + queryXML);
		}
		// The types are read from the newly parsed document, so the document must be replaced
		// first.
		document = XMLUtil.parseString(queryXML, null, false);

		// extract return type and any other type info from DOM
		String types[] = getResultContentTypesFromDOM();
		// set content types on query bean
		resultContentTypes.setContentTypeNames( types );
		// Numbering comes last so that every node of the new document carries an ID.
		numberNodes();
	}

	/**
	 * Gets the result content types from the DOM itemType attr.  If multiple content
	 * types are present, they are comma-delimited.
	 * @return the content type names, or an empty array if the item type is missing,
	 *   ManagedObject or Channel
	 */
	private String[] getResultContentTypesFromDOM()
	{
		String[] dummy = new String[0];
		ArrayList typeList = new ArrayList();
		Element documentElement = document.getDocumentElement();
		String attrVal = XMLUtil.getAttributeValue( documentElement, QueryBuilderConstants.ITEM_TYPE_ATTRIBUTE );
		if (attrVal == null) {
			return new String[0];
		}

		// ManagedObject and Channel are item types, not content type names, so neither fills the
		// list.
		if (attrVal.equals(QueryBuilderConstants.ITEM_TYPE_MANAGED_OBJECT)) {
			return new String[0];
		}

		if (attrVal.equals(QueryBuilderConstants.ITEM_TYPE_CHANNEL) ) {
			return new String[0];
		}

			// StringTokenizer skips empty tokens and does not trim. For example, "A,,B" gives
			// {"A", "B"}, and "A, B" gives {"A", " B"}.
			StringTokenizer tok = new StringTokenizer( attrVal, RETURN_CONTENT_TYPE_DELIM );
			while( tok.hasMoreTokens() )
			{
				String value = tok.nextToken();
				typeList.add( value );
			}
			return (String[]) typeList.toArray( dummy );
	}

	/**
	 * Gets the DOM Document which corresponds to the current query.
	 *
	 * @return The Document for the current query
	 */
	public Document getQueryDOM()
	{
		return document;
	}

	/**
	 * Gets the result content types for the current query.
	 *
	 * @return The list of content types which make up the return type.
	 */
   public ContentTypeList getResultContentTypes() {
	    return resultContentTypes;
    }

	/**
	 * Sets the result content types for the current query, then reset
	 * the query expression.  Since a change in the content types means a
	 * completely different query, the current expression needs to be
	 * cleared.
	 *
	 * @param resultContentTypes An array of names of the result content types
	 * @throws ApplicationException
	 * @see resetQueryXML
	 */
	public void setResultContentTypes(String[] resultContentTypes) throws ApplicationException
	{
		// Names are stored before the reset so the new document's itemType carries them. The old
		// where and order-by content is discarded.
		this.resultContentTypes.setContentTypeNames(resultContentTypes);
	    resetQueryXML();
	}

	/**
	 * Resets the DOM for the current query.  This operation is necessary
	 * when the result content type of a query changes.
	 *
	 * @throws ApplicationException
	 */
	public void resetQueryXML() throws ApplicationException
	{
		// The result looks like <query version="1.0" itemType="A,B"><where/><order-by/></query>.
		// Type names are inserted as they are.
		String queryXML = "<query version=\"1.0\"";

		queryXML += (" " + QueryBuilderConstants.ITEM_TYPE_ATTRIBUTE + "=\"");
		if( resultContentTypes.hasContentTypes() )
		{
			String returnTypes[] = resultContentTypes.getContentTypeNames();
			for( int i=0; i < returnTypes.length; i++ )
			{
				String returnType = returnTypes[i];
				if (i > 0) {
					queryXML += ",";
				}
				queryXML += returnType;
			}
		}
		else
		{
			// no return type specified, assume MO
			queryXML += QueryBuilderConstants.ITEM_TYPE_MANAGED_OBJECT;
		}
		queryXML += "\"";
		queryXML += "><where/><order-by/></query>";

		// Parsing the built string re-reads the types from the itemType just written. With no
		// types, ManagedObject reads back as an empty list, so the state stays consistent.
		setQueryXML( queryXML );
	}

	/**
	 * @return the finishUri
	 */
	public String getFinishUri() {
		return finishUri;
	}

	/**
	 * @param finishUri the finishUri to set
	 */
	public void setFinishUri(String finishUri) {
		this.finishUri = finishUri;
	}

	/**
	 * The content types which will be returned from the query.
	 */
	ContentTypeList resultContentTypes = new ContentTypeList();

	/**
	 * The DOM model for the query being edited.
	 */
	Document document;

	/**
	 * The return URI of the query editor
	 */
	String finishUri;

} // end class QueryBean
