/*
 * Static helpers for content items: one lists the names of translatable attributes as seen from
 * logical top-level relations, and the others push named attribute values or whole sub-relations
 * from a source item to a target item. Both parts walk relation metadata upward through
 * getParentData and getParentRelation until a top relation is reached. pushAttributes validates
 * each name against the source's object type, then copies either a sub-relation for a foreign key
 * or a plain value. To find the owning relation instance it descends the recorded path from the
 * item, failing with a validation error when a level holds more than one row.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.AcceptableAttribute;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.TranslatableAttribute;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.cm.ContentItemOpsLogic;
import com.garderen.as.server.logic.cm.ServerLogicCmMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentItemUtil {

    private static final ContextLogger logger = LoggingManager.getContextLogger(ContentItemUtil.class);

    /**
     * Definitions matching the criteria (translatable, references excluded, optionally top-level
     * only) that are logical top relation attributes contribute their own name. The others
     * contribute the foreign key to the logical top relation, found on the relation just beneath
     * it on their path.
     */
    public static List<String> getTopLevelTranslatableAttributes(ContentItem mo, boolean topLevelOnly)
            throws AuthorizationException, ValidationException, ApplicationException {
        AcceptableAttribute criteria = new TranslatableAttribute()
                .setTopLevelOnly(topLevelOnly)
                .setExcludeReferences(true);
        List<AttributeDefinitionData> attributeDefinitions = mo.getAttributeDefinitions(criteria);

        // The set removes duplicates, so two translatable attributes in the same sub-relation add
        // one key name. The returned list follows set order, not definition order.
        Set<String> attributeNames = new HashSet<>(attributeDefinitions.size());
        for (AttributeDefinitionData attributeDefinition : attributeDefinitions) {

            if (attributeDefinition.isLogicalTopRelationAttribute()) {
                attributeNames.add(attributeDefinition.getName());
            } else {
                RelationData topLevelRelationData = findTopLevelRelationForAttribute(attributeDefinition);
                AttributeDefinitionData[] attributeDefDatas = topLevelRelationData.getClientAttributeDefinitions();
                for (AttributeDefinitionData attribute : attributeDefDatas) {
                    // Only the first foreign key to the logical top relation in that relation is
                    // taken.
                    if (attribute.isForeignKeyToLogicalTopRelation()) {
                        attributeNames.add(attribute.getName());
                        break;
                    }
                }
            }

        }

        return new ArrayList<>(attributeNames);
    }

    /**
     * Returns the relation just beneath the logical top relation on the attribute's path, or the
     * attribute's own relation if that is logical top. For an attribute in C under B under logical
     * top A: C is not top, so top=C and rd=B; B is not top, so top=B and rd=A; A is top, so B is
     * returned.
     */
    private static RelationData findTopLevelRelationForAttribute(AttributeDefinitionData attrDef) {

        RelationData topLevelRelation;
        RelationData rd = (RelationData) attrDef.getParentData();
        if (rd.isLogicalTopRelation()) {
            return rd;
        }
        do {
            topLevelRelation = rd;
            rd = ((ObjectTypeData) rd.getParentData()).getRelation(rd.getParentRelation());
        } while (!rd.isLogicalTopRelation());
        return topLevelRelation;
    }

    public static void pushAttributes(ContentItem source, ContentItem target, List<String> pushAttributes)
            throws ApplicationException, ValidationException {

        // A null list does nothing, as does an empty one.
        if (pushAttributes == null)
            return;

        ObjectType ot = source.getObjectType();

        for (String pushAttribute : pushAttributes) {
            // Names are resolved against the source's object type only.
            AttributeDefinitionData attrDef = ot.getData().getAttributeDefinition(pushAttribute);
            if (attrDef == null) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject("51", pushAttribute, ot.getName()));
            }
            // Key attributes are rejected with message "53" before anything is copied.
            if (attrDef.getKey()) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject("53", pushAttribute));
            }
            // A foreign key copies the rows of the sub-relation that owns it; any other attribute
            // copies a single value.
            if (attrDef.isForeignKey()) {
                pushSubRelation(attrDef, source, target);
            } else {
                pushAttributeValue(attrDef, source, target);
            }
        }
    }

    /**
     * If the source lacks the parent instance, nothing is copied. If the target lacks it, message
     * "54" is raised naming the target and the foreign key.
     */
    private static void pushSubRelation(AttributeDefinitionData fkeyAttrDef, ContentItem source, ContentItem target)
            throws ApplicationException, ValidationException {

        IRelatedAttribute sourceParent = findParentRelationForForeignKey(fkeyAttrDef, source);
        if (sourceParent == null) {
            return;
        }
        IRelatedAttribute targetParent = findParentRelationForForeignKey(fkeyAttrDef, target);
        if (targetParent == null) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject("54", target.getName(),
                            target.getContentManagementId(), fkeyAttrDef.getName()));
        }

        // The sub-relation name is the name of the relation that owns the foreign key.
        String subRelationName = ((RelationData) fkeyAttrDef.getParentData()).getName();

        AttributedObject[] sourceSubRelations = sourceParent.getRelations(subRelationName);
        // An empty or null source sets the target's rows to an empty array, so the push clears the
        // target sub-relation.
        if (sourceSubRelations == null || sourceSubRelations.length == 0) {
            targetParent.setRelations(subRelationName, new ContentRelationInstance[0]);
        } else {
            AttributedObject[] targetSubRelations = new ContentRelationInstance[sourceSubRelations.length];
            for (int i = 0; i < sourceSubRelations.length; i++) {
                // Each row is passed through clone(false) and is not placed in the target
                // directly.
                targetSubRelations[i] = ((ContentRelationInstance) sourceSubRelations[i]).clone(false);
            }
            targetParent.setRelations(subRelationName, targetSubRelations);
        }
    }

    /**
     * Same pattern as pushSubRelation: a missing source instance skips the attribute, and a
     * missing target instance raises message "55".
     */
    private static void pushAttributeValue(AttributeDefinitionData attrDef, ContentItem source, ContentItem target)
            throws ApplicationException, ValidationException {

        IAttributedObject sourceRelation = findRelationForAttribute(attrDef, source);

        if (sourceRelation == null) {
            return;
        }
        IAttributedObject targetRelation = findRelationForAttribute(attrDef, target);
        if (targetRelation == null) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                    ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject("55", target.getName(),
                            target.getContentManagementId(), attrDef.getName()));
        }
        // The value is written as the source returns it, null included.
        targetRelation.setAttributeValue(attrDef.getName(), sourceRelation.getAttributeValue(attrDef.getName()));
    }

    /**
     * Resolves the attribute the foreign key references, so the instance returned is the parent
     * row that holds the sub-relation.
     */
    private static IRelatedAttribute findParentRelationForForeignKey(AttributeDefinitionData fkeyAttrDef, ContentItem ci)
            throws ApplicationException, ValidationException {

        try {
            return (IRelatedAttribute) findRelationForAttribute(fkeyAttrDef.
                    followReferencedAttributeDefinition(), ci);
        } catch (ValidationException e) {
            MsgObject msg = ServerLogicCmMsg.getMsgObject("57");
            // A "57" error (several rows at one level) is replaced by "56" naming the item and the
            // foreign key. Any other validation error is rethrown unchanged; the "57" object
            // exists only for comparing ids.
            if (msg.getMsgId().equals(e.getMsgObject().getMsgId())) {
                msg = ServerLogicCmMsg.getMsgObject("56", ci.getName(), ci.getContentManagementId(),
                        fkeyAttrDef.getName());
                e = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        ContentItemOpsLogic.class,
                        msg);
            }
            throw e;
        }
    }

    /**
     * Builds the path from the attribute's relation up to the top relation (exclusive), then walks
     * it down from the item. For an attribute in C under B under top T, C and B are pushed, then B
     * and C are popped. At each level, zero rows returns null, more than one raises "57", and
     * exactly one becomes the next level.
     */
    private static IAttributedObject findRelationForAttribute(AttributeDefinitionData attrDef, ContentItem ci)
            throws ApplicationException, ValidationException {

        IAttributedObject iao;

        RelationData rd = (RelationData) attrDef.getParentData();
        if (rd.isTopRelation()) {
            // Attributes of the top relation are held on the item itself.
            return ci;
        }
        Deque<String> relationPath = new ArrayDeque<>();

        do {
            relationPath.push(rd.getName());
            rd = ((ObjectTypeData) rd.getParentData()).getRelation(rd.getParentRelation());
        } while (!rd.isTopRelation());

        // The descent assumes the item can be cast to IRelatedAttribute.
        IRelatedAttribute ira = (IRelatedAttribute) ci;

        do {
            String relationName = relationPath.pop();
            AttributedObject[] relations = ira.getRelations(relationName);
            if (relations == null || relations.length == 0) {
                return null;
            }
            if (relations.length > 1) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                        ContentItemOpsLogic.class, ServerLogicCmMsg.getMsgObject("57", ci.getName(),
                                ci.getContentManagementId(), attrDef.getName()));
            } else {
                ira = (IRelatedAttribute) relations[0];
                iao = relations[0];
            }
        } while (!relationPath.isEmpty());

        // Holds the single row of the last level; the loop runs at least once because the path
        // always has at least one name here.
        return iao;
    }

}
