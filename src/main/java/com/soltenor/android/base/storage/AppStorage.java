package com.soltenor.android.base.storage;

import android.content.Context;
import android.os.Environment;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.base.network.request.NotEnoughSpaceException;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static file helpers rooted at baseDir. initBaseDir must run first. With a null baseDir, new
 * File(null, child) yields just the child, so paths become relative.
 */
public final class AppStorage {

    public static final String SOLTENOR_XML_FILENAME = "soltenor3.xml";
    public static final String TMP_SOLTENOR_XML_FILENAME = "soltenor3.xml.tmp";
    public static final String CHAR_ENCODING_UTF_8 = "UTF-8";
    public static final String NO_MEDIA_FILENAME = ".nomedia";
    public static final String NO_SPACE_EXCEPTION = "ENOSPC";

    private static final Logger LOG = LoggerFactory.getLogger(AppStorage.class);

    private static String baseDir;

    /**
     * When false, writeToFile, saveSoltenorXml and createPathForFile skip .nomedia. createDirectories
     * adds it regardless.
     */
    @VisibleForTesting
    public static boolean createNoMediaFileInFolder = true;

    private AppStorage() {
    }

    /**
     * Initializer for Android application. Should be called at application startup, once context is available to the application
     */
    public static void initBaseDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            // This will most likely be /sdcard/Android/data/[packagename]/cache/
            AppStorage.baseDir = cacheDir.getAbsolutePath();
        } else {
            // Fallback used when getExternalCacheDir returns null, for example when external
            // storage is unavailable.
            AppStorage.baseDir = Environment.getExternalStorageDirectory().getPath();
        }

    }

    /**
     * Initializer for testing purposes.
     */
    @VisibleForTesting
    public static void initBaseDir(final String dir) {
        AppStorage.baseDir = dir;
    }

    /**
     * Create all the necessary directories, if they already exist none of them will be created automatically
     *
     * @see SoltenorDirectory
     */
    public static void createDirectories() {
        // Each directory is tried on its own, so a failure is logged and the rest are still
        // created.
        for (SoltenorDirectory soltenorDirectory : SoltenorDirectory.values()) {
            try {
                createFolder(soltenorDirectory, true);
            } catch (Throwable e) {
                LOG.error("Failed mkdir [{}]", soltenorDirectory.toString());
                LOG.error("Exception is: {}", e);
            }
        }
    }

    /**
     * Returns true if the soltenor xml file exists inside of <code>basePath</code>.
     *
     * @param basePath folder where to look for the file
     * @return true if folder exists and it contains the soltenor xml file
     */
    public static boolean isSoltenorXmlExistsInFolder(String basePath) {
        return fileExists(join(basePath, SOLTENOR_XML_FILENAME));
    }


    public static boolean isSoltenorXmlExists(String pathToSoltenorXML) {
        return fileExists(pathToSoltenorXML);
    }


    /**
     * Writes the given content into a file, creating its parent folder if needed.
     *
     * @param path    path of the file to be created
     * @param content Text to be put into the content
     * @throws java.io.IOException
     */
    public static void writeToFile(String path, String content) throws IOException {
        //try to create folder if it does not exist
        File file = new File(path);
        String parent = file.getParent();
        // path must include a directory. A bare file name has no parent.
        createFolder(parent, createNoMediaFileInFolder);

        write(path, content);
    }

    /**
     * Saves the xml content into a file called soltenor3.xml inside of the presentation base path.
     *
     * @param basePath   folder where the soltenor will be saved
     * @param xmlContent content of the xml
     * @throws IOException
     */
    public static void saveSoltenorXml(String basePath, String xmlContent) throws IOException {
        createFolder(basePath, createNoMediaFileInFolder);
        write(join(basePath, SOLTENOR_XML_FILENAME), xmlContent);
    }

    /**
     * Saves the stream into a file under the soltenor base folder.
     *
     * @return number of bytes written
     */
    public static int saveFile(String fileName, InputStream content) throws IOException {
        // fileName is resolved under soltenor/ inside baseDir.
        String thumbnailPath = getAbsolutePath(SoltenorDirectory.SOLTENOR_BASE_FOLDER, fileName);
        return saveFileWithAbsPath(thumbnailPath, content);
    }

    public static int saveFileWithAbsPath(String thumbnailPath, InputStream content) throws IOException {
        createPathForFile(thumbnailPath);
        return write(thumbnailPath, content);
    }

    /**
     * Unlike the stream overload, fileName is used as given and is not placed under baseDir.
     */
    public static void saveFile(String fileName, String content) throws IOException {
        createPathForFile(fileName);
        write(fileName, content);
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    /**
     * @param file path of the file to be read
     * @return the content of a file, if the file does not exist it returns empty string
     * @throws IOException
     */
    public static String getFileContent(String file) throws IOException {
        if (fileExists(file)) {
            return new String(readBytes(file), CHAR_ENCODING_UTF_8);
        }
        // A missing file gives "", the same as an empty file.
        return "";
    }

    public static boolean removeFilesWithExtension(String directoryPath, final String extensionWithoutDot) {
        File directory = new File(directoryPath);
        // false if the path is not a directory or any matching delete fails. true when nothing
        // matches.
        boolean removed = true;

        if (!directory.isDirectory()) {
            removed = false;
        } else {
            FilenameFilter filenameFilter = new FilenameFilter() {
                @Override
                public boolean accept(File parentFolder, String name) {
                    // With "tmp", "a.tmp" matches but "a.tmpx" and "tmp" do not.
                    return name.endsWith("." + extensionWithoutDot);
                }
            };
            final String[] files = directory.list(filenameFilter);

            if (files != null) {
                for (String fileName : files) {
                    File file = new File(directoryPath, fileName);
                    // &= keeps looping after a failure, so every match is attempted.
                    removed &= file.delete();
                }
            }
        }

        return removed;
    }

    /**
     * Remove directory with given name from given base directory
     *
     * @param baseDir {@link com.soltenor.android.base.storage.SoltenorDirectory}
     * @param dirName folder to be removed
     * @return true if the deletion succeeded
     */
    public static boolean removeDir(SoltenorDirectory baseDir, String dirName) {
        return deleteDirectory(new File(getAbsolutePath(baseDir), dirName));
    }

    public static boolean removeSoltenorBaseDir() {
        return deleteDirectory(new File(getAbsolutePath(SoltenorDirectory.SOLTENOR_BASE_FOLDER)));
    }


    /**
     * Returns the absolute path of a given folder
     *
     * @param folder {@link SoltenorDirectory} parent
     * @return String
     */
    public static String getAbsolutePath(SoltenorDirectory folder) {
        // With baseDir "/sdcard/x" and CONTENT_FOLDER the result is "/sdcard/x/soltenor/content";
        // File drops the trailing slash.
        return join(baseDir, folder.toString());
    }

    /**
     * Returns the absolute path of a child inside a soltenor dir
     *
     * @param dir   folder to be appended to the folder
     * @param child folder to look for
     * @return String absolut path
     */
    public static String getAbsolutePath(SoltenorDirectory dir, String child) {
        return join(join(baseDir, dir.toString()), child);
    }

    public static String getSoltenorContentFolder(String docId) {
        // Unlike getAbsolutePath, the result ends with a separator so a file name can be appended,
        // e.g. ".../soltenor/content/abc/".
        return AppStorage.getAbsolutePath(SoltenorDirectory.CONTENT_FOLDER) + File.separator + docId + File.separator;
    }

    public static String getSoltenorXmlPath(String bsonId) {
        return AppStorage.getSoltenorContentFolder(bsonId) + SOLTENOR_XML_FILENAME;
    }

    public static String getTempSoltenorXmlPath(String bsonId) {
        return AppStorage.getSoltenorContentFolder(bsonId) + TMP_SOLTENOR_XML_FILENAME;
    }

    public static String getTempSoltenorFolder(String soltenorDocBsonId) {
        return getAbsolutePath(SoltenorDirectory.TMP_FOLDER, soltenorDocBsonId);
    }

    /**
     * Creates a folder given the directory type
     *
     * @param directory {@link com.soltenor.android.base.storage.SoltenorDirectory} type to create
     * @param addNoMedia if <code>true</code>, a .nomedia file will be added to the new directory
     * @return true if folder doesn't already exist
     * @throws IOException if for some reason, file cannot be created.
     */
    public static boolean createFolder(SoltenorDirectory directory, boolean addNoMedia) throws IOException {
        // true only when the folder was created by this call.
        return createFolder(getAbsolutePath(directory), addNoMedia);
    }

    private static boolean createFolder(String folderName, boolean addNoMedia) throws IOException {
        boolean created;

        File file = new File(folderName);
        // An existing path, even a plain file, is left alone and gives false.
        if (!file.exists()) {
            created = file.mkdirs();
            if (!created) {
                throw new IOException("Cannot create folder " + file);
            }
        } else {
            created = false;
        }

        // .nomedia is added to existing folders too. It tells the Android media scanner to skip
        // the folder.
        if (addNoMedia) {
            createNoMediaFile(folderName);
        }

        return created;
    }


    /**
     * Creates an empty <code>.nomedia</code> file in the given <code>folderName</code>.
     */
    private static boolean createNoMediaFile(String folderName) throws IOException {
        File noMediaFile = new File(folderName, NO_MEDIA_FILENAME);
        if (!noMediaFile.exists()) {
            // Gives false when the marker already exists.
            return noMediaFile.createNewFile();
        }else{
            return false;
        }
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    //utility methods

    /**
     * Writes a text into a file, given a the content fo the file and the path of the file
     *
     * @param path    path of the file to be written
     * @param content text to be written inside of the file
     * @throws java.io.IOException
     */
    static void write(String path, String content) throws IOException {
        OutputStream output = null;
        Writer writer = null;
        try {
            // null content writes nothing and creates no file.
            if (content != null) {
                output = new FileOutputStream(new File(path));
                // The buffer holds the whole text. The +1 keeps the size positive for empty
                // content, since BufferedWriter rejects a size of 0.
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(output, CHAR_ENCODING_UTF_8), content.length() + 1);
                writer = bufferedWriter;
                bufferedWriter.write(content);
                bufferedWriter.flush();
            }
        } catch (IOException e) {
            // Disk-full errors are found by ENOSPC in the message and rethrown as
            // NotEnoughSpaceException.
            if (e.getMessage() != null && e.getMessage().contains(NO_SPACE_EXCEPTION)) {
                throw new NotEnoughSpaceException(e);
            } else {
                throw e;
            }
        } finally {
            // The writer is closed first so buffered text reaches output before output itself is
            // closed.
            closeResource(writer);
            closeResource(output);
        }
    }

    static int write(String thumbnailPath, InputStream content) throws IOException {
        createPathForFile(thumbnailPath);

        int written = 0;
        // 32 KiB buffer (8192 * 4 = 32768 bytes).
        byte[] buffer = new byte[8192 * 4];
        int read;
        File file = new File(thumbnailPath);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Reads to end of stream. content is not closed here; the caller keeps ownership.
            while ((read = content.read(buffer, 0, buffer.length)) != -1) {
                fos.write(buffer, 0, read);
                written += read;
            }
        } catch (IOException e) {
            if (e.getMessage() != null && e.getMessage().contains(NO_SPACE_EXCEPTION)) {
                throw new NotEnoughSpaceException(e);
            } else {
                throw e;
            }
        } finally {
            // The file stream is closed on both success and failure.
            fos.close();
        }
        return written;
    }

    /**
     * Creates the folder that a file is going to be contained in, if the file does not exist yet.
     *
     * @param path  path of the file
     * @throws IOException
     */
    public static void createPathForFile(String path) throws IOException {
        int index = path.lastIndexOf(File.separator);
        // No separator means there is no folder to create.
        if (index != -1) {
            // Folder creation is skipped when the file already exists.
            if (!fileExists(path)) {
                createFolder(path.substring(0, index), createNoMediaFileInFolder);
            }
        }
    }

    // Utility
    private static byte[] readBytes(String file) throws IOException {
        RandomAccessFile fin = null;
        try {
            fin = new RandomAccessFile(file, "r");

            // The length is cast to int. One read must fill the array; a short read is treated as
            // a failure and not retried.
            int size = (int) fin.length();
            byte[] content = new byte[size];
            int result = fin.read(content);

            if (size != result) {
                throw new IOException("Couldn't read the whole content of the file " + file);
            }
            return content;
        } finally {
            closeResource(fin);
        }
    }

    /**
     * Recursive delete. Child failures are only logged. The result is false for a missing path, a
     * plain file, or a folder that could not be removed.
     */
    public static boolean deleteDirectory(File dir) {
        boolean result = true;
        if (dir.exists()) {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory()) {
                            if (!deleteDirectory(file)) {
                                LOG.info("Could not delete directory: {}", file.getAbsolutePath());
                            }
                        } else {
                            if (!file.delete()) {
                                LOG.info("Could not delete file: {}", file.getAbsolutePath());
                            }
                        }
                    }
                }
                // This fails while any child remains, so a child that could not be deleted shows
                // up here.
                if (!dir.delete()) {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public static String join(final String parent, final String child) {
        // File handles separators, so join("/a/", "b") gives "/a/b".
        return new File(parent, child).getPath();
    }

    /**
     * null bytes write nothing. When lazyCreationOfFolder is false, the parent folder must already
     * exist.
     */
    public static void write(final String path, final byte[] bytes, boolean lazyCreationOfFolder) throws IOException {
        if (bytes != null) {
            if (lazyCreationOfFolder)
                createPathForFile(path);

            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            try {
                fos = new FileOutputStream(new File(path));
                // The buffer is sized to hold the whole array.
                bos = new BufferedOutputStream(fos, Math.max(bytes.length, 1));
                bos.write(bytes);
            } finally {
                // bos is closed first so its buffer is flushed into fos.
                closeResource(bos);
                closeResource(fos);
            }
        }
    }

    public static void move(String fromFile, String toFile) throws IOException {
        // The destination folder is created first because renameTo does not create parents.
        createPathForFile(toFile);
        if (!new File(fromFile).renameTo(new File(toFile))) {
            throw new IOException("Cannot move " + fromFile + " to " + toFile);
        }
    }

    /**
     * Close errors are swallowed so cleanup in finally does not replace an earlier exception; null
     * is ignored.
     */
    private static void closeResource(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


}
