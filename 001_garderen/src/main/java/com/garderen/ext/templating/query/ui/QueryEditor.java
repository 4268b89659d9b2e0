/*
 * Edits a query held as a DOM document in place: a where element holds a tree of and and not
 * elements over comparisons, each with a field term on the left and an operand on the right, and
 * order-by elements carry a propName and a direction. Placeholders such as unknownBCompare and
 * unknownExpr mark parts not yet filled in; the public setters replace them, and validateXML
 * rejects a query that still has one or has an empty constant. Nodes are found by number through
 * XMLUtil.getNodeById, so most edits end with QueryBuilderUtils.renumberNodes on the changed part.
 */
package com.garderen.ext.templating.query.ui;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.XMLUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryEditor {
    private static final ContextLogger logger = LoggingManager.getContextLogger(QueryEditor.class);
    /**
     * Every method reads and changes this one document and creates new elements from it, so
     * elements passed in must belong to it for replaceChild to accept them.
     */
    Document document;
    ContentTypeList resultContentTypes;

    public QueryEditor(Document document, ContentTypeList resultsContentTypes) {
        this.document = document;
        this.resultContentTypes = resultsContentTypes;
    }

    /**
     * Ids are stripped before writing so the returned XML carries none, then renumberNodes numbers
     * the live document again for later edits; the call therefore changes the document.
     */
    public String getQueryXML() throws ApplicationException {
        XMLUtil.removeIds(this.document);
        StringWriter stringWriter = new StringWriter();
        XMLUtil.writeToString(this.document, stringWriter);
        String xmlString = stringWriter.toString();
        QueryBuilderUtils.renumberNodes(this.document);
        return xmlString;
    }

    /**
     * Stops at the first incomplete element, stores a localized message under the request
     * attribute com.garderen.validation.error and returns false; only when every element passes
     * does validateWhereNode run. The order of the tests decides which message wins when one node
     * would fail several.
     */
    public boolean validateXML(HttpServletRequest request) throws ApplicationException {
        ArrayList nodes = new ArrayList();
        getAllNodes(nodes);
        boolean validate = true;
        if (logger.isDebugEnabled()) {
            logger.debug("QueryEditor.validateXML: enter");
        }
        Iterator iterator = nodes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            // The cast assumes getAllNodes yields only elements; any other node here would throw
            // ClassCastException.
            Element node = (Element) iterator.next();
            if (QueryBuilderUtils.nodeIsUnknownExpression(node)) {
                validate = false;
                request.setAttribute("com.garderen.validation.error", SysUtil.getMessage(request.getLocale(), "VGN_EXT_INCOMPLETE_EXPRESSION"));
                break;
            } else if (QueryBuilderUtils.nodeIsUnknownBCompare(node)) {
                validate = false;
                request.setAttribute("com.garderen.validation.error", SysUtil.getMessage(request.getLocale(), "VGN_EXT_INCOMPLETE_OPERATOR"));
                break;
            } else if (QueryBuilderUtils.nodeIsCTAttr(node) && QueryBuilderUtils.getCTAttrName(node) == null) {
                validate = false;
                request.setAttribute("com.garderen.validation.error", SysUtil.getMessage(request.getLocale(), "VGN_EXT_INCOMPLETE_ATTR_DEF"));
                break;
            } else if (QueryBuilderUtils.nodeIsOrderBy(node) && QueryBuilderUtils.getOrderByPropName(node) == null) {
                validate = false;
                request.setAttribute("com.garderen.validation.error", SysUtil.getMessage(request.getLocale(), "VGN_EXT_INCOMPLETE_ORDER_BY_ATTR"));
                break;
            } else if ((QueryBuilderUtils.nodeIsConstant(node) || QueryBuilderUtils.nodeIsContextTerm(node)) && (XMLUtil.getElementText(node) == null || XMLUtil.getElementText(node).equals(""))) {
                request.setAttribute("com.garderen.validation.error", SysUtil.getMessage(request.getLocale(), "VGN_EXT_INCOMPLETE_CONSTANT"));
                validate = false;
                break;
            }
        }
        if (validate) {
            validate = validateWhereNode(request);
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("QueryEditor.validateXML: done valid = ").append(validate).toString());
        }
        return validate;
    }

    /**
     * No where element means nothing to check, exactly one is checked for repeated eq fields, and
     * more than one fails with message 141.
     */
    private boolean validateWhereNode(HttpServletRequest request) {
        NodeList nodeList = this.document.getElementsByTagName("where");
        if (nodeList.getLength() == 0) {
            return true;
        }
        if (nodeList.getLength() == 1) {
            Set equalsOperandList = new HashSet();
            return validateEquals(request, nodeList.item(0), equalsOperandList);
        }
        request.setAttribute("com.garderen.validation.error", SysUtil.getMessage(request.getLocale(), "141"));
        return false;
    }

    /**
     * Descends into and nodes with the same set, so the whole and chain is checked. For each eq it
     * adds the text of its first field term and fails with message 142 if that text is already
     * there. Example: and(eq(field A, 1), eq(field A, 2)) adds A, then fails on the second A.
     * Nodes under not or other operators are not visited.
     */
    private boolean validateEquals(HttpServletRequest request, Node whereNode, Set equalsOperandList) {
        NodeList nodeList = whereNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (QueryBuilderUtils.nodeIsAndOperation(node)) {
                if (!validateEquals(request, node, equalsOperandList)) {
                    return false;
                }
                continue;
            }
            if (nodeIsEqualsOperation(node)) {
                NodeList childNodes = node.getChildNodes();
                for (int j = 0; j < childNodes.getLength(); j++) {
                    Node childNode = childNodes.item(j);
                    if (QueryBuilderUtils.nodeIsCTAttr(childNode)) {
                        // The first child is the field's text node, which createTermElement always
                        // adds, even for an empty name.
                        if (equalsOperandList.add(childNode.getFirstChild().getNodeValue())) {
                            break;
                        }
                        request.setAttribute("com.garderen.validation.error", SysUtil.getMessage(request.getLocale(), "142"));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean nodeIsEqualsOperation(Node node) {
        return node != null && XMLUtil.nodeIsElement(node) && ((Element) node).getTagName().equals("eq");
    }

    /**
     * Applies the type named by newExpression's changeType attribute to a field term and does
     * nothing when it does not parse. If the field is the left side of a comparison and its old
     * type does not parse or differs, the right side becomes unknownExpr, e.g. STRING to DATE
     * resets the operand while DATE to DATE keeps it. Then the field's type is set and changeType
     * is cleared.
     */
    void adjustExprReturnType(Element attrDefNode, Element newExpression) {
        if (QueryBuilderUtils.nodeIsCTAttr(attrDefNode) && newExpression.getAttributes() != null) {
            String changedTypeString = XMLUtil.getAttributeValue(newExpression, "changeType");
            DataType changedType = DataType.getInstance(changedTypeString);
            if (changedType != null) {
                if (QueryBuilderUtils.nodeIsBCompareLHS(attrDefNode)) {
                    boolean cleanRHS = true;
                    String oldTypeString = XMLUtil.getAttributeValue(attrDefNode, "type");
                    DataType oldType = DataType.getInstance(oldTypeString);
                    if (oldType != null && oldType.equals(changedType)) {
                        cleanRHS = false;
                    }
                    if (cleanRHS) {
                        // Assumes the field has a right sibling to replace.
                        Node oldRHS = attrDefNode.getNextSibling();
                        Node newRHS = createUnknownExpression();
                        attrDefNode.getParentNode().replaceChild(newRHS, oldRHS);
                    }
                }
                XMLUtil.setAttributeValue(attrDefNode, "type", changedType.toString(), this.document);
                XMLUtil.setAttributeValue(newExpression, "changeType", null, this.document);
            }
        }
    }

    /**
     * Null values leave the tree unchanged. Each value becomes a constant converted as STRING, and
     * replaceNode puts a deep copy of the list where oldNode was.
     */
    public void setTermListOperand(Element oldNode, Object[] values) throws ApplicationException {
        if (values != null) {
            Element termList = this.document.createElement("termlist");
            QueryDataType type = QueryDataType.STRING;
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                Element literal = createConstant(type, value);
                termList.appendChild(literal);
            }
            replaceNode(oldNode, termList);
            QueryBuilderUtils.renumberNodes(this.document, termList);
        }
    }

    Element createUnknownExpression() {
        return this.document.createElement("unknownExpr");
    }

    /**
     * value must not be null, as toString is called on it first. A null conversion result writes
     * an empty constant, which validateXML rejects, and a result whose text differs from value
     * replaces it; a value that is not a String never equals a String, so its converted text is
     * used.
     */
    Element createConstant(QueryDataType typeString, Object value) {
        String actualValue = value.toString();
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("QueryEditor.createConstant: typeString = ").append(typeString).append(" value = ").append(value).append(" actualValue = ").append(actualValue).toString());
        }
        Object val = QueryBuilderUtils.convertConstantToValue(actualValue, typeString);
        if (val == null) {
            actualValue = "";
        } else if (!val.toString().equals(value)) {
            actualValue = val.toString();
        }
        Element constant = createTermElement("constant", actualValue);
        return constant;
    }

    Element createContextTerm(String contextTerm) {
        Element constant = createTermElement("context", contextTerm);
        return constant;
    }

    /**
     * Constants, context terms and fields are all term elements told apart by the type attribute,
     * e.g. createTermElement("field", "title") gives a term of type field holding the text title.
     */
    Element createTermElement(String termType, String value) {
        Element elem = this.document.createElement("term");
        XMLUtil.setAttributeValue(elem, "type", termType, this.document);
        Node textNode = this.document.createTextNode(value);
        elem.appendChild(textNode);
        return elem;
    }

    /**
     * A null or empty value puts back an unknownExpr placeholder, so clearing an operand makes the
     * query incomplete again instead of storing an empty constant.
     */
    public void setConstant(Element oldNode, Object value, QueryDataType forcedType) {
        Element expr = null;
        if (value == null || value.equals("")) {
            expr = createUnknownExpression();
        } else {
            expr = createConstant(forcedType, value);
        }
        replaceNode(oldNode, expr);
        QueryBuilderUtils.renumberNodes(this.document, expr);
    }

    /**
     * A null value changes nothing; an empty one is stored and then fails validateXML as an
     * incomplete constant.
     */
    public void setContextTerm(Element oldNode, String value) {
        if (value != null) {
            Element literal = createContextTerm(value);
            replaceNode(oldNode, literal);
            QueryBuilderUtils.renumberNodes(this.document, literal);
        }
    }

    /**
     * Picks the element under which addExpression inserts, following right-hand and nodes down
     * from the where element. Child counts include every DOM child, so whitespace text nodes would
     * change the result. Zero or more than two children give null, and addExpression then appends
     * to the where element. Unless isException, a not on the left returns the parent and a not on
     * the right returns this node, so plain comparisons stay ahead of not nodes.
     */
    Element traverseRightToLowestBoolOp(Element node, boolean isException) {
        NodeList children = node.getChildNodes();
        if (children.getLength() == 2) {
            Node lhs = node.getFirstChild();
            Node rhs = lhs.getNextSibling();
            if (!isException) {
                if (QueryBuilderUtils.nodeIsNotOperation(lhs)) {
                    return (Element) node.getParentNode();
                }
                if (QueryBuilderUtils.nodeIsNotOperation(rhs)) {
                    return node;
                }
            }
            if (QueryBuilderUtils.nodeIsAndOperation(rhs)) {
                return traverseRightToLowestBoolOp((Element) rhs, isException);
            }
            return node;
        } else if (children.getLength() == 1) {
            Node childNode = node.getFirstChild();
            if (QueryBuilderUtils.nodeIsAndOperation(childNode)) {
                return traverseRightToLowestBoolOp((Element) childNode, isException);
            }
            return node;
        } else if (children.getLength() > 2) {
            return null;
        } else {
            return null;
        }
    }

    /**
     * NodeList.item gives null past the end, so this returns null when there is no where element.
     */
    Element getWhereNode() {
        Element documentElement = this.document.getDocumentElement();
        NodeList nodeList = documentElement.getElementsByTagName("where");
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("QueryEditor.getWhereNode: nodeList = ").append(nodeList).toString());
        }
        return (Element) nodeList.item(0);
    }

    /**
     * Returns null both when there is no order-by element and when there are several.
     */
    Element getOrderByNode() {
        Element documentElement = this.document.getDocumentElement();
        NodeList nodeList = documentElement.getElementsByTagName("order-by");
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("QueryEditor.getOrderBYNode: nodeList = ").append(nodeList).toString());
        }
        if (nodeList.getLength() == 1) {
            return (Element) nodeList.item(0);
        }
        return null;
    }

    /**
     * A null name gives a field term with empty text, as used for the blank left side in
     * addExpression.
     */
    Element createCTAttrNode(String attrDefName) throws ApplicationException {
        Element attr = createTermElement("field", attrDefName != null ? attrDefName : "");
        return attr;
    }

    /**
     * Removing one side of a binary operator also removes the operator: the other side, the
     * previous sibling if any else the next, moves to the grandparent as its last child. Example:
     * where > and(A, B) with B removed leaves where > A. A node directly under where is simply
     * detached.
     */
    public void removeExpression(int nodeId) {
        Element node = XMLUtil.getNodeById(this.document, nodeId);
        // The sole operand of a not is removed together with the not.
        if (QueryBuilderUtils.nodeIsNotOperation(node.getParentNode()) && node.getPreviousSibling() == null && node.getNextSibling() == null) {
            node = (Element) node.getParentNode();
        }
        if (!QueryBuilderUtils.nodeIsWhereNode(node.getParentNode())) {
            Node survivor = null;
            if (node.getPreviousSibling() != null) {
                survivor = node.getPreviousSibling();
            } else {
                survivor = node.getNextSibling();
            }
            Node parentNode = node.getParentNode();
            Node grandParentNode = parentNode.getParentNode();
            parentNode.removeChild(survivor);
            grandParentNode.removeChild(parentNode);
            grandParentNode.appendChild(survivor);
            return;
        }
        node.getParentNode().removeChild(node);
    }

    /**
     * Detaches the numbered node without collapsing its parent or renumbering.
     */
    void removeNode(int nodeId) {
        Node node = XMLUtil.getNodeById(this.document, nodeId);
        node.getParentNode().removeChild(node);
    }

    /**
     * Builds a comparison with an empty field and an unknownExpr operand, wrapped in not when
     * isException, and returns that outer node. At the chosen parent it replaces the second child,
     * or the only one, with and(old, new); a plain comparison goes in front of an old side that is
     * a not or an and starting with not. Example: where > and(A, not(B)) plus a plain comparison
     * gives where > and(A, and(new, not(B))).
     */
    public Element addExpression(boolean isException) throws ApplicationException {
        Element whereNode = getWhereNode();
        Element parentNode = traverseRightToLowestBoolOp(whereNode, isException);
        Element node = null;
        node = this.document.createElement("unknownBCompare");
        Element lhs = createCTAttrNode(null);
        Element rhs = createUnknownExpression();
        node.appendChild(lhs);
        node.appendChild(rhs);
        if (isException) {
            Element notNode = this.document.createElement("not");
            notNode.appendChild(node);
            node = notNode;
        }
        if (parentNode != null) {
            Element oldRightNode = (Element) parentNode.getChildNodes().item(1);
            if (oldRightNode == null) {
                oldRightNode = (Element) parentNode.getChildNodes().item(0);
            }
            Element andOp = this.document.createElement("and");
            oldRightNode = (Element) parentNode.replaceChild(andOp, oldRightNode);
            andOp.appendChild(oldRightNode);
            if (isException || !(QueryBuilderUtils.nodeIsNotOperation(oldRightNode) || (QueryBuilderUtils.nodeIsAndOperation(oldRightNode) && QueryBuilderUtils.nodeIsNotOperation(oldRightNode.getFirstChild())))) {
                andOp.appendChild(node);
            } else {
                andOp.insertBefore(node, oldRightNode);
            }
            QueryBuilderUtils.renumberNodes(this.document, andOp);
        } else {
            whereNode.appendChild(node);
            QueryBuilderUtils.renumberNodes(this.document, node);
        }
        return node;
    }

    /**
     * node must sit inside the comparison; the whole comparison, operator and right side included,
     * is replaced by a fresh unknownBCompare with this field and a blank operand.
     */
    public void setCTAttr(Element node, String attrDefName) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("QueryEditor.setCTAttr: node = ").append(node).append(" attrDefName = ").append(attrDefName).toString());
        }
        Element newLHS = createCTAttrNode(attrDefName);
        Element compareNode = this.document.createElement("unknownBCompare");
        compareNode.appendChild(newLHS);
        Node newRHS = createUnknownExpression();
        compareNode.appendChild(newRHS);
        Node grandparent = node.getParentNode().getParentNode();
        grandparent.replaceChild(compareNode, node.getParentNode());
        QueryBuilderUtils.renumberNodes(this.document, newLHS);
    }

    /**
     * Anything getIsOrderByAscending does not report as ascending becomes ascending.
     */
    public void toggleOrderByDirection(Element node) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("QueryEditor.toggleOrderByDirection: node = ").append(node).toString());
        }
        String newDirection = null;
        if (QueryBuilderUtils.getIsOrderByAscending(node)) {
            newDirection = "descending";
        } else {
            newDirection = "ascending";
        }
        XMLUtil.setAttributeValue(node, "direction", newDirection, this.document);
    }

    public void setOrderByPropName(Element node, String attrDefName) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("QueryBuilderUtils.setOrderByPropName: node = ").append(node).append(" attrDefName = ").append(attrDefName).toString());
        }
        XMLUtil.setAttributeValue(node, "propName", attrDefName, this.document);
    }

    /**
     * The first child moves to the new element as its left side; the second is kept only when old
     * and new are both in operations or both not, otherwise it becomes unknownExpr. node needs at
     * least two children, and any beyond the second stay on the detached old node.
     */
    public void setCompare(Element node, String compareOperationTag) {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("QueryBuilderUtils.setCompare: node = ").append(node).append(" compareOperationTag = ").append(compareOperationTag).toString());
        }
        Element newNode = this.document.createElement(compareOperationTag);
        Node parentNode = node.getParentNode();
        newNode.appendChild(node.removeChild(node.getFirstChild()));
        Node newRHS = null;
        Node oldRHS = node.removeChild(node.getFirstChild());
        if ((QueryBuilderUtils.nodeIsInOperation(node) && !QueryBuilderUtils.nodeIsInOperation(newNode)) || (!QueryBuilderUtils.nodeIsInOperation(node) && QueryBuilderUtils.nodeIsInOperation(newNode))) {
            newRHS = createUnknownExpression();
        } else {
            newRHS = oldRHS;
        }
        newNode.appendChild(newRHS);
        parentNode.replaceChild(newNode, node);
        QueryBuilderUtils.renumberNodes(this.document, newNode);
    }

    /**
     * A deep copy is inserted, so newNode itself stays outside the document and later changes to
     * it do not reach the query; a null newNode leaves oldNode in place.
     */
    void replaceNode(Element oldNode, Element newNode) {
        if (newNode != null) {
            Element myNewNode = (Element) newNode.cloneNode(true);
            Element parentNode = (Element) oldNode.getParentNode();
            parentNode.replaceChild(myNewNode, oldNode);
            QueryBuilderUtils.renumberNodes(this.document, parentNode);
        }
    }

    void getAllNodes(Collection destination) {
        XMLUtil.getAllNodes(this.document.getDocumentElement(), destination);
    }
}
