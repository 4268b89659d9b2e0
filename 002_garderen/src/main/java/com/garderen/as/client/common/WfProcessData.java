package com.garderen.as.client.common;

import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/** This class represents a "container" for workflow process information that
 * the client passes to or receives from a process engine.  Examples of
 * process information are process id, definition id, priority, etc.
 */
public class WfProcessData implements Serializable {

  /**
   * setProcessName truncates to this limit and validate reports longer values. Descriptions are
   * only checked against MAX_DESC_LENGTH, never truncated.
   */
  private static int MAX_NAME_LENGTH = 255; // characters
  private static int MAX_DESC_LENGTH = 255; // characters

  /**
   * Chooses the validation rules: true requires a definition id and a name, false requires a
   * process id.
   */
  private boolean newProcess;

  private String processId;
  private String definitionId;
  private String processName;
  private String processDescription;
  private String group;

  private int priority;
  private Date timeout;

  private Map inputs;

  private List payload;

  /**
   * Each has* flag is set by its setter and never cleared, so it tells "set to null" apart from
   * "never set"; calling a setter with null still marks the field as present.
   */
  private boolean hasProcessId;
  private boolean hasDefinitionId;
  private boolean hasProcessDescription;
  private boolean hasProcessName;
  private boolean hasPriority;
  private boolean hasTimeout;
  private boolean hasGroup;
  private boolean hasInputs;
  private boolean hasPayload;
  /**
   * This field has no flag; hasAuthorizedGroups derives presence from the array itself.
   */
  private String[] authorizedGroups;

  /**
   * Only newProcess is fixed at construction; every other field is optional until validate.
   */
  public WfProcessData(boolean newProcess) {
    this.newProcess = newProcess;

  }


  public void setProcessId(String processId) {
    this.processId = processId;
    hasProcessId = true;
  }

  public String getProcessId() {
    return processId;
  }

  public void setDefinitionId(String definitionId) {
    this.definitionId = definitionId;
    hasDefinitionId = true;
  }

  public String getDefId() {
    return definitionId;
  }

  public void setProcessDescription(String processDescription) {
    this.processDescription = processDescription;
    hasProcessDescription = true;
  }

  public String getProcessDescription() {
    return processDescription;
  }

  public void setProcessName(String processName) {
    this.processName = processName;

        // Truncate to MAX length
        if( this.processName != null && this.processName.length() > MAX_NAME_LENGTH )
        this.processName = this.processName.substring( 0, MAX_NAME_LENGTH );

    hasProcessName = true;
  }

  public String getProcessName() {
    return processName;
  }

  public void setGroup(String group) {
    this.group = group;
    hasGroup = true;
  }

  public String getGroup() {
    return group;
  }

  public void setPriority(int priority) {
    this.priority = priority;
    hasPriority = true;
  }

  public int getPriority() {
    return priority;
  }

  public void setTimeout(Date timeout) {
    this.timeout = timeout;
    hasTimeout = true;
  }

  public Date getTimeout() {
    return timeout;
  }

  public void setInputs(Map inputs) {
    // The map is kept by reference, so later changes made by the caller show up here.
    this.inputs = inputs;
    hasInputs = true;
  }

  public Map getInputs(){
    return inputs;
  }

  public void setPayload(List payload) {
    this.payload = payload;
    hasPayload = true;
  }

  public List getPayload(){
    return payload;
  }

  public boolean isNewProcess() {
    return newProcess;
  }

  public boolean hasProcessId() {
    return hasProcessId;
  }

  public boolean hasDefinitionId() {
    return hasDefinitionId;
  }

  public boolean hasProcessDescription () {
    return hasProcessDescription;
  }

  public boolean hasProcessName() {
    return hasProcessName;
  }

  public boolean hasPriority() {
    return hasPriority;
  }

  public boolean hasTimeout() {
    return hasTimeout;
  }

  public boolean hasGroup() {
    return hasGroup;
  }

