/*
 * Applies a templating change to a VMC component's type specification registry, driven by one
 * bundled template and a wizard definition. The step manager holds two steps: a config-space step
 * that runs the template and, when a templating resource already exists, carries the first button
 * element of the earlier Content Instance and Static File XML over into the regenerated XML; and a
 * step that commits the config space. Undoing the config-space step either deletes those two type
 * specifications or copies their XML back from backup nodes, depending on the same resource check.
 * The XML helpers parse strings as UTF-8 with external entity resolution turned off and serialize
 * with a default transformer.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This Action Manager is responsible for configuring the VMC with cce 
 * templating change.
 *
 *  - Has a CS action step to handle TSR templating changes
 *  - Its undo resets the TSR of VMC
 *  - Commits the config space changes
 *
 */
public class ConfigureCCEActionMgr extends ActionMgrBase
{
    /**
     * Shared by every instance and both inner steps; each debug call is guarded by isDebugEnabled
     * so the message strings are only built when debug logging is on.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(ConfigureCCEActionMgr.class.getName());
    
    public static final String CCE_GENERIC_RESOURCE_NAME = "VgnExtContributor";
    /**
     * Sole template returned by getTemplateNames and the one passed to processTemplate on both
     * branches of doConfigSpaceOperations.
     */
    public static final String CCE_TEMPLATE_NAME = "/com/garderen/as/config/template/cce_cfg.xml";
    /**
     * Names used to look up the two type specifications in the external TSR container, both when
     * applying and when undoing.
     */
    public static final String CCE_CONTENT_INSTANCE_TYPE_SPEC_NAME = "Content Instance";
    public static final String CCE_STATIC_FILE_TYPE_SPEC_NAME = "Static File";
    /**
     * Suffix appended to the external TSR container's config id to form the Content Instance node
     * id when it has to be associated by hand.
     */
    public static final String CONTENT_INSTANCE_TYPE_SPEC_ID = "/ts-ContentIns";
    /**
     * Name of the variable that holds a type specification's XML; it is read for backups and
     * written with merged or restored XML.
     */
    public static final String CCE_TSR_XML = "XML";
    /**
     * Element name matched case-insensitively by merge, verifyCCEValue and removeFriendlyURL.
     */
    public static final String CPS_FRIENDLY_URL_ELEMENT_NAME = "button";
    public static final String CCE_CONTEXT_NAME = "context";
    /**
     * Compared case-insensitively against the value of the attribute named by CCE_CONTEXT_NAME in
     * verifyCCEValue.
     */
    public static final String CCE_CONTEXT_VALUE = "/vgn-wcm-up";
    
    /**
     * @see ActionMgrBase#getTemplateNames()
     */
    public String[] getTemplateNames()
    {
        // A one-element array, so only this template is offered to the base class.
        String templates[] = new String[1];
        templates[0] = CCE_TEMPLATE_NAME;
        return templates;
    }

    /**
     * @see ActionMgrBase#getWizardName()
     */
    public String getWizardName()
    {
        return "/com/garderen/as/config/wizard/configurecce.xml";
    }
    
    /**
     * @return the vmc config id of this wizard
     * @throws ConfigException 
     */
    public String getVMCCfgId()
        throws ConfigException
    {
        // Resolves through the app services component that this manager is configured against, so
        // getConfigComponent must return an AppSvcsComponent.
        return (this.getAppSvcsComponent().getVMCComponent().getConfigId());
    }

    /**
     * @see ActionMgrBase#getProperties()
     */
    public ConfigProperty[] getProperties()
    {
        // No wizard properties are collected, which is why validateProperties has nothing to check
        // and returns OK.
        return new ConfigProperty[0];
    }

    /**
     * The list of Component Updates associated with this wizard operation.
     */
    public ComponentUpdate[] getComponentUpdates()
    {
        ComponentUpdate updates[] = new ComponentUpdate[1];
        // A single update entry, keyed by the config id of the component this manager operates on.
        updates[0] = new ComponentUpdate(this.getConfigComponent().getConfigId(),3);
        return updates;
    }

