/*
 * Static helpers for the app's file storage under one base directory chosen by initBaseDir. Paths
 * are built by joining baseDir with SoltenorDirectory values, so initBaseDir must run before any
 * path helper. If it has not run, baseDir is null and File falls back to relative paths. Writers
 * create missing parent folders, optionally adding a .nomedia marker, turn IOExceptions whose
 * message contains ENOSPC into NotEnoughSpaceException, and close their output streams in finally
 * blocks.
 */
package com.soltenor.android.storage;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

public final class AppStorage {
    public static final String SOLTENOR_XML_FILENAME = "soltenor6.xml";
    /**
     * Resolves to "soltenor6.xml.tmp", stored beside the main XML in the same content folder.
     */
    public static final String TMP_SOLTENOR_XML_FILENAME = SOLTENOR_XML_FILENAME + ".tmp";
    /**
     * Substring searched for in IOException messages to recognise a full disk.
     */
    public static final String NO_SPACE_EXCEPTION = "ENOSPC";
    static final String SOLTENOR_XML_CACHE_VERSION = "6";
    public static final String NO_MEDIA_FILENAME = ".nomedia";
    public static final String CHAR_ENCODING_UTF_8 = "UTF-8";
    private static final String TAG = AppStorage.class.getSimpleName();
    /**
     * Shared by every path helper; it stays null until one of the initBaseDir overloads runs.
     */
    private static String baseDir;
    @VisibleForTesting
    public static boolean createNoMediaFileInFolder = true;

    private AppStorage() {
    }

