/*
 * Reads, writes and deletes files on local disk, mostly under a base directory set by init. init
 * stores the base path and creates one folder per SoltenorDirectory constant, each with an empty
 * .nomedia marker, logging failures rather than throwing them. Paths are built with join, which
 * lets java.io.File insert the separator, and most writers first create the parent folder through
 * createPathForFile. Text is UTF-8 in both directions, and streams are copied in chunks of up to
 * 32 KB.
 */
package com.soltenor.android.base.storage;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores / Loads Soltenor files under the configured base directory
 *
 */
public final class SoltenorStorage {

	private static final Logger LOG = LoggerFactory.getLogger(SoltenorStorage.class);

    public static final String CHAR_ENCODING_UTF_8 = "UTF-8";
    protected static final String NO_MEDIA_FILENAME = ".nomedia";
    /**
     * Every folder created by init gets a .nomedia file, which Android's media scanner treats as a
     * signal to skip that folder.
     */
    protected static final boolean DEFAULT_CREATE_NO_MEDIA_IN_FOLDERS = true;

    /**
     * Until init runs this is null, and join then returns dir.toString() alone, a relative path.
     */
    private static String baseDir;

    private SoltenorStorage() {}

    public static void init(String baseDir) {
        SoltenorStorage.baseDir = baseDir;

        createDirectories();
    }

    private static void createDirectories() {
        // Each directory is tried on its own: a failure is logged and the loop goes on, so init
        // does not throw for folder errors.
        for(SoltenorDirectory name : SoltenorDirectory.values()) {
            try {
                createFolder(name, DEFAULT_CREATE_NO_MEDIA_IN_FOLDERS);
            } catch (Throwable throwable) {
                LOG.error("Failed mkdir [{}]", name.toString());
                LOG.error("Exception is: {}", throwable);
            }
        }
    }

    /**
     * soltenorName is used as the folder path itself, not resolved under baseDir; saveSoltenorXml uses
     * the same path.
     */
    public static boolean isSoltenorXmlExists(String soltenorName) {
        return fileExists(join(soltenorName, "soltenor.xml"));
    }

    /**
     * The folder and its .nomedia marker are created even when data is null, but write then
     * returns early and no xml file is written.
     */
    public static void saveSoltenorXml(String soltenorName, String data) throws IOException {
        createFolder(soltenorName, true);
        String filePath = join(soltenorName, "soltenor.xml");
        write(filePath, data);
    }

    /**
     * Resolves fileLocalName under SOLTENOR_BASE_FOLDER and returns the bytes copied. responseStream
     * is not closed here and stays with the caller.
     */
    public static int saveFile(String fileLocalName, InputStream responseStream) throws IOException {
        String absoluteFilePath = getAbsolutePath(SoltenorDirectory.SOLTENOR_BASE_FOLDER, fileLocalName);
        createPathForFile(absoluteFilePath);
        return write(absoluteFilePath, responseStream);
    }

    /**
     * Unlike the stream overload, fullPath is used as given and is not resolved under the base
     * directory.
     */
    public static void saveFile(String fullPath, String fileContent) throws IOException {
        createPathForFile(fullPath);
        write(fullPath, fileContent);
    }

    public static boolean isFileExists(String fullPath) {
        return fileExists(fullPath);
    }

    /**
     * Loads the whole file into memory and decodes it as UTF-8; a short read surfaces as an
     * IOException from readBytes.
     */
    public static String getFileContent(String fullPath) throws IOException {
        return new String(readBytes(fullPath), CHAR_ENCODING_UTF_8);
    }