  public boolean hasInputs() {
    return hasInputs;
  }

  public boolean hasPayload() {
    return hasPayload;
  }

  /** Validates the data contained in this class and returns the results
   *  of that validation as an array of MsgObjects.
   */
  public MsgObject[] validate() {
    ArrayList msgList = new ArrayList();
    // The typed empty array lets toArray return MsgObject[]. When nothing fails, the result is an
    // empty array, never null.
    MsgObject[] msgs = new MsgObject[0];

    //
    // "Create"?
    //
    if ( newProcess ) {

      // On the create request, the definitionId must be specified.
      if( ( definitionId == null ) || ( definitionId.length()==0 ) ) {
        MsgObject mo = null;
        mo = ClientCommonMsg.getMsgObject("54");
        msgList.add(mo);
      }

    } else {

      // On an update, the processId must always be specified.
      if( ( processId == null ) || ( processId.length()==0 ) ) {
        MsgObject mo = null;
        mo = ClientCommonMsg.getMsgObject("55");
        msgList.add(mo);
      }

    }


    //
    // Create with name
    //
    if ( newProcess && ( ! hasProcessName || ( processName == null ) ||
                         ( processName.trim().length()<1 ) ) ) {
      // A name made only of whitespace fails here because it is trimmed before the length test; a
      // name never set fails too.
      MsgObject mo = null;
      mo = ClientCommonMsg.getMsgObject("57");
      msgList.add(mo);
    }


    //
    // Specifies a name
    //
    if( hasProcessName && processName != null ) {

      // Max length?
      if( processName.length() > MAX_NAME_LENGTH ) {
        Integer max = new Integer(MAX_NAME_LENGTH);
        MsgObject mo = null;
        Object[] msgArgs = { max,
                             processName };
        mo = ClientCommonMsg.getMsgObject("48",msgArgs);
        msgList.add(mo);
      }

      // Invalid Characters?
      if( processName.indexOf( "/" ) >= 0 ) {
        Object[] msgArgs = { "/" };
        MsgObject mo = null;
        mo = ClientCommonMsg.getMsgObject( "52", msgArgs );
        msgList.add(mo);
      }
    }


    //
    // Specifies a description
    //
    if( hasProcessDescription && processDescription != null ) {

      // Max length?
      if( processDescription.length() > MAX_DESC_LENGTH ) {
        // Descriptions are not truncated by their setter, so this check can report.
        Integer max = new Integer(MAX_DESC_LENGTH);
        MsgObject mo = null;
        Object[] msgArgs = { max,
                             processDescription };
        mo = ClientCommonMsg.getMsgObject("53",msgArgs);
        msgList.add(mo);
      }

    }


    return ( (MsgObject[])msgList.toArray(msgs) );
  }


  /** Helper method that encodes an array of String elements into a
   * single String.
   * @param entries - array of Strings to be encoded into a single String
   * @param delimiter - string delimiter separating the encoded entries
   * @return String single string containing the encoded entries separated by
   *                   the specified delimiter
   */
  public static String encodeList( String[] entries, String delimiter ) {
    // Handle entries being null - this will "reduce" the entire list to an
    //   empty String.
    if( entries == null ) {
      // A null array encodes to "".
      entries = new String[0];
    }

    // Handle delimiter not specified - if the provided value is null or empty,
    //   use the class-level default.
    if( ( delimiter == null ) || ( delimiter.length()==0 ) ) {
      delimiter = WfProcessData.DEFAULT_LIST_DELIMITER;
    }

    // Simply append each element in the entries array and "delimit" it using
    //   the specified delimiter.
    StringBuffer encoding = new StringBuffer();

    // Example: {"a","b"} with a null delimiter gives "a;b". A null element is appended as "null".
    for( int i=0; i < entries.length; i++ ) {
      if( i > 0 )
        encoding.append( delimiter );

      encoding.append( entries[i] );
    }


    return encoding.toString();
  }

