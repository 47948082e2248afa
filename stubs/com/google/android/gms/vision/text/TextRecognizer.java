// Stand-in for Google Play services Vision (com.google.android.gms:play-services-vision):
// TextRecognizer, which here hands recognition to the local `tesseract` command (Debian's
// tesseract-ocr) instead of the Play services OCR model.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds text in a frame by running `tesseract IMAGE stdout tsv` on the frame's bitmap and reading
 * the blocks, lines and words from its table.
 */
public class TextRecognizer {

    private static final String TESSERACT = "tesseract";
    /** TSV level of a word row; block, paragraph and line rows carry no text. */
    private static final int LEVEL_WORD = 5;

    private TextRecognizer() {
    }

    /**
     * True when the tesseract command can be run here.
     */
    public boolean isOperational() {
        try {
            Process process = new ProcessBuilder(TESSERACT, "--version")
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Frees the detector. Each detect runs its own tesseract process, so nothing is held between
     * calls.
     */
    public void release() {
    }

    /**
     * Recognises the text of the frame's bitmap. Blocks come in tesseract's reading order, keyed
     * 0, 1, 2...; each block's lines are in reading order too. Returns an empty array when
     * tesseract fails or finds nothing.
     */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> result = new SparseArray<>();
        File png = null;
        try {
            png = File.createTempFile("textrecognizer", ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            List<TextBlock> blocks = runTesseract(png);
            for (int i = 0; i < blocks.size(); i++) {
                result.put(i, blocks.get(i));
            }
        } catch (IOException e) {
            // Unreadable output or no tesseract: nothing recognised.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (png != null) {
                png.delete();
            }
        }
        return result;
    }

    private static List<TextBlock> runTesseract(File png) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(TESSERACT, png.getAbsolutePath(), "stdout", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        List<String> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String row;
            while ((row = reader.readLine()) != null) {
                rows.add(row);
            }
        }
        if (process.waitFor() != 0) {
            return new ArrayList<>();
        }
        return parseTsv(rows);
    }

    /**
     * Groups the word rows (level 5) by block and by paragraph + line number. Columns: level,
     * page_num, block_num, par_num, line_num, word_num, left, top, width, height, conf, text.
     */
    private static List<TextBlock> parseTsv(List<String> rows) {
        List<TextBlock> blocks = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
        StringBuilder words = new StringBuilder();
        String blockKey = null;
        String lineKey = null;
        // The first row is the header.
        for (int i = 1; i < rows.size(); i++) {
            String[] cols = rows.get(i).split("\t", -1);
            if (cols.length < 12 || Integer.parseInt(cols[0]) != LEVEL_WORD) {
                continue;
            }
            String text = cols[11].trim();
            if (text.isEmpty()) {
                continue;
            }
            String thisBlock = cols[1] + "/" + cols[2];
            String thisLine = thisBlock + "/" + cols[3] + "/" + cols[4];
            if (!thisLine.equals(lineKey) && words.length() > 0) {
                lines.add(new Line(words.toString()));
                words.setLength(0);
            }
            if (!thisBlock.equals(blockKey) && !lines.isEmpty()) {
                blocks.add(new TextBlock(lines));
                lines.clear();
            }
            blockKey = thisBlock;
            lineKey = thisLine;
            if (words.length() > 0) {
                words.append(' ');
            }
            words.append(text);
        }
        if (words.length() > 0) {
            lines.add(new Line(words.toString()));
        }
        if (!lines.isEmpty()) {
            blocks.add(new TextBlock(lines));
        }
        return blocks;
    }

    /**
     * Builds a recognizer. The context is not needed by the tesseract back end.
     */
    public static class Builder {

        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
