/*
 * Builds label-suggestion search requests. validate accepts only object-label searches with
 * non-blank query text. getQueryMap asks the convertor for a base parameter map and merges in text
 * translated from the filter tree. The query and phrase field lists depend on whether a locale is
 * set, and locale-specific fields get higher boosts. The filter query keeps only documents that
 * have a parent label id. The domain list and label owner are stored here and exposed through
 * getters.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LabelSuggestFilter extends SuggestFilter {

	private AsLocaleRef localeRef;
	public static final String FIELD_LABEL_SUGGEST_NAME = "vcmSys-label-textsuggest";
	public static final String BOOST_LABEL_SUGGEST_NAME = "^10.0";
	public static final String FIELD_LABEL_SUGGEST_TEXTNGE = "vcmSys-label-textnge";
	public static final String BOOST_LABEL_SUGGEST_TEXTNGE = "^20.0";
	public static final String FIELD_LABEL_SUGGEST_TEXTNG = "vcmSys-label-textng";
	public static final String BOOST_LABEL_SUGGEST_TEXTNG = "^20.0";
	public static final String FIELD_LABEL_SUGGEST_LOCALE_NAME_PREFIX = "vcmSys-label-textsuggest-";
	public static final String BOOST_LABEL_SUGGEST_LOCALE_NAME = "^30.0";

	private final String FIELD_LABEL_SUGGEST_LOCALE_TEXTNGE_PREFIX = "vcmSys-label-textnge-";
	private final String BOOST_LABEL_SUGGEST_LOCALE_TEXTNGE = "^50.0";
	private final String FIELD_LABEL_SUGGEST_LOCALE_TEXTNG_PREFIX = "vcmSys-label-textng-";
	private final String BOOST_LABEL_SUGGEST_LOCALE_TEXTNG = "^50.0";

	private final String QUERY_TYPE = "/label_suggest";
	public static final String FIELD_LABEL_PROPERTY_LABEL_OWNER = "vcmSys-label-property-LabelAccess.labelOwner";
	private List<ObjectLabelDomain> domains;
	private String labelOwner;

	public LabelSuggestFilter(AsLocaleRef localeRef) {
		this.localeRef = localeRef;
	}

	@Override
	public Map<String, String[]> getQueryMap(SearchQueryData queryData, ISearchQueryConvertor convertor)
			throws AuthorizationException, ValidationException, ApplicationException {
		// The initial capacity of 1024 only presizes the buffer, and longer translations still
		// grow it.
		StringBuffer queryBuffer = new StringBuffer(1024);

		//Translate the filter tree into query text
		getTree().translate(convertor, true, queryBuffer);
		// The convertor supplies the base parameter map, which may already hold its own queryText
		// entry.
		Map<String, String[]> map = convertor.convertToQueryStub(this, queryData);
		// When the tree produced no text, the stub map is returned unchanged.
		if (queryBuffer.length() != 0) {

			String[] queryText = { queryBuffer.toString() };
			// The translated text is combined with any existing queryText values rather than
			// replacing them, so stub-supplied text is not lost.
			if (map.containsKey("queryText")) {
				String[] queryText2 = map.get("queryText");
				queryText = ArrayUtil.combine(queryText, queryText2);
			}
			map.put("queryText", queryText);
		}

		return map;
	}

	@Override
	public void validate(SearchQueryData queryData) throws ValidationException {
		SearchTypeEnum searchType = queryData.getSearchType();
		// Any search type other than the object-label type is rejected before the query text is
		// checked.
		if (searchType.getType() != SearchTypeEnum.OBJECTLABEL_TYPE) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("8");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		} else {
			String queryText = queryData.getQueryText();
			// Null, empty or whitespace-only text such as "   " is rejected, so callers can rely
			// on the query text having content.
			if (queryText == null || queryText.trim().length() == 0) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("100");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
			}
		}
	}

	public AsLocaleRef getLocaleRef() {
		return localeRef;
	}

	public void setLocaleRef(AsLocaleRef localeRef) {
		this.localeRef = localeRef;
	}

	public String[] getQueryFields() {
		ArrayList<String> queryFields = new ArrayList<String>();
		if (getLocaleRef() != null) {
			// The locale's string form is spliced between prefix and boost, so a locale whose
			// string is fr_CA yields "vcmSys-label-textsuggest-fr_CA^30.0" and
			// "vcmSys-label-textng-fr_CA^50.0".
			String locale = getLocaleRef().getJavaLocale().toString();
			queryFields.add(FIELD_LABEL_SUGGEST_LOCALE_NAME_PREFIX + locale + BOOST_LABEL_SUGGEST_LOCALE_NAME);
			queryFields.add(FIELD_LABEL_SUGGEST_LOCALE_TEXTNG_PREFIX + locale + BOOST_LABEL_SUGGEST_LOCALE_TEXTNG);
		} else {
			// Without a locale, the locale-neutral fields are used with lower boosts of 10 and 20.
			queryFields.add(FIELD_LABEL_SUGGEST_NAME + BOOST_LABEL_SUGGEST_NAME);
			queryFields.add(FIELD_LABEL_SUGGEST_TEXTNG + BOOST_LABEL_SUGGEST_TEXTNG);
		}
		return queryFields.toArray(new String[queryFields.size()]);
	}

	public String[] getPhraseFields() {
		ArrayList<String> phraseFields = new ArrayList<String>();
		if (getLocaleRef() != null) {
			String locale = getLocaleRef().getJavaLocale().toString();
			// Phrase matching uses a single field, which is the locale-specific one boosted at 50
			// or the neutral one boosted at 20.
			phraseFields.add(FIELD_LABEL_SUGGEST_LOCALE_TEXTNGE_PREFIX + locale + BOOST_LABEL_SUGGEST_LOCALE_TEXTNGE);
		} else {
			phraseFields.add(FIELD_LABEL_SUGGEST_TEXTNGE + BOOST_LABEL_SUGGEST_TEXTNGE);
		}
		return phraseFields.toArray(new String[phraseFields.size()]);
	}

	public String getQueryType() {
		return QUERY_TYPE;
	}

	/**
	 * Only stores the list reference for later reading through getDomains, and it does not change
	 * the filter tree or the query map.
	 */
	public void equalsAnyDomain(List<ObjectLabelDomain> domains) {
		this.domains = domains;
	}

	public List<ObjectLabelDomain> getDomains() {
		return domains;
	}

	public void setLabelOwner(String labelOwner) {
		this.labelOwner = labelOwner;
	}

	public String getLabelOwner() {
		return labelOwner;
	}

	public String[] getFilterQueryFields() {
		return new String[]{filterOnlyLabelsQuery()};
	}

	private String filterOnlyLabelsQuery() {
		// A wildcard query on the parent label id field matches any document where that field has
		// a value.
		return "vcmSys-label-parentLabelId:*";
	}
}