 /** Helper method that decodes a single string of elements delimited by the
   * supplied delimiter and returns the result as an array of Strings.
   * @param list - single string entry containing the list of delimited entries
   * @param delimiter - string delimiter separating the encoded entries
   * @return String array - individual elements from the list, separated by the
   *                        supplied delimiter.
   */
  public static String[] decodeList( String list, String delimiter ) {
    // Handle the list being null - simply treat it as an empty String
    if( list == null ) {
      list = new String();
    }

    // Handle delimiter not specified - if the provided value is null or empty,
    //   use the class-level default.
    if( ( delimiter == null ) || ( delimiter.length() == 0 ) ) {
      delimiter = WfProcessData.DEFAULT_LIST_DELIMITER;
    }

    // Parse out the elements using StringTokenizer
    ArrayList aList = new ArrayList();
    // StringTokenizer treats each character of delimiter as a separate delimiter and drops empty
    // tokens. "a;;b" decodes to {"a","b"}, an empty list gives an empty array, and encodeList of
    // {"a","","b"} does not round-trip.
    StringTokenizer entries = new StringTokenizer( list, delimiter );
    while( entries.hasMoreTokens() ) {
      aList.add( entries.nextToken() );
    }

    // Convert the ArrayList of results back into a simple String array
    return (String[]) aList.toArray( new String[aList.size()] );
  }


  /** Helper method that encodes a name/value pair into a single string
   *  using the supplied delimiter.  If no delimiter is supplied, the class
   *  level default is used.
   * @param name - Name of the pair
   * @param value - Value of the pair
   * @param delimiter - string delimiter separating the name from the value.
   * @return String - encoded pair.
   */
  public static String encodePair( String name, String value, String delimiter ) {
    // If delimiter not provided, used the default.
    if( ( delimiter == null ) || ( delimiter.length() == 0 ) ) {
      delimiter = WfProcessData.DEFAULT_PAIR_DELIMITER;
    }

    // place the name, delimiter, value into a single string
    StringBuffer encoding = new StringBuffer();
    encoding.append( name );
    encoding.append( delimiter );
    encoding.append( value );

    return encoding.toString();
  }


  /** Helper method that decodes a name/value single string using the supplied
   *  delimiter.
   * @param pair - string containing the encoded name/value
   * @param delimiter - string delimiter separating the name from the value.
   * @return String array - decoded entries.  First entry is the name, second
   *                        entry in the array is the value.
   */
  public static String[] decodePair( String pair, String delimiter ) {
    // Treat a null pair as an empty string
    if( pair == null ) {
      pair = new String();
    }

    // Verify delimiter - if none, use the class-level default.
    if( ( delimiter == null ) || ( delimiter.length() == 0 ) ) {
      delimiter = WfProcessData.DEFAULT_PAIR_DELIMITER;
    }

    // tokenize Name and value
    StringTokenizer tokens = new StringTokenizer( pair, delimiter );
    // Only the first two tokens are used: "k=v" gives {"k","v"} and "k=v=w" also gives {"k","v"}.
    // A pair with no value ("k" or "k=") gives an empty value.
    String name = tokens.nextToken();
    String value = tokens.hasMoreTokens() ? tokens.nextToken() : "";

    // Return it as a simple array.
    return( new String[] { name, value } );
  }


