package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.CompoundReferenceBaseData;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * <P>
 * This class represents a compound reference to a vignette content attribute
 * identifies content asset using the following method:
 * (contentId:channelId:siteId).
 * </P>
 * 
 * @api.exclude
 */

public class CompoundReference extends CompoundReferenceBaseData {

    private String delimiter = ":";

    public CompoundReference() {
        super();
    }

    /**
     * Splits the id string on ':' and returns null for a null or empty string. Empty pieces are
     * dropped, so "c1::s1" gives {"c1", "s1"}, and the site id then lands in the channel position.
     */
    public String[] parse() {
        if (this.getIdString() != null && !this.getIdString().equals("")) {
            StringTokenizer strToken = new StringTokenizer(this.getIdString(), this.delimiter);
            int numTokens = strToken.countTokens();
            String[] mArray;
            // Zero tokens happens when the string holds only delimiters, for example ":::".
            if (numTokens == 0) {
                return null;
            }
            ArrayList<String> pieces = new ArrayList<String>();
            String token = null;
            while (strToken.hasMoreTokens()) {
                token = strToken.nextToken();
                pieces.add(token);
            }
            int size = pieces.size();
            mArray = new String[size];
            for (int index = 0; index < size; index++) {
                mArray[index] = pieces.get(index);
            }
            return mArray;
        }
        return null;

    }

    /**
     * <P>
     * Gets the id of the content referenced by this object. Returns null if
     * the id string has no such piece.
     * </P>
     */
    public String getContentId() {
        String piece = "";
        // Each getter parses the id string again, so it always reflects the current value of
        // getIdString().
        String[] pieces = this.parse();
        if (pieces == null) {
            return null;
        }
        // Returns the first piece. Pieces after the third are never read by any getter.
        for (int i = 0; i < pieces.length; i++) {
            piece = pieces[i];
            if (i == 0) {
                return piece;
            }
        }
        return null;
    }

    /**
     * <P>
     * Gets the id of the channel referenced by this object. Returns null if
     * the id string has no such piece.
     * </P>
     */
    public String getChannelId() {
        String piece = "";
        String[] pieces = this.parse();
        if (pieces == null) {
            return null;
        }
        // Returns the second piece, or null when there is only one.
        for (int i = 0; i < pieces.length; i++) {
            piece = pieces[i];
            if (i == 1) {
                return piece;
            }
        }
        return null;
    }

    /**
     * <P>
     * Gets the id of the site referenced by this object. Returns null if the
     * id string has no such piece.
     * </P>
     */
    public String getSiteId() {
        String piece = "";
        String[] pieces = this.parse();
        if (pieces == null) {
            return null;
        }
        // Returns the third piece, or null when there are fewer than three.
        for (int i = 0; i < pieces.length; i++) {
            piece = pieces[i];
            if (i == 2) {
                return piece;
            }
        }
        return null;
    }

}
