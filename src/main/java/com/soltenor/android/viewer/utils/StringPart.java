/*
 * Multipart part whose body is a string encoded as UTF-8. Because getFileName is not overridden,
 * its header has no filename.
 */
package com.soltenor.android.viewer.utils;

import java.io.IOException;
import java.io.OutputStream;

class StringPart extends Part {
    private final String mData;

    public StringPart(String name, String data, String boundary) {
        super(name, boundary);
        this.mData = data;
    }

    @Override
    protected String getContentType() {
        return "text/plain; charset=" + "UTF8";
    }

    @Override
    protected void writeContentTo(OutputStream out) throws IOException {
        // A null mData throws NullPointerException here, after the part header has been written.
        out.write(mData.getBytes("UTF-8"));
    }
}
