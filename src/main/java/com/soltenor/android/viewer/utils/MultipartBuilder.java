/*
 * Collects named text and file parts under one boundary chosen at construction and writes them as
 * a multipart/form-data body. Parts are written in the order they were added, followed by the
 * closing delimiter.
 */
package com.soltenor.android.viewer.utils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class MultipartBuilder {

    /**
     * Every part gets this same value, so the caller's Content-Type header must use getBoundary.
     */
    private final String mBoundary;
    private final List<Part> mParts = new ArrayList<Part>();

    public MultipartBuilder() {
        this(new DefaultBoundaryGenerator());
    }

    public MultipartBuilder(BoundaryGenerator boundaryGenerator) {
        this.mBoundary = boundaryGenerator.generateBoundary();
    }

    public String getBoundary() {
        return mBoundary;
    }

    public interface BoundaryGenerator {
        String generateBoundary();
    }

    public MultipartBuilder addPart(String name, String content) {
        mParts.add(new StringPart(name, content, mBoundary));
        return this;
    }

    public MultipartBuilder addFile(String name, File file) {
        mParts.add(new FilePart(name, file, mBoundary));
        return this;
    }

    /**
     * Does not flush or close out. The parts are kept, so a second call writes the whole body
     * again. With no parts, only the closing line is written.
     */
    public void writeTo(OutputStream out) throws IOException {
        for (Part part : mParts) {
            part.writeTo(out);
        }
        out.write(("--" + mBoundary + "--\r\n").getBytes("UTF-8"));
    }

}
