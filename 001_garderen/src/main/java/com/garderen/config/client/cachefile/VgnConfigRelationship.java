package com.garderen.config.client.cachefile;

import java.io.IOException;
import java.io.Writer;

    /**
     * VgnConfigRelationship: representation of a node association
     */
    class VgnConfigRelationship extends VgnConfigComponent
    {
private String m_fromNode;
private String m_toNode;
private String m_type;
/**
 * Constructor
 */
public VgnConfigRelationship(String from_, String to_, String type_)
{
    // The name is derived from the ends and type: "A", "B", "T" gives "A_B_T". The setters below
    // do not rename, so the key keeps the constructor values.
    super(from_ + "_" + to_ + "_" + type_);
    m_fromNode = from_;
    m_toNode = to_;
    m_type = type_;
}
/**
 * Access the from node of this association
 */
public String fromNode()
{
    return m_fromNode;
}
/**
 * Access the to node of this association
 */
public String toNode()
{
    return m_toNode;
}
/**
 * Access the type 
 */
public String type()
{
    return m_type;
}
/**
 * Set the from node of this association
 */
public void fromNode(String fn)
{
    m_fromNode = fn;
}
/**
 * Set the to node of this association
 */
public void toNode(String tn)
{
    m_toNode = tn;
}
/**
 * Set the type
 */
public void type(String ty)
{
    m_type = ty;
}
/**
 * Serialize this association (for XML parsing)
 */
void serialize(Writer sw, int n) 
   throws IOException 
{
    for (int tdx = 0; tdx < n; tdx++)
        sw.write('\t');

    // Output looks like <ASSOCIATION FROM="A" TO="B" TYPE="T" KEY="A_B_T" />. KEY is the name
    // fixed at construction.
    sw.write("<ASSOCIATION FROM=\"");
    sw.write(fromNode());
    sw.write("\" TO=\"");
    sw.write(toNode());
    sw.write("\" ");

    sw.write("TYPE=\"");
    sw.write(type());
    sw.write("\" ");
    sw.write("KEY=\"");
    sw.write(Name());
    sw.write("\" ");

    sw.write("/>\n");
}
/**
 * Get the number of associations for this object and its children (that's us)
 */
public int getAssociationCount()
{
    return 1;
}
/** 
 * Identify Association
 */
public boolean isAssociation()
{
    return true;
}
    }
