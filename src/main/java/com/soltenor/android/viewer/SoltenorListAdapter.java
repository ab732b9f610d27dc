/*
 * Supplies list rows, each a card showing one SoltenorDescription. getView inflates a new card or
 * reuses a recycled one, keeping a DescriptionHolder in the view's tag. fillCard writes the text,
 * pin icon, timestamp, participant info and options button, and getView then starts an
 * asynchronous thumbnail load. Each holder owns a spring that shrinks the card while it is
 * pressed. Taps, join clicks and option clicks go to the SoltenorCardEventListener, using the
 * position stored in the holder or button tag when the event fires. addAll and setParticipantsMap
 * both call notifyDataSetChanged, so visible cards are refilled from the new data.
 */
package com.soltenor.android.viewer;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.follow.FollowController;
import com.soltenor.android.service.OfflineSoltenorRegistry;
import com.soltenor.android.service.Personality;
import com.soltenor.android.service.PresentationParticipantsRequest;
import com.soltenor.android.service.model.Participant;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.FeatureSwitch;
import com.soltenor.android.viewer.fragment.options.OptionsFragment;
import com.soltenor.android.viewer.thumbnail.AvatarLoader;
import com.soltenor.android.viewer.thumbnail.Callback;
import com.soltenor.android.viewer.thumbnail.CallbackAdapter;
import com.soltenor.android.viewer.thumbnail.ThumbnailLoader;
import com.soltenor.android.viewer.thumbnail.ThumbnailLoaderFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class SoltenorListAdapter extends BaseAdapter {
    public static final String SPACE = " ";
    final SoltenorCardEventListener cardEventListener;
    final Fragment context;
    /**
     * Captures "/preview/", the file name, and the "_0_0.png" ending of a thumbnail URL for
     * getHighResThumbnailUrl.
     */
    private static final Pattern PATTERN = Pattern.compile("(/preview/)([^/]*)(_0_0.png)$");
    private static final long ZOOM_IN_ANIMATION_DELAY_IN_MS = 100;
    /**
     * Smallest scale a card reaches when the spring is at 1.
     */
    private static final double ZOOM_IN_RATIO_LIMIT = 0.95;
    /**
     * Shared by every holder's spring, so all cards zoom with the same feel.
     */
    static final SpringConfig QUICK_CURVE = new SpringConfig(2000, 60); // tension, friction

    /**
     * Replaced as a whole by addAll rather than appended to.
     */
    private List<SoltenorDescription> items = new ArrayList<SoltenorDescription>();
    private final int resourceId;
    private final LayoutInflater inflater;
    private final ThumbnailLoader imageLoader;
    private final AvatarLoader avatarLoader;
    private final Resources resources;
    /**
     * Stays null until setParticipantsMap is called; while it is null, updateParticipantsInfo
     * leaves both participant containers hidden.
     */
    private PresentationParticipantsRequest.Result participantsMap;

    /**
     * resourceId is the layout inflated for each new card. The thumbnail loader comes from
     * ThumbnailLoaderFactory, while each adapter creates its own AvatarLoader.
     */
    public SoltenorListAdapter(LayoutInflater inflater, int resourceId, Fragment context, SoltenorCardEventListener cardEventListener, Resources resources) {
        this.resourceId = resourceId;
        this.inflater = inflater;
        this.imageLoader = ThumbnailLoaderFactory.getThumbnailLoader();
        this.avatarLoader = new AvatarLoader();
        this.cardEventListener = cardEventListener;
        this.context = context;
        this.resources = resources;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SoltenorDescription getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after addAll reorders items, the same item can get a
        // different id.
        return position;
    }

    /**
     * Clears first, so this replaces the list instead of extending it; an empty collection leaves
     * the list empty. It returns true in every case.
     */
    public boolean addAll(Collection<SoltenorDescription> object) {
        items.clear();
        items.addAll(object);
        notifyDataSetChanged();
        return true;
    }

    public void clearList() {
        items.clear();
        notifyDataSetChanged();
    }

    public PresentationParticipantsRequest.Result getParticipantsMap() {
        return participantsMap;
    }

    /**
     * Refreshes the list because fillCard reads this map for every visible card.
     */
    public void setParticipantsMap(PresentationParticipantsRequest.Result participantsMap) {
        this.participantsMap = participantsMap;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DescriptionHolder holder;
        // New views are inflated with attachToRoot false because the list attaches the returned
        // view itself; the holder goes into the tag so recycled views can skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(resourceId, parent, false);
            hideCardPaddingOnPreLollipop(convertView);
            holder = new DescriptionHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view may still be mid-zoom from its previous item, so its spring is
            // forced back to 0 before it is shown again.
            holder = (DescriptionHolder) convertView.getTag();

            // Reset card zoomInAnimation!
            holder.zoomInAnimation.setCurrentValue(0);
        }

        final SoltenorDescription item = getItem(position);

        fillCard(holder, item, position);

        // actionDown is recomputed on every event and is true only for DOWN or MOVE. The delayed
        // runnable therefore zooms only if the last event seen was still a press. Returning true
        // consumes every touch on the card.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            boolean actionDown;

            @Override
            public boolean onTouch(final View view, MotionEvent event) {

                actionDown = isPressingCard(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Zoom only starts if the card is still pressed after the delay
                        Handler handler = new Handler();
                        // The runnable runs 100 ms later and reads the holder from the view's tag
                        // at that time.
                        handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (actionDown) {
                                        startZoomInAnimation(((DescriptionHolder) view.getTag()).zoomInAnimation);
                                    }
                                }
                            },
                            ZOOM_IN_ANIMATION_DELAY_IN_MS
                        );
                        break;
                    // UP has no break and falls through to CANCEL, so a tap both reports the
                    // thumbnail click and releases the zoom. CANCEL only releases. The position
                    // comes from the holder, as set by fillCard.
                    case MotionEvent.ACTION_UP:
                        int position = ((DescriptionHolder) view.getTag()).position;
                        cardEventListener.onThumbnailClicked(getItem(position), ((DescriptionHolder) view.getTag()).thumbnail);
                    case MotionEvent.ACTION_CANCEL:
                        releaseZoomInAnimation(((DescriptionHolder) view.getTag()).zoomInAnimation);
                        break;
                }
                return true;
            }
        });

        // Loads only when the item has both an oid and a thumbnail URL. The cache key joins the
        // oid and the modification timestamp with "_", for example oid abc and timestamp 1500 give
        // "abc_1500". An edited item therefore gets a fresh key. Both success and error hide the
        // progress bar that fillCard made visible.
        if (item.getOid() != null && item.getThumbnailUrl() != null) {
            final ProgressBar progressBar = holder.progressBar;
            String thumbnailUrl = getHighResThumbnailUrl(item.getThumbnailUrl());
            imageLoader.load(thumbnailUrl, item.getOid() + "_" + item.getModifiedAtAsTimestamp(), holder.thumbnail, new Callback() {

                @Override
                public void onLoaded() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    onLoaded();
                }
            });
        } else {
            // Without an oid or URL, the card shows the placeholder and no spinner.
            holder.thumbnail.setImageResource(R.drawable.thumbnail_placeholder);
            holder.progressBar.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Acts only below Lollipop (API 21); on newer versions the card keeps its inflated settings.
     */
    private void hideCardPaddingOnPreLollipop(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CardView card = ButterKnife.findById(view, R.id.card_view);
            card.a(false);
        }
    }

    final boolean isPressingCard(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }
    /**
     * Resetting to 0 before targeting 1 makes every zoom start from full size.
     */
    final void startZoomInAnimation(Spring zoomInAnimation) {
        zoomInAnimation.setCurrentValue(0);
        zoomInAnimation.setEndValue(1);
    }
    /**
     * Only the target changes, so the spring animates back to full size from wherever it currently
     * is.
     */
    final void releaseZoomInAnimation(Spring zoomInAnimation) {
        zoomInAnimation.setEndValue(0);
    }
    /**
     * Stores the position on the holder so the touch and join listeners can look up the item
     * later. The progress bar is turned on here and turned off by the thumbnail callbacks in
     * getView.
     */
    protected void fillCard(DescriptionHolder holder, SoltenorDescription item, int position) {
        holder.position = position;
        holder.title.setText(item.getTitle());
        holder.thumbnail.setTag(item.getTitle());
        // Setting an empty string when there is no owner stops a recycled card from keeping the
        // previous item's owner text.
        if(item.getOwnerName()!=null) {
            holder.userName.setText(context.getString(R.string.shared_by) + SPACE + item.getOwnerName());
        } else {
            holder.userName.setText("");
        }
        // The pin shows only when the feature switch is on and the item's uuid, found from its
        // oid, is held by either offline registry.
        if (FeatureSwitch.isIndicateCachedSoltenor()) {
            String id = Personality.getUserData().getMapping().findUuid(item.getOid());

            OfflineSoltenorRegistry exploreOffline = Personality.getUserData().getExploreSoltenorRegistry();
            OfflineSoltenorRegistry ownOffline = Personality.getUserData().getOwnSoltenorRegistry();

            if (exploreOffline.hasItem(id) || ownOffline.hasItem(id)) {
                holder.pinIcon.setVisibility(View.VISIBLE);
            } else {
                holder.pinIcon.setVisibility(View.GONE);
            }
        } else {
            holder.pinIcon.setVisibility(View.GONE);
        }

        holder.progressBar.setVisibility(View.VISIBLE);

        // The relative "last updated" text is built by DateUtils from the current time and three
        // string resources; a missing date clears the field.
        if (item.getModifiedAtDate() != null) {
            Date now = new Date();
            holder.modifiedAt.setText(DateUtils.getElapsedTime(now, item.getModifiedAtDate(), resources,
                    context.getString(R.string.last_updated_relative),
                    context.getString(R.string.last_updated_expirey),
                    context.getString(R.string.last_updated_relative_next)));
        } else {
            holder.modifiedAt.setText("");
        }
        // Participant info is updated only when follow is enabled and hasFollowControls passes;
        // otherwise the containers keep whatever visibility they had before.
        if (FollowController.isFollowEnabled() && hasFollowControls(holder)) {
            updateParticipantsInfo(holder, item, position);
        }
        setupOptionsButton(holder, item, position);
    }

    /**
     * Requires an options button and a fragment whose tag is not "EXPLORE_LIST_SCREEN".
     */
    private boolean hasFollowControls(DescriptionHolder holder) {
        return holder.optionsButton != null && !"EXPLORE_LIST_SCREEN".equals(context.getTag());
    }

    /**
     * Hides both containers first, so a missing map or an empty participant list leaves both
     * hidden. A presenter shows the follow container; participants without a presenter show the
     * people count instead.
     */
    private void updateParticipantsInfo(final DescriptionHolder holder, final SoltenorDescription item, int position) {
        holder.followButtonContainer.setVisibility(View.GONE);
        holder.peopleInSoltenorContainer.setVisibility(View.GONE);
        if (participantsMap == null) {
            return;
        }
        List<Participant> participants = participantsMap.get(item.getOid());
        if (participants == null || participants.size() <= 0) {
            return;
        }
        Participant presenter = Participant.getPresenter(participants);
        if (presenter != null) {
            holder.followButtonContainer.setVisibility(View.VISIBLE);
            String text = String.format(resources.getString(R.string.presenter_name), presenter.getName());
            holder.presenterName.setText(text);
            String avatarUrl = presenter.getAvatar();
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                // If the avatar fails to load, or there is no URL, the card falls back to the
                // anonymous default avatar.
                avatarLoader.loadAvatar(avatarUrl, holder.presenterAvatar, new CallbackAdapter() {
                    @Override
                    public void onError() {
                        holder.presenterAvatar.setImageResource(R.drawable.default_avatar_anonymous);
                    }
                });
            } else {
                holder.presenterAvatar.setImageResource(R.drawable.default_avatar_anonymous);
            }
            // The holder is stored as the container's tag so the click reads holder.position at
            // click time, not the position from when the listener was set.
            holder.followButtonContainer.setTag(holder);
            holder.followButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DescriptionHolder descriptionHolder = (DescriptionHolder) view.getTag();
                    cardEventListener.onJoinButtonClicked(getItem(descriptionHolder.position), descriptionHolder.thumbnail);
                }
            });
        } else {
            holder.peopleInSoltenorContainer.setVisibility(View.VISIBLE);
            holder.peopleNumberInSoltenor.setText(Participant.getParticipantsString(participants, resources));
        }
    }

    /**
     * The position is boxed into the button's tag, and the listener unboxes it to fetch the item
     * when clicked.
     */
    private void setupOptionsButton(final DescriptionHolder holder, SoltenorDescription item, int position) {
        if (OptionsFragment.willHaveEnabledOptionsFor(item)) {
            holder.optionsButton.setTag(position);
            holder.optionsButton.setVisibility(View.VISIBLE);
            holder.optionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardEventListener.onItemOptionsClicked(getItem((Integer) view.getTag()));
                }
            });
        } else {
            holder.optionsButton.setVisibility(View.GONE);
        }
    }

    static class DescriptionHolder {

        @InjectView(R.id.title)
        TextView title;

        @InjectView(R.id.thumbnail)
        ImageView thumbnail;

        @InjectView(R.id.pin_icon)
        ImageView pinIcon;

        @InjectView(R.id.user_name)
        TextView userName;

        @InjectView(R.id.modified_at)
        TextView modifiedAt;

        @InjectView(R.id.progress)
        ProgressBar progressBar;

        @InjectView(R.id.options)
        Button optionsButton;

        @Optional
        @InjectView(R.id.layout_no_people)
        RelativeLayout peopleInSoltenorContainer;

        @Optional
        @InjectView(R.id.layout_presenter)
        RelativeLayout followButtonContainer;

        @Optional
        @InjectView(R.id.people)
        TextView peopleNumberInSoltenor;

        @Optional
        @InjectView(R.id.follow_name)
        TextView presenterName;

        @Optional
        @InjectView(R.id.follow_img)
        ImageView presenterAvatar;

        // State info
        int position;
        /**
         * Runs from 0 (full size) to 1 (fully zoomed in).
         */
        Spring zoomInAnimation;

        final SoltenorListAdapter adapter;

        public DescriptionHolder(final SoltenorListAdapter adapter, View root) {
            this.adapter = adapter;
            ButterKnife.inject(this, root);
            // Reads the font from the fragment's activity assets, so the fragment must be attached
            // when a holder is created.
            title.setTypeface(Typeface.createFromAsset(adapter.context.getActivity().getAssets(), "typeface/Roboto-Medium.ttf"));

            SpringSystem springSystem = SpringSystem.create();
            zoomInAnimation = springSystem.createSpring();
            zoomInAnimation.setSpringConfig(SoltenorListAdapter.QUICK_CURVE);
            zoomInAnimation.setCurrentValue(0);
            final View card = root;

            zoomInAnimation.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    super.onSpringUpdate(spring);
                    // Maps spring value 0..1 onto scale 1..0.95; for example, 0.5 gives 1 + 0.5 ×
                    // (0.95 − 1) = 0.975.
                    float ratio = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, SoltenorListAdapter.ZOOM_IN_RATIO_LIMIT);
                    card.setScaleX(ratio);
                    card.setScaleY(ratio);
                }
            });
        }
    }

    public interface SoltenorCardEventListener {
        void onThumbnailClicked(SoltenorDescription item, View thumbnail);
        void onJoinButtonClicked(SoltenorDescription item, View thumbnail);
        void onItemOptionsClicked(SoltenorDescription item);
    }

    /**
     * Clears the memory cache of the thumbnail loader.
     */
    public void clearCache() {
        imageLoader.clearMemoryCache();
    }

    public ThumbnailLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * For example ".../preview/abc_0_0.png" becomes
     * ".../preview/v2/abc_3_0.png?fallback_with_redirect=false". URLs that do not match the
     * pattern come back unchanged.
     */
    String getHighResThumbnailUrl(String url) {
        return PATTERN.matcher(url).replaceAll("$1v2/$2_3_0.png?fallback_with_redirect=false");
    }
}
