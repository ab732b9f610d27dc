package com.soltenor.android.viewer.utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes one section: boundary line, Content-Disposition, Content-Type, blank line, content, then
 * CRLF. Subclasses supply only the type, an optional file name and the bytes.
 */
abstract class Part {

    private final String mName;
    private final String mBoundary;

    protected Part(String name, String boundary) {
        this.mName = name;
        this.mBoundary = boundary;
    }

    protected String getFileName() {
        return null;
    }

    protected abstract String getContentType();

    public final void writeTo(OutputStream out) throws IOException {
        String partHeader =
                "--" + mBoundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + mName + "\"";
        out.write(partHeader.getBytes("UTF-8"));
        // A null file name omits the filename parameter entirely, which is how StringPart goes out
        // as a plain form field.
        if (getFileName() != null) {
            // If the name is specified include the filename
            String fileName = "; filename=\"" + getFileName() + "\"";
            out.write(fileName.getBytes("UTF-8"));
        }
        // End the Content-Disposition line
        out.write("\r\n".getBytes("UTF-8"));
        // Send the content type
        String contentType = "Content-Type: " + getContentType() + "\r\n\r\n";
        // The empty line after Content-Type ends the headers. Without it the first content bytes
        // would be read as header text.
        out.write(contentType.getBytes("UTF-8"));

        // Write the content
        writeContentTo(out);

        // End the content line of this part
        out.write("\r\n".getBytes("UTF-8"));
    }

    protected abstract void writeContentTo(OutputStream out) throws IOException;

}
