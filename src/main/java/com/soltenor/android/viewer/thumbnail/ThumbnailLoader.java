/*
 * Loads images into ImageViews through three tiers: a byte-bounded memory cache, a file cache
 * keyed by unique id, and a blocking HTTP download. load serves memory hits immediately. On a miss
 * it shows the placeholder and, unless disabled, queues a TaskRunner on a three-thread pool. The
 * task reads or downloads the bitmap, filters it, caches it and posts display to the handler. A
 * weak map from each view to its latest requested id lets stale tasks discard results for views
 * rebound in the meantime.
 */
package com.soltenor.android.viewer.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.soltenor.android.base.network.IHttpRequest;
import com.soltenor.android.base.network.request.StandardHttpRequest;
import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.base.storage.SoltenorDirectory;
import com.soltenor.android.base.storage.utils.FileCache;
import com.soltenor.android.logging.UserLogging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThumbnailLoader {

    private static final int MAX_CONCURRENT_THREADS = 3;


    final static Logger LOG = LoggerFactory.getLogger(ThumbnailLoader.class);
    /**
     * Read and written both by pool threads in TaskRunner and by the handler thread.
     */
    protected ThumbnailCache memoryCache = new ThumbnailCache();
    protected ExecutorService executorService;
    private FileCache mFileCache;
    /**
     * Weak keys let discarded views be collected, and the synchronized wrapper lets pool threads
     * read entries written by callers of load.
     */
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so results are posted
     * back to that thread.
     */
    protected Handler handler;
    // default placeholder drawable resource
    protected int placeholder = 2130837770;
    /**
     * When false, a memory miss only shows the placeholder: no task is queued and no callback
     * fires.
     */
    private boolean mCanLoadUncachedImages = true;

    /**
     * Applied by TaskRunner to each bitmap before caching; null means no transform.
     */
    protected BitmapFilter filter;

    public ThumbnailLoader(SoltenorDirectory cacheDirectory){
        mFileCache=new FileCache(cacheDirectory);
        executorService= Executors.newFixedThreadPool(MAX_CONCURRENT_THREADS);
        handler = new Handler();
    }

    public ThumbnailLoader(){
        this(SoltenorDirectory.THUMBNAIL_CACHE_FOLDER);
    }

    public void setPlaceholder(int resource){
        placeholder = resource;
    }

    public int getPlaceHolder() {
        return placeholder;
    }

    public void setBitmapFilter(BitmapFilter filter) {
        this.filter = filter;
    }

    protected ThumbnailCache getMemoryCache() {
        return memoryCache;
    }

    protected FileCache getFileCache() {
        return mFileCache;
    }

    /**
     * The id, not the URL, keys both caches, so two URLs sharing an id share one entry.
     */
    public void load(String url, String uniqueId, ImageView view, Callback callback){
        // The view is registered before the lookup, so any earlier task for it now sees a
        // different id and drops its result.
        imageViews.put(view, uniqueId);
        ThumbnailImage image=memoryCache.get(uniqueId);
        if(image!=null) {
            show(view, image);
            callback.onLoaded();
        } else {
            if (mCanLoadUncachedImages) {
                downloadImage(url, uniqueId, view, callback);
            }
            // Set after queuing; the task's result replaces it later through the handler.
            view.setImageResource(placeholder);
        }
    }

    protected void downloadImage(String url, String uniqueId, ImageView view, Callback callback) {
        Task task = new Task(url, uniqueId, view, callback);
        executorService.submit(new TaskRunner(this, task));
    }

    /**
     * A memory entry counts only if it holds a Bitmap, so a Drawable entry falls through to the
     * file cache. Only task callers, with fromTask true, may reach the network.
     */
    public Bitmap getBitmap(String url, String uniqueId, boolean fromTask) {
        Bitmap bitmap = null;
        ThumbnailImage image = memoryCache.get(uniqueId);
        if (image != null && image.getThumbnail() instanceof Bitmap) {
            bitmap = (Bitmap)image.getThumbnail();
        } else {
            File f = mFileCache.getFile(uniqueId);
            // decodeFile returns null when the file is absent or unreadable, which triggers the
            // download below.
            bitmap = decodeFile(f);
            if (bitmap == null && fromTask) {
                bitmap = downloadAndCacheBitmap(url, f);
            }
        }

        return bitmap;
    }

    public void clearMemoryCache() {
        try {
        	// A NoSuchElementException raised during eviction is logged and swallowed, so callers
        	// continue.
        	memoryCache.evictAll();
        } catch ( NoSuchElementException e) {
        	LOG.error("Could not evict the memory cache", e);
        }
    }

    public void clearCaches() {
        clearMemoryCache();
        mFileCache.clear();
    }

    public void setCanLoadUncachedImages(boolean isLargeImage) {
        mCanLoadUncachedImages = isLargeImage;
    }

    private Bitmap downloadAndCacheBitmap(String url, File f) {
        Bitmap bitmap = null;
        StandardHttpRequest httpRequest = new StandardHttpRequest(UserLogging.getResourcePerfLogger());
        try {
            byte[] presentation_thumbnail = httpRequest.requestSync(url, IHttpRequest.HttpRequestMethod.GET, null, null);
            // The body goes to disk first and is decoded back from the file, so a downloaded image
            // and a later file hit decode the same bytes.
            AppStorage.write(f.getAbsolutePath(), presentation_thumbnail, true);
            bitmap = decodeFile(f);
        } catch (OutOfMemoryError e) {
            LOG.error("Out of memory while downloading thumbnail {}", url, e);
            clearMemoryCache();
        } catch (Throwable t){
            LOG.error("File download failed: {}", t);
        } finally {
            // Runs on every path, including after errors.
            httpRequest.closeConnection();
        }

        return bitmap;
    }

    /**
     * Returns null for a missing file, an I/O error, an OutOfMemoryError, or data BitmapFactory
     * cannot decode. The stream is closed once it has been opened.
     */
    private Bitmap decodeFile(File f){
        try {
            FileInputStream stream1 = new FileInputStream(f);
            Bitmap b;
            try {
                b = BitmapFactory.decodeStream(stream1);
            } finally {
                stream1.close();
            }
            return b;
        } catch (FileNotFoundException e) {
            LOG.debug("File not found: {}", f);
        } catch (IOException e){
            LOG.error("Decode failed: {}", e);
        } catch (OutOfMemoryError e) {
            LOG.error("Memory error when decoding the file: {}", e);
        }
        return null;
    }

    /**
     * For example, a view requested for "a" and then rebound to "b" makes a task for "a" return
     * true. An unregistered view returns true as well.
     */
    protected boolean imageViewReused(Task task){
        String tag=imageViews.get(task.view);
        return tag == null || !tag.equals(task.uniqueId);
    }

    protected void show(ImageView view, ThumbnailImage image) {
        view.setImageBitmap((Bitmap) image.getThumbnail());
    }

    protected void addToCache(String uniqueId, Bitmap bitmap) {
        // Each entry is charged getByteCount bytes against the LRU budget.
        memoryCache.put(uniqueId, new ThumbnailImage<Bitmap>(bitmap, bitmap.getByteCount()));
    }

    /**
     * AvatarLoader supplies one that crops to a circle.
     */
    public interface BitmapFilter {
        Bitmap filter(Bitmap bitmap);
    }

    /**
     * Static class, so it holds the loader explicitly and reaches its caches, filter and handler
     * through it.
     */
    static class TaskRunner implements Runnable{
        Task task;
        final ThumbnailLoader loader;

        TaskRunner(ThumbnailLoader loader, Task task){
            this.loader = loader;
            this.task = task;
        }

        @Override
        public void run() {
            try{
                // Skips all I/O when the view was rebound before the task started.
                if (loader.imageViewReused(task)) {
                    return;
                }
                Bitmap b = loader.getBitmap(task.url, task.uniqueId, true);
                if (b != null) {
                    if (loader.filter != null) {
                        b = loader.filter.filter(b);
                    }
                    // The filtered bitmap is what gets cached; subclasses may wrap it, as
                    // RoundedThumbnailLoader does.
                    loader.addToCache(task.uniqueId, b);
                }
                final Bitmap loadedBitmap = b;
                // display the result on the handler's thread
                loader.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the handler thread because the view may have been
                        // rebound while the bitmap loaded.
                        if(loader.imageViewReused(task)) {
                            return;
                        } else if (loadedBitmap != null) {
                            ThumbnailImage image;
                            // The cached entry is preferred, since it may be a wrapped Drawable.
                            // The raw bitmap is wrapped only when no entry exists, for example
                            // after eviction.
                            if (loader.memoryCache.get(task.uniqueId) == null) {
                                image = new ThumbnailImage<Bitmap>(loadedBitmap, loadedBitmap.getByteCount());
                            } else {
                                image = loader.memoryCache.get(task.uniqueId);
                            }
                            loader.show(task.view, image);
                            task.callback.onLoaded();
                        } else {
                            // No bitmap could be obtained, so the placeholder is restored and
                            // failure is reported.
                            task.view.setImageResource(loader.placeholder);
                            task.callback.onError();
                        }
                    }
                });
            } catch(Throwable t) {
                // A failure before the post calls onError on the pool thread, not the handler
                // thread.
                LOG.error("Image load task failed {}", t);
                task.callback.onError();
            }
        }
    }

    /**
     * Carries one request's parameters from downloadImage to TaskRunner.
     */
    static class Task {
        public String url;
        public ImageView view;
        public Callback callback;
        public String uniqueId;

        public Task(String url, String uniqueId, ImageView view, Callback callback) {
            this.url = url;
            this.view = view;
            this.callback = callback;
            this.uniqueId = uniqueId;
        }
    }
}
