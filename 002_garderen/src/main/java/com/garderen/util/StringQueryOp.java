package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
 * Fixed set of fourteen string comparison operators with values 0 through 13. Each value has
 * exactly one shared instance, so instances can be compared with ==.
 */
public final class StringQueryOp extends EnumObject
        implements IQueryOp, ITranslatableConst
{
        /**
         * Constructor used to get an enum to return.
         *
         * @param aVal integer value of the enum to be created.
         */
        private StringQueryOp(int aVal)
        {
                // Only the static constants below call this private constructor, which keeps one
                // instance per value.
                super(aVal);
        }

        /**
         * Creates the same enum be this object.
         *
         * @return the created enum
         *
         * @throws ObjectStreamException when any error occurs
         */
        public Object readResolve()
                throws ObjectStreamException
        {
                // Java serialization calls readResolve to swap the freshly read copy for the
                // shared constant with the same value, so == comparisons still hold after a round
                // trip. A value that no constant has throws from getInstance.
                return getInstance(getValue());
        }

        /**
         * Get an instance of the enum with the given val.
         *
         * @param val value of the enum to retrieve.
         * @return enum representation of the integer given by val.
         */
        public static StringQueryOp getInstance(int val)
                throws VgnIllegalArgumentException
        {
                // Maps a value back to its shared constant. Any value outside 0 to 13, for example
                // 14 or -1, falls to the default branch and throws.
                switch (val)
                {
                // These case labels compile because the _VAL fields are compile-time constants. A
                // new operator needs a case here and in toString, and MAX_VAL must move if its
                // value becomes the highest.
                case EQUAL_VAL:
                        return EQUAL;
                case NOT_EQUAL_VAL:
                        return NOT_EQUAL;
                case CONTAINS_VAL:
                        return CONTAINS;
                case DOES_NOT_CONTAIN_VAL:
                        return DOES_NOT_CONTAIN;
                case STARTS_WITH_VAL:
                        return STARTS_WITH;
                case DOES_NOT_START_WITH_VAL:
                        return DOES_NOT_START_WITH;
                case ENDS_WITH_VAL:
                        return ENDS_WITH;
                case DOES_NOT_END_WITH_VAL:
                        return DOES_NOT_END_WITH;
                case LIKE_VAL:
                        return LIKE;
                case NOT_LIKE_VAL:
                        return NOT_LIKE;
                case GREATER_THAN_VAL:
                        return GREATER_THAN;
                case EQUAL_OR_GREATER_THAN_VAL:
                        return EQUAL_OR_GREATER_THAN;
                case LESS_THAN_VAL:
                        return LESS_THAN;
                case EQUAL_OR_LESS_THAN_VAL:
                        return EQUAL_OR_LESS_THAN;
                default:
                        // The message built with id "42" carries the rejected value as text.
                        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
                        throw new VgnIllegalArgumentException(mo);
                }
        }

        /**
         * Get the operator that the value corresponds to as a string. This
         * is not translated.
         *
         * @return the query operator as a String.
         */
        public String toString()
        {
                // Several operators share one string. CONTAINS, STARTS_WITH, ENDS_WITH and LIKE
                // all give " like ", and their negations all give " not like ", so the text cannot
                // be turned back into an operator. Every string has a space on each side, so it
                // can sit between two operands without extra padding.
                switch (getValue())
                {
                case EQUAL_VAL:
                        return EQUAL_STR;
                case NOT_EQUAL_VAL:
                        return NOT_EQUAL_STR;
                case CONTAINS_VAL:
                        return CONTAINS_STR;
                case DOES_NOT_CONTAIN_VAL:
                        return DOES_NOT_CONTAIN_STR;
                case STARTS_WITH_VAL:
                        return STARTS_WITH_STR;
                case DOES_NOT_START_WITH_VAL:
                        return DOES_NOT_START_WITH_STR;
                case ENDS_WITH_VAL:
                        return ENDS_WITH_STR;
                case DOES_NOT_END_WITH_VAL:
                        return DOES_NOT_END_WITH_STR;
                case LIKE_VAL:
                        return LIKE_STR;
                case NOT_LIKE_VAL:
                        return NOT_LIKE_STR;
                case GREATER_THAN_VAL:
                        return GREATER_THAN_STR;
                case EQUAL_OR_GREATER_THAN_VAL:
                        return EQUAL_OR_GREATER_THAN_STR;
                case LESS_THAN_VAL:
                        return LESS_THAN_STR;
                case EQUAL_OR_LESS_THAN_VAL:
                        return EQUAL_OR_LESS_THAN_STR;
                default:
                        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
                        throw new VgnIllegalArgumentException(mo);
                }
        }

        /**
         * Returns the number of Query Ops available as StringQueryOps.
         *
         * @return the number of query ops available
         */
        public static int getOpCount()
        {
                // QUERYOP_COUNT is MAX_VAL - MIN_VAL + 1 = 13 - 0 + 1 = 14, which assumes the
                // values run without gaps.
                return QUERYOP_COUNT;
        }

        /**
         * Enumerated value that corresponds to the equal operator.
         */
        public static final int EQUAL_VAL = 0;
        /**
         * Text String that corresponds to the equal operator. This string
         * may be used in creating select queries.
         */
        public static final String EQUAL_STR = " = ";
        /**
         * Instance of an EQUAL query operator.
         */
        public static final StringQueryOp EQUAL = new StringQueryOp(EQUAL_VAL);
        /**
         * Enumerated value that corresponds to the not equal operator.
         */
        public static final int NOT_EQUAL_VAL = 1;
        /**
         * Text String that corresponds to the not equal operator. This string
         * may be used in creating select queries.
         */
        public static final String NOT_EQUAL_STR = " != ";
        /**
         * Instance of a NOT_EQUAL query operator.
         */
        public static final StringQueryOp NOT_EQUAL = new StringQueryOp(NOT_EQUAL_VAL);
        /**
         * Enumerated value that corresponds to the contains operator.
         */
        public static final int CONTAINS_VAL = 2;
        /**
         * Text String that corresponds to the contains operator. This string
         * may be used in creating select queries.
         */
        public static final String CONTAINS_STR = " like ";
        /**
         * Instance of a CONTAINS query operator.
         */
        public static final StringQueryOp CONTAINS = new StringQueryOp(CONTAINS_VAL);
        /**
         * Enumerated value that corresponds to the does not contain operator.
         */
        public static final int DOES_NOT_CONTAIN_VAL = 3;
        /**
         * Text String that corresponds to the does not contain operator. This string
         * may be used in creating select queries.
         */
        public static final String DOES_NOT_CONTAIN_STR = " not like ";
        /**
         * Instance of a DOES_NOT_CONTAIN query operator.
         */
        public static final StringQueryOp DOES_NOT_CONTAIN = new StringQueryOp(DOES_NOT_CONTAIN_VAL);
        /**
         * Enumerated value that corresponds to the starts with operator.
         */
        public static final int STARTS_WITH_VAL = 4;
        /**
         * Text String that corresponds to the starts with operator. This string
         * may be used in creating select queries.
         */
        public static final String STARTS_WITH_STR = " like ";
        /**
         * Instance of a STARTS_WITH query operator.
         */
        public static final StringQueryOp STARTS_WITH = new StringQueryOp(STARTS_WITH_VAL);
        /**
         * Enumerated value that corresponds to the does not start with operator.
         */
        public static final int DOES_NOT_START_WITH_VAL = 5;
        /**
         * Text String that corresponds to the does not start with operator. This string
         * may be used in creating select queries.
         */
        public static final String DOES_NOT_START_WITH_STR = " not like ";
        /**
         * Instance of a DOES_NOT_START_WITH query operator.
         */
        public static final StringQueryOp DOES_NOT_START_WITH = new StringQueryOp(DOES_NOT_START_WITH_VAL);
        /**
         * Enumerated value that corresponds to the ends with operator.
         */
        public static final int ENDS_WITH_VAL = 6;
        /**
         * Text String that corresponds to the ends with operator. This string
         * may be used in creating select queries.
         */
        public static final String ENDS_WITH_STR = " like ";
        /**
         * Instance of a ENDS_WITH query operator.
         */
        public static final StringQueryOp ENDS_WITH = new StringQueryOp(ENDS_WITH_VAL);
        /**
         * Enumerated value that corresponds to the does not end with operator.
         */
        public static final int DOES_NOT_END_WITH_VAL = 7;
        /**
         * Text String that corresponds to the does not end with operator. This string
         * may be used in creating select queries.
         */
        public static final String DOES_NOT_END_WITH_STR = " not like ";
        /**
         * Instance of a DOES_NOT_END_WITH query operator.
         */
        public static final StringQueryOp DOES_NOT_END_WITH = new StringQueryOp(DOES_NOT_END_WITH_VAL);
        /**
         * Enumerated value that corresponds to the like operator.
         */
        public static final int LIKE_VAL = 8;
        /**
         * Text String that corresponds to the like operator. This string
         * may be used in creating select queries.
         */
        public static final String LIKE_STR = " like ";
        /**
         * Instance of a LIKE query operator.
         */
        public static final StringQueryOp LIKE = new StringQueryOp(LIKE_VAL);
        /**
         * Enumerated value that corresponds to the not like operator.
         */
        public static final int NOT_LIKE_VAL = 9;
        /**
         * Text String that corresponds to the not like operator. This string
         * may be used in creating select queries.
         */
        public static final String NOT_LIKE_STR = " not like ";
        /**
         * Instance of a NOT_LIKE query operator.
         */
        public static final StringQueryOp NOT_LIKE = new StringQueryOp(NOT_LIKE_VAL);
        /**
         * Enumerated value that corresponds to the greater than operator.
         */
        public static final int GREATER_THAN_VAL = 10;
        /**
         * Text String that corresponds to the greater than operator. This string
         * may be used in creating select queries.
         */
        public static final String GREATER_THAN_STR = " > ";
        /**
         * Instance of a GREATER_THAN query operator.
         */
        public static final StringQueryOp GREATER_THAN = new StringQueryOp(GREATER_THAN_VAL);
        /**
         * Enumerated value that corresponds to the equal or greater than operator.
         */
        public static final int EQUAL_OR_GREATER_THAN_VAL = 11;
        /**
         * Text String that corresponds to the equal or greater than operator. This string
         * may be used in creating select queries.
         */
        public static final String EQUAL_OR_GREATER_THAN_STR = " >= ";
        /**
         * Instance of a EQUAL_OR_GREATER_THAN query operator.
         */
        public static final StringQueryOp EQUAL_OR_GREATER_THAN = new StringQueryOp(EQUAL_OR_GREATER_THAN_VAL);
        /**
         * Enumerated value that corresponds to the less than operator.
         */
        public static final int LESS_THAN_VAL = 12;
        /**
         * Text String that corresponds to the less than operator. This string
         * may be used in creating select queries.
         */
        public static final String LESS_THAN_STR = " < ";
        /**
         * Instance of a LESS_THAN query operator.
         */
        public static final StringQueryOp LESS_THAN = new StringQueryOp(LESS_THAN_VAL);
        /**
         * Enumerated value that corresponds to the equal or less than operator.
         */
        public static final int EQUAL_OR_LESS_THAN_VAL = 13;
        /**
         * Text String that corresponds to the equal or less than operator. This string
         * may be used in creating select queries.
         */
        public static final String EQUAL_OR_LESS_THAN_STR = " <= ";
        /**
         * Instance of a EQUAL_OR_LESS_THAN query operator.
         */
        public static final StringQueryOp EQUAL_OR_LESS_THAN = new StringQueryOp(EQUAL_OR_LESS_THAN_VAL);
        /**
         * Minimum value of StringQueryOp that can be used.
         */
        public static final int MIN_VAL = EQUAL_VAL;
        /**
         * Maximum value of StringQueryOp that can be used.
         */
        public static final int MAX_VAL = EQUAL_OR_LESS_THAN_VAL;
        /**
         * Number of query ops available as StringQueryOps
         */
        protected static final int QUERYOP_COUNT = (MAX_VAL - MIN_VAL + 1);
}
