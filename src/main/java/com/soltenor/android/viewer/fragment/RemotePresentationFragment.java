/*
 * Screen for starting a remote presentation of one description. It shows the participants, loads a
 * contacts list, fetches a present URL for the invite text, and starts the canvas as presenter.
 * newInstance packs the description and participants into arguments. onCreateView binds the views,
 * injects dependencies, unpacks the arguments and starts the contacts request, while onStart
 * requests the present URL on each start. Both network replies come back through listeners that
 * check the fragment is still added and its bound views are non-null, because onDestroyView
 * unbinds the views and replies can arrive later.
 */
package com.soltenor.android.viewer.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.octo.android.robospice.a_2;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.c;
import com.soltenor.android.R;
import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.follow.network.request.ContactsRequest;
import com.soltenor.android.follow.network.request.ContactsRequest.Result;
import com.soltenor.android.follow.network.request.PresentUrlRequest;
import com.soltenor.android.follow.network.request.model.Contact;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.service.SessionManager;
import com.soltenor.android.service.model.Participant;
import com.soltenor.android.service.model.SoltenorDescriptionParcel;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.TextShare;
import com.soltenor.android.viewer.canvas.launcher.CanvasLauncher;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters.Source;
import com.soltenor.android.viewer.thumbnail.AvatarLoader;
import com.soltenor.android.viewer.thumbnail.Callback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemotePresentationFragment extends Fragment implements SingleFragmentActivity.BackNavigation
{
    public static final String TAG = "REMOTE_PRESENTATION_SCREEN";
    /**
     * Bundle keys for the arguments written by newInstance and read back in onCreateView.
     */
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String PARTICIPANTS = "PARTICIPANTS";

    static final Logger LOG = LoggerFactory.getLogger(RemotePresentationFragment.class);
    /**
     * Set only by a successful present-URL reply, and read when the invite text is formatted.
     */
    String presentUrl;

    @Inject
    a_2 spiceManager;

    @Inject
    SessionManager sessionManager;

    @Bind(R.id.follow_remote_takeover_contacts)
    ListView contactList;

    @Bind(R.id.follow_remote_takeover_contacts_progress)
    ProgressBar contactsRequestProgress;
    /**
     * Kept so onDestroyView can cancel a progress fade-out that is still running.
     */
    ViewPropertyAnimator contactsRequestProgressAnimator;

    @Bind(R.id.follow_remote_takeover_invite_button)
    Button inviteButton;

    @Bind(R.id.and_takeover_participant_text)
    TextView participantsText;

    /**
     * Unwrapped from the arguments in onCreateView and used by every CollaborationLogger event, by
     * the canvas launcher and by requestPresentUrl for the oid.
     */
    private SoltenorDescription description;
    private ContactsListAdapter contactListAdapter;

    /**
     * Participants are copied into a new ArrayList for the bundle. The description is wrapped in a
     * SoltenorDescriptionParcel, which onCreateView unwraps.
     */
    public static RemotePresentationFragment newInstance(SoltenorDescription description, List<Participant> participants) {
        Bundle args = new Bundle();
        args.putParcelable(DESCRIPTION, new SoltenorDescriptionParcel(description));
        args.putParcelableArrayList(PARTICIPANTS, new ArrayList<>(participants));
        RemotePresentationFragment fragment = new RemotePresentationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_follow_remote_takeover, container, false);
        // Views must be bound before the lines below touch inviteButton and participantsText.
        // Injection must also come first, because requestContactList uses spiceManager just after.
        ButterKnife.bind(this, view);
        ((SingleFragmentActivity)getActivity()).getComponent().inject(this);

        // Disabled here and enabled only in the same step that sets presentUrl.
        inviteButton.setEnabled(false);
        if (getArguments() != null) {
            // Expects DESCRIPTION to hold a SoltenorDescriptionParcel, as newInstance writes it.
            description = ((SoltenorDescriptionParcel) getArguments().getParcelable(RemotePresentationFragment.DESCRIPTION)).getSoltenorDescription();

            ArrayList<Participant> participants = getArguments().getParcelableArrayList(PARTICIPANTS);
            if (participants != null) {
                participantsText.setText(Participant.getParticipantsString(participants, getResources()));
            } else {
                // hide missing participants
                ((LinearLayout) participantsText.getParent()).setVisibility(View.GONE);
            }

            contactListAdapter = new ContactsListAdapter(getActivity());
            contactList.setAdapter(contactListAdapter);

            // Each row slides up from 1.5 times its own height below while fading in over 300 ms.
            // The 0.2 delay staggers the rows, so each one starts 60 ms (0.2 × 300) after the one
            // before.
            AnimationSet listAnimationSet = new AnimationSet(false);
            listAnimationSet.addAnimation(
                    new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0));
            listAnimationSet.addAnimation(new AlphaAnimation(0, 1));
            listAnimationSet.setDuration(300);
            contactList.setLayoutAnimation(new LayoutAnimationController(listAnimationSet, 0.2f));

            // Runs only when arguments exist, so no contacts request is made without them.
            requestContactList();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a progress fade-out that is still in flight when the view goes away.
        if (contactsRequestProgressAnimator != null) {
            contactsRequestProgressAnimator.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.follow_remote_takeover_invite_button)
    void onRemoteSendInvitationClicked() {
        // Logs the tap first, then shares a text whose body has presentUrl filled into the
        // notif_starttext_body format.
        CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_PRESENTATION_INVITE_BUTTON, Trigger.TAP, CollaborationLogger.Action.INVITE, description).log();

        new TextShare(getResources().getString(R.string.notif_starttext_title),
                getResources().getString(R.string.notif_starttext_subject),
                String.format(getResources().getString(R.string.notif_starttext_body), presentUrl)
        ).launch(getActivity());
    }

    @OnClick(R.id.follow_remote_takeover_start_presentation_button)
    void launchCanvasActivity() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_PRESENTATION_START_PRESENTATION_BUTTON, Trigger.TAP, CollaborationLogger.Action.START_REMOTE, description).log();
        // Always launches with FROM_SOLTENOR_LIST as the source and joins the follow session as
        // presenter.
        new CanvasLauncher(getActivity(), description, Source.FROM_SOLTENOR_LIST).joinFollowSessionAsPresenter().launch();
    }

    /**
     * Shows the progress bar, then runs a ContactsRequest. On failure the bar is hidden at once.
     * On success the bar drifts 80 pixels up while fading to transparent, and only when that
     * animation ends is it hidden and the list filled, so the rows appear after the spinner is
     * gone.
     */
    private void requestContactList() {
        contactsRequestProgress.setVisibility(View.VISIBLE);
        spiceManager.execute(new ContactsRequest(UserLogging.getResourcePerfLogger()), new c<Result>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                LOG.error("Contact list request failed", e);
                // The view may already be unbound when the failure arrives, which leaves this
                // field null.
                if (contactsRequestProgress != null) {
                    contactsRequestProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestSuccess(final Result result) {
                // Skips the animation when the fragment is no longer added or its view is gone,
                // since the response can arrive after the view is gone.
                if (isAdded() && contactsRequestProgress != null) {
                    // Stored so onDestroyView can cancel it.
                    contactsRequestProgressAnimator = contactsRequestProgress.animate()
                            .translationYBy(-80)
                            .alpha(0)
                            .setInterpolator(new LinearInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    contactsRequestProgress.setVisibility(View.GONE);
                                    updateContacts(result);
                                }
                            });
                }
            }
        });
    }

    /**
     * Result is passed where a List<Contact> is expected; the adapter copies it into its own list,
     * and notifyDataSetChanged redraws the rows.
     */
    final void updateContacts(Result result) {
        contactListAdapter.setContacts(result);
        contactListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        requestPresentUrl();
    }

    private void requestPresentUrl() {
        // Nothing is requested for a null oid, and the invite button then stays disabled.
        String soltenorOid = description.getOid();
        if (soltenorOid != null) {
            spiceManager.execute(new PresentUrlRequest(soltenorOid, UserLogging.getResourcePerfLogger()), new c<String>() {
                @Override
                public void onRequestFailure(SpiceException e) {
                    // Only logged; the invite button stays disabled after a failure.
                    LOG.error("Present url request failed", e);
                }

                @Override
                public void onRequestSuccess(String url) {
                    // Ignores a response that arrives after the fragment is detached or its view
                    // is destroyed.
                    if (isAdded() && inviteButton != null) {
                        presentUrl = url;
                        inviteButton.setEnabled(true);
                    }
                }
            });
        } else {
            LOG.error("Present url requested with a null oid");
        }
    }

    /**
     * Only logs the back tap and does nothing else here.
     */
    @Override
    public void onBackPressed() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_PRESENTATION_SCREEN, Trigger.TAP, CollaborationLogger.Action.BACK, description).log();
    }

    /**
     * Adapter over its own list of contacts. Each row shows the display name and an avatar, with a
     * per-row progress bar that stays visible until the avatar load reports success or error.
     */
    static class ContactsListAdapter extends BaseAdapter {
        private final Context context;
        /**
         * Never reassigned; setContacts refills it in place.
         */
        private List<Contact> contacts = new ArrayList<>();
        private final AvatarLoader avatarLoader;

        public ContactsListAdapter(Context context) {
            this.context = context;
            avatarLoader = new AvatarLoader();
            avatarLoader.setPlaceholder(R.drawable.soltenor_default_avatar);
        }

        public void setContacts(List<Contact> aContacts) {
            // Clears first, so a new result replaces the old rows rather than adding to them; a
            // null list leaves the adapter empty.
            contacts.clear();
            if (aContacts != null) {
                contacts.addAll(aContacts);
            }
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
            // The row position serves as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Contact contact = (Contact) getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_contact, parent, false);
            }
            ((TextView) ButterKnife.findById(convertView, R.id.list_item_follow_contact_username)).setText(contact.getDisplayableName());
            final ProgressBar progressBar = ButterKnife.findById(convertView, R.id.list_item_follow_contact_progress);
            // Shown again on every bind, because a recycled row may still have it hidden from an
            // earlier contact.
            progressBar.setVisibility(View.VISIBLE);
            ImageView avatarImageView = ButterKnife.findById(convertView, R.id.list_item_follow_contact_avatar);
            // Both callbacks hide the bar, so it disappears whether the avatar loads or fails.
            avatarLoader.loadAvatar(contact.getAvatarUrl(), avatarImageView, new Callback() {
                @Override
                public void onLoaded() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                }
            });

            return convertView;
        }
    }
}
