/*
 * Shows one participant as a row: display name with a mobile-platform marker, an optional
 * presenting line, and a round avatar. The constructors inflate the row layout into this view,
 * bind its three child views and build both marker drawables once. setParticipantDetails then
 * fills everything for a given user and can be called again when the view is reused. A loader set
 * through setImageLoader beforehand lets a remote picture replace the generated avatar.
 */
package com.soltenor.android.follow.sidebar;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.follow.FollowHelper;
import com.soltenor.android.follow.User;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.utils.GraphicsUtils;
import com.soltenor.android.viewer.utils.UnitHelper;

public class ParticipantDetails extends RelativeLayout {
    /**
     * Marker size in dp, converted to pixels once in initPlatformIcon; the transparent placeholder
     * gets the same size.
     */
    private static final int PLATFORM_ICON_HEIGHT_DP = 16;
    private static final int PLATFORM_ICON_WIDTH_DP = 10;

    @BindView(R.id.participant_name)
    TextView nameText;
    @BindView(R.id.participant_text)
    TextView infoText;
    @BindView(R.id.participant_avatar)
    ImageView avatarImage;

    /**
     * Stays null until setImageLoader is called, and while it is null only the generated avatar is
     * shown.
     */
    private ImageLoader imageLoader;
    private Drawable platformIconPlaceholder;
    private Drawable platformIcon;

    public ParticipantDetails(Context context) {
        super(context);
        initialize(context);
    }

    public ParticipantDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ParticipantDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }

    /**
     * Non-mobile users get a transparent drawable with identical bounds instead of none, so the
     * name text keeps the same right-hand space on every row. setCompoundDrawables relies on the
     * bounds already set in initPlatformIcon.
     */
    private void addPlatformIcon(TextView nameText, String platform) {
        if (FollowHelper.isMobilePlatform(platform)) {
            nameText.setCompoundDrawables(null, null, platformIcon, null);
        }
        else {
            nameText.setCompoundDrawables(null, null, platformIconPlaceholder, null);
        }
    }

    /**
     * Presenters get a 60 dp square avatar; for any other user the layout params are left as they
     * are.
     */
    private void changeAvatarSize(boolean changeSize) {
        RelativeLayout.LayoutParams lp = (LayoutParams) avatarImage.getLayoutParams();

        if (changeSize) {

            lp.height = UnitHelper.dpToPixel(60, getResources());
            lp.width = UnitHelper.dpToPixel(60, getResources());
        }
    }

    private void initPlatformIcon() {
        int width = UnitHelper.dpToPixel(PLATFORM_ICON_WIDTH_DP, getResources());
        int height = UnitHelper.dpToPixel(PLATFORM_ICON_HEIGHT_DP, getResources());
        platformIcon = getContext().getResources().getDrawable(R.drawable.mobile_icon_white);
        platformIcon.setBounds(0, 0, width, height);
        // Alpha 0 makes the placeholder invisible while it still takes up width by height pixels
        // beside the name.
        platformIconPlaceholder = new ColorDrawable();
        platformIconPlaceholder.setAlpha(0);
        platformIconPlaceholder.setBounds(0, 0, width, height);
    }

    private void initialize(Context context) {
        // The layout must be inflated and bound before initPlatformIcon or any setter touches
        // nameText, infoText or avatarImage.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.follow_participant_list_item_details, this, true));
        initPlatformIcon();
    }

    private void loadAvatarImage(User user) {
        // The generated avatar goes in first so something shows while the remote picture loads. It
        // also stays if the URL is empty or no loader is set.
        showGeneratedAvatar(user);

        if (!user.getPictureUrl().isEmpty() && imageLoader != null) {
            imageLoader.load(new ImageLoader.Builder()
                    .fallback(R.drawable.ir_blank_avatar)
                    .load(user.getPictureUrl())
                    .into(avatarImage));
        }
    }

    private void showGeneratedAvatar(User user) {
        // Stacks an opaque fill of the user's picture colour under the avatar artwork, flattens
        // the stack into a bitmap and crops it to a circle. The artwork resource is decoded again
        // on every call.
        Drawable[] layers = new Drawable[2];
        Bitmap avatarBackground = BitmapFactory.decodeResource(getResources(), R.drawable.collaborators_avatar);
        layers[0] = new ColorDrawable(rgbToArgb(user.getPictureColor()));
        layers[1] = new BitmapDrawable(getResources(), avatarBackground);
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        Bitmap avatarBitmap = GraphicsUtils.drawableToBitmap(layerDrawable);
        avatarBitmap = GraphicsUtils.getCircleBitmap(avatarBitmap);
        avatarImage.setImageBitmap(avatarBitmap);
    }


    /**
     * Sets the alpha byte to full so a 24-bit colour is opaque: 0x3366CC becomes 0xFF3366CC. Any
     * alpha bits already present also end up as 0xFF.
     */
    private int rgbToArgb(int color) {
        return color | 0xFF000000;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * numberOfFollowers only feeds the presenting text; for a non-presenter the info line is
     * hidden and the count is unused. The presenting text uses a second-person string when the
     * user is the local one.
     */
    public void setParticipantDetails(User user, int numberOfFollowers) {
        nameText.setText(FollowHelper.getParticipantName(user, getResources()));
        addPlatformIcon(nameText, user.getPlatform());
        changeAvatarSize(user.isPresenter());
        if (user.isPresenter()) {
            String infoTextString = user.isMe() ? getResources().getString(R.string.are_presenting_to, numberOfFollowers) : getResources().getString(R.string.is_presenting_to, numberOfFollowers);
            infoText.setVisibility(VISIBLE);
            infoText.setText(infoTextString);
        }
        else {
            infoText.setVisibility(GONE);
        }
        loadAvatarImage(user);
    }

}
