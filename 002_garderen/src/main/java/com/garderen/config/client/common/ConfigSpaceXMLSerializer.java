/*
 * Converts a node of the configuration space, with its variables, inclusion relations and
 * optionally its descendants, to XML text and back again. Export walks the node tree depth-first:
 * each node element gets its attributes, then its inclusion elements, then its variable elements,
 * then its child nodes before it is closed. Import parses with SAX: a NodeHandler creates the node
 * in the config space on its first node element and hands nested node, variable and inclusion
 * elements to new handler objects, each of which writes to configSpace as soon as its element is
 * read. Failures on either side surface as ConfigException; during parsing a ConfigException
 * travels through SAX inside a SAXException and is taken back out as the cause by the public
 * importNodeXML.
 */
package com.garderen.config.client.common;

import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigNodeState;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.util.BaseXmlHandler;
import com.garderen.util.MsgObject;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds only the config space it reads from and writes to; no other state is kept between export
 * or import calls.
 */
public class ConfigSpaceXMLSerializer {

	/**
	 * Element and attribute names shared by the writer and the parser; changing one changes the
	 * XML format in both directions, so documents exported before the change would no longer
	 * import the same way.
	 */
	private static final String TAG_CONFIG_NODE						= "configNode";
	private static final String TAG_NODE							= "node";
	private static final String ATTRIBUTE_NODE_PATH					= "path";
	private static final String ATTRIBUTE_NODE_NAME					= "name";
	private static final String ATTRIBUTE_NODE_TYPE					= "type";
	private static final String ATTRIBUTE_NODE_STATE				= "state";
	private static final String ATTRIBUTE_NODE_IS_PROCESS			= "processNode";
	private static final String ATTRIBUTE_NODE_IS_PRODUCT			= "productNode";
	private static final String ATTRIBUTE_NODE_PRODUCT_STATE		= "productState";

	private static final String TAG_VARIABLE
			= "variable";
	private static final String ATTRIBUTE_VARIABLE_NAME
			= "name";
	private static final String ATTRIBUTE_VARIABLE_STATE
			= "state";

	private static final String TAG_INCLUSION
			= "inclusion";
	private static final String ATTRIBUTE_INCLUSION_PARENT_PATH
			= "parentPath";
	private static final String ATTRIBUTE_INCLUSION_TYPE
			= "type";

	private static final String TAG_VARIABLE_RUN_VALUE
			= "runValue";
	private static final String TAG_VARIABLE_CONFIG_VALUE
			= "configValue";
	private static final String TAG_VARIABLE_REVERT_VALUE
			= "revertValue";
	private static final String TAG_VARIABLE_DEFAULT_VALUE
			= "defaultValue";
	private static final String TAG_VARIABLE_FLAGS
			= "flags";
	/**
	 * Recognized only on import, where VariableHandler skips it; exportVariableFlags never writes
	 * this element.
	 */
	private static final String TAG_VARIABLE_FLAG_OVERRIDABLE
			= "overridable";
	private static final String TAG_VARIABLE_FLAG_INTERPRETER
			= "interpreter";
	private static final String TAG_VARIABLE_FLAG_RESTART_NEEDED
			= "restartNeeded";
	private static final String TAG_VARIABLE_FLAG_ENCRYPTED
			= "encrypted";
	private static final String TAG_VARIABLE_FLAG_READ_ONLY
			= "readOnly";

	/**
	 * Read on import by getBits as a hexadecimal number; export writes no bits attribute, so
	 * exported flags start from 0 and are rebuilt from the individual flag elements.
	 */
	private static final String ATTRIBUTE_VARIABLE_FLAGS_BITS
			= "bits";
	private static final String ATTRIBUTE_VARIABLE_FLAG_VALUE
			= "value";


