/*
 * Shows the remote presentation screen: a contact list, an invite button and a start button for
 * one description passed in the fragment arguments. onCreateView binds the views, injects the
 * presenter and image loader, disables invite and sets up the list's entry animation. onStart
 * binds the presenter and initializes it with the description, and onStop unbinds it, so each
 * return to the foreground reloads the data. The presenter then calls back to show progress,
 * animate the contacts in, enable invite once a URL exists, share that URL, or launch the canvas
 * as follow-session presenter. Taps and back presses go straight to the presenter.
 */
package com.soltenor.android.follow.remotescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltenor.android.R;
import com.soltenor.android.canvas.launcher.CanvasLauncher;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.TextShare;
import com.soltenor.android.viewer.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RemotePresentationFragment extends Fragment implements RemotePresentationContract.View, SingleFragmentActivity.BackNavigation {

    public static final String TAG = "REMOTE_PRESENTATION_SCREEN";
    /**
     * Argument key under which newInstance stores the description and from which onStart reads it
     * back.
     */
    public static final String DESCRIPTION = "DESCRIPTION";

    /**
     * Created only when arguments are present; it owns the list the ListView shows.
     */
    private ContactsListAdapter contactListAdapter;

    @Inject RemotePresentationContract.Presenter presenter;
    @Inject ImageLoader imageLoader;

    @BindView(R.id.contact_list) ListView contactList;
    @BindView(R.id.contacts_header_progress) ProgressBar contactsRequestProgress;
    @BindView(R.id.remote_send_invitation) Button inviteButton;
    /**
     * Released in onDestroyView; the bound view fields are null after that.
     */
    private Unbinder viewUnbinder;
    /**
     * Kept so onDestroyView can cancel a fade that is still running when the view goes.
     */
    private ViewPropertyAnimator contactsRequestProgressAnimator;

    /**
     * onStart reads the description from the arguments, so build the fragment through this method.
     */
    public static RemotePresentationFragment newInstance(SoltenorDescription description) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(DESCRIPTION, description);

        RemotePresentationFragment fragment = new RemotePresentationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void updateContacts(List<Contact> contacts) {
        contactListAdapter.setContacts(contacts);
        contactListAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindPresenter(RemotePresentationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void enableInviteButton() {
        inviteButton.setEnabled(true);
    }

    @Override
    public void hideContactsProgress() {
        contactsRequestProgress.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_presentation, container, false);

        // Binding comes first because the setup below touches inviteButton and contactList;
        // injection then supplies the presenter and imageLoader before onStart uses them.
        viewUnbinder = ButterKnife.bind(this, view);
        ((SingleFragmentActivity) getActivity()).getComponent().inject(this);

        // Invite stays disabled until the presenter has a present URL to share.
        inviteButton.setEnabled(false);

        // Without arguments, no adapter or list animation is set up.
        if (getArguments() != null) {
            contactListAdapter = new ContactsListAdapter(getActivity(), imageLoader);
            contactList.setAdapter(contactListAdapter);

            // Passing false lets each child animation keep its own interpolator instead of sharing
            // the set's.
            AnimationSet animationSet = new AnimationSet(false);
            // Each row slides up from 1.5 times its own height below its place to its final
            // position.
            animationSet.addAnimation(new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.0f));
            animationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            animationSet.setDuration(300);

            // Rows start 0.2 of the 300 ms duration apart: row 0 at 0 ms, row 1 at 60 ms, row 2 at
            // 120 ms.
            LayoutAnimationController controller = new LayoutAnimationController(animationSet, .2f);
            contactList.setLayoutAnimation(controller);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Null until showContacts first runs.
        if (contactsRequestProgressAnimator != null) {
            contactsRequestProgressAnimator.cancel();
        }

        // Unbinding nulls the bound views and removes the click listeners; unbinding twice throws.
        viewUnbinder.unbind();
    }

    @OnClick(R.id.remote_send_invitation)
    void onSendInvitationClicked() {
        presenter.onSendInvitationClicked();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The view must be bound before initialize, which calls showContactsProgress on it at
        // once.
        presenter.bindView(this);
        // This runs on every start, so contacts and the present URL are requested again each time
        // the screen returns.
        presenter.initialize((SoltenorDescription) getArguments().getParcelable(DESCRIPTION));
    }

    @OnClick(R.id.remote_start_presentation)
    void onStartPresentationClicked() {
        presenter.onStartPresentationClicked();
    }

    @Override
    public void onStop() {
        super.onStop();

        // After this, presenter callbacks that check binding stop touching the view.
        presenter.unbindView();
    }

    @Override
    public void sharePresentUrl(String presentUrl) {
        // The invite text embeds presentUrl through the format placeholder in
        // remote_invite_content.
        new TextShare(getResources().getString(R.string.remote_invite),
                getResources().getString(R.string.remote_invite_subject),
                String.format(getResources().getString(R.string.remote_invite_content), presentUrl))
                .launch(getActivity());
    }

    @Override
    public void showContacts(List<Contact> contacts) {
        // Slides the progress bar up 80 pixels while fading it out. Only when that ends is the bar
        // hidden and the list filled, so the rows appear after the bar is gone.
        contactsRequestProgressAnimator = contactsRequestProgress
                .animate()
                .translationYBy(-80f)
                .alpha(0f)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        contactsRequestProgress.setVisibility(View.GONE);
                        updateContacts(contacts);
                    }
                });
    }

    @Override
    public void showContactsProgress() {
        // Undoes the offset and fade left by showContacts so the bar reappears in its original
        // place.
        contactsRequestProgress.setAlpha(1f);
        contactsRequestProgress.setTranslationY(0f);
        contactsRequestProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void startPresentation(SoltenorDescription description) {
        FragmentActivity context = getActivity();

        // getActivity is null once the fragment is detached, and the launch is then skipped.
        if (context != null) {
            new CanvasLauncher(context, description, LaunchParameters.Source.FROM_SOLTENOR_LIST)
                    .joinFollowSessionAsPresenter()
                    .launch();
        }
    }

    /**
     * Shows contact names and avatars, reusing the row views that the ListView passes back.
     */
    private static class ContactsListAdapter extends BaseAdapter {
        private final Context context;
        private final ImageLoader imageLoader;

        private List<Contact> contacts = new ArrayList<>();

        ContactsListAdapter(Context context, ImageLoader imageLoader) {
            this.context = context;
            this.imageLoader = imageLoader;
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id is not tied to one contact across setContacts.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Contact contact = (Contact) getItem(position);

            // Inflates a new row only when no recycled row is given.
            if (convertView == null) {
                convertView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.follow_invite_contact_item, parent, false);
            }

            TextView contactName = (TextView) convertView.findViewById(R.id.contact_name);
            contactName.setText(contact.getDisplayableName());

            ImageView contactView = (ImageView) convertView.findViewById(R.id.contact_avatar);

            // Both branches set the avatar, so a recycled row never keeps the previous contact's
            // image. A null or empty URL goes straight to the blank avatar; otherwise the loader
            // is given the blank avatar as fallback.
            if (contact.getAvatarUrl() != null && !contact.getAvatarUrl().isEmpty()) {
                imageLoader.load(
                        new ImageLoader.Builder()
                                .fallback(R.drawable.ir_blank_avatar)
                                .load(contact.getAvatarUrl())
                                .into(contactView));
            } else {
                contactView.setImageResource(R.drawable.ir_blank_avatar);
            }

            return convertView;
        }

        /**
         * Copies the given contacts into the adapter's own list, and null leaves that list empty.
         * Callers must call notifyDataSetChanged afterwards.
         */
        void setContacts(List<Contact> contacts) {
            this.contacts.clear();

            if (contacts != null) {
                this.contacts.addAll(contacts);
            }
        }
    }
}
