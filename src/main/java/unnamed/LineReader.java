package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream line by line, one byte a character; "\n" or "\r\n" ends a line.
 */
public final class LineReader {
    private final InputStream in;

    public LineReader(InputStream in) {
        this.in = in;
    }

    /**
     * Returns the next line without its end; throws EOFException when no line is left.
     */
    public String readLine() throws IOException {
        // The first read tells the end of the stream from an empty line. "a\n" gives "a" and then
        // EOFException, but "\n\n" gives two empty lines.
        int c = in.read();
        if (c < 0) {
            throw new EOFException();
        }
        StringBuffer line = new StringBuffer();
        while (c >= 0 && c != '\n') {
            // Every '\r' is dropped, not only one before '\n'.
            if (c != '\r') {
                // Each byte becomes one char, so a multi-byte character becomes several chars,
                // each of which the encoder turns into '?'.
                line.append((char) c);
            }
            c = in.read();
        }
        return line.toString();
    }

    public void close() throws IOException {
        in.close();
    }
}
