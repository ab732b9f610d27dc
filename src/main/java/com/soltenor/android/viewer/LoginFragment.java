/*
 * Shows the login screen with email, Facebook, explore and signup buttons, and enables those
 * buttons only while the network is reported as connected. onCreate creates a NetworkInformation
 * and registers for connectivity changes; onStart registers again, adds this fragment as a network
 * listener and as a login-status listener on the hosting SoltenorMainActivity, and onResume reads
 * the current availability. lastKnownConnected is shared by the connect and disconnect callbacks,
 * onResume and the saved-state bundle, and it makes the callbacks touch the buttons only when the
 * state actually changes. The Facebook login callbacks show or hide a loading overlay that absorbs
 * touches.
 */
package com.soltenor.android.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.widget.LoginButton;
import com.soltenor.android.base.network.INetworkInformation;
import com.soltenor.android.base.network.INetworkListener;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.LoginStatus;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.service.net.NetworkInformation;

public class LoginFragment extends Fragment implements INetworkListener, LoginStatusListener {
    private static final String LAST_KNOWN_CONNECTION_KEY = "last_known_connection";
    protected INetworkInformation network;
    /**
     * Starts as true when onCreate builds the network object, so the first disconnect event
     * disables the buttons; it is saved and restored under LAST_KNOWN_CONNECTION_KEY.
     */
    private boolean lastKnownConnected;
    LoginDialog dialog;

	protected static final String POSITION_PARAMETER = "position_parameter";

	@InjectView(R.id.main_login_email_button) Button emailLoginButton;
	@InjectView(R.id.main_login_soltenor_explore_button) Button exploreSoltenorButton;
	@InjectView(R.id.main_login_soltenor_signup_button) Button signupButton;
	@InjectView(R.id.main_login_facebook_button) LoginButton facebookLoginButton;
	@InjectView(R.id.loading_screen) RelativeLayout loadingScreen;
	@InjectView(R.id.login_loading_text) TextView loginLoadingText;