    /**
     * @see ActionMgrBase#validateProperties()
     */
    public ConfigStatus validateProperties()
    {
        return ConfigStatus.getOK();
    }

    /**
     * @see ActionMgrBase#getActionStepMgr()
     */
    public ActionStepMgr getActionStepMgr()
    {
        // The config-space step is added before the commit step so the commit persists what the
        // first step changed; only the first step defines an undo.
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new CCECSActionStep());
        mgr.addStep(new CommitChanges());
        
        return mgr;
    }
    
    /**
     * @param templateName the name of the template to process
     * @throws ConfigException 
     */
    private ConfigStatus processTemplate(String templateName)
        throws ConfigException
    {
        // Delegates to the base class's template operations with this manager as context and keeps
        // only the resulting status, so callers must check its code before going on.
        return (this.getTemplateOps().processTemplate(templateName,this).getConfigStatus());
    }

    /**
     * CS step to configure Enable ConfigTemplating Objects.
     */
    class CCECSActionStep
        extends CSActionStep
    {
        /**
         * Constructs the Action Step
         */
        public CCECSActionStep()
        {
            // The label passed to the superclass describes the step.
            super("Performing Config Space Operations");
        }

        /**
         * Performs the CS operations
         * @see ActionStep#doStep()
         */
        public ConfigStatus doStep()
        {
            try
            {
                // Delegates to the outer manager's method, which already reports most failures as
                // an error status; this catch turns anything that still escapes into an error
                // status instead of an exception.
                return (doConfigSpaceOperations());
            }
            catch(Exception cex)
            {
                return (ConfigStatus.createError(cex));
            }
        }
        
        /**
         * Removes or restores the management console objects
         * @see ActionStep#undoStep()
         */
        public ConfigStatus undoStep()
        {
            // Undo is the outer manager's removeMgmtConsoleObjects, which deletes or restores
            // depending on whether the templating resource exists.
            return removeMgmtConsoleObjects();
        }
    }
    
    /**
     * Does the config space creation
     * 
     * @return the config status
     */
    public ConfigStatus doConfigSpaceOperations()
    {
        try
        {
            // The container is looked up once before branching; the type specifications inside it
            // are looked up again after the template runs because the template may create or
            // replace them.
            TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTSRComp = 
                   this.getAppSvcsComponent().getVMCComponent().getTypeSpecificationRegistryComponent().getExtTSRContainerComponent();
            // Two paths: with the templating resource present, the button elements of the existing
            // XML must survive the template; without it, the template is applied and the Content
            // Instance node is made sure to be linked.
            if (this.isCPSConfigured())
            {
                TypeSpecificationComponent tsrCIComp = null;
                TypeSpecificationComponent tsrSFComp = null;
                // Empty strings stand for an absent type specification, and merge returns an empty
                // result for them, so no write happens for a missing one.
                String cpsCIXml = "";
                String cpsSFXml = "";
                String mergeCIXml = "";
                String mergeSFXml = "";
                
                // Read Current xml of ContentInstance info
                tsrCIComp = extTSRComp.getTypeSpecificationComponent(CCE_CONTENT_INSTANCE_TYPE_SPEC_NAME);
                if(tsrCIComp != null)
                {
                    // Captured before processTemplate runs so the old XML can still be read once
                    // the template has produced new XML.
                    cpsCIXml = tsrCIComp.getXML();
                }
                
                // Read Current xml of StaticFile info
                tsrSFComp = extTSRComp.getTypeSpecificationComponent(CCE_STATIC_FILE_TYPE_SPEC_NAME);
                if(tsrSFComp != null)
                {
                    cpsSFXml = tsrSFComp.getXML();
                }
                
                if (logger.isDebugEnabled())
                {
                    logger.debug("processing template " + CCE_TEMPLATE_NAME);
                }
                
                // Process the Template
                ConfigStatus templateStatus= processTemplate(CCE_TEMPLATE_NAME);
                // A non-OK template status is returned as-is, leaving the old XML untouched and
                // skipping the merges.
                if(templateStatus.getConfigStatusCode() != ConfigStatusCode.OK )
                {
                    return templateStatus;
                }
                
                // Merging Content Instance XML into TSR
                tsrCIComp = extTSRComp.getTypeSpecificationComponent(CCE_CONTENT_INSTANCE_TYPE_SPEC_NAME);
                if(tsrCIComp != null)
                {
                    // Old XML first, freshly templated XML second: merge copies the button out of
                    // the first into the second.
                    mergeCIXml = merge(cpsCIXml,tsrCIComp.getXML());
                    // An empty merge result, as when the old XML held no button, is not written,
                    // so the templated XML stays as the template left it.
                    if (mergeCIXml != null && mergeCIXml.length() > 0)
                    {
                        tsrCIComp.setVariableValue(CCE_TSR_XML, mergeCIXml);
                    }
                    else
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("Merged XML of ContentInstance is null");
                        }
                }
                
                // Merging Static File XML into TSR
                tsrSFComp = extTSRComp.getTypeSpecificationComponent(CCE_STATIC_FILE_TYPE_SPEC_NAME);
                if(tsrSFComp != null)
                {
                    // Same merge for Static File; the two specifications are handled
                    // independently, so one can be updated while the other is skipped.
                    mergeSFXml = merge(cpsSFXml,tsrSFComp.getXML());
                    if (mergeSFXml != null && mergeSFXml.length() > 0)
                    {
                        tsrSFComp.setVariableValue(CCE_TSR_XML, mergeSFXml);
                    }
                    else
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("Merged XML of StaticFile is null");
                        }
                }
            } 
            else
            {
                // perform configuration
                ConfigStatus templateStatus = processTemplate(CCE_TEMPLATE_NAME);
                // On failure the status is returned before any association is created.
                if( templateStatus.getConfigStatusCode() != ConfigStatusCode.OK  )
                {
                    return templateStatus;
                }
            
                TypeSpecificationComponent tsComp  = extTSRComp.getTypeSpecificationComponent(CCE_CONTENT_INSTANCE_TYPE_SPEC_NAME);
                // When the template left no Content Instance specification reachable by name, a
                // physical-inclusion association is created; for a container id of "X" it links
                // "X" to "X/ts-ContentIns".
                if (tsComp == null)
                {
                    String extTSRNode = extTSRComp.getConfigId();
                    String tsNode = extTSRNode + CONTENT_INSTANCE_TYPE_SPEC_ID;
                    this.getIConfigSpace().createAssociation(extTSRNode, tsNode, ConfigRelation.PHYSICAL_INCLUSION);
                }
            }
        }
        catch(Exception ex)
        {
            // Any failure, including XML parsing errors thrown by merge, ends the step as an error
            // status; changes made before the failure are not rolled back here.
            return ConfigStatus.createError(ex);
        }
        
        return (ConfigStatus.getOK());
    }
    
    /**
     * Merges the CPS XML into CCE VMC XML file
     * 
     * @param cpsXml XML from CPS TSR
     * @param cceXml XML from CCE Template
     * @return merged XML as String
     * @throws Exception
     */
    public String merge(String cpsXml, String cceXml) throws Exception
    {
        // Parser features are set before the builder is created, so both documents parsed below
        // use the builder with entity resolution disabled.
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
        String mergeXml = "";
        
        // Null or empty on either side returns the empty string without parsing, which callers
        // take as "nothing to write".
        if(cpsXml == null || cceXml == null || cpsXml.length() == 0 || cceXml.length() == 0)
        {
            return mergeXml;
        }
       
        // String to Document Object
        ByteArrayInputStream cceIS = new ByteArrayInputStream(cceXml.getBytes("UTF-8"));
        // Each string is parsed into its own document; nodes from the old document must be
        // imported before they can be appended to the new one.
        Document cceXmlDoc = docBuilder.parse(cceIS);
        
        ByteArrayInputStream cpsIS = new ByteArrayInputStream(cpsXml.getBytes("UTF-8"));
        Document cpsXmlDoc = docBuilder.parse(cpsIS);
        
        if (logger.isDebugEnabled())
        {
            logger.debug("Started merge process..");
        }
        // The first child of the document is taken as the root element; the same assumption is
        // made for the templated document below.
        Node rootNode = cpsXmlDoc.getChildNodes().item(0);
        if(rootNode == null)
            throw new Exception("Error while parsing the XML");
        NodeList childList = rootNode.getChildNodes();
        Node childNode = null;
        if(childList != null && childList.getLength() > 0)
        {
            // Only direct children of the root are examined, not deeper descendants.
            for (int ind = 0 ; ind < childList.getLength() ; ind++)
            {
                childNode = childList.item(ind);
                // merge friendlyUrl button from CPS into CCE static file
                if (childNode != null && childNode.getNodeName().equalsIgnoreCase(CPS_FRIENDLY_URL_ELEMENT_NAME))
                {
                    // A deep import copies the button with its attributes and children into the
                    // templated document; the old document is not modified.
                    Node btnNode = cceXmlDoc.importNode(childNode, true);
                    Node cceRoot = cceXmlDoc.getChildNodes().item(0);
                    if(cceRoot == null)
                        throw new Exception("Error while parsing the XML");
                    // Appended as the last child of the templated root, and the method returns
                    // right away, so at most one button is carried over. Example: old root
                    // children [text, button, text] puts that one button at the end of the new
                    // root.
                    cceRoot.appendChild(btnNode);
                    
                    //document object to xml string
                    mergeXml = getXmlString(cceXmlDoc);
                    return mergeXml;
                }
            }
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("No child nodes found to merge");
            }
            // A root with no children returns the templated XML unchanged, whereas a root that has
            // children but no button falls through with the empty string.
            mergeXml = cceXml;
        }
        return mergeXml;
    }
    
    /**
     * Converts Document object to String 
     * 
     * @param doc document object to be converted into string
     * @return XML string
     * @throws TransformerException
     */
    public String getXmlString(Document doc) throws TransformerException
    {
        StringWriter stringWriter = new StringWriter(); 
        // A new transformer is built per call with default output settings.
        Transformer serializer = TransformerFactory.newInstance().newTransformer();
        if(doc != null)
        {
            // A null document produces an empty string rather than an exception.
            serializer.transform(new DOMSource(doc), new StreamResult(stringWriter));
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Document object is null");
            }
        }
        
        return stringWriter.toString();
    }

    /**
     * Simple step to run the commit 
     */
    class CommitChanges extends LocalActionStep
    {
        /**
         * Constructs the Action Step
         */
        public CommitChanges()
        {
            super("Committing Configuration Space Changes");
        }

        /**
         * Commit the changes
         * @see ActionStep#doStep()
         */
        public ConfigStatus doStep()
        {
            try 
            {
                //Commit everything
                getIConfigSpace().commit(true);

                //All Valid
                MsgObject msg = ConfigMsg.getMsgObject("338");
                // Success is reported as an INFO status carrying a message object rather than a
                // plain OK.
                return (new ConfigStatus(ConfigStatusCode.INFO,msg));
            }
            catch(Exception ex)
            {
                // Failures are wrapped via ConfigException.getOne with this step as the source
                // before becoming an error status.
                return ConfigStatus.createError(ConfigException.getOne(this,ex));
            }
        }
    }
    
    
    /**
     * The undoStep step: removes Content Instance and Static File type specfication from Type Spec Registry,
     * or restores their XML from the backups when CPS is configured
     * 
     * @return the config status
     */
    protected ConfigStatus removeMgmtConsoleObjects()
    {
        try
        {
            // Undo walks the same path from the app services component to the external TSR
            // container as the apply step.
            VMCComponent vmcComp = getAppSvcsComponent().getVMCComponent();
            
            TypeSpecificationRegistryComponent tsrComp = vmcComp.getTypeSpecificationRegistryComponent();
            
            TypeSpecificationRegistryComponent.ExtTSRContainerComponent extTSRContainer = tsrComp.getExtTSRContainerComponent();
            
            TypeSpecificationComponent tsCompCI = null;
            TypeSpecificationComponent tsCompSF = null;
        
            // Both specifications are looked up before branching; either may be null, and a null
            // one is simply skipped.
            tsCompSF = extTSRContainer.getTypeSpecificationComponent(CCE_STATIC_FILE_TYPE_SPEC_NAME);
            tsCompCI = extTSRContainer.getTypeSpecificationComponent(CCE_CONTENT_INSTANCE_TYPE_SPEC_NAME);
            
            // Without the templating resource, the apply step created these specifications, so
            // undo deletes them outright.
            if(!this.isCPSConfigured())
            {
                if(tsCompSF != null)
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("Deleting the (Static File) type specification from the config space");
                    }
                    tsCompSF.delete();
                }
                
                if(tsCompCI != null)
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("Deleting the (Content Instance) type specification from the config space");
                    }
                    tsCompCI.delete();
                }
                
            }
            else
            {
                // get backup of Content Instance TS     
                String dsmCITSR = tsrComp.getExtTSRContainerComponent().getConfigId() + "/ts-CIBackup";
                // The backup is addressed by id and component type "vmc.ts" in the current config
                // space.
                ConfigComponent DSMComp = new ConfigComponent(dsmCITSR,"vmc.ts",this.getIConfigSpace());
                if ( (DSMComp != null) && (tsCompCI != null) )
                    tsCompCI.setVariableValue(CCE_TSR_XML, DSMComp.getVariableValue(CCE_TSR_XML));
                // get backup of StaticFile TS    
                String dsmSFTSR = tsrComp.getExtTSRContainerComponent().getConfigId() + "/ts-SFBackup";
                DSMComp = new ConfigComponent(dsmSFTSR,"vmc.ts",this.getIConfigSpace());
                if ((DSMComp != null) && (tsCompSF != null))
                    tsCompSF.setVariableValue(CCE_TSR_XML, DSMComp.getVariableValue(CCE_TSR_XML));
            }
            
        return ConfigStatus.getOK();
        
        }
        catch(ConfigException cex)
        {
            // Config and other exceptions are both reported as an error status, so undo never
            // throws.
            return ConfigStatus.createError(cex);
        }
        catch(Exception cex)
        {
            return ConfigStatus.createError(cex);
        }
    }
    
    /**
     * Verifies whether CCE is already configured
     * 
     * @param cceXml XML to be verified
     * @return true if CCE configured otherwise false
     * @throws Exception
     */
    public boolean verifyCCEValue(String cceXml) throws Exception
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Verifying the StaticFile XML for CCE elements");
        }
        boolean cceConfigured = false;
        // Null or empty XML yields false without parsing.
        if(cceXml != null && cceXml.length() > 0)
        {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
           
            // String to Document Object
            ByteArrayInputStream cceIS = new ByteArrayInputStream(cceXml.getBytes("UTF-8"));
            Document cceXmlDoc = docBuilder.parse(cceIS);
            Node rootNode = cceXmlDoc.getChildNodes().item(0);
            if(rootNode == null)
                throw new Exception("Error while parsing XML, root node is null");
            NodeList childList = rootNode.getChildNodes();
            Node childNode = null;
            Node contextAttr = null;
            int count = 0; 
            if(childList != null && childList.getLength() > 0)
            {
                for (int ind = 0 ; ind < childList.getLength() ; ind++)
                {
                    childNode = childList.item(ind);
                    // Only element children of the root count; text and comment nodes are skipped.
                    if (childNode != null && childNode.getNodeType() == Node.ELEMENT_NODE)
                    {
                        // verify elements with context attribute value as "/vgn-wcm-up"
                        if (!childNode.getNodeName().equalsIgnoreCase(CPS_FRIENDLY_URL_ELEMENT_NAME))
                        {
                            if (childNode.getAttributes() != null) 
                            {
                                // The attribute name is matched exactly while its value is
                                // compared ignoring case.
                                contextAttr = childNode.getAttributes().getNamedItem(CCE_CONTEXT_NAME);
                                if (contextAttr != null && contextAttr.getNodeValue() != null && 
                                    contextAttr.getNodeValue().equalsIgnoreCase(CCE_CONTEXT_VALUE) )
                                {
                                    ++count;
                                }
                            }
                        }
                    }
                }
            }
            // One matching element is enough. Example: a root with a button and one element with
            // context "/VGN-WCM-UP" gives count 1 and so true.
            if(count >= 1)
                cceConfigured = true;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("CCE configured: "+cceConfigured);
        }
        return cceConfigured;
    }
    
    /**
     * Removes friendlyUrl button from XML
     * 
     * @param cpsXml XML string to be parsed
     * @return parsed XML string
     * @throws Exception
     */
    public String removeFriendlyURL(String cpsXml) throws Exception
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Removing FriendlyURL button from Static File XML");
        }
        String resultXml = "";
        
        // Null or empty input returns the empty string without parsing.
        if(cpsXml == null || cpsXml.length() == 0)
        {
            return resultXml;
        }

        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
       
        // String to Document Object
        ByteArrayInputStream cpsIS = new ByteArrayInputStream(cpsXml.getBytes("UTF-8"));
        Document cpsXmlDoc = docBuilder.parse(cpsIS);

        Node rootNode = cpsXmlDoc.getChildNodes().item(0);
        if(rootNode == null)
            throw new Exception("Error while parsing XML, root node is null");
        NodeList childList = rootNode.getChildNodes();
        Node childNode = null;
        if(childList != null && childList.getLength() > 0)
        {
            for (int ind = 0 ; ind < childList.getLength() ; ind++)
            {
                childNode = childList.item(ind);
                // remove friendlyUrl button
                if (childNode != null  && childNode.getNodeType() == Node.ELEMENT_NODE)
                {
                    // Only the first button among the root's direct children is removed; the break
                    // also stops iterating the live child list that removeChild has just changed.
                    if(childNode.getNodeName().equalsIgnoreCase(CPS_FRIENDLY_URL_ELEMENT_NAME))
                    {
                        rootNode.removeChild(childNode);
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("removed friendly URL button");
                        }
                        break;                        
                    }
                }
            }
        }
        
        //document object to xml string
        resultXml = getXmlString(rootNode.getOwnerDocument());
        
        return resultXml;
    }

    /**
     * Checks whether CPS is configured already
     * 
     * @return true if the templating resource exists otherwise false
     * @throws ConfigException
     */
    private boolean isCPSConfigured() throws ConfigException
    {
        CDSComponent cdsComp = this.getAppSvcsComponent().getCDSComponent();
        // The check is only whether the CDS component can return a generic resource with this
        // name; nothing in the resource is read.
        ConfigComponent resComp = cdsComp.getResource(GenericResourceComponent.NODE_NAME,"VgnExtTemplating Resource");
        if (resComp != null)
        {
            return true;
        }
        else
            return false;
    }
    
    /**
     * @return the AppSvcsComponent for this action mgr
     */
    protected AppSvcsComponent getAppSvcsComponent()
    {
        // Casts the configured component, so this manager only works when configured against an
        // AppSvcsComponent; otherwise a ClassCastException is thrown here.
        return (AppSvcsComponent)this.getConfigComponent();
    }
}
