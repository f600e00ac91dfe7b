/*
 * Parses a scenario text resource into numbered ScenarioFrame objects, stored in frames at the
 * index of their frame number. Each non-empty header line sets a frame's status, type, counts,
 * letter codes and target numbers, and is followed by one text line per text. The wrapped text is
 * stored ready for drawing. Parsing ends at end of file; a duplicate frame or a malformed line
 * stops it with an error message, keeping the frames already read. frameDurations is a per-frame
 * array that can only be sized after frames has been loaded.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import main.Main;

public final class ScenarioLoader {
    /**
     * The index is the frame number; any number the file skips leaves a null slot.
     */
    public static Vector frames = null;
    public static int[] frameDurations;

    public static ScenarioFrame getFrame(int idx) {
        // Returns null for a frame number the file did not define.
        return (ScenarioFrame) frames.elementAt(idx);
    }

    /**
     * Must be called after loadScenario; it replaces any earlier durations with zeros.
     */
    public static void initFrameDurations() {
        frameDurations = new int[frames.size()];
    }

    public static void loadScenario(String path) {
        InputStream in = Main.currentMidlet.getClass().getResourceAsStream(path);
        if (in == null) {
            Engine.showError("Scenario file missing!");
            return;
        }
        LineReader reader;
        try {
            reader = new LineReader(in);
        } catch (Throwable th) {
            Engine.showError("Scenario file missing!");
            return;
        }
        String t = null;
        // Each load starts with a new vector, discarding the frames from any earlier load.
        frames = new Vector(100);
        try {
            // The loop has no normal exit: an EOFException from the reader ends it and is
            // swallowed as the expected end of file. Blank lines are skipped.
            while (true) {
                t = reader.readLine();
                if (t.length() != 0) {
                    // Header layout: columns 1-3 frame number, 5 status, 6 type, 8
                    // single-digit text count, letter codes from 10.
                    int frame = Integer.parseInt(t.substring(1, 4));
                    // A frame number may appear only once; a second header for the same number
                    // reports an error and stops loading.
                    if (frames.size() <= frame || frames.elementAt(frame) == null) {
                        char status = t.charAt(5);
                        char type = t.charAt(6);
                        int textCount;
                        // The digit gives a base count n, and the type adjusts it. Example with n
                        // = 3: type A gives 5 texts and 10 targets, C gives 3 texts and 4 targets,
                        // J gives 4 texts and 5 targets, and any other type gives 3 and 3.
                        int targetCount = textCount = t.charAt(8) - '0';
                        if (type == 'A') {
                            textCount += 2;
                            targetCount = 2 * textCount;
                        } else if (type == 'C') {
                            targetCount++;
                        } else if (type == 'J') {
                            targetCount += 2;
                            textCount++;
                        }
                        ScenarioFrame frm = new ScenarioFrame(frame, status, type, textCount, targetCount);
                        // Letter codes start at column 10, followed by 4-column numeric fields
                        for (int i = 0; i < textCount * 2; i++) {
                            // Each letter becomes its offset from 'A', so A is 0 and C is 2; each
                            // text has two letters.
                            frm.choiceCodes[i] = t.charAt(10 + i) - 'A';
                        }
                        for (int i2 = 0; i2 < targetCount; i2++) {
                            // Targets are three-digit fields spaced four columns apart, starting
                            // one column after the letters. Example: with 2 texts the letters fill
                            // columns 10-13 and the first target is read from columns 15-17.
                            frm.targets[i2] = Integer.parseInt(t.substring(textCount * 2 + 11 + i2 * 4, textCount * 2 + 14 + i2 * 4));
                        }
                        for (int i3 = 0; i3 < textCount; i3++) {
                            String text = reader.readLine();
                            if (type == 'I') {
                                frm.texts[i3] = Fonts.textFont.wrap(Fonts.encoder.encode(text), 344, Fonts.lineBreakChar, Fonts.spaceChar);
                            } else {
                                int wrapWidth = 344;
                                // Leave room for the scroll arrows on multi-line choices
                                if (textCount > 1 && (type == 'D' || type == 'C' || type == 'J' || type == 'V')
                                        || textCount > 3 && type == 'A') {
                                    // Narrower wrap width: for example, an arrows image 24 pixels
                                    // wide gives 360 - 24 - 12 = 324.
                                    wrapWidth = 360 - Engine.arrowsImage.getWidth() - 12;
                                }
                                // Non-'I' text lines hold a choice text and an answer text
                                // separated by '#'; a line without '#' throws and is reported
                                // as a header error.
                                int[] choice = Fonts.encoder.encode(text.substring(0, text.indexOf('#')));
                                int[] answer = Fonts.encoder.encode(text.substring(text.indexOf('#') + 1));
                                frm.texts[i3] = Fonts.textFont.wrap(choice, wrapWidth, Fonts.lineBreakChar, Fonts.spaceChar);
                                frm.answerTexts[i3] = Fonts.textFont.wrap(answer, 344, Fonts.lineBreakChar, Fonts.spaceChar);
                            }
                        }
                        // Grows the vector so the frame number is a valid index; the slots in any
                        // gap are null.
                        if (frames.size() < frame + 1) {
                            frames.setSize(frame + 1);
                        }
                        frames.setElementAt(frm, frame);
                    } else {
                        Engine.showError(new StringBuffer().append("Frame ").append(frame).append(" already exists!").toString());
                        return;
                    }
                }
            }
        } catch (EOFException eof) {
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            Engine.showError(new StringBuffer().append("Can't parse some numbers at\\").append(t).toString());
        } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
            stringIndexOutOfBoundsException.printStackTrace();
            Engine.showError(new StringBuffer().append("Can't parse header at\\").append(t).toString());
        } catch (IOException iOException) {
            iOException.printStackTrace();
            Engine.showError(new StringBuffer().append("Can't read frame at\\").append(t).toString());
        } catch (Exception th2) {
            th2.printStackTrace();
            Engine.showError(new StringBuffer().append("Unknown error.\\").append(th2.getMessage()).toString());
        } finally {
            try {
                // The reader is closed on every path, including the return after a duplicate
                // frame.
                reader.close();
            } catch (IOException io) {
            }
        }
    }

    /**
     * Creates the array on first use if initFrameDurations has not run; frameNo must be below the
     * frame count.
     */
    public static void setFrameDuration(int frameNo, int duration) {
        if (frameDurations == null) {
            frameDurations = new int[frames.size()];
        }
        frameDurations[frameNo] = duration;
    }

    public static int getFrameCount() {
        return frames.size();
    }
}
