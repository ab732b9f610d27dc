/*
 * Draws a circular avatar with a white border and an optional inner ring in the avatar color when
 * selected. It shows a loaded circular bitmap when there is one, otherwise the monogram text on a
 * solid color. The setup overloads set the text and color from a collaborator, comment, contact or
 * raw values and may start an asynchronous image load. A generation counter lets only the latest
 * load replace the picture. Dependencies are field-injected through the application component at
 * the end of construction, so they are not available before init finishes.
 */
package com.soltenor.android.collaborators.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.comment.utils.UserColorProvider;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.session.UserData;

import java.util.Locale;

import javax.inject.Inject;

public class AvatarView extends AppCompatTextView {
    @Inject
    ImageLoader imageLoader;
    @Inject
    UserData userData;
    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private boolean isSelected;
    /**
     * Bumped whenever the image source changes; a load callback applies its bitmap only if the
     * counter still matches its own value.
     */
    private int loadGeneration;
    private Paint solidPaint = new Paint() {
        {
            setStyle(Style.FILL);
            setAntiAlias(true);
            setDither(true);
        }
    };
    private Paint imagePaint = new Paint() {
        {
            setStyle(Style.FILL);
            setAntiAlias(true);
            setDither(true);
        }
    };
    private Paint whiteBorderPaint = new Paint() {
        {
            setStyle(Style.STROKE);
            setAntiAlias(true);
            setDither(true);
            setColor(Color.WHITE);
        }
    };

    private Paint colorBorderPaint = new Paint() {
        {
            setStyle(Style.STROKE);
            setAntiAlias(true);
            setDither(true);
        }
    };
    private Matrix bitmapShaderMatrix = new Matrix();

    public AvatarView(Context context) {
        super(context);
        init(null);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @NonNull
    private String getFirstCharUpperCase(String firstName) {
        // Needs a non-null string of at least one character, since substring(0, 1) throws on an
        // empty string.
        return firstName.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    @NonNull
    private String getMonogram(String firstName, String lastName, String email) {
        // Both names must be non-blank to get two letters; otherwise the monogram is the first
        // letter of the email.
        if (firstName == null || firstName.trim().isEmpty() || lastName == null || lastName.trim().isEmpty()) {
            return getFirstCharUpperCase(email);
        } else {
            return getFirstCharUpperCase(firstName) + getFirstCharUpperCase(lastName);
        }
    }

    private void init(AttributeSet set) {
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_regular));
        if (set != null) {
            TypedArray ta = getContext().obtainStyledAttributes(set, R.styleable.AvatarView);
            // Reads attribute index 0 of the AvatarView styleable as a dimension, defaulting to 0,
            // and uses it as the border width.
            float border = ta.getDimension(0, 0);
            setBorderWidth((int) border);
            ta.recycle();
        }
        ((ViewerApplication) getContext().getApplicationContext()).getComponent().inject(this);
    }

    private void loadAsBitmap(String url) {
        // Pre-incrementing gives this request a unique generation, so a slower earlier request
        // that finishes later is dropped.
        final int generation = ++loadGeneration;
        imageLoader.load(new ImageLoader.Builder().load(url).noPlaceholder().asCircleBitmap(new ImageLoader.BitmapListener() {
            @Override
            public void onBitmapLoaded(@Nullable Bitmap bitmap) {
                // A failed load leaves the monogram showing; a superseded load is ignored.
                if (bitmap != null && generation == loadGeneration) {
                    setupBitmap(bitmap);
                }
            }
        }));
    }

    private void setupAvatar(boolean userAvatar, int color) {
        setAvatarColor(color);
        String imageUrl = userData.getAvatarUrl();
        bitmap = null;
        // Invalidates any pending load even when no new one starts, so a stale image cannot arrive
        // after switching to a monogram.
        loadGeneration++;
        if (userAvatar && imageUrl != null) {
            loadAsBitmap(imageUrl);
        }
    }

