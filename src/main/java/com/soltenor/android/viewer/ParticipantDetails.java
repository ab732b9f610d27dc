/*
 * Shows one participant as a row: name with a platform icon, an optional "presenting" line, and a
 * round avatar. setParticipantDetails drives everything. It sets the name and icon, resizes the
 * avatar and progress bar for presenters, fills or hides the info text, and then shows a generated
 * colored avatar before any remote picture is requested. Sizes read from the inflated layout are
 * kept so a recycled row can go back from presenter size to normal size.
 */
package com.soltenor.android.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.follow.FollowHelper;
import com.soltenor.android.follow.User;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.utils.GraphicsUtils;
import com.soltenor.android.viewer.utils.UnitHelper;

public class ParticipantDetails extends RelativeLayout {

    private static final int PLATFORM_ICON_WIDTH_DP = 10;
    private static final int PLATFORM_ICON_HEIGHT_DP = 16;

    @Bind(R.id.participant_name)
    TextView nameText;

    @Bind(R.id.participant_text)
    TextView infoText;

    @Bind(R.id.participant_avatar)
    ImageView avatarImage;

    @Bind(R.id.participant_avatar_progress)
    ProgressBar progressBar;

    /**
     * Both icons share the same pixel bounds, so the name text gets the same trailing space
     * whether or not a mobile icon is shown.
     */
    private Drawable platformIcon;
    private Drawable platformIconPlaceholder;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Sizes from the layout XML, captured once in initialize before any presenter resize
     * overwrites the layout params.
     */
    private int defaultAvatarWidth;
    private int defaultAvatarHeight;
    private int defaultProgressWidth;
    private int defaultProgressHeight;

    public ParticipantDetails(Context context) {
        super(context);
        initialize(context);
    }

    public ParticipantDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ParticipantDetails(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        // Inflates the row layout directly into this view (attachToRoot true) and binds the
        // annotated fields from the result.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.follow_participant_list_item_details, this, true));

        // Must run before changeAvatarSize, because that method mutates these same layout params
        // objects in place.
        defaultAvatarWidth = avatarImage.getLayoutParams().width;
        defaultAvatarHeight = avatarImage.getLayoutParams().height;
        defaultProgressWidth = progressBar.getLayoutParams().width;
        defaultProgressHeight = progressBar.getLayoutParams().height;

        initPlatformIcon();
    }

    private void initPlatformIcon() {
        // Converts the 10dp by 16dp icon size into pixels for the current screen density.
        int platformIconWidth = UnitHelper.dpToPixel(PLATFORM_ICON_WIDTH_DP, getResources());
        int platformIconHeight = UnitHelper.dpToPixel(PLATFORM_ICON_HEIGHT_DP, getResources());

        platformIcon = getContext().getResources().getDrawable(R.drawable.mobile_icon_white);
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set
        // before it is attached.
        platformIcon.setBounds(0, 0, platformIconWidth, platformIconHeight);

        platformIconPlaceholder = new ColorDrawable();
        // Fully transparent, so it draws nothing but still takes up the icon's width next to the
        // text.
        platformIconPlaceholder.setAlpha(0);
        platformIconPlaceholder.setBounds(0, 0, platformIconWidth, platformIconHeight);
    }

    /**
     * slideCount only feeds the presenter string; non-presenters have the info line hidden.
     */
    public void setParticipantDetails(User user, int slideCount) {
        nameText.setText(FollowHelper.getParticipantName(user, getResources()));
        addPlatformIcon(nameText, user.getPlatform());

        // Runs on every call, so a recycled row always ends at the correct size for the current
        // user.
        changeAvatarSize(user.isPresenter());
        if (user.isPresenter()) {
            infoText.setVisibility(VISIBLE);
            infoText.setText(
                    user.isMe() ? getResources().getString(R.string.are_presenting_to, slideCount)
                            : getResources().getString(R.string.is_presenting_to, slideCount));
        } else {
            infoText.setVisibility(GONE);
        }

        loadAvatarImage(user);
    }

    private void changeAvatarSize(boolean isPresenter) {
        // Only presenters are resized, to 60dp for both avatar and progress. Otherwise the params
        // are restored to the sizes from the layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
        RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        if (isPresenter) {
            // All four dimensions become 60dp converted to pixels; the other branch restores the
            // sizes recorded in initialize.
            params.height = UnitHelper.dpToPixel(60, getResources());
            params.width = UnitHelper.dpToPixel(60, getResources());
            progressParams.height = UnitHelper.dpToPixel(60, getResources());
            progressParams.width = UnitHelper.dpToPixel(60, getResources());
        } else {
            params.height = defaultAvatarHeight;
            params.width = defaultAvatarWidth;
            progressParams.height = defaultProgressHeight;
            progressParams.width = defaultProgressWidth;
        }
    }

    private void addPlatformIcon(TextView textView, String platform) {
        // Non-mobile platforms get the transparent placeholder, so the name text stays aligned
        // across rows.
        if (Platform.isMobile(platform)) {
            textView.setCompoundDrawables(null, null, platformIcon, null);
        } else {
            textView.setCompoundDrawables(null, null, platformIconPlaceholder, null);
        }
    }

    private void loadAvatarImage(User user) {
        // The generated avatar is set first, so it stays visible when there is no picture URL and
        // while a remote picture loads.
        showGeneratedAvatar(user);
        // An empty URL skips loading; getPictureUrl() must not return null, since isEmpty() is
        // called on it directly.
        if (!user.getPictureUrl().isEmpty()) {
            progressBar.setVisibility(VISIBLE);

            // The progress bar is made visible here and handed to the builder through hideView,
            // alongside the avatar view as the target.
            ImageLoader.Builder builder = new ImageLoader.Builder()
                    .load(user.getPictureUrl())
                    .hideView(progressBar)
                    .into(avatarImage);

            imageLoader.load(builder);
        }
    }


    /**
     * Builds the fallback avatar from two layers: a solid fill in the user's picture color with
     * the bundled avatar bitmap on top. The layers are flattened to a bitmap and cropped to a
     * circle.
     */
    private void showGeneratedAvatar(User user) {
        Drawable[] layers = new Drawable[2];
        layers[0] = new ColorDrawable(rgbToArgb(user.getPictureColor()));
        layers[1] = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.collaborators_avatar));

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        Bitmap bitmap = GraphicsUtils.drawableToBitmap(layerDrawable);
        bitmap = GraphicsUtils.getCircleBitmap(bitmap);

        avatarImage.setImageBitmap(bitmap);
    }

    private int rgbToArgb(int rgb) {
        // Forces the alpha byte to fully opaque, for example 0x3366CC becomes 0xFF3366CC; any
        // alpha bits already in the input are overwritten with FF.
        return rgb | 0xFF000000;
    }
}