  /** Encodes a Map of name/value pairs into a single string using the supplied
   *  delimiters.  If no entries are provided, a single empty string is
   *  returned.
   * @param map - map of name/value pairs that will be encoded into a single
   *              string
   * @param listDelimiter - delimiter separating the individual entries
   * @param pairDelimiter - delimiter separating the name and value of entries
   * @return String - list of name/value pairs encoded into a single string.
   */
  public static String encode( Map map, String listDelimiter, String pairDelimiter ) {

    // Map must not be null
    if( map == null ) {
      map = new HashMap();
    }

    // If delimiters are not provided, use defaults.
    if( ( listDelimiter == null ) || ( listDelimiter.length()==0 ) ) {
      listDelimiter = WfProcessData.DEFAULT_LIST_DELIMITER;
    }

    if( ( pairDelimiter == null ) || ( pairDelimiter.length() == 0 ) ) {
      pairDelimiter = WfProcessData.DEFAULT_PAIR_DELIMITER;
    }

    // Encode all the name/value pairs individually.
    ArrayList list = new ArrayList();
    // Entries come out in the map's iteration order, which a HashMap does not fix.
    Iterator keys = map.keySet().iterator();
    while( keys.hasNext() ) {
      String name = keys.next().toString();
      // The value is looked up by the key's string form, so keys should be Strings; a null value
      // throws NullPointerException.
      String value = map.get( name ).toString();
      String pair = encodePair( name, value, pairDelimiter );
      // Names and values must not contain either delimiter for decode to rebuild the same map:
      // {a="x;y"} encodes to "a=x;y", and decoding the entry "y" throws.
      list.add( pair );
    }

    // Create a list of the name/value pair encodings
    return encodeList( (String[]) list.toArray( new String[list.size()] ),
                       listDelimiter );
  }


  /** Decodes a list of name/value pairs from a single string and returns the
   *  results as a Map.  Note, any duplicate names will result in the "last"
   *  value being used.
   * @param s - string containing the list of name/values
   * @param listDelimiter - delimiter separating the name/value pairs
   * @param pairDelimiter - delimiter separating the name from the value.
   * @return Map - map of name/value pairs.
   */
  public static Map decode( String s, String listDelimiter, String pairDelimiter ){

    // Treat a null String as an empty string
    if( s == null ) {
      s = new String();
    }

    // If delimiters were not specified, use the defaults.
    if( ( listDelimiter == null ) || ( listDelimiter.length() == 0 ) ) {
      listDelimiter = WfProcessData.DEFAULT_LIST_DELIMITER;
    }

    if( ( pairDelimiter == null ) || ( pairDelimiter.length() == 0 ) ) {
      pairDelimiter = WfProcessData.DEFAULT_PAIR_DELIMITER;
    }

    // Create a Map to hold the decoded name/value pairs.
    Map map = new HashMap();

    // Decode the string into name/value pairs.  Each key/value will be added to
    //   the map.
    String[] list = decodeList( s, listDelimiter );
    for( int i=0; i < list.length; i++ ) {
      String[] pair = decodePair( list[i], pairDelimiter );
      String name = pair[0];
      String value = pair[1];
      map.put( name, value );
    }

    // Return the decoded Map.
    return map;
  }

  /** Sets an array of Groups that the user belongs to and therefore must
   * be a member of to create and start a process.
   * @param authorizedGroups List groups that the user belongs to.
   */
  public void setAuthorizedGroups(String[] authorizedGroups) {
    // The array is kept by reference, not copied.
    this.authorizedGroups = authorizedGroups;
  }

   /** Gets the array of Groups that the user belongs to and therefore must
   * be a member of to create and start a process.
   * @return the authorized groups, or null if none were set
   */
  public String[] getAuthorizedGroups(){
    return authorizedGroups;
  }

  /** Checks whether or not a list of authorized groups exists to validate the
   * user against.
   * @return true if at least one authorized group is set
   */
  public boolean hasAuthorizedGroups() {
    // An empty array counts as having no groups.
    return (authorizedGroups != null && authorizedGroups.length>0);
  }

  // These delimiters are used to "delimit" the various elements of the
  //   workflow process data.
  public static final String DEFAULT_LIST_DELIMITER = ";";
  /**
   * These are also the fallback for any null or empty delimiter argument: ';' separates entries
   * and '=' separates a name from its value.
   */
  public static final String DEFAULT_PAIR_DELIMITER = "=";

} // End class