    private void updateMatrix() {
        if (bitmap == null) {
            return;
        }
        bitmapShaderMatrix.set(null);
        int height = getHeight();
        int width = getWidth();
        int heightBitmap = bitmap.getHeight();
        int widthBitmap = bitmap.getWidth();
        float scale;
        float scaleFactorX;
        float scaleFactorY;
        // Compares aspect ratios by cross-multiplying and scales by the larger ratio so the bitmap
        // covers the view. For a 100x100 view, a 200x100 bitmap scales by 100/100 = 1, and a
        // 50x100 bitmap scales by 100/50 = 2.
        if (widthBitmap * height > width * heightBitmap) {
            scale = (float) height / (float) heightBitmap;
            scaleFactorX = scaleFactorY = scale;
        } else {
            scale = (float) width / (float) widthBitmap;
            scaleFactorX = scaleFactorY = scale;
        }
        bitmapShaderMatrix.setScale(scaleFactorX, scaleFactorY);
        bitmapShader.setLocalMatrix(bitmapShaderMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = getWidth() / 2;
        int y = getHeight() / 2;
        Paint mainPaint = bitmap != null ? imagePaint : solidPaint;
        // The half width is the radius. The fill is inset by the full white stroke width so it
        // stays inside the border ring.
        canvas.drawCircle(x, y, x - whiteBorderPaint.getStrokeWidth(), mainPaint);
        // A stroke is centered on its path, so an inset of half the stroke width keeps the whole
        // white ring inside the view bounds.
        canvas.drawCircle(x, y, x - whiteBorderPaint.getStrokeWidth() / 2, whiteBorderPaint);
        if (isSelected) {
            canvas.drawCircle(x, y, x - colorBorderPaint.getStrokeWidth(), colorBorderPaint);
        }
        // The monogram text is drawn only when no bitmap is showing.
        if (bitmap == null) {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    public void setAvatarColor(int color) {
        solidPaint.setColor(color);
        colorBorderPaint.setColor(color);
    }

    public void setBorderWidth(int widthPx) {
        whiteBorderPaint.setStrokeWidth(widthPx);
        // The selection ring is half the white border, rounded down by integer division: a width
        // of 5 gives 2.
        colorBorderPaint.setStrokeWidth(widthPx / 2);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.isSelected = selected;
        // postInvalidate schedules the redraw that shows or hides the selection ring.
        postInvalidate();
    }

    public void setup(Collaborator collaborator) {
        // The full monogram is used only for organization members and the current user; others get
        // the first letter of their email.
        if (collaborator.isOrganizationMember() || collaborator.isCurrentUser()) {
            setText(getMonogram(collaborator.getFirstName(), collaborator.getLastName(), collaborator.getEmail()));
        } else {
            setText(getFirstCharUpperCase(collaborator.getEmail()));
        }
        // The color is derived from the email, so one person always gets the same color for the
        // same email.
        int color = UserColorProvider.getColor(collaborator.getEmail());
        setupAvatar(collaborator.isCurrentUser(), color);
    }

    void setupBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setShader(bitmapShader);
        updateMatrix();
        postInvalidate();
    }

    public void setup(Comment comment) {
        int color = UserColorProvider.getColor(comment.getAuthorEmail());
        setup(comment.getAuthorMonogram(), color);
        // Only the current user's own, non-deleted comments load an image, and it is the signed-in
        // user's avatar URL, not one taken from the comment.
        setupAvatar(comment.isOwnComment() && !comment.isDeleted(), color);
    }

    public void setup(Contact contact) {
        int color = UserColorProvider.getColor(contact.getEmail());
        setup(contact.getMonogram(), color);
        String imageUrl = contact.getAvatarUrl();
        bitmap = null;
        // Unlike setupAvatar, this path loads the contact's own URL and skips both null and empty
        // strings.
        loadGeneration++;
        if (imageUrl != null && !imageUrl.isEmpty()) {
            loadAsBitmap(imageUrl);
        }
    }

    public void setup(String monogram, int avatarColor) {
        setText(monogram);
        setAvatarColor(avatarColor);
    }

    public void setup(String avatarUrl) {
        // A null URL leaves the current bitmap and text untouched.
        if (avatarUrl != null) {
            bitmap = null;
            loadAsBitmap(avatarUrl);
        }
    }
}