	/**
	 * Builds a new factory on each call. Namespace awareness matters because every handler
	 * compares the local name argument, which SAX fills in only for namespace-aware parsers.
	 */
	public static SAXParser getParser ( boolean validate ) throws ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		if ( validate ) {
			factory.setValidating( true );
		}
		factory.setNamespaceAware( true );
		// do not resolve external entities from imported documents
		factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
		factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		return factory.newSAXParser();
	}


	/**
	 * Source of every export and target of every write made while importing.
	 */
	private IConfigSpaceCS configSpace;

	public ConfigSpaceXMLSerializer ( IConfigSpaceCS configSpace ) {
		this.configSpace = configSpace;
	}

	/**
	 * With a null exportControl the defaults are uncommitted changes excluded
	 * (treatChangesAsCommitted false) and the whole subtree exported (recurse true). getNode runs
	 * before the try block, so a ConfigException it throws reaches the caller unwrapped.
	 */
	public java.lang.String exportNodeXML ( java.lang.String nodePath , IConfigExportXMLControl exportControl ) throws ConfigException {
		String result = null;
		ConfigNode node = configSpace.getNode( nodePath );
		boolean treatChangesAsCommitted = false;
		boolean recurse = true;
		if ( exportControl != null ) {
			treatChangesAsCommitted = exportControl.getTreatChangesAsCommitted();
			recurse = exportControl.getRecurse();
		}
    	
		try {
			StringWriter sw = new StringWriter();
			XMLFilterWriter out = new XMLFilterWriter( sw );
			// isRoot is true only here, so only the outermost element is a configNode carrying the
			// full path; descendants are plain node elements whose paths are rebuilt on import
			// from the parent path and the name.
			exportNodeXML( out, node, treatChangesAsCommitted, true , recurse );
			// Flushes the writer before reading sw so that the returned string holds everything
			// written.
			out.flush();
			result = sw.getBuffer().toString();
			return result;
		} catch ( Exception e ) {
			MsgObject mo = CComMsg.getMsgObject( "3" );
			throw new ConfigException( mo , e );
		}
	}

	/**
	 * Uses a non-validating parser and preserveState false, so state attributes, config values and
	 * revert values in the XML are dropped, and a run value is applied through setValue instead of
	 * setRunValue.
	 */
	public ConfigNode importNodeXML ( java.io.Reader reader , java.lang.String parentNodePath , IConfigImportXMLControl importControl ) throws ConfigException {
		try {
			return importNodeXML( reader, getParser( false ), parentNodePath, false );
		} catch ( SAXException e ) {
			MsgObject mo = CComMsg.getMsgObject( "4" );
			Exception e1 = e.getException();
			throw new ConfigException( mo , e1 == null ? e : e1 );
		} catch ( Exception e ) {
			MsgObject mo = CComMsg.getMsgObject( "4" );
			throw new ConfigException( mo , e );
		}
	}


	/**
	 * Every attribute has to be written before startElementContent, so the optional type, state
	 * and product state go first; the inclusion, variable and child elements follow in that order
	 * inside the element.
	 */
	private void exportNodeXML ( XMLFilterWriter out , ConfigNode node , boolean treatChangesAsCommitted , boolean isRoot , boolean recurse ) throws ConfigException , IOException {
		String nodePath = node.getNodePath();
		if ( isRoot ) {
			out.startElement( TAG_CONFIG_NODE );
			out.writeAttribute( ATTRIBUTE_NODE_PATH, nodePath );
		} else {
			out.startElement( TAG_NODE );
		}
		out.writeAttribute( ATTRIBUTE_NODE_NAME, node.getName() );
		if ( node.hasNodeType() ) {
			out.writeAttribute( ATTRIBUTE_NODE_TYPE, node.getNodeType() );
		}
		if ( node.hasNodeState() ) {
			out.writeAttribute( ATTRIBUTE_NODE_STATE, node.getState().toString() );
		}
		// Unlike type and state, the two node kind flags are always written, even when false.
		out.writeAttribute( ATTRIBUTE_NODE_IS_PROCESS , node.isProcessNode() );
		out.writeAttribute( ATTRIBUTE_NODE_IS_PRODUCT , node.isProductNode() );
		if ( node.hasProductState() ) {
			out.writeAttribute( ATTRIBUTE_NODE_PRODUCT_STATE , node.getProductState().toString() );
		}
		out.startElementContent();

		exportNodeAssociatons( out, node , treatChangesAsCommitted );
		exportVariableXML( out, configSpace.getVariables( nodePath, treatChangesAsCommitted ) );

		// recurse into children
		if ( recurse ) {
			// Each child goes through this same method with isRoot false, so a tree three levels
			// deep yields nested node elements three deep under the configNode.
			ConfigNode[] nodes = configSpace.getChildNodes( nodePath, null, treatChangesAsCommitted );
			int len = nodes.length;
			for ( int i = 0; i < len; ++i ) {
				exportNodeXML( out, nodes[i] , treatChangesAsCommitted , false , recurse );
			}
		}

		// Closed only after the children, so child node elements nest inside their parent.
		out.endElement();
	}

	/**
	 * Writes one inclusion element per related path, first for logical then for physical
	 * inclusion; the relation is stored as its numeric value, which InclusionHandler turns back
	 * with Integer.parseInt and ConfigRelation.getInstance.
	 */
	private void exportNodeAssociatons ( XMLFilterWriter out, ConfigNode node , boolean treatChangesAsCommitted ) throws IOException , ConfigException {
	    ConfigRelation[] requiredRelations = { ConfigRelation.LOGICAL_INCLUSION, ConfigRelation.PHYSICAL_INCLUSION };
	    String[] relationPaths = null;
	    
	    for ( ConfigRelation relation : requiredRelations ) {
	    	relationPaths = configSpace.getNodePathsRelatedFrom( node.getNodePath(), null , relation , treatChangesAsCommitted );
	    	for ( String relationPath : relationPaths ) {
		    	out.startElement( TAG_INCLUSION );
		    	out.writeAttribute( ATTRIBUTE_INCLUSION_PARENT_PATH , relationPath );
		    	out.writeAttribute( ATTRIBUTE_INCLUSION_TYPE , String.valueOf( relation.getValue() ) );
		    	out.endElement();
	    	}
	    }	    
	}
	
	/**
	 * For each variable writes its name and optional state, then the value elements that exist in
	 * the fixed order run, config, revert, default, and finally its flags. An empty array writes
	 * nothing.
	 */
	private void exportVariableXML ( XMLFilterWriter out, ConfigVariable[] variables ) throws IOException {
		int len = variables.length;
		for ( int i = 0; i < len; ++i ) {
			ConfigVariable var = variables[i];
			out.startElement( TAG_VARIABLE );
			out.writeAttribute( ATTRIBUTE_VARIABLE_NAME, var.getName() );
			if ( var.hasState() ) {
				out.writeAttribute( ATTRIBUTE_VARIABLE_STATE, var.getState().toString() );
			}
			out.startElementContent();

			if ( var.hasRunValue() ) {
				exportVariableValue( out, TAG_VARIABLE_RUN_VALUE, var.getRunValue() );
			}
			if ( var.hasConfigValue() ) {
				exportVariableValue( out, TAG_VARIABLE_CONFIG_VALUE, var.getConfigValue() );
			}
			if ( var.hasRevertValue() ) {
				exportVariableValue( out, TAG_VARIABLE_REVERT_VALUE, var.getRevertValue() );
			}
			if ( var.hasDefaultValue() ) {
				exportVariableValue( out, TAG_VARIABLE_DEFAULT_VALUE, var.getDefaultValue() );
			}
			// Written for every variable, even when no flag is set.
			exportVariableFlags( out, var.getFlags() );
			out.endElement();
		}
	}

	/**
	 * The value goes inside a CDATA section so that markup characters in it are kept as text
	 * rather than parsed as XML on import.
	 */
	private void exportVariableValue ( XMLFilterWriter out, String tagName, String value ) throws IOException {
		out.startElement( tagName );
		out.startElementContent();
		out.startCData();
		out.write( value );
		out.endCData();
		out.endElement();
	}

	/**
	 * Writes four flags, each as an empty child element with a boolean value attribute.
	 */
	private void exportVariableFlags ( XMLFilterWriter out, ConfigVarFlags flags ) throws IOException {
		out.startElement( TAG_VARIABLE_FLAGS );
		out.startElementContent();
		exportVariableFlag( out, TAG_VARIABLE_FLAG_INTERPRETER, flags.getInterpreter() );
		exportVariableFlag( out, TAG_VARIABLE_FLAG_RESTART_NEEDED, flags.getRestartNeeded() );
		exportVariableFlag( out, TAG_VARIABLE_FLAG_ENCRYPTED, flags.getEncrypted() );
		exportVariableFlag( out, TAG_VARIABLE_FLAG_READ_ONLY, flags.getReadOnly() );
		out.endElement();
	}

	private void exportVariableFlag ( XMLFilterWriter out, String tagName, boolean flagValue ) throws IOException {
		out.startElement( tagName );
		out.writeAttribute( ATTRIBUTE_VARIABLE_FLAG_VALUE , flagValue );
		out.endElement();
	}

	/**
	 * A single root NodeHandler receives all events; the returned node is the one created for the
	 * first node element, and stays null if the document has no configNode or node element.
	 */
	private ConfigNode importNodeXML ( java.io.Reader reader , SAXParser parser ,
						 java.lang.String parentNodePath , boolean preserveState ) throws IOException , SAXException {
		InputSource is = new InputSource( reader );
		NodeHandler rootNodeHandler = new NodeHandler( parentNodePath, preserveState );
		parser.parse( is, rootNodeHandler );
		return rootNodeHandler.node;
	}

	/**
	 * Base for handlers of elements that hold only text or attributes: when tagName is set and a
	 * started element has a different name, setIgnore is called for it.
	 */
	private class ChildlessHandler extends BaseXmlHandler {
		private String tagName;

		protected ChildlessHandler ( String tagName ) {
			this.tagName = tagName;
		}

		public void startElement ( String uri , String name , String qName , Attributes atts ) throws SAXException {

			super.startElement( uri, name, qName, atts );
			if ( isNoOp() ) {
				return;
			}

			// reject child elements
			if ( tagName != null && !tagName.equals( name ) ) {
				setIgnore();
				return;
			}
		}
	}

	/**
	 * Handles one node element. The first configNode or node element creates the node; a later
	 * node element is a child and goes to a new NodeHandler whose parent path is this node's path,
	 * so paths build up level by level.
	 */
	private class NodeHandler extends BaseXmlHandler {

		private String parentNodePath;
		private ConfigNode node;
		private boolean preserveState;
		private int recurseCount;
		/**
		 * Set as soon as any inclusion element is handed off; endElement uses it to decide whether
		 * a default physical inclusion must be added.
		 */
		private boolean inclusionElementsExistInXML = false;
		
		public NodeHandler ( String parentNodePath, boolean preserveState ) {

			this.parentNodePath = parentNodePath;
			this.preserveState = preserveState;
		}

		public void startElement ( String uri , String name , String qName , Attributes atts ) throws SAXException {
			super.startElement( uri, name, qName, atts );
			if ( isNoOp() ) {
				return;
			}

			try {
				if ( TAG_CONFIG_NODE.equals( name ) || TAG_NODE.equals( name ) ) {
					// Example: a root configNode with path "/a/b" and name "b", imported with an
					// empty parent path, is created at "/a/b"; a child node named "c" then gets a
					// NodeHandler for "/a/b" and is created at "/a/b/c".
					if ( node == null ) {
						node = createNode( parentNodePath, atts );
					} else {
						++recurseCount;
						delegateToContentHandler( new NodeHandler( node.getNodePath(), preserveState ) );
					}
				} else if ( TAG_VARIABLE.equals( name ) ) {
					// Relies on node having been created by an enclosing node element; variables
					// and inclusions are written against that node's path.
					delegateToContentHandler( new VariableHandler( node.getNodePath() ) );
				} else if ( TAG_INCLUSION.equals( name ) ) {
					inclusionElementsExistInXML = true;
					delegateToContentHandler( new InclusionHandler( node.getNodePath() ) );
				}
			} catch ( ConfigException e ) {
				throw new SAXException( e );
			}

		}

		/**
		 * When no inclusion element was read and the node has no relations at all, a physical
		 * inclusion is created from the base path that ConfigNodePath derives from the node path,
		 * so the imported node is still linked to a parent.
		 */
		public void endElement ( String uri , String name , String qName ) throws SAXException {
			if ( !isNoOp() && ( TAG_CONFIG_NODE.equals( name ) || TAG_NODE.equals( name ) ) ) {
				if ( recurseCount != 0 ) {
					--recurseCount;
				}
				try {
					if ( !inclusionElementsExistInXML ) {
						String nodeFullPath = node.getNodePath();
						ConfigNodeRelation[] associations = configSpace.getAllNodesRelatedFrom( nodeFullPath , true );
						if ( associations.length == 0 ) {
							ConfigNodePath nodePath = new ConfigNodePath( node.getNodePath() );
							configSpace.createAssociation( nodePath.getBasePath(), nodeFullPath, ConfigRelation.PHYSICAL_INCLUSION );
						}
					}
				} catch ( ConfigException e ) {
					throw new SAXException( e );
				}
			}
			super.endElement( uri, name, qName );
		}

		/**
		 * Name is required (message "5"). A path attribute is honored only without a parent path
		 * and is then required (message "6"); otherwise the path is parent plus name, adding a
		 * slash only when missing: "/a" with "c" gives "/a/c", "/" with "c" gives "/c".
		 * Boolean.valueOf turns any text other than "true", ignoring case, into false.
		 */
		private ConfigNode createNode ( String parentNodePath , Attributes attributes ) throws ConfigException {
			ConfigNode node = new ConfigNode();

			String name = attributes.getValue( ATTRIBUTE_NODE_NAME );
			if ( name == null || name.length() == 0 ) {
				MsgObject mo = CComMsg.getMsgObject( "5" );
				throw new ConfigException( mo );
			}

			// determine path
			String nodePath = null;
			if ( parentNodePath == null || parentNodePath.length() == 0 ) {
				// only honor path attribute when there is no parent's path
				nodePath = attributes.getValue( ATTRIBUTE_NODE_PATH );
				if ( nodePath == null || nodePath.length() == 0 ) {
					MsgObject mo = CComMsg.getMsgObject( "6" );
					throw new ConfigException( mo );
				}
			} else {
				StringBuffer buf = new StringBuffer( parentNodePath );
				if ( !parentNodePath.endsWith( "/" ) ) {
					buf.append( '/' );
				}
				buf.append( name );
				nodePath = buf.toString();
			}
			node.setNodePath( nodePath );

			// nodeType
			String nodeType = attributes.getValue( ATTRIBUTE_NODE_TYPE );
			if ( nodeType != null && nodeType.length() != 0 ) {
				node.setNodeType( nodeType );
			}

			String isProcessNodeString = attributes.getValue( ATTRIBUTE_NODE_IS_PROCESS );
			if ( isProcessNodeString != null && isProcessNodeString.length() != 0 ) {
				boolean isProcessNode = Boolean.valueOf( isProcessNodeString );
				node.setIsProcessNode( isProcessNode );
			}
			
			String isProductNodeString = attributes.getValue( ATTRIBUTE_NODE_IS_PRODUCT );
			if ( isProductNodeString != null && isProductNodeString.length() != 0 ) {
				boolean isProductNode = Boolean.valueOf( isProductNodeString );
				node.setIsProductNode( isProductNode );
			}
			
			if ( preserveState ) {
				String nodeStateString = attributes.getValue( ATTRIBUTE_NODE_STATE );
				if ( nodeStateString != null && nodeStateString.length() != 0 ) {
					ConfigNodeState nodeState = ConfigNodeState.getInstance( nodeStateString );
					node.setNodeState( nodeState );
				}

				String productStateString = attributes.getValue( ATTRIBUTE_NODE_PRODUCT_STATE );
				if ( productStateString != null && productStateString.length() != 0 ) {
					ConfigNodeState productState = ConfigNodeState.getInstance( productStateString );
					node.setProductState( productState );
				}
			}

			// The node is stored in the config space at once, before its variables, inclusions and
			// children are read, so those later writes can refer to its path.
			configSpace.createNode( node );
			return node;
		}

		/**
		 * Collects one variable: the variable element creates it, its value and flag elements fill
		 * it, and it is stored through configSpace.setVariable only when the variable element
		 * ends.
		 */
		private class VariableHandler extends BaseXmlHandler {

			private String nodePath;
			private ConfigVariable variable;

			public VariableHandler ( String nodePath ) {
				this.nodePath = nodePath;
			}

			public void startElement ( String uri , String name , String qName , Attributes atts ) throws SAXException {
				super.startElement( uri, name, qName, atts );
				if ( isNoOp() ) {
					return;
				}

				try {
					if ( TAG_VARIABLE.equals( name ) ) {
						variable = createVariable( nodePath, atts );
					} else if ( TAG_VARIABLE_FLAG_OVERRIDABLE.equals( name ) ) {
						// ignore this tag
					} else if ( TAG_VARIABLE_FLAGS.equals( name ) ) {
						delegateToContentHandler( new VariableFlagSetHandler() );
					} else {
						ContentHandler valueHandler = getVariableValueHandler( name );
						if ( valueHandler != null ) {
							delegateToContentHandler( valueHandler );
						}
					}
				} catch ( ConfigException e ) {
					throw new SAXException( e );
				}
			}

			public void endElement ( String uri , String name , String qName ) throws SAXException {
				if ( !isNoOp() && TAG_VARIABLE.equals( name ) ) {
					try {
						configSpace.setVariable( variable );
					} catch ( ConfigException e ) {
						throw new SAXException( e );
					}
				}
				super.endElement( uri, name, qName );
			}

			/**
			 * Name is required (message "7") and so is the owning node path (message "6"); the
			 * state attribute is applied only when preserveState is set.
			 */
			private ConfigVariable createVariable ( String nodePath , Attributes attributes ) throws ConfigException {
				ConfigVariable variable = new ConfigVariable();

				String name = attributes.getValue( ATTRIBUTE_VARIABLE_NAME );
				if ( name == null || name.length() == 0 ) {
					MsgObject mo = CComMsg.getMsgObject( "7" );
					throw new ConfigException( mo );
				}
				variable.setName( name );

				if ( nodePath == null || nodePath.length() == 0 ) {
					MsgObject mo = CComMsg.getMsgObject( "6" );
					throw new ConfigException( mo );
				}
				
				variable.setNodePath(nodePath);
				
				if ( preserveState ) {
					String variableStateString = attributes.getValue( ATTRIBUTE_VARIABLE_STATE );
					if ( variableStateString != null && variableStateString.length() != 0 ) {
						ConfigNodeState variableState = ConfigNodeState.getInstance( variableStateString );
						variable.setState( variableState );
					}
				}

				return variable;
			}

			/**
			 * Saves the element's character data from its start; at the end the text, when not
			 * null, is passed to setValue. Both methods are final, so subclasses supply only
			 * setValue.
			 */
			private abstract class VariableValueHandler extends ChildlessHandler {

				protected VariableValueHandler ( String tagName ) {
					super( tagName );
				}

				public final void startElement ( String uri , String name , String qName , Attributes atts ) throws SAXException {
					super.startElement( uri, name, qName, atts );
					if ( isNoOp() ) {
						return;
					}
					saveElementCharacters();
				}

				public final void endElement ( String uri , String name , String qName ) throws SAXException {
					if ( !isNoOp() ) {
						String value = getString();
						if ( value != null ) {
							setValue( value );
						}
					}
					super.endElement( uri, name, qName );
				}

				protected abstract void setValue ( String value );
			}

			/**
			 * Maps a value element to a handler that writes into the current variable. Without
			 * preserveState the run value goes through setValue with false and config and revert
			 * values are discarded; the default value is always kept. Other tags return null and
			 * are not delegated.
			 */
			private VariableValueHandler getVariableValueHandler ( String tagName ) {
				if ( tagName.equals( TAG_VARIABLE_RUN_VALUE ) ) {
					return new VariableValueHandler( TAG_VARIABLE_RUN_VALUE ) {
						protected void setValue ( String value ) {
							if ( preserveState ) {
								variable.setRunValue( value );
							}
							else {
								variable.setValue( value , false );
							}
						}
					};
				} else if ( tagName.equals( TAG_VARIABLE_CONFIG_VALUE ) ) {
					return new VariableValueHandler( TAG_VARIABLE_CONFIG_VALUE ) {
						protected void setValue ( String value ) {
							if ( preserveState ) {
								variable.setConfigValue( value );
							}
						}
					};
				} else if ( tagName.equals( TAG_VARIABLE_REVERT_VALUE ) ) {
					return new VariableValueHandler( TAG_VARIABLE_REVERT_VALUE ) {
						protected void setValue ( String value ) {
							if ( preserveState ) {
								variable.setRevertValue( value );
							}
						}
					};
				} else if ( tagName.equals( TAG_VARIABLE_DEFAULT_VALUE ) ) {
					return new VariableValueHandler( TAG_VARIABLE_DEFAULT_VALUE ) {
						protected void setValue ( String value ) {
							variable.setDefaultValue( value );
						}
					};
				}

				return null;
			}

			/**
			 * Reads the value attribute; Boolean.valueOf gives false for a missing attribute, so a
			 * flag element without one clears its flag.
			 */
			private abstract class VariableFlagHandler extends ChildlessHandler {
				protected VariableFlagHandler ( String tagName ) {
					super( tagName );
				}

				public final void startElement ( String uri , String name , String qName , Attributes atts ) throws SAXException {
					super.startElement( uri, name, qName, atts );
					if ( isNoOp() ) {
						return;
					}

					String flagValueString = atts.getValue( ATTRIBUTE_VARIABLE_FLAG_VALUE );
					setFlag( Boolean.valueOf( flagValueString ) );
				}

				protected abstract void setFlag ( boolean value );
			}

			/**
			 * The flags element seeds a ConfigVarFlags from its bits attribute; each recognized
			 * child element then sets or clears one flag, and the result is placed on the variable
			 * when the flags element ends.
			 */
			private class VariableFlagSetHandler extends BaseXmlHandler {
				private ConfigVarFlags flags;

				public void startElement ( String uri , String name , String qName , Attributes atts ) throws SAXException {
					super.startElement( uri, name, qName, atts );
					if ( isNoOp() ) {
						return;
					}

					if ( TAG_VARIABLE_FLAGS.equals( name ) ) {
						String bitString = atts.getValue( ATTRIBUTE_VARIABLE_FLAGS_BITS );
						flags = new ConfigVarFlags( getBits( bitString ) );
					} else {
						ContentHandler flagHandler = getBitFlagHandler( name );
						if ( flagHandler != null ) {
							delegateToContentHandler( flagHandler );
						}
					}
				}

				public void endElement ( String uri , String name , String qName ) throws SAXException {
					if ( !isNoOp() && TAG_VARIABLE_FLAGS.equals( name ) ) {
						variable.setFlags( flags );
					}
					super.endElement( uri, name, qName );
				}

				/**
				 * Empty or missing text gives 0. Only the part before the first comma is used and
				 * it is cut to eight hex digits: "1A,ff" gives 26, "123456789" gives 0x12345678.
				 * Eight digits of 80000000 or above do not fit in an int, so Integer.parseInt
				 * throws NumberFormatException, which the public importNodeXML wraps under message
				 * key "4".
				 */
				private int getBits ( String bitString ) {
					if ( bitString == null || bitString.length() == 0 ) {
						return 0;
					}

					int index = bitString.indexOf( ',' );
					if ( index >= 0 ) {
						bitString = bitString.substring( 0, index );
					}

					if ( bitString.length() > 8 ) {
						bitString = bitString.substring( 0, 8 );
					}

					return Integer.parseInt( bitString, 16 );
				}

				/**
				 * Sets or clears its own ConfigVarFlag in the enclosing handler's flags, which the
				 * flags element must already have created.
				 */
				private class BitFlagHandler extends VariableFlagHandler {
					private ConfigVarFlag flag;

					private BitFlagHandler ( String tagName , ConfigVarFlag flag ) {
						super( tagName );
						this.flag = flag;
					}

					protected void setFlag ( boolean flagValue ) {
						if ( flagValue ) {
							flags.set( flag );
						} else {
							flags.clear( flag );
						}
					}
				}

				/**
				 * Covers the same four tags that export writes; readOnly maps to
				 * ConfigVarFlag.READ. Any other tag gives null and is not delegated.
				 */
				private BitFlagHandler getBitFlagHandler ( String tagName ) {
					if ( tagName.equals( TAG_VARIABLE_FLAG_INTERPRETER ) ) {
						return new BitFlagHandler( TAG_VARIABLE_FLAG_INTERPRETER,
												   ConfigVarFlag.INTERPRETER );
					}
					if ( tagName.equals( TAG_VARIABLE_FLAG_RESTART_NEEDED ) ) {
						return new BitFlagHandler( TAG_VARIABLE_FLAG_RESTART_NEEDED,
												   ConfigVarFlag.RESTARTNEEDED ) {
						};
					}
					if ( tagName.equals( TAG_VARIABLE_FLAG_ENCRYPTED ) ) {
						return new BitFlagHandler( TAG_VARIABLE_FLAG_ENCRYPTED,
												   ConfigVarFlag.ENCRYPTED ) {
						};
					}
					if ( tagName.equals( TAG_VARIABLE_FLAG_READ_ONLY ) ) {
						return new BitFlagHandler( TAG_VARIABLE_FLAG_READ_ONLY,
												   ConfigVarFlag.READ ) {
						};
					}
					return null;
				}
			}
		}
		
		/**
		 * Creates an association from the parentPath attribute to this node as soon as the element
		 * starts. A missing type attribute makes Integer.parseInt throw NumberFormatException,
		 * which the public importNodeXML wraps under message key "4".
		 */
		private class InclusionHandler extends BaseXmlHandler {

			private String nodePath;
			
			public InclusionHandler ( String nodePath ) {
				this.nodePath = nodePath;
			}

			public void startElement ( String uri , String name , String qName , Attributes atts ) throws SAXException {
				super.startElement( uri, name, qName, atts );
				if ( isNoOp() ) {
					return;
				}
				
				int inclusionType = Integer.parseInt( atts.getValue( ATTRIBUTE_INCLUSION_TYPE ) );
				String parentPath = atts.getValue( ATTRIBUTE_INCLUSION_PARENT_PATH );
				
				try {
					configSpace.createAssociation( parentPath, nodePath, ConfigRelation.getInstance( inclusionType ) );
				} catch ( ConfigException e ) {
					throw new SAXException( e );
				}
			}

			/**
			 * Nothing is done at the end of the element; the association already exists.
			 */
			public void endElement ( String uri , String name , String qName ) throws SAXException {
				super.endElement( uri, name, qName );
			}
		}

	}
}
