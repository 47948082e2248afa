// Stand-in for Google Play services Vision (com.google.android.gms:play-services-vision): Line, one
// line of recognised text inside a TextBlock.
package com.google.android.gms.vision.text;

/**
 * One recognised line: its words joined by single spaces.
 */
public class Line {

    private final String mValue;

    Line(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
