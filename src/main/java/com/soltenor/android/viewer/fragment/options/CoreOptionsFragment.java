/*
 * Fills a share row and an offline save row from a parcelled description and an offline flag.
 * Dependencies come from the host activity's component, and views are bound before the list is
 * filled. Row taps and the offline switch both check the offline save license. Without it, the
 * content switcher flips to the upgrade guide and the sheet stays open. With it, the sheet closes:
 * a share tap first launches the share, and the switch first starts a download and waits 300 ms.
 * optionSelected marks that an action closed the sheet, so a dismissal is logged only when the
 * user leaves without choosing.
 */
package com.soltenor.android.viewer.fragment.options;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltenor.android.R;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy;
import com.soltenor.android.search.SearchActivity;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter;
import com.soltenor.android.utility.features.Feature;
import com.soltenor.android.utility.features.Features;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.ShareLinks;
import com.soltenor.android.viewer.TextShare;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.paywall.PaywallView;
import com.soltenor.android.viewer.paywall.PaywallViewHelper;
import com.soltenor.android.viewer.session.UserData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Bottom sheet offering share and offline save for a soltenor. It is also the listener for the
 * offline save switch.
 */
public class CoreOptionsFragment extends BottomSheetDialogFragment implements CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "SOLTENOR_OPTIONS_SCREEN";
    /**
     * The same key is used for the newInstance argument and for the saved instance state entry.
     */
    public static final String DESCRIPTION = "DESCRIPTION";
    private static final String IS_OFFLINE = "IS_OFFLINE";

    /**
     * Wait in milliseconds between starting a download from the switch and closing the sheet.
     */
    private static final int DELAY_MILLIS = 300;

    @BindView(R.id.soltenor_options_title)
    TextView title;
    @BindView(R.id.soltenor_options_list)
    ListView optionList;
    @BindView(R.id.paywall_view)
    PaywallView paywallView;
    @BindView(R.id.content_switcher)
    ViewSwitcher upgradeGuideSwitcher;

    /**
     * These fields are set by injectFields through the host's component. They stay null when the
     * host is neither of the two handled activities.
     */
    @Inject
    UserData userData;
    @Inject
    NetworkInformation network;
    @Inject
    BluetoothCompat bluetoothCompat;
    @Inject
    EventBus eventBus;
    @Inject
    SoltenorDownloadPresenter soltenorDownloadPresenter;

    private SoltenorDescription description;
    /**
     * Rows in display order. The adapter shows this same list.
     */
    private List<Option> options = new ArrayList<>();
    /**
     * True once a row action or the switch has closed the sheet, which suppresses the dismissal
     * log. dismiss resets it.
     */
    private boolean optionSelected;
    private boolean isOffline;
    private Unbinder viewUnbinder;

    /**
     * True only for core descriptions. A null description throws a NullPointerException here.
     */
    public static boolean areOptionsEnabledFor(SoltenorDescription description) {
        return description.isCoreSoltenor();
    }

    /**
     * Offline save depends on the offline save license or a pitch soltenor, and on the offline flag.
     * It carries an upgrade badge when the feature is unlicensed. Share depends only on privacy.
     * Any other type gives null.
     */
    private Option getOption(OptionType type) {
        switch (type) {
            case OFFLINE_SAVE:
                return new Option(R.string.offline_save
                        , R.drawable.ic_download_gray_24dp, OptionType.OFFLINE_SAVE, true, true,
                        LicenseSwitch.INSTANCE.hasOfflineSaveLicense(description, userData.getLicense())
                                || description.isPitchSoltenor(), isOffline, this,
                        showUpgradeBadge(Features.Core.OFFLINE_SAVE));
            case SHARE:
                // A null description counts as not private.
                boolean isPrivate = description != null && description.getPrivacy() == SoltenorPrivacy.PRIVATE;
                return new Option(R.string.share
                        , R.drawable.ic_share_grey_24dp, OptionType.SHARE, !isPrivate, true, false, false, null, false);
            default:
                return null;
        }
    }

    /**
     * Only SearchActivity and SoltenorListActivity hosts are handled. getOption and the click
     * handlers need the injected fields.
     */
    private void injectFields() {
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).getComponent().inject(this);
        } else if (getActivity() instanceof SoltenorListActivity) {
            ((SoltenorListActivity) getActivity()).getComponent().inject(this);
        }
    }

    public static CoreOptionsFragment newInstance(SoltenorDescription description, boolean isOffline) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(DESCRIPTION, description);
        bundle.putBoolean(IS_OFFLINE, isOffline);
        CoreOptionsFragment optionsDialog = new CoreOptionsFragment();
        optionsDialog.setArguments(bundle);
        return optionsDialog;
    }

    private void setUpSoltenorListOptions(LayoutInflater inflater) {
        // Share is added first, so it is row 0 and offline save is row 1.
        options.add(getOption(OptionType.SHARE));
        options.add(getOption(OptionType.OFFLINE_SAVE));
        optionList.setAdapter(new OptionsAdapter(options, getActivity(), inflater));
    }

    private void setUpgradeGuideView() {
        PaywallViewHelper.setupCoreView(paywallView, getContext());
    }

    private void shareSoltenorUrl() {
        // share_content gets the title and then the share link, in that order, as its format
        // arguments.
        new TextShare(getResources().getString(R.string.share)
                , getResources().getString(R.string.share_subject)
                , String.format(getResources().getString(R.string.share_content)
                , description.getTitle(), ShareLinks.getShareLink(description))).launch(getActivity());

        UserLogging.INSTANCE.logToSoltenorCardTable(AppObject.SOLTENOR_CARD, Trigger.BUTTON, Action.SHARE, description.getOid());
        SoltenorAnalyticsFacade.INSTANCE.logCoreShare();
    }

    private boolean showUpgradeBadge(Feature feature) {
        boolean hasLicense = LicenseSwitch.INSTANCE.hasLicense(feature, userData.getLicense());
        // Example: a core description without the feature's license gives true. A non-core
        // description gives false whatever the license.
        return description.isCoreSoltenor() && !hasLicense;
    }

    private void showUpgradeGuideView(Feature feature) {
        // Shows the switcher's other child, at index 1, in place of the one at index 0.
        upgradeGuideSwitcher.setDisplayedChild(1);
        UserLogging.INSTANCE.logToPaywallTable(AppObject.UPGRADE_POPUP, Trigger.MACHINE, Action.DISPLAY, feature);
    }

    @Override
    public void dismiss() {
        // Reached both from a row click and from the delayed runnable after the switch.
        super.dismiss();

        if (!optionSelected) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.OPTIONS_DIALOG, Trigger.TAP, CollaborationLogger.Action.DISMISS, description)
                    .log();
        }
        // Reset so that later dismissals are logged again.
        optionSelected = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Unlike dismiss, this does not reset optionSelected.
        if (!optionSelected) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.OPTIONS_DIALOG, Trigger.TAP, CollaborationLogger.Action.DISMISS, description)
                    .log();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not read. Any toggle either opens the upgrade guide or calls the download
        // presenter.
        if (!LicenseSwitch.INSTANCE.hasOfflineSaveLicense(description, userData.getLicense())) {
            showUpgradeGuideView(Features.Core.OFFLINE_SAVE);
        } else {
            soltenorDownloadPresenter.onDownloadClicked(getContext(), description);
            // Set before the delayed dismiss, so that dismiss skips the dismissal log.
            optionSelected = true;
            // new Handler() uses the calling thread's looper, here the UI thread, so dismiss runs
            // there after 300 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, DELAY_MILLIS);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change closes the sheet. The state-loss variant does not throw if
        // state was already saved.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_soltenor_list_options, container);
        // Injection must precede setUpSoltenorListOptions, which reads userData through getOption.
        injectFields();
        // Binding comes before title.setText and the adapter setup, which use the bound fields.
        viewUnbinder = ButterKnife.bind(this, view);
        // Without arguments, the title and list stay empty and description stays null.
        if (getArguments() != null) {
            description = getArguments().getParcelable(DESCRIPTION);
            isOffline = getArguments().getBoolean(IS_OFFLINE);
            title.setText(description.getTitle());
            setUpSoltenorListOptions(inflater);
        }

        setUpgradeGuideView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewUnbinder.unbind();
    }

    @OnItemClick(R.id.soltenor_options_list)
    public void onListItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The Option comes from the row's tag, set by OptionsAdapter.getView, not from the
        // position.
        Option option = (Option) view.getTag();
        // Logged before the license check, so a blocked offline save tap is logged too.
        option.doUserLogging(description);

        switch (option.getType()) {
            case SHARE:
                shareSoltenorUrl();
                break;
            case OFFLINE_SAVE:
                if (!LicenseSwitch.INSTANCE.hasOfflineSaveLicense(description, userData.getLicense())) {
                    showUpgradeGuideView(Features.Core.OFFLINE_SAVE);
                    // Returns without closing the sheet and leaves optionSelected unchanged.
                    return;
                }
                break;
            default:
                break;
        }

        // Set before dismiss, so that dismiss does not log a dismissal.
        optionSelected = true;
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads description from the arguments, not from this saved entry.
        outState.putParcelable(DESCRIPTION, description);
    }
}