	/**
	 * Creates the fragment with a one-entry argument Bundle that stores the fixed value 3 under
	 * POSITION_PARAMETER.
	 */
	public static LoginFragment newInstance() {
		LoginFragment fragment = new LoginFragment();

		Bundle args = new Bundle(1);
		args.putInt(POSITION_PARAMETER, 3);
		fragment.setArguments(args);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A network object that is already set is kept as is; only a freshly created one is
        // registered and paired with an initial connected flag of true.
        if (network == null) {
            network = new NetworkInformation(getActivity());
            network.registerForConnectivityChanges();
            lastKnownConnected = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(LAST_KNOWN_CONNECTION_KEY, lastKnownConnected);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the registration made in onStart; any exception is swallowed so that onStop still
        // completes.
        try {
            network.unregisterForConnectivityChanges();
        } catch (Exception ex) {
            // failures while unregistering are ignored
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View brandingFragmentView = inflater.inflate(R.layout.login, container, false);

		// Must run before the Facebook button is configured, because facebookLoginButton is null
		// until injection.
		ButterKnife.inject(this, brandingFragmentView);

		// Clears all four compound drawables of the Facebook button and asks for the email read
		// permission.
		facebookLoginButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null );
		facebookLoginButton.setReadPermissions("email");
		// A new LoginDialog is made for each created view, and loginWithEmailButtonClicked shows
		// this instance.
		dialog = new LoginDialog();

        // On recreation the saved flag is applied to the buttons at once; onResume later replaces
        // it with the current network availability.
        if(savedInstanceState != null) {
            lastKnownConnected = savedInstanceState.getBoolean(LAST_KNOWN_CONNECTION_KEY);
            setButtonEnableStatus(lastKnownConnected);
        }

		return brandingFragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After reset the injected view fields are null.
		ButterKnife.reset(this);
	}

	/**
	 * Returning true through the touch listener makes the overlay consume each touch, so views
	 * beneath it get none.
	 */
	@OnTouch(R.id.loading_screen) boolean onLoadingScreenTouched() {
		//disable touch event for loading screen
		return true;
	}

	@OnClick(R.id.main_login_soltenor_explore_button)
	void exploreSoltenorButtonClicked() {
		// The host activity must be a SoltenorMainActivity, or the cast on the next line fails.
		UserLogging.logToLoginDialogTable(AppObject.EXPLORE_PREZIS, Trigger.BUTTON, Action.OPEN, "", LoginStatus.NONE);
		((SoltenorMainActivity) getActivity()).displayNextScreen();
	}

	@OnClick(R.id.main_login_soltenor_signup_button) void signupButtonClicked() {
		UserLogging.logToLoginDialogTable(AppObject.SIGNUP_NOW_LINK, Trigger.TAP, Action.OPEN, "", LoginStatus.NONE);
		// The signup address comes from a string resource and is opened with ACTION_VIEW by
		// whichever app handles that URI.
		final Uri signupUrl = Uri.parse(getString(R.string.signup_webpage));
		startActivity(new Intent(Intent.ACTION_VIEW, signupUrl));
	}

	@OnClick(R.id.main_login_email_button) void loginWithEmailButtonClicked(View v) {
		// The isAdded check keeps a second tap from showing the same dialog instance again while
		// it is still attached.
		if (!dialog.isAdded()) {
			dialog.show(getFragmentManager(), "DialogFragment");
		}
	}

	@Override
	public void onDestroy() {
		// Removes the network listener and the activity's login-status registration, both of which
		// are added in onStart.
		super.onDestroy();
		((SoltenorMainActivity) getActivity()).unregisterLoginStatusListener(this);
		network.removeListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Connectivity registration here is undone in onStop, while addListener and the activity
		// registration are undone only in onDestroy.
		network.registerForConnectivityChanges();
		network.addListener(this);
		((SoltenorMainActivity) getActivity()).registerLoginStatusListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
        // Each resume overwrites the stored flag with the current availability, so connectivity
        // changes missed while stopped are picked up here.
        lastKnownConnected = network.isAvailable();
        setButtonEnableStatus(lastKnownConnected);
		UserLogging.logToLoginDialogTable(AppObject.LOGIN_DIALOG, Trigger.MACHINE, Action.LOGIN_DISPLAY, "", LoginStatus.NONE);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// The sidebar is locked while this fragment is shown and unlocked when it is hidden.
		super.onHiddenChanged(hidden);
		((SoltenorMainActivity) getActivity()).lockSidebar(!hidden);
	}

    @Override
    public void onNetworkConnected() {
        // Acts only on a change: if the flag is false, the buttons are enabled and the flag
        // becomes true; a second connect event then finds true and does nothing.
        if (!lastKnownConnected) {
            setButtonEnableStatus(true);
            lastKnownConnected = true;
        }
    }

	@Override
	public void onNetworkDisconnect() {
		// Mirrors onNetworkConnected: only a change from connected to disconnected disables the
		// buttons.
		if (lastKnownConnected) {
            setButtonEnableStatus(false);
            lastKnownConnected = false;
		}
	}

    private void setButtonEnableStatus(boolean isEnabled) {
        // The button fields are written only while the fragment is attached to an activity.
        if (isAdded()) {
            emailLoginButton.setEnabled(isEnabled);
            facebookLoginButton.setEnabled(isEnabled);
            exploreSoltenorButton.setEnabled(isEnabled);
            signupButton.setEnabled(isEnabled);
        }
    }

	@Override
	public void onFacebookLoginInitialized() {
		if (isAdded()) {
			// Shows the overlay, which absorbs touches, together with the loading text.
			loadingScreen.setVisibility(View.VISIBLE);
			loginLoadingText.setText(R.string.loading_prezis);
		}
	}

	@Override
	public void onFacebookLoginStopped() {
		if (isAdded()) {
			// Hides the overlay so the buttons beneath it can be touched again.
			loadingScreen.setVisibility(View.GONE);
		}
	}
}
