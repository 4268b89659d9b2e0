package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.server.logic.auth.RunAs;
import com.garderen.as.server.pluggable.service.action.AbstractTranslationAction;
import com.garderen.as.server.pluggable.service.action.TranslationActionProvider;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Splits the action's mappings into create and update lists. Update targets are added to the
 * action's label at construction. Create mappings are handed out in chunks as PrepareMapping
 * actions, each creating its target and adding it to the label.
 */
public class PrepareTranslationMappings extends VirtualActionController {
    
    //Context Logging
    private static ContextLogger logger = LoggingManager.getContextLogger(PrepareTranslationMappings.class);
    
    /**
     * Getter method for action. 
     *
     * @return AbstractTranslationAction The translation action which describes
     * the current asynchronous action.
     */
    private AbstractTranslationAction<?> getAction() {
        return action;
    }

    /**
     * Setter method for action. 
     *
     * @param action The value to be assigned to the field. The translation
     * action which describes the current asynchronous action.
     */
    private void setAction(AbstractTranslationAction action) {
        this.action = action;
    }

    // Mutable state
    private AbstractTranslationAction<?> action;

    /**
     * Getter method for createMappings. 
     *
     * @return List<TranslationActionProvider.Mapping> The field to be retrieved.
     */
    private List<TranslationActionProvider.Mapping> getCreateMappings() {
        return createMappings;
    }

    // Mutable state
    private List<TranslationActionProvider.Mapping> createMappings =
        new LinkedList<TranslationActionProvider.Mapping>();
    
    /**
     * Getter method for updateMappings. 
     *
     * @return List<TranslationActionProvider.Mapping> The field to be retrieved.
     */
    private List<TranslationActionProvider.Mapping> getUpdateMappings() {
        return updateMappings;
    }
    private List<TranslationActionProvider.Mapping> updateMappings =
        new LinkedList<TranslationActionProvider.Mapping>();
    
    /**
     * PrepareTranslationMappings constructor.
     *
     * @param id the id of the object to be translated
     * @param step the delay step for this controller
     * @param action The action being executed
     * 
     */
    public PrepareTranslationMappings(String id, VirtualActionStep step,
            AbstractTranslationAction action) {
        super(id, step);
        setAction(action);
        setForceCommit(true);
        if (logger.isDebugEnabled()) {
            logger.debug("PrepareTranslationMappings()");
        }
        // Any mapping whose type is not create is treated as an update.
        for (TranslationActionProvider.Mapping mapping: getAction().getMappings()) {
            if (mapping.getType().isCreate()) {
                getCreateMappings().add(mapping);
            } else {
                getUpdateMappings().add(mapping);
            }
        }
        // This runs in the constructor, so update targets are on the label before any chunk is
        // requested. It leaves updateMappings empty.
        enlistUpdates(getUpdateMappings());
    }
    
    /**
     * Adds the targets of all mappings that are marked simply as update operations
     * to the action's label, emptying the given list.
     * 
     * @param mappings the <code>List</code> of Mapping instances.
     */
    protected void enlistUpdates(List<TranslationActionProvider.Mapping> mappings) {
        try {
            ObjectLabel label = getAction().getLabel();
            // Entries are taken from the head until the list is empty. The label is committed once
            // after all adds, even when the list was already empty.
            while (!mappings.isEmpty()) {
                ManagedObjectVCMRef targetId = mappings.remove(0).getTarget().getId();
                if (logger.isDebugEnabled()) {
                    logger.debug("PrepareTranslationMappings enlistUpdate " + targetId);
                }
                label.getData().addMember(targetId);
            }
            label.commit();
        } catch (VgnException e) {
            // The constructor calls this and declares no checked exceptions, so VgnException is
            // wrapped in an unchecked one.
            throw new VgnRuntimeException(e);
        }
    }
    
    /**
     * {@inheritDoc}
     *
     */
    @Override
    public List<VirtualAction> getChunk(Map<String, Object> parameterMap,
            int chunkSize) throws ApplicationException, ValidationException, AuthorizationException {
        if (logger.isDebugEnabled()) {
            logger.debug("PrepareTranslationMappings getChunk");
        }
        // The action is read again from the parameter map on every call and replaces the one given
        // to the constructor. A missing entry sets it to null.
        AbstractTranslationAction action =
            (AbstractTranslationAction) parameterMap.get("AbstractAsynchronousActionInstance");
        setAction(action);
        List<VirtualAction> chunk = new ArrayList<VirtualAction>(chunkSize);
        // Create mappings are consumed from the head, so each one is handed out once. For example,
        // 5 create mappings with chunkSize 2 give chunks of 2, 2, 1, then empty.
        while (chunk.size() < chunkSize && !getCreateMappings().isEmpty()) {
            TranslationActionProvider.Mapping mapping =
                getCreateMappings().remove(0);
            chunk.add(new PrepareMapping(mapping));
        }
        setCountSpawnedActions(getCountSpawnedActions() + chunk.size());
        return chunk;
    }
    
