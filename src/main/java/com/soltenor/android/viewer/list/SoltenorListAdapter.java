/*
 * Shows a list of SoltenorDescription cards, each row inflated once and then reused with its
 * DescriptionHolder kept as the view tag. getView binds a row through fillCard, which sets the
 * texts, the follow widgets, the options button and the download state, then starts the thumbnail
 * load, falling back to the offline cached file when the soltenor is saved offline. Taps go back
 * to SoltenorCardEventListener together with the thumbnail's place on screen. items and
 * participantsMap refresh the list when set, while soltenorBeingDownloaded and the youtube flags
 * show only at the next rebind.
 */
package com.soltenor.android.viewer.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.network.follow.Participant;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.offlinesave.SoltenorOfflineStore;
import com.soltenor.android.uielements.utils.TypefaceLoader;
import com.soltenor.android.uielements.widget.HeartbeatOverlay;
import com.soltenor.android.utility.DateUtils;
import com.soltenor.android.utility.SoltenorDateFormat;
import com.soltenor.android.viewer.canvas.launcher.ImageParameters;
import com.soltenor.android.viewer.fragment.options.OptionsFragment;
import com.soltenor.android.viewer.image.CallbackAdapter;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.utils.UnitHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Adapter for the soltenor card list. Row views are recycled, so any view state fillCard sets must be
 * set on every bind, or a reused view keeps the previous row's value.
 */
public class SoltenorListAdapter extends BaseAdapter {
    /**
     * Prefixed to an oid to mark a downloadIcon as downloading, e.g. oid "abc" gives the tag
     * "isDownloading_abc".
     */
    public static final String IS_DOWNLOADING = "isDownloading_";
    public static final String FILE_PREFIX = "file:///";

    /**
     * Captures "/preview/", the file name up to the next slash, and a trailing "_0_0.png"; used
     * only by getHighResThumbnailUrl.
     */
    private static final Pattern PATTERN = Pattern.compile("(/preview/)([^/]*)(_0_0.png)$");

    private final Context context;
    private final SoltenorCardEventListener cardEventListener;
    private final SoltenorFollowEventListener followEventListener;
    /**
     * Layout inflated for each new row; it must contain the views the ViewBinder requires.
     */
    private final int resourceId;
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Keyed by oid; stays null until setParticipantsMap is called, and while null no follow widget
     * is shown.
     */
    private Map<String, List<Participant>> participantsMap;
    private List<SoltenorDescription> items = new ArrayList<>();
    /**
     * Only true values are ever put here, so a missing entry means no youtube marker.
     */
    private Map<SoltenorDescription, Boolean> containsYoutube = new HashMap<>();
    /**
     * Empty means no soltenor is downloading. It is compared against oids with equals(), so it must
     * never be set to null.
     */
    private String soltenorBeingDownloaded = "";
    /**
     * Looked up by oid each time a card's download state or thumbnail fallback is decided.
     */
    private SoltenorOfflineStore offlineStore;
    /**
     * The value "EXPLORE_LIST_SCREEN" turns off the download state and the follow controls.
     */
    private String fragmentTag;

    public SoltenorListAdapter(String fragmentTag, int resourceId,
                            Context context,
                            SoltenorCardEventListener cardEventListener,
                            SoltenorFollowEventListener followEventListener,
                            SoltenorOfflineStore offlineStore) {
        this.fragmentTag = fragmentTag;
        this.resourceId = resourceId;
        this.offlineStore = offlineStore;

        this.cardEventListener = cardEventListener;
        this.followEventListener = followEventListener;
        this.context = context;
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
        // Positions double as ids, so an id names a different item once the list changes.
        return position;
    }

    /**
     * Does not refresh the list; visible cards show the change only when they are bound again.
     */
    public void setSoltenorBeingDownloaded(String soltenorBeingDownloaded) {
        this.soltenorBeingDownloaded = soltenorBeingDownloaded;
    }


