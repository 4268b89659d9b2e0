package com.garderen.ext.templating.segment;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.TargetingRule;

import java.io.Serializable;

/**
 * Glue object class for maintaining targeting rule evaluation result together with ID and Version Mod counter
 */
public class TargetingRuleEvalResult implements Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable as long as the field
     * layout stays the same.
     */
    private static final long serialVersionUID = -8188741382050598135L;
    private ManagedObjectVCMRef ruleId;
    private TargetingRule.Result result;
    /**
     * Modification counter of the rule when it was evaluated, so a stored result can be matched to
     * the rule version it came from.
     */
    private int                 modCount;

    /**
     * returns the Targeting Rule ID
     * @return ManagedObjectVCMRef
     */
    public ManagedObjectVCMRef getRuleId() {

	return ruleId;
    }

    /**
     * sets the targeting rule ID
     * @param rule
     */
    public void setRuleId(ManagedObjectVCMRef rule) {

	this.ruleId = rule;
    }

    /**
     * returns the result of the targeting rule evaluation
     */
    public TargetingRule.Result getResult() {

	return result;
    }

    /**
     * sets the result of the targeting rule evaluation
     * @param result
     */
    public void setResult(TargetingRule.Result result) {

	this.result = result;
    }

    /**
     * returns VCM version Mod count of Targeting Rule Object
     * @return long
     */
    public long getModCount() {

	return modCount;
    }

    /**
     * sets the VCM Modification counter
     * @param modCount
     */
    public void setModCount(int modCount) {

	this.modCount = modCount;
    }

}
