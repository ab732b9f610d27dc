/*
 * Dialog that shows the actions available for one soltenor. onCreateView reads the description,
 * participants and parent-screen tag from the arguments, builds Option rows, and fills the title,
 * participants line and list. The parent tag and schema type decide which rows appear. License,
 * edit rights, privacy and network state decide each row's enabled, badge and switch state. A row
 * click logs the choice and then either runs the action and dismisses, or, when the license is
 * missing, flips to the upgrade view and stays open. optionSelected links the click and switch
 * handlers to dismiss(), so only dismissals without a chosen action are logged.
 */
package com.soltenor.android.viewer.fragment.options;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.a_2;
import com.google.gson.e;
import com.soltenor.android.R;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.network.follow.Participant;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy;
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorOfflineStore;
import com.soltenor.android.utility.features.Feature;
import com.soltenor.android.utility.features.Features;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.ShareLinks;
import com.soltenor.android.viewer.SingleFragmentActivity;
import com.soltenor.android.viewer.TextShare;
import com.soltenor.android.viewer.canvas.launcher.CanvasLauncher;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.paywall.UpgradeRequiredView;
import com.soltenor.android.viewer.paywall.UpgradeRequiredViewHelper;
import com.soltenor.android.viewer.session.UserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class OptionsFragment extends a_2 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Argument key for the tag of the screen that opened the dialog; the value
     * "EXPLORE_LIST_SCREEN" selects the reduced explore rows.
     */
    public static final String FRAGMENT_TAG = "FRAGMENT_TAG";
    public static final String TAG = "SOLTENOR_OPTIONS_SCREEN";
    /**
     * Delay in milliseconds between a licensed offline-save toggle and dismissing the dialog.
     */
    private static final int DELAY_MILLIS = 300;

    /**
     * Injected in onCreateView before any option is built; these fields are null before that.
     */
    @Inject UserData userData;
    @Inject e gson;
    @Inject NetworkInformation network;

    @Bind(R.id.soltenor_options_title) TextView title;
    @Bind(R.id.soltenor_options_participants) TextView participantsLabel;
    @Bind(R.id.soltenor_options_list) ListView optionList;
    @Bind(R.id.content_switcher) ViewSwitcher upgradeGuideSwitcher;
    @Bind(R.id.upgrade_required_view) UpgradeRequiredView upgradeRequiredView;

    private SoltenorDescription description;
    /**
     * Starts empty but is replaced from the arguments, where it may come back null; onCreateView
     * checks for null before filling the participants label.
     */
    private List<Participant> participants = Collections.emptyList();
    /**
     * Filled once in onCreateView in display order; the adapter receives this same list.
     */
    private List<Option> options = new ArrayList<>();
    private String parentFragmentTag;
    /**
     * Optional; while it is null, share-via-link clicks and licensed offline-save toggles reach no
     * host.
     */
    private OptionActionsListener optionActionsListener;

    /**
     * Set once an option has been chosen, so that closing the dialog is only logged as a dismiss
     * of {@link CollaborationLogger.AppObject#OPTIONS_DIALOG} when nothing was selected.
     */
    private boolean optionSelected;

    public interface OptionActionsListener {
        void offlineSaveChecked(boolean checked, SoltenorDescription description);
        void shareLinkClicked(SoltenorDescription description);
    }

    /**
     * Participants are copied into an ArrayList because putParcelableArrayList requires one;
     * passing a null participants list throws here.
     */
    public static OptionsFragment newInstance(SoltenorDescription description,
            List<Participant> participants, String fragmentTag) {
        Bundle args = new Bundle();
        args.putParcelable("DESCRIPTION", description);
        args.putParcelableArrayList("PARTICIPANTS", new ArrayList<>(participants));
        args.putString(FRAGMENT_TAG, fragmentTag);

        OptionsFragment fragment = new OptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOptionActionsListener(OptionActionsListener optionActionsListener) {
        this.optionActionsListener = optionActionsListener;
    }

    @Override public View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_soltenor_list_options, container);
        // The injector is chosen by host type; a host that is neither SoltenorListActivity nor
        // SingleFragmentActivity fails the cast.
        if (getActivity() instanceof SoltenorListActivity) {
            ((SoltenorListActivity) getActivity()).getComponent().inject(this);
        } else {
            ((SingleFragmentActivity) getActivity()).getComponent().inject(this);
        }
        // Binding must come before the argument handling below, which writes to title,
        // participantsLabel and optionList.
        ButterKnife.bind(this, rootView);

        // Without arguments, no rows, title or adapter are set up; only the upgrade view is
        // prepared.
        if (getArguments() != null) {
            description = getArguments().getParcelable("DESCRIPTION");
            participants = getArguments().getParcelableArrayList("PARTICIPANTS");
            parentFragmentTag = getArguments().getString(FRAGMENT_TAG);

            // The literal is on the left so that a null tag falls through to the soltenor-list
            // rows.
            if ("EXPLORE_LIST_SCREEN".equals(parentFragmentTag)) {
                setUpExploreListOptions();
            } else {
                setUpSoltenorListOptions();
            }

            title.setText(description.getTitle());
            if (participants != null && !participants.isEmpty()) {
                participantsLabel.setVisibility(View.VISIBLE);
                participantsLabel.setText(Participant.getParticipantsString(participants, getResources()));
            } else {
                participantsLabel.setVisibility(View.GONE);
            }

            OptionsAdapter optionsAdapter = new OptionsAdapter(options, getActivity(), inflater);
            optionList.setAdapter(optionsAdapter);
        }
        setUpgradeGuideView();
        return rootView;
    }

    // Option types: 1 join presentation, 2 remote presentation, 3 share, 4 share via link,
    // 5 use as clicker, 6 offline save
    private void setUpSoltenorListOptions() {
        // Rows appear in the order they are added. A core soltenor gets share and offline save, then
        // join if a presenter is present, otherwise remote presentation and clicker. Any other
        // soltenor gets share via link and offline save.
        if (SoltenorSchemaType.isCoreSoltenor(description)) {
            options.add(getOption(3));
            options.add(getOption(6));

            // For example, a core soltenor with no presenter among the participants ends up with
            // share, offline save, remote presentation and use as clicker.
            if (Participant.hasPresenter(participants)) {
                options.add(getOption(1));
            } else {
                options.add(getOption(2));
                options.add(getOption(5));
            }
        } else {
            options.add(getOption(4));
            options.add(getOption(6));
        }
    }

    /**
     * Explore screens get a single row: plain share for core soltenors, share via link for all
     * others.
     */
    private void setUpExploreListOptions() {
        if (SoltenorSchemaType.isCoreSoltenor(description)) {
            options.add(getOption(3));
        } else {
            options.add(getOption(4));
        }
    }

    /**
     * Prepares pitch or core upgrade content in advance; it stays hidden until
     * showUpgradeGuideView switches to it.
     */
    private void setUpgradeGuideView() {
        if (isPitchSoltenor()) {
            UpgradeRequiredViewHelper.setupPitchView(upgradeRequiredView, getContext());
        } else {
            UpgradeRequiredViewHelper.setupCoreView(upgradeRequiredView, getContext());
        }
    }

    @OnItemClick(R.id.soltenor_options_list) public void onListItemClicked(AdapterView<?> parent,
            View view, int position, long id) {
        // Relies on each row view's tag holding its Option. Logging runs before any license check,
        // so blocked clicks are logged too.
        Option option = (Option) view.getTag();
        option.doUserLogging(description);
        switch (option.getType()) {
            case 1: // join presentation
                openCanvasActivityWithFollowIntent();
                break;
            case 2: // remote presentation
                if (LicenseSwitch.hasRemotePresentationLicense(description, userData.getLicense())) {
                    SoltenorAnalyticsFacade.logPresentRemotely();
                    displayRemotePresentationFragment(description, participants);
                } else {
                    showUpgradeGuideView(isPitchSoltenor() ? Features.Pitch.REMOTE_PRESENTATION
                            : Features.Core.REMOTE_PRESENTATION);
                    // Returning skips the dismissal below, so the dialog stays open on the upgrade
                    // view and optionSelected is left unchanged.
                    return;
                }
                break;
            case 3: // share
                shareSoltenorUrl();
                break;
            case 4: // share via link
                notifyShareLinkClicked();
                break;
            case 5: // use as clicker
                if (LicenseSwitch.hasPhoneAsClickerLicense(description, userData.getLicense())) {
                    SoltenorAnalyticsFacade.logCoreUserClicker();
                    openCanvasActivityInClickerMode();
                } else {
                    showUpgradeGuideView(Features.Core.PHONE_AS_CLICKER);
                    return;
                }
                break;
            case 6: // offline save
                if (!LicenseSwitch.hasOfflineSaveLicense(description, userData.getLicense())) {
                    showUpgradeGuideView(isPitchSoltenor() ? Features.Pitch.OFFLINE_SAVE
                            : Features.Core.OFFLINE_SAVE);
                    return;
                }
                // With the license, a row click on offline save only closes the dialog; saving is
                // driven by the row's switch through onCheckedChanged.
                break;
        }
        // Set before dismiss() so that the dismissal is not logged as a cancel; dismiss() clears
        // it again.
        optionSelected = true;
        dismiss();
    }

    private boolean isPitchSoltenor() {
        return SoltenorSchemaType.isPitchSoltenor(description);
    }

    /**
     * Logs the sidebar open, then starts SingleFragmentActivity with the description, a copy of
     * the participants, and the "REMOTE_PRESENTATION_SCREEN" tag that selects the screen to host.
     */
    public void displayRemotePresentationFragment(SoltenorDescription description,
            List<Participant> participants) {
        UserLogging.logToSidebarTable(AppObject.SIDEBAR_ABOUT, Trigger.BUTTON, Action.OPEN);
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("DESCRIPTION", description);
        intent.putExtra("PARTICIPANTS", new ArrayList(participants));
        intent.putExtra("FRAGMENT_TAG", "REMOTE_PRESENTATION_SCREEN");
        startActivity(intent);
    }

    /**
     * Joins the follow session as presenter with clicker mode on, whereas
     * openCanvasActivityWithFollowIntent joins as a follower.
     */
    private void openCanvasActivityInClickerMode() {
        new CanvasLauncher(getActivity(), description, LaunchParameters.Source.FROM_SOLTENOR_LIST)
                .joinFollowSessionAsPresenter()
                .useAsClicker(true)
                .launch();
    }

    private void openCanvasActivityWithFollowIntent() {
        new CanvasLauncher(getActivity(), description, LaunchParameters.Source.FROM_SOLTENOR_LIST)
                .joinFollowSessionAsFollower()
                .launch();
    }

    private void showUpgradeGuideView(Feature feature) {
        // Child 1 of the switcher is the upgrade-required view; child 0 holds the option list.
        upgradeGuideSwitcher.setDisplayedChild(1);
        // Waits for the next layout pass after the content swap. The listener removes itself
        // first, so it runs once, and then calls b() on the parent only when the fragment's view
        // sits directly inside a BottomSheetLayout.
        upgradeGuideSwitcher.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        removeLayoutListener();
                        View rootView = (View) OptionsFragment.this.getView().getParent();
                        if (rootView instanceof BottomSheetLayout) {
                            ((BottomSheetLayout) rootView).b();
                        }
                    }

                    @SuppressWarnings("deprecation") @SuppressLint("NewApi")
                    private void removeLayoutListener() {
                        // API 16 introduced removeOnGlobalLayoutListener; older versions only have
                        // the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= 16) {
                            upgradeGuideSwitcher.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            upgradeGuideSwitcher.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    }
                });
        // Each time the upgrade view is shown, it is logged as a machine-triggered paywall display
        // for the given feature.
        UserLogging.logToPaywallTable(AppObject.UPGRADE_POPUP, Trigger.MACHINE, Action.DISPLAY,
                feature);
    }

    private void notifyShareLinkClicked() {
        if (optionActionsListener != null) {
            optionActionsListener.shareLinkClicked(description);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so they are null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under the same keys as newInstance uses for the arguments.
        outState.putParcelable("DESCRIPTION", description);
        outState.putParcelableArrayList("PARTICIPANTS", new ArrayList<>(participants));
    }

    /**
     * super runs first, then the log check, then the reset, so a later dismissal of the same
     * instance is judged afresh.
     */
    @Override public void dismiss() {
        super.dismiss();

        if (!optionSelected) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.OPTIONS_DIALOG, Trigger.TAP,
                    CollaborationLogger.Action.DISMISS, description)
                    .log();
        }
        optionSelected = false;
    }

    /**
     * Options are offered when the user can edit, or when the soltenor is not private.
     */
    public static boolean areOptionsEnabledFor(SoltenorDescription soltenorDescription) {
        // For example, a private soltenor without edit rights gets false, while the same soltenor
        // with edit rights gets true.
        return soltenorDescription.hasEditRigths()
                || soltenorDescription.getPrivacy() != SoltenorPrivacy.PRIVATE;
    }

    /**
     * Builds one row for the given type, calling Option.builder with type, name and icon. A type
     * not handled here, such as 0, returns null.
     */
    private Option getOption(final int item) {
        Option option = null;
        switch (item) {
            case 1: // join presentation
                option = Option.builder(1, R.string.join_presentation,
                        R.drawable.icon_remote).build();
                break;
            case 3: // share
                // Share is disabled only for private soltenors; a null description counts as not
                // private, so the row stays enabled.
                boolean isPrivateSoltenor = description != null
                        && description.getPrivacy() == SoltenorPrivacy.PRIVATE;
                option = Option.builder(3, R.string.share, R.drawable.ic_share_grey_24dp)
                        .enabled(!isPrivateSoltenor)
                        .build();
                break;
            case 4: // share via link
                option = Option.builder(4, R.string.share_via_link,
                        R.drawable.ic_share_grey_24dp)
                        .build();
                break;
            case 2: // remote presentation
                // Needs both edit rights and a network connection; the badge depends separately on
                // the license for the pitch or core feature.
                boolean isRemotePresetationEnabled = description != null && description.hasEditRigths();
                Feature feature = isPitchSoltenor() ? Features.Pitch.REMOTE_PRESENTATION
                        : Features.Core.REMOTE_PRESENTATION;
                option = Option.builder(2, R.string.remote_presentation,
                        R.drawable.ic_remote_people_grey_24px)
                        .enabled(isRemotePresetationEnabled && network.isAvailable())
                        .badgeVisible(showUpgradeBadge(feature))
                        .build();
                break;
            case 5: // use as clicker
                boolean isUseAsClickerEnabled = description != null && description.hasEditRigths();
                option = Option.builder(5, R.string.remote_use_as_clicker,
                        R.drawable.ic_remote_grey_24dp)
                        .enabled(isUseAsClickerEnabled && network.isAvailable())
                        .badgeVisible(showUpgradeBadge(Features.Core.PHONE_AS_CLICKER))
                        .build();
                break;
            case 6: // offline save
                Feature upgradeFeature = isPitchSoltenor() ? Features.Pitch.OFFLINE_SAVE
                        : Features.Core.OFFLINE_SAVE;
                // The switch is shown with the license, and always for pitch prezis. For an
                // unlicensed pitch soltenor, toggling it leads to the upgrade guide. Its checked
                // state reflects whether this user's offline store holds the soltenor.
                option = Option.builder(6, R.string.offline_save,
                        R.drawable.ic_download_grey_24dp)
                        .badgeVisible(showUpgradeBadge(upgradeFeature))
                        .switchButtonVisible(
                                LicenseSwitch.hasOfflineSaveLicense(description,
                                        userData.getLicense())
                                        || SoltenorSchemaType.isPitchSoltenor(description))
                        .switchButtonChecked(isSoltenorDownloaded())
                        .checkedChangeListener(this)
                        .build();
                break;
        }
        return option;
    }

    /**
     * Badges only core soltenors whose user lacks the feature license. For example, a core
     * soltenor without the license gets true, while a pitch soltenor always gets false.
     */
    private boolean showUpgradeBadge(Feature feature) {
        boolean hasLicense = LicenseSwitch.hasLicense(feature, userData.getLicense());
        return SoltenorSchemaType.isCoreSoltenor(description) && !hasLicense;
    }

    /**
     * Looks in this user's offline store by the soltenor's oid; the description must be non-null.
     */
    private boolean isSoltenorDownloaded() {
        String userName = userData.getUserName();
        SoltenorOfflineStore offlineStore = SoltenorOfflineStore.getInstance(gson, userName);
        return offlineStore.getDownloadedSoltenorByOID(description.getOid()) != null;
    }

    private void shareSoltenorUrl() {
        // The share text fills the share_content format with the soltenor's title and its share
        // link.
        new TextShare(getResources().getString(R.string.share),
                getResources().getString(R.string.share_subject),
                String.format(getResources().getString(R.string.share_content),
                        description.getTitle(), ShareLinks.getShareLink(description))
        ).launch(getActivity());

        // Explore-list shares are logged against the explore card, all others against the soltenor
        // card.
        UserLogging.logToSoltenorCardTable("EXPLORE_LIST_SCREEN".equals(parentFragmentTag) ? AppObject.EXPLORE_SOLTENOR_CARD :
                        AppObject.SOLTENOR_CARD,
                Trigger.BUTTON, Action.SHARE, description.getOid());
        SoltenorAnalyticsFacade.logCoreShare();
    }

    /**
     * Without the license, only the upgrade view is shown and the dialog stays open. With it, the
     * host is notified, the choice is marked, and dismiss() is posted DELAY_MILLIS later on the
     * current thread's looper.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if (!LicenseSwitch.hasOfflineSaveLicense(description, userData.getLicense())) {
            showUpgradeGuideView(isPitchSoltenor() ? Features.Pitch.OFFLINE_SAVE : Features.Core.OFFLINE_SAVE);
        } else {
            if (optionActionsListener != null) {
                optionActionsListener.offlineSaveChecked(isChecked, description);
            }
            optionSelected = true;

            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    dismiss();
                }
            }, DELAY_MILLIS);
        }
    }

    /**
     * Any configuration change closes the dialog; the state-loss variant permits dismissing even
     * after the state has been saved.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissAllowingStateLoss();
    }
}
