/*
 * Multipart part whose body is the raw bytes of a file. It sends the file's name as the filename
 * and a fixed binary content type.
 */
package com.soltenor.android.viewer.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;

class FilePart extends Part {
    private final File mFile;

    public FilePart(String name, File file, String boundary) {
        super(name, boundary);
        this.mFile = file;
    }

    @Override
    protected String getFileName() {
        return mFile.getName();
    }

    @Override
    protected String getContentType() {
        return "application/octet-stream";
    }

    /**
     * Copies from offset 0 to the file's size at the time of the call through a channel wrapped
     * around out. Only the file channel is closed here; out stays open for the parts that follow.
     */
    @Override
    protected void writeContentTo(OutputStream out) throws IOException {
        // Copy the file to the output stream
        FileChannel chan = null;
        try {
            // A missing or unreadable file throws here, and chan is still null, so the finally
            // block closes nothing.
            FileInputStream input = new FileInputStream(mFile);
            chan = input.getChannel();
            chan.transferTo(0, chan.size(), Channels.newChannel(out));
        } finally {
            if (chan != null) {
                chan.close();
            }
        }
    }
}
