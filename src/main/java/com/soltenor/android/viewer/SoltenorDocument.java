/*
 * Wraps a native document handle that is created together with a native media asset manager from
 * the same path string. The constructor creates the manager first and then the document, which is
 * built with the manager's handle. If document creation returns zero, the manager is destroyed and
 * an IOException is thrown. The queries forward to native code with the document handle. Asset
 * info arrives from native code as JSON and is parsed with Gson before it reaches the caller's
 * callback. dispose releases both native objects.
 */
package com.soltenor.android.viewer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoltenorDocument {

    private static final Logger LOG = LoggerFactory.getLogger(SoltenorDocument.class);

    /**
     * Native document handle; it is nonzero once the constructor returns, because a zero result
     * throws.
     */
    private final long cPtr;
    /**
     * Native media asset manager handle that is passed to the document at creation and destroyed
     * together with it.
     */
    private final long mMediaAssetManagerPtr;

    SoltenorDocument(String soltenor) throws IOException {
        // The manager must be created first because its handle is an argument of the document
        // creation call.
        mMediaAssetManagerPtr = nativeCreateMediaAssetManager(soltenor);
        cPtr = nativeSoltenorDocument(soltenor, mMediaAssetManagerPtr);
        // On failure only the manager exists, so it is destroyed here before the throw and nothing
        // stays allocated.
        if (cPtr == 0) {
            nativeDestroyMediaAssetManager(mMediaAssetManagerPtr);
            throw new IOException("Could not create soltenor document with path:" + soltenor);
        }
    }

    /**
     * Releases the document before the manager it was created with; both handles remain in the
     * fields afterwards.
     */
    public void dispose() {
        nativeDispose(cPtr);
        nativeDestroyMediaAssetManager(mMediaAssetManagerPtr);
    }

    public String getAspectRatio() {
        return nativeGetAspectRatio(cPtr);
    }

    public void getAssetsInfo(final UrlPolicy urlPolicy, final GetAssetsInfoCallback callback) {
        // Native code delivers the asset list as a JSON string, and this adapter turns it into
        // typed objects for the public callback.
        final GetAssetsInfoInternalCallback internalCallback = new GetAssetsInfoInternalCallback() {
            @Override
            public void onReady(String jsonString) {
                List<AssetInfo> assets = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic List<AssetInfo> type,
                    // which a plain class literal cannot express.
                    Type type = new TypeToken<List<AssetInfo>>() {
                    }.getType();
                    assets = gson.fromJson(jsonString, type);
                    // This call is inside the try, so an exception thrown by the caller's onReady
                    // is also caught and reported through onError.
                    callback.onReady(assets);
                } catch (Exception e) {
                    LOG.error("Exception during parsing asset info: " + e);
                    callback.onError();
                }
            }
        };

        // Only the two policy flags cross into native code. UrlPolicy's private fields are
        // readable here because it is a nested class.
        nativeGetAssetsInfo(cPtr, urlPolicy.forceHttps, urlPolicy.useCloudfront, internalCallback);
    }

    public boolean hasStreamingVideos() {
        return nativeHasStreamingVideos(cPtr);
    }

    public boolean hasUnknownElements() {
        return nativeHasUnknownElements(cPtr);
    }

    private native String nativeGetAspectRatio(long cPtr);

    private native void nativeGetAssetsInfo(long cPtr,
                                            boolean forceHttps,
                                            boolean useCloudfront,
                                            GetAssetsInfoInternalCallback getAssetsInfoInternalCallback);

    private native boolean nativeHasStreamingVideos(long cPtr);

    private native boolean nativeHasUnknownElements(long cPtr);

    private native void nativeDispose(long cPtr);

    private native long nativeSoltenorDocument(String soltenor, long mediaAssetManagerPtr);

    private static native long nativeCreateMediaAssetManager(String soltenor);

    private static native void nativeDestroyMediaAssetManager(long mediaAssetManagerPtr);

    /**
     * Gson builds instances with the no-argument constructor and fills path and url by reflection
     * from JSON keys of the same names.
     */
    public static class AssetInfo implements Parcelable {

        private String path;
        private String url;

        public AssetInfo() {
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public static final Creator<AssetInfo> CREATOR = new Creator<AssetInfo>() {
            @Override
            public AssetInfo createFromParcel(Parcel in) {
                return new AssetInfo(in);
            }

            @Override
            public AssetInfo[] newArray(int size) {
                return new AssetInfo[size];
            }
        };

        public void setPath(String path) {
            this.path = path;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public AssetInfo(String path, String url) {
            this.path = path;
            this.url = url;
        }

        /**
         * Reads path and then url, the same order writeToParcel uses; changing one order without
         * the other swaps the two fields.
         */
        public AssetInfo(Parcel in) {
            path = in.readString();
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeString(url);
        }
    }

    public static class UrlPolicy {
        private boolean forceHttps;
        private boolean useCloudfront;

        public UrlPolicy(final boolean forceHttps, final boolean useCloudfront) {
            this.forceHttps = forceHttps;
            this.useCloudfront = useCloudfront;
        }
    }

    private interface GetAssetsInfoInternalCallback {
        void onReady(String json);
    }

    public interface GetAssetsInfoCallback {
        void onReady(List<AssetInfo> assets);

        void onError();
    }
}
