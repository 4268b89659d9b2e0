/*
 * Stores an audience as a content instance whose conditions, and each condition's values, are kept
 * as related objects, and converts it to and from an XML rule. toXmlString reads the property map,
 * orders conditions and values by their counters, and asks the named user profile provider which
 * value field to write; loadXmlString does the reverse and rebuilds the condition and value
 * relations. evaluate lazily builds a Rule holding one Condition per condition relation, each with
 * Value objects that hold a parsed SpEL expression, and a request matches only when every
 * condition passes. commit fills in or checks the logical path before handing over to the
 * superclass.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AttributedObjectComparator;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.userprofile.AttributeInfo;
import com.garderen.as.server.pluggable.service.userprofile.AttributeOperator;
import com.garderen.as.server.pluggable.service.userprofile.AttributeOperator.ArgumentCount;
import com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;

import org.apache.commons.lang.StringEscapeUtils;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

public class Audience extends ContentInstance {

	private static final long serialVersionUID = 1L;
	private static final ContextLogger log = ContextLogger.getLogger(Audience.class);

	public static final String CONTENT_TYPE_NAME = "VgnAudience";

	public static final String ATTR_ID = "ID";
	public static final String ATTR_NAME = "NAME";
	public static final String REL_CONDITIONS = "AUDIENCECOND";
	public static final String ATTR_COND_ID = "COND_ID";
	public static final String ATTR_RULE_ID = "RULE_ID";
	public static final String ATTR_PROVIDER = "PROVIDER";
	public static final String ATTR_ATTRIBUTE = "ATTRIBUTE";
	public static final String ATTR_OPERATOR = "OPERATOR";
	public static final String ATTR_COND_COUNTER = "COND_COUNTER";
	public static final String REL_VALUES = "AUDIENCECONDVALUE";
	public static final String ATTR_VALUE_ID = "VALUE_ID";
	public static final String ATTR_PARENT_COND_ID = "PARENT_COND_ID";
	public static final String ATTR_VALUE_NAME = "VALUE_NAME";
	public static final String ATTR_VALUE_STRING = "VALUE_STRING";
	public static final String ATTR_VALUE_ENUM = "VALUE_ENUM";
	public static final String ATTR_VALUE_DATE = "VALUE_DATE";
	public static final String ATTR_VALUE_COUNTER = "VALUE_COUNTER";
	public static final String DEFAULT_ROOT_PATH = "/System/AppSvcs/ObjectTypes/Audience";

	/**
	 * Passed unchanged to ContentTypeRef; getContentTypeRef builds a new reference from it on
	 * every call.
	 */
	private static final String appObjID = "9047ef2778a97510VgnVCM1000007d50140a____";

	public static ContentTypeRef getContentTypeRef() {
		return new ContentTypeRef(appObjID);
	}

	/**
	 * Fills the path only when it is empty, so a path that is already set stays as it is, even one
	 * outside the default root.
	 */
	private void setLogicalPath() throws ApplicationException {

		if ( StringUtil.isEmpty(getLogicalPath()) )	{
			String rootPath = DEFAULT_ROOT_PATH;
			setLogicalPath(rootPath);
		}
	}

	/**
	 * Requires a non-empty path under DEFAULT_ROOT_PATH. A slash is added first so the root itself
	 * passes: "/System/AppSvcs/ObjectTypes/Audience" becomes ".../Audience/" and matches the
	 * prefix, while ".../AudienceX" becomes ".../AudienceX/" and fails.
	 */
	private void validateLogicalPath() throws ValidationException, ApplicationException {

		String rootPath = DEFAULT_ROOT_PATH;
		String logicalPath = getLogicalPath();

		if ( StringUtil.isEmpty(logicalPath) ) {
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, ClientJavaBeanMsg.getMsgObject("70", "logicalPath") );
		}

		if ( !logicalPath.endsWith("/") )
			logicalPath += "/";

		String tmpRootPath = rootPath + "/";

		if ( !logicalPath.startsWith(tmpRootPath) ) {

			// The content type is fetched only to put its display name in the error message, and a
			// RemoteException from that lookup becomes an ApplicationException.
			ContentType audienceContentType = null;

			try {
				audienceContentType = getContentTypeRef().getContentType();
			}
			catch (RemoteException e) {
				throw ApplicationException.getOne(this, ClientJavaBeanMsg.getMsgObject("4"), e);
			}
			String displayName = audienceContentType.getData().getDisplayName();
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, ClientJavaBeanMsg.getMsgObject("71", new String[] { displayName, tmpRootPath} ));
		}
	}

	/**
	 * Only a new object with no path gets the default root. Every other case is validated,
	 * including a new object whose path is already set, so a path outside the root makes commit
	 * throw before super.commit runs.
	 */
	@Override
	public void commit() throws ApplicationException, AuthorizationException, ValidationException {

		if ( isNew() && StringUtil.isEmpty(getLogicalPath()) )
			setLogicalPath();
		else
			validateLogicalPath();

		super.commit();
	}

	public static final String AUDIENCE_TAG = "audience";
	public static final String AUDIENCE_NAME_TAG = "audience_name";
	public static final String AUDIENCE_RULE_TAG = "audience_rule";
	public static final String CONDITION_TAG = "condition";
	public static final String PROVIDER_TAG = "provider";
	public static final String ATTRIBUTE_TAG = "attribute";
	public static final String OPERATOR_TAG = "operator";
	public static final String VALUE_LIST_TAG = "value_list";
	public static final String VALUE_ELEMENT_TAG = "value_element";
	public static final String VALUE_TAG = "value";
	public static final String NAME_TAG = "name";

	/**
	 * This method can return an xml audience rule.
	 *
	 * <audience>
	 *   <audience_name>1. Technology companies</audience_name>
	 *   <audience_rule>
	 *     <condition>
	 *       <provider>vgnCompany</provider>
	 *       <attribute>industry</attribute>
	 *       <operator>IsEqualTo</operator>
	 *       <value_list>
	 *         <value_element>
	 *           <value>Technology</value>
	 *         </value_element>
	 *       </value_list>
	 *     </condition>
	 *   </audience_rule>
	 * </audience>
	 *
	 * @return Audience rule in XML format
	 */
	@SuppressWarnings("unchecked")
	public String toXmlString() throws ValidationException, ApplicationException {

		// Get a map of the audience object.
		Map<String, Object> propertyMap = AsObjectMappingConstants.convertToPropertyMap(this);

		// Empty string builder
		StringBuilder sb = new StringBuilder();

		// Output root audience start tag.
		sb.append("<").append(AUDIENCE_TAG).append(">");

		// Get the rule map.
		Map<String, Object> attributeMap = (Map<String, Object>)propertyMap.get("userData");

		// When userData is missing or empty, the result is only the empty root pair
		// "<audience></audience>". A missing NAME is written as the text "null" because of
		// String.valueOf.
		if ( attributeMap != null && !attributeMap.isEmpty() ) {

			// Output audience name start tag.
			sb.append("<").append(AUDIENCE_NAME_TAG).append(">");

			// Output rule attributes.
			sb.append(StringEscapeUtils.escapeXml(String.valueOf(attributeMap.get("NAME"))));

			// Output audience name end tag.
			sb.append("</").append(AUDIENCE_NAME_TAG).append(">");

			// Output audience rule.

			// Output rule start tag.
			sb.append("<").append(AUDIENCE_RULE_TAG).append(">");

			// Get list of condition pairs.
			List<Map<String, Object>> condList = (List<Map<String, Object>>)attributeMap.get(REL_CONDITIONS);

			// An empty or missing condition list still yields an empty audience_rule element.
			if ( condList != null && condList.size() > 0 ) {

				// The TreeMap keyed by COND_COUNTER writes conditions in counter order, whatever
				// their list order. Two conditions with the same counter keep only the later one,
				// and a null counter makes put throw, because TreeMap does not allow null keys.
				Map<Integer, Map<String, Object>> condMap = new TreeMap<Integer, Map<String, Object>>();

				// get the map of the conditions.
				for (Map<String, Object> cond : condList)
					condMap.put((Integer)cond.get(ATTR_COND_COUNTER), cond);

				// Go thru condition map.
				for (Entry<Integer, Map<String, Object>> condEntry : condMap.entrySet()) {

					// Get a condition map.
					Map<String, Object> cond = condEntry.getValue();

					// Obtain provider and attribute information.
					String provider = (String)cond.get(ATTR_PROVIDER);
					// Attributes are stored as "provider.attribute", the form loadXmlString
					// writes, and the prefix is removed here so the XML holds the bare name:
					// "vgnCompany.industry" becomes "industry".
					String attribute = (String)cond.get(ATTR_ATTRIBUTE);
					// Strip "provider" from the attribute id.
					if ( attribute.startsWith(provider+".") )
						attribute = attribute.substring(provider.length()+1);
					// Obtain operator info.
					String operator = (String)cond.get(ATTR_OPERATOR);

					// Get the attribute definition.
					UserProfileProvider userProfileProvider = ServiceProviderUtil.getProvider(provider, UserProfileProvider.class);

					// If the provider, the attribute or the operator can't be found, only an error
					// is logged and the whole condition is left out. The rule element around it is
					// still written.
					if ( userProfileProvider != null) {

						AttributeInfo attributeInfo = userProfileProvider.getUserProfileAttributeInfo(attribute, Locale.getDefault());

						if ( attributeInfo != null ) {

							AttributeInfo.DataType dataType = attributeInfo.getDataType();

							// The number of valid values decides which stored field String,
							// Numeric and Enum values are read from: free text when there is no
							// list, an enum field when there is one.
							int valueListSize = attributeInfo.getValidValues().size();

							AttributeOperator attributeOperator = AttributeOperator.getInstance(operator);

							if ( attributeOperator != null ) {

								ArgumentCount argumentCount = attributeOperator.getArgumentCount();

								sb.append("<").append(CONDITION_TAG).append(">");

								sb.append("<").append(PROVIDER_TAG).append(">");
								// Output provider.
								sb.append(StringEscapeUtils.escapeXml(provider));
								sb.append("</").append(PROVIDER_TAG).append(">");

								sb.append("<").append(ATTRIBUTE_TAG).append(">");
								// Output attribute.
								sb.append(StringEscapeUtils.escapeXml(attribute));
								sb.append("</").append(ATTRIBUTE_TAG).append(">");

								sb.append("<").append(OPERATOR_TAG).append(">");
								// Output operator.
								sb.append(StringEscapeUtils.escapeXml(operator));
								sb.append("</").append(OPERATOR_TAG).append(">");

								// Zero-argument operators get an empty self-closing value_list,
								// and any stored values are ignored.
								if ( argumentCount.equals(ArgumentCount.ZERO) ) {

									sb.append("<").append(VALUE_LIST_TAG).append("/>");
								}
								else {

									// Output start value list tag.
									sb.append("<").append(VALUE_LIST_TAG).append(">");

									if ( dataType != null ) {

										// Determine name and value fields of the value list.
										String nameField = null;
										String valueField = null;

										// This choice of field must match the switch in
										// loadXmlString, so that reading the XML back puts each
										// value into the same field it was read from here.
										switch (dataType) {
											case String:
											case Numeric:
											case Enum:
												// For example, a String attribute with 0 valid
												// values reads VALUE_STRING, and one with 3 valid
												// values reads VALUE_ENUM.
												valueField = valueListSize == 0 ? ATTR_VALUE_STRING : ATTR_VALUE_ENUM;
												break;

											case Boolean:
												valueField = ATTR_VALUE_ENUM;
												break;

											case Date:
												valueField = ATTR_VALUE_DATE;
												break;

											// Map attributes are key/value pairs: the key comes
											// from VALUE_NAME and is written in a name element
											// next to the value.
											case Map:
												valueField = ATTR_VALUE_STRING;
												nameField = ATTR_VALUE_NAME;
												break;

											default:
												break;
										}

										List<Map<String, Object>> valueList = (List<Map<String, Object>>)cond.get(REL_VALUES);

										if ( valueList != null && valueList.size() > 0 ) {

											// A ONE-argument operator writes at most one value.
											// Any other count allows as many as there are stored
											// values.
											int maxCount = argumentCount.equals(ArgumentCount.ONE) ? 1 : valueList.size();

				        			Map<Integer, Map<String, Object>> valueMap = new TreeMap<Integer, Map<String, Object>>();

				        			int valueCounter = 0;
				        			for (Map<String, Object> map : valueList) {

				        				++valueCounter;
				        				// A value with no VALUE_COUNTER uses its 1-based position
				        				// in the list. A counter that equals another value's key
				        				// replaces the earlier entry in the TreeMap.
				        				Integer counter = (Integer)map.get(ATTR_VALUE_COUNTER);
				        				counter = counter != null ? counter : valueCounter;
				        				valueMap.put(counter, map);
				        			}

				        			// Go thru list of value lists.
				        			for (Entry<Integer, Map<String, Object>> entry : valueMap.entrySet()) {

				        				// Limit number of values to maxCount;
				        				if ( entry.getKey() <= maxCount ) {

				        					// Reached only when the counter key is at most
				        					// maxCount, so the limit applies to counter values,
				        					// not to positions. With a ONE operator and counters 2
				        					// and 3, maxCount is 1 and nothing is written. With
				        					// three values counted 1, 2 and 5, maxCount is 3 and
				        					// the value counted 5 is skipped.
				        					Map<String, Object> mapValue = entry.getValue();

				        					// A missing value is written as an empty value
				        					// element, not skipped.
				        					String value = mapValue.get(valueField) != null ? mapValue.get(valueField).toString() : "";

				        					sb.append("<").append(VALUE_ELEMENT_TAG).append(">");

				        					// Output start value.
													sb.append("<").append(VALUE_TAG).append(">");
													// Output value.
													sb.append(StringEscapeUtils.escapeXml(value));
													// Output end value.
													sb.append("</").append(VALUE_TAG).append(">");

													// nameField is set only in the Map case, so only Map
													// attributes get a name element.
													if ( nameField != null ) {

														String name = mapValue.get(nameField) != null ? mapValue.get(nameField).toString() : "";

														sb.append("<").append(NAME_TAG).append(">");

														sb.append(StringEscapeUtils.escapeXml(name));

														sb.append("</").append(NAME_TAG).append(">");
													}

													// Output end value_element tag.
													sb.append("</").append(VALUE_ELEMENT_TAG).append(">");
				        				}
				        			}
										}
										// Output end value list.
										sb.append("</").append(VALUE_LIST_TAG).append(">");
									}
									else {
										if ( log.isErrorEnabled() )
											log.error("Unknown dataType " + dataType);
									}
								}

								sb.append("</").append(CONDITION_TAG).append(">");
							}
							else {
								if ( log.isErrorEnabled() )
									log.error("The operator " + operator + " is not found.");
							}
						}
						else {
							if ( log.isErrorEnabled() )
								log.error("The attribute " + attribute + " is not found.");
						}
					}
					else {
						if ( log.isErrorEnabled() )
							log.error("The provider " + provider + " is not found.");
					}
				}
			}
			// Output rule end tag.
			sb.append("</").append(AUDIENCE_RULE_TAG).append(">");
		}
		// Output root audience end tag.
		sb.append("</").append(AUDIENCE_TAG).append(">");

		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	public void loadXmlString(String xmlString) throws ValidationException, ApplicationException {

		// A null or empty string leaves the object unchanged.
		if ( !StringUtil.isEmpty(xmlString) ) {

			Source source = new Source(xmlString);

			List<Element> audienceElements = source.getAllElements(AUDIENCE_TAG);

			if ( audienceElements != null && audienceElements.size() > 0 ) {

				// Only the first audience element is read. Within it, only the first audience_name
				// and the first audience_rule are handled, and later ones are ignored.
				Element audienceElement = audienceElements.get(0);

				List<Element> topElements = audienceElement.getChildElements();

				boolean foundName = false;
				boolean foundRule = false;

				for (Element element : topElements) {

					if ( !foundName && AUDIENCE_NAME_TAG.equals(element.getName()) ) {

						// The element's raw content is unescaped. An empty name leaves the
						// existing NAME attribute as it is.
						String name = StringEscapeUtils.unescapeXml(element.getContent().toString());
						if ( !StringUtil.isEmpty(name) ) {
							setAttributeValue(ATTR_NAME, name);
						}

						foundName = true;
					}
					else if ( !foundRule && AUDIENCE_RULE_TAG.equals(element.getName()) ) {

						List<ContentRelationInstance> condList = new ArrayList<ContentRelationInstance>();

						int condCounter = 0;

						for (Element elementCond : element.getChildElements()) {

							if ( CONDITION_TAG.equals(elementCond.getName()) ) {

								// The counter goes up for every condition element, including ones
								// dropped later, so stored counters can have gaps. If the second
								// of three conditions names an unknown provider, the saved
								// counters are 1 and 3.
								++condCounter;

								ContentRelationInstance condMap = new ContentRelationInstance(getContentTypeRef());

								String provider = null;
								String attribute = null;
								String operator = null;
								Element valuesElement = null;

								// Loop through elements of the <condition> child.
								for (Element childElement : elementCond.getChildElements()) {

									// Unrecognized children are ignored, and a repeated child tag
									// overwrites the value read earlier.
									switch (childElement.getName()) {

										case PROVIDER_TAG:
											provider = StringEscapeUtils.unescapeXml(childElement.getContent().toString());
											break;

										case ATTRIBUTE_TAG:
											attribute = StringEscapeUtils.unescapeXml(childElement.getContent().toString());
											break;

										case OPERATOR_TAG:
											operator = StringEscapeUtils.unescapeXml(childElement.getContent().toString());
											break;

										case VALUE_LIST_TAG:
											valuesElement = childElement;
											break;
									}
								}

								UserProfileProvider userProfileProvider = ServiceProviderUtil.getProvider(provider, UserProfileProvider.class);

								if ( userProfileProvider != null) {

									AttributeInfo attributeInfo = userProfileProvider.getUserProfileAttributeInfo(attribute, Locale.getDefault());

									if ( attributeInfo != null ) {

										AttributeInfo.DataType dataType = attributeInfo.getDataType();

										int valueListSize = attributeInfo.getValidValues().size();

										AttributeOperator attributeOperator = AttributeOperator.getInstance(operator);

										if ( attributeOperator != null ) {

											condMap.setAttributeValue(ATTR_COND_COUNTER, Integer.valueOf(condCounter));
											condMap.setAttributeValue(ATTR_PROVIDER, provider);
											// The attribute is saved with the provider prefix.
											// toXmlString and Condition.setAttribute strip it
											// again.
											condMap.setAttributeValue(ATTR_ATTRIBUTE, provider+"."+attribute);
											condMap.setAttributeValue(ATTR_OPERATOR, operator);

											// The condition is added before its values are read,
											// so a condition whose value_list is missing, or whose
											// data type is null, is still saved, just without
											// values.
											condList.add(condMap);

											ArgumentCount argumentCount = attributeOperator.getArgumentCount();

											// For zero-argument operators any value_list content
											// is ignored, which mirrors the empty list toXmlString
											// writes.
											if ( !argumentCount.equals(ArgumentCount.ZERO) ) {

												if ( valuesElement != null ) {

													// Switch depending on data type;
													if ( dataType != null ) {

														// Determine name and value fields of the value list.
														String nameField = null;
														String valueField = null;

														// Same field mapping as in toXmlString, so values
														// round-trip into the fields they came from.
														switch (dataType) {
															case String:
															case Numeric:
															case Enum:
																valueField = valueListSize == 0 ? ATTR_VALUE_STRING : ATTR_VALUE_ENUM;
																break;

															case Boolean:
																valueField = ATTR_VALUE_ENUM;
																break;

															case Date:
																valueField = ATTR_VALUE_DATE;
																break;

															case Map:
																valueField = ATTR_VALUE_STRING;
																nameField = ATTR_VALUE_NAME;
																break;

															default:
																break;
														}

														// Start building a value list.
														int valueCounter = 0;

														List<ContentRelationInstance> valuesList = new ArrayList<ContentRelationInstance>();

														// Finds value_element tags at any depth under
														// value_list. Each one gets the next VALUE_COUNTER,
														// starting at 1, in document order.
														List<StartTag> valueElementTags = valuesElement.getAllStartTags(VALUE_ELEMENT_TAG);

														for (StartTag valueElementTag : valueElementTags) {

															ContentRelationInstance valueMap = new ContentRelationInstance(getContentTypeRef());

															valueMap.setAttributeValue(ATTR_VALUE_COUNTER, Integer.valueOf(++valueCounter));

															// A one-element list, so the inner loop runs exactly
															// once for this value_element.
															List<Element> valueElements = Arrays.asList(valueElementTag.getElement());

															for (Element valueElement : valueElements) {

																List<Element> valueMapElements = valueElement.getChildElements();

																for (Element valueMapElement : valueMapElements) {

																	// If several value children are present, the last
																	// one wins. A name child is read only when nameField
																	// is set, which is the Map case.
																	if ( VALUE_TAG.equals(valueMapElement.getName()) )	{

																		valueMap.setAttributeValue(
																			valueField,
																			StringEscapeUtils.unescapeXml(valueMapElement.getContent().toString()));
																	}
																	else if ( nameField != null && NAME_TAG.equals(valueMapElement.getName()) ) {

																		valueMap.setAttributeValue(
																			nameField,
																			StringEscapeUtils.unescapeXml(valueMapElement.getContent().toString()));
																	}
																}
															}

															valuesList.add(valueMap);
														}

														condMap.setRelations(REL_VALUES, (valuesList.toArray(new ContentRelationInstance[valuesList.size()])));
													}
													else {
														if ( log.isErrorEnabled() )
															log.error("Unknown dataType " + dataType);
													}
												}
											}
										}
										else {
											if ( log.isErrorEnabled() )
												log.error("The operator " + operator + " is not found.");
										}
									}
									else {
										if ( log.isErrorEnabled() )
											log.error("The attribute " + attribute + " is not found.");
									}
								}
								else {
									if ( log.isErrorEnabled() )
										log.error("The provider " + provider + " is not found.");
								}
							}
						}

						// Runs even when no condition could be parsed, so the rule is then given
						// an empty condition array.
						setRelations(REL_CONDITIONS, (condList.toArray(new ContentRelationInstance[condList.size()])));

						foundRule = true;
					}
				}
			}
		}
	}

	/**
	 * Creates a new instance of the content type found by CONTENT_TYPE_NAME and loads the XML into
	 * it. The result is returned without being committed.
	 */
	public static Audience fromXmlString(String xmlString) throws ValidationException, ApplicationException {

		ObjectType audienceCT = ObjectType.findByName(CONTENT_TYPE_NAME);
		Audience audience = (Audience)audienceCT.newInstance();
		audience.loadXmlString(xmlString);
		return audience;
	}

	/**
	 * Transient, so it is not serialized and is rebuilt by the first getRule after
	 * deserialization. Once built it is kept, so condition relations changed later are not seen by
	 * getRule on this object.
	 */
	private transient Rule rule = null;

	public Rule getRule() throws AuthorizationException, ValidationException, ApplicationException {

		if ( rule == null ) {
			rule = new Rule(this);
		}
		return rule;
	}

	/**
	 * Delegates to the cached Rule, so the first call also pays for parsing every value
	 * expression.
	 */
	public boolean evaluate(RequestContext context) throws AuthorizationException, ValidationException, ApplicationException {

		return getRule().evaluate(context);
	}

	/**
	 * The Rule class does not decide how to evaluate an expression, it is called a Rule. The Rule class gets a list of Condition
	 * objects to apply.
	 **/
	public static class Rule implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<Condition> conditions = new ArrayList<Condition>();

		public List<Condition> getConditions() {
			return conditions;
		}

		private Rule(Audience audience) throws AuthorizationException, ValidationException, ApplicationException {

			// A missing relation array is treated as empty. That gives a rule with no conditions,
			// which evaluate reports as matching.
			AttributedObject[] conditionRelations = audience.getRelations(REL_CONDITIONS);

			if ( conditionRelations == null )
				conditionRelations = new AttributedObject[0];

			// Sorted by COND_COUNTER so conditions are checked in the order written by
			// loadXmlString.
			Arrays.sort(conditionRelations, new AttributedObjectComparator(ATTR_COND_COUNTER));

			for (AttributedObject conditionRelation : conditionRelations) {
				getConditions().add(new Condition(conditionRelation));
			}
		}

		/**
		 * Conditions are combined with AND and checking stops at the first false one. An empty
		 * list returns true.
		 */
		private boolean evaluate(RequestContext context) throws AuthorizationException, ApplicationException, ValidationException {

			for (Condition condition : getConditions()) {

				if ( condition.evaluate(context) == false )
					return false;
			}
			return true;
		}

		@Override
		public String toString() {

			// Debug text only: values are not escaped, so the result is not guaranteed to be
			// well-formed XML.
			StringBuilder sb = new StringBuilder("<audience>");

			for (Condition condition : getConditions()) {
				sb.append(condition);
			}

			sb.append("</audience>");

			return sb.toString();
		}
	}

	/**
	 * The Condition object class represents conditions of the Rule and it has set of Value objects. The Conditions object does not
	 * decide if expression should match but instead asks individual Value objects to evaluate.
	 **/
	public static class Condition implements Serializable {

		private static final long serialVersionUID = 1L;

		private String profile;

		public String getProfile() {
			return profile;
		}

		protected void setProfile(String profile) {
			this.profile = profile;
		}

		private String attribute;

		public String getAttribute() {
			return attribute;
		}

		/**
		 * Builds expression text with safe navigation. For example, attribute "prefs" with index
		 * "color" gives "prefs?.get('color')", and a null index gives just "prefs".
		 */
		public String getAttribute(String index) {
			return index != null ? (attribute + "?" + ".get('" + index + "')") : attribute;
		}

		/**
		 * Expects the profile to be set first, as the constructor does. With profile "vgnCompany",
		 * "vgnCompany.industry" becomes "industry". A null attribute would throw here.
		 */
		protected void setAttribute(String attribute) {
			// if profile name is included in attribute stripped it out
			if ( attribute.startsWith(getProfile() + ".") )
				attribute = attribute.substring((getProfile() + ".").length());
			this.attribute = attribute;
		}

		private AttributeOperator operator;

		public AttributeOperator getOperator() {
			return operator;
		}

		protected void setOperator(AttributeOperator operator) {
			this.operator = operator;
		}

		/**
		 * getValues returns this list itself, so the constructor and any caller add to the same
		 * list.
		 */
		List<Value> values = new ArrayList<Value>();

		public List<Value> getValues() {
			return values;
		}

		private Condition(AttributedObject conditionObject) throws AuthorizationException, ValidationException, ApplicationException {

			setProfile((String)conditionObject.getAttributeValue(ATTR_PROVIDER));
			setAttribute((String)conditionObject.getAttributeValue(ATTR_ATTRIBUTE));
			setOperator(AttributeOperator.getInstance((String)conditionObject.getAttributeValue(ATTR_OPERATOR)));

			AttributedObject[] valueObjects = conditionObject.getRelations(REL_VALUES);

			if ( valueObjects == null )
				valueObjects = new AttributedObject[0];

			Arrays.sort(valueObjects, new AttributedObjectComparator(ATTR_VALUE_COUNTER));

			for (AttributedObject valueObject : valueObjects) {
				getValues().add(new Value(this, valueObject));
			}

			// Handle case when no values specified
			if ( getValues().isEmpty() ) {
				getValues().add(new Value(this));
			}
		}

		/**
		 * A missing provider or profile gives false even for a negated operator. Values are
		 * combined with OR, and the first match stops the loop.
		 */
		public boolean evaluate(RequestContext context) throws AuthorizationException, ApplicationException, ValidationException {

			UserProfileProvider provider = context.getProvider(getProfile(), UserProfileProvider.class);
			if ( provider == null )  {
				return false;
			}

			Object profile = provider.getUserProfile();
			if ( profile == null )  {
				return false;
			}

			boolean match = false;
			for (Value value : getValues()) {
				if ( (match = value.matches(profile, this)) )
					break;
			}

			// Without negation the result is true when any value matched. With isNot it is true
			// only when none matched. For example, values A and B against a profile holding A give
			// true, or false if negated.
			return (match == !(getOperator().isNot()));
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("<condition ");

			sb.append("profile=").append('"').append(getProfile()).append('"').append(" ");
			sb.append("attribute=").append('"').append(getAttribute()).append('"').append(" ");
			sb.append("operator=").append('"').append(getOperator()).append('"').append(">");

			for (Value value : getValues()) {
				sb.append(value.toString());
			}
			sb.append("</condition>");

			return sb.toString();
		}
	}

	/**
	 * The Value object represents a single value in single condition and by instance evaluate one Spring EL expression.
	 **/
	public static class Value implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Taken from VALUE_NAME and supplied as #index, to look up a key in a Map-valued
		 * attribute.
		 */
		private String index;

		public String getIndex() {
			return index;
		}

		protected void setIndex(String index) {
			this.index = index;
		}

		private Object value = null;

		public Object getValue() {
			return value;
		}

		protected void setValue(Object value) {
			this.value = value;
		}

		private Expression expression;

		private Expression getExpression() {
			return expression;
		}

		private void setExpression(Expression expression) {
			this.expression = expression;
		}

		/**
		 * Used when a condition has no values. It parses "#<operator>(<attribute>, #value)" with
		 * #value left null when matched.
		 */
		private Value(Condition condition) {

			setExpression(getParser().parseExpression("#" + condition.getOperator().toString() + "(" + condition.getAttribute() + ", #value)"));
		}

		/**
		 * The value is the first non-null of VALUE_STRING, VALUE_ENUM and VALUE_DATE, in that
		 * order. loadXmlString fills only one of these fields per value.
		 */
		private Value(Condition condition, AttributedObject valueObject) throws AuthorizationException, ValidationException, ApplicationException {

			setIndex((String)valueObject.getAttributeValue(ATTR_VALUE_NAME));

			setValue(valueObject.getAttributeValue(ATTR_VALUE_STRING));
			if ( getValue() == null )
				setValue(valueObject.getAttributeValue(ATTR_VALUE_ENUM));

			if ( getValue() == null )
				setValue(valueObject.getAttributeValue(ATTR_VALUE_DATE));

			// With an index the attribute becomes "<attribute>?.get(#index)", so a null attribute
			// yields null instead of an error.
			String attributeExpression = getIndex() != null ? (condition.getAttribute() + "?.get(#index)") : condition.getAttribute();

			setExpression(getParser().parseExpression("#" + condition.getOperator().toString() + "(" + attributeExpression + ", #value)"));
		}

		/**
		 * A new context is built on every call, with the profile as root so the attribute resolves
		 * as a property of it. The operator's method is registered under the same name used in the
		 * parsed text, and #value and #index are set for this value.
		 */
		public boolean matches(Object profile, Condition condition) {
			try {
				// standard context with the profile as root object
				StandardEvaluationContext context = new StandardEvaluationContext(profile);
				// register evaluation method
				context.registerFunction(condition.getOperator().toString(), condition.getOperator().getMethod());
				context.setVariable("value", getValue());
				context.setVariable("index", getIndex());
				// execute expression
				return getExpression().getValue(context, Boolean.class);
			}
			catch (Exception e) {

				// Evaluation failures count as no match.
				log.error("Expression evaluation exception", e);
				// This also covers a null Boolean result, because unboxing it for the return
				// throws inside the try block.
				return false;
			}
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("<value ");

			if ( getIndex() != null )
				sb.append("index=").append('"').append(getIndex()).append('"').append(" ");
			sb.append("value=").append('"').append(getValue()).append('"').append(" ");
			// Reads the text parsed in the constructor, which shows the exact call that matches
			// runs.
			sb.append("expression=").append('"').append(getExpression().getExpressionString()).append('"').append(">");
			sb.append("</value>");

			return sb.toString();
		}
	}

	// Shared parser instance
	private static final ExpressionParser parser = new SpelExpressionParser();

	/**
	 * Used by both Value constructors. Each Value parses its expression once and reuses it on
	 * every matches call.
	 */
	private static ExpressionParser getParser() {

		return parser;
	}
}
