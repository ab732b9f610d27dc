/*
 * Backs the share-link RecyclerView: it holds the current list of links plus a map of per-link
 * extras (view counts and an on-air flag) keyed by link id, and binds both into rows. New lists
 * arrive through setList, which diffs them against the old one; onAir and showStatistics update
 * the extras and rebind the affected row. While binding the first row it may post a delayed
 * Tutorial runnable that plays a fake swipe on that row, at most once per adapter, through the
 * ViewHolder's swipe drawing. Clicks go out through a single AdapterView.OnItemClickListener with
 * the row's current adapter position.
 */
package com.soltenor.android.share.link.manage.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenor.android.R;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.manage.ShareLinkActivity;
import com.soltenor.android.tutorial.TutorialManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ShareLinkListAdapter extends RecyclerView.Adapter<ShareLinkListAdapter.ViewHolder> {

    /**
     * Keyed by link id and kept across setList calls; only clear empties it, so counts and on-air
     * badges survive a list refresh for links whose id stays the same.
     */
    final HashMap<String, ShareLinkExtraInfo> shareLinkExtras = new HashMap<>();
    /**
     * Held weakly so the adapter alone does not keep the activity or the list reachable; the
     * delayed Tutorial checks both before it runs.
     */
    WeakReference<ShareLinkActivity> activityReference;
    WeakReference<RecyclerView> recyclerViewReference;
    /**
     * Shared by every Tutorial runnable this adapter posts; once true, later runs do nothing.
     */
    boolean tutorialWasShown;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * setList replaces it with the caller's list object rather than copying it.
     */
    private List<RevocableShareLinkInfo> list = new ArrayList<>();
    private TutorialManager tutorialManager;

    ShareLinkListAdapter(
            ShareLinkActivity shareLinkActivity,
            RecyclerView recyclerView,
            TutorialManager tutorialManager) {
        activityReference = new WeakReference<>(shareLinkActivity);
        recyclerViewReference = new WeakReference<>(recyclerView);
        this.tutorialManager = tutorialManager;
    }

    private void notifyOnItemClick(
            View view,
            int position) {
        if (null != onItemClickListener) {
            // There is no AdapterView here, so the parent is null and the position doubles as the
            // id.
            onItemClickListener.onItemClick(null, view, position, position);
        }
    }

    private void registerTutorialIfNeeded(
            ViewHolder holder,
            int position) {
        // Only row 0, only while the tutorial manager still asks for it, and only on API 19 or
        // later, which the @TargetApi(19) on run relies on.
        if ((0 == position) &&
                tutorialManager.shouldShowShareLinkTutorial() &&
                (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT)) {
            Context context = activityReference.get();
            Resources resources = context.getResources();
            int i = R.dimen.share_link_swipe_action_size;
            int dimensionPixelSize = resources.getDimensionPixelSize(i);
            // The fake swipe peaks at three quarters of the swipe action size; for a 96 px size
            // that is 72 px.
            float maxX = dimensionPixelSize * 0.75f;
            if (null != recyclerViewReference.get()) {
                // Records the current vertical scroll offset so the runnable can skip if the list
                // moved during the one-second delay.
                recyclerViewReference.get().postDelayed(new Tutorial(holder, position, recyclerViewReference.get().computeVerticalScrollOffset(),
                        maxX), 1000);
            }
        }
    }

    void addOnItemClickedListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void clear() {
        // Unlike setList, this drops the extras as well, and the full-change notification rebinds
        // without item animations.
        list.clear();
        shareLinkExtras.clear();
        notifyDataSetChanged();
    }

    public RevocableShareLinkInfo getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public void onAir(RevocableShareLinkInfo shareLinkInfo) {
        // Keeps any counts already shown and only raises the on-air flag; an unknown link starts
        // with zero views and viewers.
        if (shareLinkExtras.containsKey(shareLinkInfo.getLinkId())) {
            ShareLinkExtraInfo shareLinkExtraInfo = shareLinkExtras.get(shareLinkInfo.getLinkId());
            shareLinkExtras.put(shareLinkInfo.getLinkId(), new ShareLinkExtraInfo(shareLinkExtraInfo.getViews(), shareLinkExtraInfo.getViewers(), true));
        } else {
            shareLinkExtras.put(shareLinkInfo.getLinkId(), new ShareLinkExtraInfo(0, 0, true));
        }
        // The row is found with indexOf, so the argument must equal an element of the current
        // list.
        notifyItemChanged(this.list.indexOf(shareLinkInfo));
    }

    public void setList(List<RevocableShareLinkInfo> list) {
        List<RevocableShareLinkInfo> shareLinkInfos = this.list;
        // The old list is captured first so DiffUtil can compare old against new; moves are
        // detected, and the diff is computed on the calling thread before the updates are
        // dispatched.
        this.list = list;
        DiffUtil.calculateDiff(
                new RevocableShareLinkInfoDiffUtilCallback(list, shareLinkInfos),
                true).dispatchUpdatesTo(this);
    }

    public void showStatistics(
            RevocableShareLinkInfo shareLinkInfo,
            int views,
            int viewers) {
        // Mirror of onAir: replaces the counts but keeps an existing on-air flag, defaulting to
        // off for a new link.
        if (shareLinkExtras.containsKey(shareLinkInfo.getLinkId())) {
            ShareLinkExtraInfo shareLinkExtraInfo3 = shareLinkExtras.get(shareLinkInfo.getLinkId());
            shareLinkExtras.put(shareLinkInfo.getLinkId(), new ShareLinkExtraInfo(views,
                    viewers, shareLinkExtraInfo3.isOnAirRightNow()));
        } else {
            shareLinkExtras.put(shareLinkInfo.getLinkId(), new ShareLinkExtraInfo(views,
                    viewers, false));
        }
        notifyItemChanged(this.list.indexOf(shareLinkInfo));
    }

    public void onBindViewHolder(
            ViewHolder viewHolder,
            int i) {
        final ViewHolder viewHolder2 = viewHolder;
        final RevocableShareLinkInfo viewShareLinkInfo = this.list.get(i);
        viewHolder2.setName(viewShareLinkInfo.getName());
        // Rows without extras hide both the badge and the statistics text, so a recycled holder
        // shows nothing stale.
        ShareLinkExtraInfo shareLinkExtraInfo = shareLinkExtras.get(viewShareLinkInfo.getLinkId());
        if (null != shareLinkExtraInfo) {
            viewHolder2.onAirView.setVisibility(shareLinkExtraInfo.isOnAirRightNow() ? View.VISIBLE : View.GONE);
            viewHolder2.statisticsTextView.setVisibility(View.VISIBLE);
            viewHolder2.setStatistics(shareLinkExtraInfo.getViews(), shareLinkExtraInfo.getViewers());
        } else {
            viewHolder2.onAirView.setVisibility(View.GONE);
            viewHolder2.statisticsTextView.setVisibility(View.GONE);
        }
        // The position is read at click time, not taken from the bound i, so it stays correct
        // after DiffUtil moves rows without rebinding them.
        viewHolder2.getView().setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                ShareLinkListAdapter.this.notifyOnItemClick(view, viewHolder2.getAdapterPosition());
            }
        });

        // reset runs after the tutorial is posted; the runnable only animates a second later, so
        // the bound row starts at rest and a recycled row loses any leftover swipe offset.
        registerTutorialIfNeeded(viewHolder2, i);
        viewHolder2.reset();
    }

    @Override
    public ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_share_link, viewGroup, false));
    }

    /**
     * Delayed one-shot run of the swipe hint on a bound row, built by registerTutorialIfNeeded
     * with the position, scroll offset and peak offset current at posting time.
     */
    private class Tutorial implements Runnable {

        private ViewHolder holder;
        private int position;
        /**
         * Despite its name this holds the vertical scroll offset at posting time.
         */
        private final int scrollX;
        private final float maxX;

        Tutorial(
                ViewHolder viewHolder,
                int i,
                int scrollX,
                float maxX) {
            this.holder = viewHolder;
            this.position = i;
            this.scrollX = scrollX;
            this.maxX = maxX;
        }

        private boolean isActivityAlive() {
            return (null != recyclerViewReference.get()) &&
                    (null != activityReference.get());
        }

        /**
         * Compares the saved offset and position with the current ones; it dereferences the
         * recycler, so it is only reached after isActivityAlive passed.
         */
        private boolean isPositionNotChanged() {
            int scrollX = recyclerViewReference.get().computeVerticalScrollOffset();
            int adapterPosition = holder.getAdapterPosition();
            return (this.scrollX == scrollX) && (adapterPosition == position);
        }

        private boolean isTutorialStillNeeded() {
            return isActivityAlive() &&
                    isPositionNotChanged() &&
                    !tutorialWasShown;
        }

        @TargetApi(19)
        public void run() {
            if (isTutorialStillNeeded()) {
                // Set before animating, so another runnable posted by a rebind of row 0 finds it
                // true and stops.
                tutorialWasShown = true;
                ViewPropertyAnimator viewPropertyAnimator = holder.getView().animate();
                final ViewPropertyAnimator viewPropertyAnimator2 = viewPropertyAnimator;
                // No view property is animated; the animator serves as a one-second clock whose
                // fraction follows one sine cycle, swinging to +1, back through 0 to -1 and home,
                // so the row is nudged one way and then the other.
                viewPropertyAnimator2.setInterpolator(new CycleInterpolator(1.0f));
                viewPropertyAnimator2.setDuration(1000);
                viewPropertyAnimator2.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        holder.handleSwipeGesture(valueAnimator.getAnimatedFraction() * maxX);
                    }
                });
                viewPropertyAnimator2.setListener(new AnimatorListenerAdapter() {

                    public void onAnimationEnd(Animator animator) {
                        // Detaches the update listener so later uses of the same view's animator
                        // do not keep driving the swipe.
                        viewPropertyAnimator2.setUpdateListener(null);
                        // The manager is told only if the list is still visible when the animation
                        // ends; otherwise only this adapter's flag remembers it.
                        if ((null != activityReference.get()) && activityReference.get().isListVisible()) {
                            tutorialManager.shareLinkTutorialWasShown();
                        }
                    }
                });
                viewPropertyAnimator2.start();
            }
        }
    }

    /**
     * Compares the lists by link id for identity and by name for content, so changes to other
     * fields do not rebind a row.
     */
    private class RevocableShareLinkInfoDiffUtilCallback extends DiffUtil.Callback {

        List<RevocableShareLinkInfo> newList;
        List<RevocableShareLinkInfo> oldList;

        RevocableShareLinkInfoDiffUtilCallback(
                List<RevocableShareLinkInfo> list,
                List<RevocableShareLinkInfo> l) {
            newList = list;
            oldList = l;
        }

        /**
         * i indexes the old list and i2 the new one, following DiffUtil's argument order.
         */
        public boolean areContentsTheSame(
                int i,
                int i2) {
            String newName = newList.get(i2).getName();
            String oldName = oldList.get(i).getName();
            return oldName.equals(newName);
        }

        public boolean areItemsTheSame(
                int i,
                int i2) {
            String newLinkId = newList.get(i2).getLinkId();
            String oldLinkId = oldList.get(i).getLinkId();
            return oldLinkId.equals(newLinkId);
        }

        @Nullable
        public Object getChangePayload(
                int i,
                int i2) {
            // Returns the default, so changed rows are rebound in full.
            return super.getChangePayload(i, i2);
        }

        public int getNewListSize() {
            return newList.size();
        }

        public int getOldListSize() {
            return oldList.size();
        }
    }

    /**
     * Holds the row's views and draws its swipe state: the row slides sideways, and the image on
     * the uncovered side fades and slides in.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private Interpolator interpolator = new DecelerateInterpolator(2.0f);
        private View view;
        private TextView nameTextView;
        private View shareLinkRow;
        private TextView statisticsTextView;
        private View leftImage;
        private View rightImage;
        private View onAirView;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            nameTextView = (TextView) view.findViewById(R.id.share_link_name_text);
            shareLinkRow = view.findViewById(R.id.share_link_row);
            statisticsTextView = (TextView) view.findViewById(R.id.share_link_statistcs_text);
            leftImage = view.findViewById(R.id.left_image);
            rightImage = view.findViewById(R.id.right_image);
            onAirView = view.findViewById(R.id.share_link_on_air);
        }

        public View getView() {
            return view;
        }

        /**
         * Maps a horizontal offset f to the row's slide, capped at the row height: |f| is clipped
         * to half the row width, scaled to 0..1 and eased with 1-(1-x)^4. For a 1000 x 100 row and
         * f = 250, x = 0.5, easing gives 0.9375, the row moves 93.75 px, and the left image gets
         * alpha 0.9375 at -3.125 px.
         */
        void handleSwipeGesture(float f) {
            float height = (float) shareLinkRow.getHeight();
            float width = shareLinkRow.getWidth() / 2.0f;
            float interpolation = interpolator.getInterpolation(Math.min(Math.abs(f), width) / width);
            float translation = interpolation * height;
            // Negative offsets slide the row left and reveal the right image instead.
            if (0.0f > f) {
                translation *= -1.0f;
            }
            shareLinkRow.setTranslationX(translation);
            if (0.0f > f) {
                rightImage.setAlpha(interpolation);
                rightImage.setTranslationX((height - Math.abs(translation)) / 2.0f);
            } else {
                leftImage.setAlpha(interpolation);
                leftImage.setTranslationX(Math.abs(height - translation) / -2.0f);
            }
        }

        /**
         * Puts the row back at rest with both images fully opaque, undoing any swipe drawing left
         * on a recycled holder.
         */
        public void reset() {
            shareLinkRow.setTranslationX(0.0f);
            rightImage.setAlpha(1.0f);
            rightImage.setTranslationX(0.0f);
            leftImage.setAlpha(1.0f);
            leftImage.setTranslationX(0.0f);
        }

        public void setName(String str) {
            nameTextView.setText(str);
        }

        void setStatistics(
                int i,
                int i2) {
            // The plural form is chosen by i, the view count; i and i2 fill the format arguments
            // in that order.
            statisticsTextView.setText(getView().getResources().getQuantityString(R.plurals.share_link_statistics, i, i, i2));
        }
    }
}