    // The files should be in the folder directly
    public static boolean removeFilesWithExtension(String folderPath, final String filetype) {
        // False if folderPath is not a directory or any delete fails; &= keeps deleting the
        // remaining files after a failure.
        boolean result = true;
        File folderAsFile = new File(folderPath);
        if (!folderAsFile.isDirectory()) {
            result = false;
        } else {
            String[] children = folderAsFile.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // Matches only a dotted suffix, e.g. filetype "png" takes "a.png" but not
                    // "apng".
                    return filename.endsWith("." + filetype);
                }
            });
            if (children != null) {
                for (String child : children) {
                    File childAsFile = new File(folderPath, child);
                    result &= childAsFile.delete();
                }
            }
        }
        return result;
    }

    /**
     * Deletes dir/name recursively; the result is false if it is missing, is not a directory, or
     * the folder itself could not be removed.
     */
    public static boolean removeDir(SoltenorDirectory dir, String name) {
        File file = new File(getAbsolutePath(dir), name);
        return deleteDirectory(file);
    }

    public static boolean removeSoltenorBaseDir() {
        File file = new File(getAbsolutePath(SoltenorDirectory.SOLTENOR_BASE_FOLDER));
        return deleteDirectory(file);
    }

    /**
     * The enum constant's toString is the folder name under baseDir.
     */
    public static String getAbsolutePath(SoltenorDirectory dir) {
        return join(baseDir, dir.toString());
    }

    public static String getAbsolutePath(SoltenorDirectory dir, String name) {
        return join(getAbsolutePath(dir), name);
    }

    /**
     * Ends with a separator so a file name can be appended directly, as getSoltenorXmlPath does.
     */
    public static String getSoltenorContentFolder(String name) {
        return getAbsolutePath(SoltenorDirectory.CONTENT_FOLDER) + File.separator + name + File.separator;
    }

    /**
     * Yields <content folder>/<soltenorHash>/soltenor.xml, the trailing separator from
     * getSoltenorContentFolder supplying the last slash.
     */
    public static String getSoltenorXmlPath(String soltenorHash) {
        return getSoltenorContentFolder(soltenorHash) + "soltenor.xml";
    }

    /**
     * True only when the folder was newly made; an existing folder gives false but still gets the
     * marker when nomedia is set.
     */
    public static boolean createFolder(SoltenorDirectory dir, boolean nomedia) throws IOException {
        return createFolder(getAbsolutePath(dir), nomedia);
    }

    private static boolean createFolder(String folderPath, boolean nomedia) throws IOException {
        boolean result = false;
        File folder = new File(folderPath);

        if (!folder.exists()) {
            // mkdirs creates missing parents too; a failure is thrown as IOException rather than
            // returned as false.
            if (folder.mkdirs()) {
                result = true;
            } else {
                throw new IOException("Cannot create folder");
            }
        }

        if (nomedia) {
            createNoMediaFile(folderPath);
        }

        return result;
    }

    private static boolean createNoMediaFile(String folderPath) throws IOException {
        File folder = new File(folderPath);
        File noMediaFile = new File(folder, NO_MEDIA_FILENAME);

        // An existing marker is left untouched, and the return value reports whether a new one was
        // made.
        if (!noMediaFile.exists()) {
            return noMediaFile.createNewFile();
        }

        return false;
    }


    public static boolean fileExists(String fullPath) {
        File soltenor = new File(fullPath);
        return soltenor.exists();
    }

    static void write(String fullPath, String fileContent) throws IOException {
        // Null content is a silent no-op, so no file is created or truncated.
        if (fileContent == null) {
            return;
        }
        File file = new File(fullPath);
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), CHAR_ENCODING_UTF_8);
        // BufferedWriter rejects a size of 0, so the +1 keeps an empty string valid; any existing
        // file was already truncated by FileOutputStream.
        BufferedWriter buffer = new BufferedWriter(writer, fileContent.length() + 1);
        try {
            buffer.write(fileContent);
        } finally {
            // Closing the BufferedWriter flushes it and closes the underlying writer and file
            // stream.
            buffer.close();
        }
    }

    public static void createPathForFile(String fullPath) throws IOException {
        // Only the last separator counts, so for a/b/c.txt the folder a/b is created; a bare name,
        // or a path that already exists, needs no folder.
        int index = fullPath.lastIndexOf(File.separator);
        if ((index != -1) && !fileExists(fullPath)) {
            String toFolderPath = fullPath.substring(0, index);
            // Also drops a .nomedia marker into that folder.
            createFolder(toFolderPath, true);
        }
    }

    /**
     * Sums each chunk's count until read returns -1, e.g. a 70 KB stream read in full chunks goes
     * out as 32, 32 and 6 KB and 71680 is returned.
     */
    static int write(String fullPath, InputStream contentStream) throws IOException {
        int bytesWritten = 0;

        // Repeated here so direct callers also get the parent folder; after saveFile's own call
        // this finds the folder already in place.
        createPathForFile(fullPath);

        byte[] readBytes = new byte[32 * 1024];

        File file = new File(fullPath);
        FileOutputStream out = new FileOutputStream(file);

        try {
            int readCount = -1;
            while ((readCount = contentStream.read(readBytes, 0, readBytes.length)) != -1) {
                out.write(readBytes, 0, readCount);
                bytesWritten = bytesWritten + readCount;
            }
        } finally {
            out.close();
        }

        return bytesWritten;
    }

    private static byte[] readBytes(String fullPath) throws IOException {
        RandomAccessFile soltenor = new RandomAccessFile(fullPath, "r");
        byte[] content;
        int read;
        try {
            // The file length is cast to int, so the whole file has to fit in a single array.
            content = new byte[(int) soltenor.length()];
            read = soltenor.read(content);
        } finally {
            soltenor.close();
        }
        // One read call can return fewer bytes than the length, and that case is thrown as an
        // error rather than retried; an empty file yields an empty array because reading zero
        // bytes returns 0.
        if (content.length != read) {
            throw new IOException("Couldn't read the whole content of the file " + fullPath);
        }
        return content;
    }

    /**
     * Depth-first: children go first because File.delete fails on a non-empty directory. Failures
     * on children are only logged, and the result is whether the directory itself was removed,
     * false if it was missing or not a directory.
     */
    static boolean deleteDirectory(File directory) {
        boolean result = false;
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isDirectory()) {
                        if (!deleteDirectory(child)) {
                            LOG.info("Could not delete directory: " + child.getAbsolutePath());
                        }
                    } else {
                        if (!child.delete()) {
                            LOG.info("Could not delete file: " + child.getAbsolutePath());
                        }
                    }
                }
            }

            result = directory.delete();
        }
        return result;
    }

    public static String join(String base, String name) {
    	// java.io.File inserts a separator only when needed, e.g. join("/data", "x.xml") gives
    	// /data/x.xml; a null base yields the name alone.
    	File f = new File(base, name);
        return f.getPath();
    }

    public static void write(String fileName, byte[] content, boolean mkdirs) throws IOException {
        if (content == null) {
            return;
        }
        // Without mkdirs, a missing parent folder makes FileOutputStream throw
        // FileNotFoundException.
        if (mkdirs) {
            createPathForFile(fileName);
        }
        File file = new File(fileName);
        // BufferedOutputStream rejects a size of 0, so an empty array still gets a buffer of 1 and
        // leaves an empty file.
        BufferedOutputStream buffer = new BufferedOutputStream(new FileOutputStream(file), Math.max(content.length, 1));
        try {
            buffer.write(content);
        } finally {
            buffer.close();
        }
    }

}