    /**
     * Null-safe and swallows close failures, so cleanup in finally blocks never replaces the
     * exception already being thrown.
     */
    private static void closeResource(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Each directory is tried separately; a failure is logged and the loop continues with the
     * rest.
     */
    public static void createDirectories() {
        for (SoltenorDirectory path : SoltenorDirectory.values()) {
            try {
                createFolder(path, true);
            } catch (Throwable e) {
                CrashReporterFacade.log("Failed mkdir: " + path.toString());
                CrashReporterFacade.logException(e);
            }
        }
    }

    public static boolean createFolder(SoltenorDirectory path, boolean createNoMediaFile) throws IOException {
        return createFolder(getAbsolutePath(path), createNoMediaFile);
    }

    /**
     * Returns false when the marker already exists; createFolder ignores the result either way.
     */
    private static boolean createNoMediaFile(String dir) throws IOException {
        File file = new File(dir, NO_MEDIA_FILENAME);
        if (!file.exists()) {
            return file.createNewFile();
        }
        return false;
    }

    /**
     * For "/a/b/c.xml" this creates "/a/b"; a path without a separator, or one whose file already
     * exists, creates nothing.
     */
    public static void createPathForFile(String path) throws IOException {
        int lastSlashIdx = path.lastIndexOf(File.separator);
        if (lastSlashIdx != -1 && !fileExists(path)) {
            String dir = path.substring(0, lastSlashIdx);
            createFolder(dir, createNoMediaFileInFolder);
        }
    }

    /**
     * Recurses into subfolders and logs children it cannot delete without stopping. The final
     * delete then fails if anything remained, so the result is false; it is also false for a
     * missing path or a plain file.
     */
    public static boolean deleteDirectory(File path) {
        if (path.exists() && path.isDirectory()) {
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        if (!deleteDirectory(file)) {
                            Log.i(TAG, "Could not delete directory: " + file.getAbsolutePath());
                        }
                    } else if (!file.delete()) {
                        Log.i(TAG, "Could not delete file: " + file.getAbsolutePath());
                    }
                }
            }
            return path.delete();
        }
        return false;
    }

    public static boolean fileExists(String absolutePath) {
        return new File(absolutePath).exists();
    }

    public static String getAbsolutePath(SoltenorDirectory path) {
        return join(baseDir, path.toString());
    }

    /**
     * For "/a/b/c.xml" this returns "/a/b"; for "c.xml" it returns an empty string.
     */
    public static String getDirectoryPathForFile(String path) {
        int lastSlashIdx = path.lastIndexOf(File.separator);
        return lastSlashIdx != -1 ? path.substring(0, lastSlashIdx) : "";
    }

    /**
     * A missing file yields an empty string rather than an exception.
     */
    public static String getFileContent(String absolutePath) throws IOException {
        if (fileExists(absolutePath)) {
            byte[] bytes = readBytes(absolutePath);
            return new String(bytes, CHAR_ENCODING_UTF_8);
        } else {
            return "";
        }
    }

    /**
     * join drops the enum value's trailing slash, so with baseDir "/x" and oid "42" this returns
     * "/x/soltenor/content/42/" with the slash re-added.
     */
    public static String getSoltenorContentFolder(String soltenorOid) {
        return getAbsolutePath(SoltenorDirectory.CONTENT_FOLDER) + File.separator + soltenorOid
                + File.separator;
    }

    public static String getSoltenorXmlPath(String soltenorOid) {
        return getSoltenorContentFolder(soltenorOid) + SOLTENOR_XML_FILENAME;
    }

    public static String getTempSoltenorFolder(String ownerOID) {
        return getAbsolutePath(SoltenorDirectory.TMP_FOLDER, ownerOID);
    }

    public static String getTempSoltenorXmlPath(String soltenorOid) {
        return getSoltenorContentFolder(soltenorOid) + TMP_SOLTENOR_XML_FILENAME;
    }

    @VisibleForTesting
    public static void initBaseDir(String baseDir) {
        AppStorage.baseDir = baseDir;
    }

    /**
     * Falls back in order to the external cache dir, the external storage root when it is mounted,
     * then the internal cache dir; an ArrayIndexOutOfBoundsException from getExternalCacheDir is
     * treated like a null result.
     */
    public static void initBaseDir(Context context) {
        File extCacheDir = null;
        try {
            extCacheDir = context.getExternalCacheDir();
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        if (extCacheDir != null) {
            baseDir = extCacheDir.getAbsolutePath();
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            baseDir = Environment.getExternalStorageDirectory().getPath();
        } else {
            baseDir = context.getCacheDir().getAbsolutePath();
        }
    }

    public static boolean isFileExists(String absolutePath) {
        return fileExists(absolutePath);
    }

    public static boolean isSoltenorXmlExists(String soltenorXmlFilePath) {
        return fileExists(soltenorXmlFilePath);
    }

    public static boolean isSoltenorXmlExistsInFolder(String soltenorDataFolder) {
        return fileExists(join(soltenorDataFolder, SOLTENOR_XML_FILENAME));
    }

    /**
     * File normalises the result, removing trailing separators; a null dir gives entryUrl alone.
     */
    public static String join(String dir, String entryUrl) {
        return new File(dir, entryUrl).getPath();
    }

    public static void move(String oldPath, String newPath) throws IOException {
        createPathForFile(newPath);
        // A failed rename only throws if the source still exists, so a source that is already gone
        // passes silently.
        if (!new File(oldPath).renameTo(new File(newPath)) && new File(oldPath).exists()) {
            throw new IOException("Cannot move " + oldPath + " to " + newPath);
        }
    }

    /**
     * The file length is cast to int, and a single read must fill the whole array or an
     * IOException is thrown.
     */
    private static byte[] readBytes(String absolutePath) throws IOException {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(absolutePath, "r");
            byte[] bytes = new byte[(int) file.length()];
            int read = file.read(bytes);
            if (bytes.length == read) {
                return bytes;
            } else {
                throw new IOException("Couldn't read the whole content of the file " + absolutePath);
            }
        } finally {
            closeResource(file);
        }
    }

    public static boolean removeDir(SoltenorDirectory type, String path) {
        File dir = new File(getAbsolutePath(type), path);
        return deleteDirectory(dir);
    }

    /**
     * The extension is given without the dot, so "xml" matches "a.xml". The result is true only if
     * every matching delete succeeded, which includes the case of no matches, and false when
     * dirPath is not a directory.
     */
    public static boolean removeFilesWithExtension(String dirPath, final String extension) {
        File dir = new File(dirPath);
        if (dir.isDirectory()) {
            String[] files = dir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith("." + extension);
                }
            });
            boolean result = true;
            if (files != null) {
                for (String file : files) {
                    result &= new File(dirPath, file).delete();
                }
            }
            return result;
        }
        return false;
    }

    public static boolean removeSoltenorBaseDir() {
        return deleteDirectory(new File(getAbsolutePath(SoltenorDirectory.SOLTENOR_BASE_FOLDER)));
    }

    /**
     * The path is relative to soltenor/ under baseDir. Returns the number of bytes written.
     */
    public static int saveFile(String relativePathToBase, InputStream inputStream) throws IOException {
        // With baseDir "/x" and "a/b.bin" this resolves to "/x/soltenor/a/b.bin".
        String absolutePath = getAbsolutePath(SoltenorDirectory.SOLTENOR_BASE_FOLDER, relativePathToBase);
        return saveFileWithAbsPath(absolutePath, inputStream);
    }

    /**
     * Returns the byte count from write, which also closes the output file; the input stream is
     * left open for the caller.
     */
    public static int saveFileWithAbsPath(String absolutePath, InputStream inputStream) throws IOException {
        createPathForFile(absolutePath);
        return write(absolutePath, inputStream);
    }

    /**
     * A null string returns early and leaves any existing file untouched.
     */
    static void write(String targetFile, String data) throws IOException {
        if (data == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            fileOutputStream = new FileOutputStream(new File(targetFile));
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, CHAR_ENCODING_UTF_8);
            // The buffer is sized to hold the whole string. The +1 keeps the size positive for an
            // empty string, since BufferedWriter rejects a zero size.
            bufferedWriter = new BufferedWriter(outputStreamWriter, data.length() + 1);
            bufferedWriter.write(data);
            bufferedWriter.flush();
        } catch (IOException ex) {
            String message = ex.getMessage();
            // Only a message containing ENOSPC becomes NotEnoughSpaceException, and the original
            // is kept as its cause; other failures are rethrown unchanged.
            if (message != null && message.contains(NO_SPACE_EXCEPTION)) {
                throw new NotEnoughSpaceException(ex);
            } else {
                throw ex;
            }
        } finally {
            // Closing the writer closes the wrapped streams; fileOutputStream is closed too in
            // case wrapping failed before bufferedWriter was assigned.
            closeResource(bufferedWriter);
            closeResource(fileOutputStream);
        }
    }

    /**
     * The parent folder is created unconditionally, unlike saveFile, which skips existing files.
     */
    public static void writeToFile(String path, String data) throws IOException {
        createFolder(new File(path).getParent(), createNoMediaFileInFolder);
        write(path, data);
    }

    /**
     * For TMP_FOLDER and "owner" with baseDir "/x" this gives "/x/soltenor/tmp/owner".
     */
    public static String getAbsolutePath(SoltenorDirectory path, String filePath) {
        return join(join(baseDir, path.toString()), filePath);
    }

    /**
     * Returns true only when this call created the folder; an existing folder gives false, and a
     * failed mkdirs throws. The .nomedia marker is added even when the folder already existed.
     */
    public static boolean createFolder(String absolutePath, boolean createNoMediaFile) throws IOException {
        boolean created = false;
        File file = new File(absolutePath);
        if (!file.exists()) {
            if (file.mkdirs()) {
                created = true;
            } else {
                throw new IOException("Cannot create folder " + file);
            }
        }
        if (createNoMediaFile) {
            createNoMediaFile(absolutePath);
        }
        return created;
    }

    /**
     * Overwrites the file with UTF-8 text; a null fileContent creates the folder but writes
     * nothing.
     */
    public static void saveFile(String path, String fileContent) throws IOException {
        createPathForFile(path);
        write(path, fileContent);
    }

    /**
     * Copies in 32 KiB chunks and returns the total bytes written; for example, 70000 bytes arrive
     * as 32768, 32768 and 4464. The input stream is not closed here.
     */
    static int write(String absolutePath, InputStream inputStream) throws IOException {
        createPathForFile(absolutePath);
        int fileSize = 0;
        int chunkSize = 32 * 1024;
        byte[] chunk = new byte[chunkSize];
        int read;
        File file = new File(absolutePath);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            while ((read = inputStream.read(chunk, 0, chunkSize)) != -1) {
                fileOutputStream.write(chunk, 0, read);
                fileSize += read;
            }
        } catch (IOException e) {
            String message = e.getMessage();
            if (message != null && message.contains(NO_SPACE_EXCEPTION)) {
                throw new NotEnoughSpaceException(e);
            } else {
                throw e;
            }
        } finally {
            // Closed in finally so the file handle is released even when a space error is
            // rethrown.
            fileOutputStream.close();
        }
        return fileSize;
    }

    /**
     * With createPath false, the parent folder must already exist or opening the stream fails.
     */
    public static void write(String targetFile, byte[] data, boolean createPath) throws IOException {
        if (data == null) {
            return;
        }
        if (createPath) {
            createPathForFile(targetFile);
        }
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(new File(targetFile));
            // Math.max keeps the buffer size at least 1 because BufferedOutputStream rejects a
            // zero size, which an empty array would give.
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream, Math.max(data.length, 1));
            bufferedOutputStream.write(data);
        } finally {
            closeResource(bufferedOutputStream);
            closeResource(fileOutputStream);
        }
    }
}
