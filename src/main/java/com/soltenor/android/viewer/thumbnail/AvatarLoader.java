/*
 * Loads avatar images into views through the inherited thumbnail pipeline, using the avatar cache
 * folder and cropping every fetched bitmap to a circle. Before loading, a URL that starts with two
 * slashes gets an "https:" prefix. The CRC32 checksum of the URL's UTF-8 bytes then becomes the
 * unique id that keys both caches. A null URL never reaches the pipeline.
 */
package com.soltenor.android.viewer.thumbnail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.soltenor.android.base.storage.SoltenorDirectory;
import com.soltenor.android.viewer.utils.GraphicsUtils;

import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;

public class AvatarLoader extends ThumbnailLoader {
    /**
     * One checksum object is reused for every id, so getAvatarId resets it before each update.
     */
    private final CRC32 crc32 = new CRC32();

    public AvatarLoader() {
        super(SoltenorDirectory.AVATAR_CACHE_FOLDER);
        setBitmapFilter(new BitmapFilter() {
            @Override
            public Bitmap filter(Bitmap bitmap) {
                return GraphicsUtils.getCircleBitmap(bitmap);
            }
        });
    }

    public void loadAvatar(String avatarUrl, ImageView view, Callback callback) {
        String absoluteAvatarUrl = getAbsoluteAvatarUrl(avatarUrl);
        if (absoluteAvatarUrl != null) {
            try {
                String id = getAvatarId(absoluteAvatarUrl);
                load(absoluteAvatarUrl, id, view, callback);
            } catch (UnsupportedEncodingException e) {
                callback.onError();
            }
        } else {
            // With no URL the placeholder is shown and onError fires without queuing any work.
            view.setImageResource(getPlaceHolder());
            callback.onError();
        }
    }

    private String getAbsoluteAvatarUrl(String url) {
        // A URL starting with two slashes gains the scheme, while null and all other URLs are
        // returned unchanged.
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }

    private String getAvatarId(String url) throws UnsupportedEncodingException {
        crc32.reset();
        crc32.update(url.getBytes("UTF-8"));
        // The unsigned checksum value is rendered as decimal text, so equal URLs always map to the
        // same cache id.
        return String.valueOf(crc32.getValue());
    }
}
