/*
 * Shows share links as rows of names, diffs each new list against the previous one so only changed
 * rows update, and forwards row taps to an AdapterView-style click listener. When the first row is
 * bound on KitKat or later with a finish listener set, it schedules a one-time swipe tutorial on
 * that row through handleSwipeGesture. The activity and recycler view are held weakly, and the
 * shared tutorialWasShown flag stops the tutorial from playing twice.
 */
package com.soltenor.android.sharelink.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltenor.android.R;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.sharelink.ShareLinkActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class ShareLinkListAdapter extends RecyclerView.Adapter<ShareLinkListAdapter.ViewHolder> {
    WeakReference<ShareLinkActivity> activityReference;
    WeakReference<RecyclerView> recyclerViewReference;
    OnTutorialFinishedListener onTutorialFinishedListener;
    /**
     * Package-visible; once true, any pending tutorial skips its animation.
     */
    boolean tutorialWasShown;
    private List<RevocableShareLinkInfo> list = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    ShareLinkListAdapter(ShareLinkActivity shareLinkActivity,
                         RecyclerView recyclerView,
                         OnTutorialFinishedListener onTutorialFinishedListener) {
        activityReference = new WeakReference<>(shareLinkActivity);
        recyclerViewReference = new WeakReference<>(recyclerView);
        this.onTutorialFinishedListener = onTutorialFinishedListener;
    }

    /* package */ interface OnTutorialFinishedListener {
        void onTutorialFinished();
    }

    /**
     * The new list is kept by reference and diffed against the old one with move detection on, and
     * the result notifies this adapter of inserts, removals, moves and changes. Rows match by link
     * ID and count as changed only when the name differs.
     */
    public void setList(List<RevocableShareLinkInfo> list) {
        List<RevocableShareLinkInfo> oldList = this.list;
        this.list = list;
        RevocableShareLinkInfoDiffUtilCallback revocableShareLinkInfoDiffUtilCallback = new RevocableShareLinkInfoDiffUtilCallback(list, oldList);

        DiffUtil.DiffResult result = DiffUtil.calculateDiff(revocableShareLinkInfoDiffUtilCallback, true);
        result.dispatchUpdatesTo(ShareLinkListAdapter.this);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ShareLinkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareLinkListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_share_link, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShareLinkListAdapter.ViewHolder holder, int position) {
        holder.setName(list.get(position).getName());
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, so it stays correct after
                // rows move without being rebound.
                notifyOnItemClick(view, holder.getAdapterPosition());
            }
        });

        // reset runs after the tutorial is scheduled, so a recycled holder drops any leftover
        // swipe offset or image fade before it is shown.
        registerTutorialIfNeeded(holder, position);
        holder.reset();
    }

    private void registerTutorialIfNeeded(ViewHolder holder, int position) {
        // The view animator update listener used by the tutorial needs API 19 (KitKat), hence the
        // version check.
        if (position == 0 && onTutorialFinishedListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ShareLinkActivity activity = activityReference.get();
            // The tutorial swipes three quarters of the swipe action size; for example, a 64 px
            // action gives maxX 48 px.
            float maxX = activity.getResources().getDimensionPixelSize(R.dimen.share_link_swipe_action_size) * 0.75f;
            // The current scroll offset is captured so the tutorial can skip itself if the list
            // scrolls during the one-second delay.
            new Handler().postDelayed(new ShareLinkListAdapter.Tutorial(holder, position, recyclerViewReference.get().computeVerticalScrollOffset(), maxX), 1000);
        }
    }

    private void notifyOnItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, view, position, position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    void addOnItemClickedListener(AdapterView.OnItemClickListener prezisItemClickListener) {
        onItemClickListener = prezisItemClickListener;
    }

    public RevocableShareLinkInfo getItem(int position) {
        return list.get(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView nameTextView;
        private View rightImage;
        private View leftImage;
        private Interpolator interpolator = new DecelerateInterpolator(2f);

        ViewHolder(View view) {
            super(view);

            this.view = view;
            nameTextView = view.findViewById(R.id.share_link_name_text);
            leftImage = view.findViewById(R.id.left_image);
            rightImage = view.findViewById(R.id.right_image);
        }

        public void setName(String name) {
            nameTextView.setText(name);
        }

        public View getView() {
            return this.view;
        }

        /**
         * Maps a horizontal drag dX to the row's look. The name slides up to its own height,
         * capped once |dX| reaches half the name width and eased by the decelerate curve. The
         * image on the revealed side fades in and moves from half the name height away to zero.
         * For example, height 40, width 200 and dX -50 give raw rate 0.5, rate 1-(0.5)^4=0.9375,
         * name offset -37.5, right image alpha 0.9375 and offset 1.25.
         */
        void handleSwipeGesture(float dX) {
            float maxWidth = nameTextView.getHeight();
            float itemWidth = nameTextView.getWidth() / 2f;
            float rawRate = Math.min(Math.abs(dX), itemWidth) / itemWidth;
            float rate = interpolator.getInterpolation(rawRate);

            float translation = rate * maxWidth;
            if (dX < 0) {
                translation *= -1;
            }
            nameTextView.setTranslationX(translation);
            if (dX < 0) {
                rightImage.setAlpha(rate);
                rightImage.setTranslationX((maxWidth - Math.abs(translation)) / 2);
            } else {
                leftImage.setAlpha(rate);
                leftImage.setTranslationX(Math.abs(maxWidth - translation) / -2);
            }
        }

        public void reset() {
            nameTextView.setTranslationX(0f);
            rightImage.setAlpha(1f);
            rightImage.setTranslationX(0f);
            leftImage.setAlpha(1f);
            leftImage.setTranslationX(0f);
        }
    }

    /**
     * Runs once after the delay posted in registerTutorialIfNeeded. It plays the hint only if the
     * views still exist, the row has not moved and no tutorial has run yet.
     */
    private class Tutorial implements Runnable {
        private ViewHolder holder;
        private int position;
        private final int scrollX;
        private final float maxX;

        Tutorial(ViewHolder holder, int position, int scrollX, float maxX) {
            this.holder = holder;
            this.position = position;
            this.scrollX = scrollX;
            this.maxX = maxX;
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void run() {
            if (isTutorialStillNeeded()) {
                tutorialWasShown = true;
                ViewPropertyAnimator viewPropertyAnimator = holder.getView().animate();
                // A one-cycle sine makes the animated fraction rise to 1, fall to -1 and return to
                // 0 over the second, so dX sweeps right to maxX, left to -maxX and back.
                viewPropertyAnimator.setInterpolator(new CycleInterpolator(1f));
                viewPropertyAnimator.setDuration(1000);
                viewPropertyAnimator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        float dX = fraction * maxX;
                        holder.handleSwipeGesture(dX);
                    }
                });
                viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        viewPropertyAnimator.setUpdateListener(null);
                        if (activityReference.get() == null) {
                            return;
                        }

                        // The finish listener fires only while the activity still exists and
                        // reports its list as visible.
                        if (activityReference.get().isListVisible()) {
                            onTutorialFinishedListener.onTutorialFinished();
                        }
                    }
                });
                viewPropertyAnimator.start();
            }
        }

        private boolean isTutorialStillNeeded() {
            return isActivityAlive() &&
                    isPositionNotChanged() &&
                    !tutorialWasShown;
        }

        private boolean isPositionNotChanged() {
            // scrollX holds the vertical offset captured at scheduling; any scroll, or rebinding
            // the holder to another position, cancels the tutorial.
            return recyclerViewReference.get().computeVerticalScrollOffset() == scrollX &&
                    holder.getAdapterPosition() == position;
        }

        private boolean isActivityAlive() {
            return recyclerViewReference.get() != null && activityReference.get() != null;
        }
    }

    private class RevocableShareLinkInfoDiffUtilCallback extends DiffUtil.Callback {
        List<RevocableShareLinkInfo> newList;
        List<RevocableShareLinkInfo> oldList;

        RevocableShareLinkInfoDiffUtilCallback(List<RevocableShareLinkInfo> newList, List<RevocableShareLinkInfo> oldList) {
            this.newList = newList;
            this.oldList = oldList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is the link ID, so a renamed link is treated as the same row with changed
            // content.
            return oldList.get(oldItemPosition).getLinkId().equals(newList.get(newItemPosition).getLinkId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Only the name is compared, since it is the only field a row shows; changes to other
            // fields cause no rebind.
            return oldList.get(oldItemPosition).getName().equals(newList.get(newItemPosition).getName());
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
