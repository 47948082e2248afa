// Stand-in for Google Play services Vision (com.google.android.gms:play-services-vision): TextBlock,
// a block (paragraph group) of recognised text made of Lines.
package com.google.android.gms.vision.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A block of recognised text. Its components are its lines, top to bottom.
 */
public class TextBlock {

    private final List<Line> mLines;

    TextBlock(List<Line> lines) {
        mLines = Collections.unmodifiableList(new ArrayList<>(lines));
    }

    /**
     * The block's lines joined by "\n".
     */
    public String getValue() {
        StringBuilder sb = new StringBuilder();
        for (Line line : mLines) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line.getValue());
        }
        return sb.toString();
    }

    public List<Line> getComponents() {
        return mLines;
    }
}