    /**
     * Replaces the contents in place and always returns true.
     */
    public boolean setSoltenorDescriptionList(Collection<SoltenorDescription> elements) {
        items.clear();
        items.addAll(elements);
        notifyDataSetChanged();
        return true;
    }

    public Map<String, List<Participant>> getParticipantsMap() {
        return participantsMap;
    }

    public void setParticipantsMap(Map<String, List<Participant>> participantsMap) {
        this.participantsMap = participantsMap;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {

        DescriptionHolder holder;

        // A new row is inflated without attaching it, since the list attaches it itself; the
        // holder goes into the tag so later reuse skips the view lookups.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(resourceId, container, false);
            hideCardPaddingOnPreLollipop(view);
            holder = new DescriptionHolder(view);
            view.setTag(holder);
        } else {
            holder = (DescriptionHolder) view.getTag();
        }

        final SoltenorDescription description = getItem(position);

        fillCard(holder, description, position);

        // Before Lollipop a plain click opens the card; later versions use a touch listener that
        // also raises the card. Both are set again on every bind, so the captured position matches
        // the current row.
        if (isPreLollipop()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DescriptionHolder tag = (DescriptionHolder) v.getTag();
                    cardEventListener.onThumbnailClicked(getItem(position), getImageParams(tag.thumbnail));
                }
            });
        } else {
            view.setOnTouchListener(getCardTouchListener());
        }
        // Without an oid there is nothing to load, so the placeholder colour is shown and the
        // spinner hidden at once.
        if (description.getOid() != null) {

            final ProgressBar progressBar = holder.progressBar;

            ImageLoader.Builder builder = new ImageLoader.Builder()
                    .hideView(progressBar)
                    .into(holder.thumbnail)
                    .load(description);

            // For a soltenor saved offline, a failed load is retried from the locally cached
            // thumbnail file.
            if (isSoltenorSavedOffline(description)) {
                final DescriptionHolder card = holder;
                builder.callback(new CallbackAdapter() {
                    @Override
                    public void onError() {
                        imageLoader.load(new ImageLoader.Builder()
                                .hideView(progressBar)
                                .into(card.thumbnail)
                                .load(getThumbnailCachePath(description)));
                    }
                });
            }

            imageLoader.load(builder);
        } else {
            holder.thumbnail.setImageResource(R.color.placeholder_color);
            holder.progressBar.setVisibility(View.GONE);
        }
        return view;
    }

    private String getThumbnailCachePath(SoltenorDescription description) {
        return FILE_PREFIX + ImageLoader.getThumbnailCachePath(description);
    }

    private boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * translationZ exists only from Lollipop on, and getView sets this listener only on those
     * versions.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    private View.OnTouchListener getCardTouchListener() {
        return new View.OnTouchListener() {
            // The card rests at zero elevation and rises by 8 dp, converted to pixels, while
            // pressed.
            private int defaultZ = 0;
            private int raisedZ = UnitHelper.dpToPixel(8, context.getResources());

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DescriptionHolder tag = (DescriptionHolder) v.getTag();
                // A stale position after the list shrank, or a card whose soltenor is downloading,
                // leaves the event unhandled so the card neither rises nor opens.
                if (!hasDataItemInPosition(tag.position)) {
                    return false;
                } else if (isDownloadingSoltenor(getItem(tag.position))) {
                    return false;
                }
                // DOWN must return true for the view to receive the matching UP; UP lowers the
                // card and opens it, CANCEL lowers it without opening, and other actions are
                // consumed without change.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().translationZ(raisedZ);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().translationZ(defaultZ);
                        cardEventListener.onThumbnailClicked(getItem(tag.position), getImageParams(tag.thumbnail));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().translationZ(defaultZ);
                        break;
                }
                return true;
            }
        };
    }

    /**
     * Guards against positions kept in a holder after the item list shrank.
     */
    private boolean hasDataItemInPosition(int position) {
        return position >= 0 && position < items.size();
    }

    /**
     * On older versions CardView pads its content away from the rounded corners; turning that off
     * removes the extra padding.
     */
    private void hideCardPaddingOnPreLollipop(View v) {
        if (isPreLollipop()) {
            CardView card = ButterKnife.findById(v, R.id.soltenor_list_item);
            card.setPreventCornerOverlap(false);
        }
    }

    /**
     * Every view this touches is set on both branches, because rows are reused.
     */
    protected void fillCard(final DescriptionHolder holder, SoltenorDescription description, int position) {
        // Kept in the holder so listeners read the row's current position when an event arrives,
        // not the position at the time they were created.
        holder.position = position;

        holder.title.setText(description.getTitle());
        holder.thumbnail.setTag(description.getTitle());

        if(description.getOwner().getPublicDisplayName() != null) {
            holder.userName.setText(String.format("%s %s", context.getString(R.string.by), description.getOwner().getPublicDisplayName()));
        } else {
            // Without a display name the line is blank rather than showing the "by" prefix alone.
            holder.userName.setText("");
        }

        // Stays visible until the image loader hides it through hideView, or getView hides it when there is no oid.
        holder.progressBar.setVisibility(View.VISIBLE);

        // Elapsed time is measured from the moment of binding, so the text only changes when the
        // row is bound again.
        Date modifiedAtDate = description.getModifiedAtDate();

        if(modifiedAtDate != null) {
            Date now = new Date();
            SoltenorDateFormat soltenorDateFormat = new SoltenorDateFormat(context.getResources());
            String timeAgo = DateUtils.getElapsedTime(soltenorDateFormat, now, modifiedAtDate);
            holder.modifiedAt.setText(timeAgo);
        } else {
            holder.modifiedAt.setText("");
        }

        if (hasFollowControls(holder)) {
            updateParticipantsInfo(holder, description);
        }

        setupOptionsButton(holder, description, position);
        setDownloadCardState(description, holder);

    }

    /**
     * Outside the explore list this dereferences the switcher, overlay, download icon and youtube
     * container without null checks, so those layouts must contain them.
     */
    private void setDownloadCardState(SoltenorDescription description, DescriptionHolder holder) {
        if (isExploreList()) {
            return;
        }

        boolean isDownloading = isDownloadingSoltenor(description);

        // Child 1 is the downloading view and child 0 the normal one.
        holder.offlineInfoViewSwitcher.setDisplayedChild(isDownloading ? 1 : 0);
        holder.optionsButton.setEnabled(!isDownloading);

        // Example: while "abc" downloads, the icon is tagged "isDownloading_abc". Once it is no
        // longer downloading, the next bind finds that tag, finishes the animation once and clears
        // the tag, so later binds take the last branch. A reused row tagged with another oid never
        // matches.
        if (isDownloading) {
            holder.downloadOverlay.startAnimation();
            holder.downloadIcon.setTag(getDownloadTag(description));
        } else if (downloadFinished(description, holder)) {
            holder.downloadOverlay.finishAnimation();
            holder.downloadIcon.setTag(null);

            if (isSoltenorSavedOffline(description)) {
                holder.downloadIcon.setVisibility(View.VISIBLE);
                Animation myAnim = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.shake);
                holder.downloadIcon.startAnimation(myAnim);
            }
        } else {
            holder.downloadOverlay.cancelAnimation();
            holder.downloadIcon.setVisibility(isSoltenorSavedOffline(description) ? View.VISIBLE : View.GONE);
        }

        // A missing entry gives null and counts as false.
        boolean containsYoutubeVideo = containsYoutube.get(description) != null && containsYoutube.get(description);
        holder.youtubeContainer.setVisibility(containsYoutubeVideo ? View.VISIBLE : View.GONE);
    }

    @NonNull
    private String getDownloadTag(SoltenorDescription description) {
        return IS_DOWNLOADING + description.getOid();
    }

    private boolean downloadFinished(SoltenorDescription description, DescriptionHolder holder) {
        String downloadTag = (String) holder.downloadIcon.getTag();
        return downloadTag != null && downloadTag.equals(getDownloadTag(description));
    }

    private boolean isSoltenorSavedOffline(SoltenorDescription description) {
        return getOfflineSavedSoltenor(description) != null;
    }

    private SoltenorDescription getOfflineSavedSoltenor(SoltenorDescription description) {
        return offlineStore.getDownloadedSoltenorByOID(description.getOid());
    }

    private boolean isDownloadingSoltenor(SoltenorDescription description) {

        // A download counts as over once the saved copy has the same modification timestamp as the
        // listed soltenor, even if soltenorBeingDownloaded still names it.
        boolean isDownloading = soltenorBeingDownloaded.equals(description.getOid());

        if (isDownloading) {

            SoltenorDescription downloadedSoltenor = getOfflineSavedSoltenor(description);

            // Example: with "abc" being downloaded, a saved copy stamped 100 and a listed soltenor
            // stamped 100 count as finished; a listed stamp of 120 keeps it downloading.
            boolean isSoltenorSavedAndSoltenorUpToDate = downloadedSoltenor != null
                    && downloadedSoltenor.getModifiedAtAsTimestamp() == description.getModifiedAtAsTimestamp();

            isDownloading = !isSoltenorSavedAndSoltenorUpToDate;
        }

        return isDownloading;
    }

    private boolean hasFollowControls(DescriptionHolder holder) {
        return holder.optionsButton != null && !isExploreList();
    }

    /**
     * The constant is on the left, so a null fragmentTag simply counts as not the explore list.
     */
    private boolean isExploreList() {
        return "EXPLORE_LIST_SCREEN".equals(fragmentTag);
    }

    private void updateParticipantsInfo(DescriptionHolder holder, SoltenorDescription description) {
        // Both follow widgets start hidden so a recycled row never shows another soltenor's
        // participants.
        holder.followButtonContainer.setVisibility(View.GONE);
        holder.peopleInSoltenorContainer.setVisibility(View.GONE);
        if (participantsMap == null) {
            return;
        }
        List<Participant> soltenorParticipants = participantsMap.get(description.getOid());

        // With no participants recorded for this oid, both widgets stay hidden.
        if (soltenorParticipants == null || soltenorParticipants.size() <= 0) {
            return;
        }
        // A presenter gets the follow container with name, avatar and join click; otherwise only
        // the participant count text is shown.
        Participant presenter = Participant.getPresenter(soltenorParticipants);
        if (presenter != null) {
            holder.followButtonContainer.setVisibility(View.VISIBLE);
            holder.presenterName.setText(String.format(context.getString(R.string.is_presenting), presenter.getName()));

            String participantAvatarUrl = presenter.getAvatar();
            // A null or empty avatar URL shows the fallback drawable directly instead of starting
            // a load.
            if (participantAvatarUrl != null && !participantAvatarUrl.isEmpty()) {
                imageLoader.load(new ImageLoader.Builder().fallback(R.drawable.collaborators_avatar_white_small).load(participantAvatarUrl).into(holder.presenterAvatar));
            } else {
                holder.presenterAvatar.setImageResource(R.drawable.collaborators_avatar_white_small);
            }

            // The holder is tagged so the click reads the position at click time, not the one from
            // when the listener was created.
            holder.followButtonContainer.setTag(holder);
            holder.followButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DescriptionHolder descriptionHolder = (DescriptionHolder) v.getTag();
                    // With no follow listener the click does nothing.
                    if (followEventListener != null) {
                        followEventListener.onJoinButtonClicked(getItem(descriptionHolder.position), getImageParams(descriptionHolder.thumbnail));
                    }

                }
            });
        } else {
            holder.peopleInSoltenorContainer.setVisibility(View.VISIBLE);
            holder.peopleNumberInSoltenor.setText(Participant.getParticipantsString(soltenorParticipants, context.getResources()));
        }
    }

    private void setupOptionsButton(DescriptionHolder holder, SoltenorDescription description, int i) {
        if (OptionsFragment.areOptionsEnabledFor(description)) {
            // The row position is stored as the tag and read back when the button is clicked.
            holder.optionsButton.setTag(i);
            holder.optionsButton.setVisibility(View.VISIBLE);
            holder.optionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardEventListener.onItemOptionsClicked(getItem((int) v.getTag()));
                }
            });
        } else {
            holder.optionsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Entries are never removed, and the list is not refreshed here.
     */
    public void setYoutubeCantBeDownloadedFor(SoltenorDescription description) {
        containsYoutube.put(description, true);
    }

    /**
     * Example: ".../preview/abc_0_0.png" becomes
     * ".../preview/v2/abc_3_0.png?fallback_with_redirect=false"; a URL that does not match is
     * returned unchanged.
     */
    public String getHighResThumbnailUrl(String thumbnailUrl) {
        return PATTERN.matcher(thumbnailUrl).replaceAll("$1v2/$2_3_0.png?fallback_with_redirect=false");
    }

    class DescriptionHolder {
        @Bind(R.id.listitem_title) TextView title;
        @Bind(R.id.listitem_thumbnail) ImageView thumbnail;
        @Bind(R.id.listitem_user) TextView userName;
        @Bind(R.id.listitem_modified_at)TextView modifiedAt;
        @Bind(R.id.listitem_progress_bar) ProgressBar progressBar;
        @Bind(R.id.listitem_trigger) Button optionsButton;

        @Nullable
        @Bind(R.id.download_overlay) HeartbeatOverlay downloadOverlay;
        @Nullable @Bind(R.id.people_container) RelativeLayout peopleInSoltenorContainer;
        @Nullable @Bind(R.id.youtube_container) RelativeLayout youtubeContainer;
        @Nullable @Bind(R.id.presenter_container) RelativeLayout followButtonContainer;
        @Nullable @Bind(R.id.listitem_follow_people) TextView peopleNumberInSoltenor;
        @Nullable @Bind(R.id.listitem_follow_name) TextView presenterName;
        @Nullable @Bind(R.id.listitem_follow_avatar) ImageView presenterAvatar;
        @Nullable @Bind(R.id.saving_offline_textview) TextView savingOfflineText;
        @Nullable @Bind(R.id.list_item_offline_info_switch) ViewSwitcher offlineInfoViewSwitcher;
        @Nullable @Bind(R.id.download_icon) ImageView downloadIcon;
        /**
         * The item index this row was last bound to.
         */
        int position;

        public DescriptionHolder(View view) {
            // Binding has to come first, because the typeface calls below use the bound views.
            ButterKnife.bind(this, view);
            title.setTypeface(
                    TypefaceLoader.getTypeface(
                            "typeface/Roboto-Medium.ttf", context.getApplicationContext()
                    )
            );
            if (savingOfflineText != null) {
                savingOfflineText.setTypeface(
                        TypefaceLoader.getTypeface(
                                "typeface/Roboto-Regular.ttf", context.getApplicationContext()
                        )
                );
            }
        }
    }

    public interface SoltenorCardEventListener {
        void onThumbnailClicked(SoltenorDescription soltenorDescription, ImageParameters imageParameters);

        void onItemOptionsClicked(SoltenorDescription item);
    }

    public interface SoltenorFollowEventListener {
        void onJoinButtonClicked(SoltenorDescription item, ImageParameters imageParameters);
    }

    @NonNull
    private ImageParameters getImageParams(View view) {
        // Example: a thumbnail drawn at screen point (24, 300) and sized 400 by 225 gives
        // ImageParameters(24, 300, 400, 225, orientation).
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        int orientation = context.getResources().getConfiguration().orientation;
        return new ImageParameters(screenLocation[0], screenLocation[1], view.getWidth(), view.getHeight(), orientation);
    }

}