    /**
     * Virtual action that creates the translation target of a single mapping
     * and adds it to the action's label.
     */
    private class PrepareMapping extends VirtualAction {
        
        /**
         * Getter method for mapping. 
         *
         * @return TranslationActionProvider.Mapping 
         */
        private TranslationActionProvider.Mapping getMapping() {
            return mapping;
        }

        /**
         * Setter method for mapping. 
         *
         * @param mapping The value to be assigned to the field. 
         */
        private void setMapping(TranslationActionProvider.Mapping mapping) {
            this.mapping = mapping;
        }

        /**
         * Field tracks the managed object that the source managed object's content
         * is to be translated into and a status of the mapping.
         */
        private TranslationActionProvider.Mapping mapping;
        
        /**
         * PrepareMapping constructor.
         *
         */
        private PrepareMapping(TranslationActionProvider.Mapping mapping) {
            // The action's object id is the source object's content management id string.
            super(mapping.getSource().getId().getId(),
                PrepareTranslationMappings.this);
            setMapping(mapping);
        }
        
        /**
         * Finds the matching mapping in the current action's list by source id and target locale,
         * so the target id set in execute() lands on the action's own mapping. Returns null when
         * none matches.
         */
        private TranslationActionProvider.Mapping getActionMapping() {
            List<TranslationActionProvider.Mapping> actionMappings = PrepareTranslationMappings.this.getAction().getMappings();
            for (TranslationActionProvider.Mapping actionMapping : actionMappings) {
                if (getMapping().getSource().getId().equals(actionMapping.getSource().getId()) &&
                    Objects.equals(getMapping().getTarget().getLocale(), actionMapping.getTarget().getLocale())) {
                    return actionMapping;
                }
            }
            return null;
        }
        
        /**
         *
         * <code>CreateTarget</code>
         *
         */
        private class CreateTarget implements RunAs.Method {
            
            @SuppressWarnings("synthetic-access")
            @Override
            public ManagedObject execute(Object... args)
                    throws Exception {
                // Arguments arrive in the order passed to RunAs.execute: source id, then target
                // locale.
                ManagedObjectVCMRef sourceId = (ManagedObjectVCMRef) args[0];
                Locale targetLocale = (Locale) args[1];
                AsLocaleRef localeRef = new AsLocaleRef(targetLocale);
                ManagedObject target = ContentItem.prepareTranslation(sourceId, localeRef);
                // The target is committed here, before execute() reads its content management id.
                target.commit();
                return target;
            }
                    
            @SuppressWarnings("synthetic-access")
            @Override
            public void exception(Exception e, Object... args)
                    throws Exception {
                // The failure is reported to the action against the source id, then rethrown so it
                // is not swallowed here.
                PrepareTranslationMappings.this.getAction().exception((ManagedObjectVCMRef) args[0], e);
                throw e;
            }
        }
                
        /**
         * {@inheritDoc}
         */
        @SuppressWarnings("synthetic-access")
        @Override
        protected boolean execute(Map<String, Object> parameterMap)
                throws ApplicationException, ValidationException, AuthorizationException {                    
            AbstractTranslationAction action =
                (AbstractTranslationAction) parameterMap.get("AbstractAsynchronousActionInstance");
            // This updates the enclosing controller's action, which other PrepareMapping instances
            // of the same controller also read.
            PrepareTranslationMappings.this.setAction(action);
            try {
                TranslationActionProvider.Mapping mapping = getActionMapping();
                // With no matching mapping nothing is created, and the action still counts as
                // done.
                if (mapping != null) {
                    ManagedObjectVCMRef sourceId = mapping.getSource().getId();
                    Locale targetLocale = mapping.getTarget().getLocale();
                    ManagedObject target = (ManagedObject) RunAs.execute(
                        PrepareTranslationMappings.this.getAction().getData().getRequester(), new CreateTarget(), sourceId, targetLocale);
                   ManagedObjectVCMRef targetId = target.getContentManagementId();
                   // Records the new target's id on the action's mapping.
                   mapping.getTarget().setId(targetId);
                   ObjectLabel label = PrepareTranslationMappings.this.getAction().getLabel();
                   if (logger.isDebugEnabled()) {
                       logger.debug("PrepareMapping prepare " + targetId);
                   }
                   label.getData().addMember(target.getContentManagementId());
                   // The label is committed once per created target. If this commit fails, the
                   // already committed target stays and the action returns false.
                   label.commit();
                }
                return true;
            } catch (Exception e) {
                // Any failure, including one rethrown from CreateTarget, marks this action as not
                // done.
                logger.error("PrepareMapping failed for " + getMapping().getSource().getId(), e);
                return false;
            }
        }
    }
}
