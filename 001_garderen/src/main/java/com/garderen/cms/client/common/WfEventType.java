/*
 * Defines sixteen singleton constants for workflow event kinds, each with an int value from 0 to
 * 15 and a string name such as ProcessCreated. The two getInstance overloads look a constant up by
 * int or by exact name, and toString turns it back into its name. The is* predicates each test for
 * one kind by comparing the stored value directly. The constructor is private and readResolve
 * swaps in the canonical instance after deserialization, so == identifies a kind even across
 * serialization. Unknown ints or names passed to getInstance, and toString on an unknown value,
 * throw VgnIllegalArgumentException.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfEventType extends EnumObject
  implements ITranslatableConst
{
  /**
   * Each kind is a triple of value, name and singleton. The name literal appears again in
   * getInstance(String) and toString, and the value literal appears in the matching is* predicate,
   * so renaming or renumbering a kind means editing every one of those places.
   */
  public static final int PROCESS_CREATED_VAL = 0;
  public static final String PROCESS_CREATED_STR = "ProcessCreated";
  public static final WfEventType PROCESS_CREATED = new WfEventType(0);

  public static final int PROCESS_STATE_CHANGED_VAL = 1;
  public static final String PROCESS_STATE_CHANGED_STR = "ProcessStateChanged";
  public static final WfEventType PROCESS_STATE_CHANGED = new WfEventType(1);

  public static final int PROCESS_INPUT_CHANGED_VAL = 2;
  public static final String PROCESS_INPUT_CHANGED_STR = "ProcessInputChanged";
  public static final WfEventType PROCESS_INPUT_CHANGED = new WfEventType(2);

  public static final int PROCESS_OUTPUT_CHANGED_VAL = 3;
  public static final String PROCESS_OUTPUT_CHANGED_STR = "ProcessOutputChanged";
  public static final WfEventType PROCESS_OUTPUT_CHANGED = new WfEventType(3);

  public static final int ACTIVITY_STATE_CHANGED_VAL = 4;
  public static final String ACTIVITY_STATE_CHANGED_STR = "ActivityStateChanged";
  public static final WfEventType ACTIVITY_STATE_CHANGED = new WfEventType(4);

  public static final int ACTIVITY_INPUT_CHANGED_VAL = 5;
  public static final String ACTIVITY_INPUT_CHANGED_STR = "ActivityInputChanged";
  public static final WfEventType ACTIVITY_INPUT_CHANGED = new WfEventType(5);

  public static final int ACTIVITY_OUTPUT_CHANGED_VAL = 6;
  public static final String ACTIVITY_OUTPUT_CHANGED_STR = "ActivityOutputChanged";
  public static final WfEventType ACTIVITY_OUTPUT_CHANGED = new WfEventType(6);

  public static final int ACTIVITY_ASSIGNMENT_OFFERED_VAL = 7;
  public static final String ACTIVITY_ASSIGNMENT_OFFERED_STR = "ActivityAssignmentOffered";
  public static final WfEventType ACTIVITY_ASSIGNMENT_OFFERED = new WfEventType(7);

  public static final int ACTIVITY_ASSIGNMENT_ACCEPTED_VAL = 8;
  public static final String ACTIVITY_ASSIGNMENT_ACCEPTED_STR = "ActivityAssignmentAccepted";
  public static final WfEventType ACTIVITY_ASSIGNMENT_ACCEPTED = new WfEventType(8);

  public static final int ACTIVITY_ASSIGNMENT_TRANSFERRED_VAL = 9;
  public static final String ACTIVITY_ASSIGNMENT_TRANSFERRED_STR = "ActivityAssignmentTransferred";
  public static final WfEventType ACTIVITY_ASSIGNMENT_TRANSFERRED = new WfEventType(9);

  public static final int ACTIVITY_ASSIGNMENT_DECLINED_VAL = 10;
  public static final String ACTIVITY_ASSIGNMENT_DECLINED_STR = "ActivityAssignmentDeclined";
  public static final WfEventType ACTIVITY_ASSIGNMENT_DECLINED = new WfEventType(10);

  public static final int PROCESS_TIMEOUT_ESCALATION_VAL = 11;
  public static final String PROCESS_TIMEOUT_ESCALATION_STR = "ProcessTimeoutEscalation";
  public static final WfEventType PROCESS_TIMEOUT_ESCALATION = new WfEventType(11);

  public static final int PROCESS_ERROR_ESCALATION_VAL = 12;
  public static final String PROCESS_ERROR_ESCALATION_STR = "ProcessErrorEscalation";
  public static final WfEventType PROCESS_ERROR_ESCALATION = new WfEventType(12);

  public static final int ACTIVITY_TIMEOUT_ESCALATION_VAL = 13;
  public static final String ACTIVITY_TIMEOUT_ESCALATION_STR = "ActivityTimeoutEscalation";
  public static final WfEventType ACTIVITY_TIMEOUT_ESCALATION = new WfEventType(13);

  public static final int ACTIVITY_ERROR_ESCALATION_VAL = 14;
  public static final String ACTIVITY_ERROR_ESCALATION_STR = "ActivityErrorEscalation";
  public static final WfEventType ACTIVITY_ERROR_ESCALATION = new WfEventType(14);

  public static final int ACTIVITY_NO_RESOURCE_ESCALATION_VAL = 15;
  public static final String ACTIVITY_NO_RESOURCE_ESCALATION_STR = "ActivityNoResourceEscalation";
  public static final WfEventType ACTIVITY_NO_RESOURCE_ESCALATION = new WfEventType(15);

  /**
   * The values run without gaps from MIN_VAL to MAX_VAL, so every int in that range resolves
   * through getInstance and every int outside it throws.
   */
  public static final int MIN_VAL = 0;
  public static final int MAX_VAL = 15;

  protected static final int VALUE_COUNT = 16;

  /**
   * Returns the literal 16 rather than VALUE_COUNT, so changing the number of kinds means editing
   * both as well as MAX_VAL.
   */
  public static int getValueCount()
  {
    return 16;
  }

  /**
   * Private, so the sixteen static fields are the only instances this class creates.
   */
  private WfEventType(int val)
  {
    super(val);
  }

  /**
   * Java serialization calls this after reading an instance. It returns the matching static
   * constant, so the deserialized copy is dropped and == still identifies a kind.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }

  /**
   * A switch maps a value to its constant in declaration order; for example, getInstance(11)
   * returns PROCESS_TIMEOUT_ESCALATION.
   */
  public static WfEventType getInstance(int val)
    throws VgnIllegalArgumentException
  {
    switch (val)
    {
    case 0:
      return PROCESS_CREATED;
    case 1:
      return PROCESS_STATE_CHANGED;
    case 2:
      return PROCESS_INPUT_CHANGED;
    case 3:
      return PROCESS_OUTPUT_CHANGED;
    case 4:
      return ACTIVITY_STATE_CHANGED;
    case 5:
      return ACTIVITY_INPUT_CHANGED;
    case 6:
      return ACTIVITY_OUTPUT_CHANGED;
    case 7:
      return ACTIVITY_ASSIGNMENT_OFFERED;
    case 8:
      return ACTIVITY_ASSIGNMENT_ACCEPTED;
    case 9:
      return ACTIVITY_ASSIGNMENT_TRANSFERRED;
    case 10:
      return ACTIVITY_ASSIGNMENT_DECLINED;
    case 11:
      return PROCESS_TIMEOUT_ESCALATION;
    case 12:
      return PROCESS_ERROR_ESCALATION;
    case 13:
      return ACTIVITY_TIMEOUT_ESCALATION;
    case 14:
      return ACTIVITY_ERROR_ESCALATION;
    case 15:
      return ACTIVITY_NO_RESOURCE_ESCALATION;
    }

    // Values outside 0 to 15 end up here, and the exception carries a message object built from
    // "42" and the value as decimal text.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }

  /**
   * Matches the exact names that toString produces, case-sensitively and without trimming:
   * "ProcessCreated" resolves, but "processcreated" or " ProcessCreated" does not. Each test calls
   * equals on the literal, so a null argument matches nothing instead of throwing
   * NullPointerException.
   */
  public static WfEventType getInstance(String val)
    throws VgnIllegalArgumentException
  {
    if ("ProcessCreated".equals(val)) {
      return PROCESS_CREATED;
    }
    if ("ProcessStateChanged".equals(val)) {
      return PROCESS_STATE_CHANGED;
    }
    if ("ProcessInputChanged".equals(val)) {
      return PROCESS_INPUT_CHANGED;
    }
    if ("ProcessOutputChanged".equals(val)) {
      return PROCESS_OUTPUT_CHANGED;
    }
    if ("ActivityStateChanged".equals(val)) {
      return ACTIVITY_STATE_CHANGED;
    }
    if ("ActivityInputChanged".equals(val)) {
      return ACTIVITY_INPUT_CHANGED;
    }
    if ("ActivityOutputChanged".equals(val)) {
      return ACTIVITY_OUTPUT_CHANGED;
    }
    if ("ActivityAssignmentOffered".equals(val)) {
      return ACTIVITY_ASSIGNMENT_OFFERED;
    }
    if ("ActivityAssignmentAccepted".equals(val)) {
      return ACTIVITY_ASSIGNMENT_ACCEPTED;
    }
    if ("ActivityAssignmentTransferred".equals(val)) {
      return ACTIVITY_ASSIGNMENT_TRANSFERRED;
    }
    if ("ActivityAssignmentDeclined".equals(val)) {
      return ACTIVITY_ASSIGNMENT_DECLINED;
    }
    if ("ProcessTimeoutEscalation".equals(val)) {
      return PROCESS_TIMEOUT_ESCALATION;
    }
    if ("ProcessErrorEscalation".equals(val)) {
      return PROCESS_ERROR_ESCALATION;
    }
    if ("ActivityTimeoutEscalation".equals(val)) {
      return ACTIVITY_TIMEOUT_ESCALATION;
    }
    if ("ActivityErrorEscalation".equals(val)) {
      return ACTIVITY_ERROR_ESCALATION;
    }
    if ("ActivityNoResourceEscalation".equals(val)) {
      return ACTIVITY_NO_RESOURCE_ESCALATION;
    }
    // Any unmatched name, including null, lands here. String.valueOf turns null into the text
    // null, so the message still gets an argument.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }

  /**
   * Each is* method compares the stored value with its own constant's literal, so
   * isProcessCreated() is true only for PROCESS_CREATED. These literals have to track the _VAL
   * fields above.
   */
  public boolean isProcessCreated()
  {
    return getValue() == 0;
  }

  public boolean isProcessStateChanged() {
    return getValue() == 1;
  }

  public boolean isProcessInputChanged() {
    return getValue() == 2;
  }

  public boolean isProcessOutputChanged() {
    return getValue() == 3;
  }

  public boolean isActivityStateChanged() {
    return getValue() == 4;
  }

  public boolean isActivityInputChanged() {
    return getValue() == 5;
  }

  public boolean isActivityOutputChanged() {
    return getValue() == 6;
  }

  public boolean isActivityAssignmentOffered() {
    return getValue() == 7;
  }

  public boolean isActivityAssignmentAccepted() {
    return getValue() == 8;
  }

  public boolean isActivityAssignmentTransferred() {
    return getValue() == 9;
  }

  public boolean isActivityAssignmentDeclined() {
    return getValue() == 10;
  }

  public boolean isProcessTimeoutEscalation() {
    return getValue() == 11;
  }

  public boolean isProcessErrorEscalation() {
    return getValue() == 12;
  }

  public boolean isActivityTimeoutEscalation() {
    return getValue() == 13;
  }

  public boolean isActivityErrorEscalation() {
    return getValue() == 14;
  }

  public boolean isActivityNoResourceEscalation() {
    return getValue() == 15;
  }

  /**
   * Inverse of getInstance(String): for every constant c, getInstance(c.toString()) returns c. For
   * example, ACTIVITY_ERROR_ESCALATION gives ActivityErrorEscalation, and that name maps back to
   * the same constant.
   */
  public String toString()
  {
    switch (getValue())
    {
    case 0:
      return "ProcessCreated";
    case 1:
      return "ProcessStateChanged";
    case 2:
      return "ProcessInputChanged";
    case 3:
      return "ProcessOutputChanged";
    case 4:
      return "ActivityStateChanged";
    case 5:
      return "ActivityInputChanged";
    case 6:
      return "ActivityOutputChanged";
    case 7:
      return "ActivityAssignmentOffered";
    case 8:
      return "ActivityAssignmentAccepted";
    case 9:
      return "ActivityAssignmentTransferred";
    case 10:
      return "ActivityAssignmentDeclined";
    case 11:
      return "ProcessTimeoutEscalation";
    case 12:
      return "ProcessErrorEscalation";
    case 13:
      return "ActivityTimeoutEscalation";
    case 14:
      return "ActivityErrorEscalation";
    case 15:
      return "ActivityNoResourceEscalation";
    }

    // Reached only for a value outside 0 to 15, which is reported the same way as in getInstance.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
    throw new VgnIllegalArgumentException(mo);
  }
}
