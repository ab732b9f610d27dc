/*
 * Presenter that keeps a BLE clicker remote, the device volume keys, on-screen arrows and a seek
 * bar in step with a Navigator. Controls are set up once, when the view is bound and the navigator
 * is ready; both onNavigatorReady and onResume try this. After that, position changes from the
 * remote move the navigator, and every navigator path change is sent back to the remote, posted on
 * the EventBus and shown on the seek bar. A State object holds seek bar visibility and arrow size
 * so they can be restored through initialize and read back through getState.
 */
package com.soltenor.android.canvas.viewer.clicker.navigation;

import android.os.Handler;
import android.os.Looper;

import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.ble.clicker.DeviceStatusListener;
import com.soltenor.android.ble.logging.BleClickerLogger;
import com.soltenor.android.bluetooth.Controller;
import com.soltenor.android.canvas.event.NavigationEvent;
import com.soltenor.android.canvas.event.PitchNavigationGesture;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.PresenterNotesVisibilityEvent;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.viewer.SubscriberWithErrorReporting;

import de.greenrobot.event.EventBus;

public class ClickerNavigationPresenter extends BasePresenterImpl<ClickerNavigationContract.View> implements ClickerNavigationContract.Presenter, Navigator.NavigatorListener, Navigator.PathChangedListener {

	private final Navigator navigator;
	private final BleClicker bleClicker;
	private final BleClickerLogger logger;
	private final EventBus eventBus;
	/**
	 * Bound to the main looper, so the connect and disconnect callbacks below always touch the
	 * view on the main thread, whatever thread the clicker calls them on.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Set once initializeControls finishes and never reset, so the subscription and listeners are
	 * registered at most once per presenter.
	 */
	private boolean isControlsInitialized;
	/**
	 * Default state, replaced by initialize when a non-null state is given, and changed by
	 * presenter-notes events.
	 */
	private ClickerNavigationContract.State state = new ClickerNavigationContract.State();

	public ClickerNavigationPresenter(EventBus eventBus, Navigator navigator, BleClicker bleClicker, BleClickerLogger logger) {
		this.bleClicker = bleClicker;
		this.navigator = navigator;
		this.eventBus = eventBus;
		this.logger = logger;

		// The navigator calls back for boundary events (beginning and end reached or left) and for
		// path changes.
		navigator.registerNavigationListener(this);
		navigator.registerPathStepChangedListener(this);
	}

	/**
	 * The overlay is shown while the remote is disconnected. Once connected, the arrows follow the
	 * navigator: at the last step, next is disabled and previous stays enabled.
	 */
	private void enableClickerUi(boolean enabled) {
		if (isViewBound()) {
			getView().setClickerOverlayVisible(!enabled);

			if (enabled) {
				getView().enableNextButton(!navigator.isAtTheEnd());
				getView().enablePreviousButton(!navigator.isAtTheBeginning());
			} else {
				getView().enableNextButton(false);
				getView().enablePreviousButton(false);
			}
		}
	}

	/**
	 * After the navigator is ready the clicker can be initialized.
	 */
	private void initializeControls() {
		// Runs from both onResume and onNavigatorReady, so whichever call comes second with both
		// conditions met does the setup.
		if (!isViewBound() || !navigator.isReady() || isControlsInitialized) {
			return;
		}

		// Without seekable steps no seek bar is set up, and later setSeekBarPosition calls go to
		// an uninitialised bar.
		if (navigator.hasSeekablePathSteps()) {
			getView().initSeekBar(navigator.getSeekableStepsCount(), navigator.getCurrentSeekableStepIndex(), state.seekbarVisible);
		}

		getView().initNavigationArrows(navigator.isAtTheBeginning(), navigator.isAtTheEnd(), state.areNavigationButtonsLarge);

		registerVolumeListener();

		final Controller bluetoothController = bleClicker.getBluetoothController();
		// Positions from the remote move the navigator. The navigator then reports the change
		// through pathChanged and the listener registered below.
		bluetoothController.getPathSignal().subscribe(new SubscriberWithErrorReporting<Controller.PathPosition>() {
			@Override
			public void onNext(Controller.PathPosition pathPosition) {
				navigator.goToStep(pathPosition.getStepIndex(), pathPosition.getActionIndex());
			}
		});

		// Moves the remote to the navigator's current position before navigator changes start
		// being forwarded to it.
		bluetoothController.goToPath(navigator.getCurrentStep(), navigator.getCurrentActionIndex());
		registerDeviceStatusListener();
		registerPathStepChangeListener(bluetoothController);

		isControlsInitialized = true;
	}

	private void registerDeviceStatusListener() {
		// register a device status listener for some events of the remote controller device
		DeviceStatusListener deviceStatusListener = new DeviceStatusListener() {

			// if connected to the remote, enable the ui
			@Override
			public void onDeviceConnected() {
				handler.post(() -> enableClickerUi(true));
			}

			// if disconnected from the remote, just disable the ui
			@Override
			public void onDeviceDisconnected() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						enableClickerUi(false);
					}
				});
			}

			// if the remote is detached, close the view
			@Override
			public void onDeviceDetached() {
				// Detaching is logged as a user-triggered close, and the view is finished directly
				// instead of being posted to the handler.
				logger.logClickerClose(Trigger.USER);
				if (isViewBound()) {
					getView().finish();
				}
			}
		};
		bleClicker.registerDeviceStatusListener(deviceStatusListener);
	}

	private void registerPathStepChangeListener(final Controller controller) {
		// Forwards every navigator path change to the remote, including changes that came from the
		// remote's own path signal.
		Navigator.PathChangedListener listener = (step, actionIndex, pathIndex) -> controller.goToPath(step, actionIndex);
		navigator.registerPathStepChangedListener(listener);
	}

	private void registerVolumeListener() {
		getView().registerVolumeButtonListener(new ClickerViewerActivity.VolumeButtonListener() {
			@Override
			public boolean onVolumeDownClicked() {
				logger.logClickerPathStepChange(BleClickerLogger.PathStepChangeSource.VOLUME_BUTTON_DOWN);
				// A volume-down press is logged under its own source. previousStepClicked then
				// also logs BUTTON_PREV, unless the navigator is already at the beginning.
				previousStepClicked();
				if (isViewBound()) {
					getView().forceRippleOnPrevious();
				}
				// Returning true means: the event is handled by us
				return true;
			}

			@Override
			public boolean onVolumeUpClicked() {
				logger.logClickerPathStepChange(BleClickerLogger.PathStepChangeSource.VOLUME_BUTTON_UP);
				nextStepClicked();
				if (isViewBound()) {
					getView().forceRippleOnNext();
				}
				// Returning true means: the event is handled by us
				return true;
			}
		});
	}

	/**
	 * This and the three callbacks below flip one arrow each time the navigator crosses an edge of
	 * the path.
	 */
	@Override
	public void afterEndReached() {
		if (isViewBound()) {
			getView().enableNextButton(false);
		}
	}

	@Override
	public void beginningLeft() {
		if (isViewBound()) {
			getView().enablePreviousButton(true);
		}
	}

	@Override
	public void beginningReached() {
		if (isViewBound()) {
			getView().enablePreviousButton(false);
		}
	}

	@Override
	public void endLeft() {
		if (isViewBound()) {
			getView().enableNextButton(true);
		}
	}

	@Override
	public void next() {

	}

	@Override
	public void previous() {

	}

	@Override
	public void initialize(String sessionId, ClickerNavigationContract.State state) {
		logger.init(sessionId);
		if (state != null) {
			this.state = state;
		}
	}

	@Override
	public void onNavigatorReady() {
		initializeControls();
	}

	@Override
	public void nextStepClicked() {
		// Logging and vibration happen only when a move is possible, but navigator.next() is
		// called either way.
		if (!navigator.isAtTheEnd()) {
			logger.logClickerPathStepChange(BleClickerLogger.PathStepChangeSource.BUTTON_NEXT);
			getView().vibrate(new long[]{50L});
		}
		navigator.next();
	}

	@Override
	public void onBackButtonPressed() {
		logger.logClickerClose(Trigger.USER);
		bleClicker.onBackPressed();
	}

	@Override
	public void onPause() {
		// Paired with the registration in onResume, so the onEvent handlers receive bus events
		// only while the presenter is resumed.
		eventBus.unregister(this);
	}

	@Override
	public void onResume() {
		initializeControls();
		eventBus.register(this);
	}

	@Override
	public void pathChanged(int newStep, int newActionIndex, int newPathIndex) {
		eventBus.post(NavigationEvent.onPathChanged(newPathIndex, newStep));

		if (isViewBound()) {
			// The seek bar is one-based: seekable step index 0 is shown as position 1.
			getView().setSeekBarPosition(navigator.getSeekableStepIndex(newStep, newActionIndex) + 1);
		}
	}

	@Override
	public void previousStepClicked() {
		if (!navigator.isAtTheBeginning()) {
			logger.logClickerPathStepChange(BleClickerLogger.PathStepChangeSource.BUTTON_PREV);
			getView().vibrate(new long[]{50L, 200L, 50L});
		}
		navigator.previous();
	}

	@Override
	public void seekBarProgressChanged(int progress) {
		// The seek bar is not set here; the navigator's pathChanged callback moves it after the
		// jump.
		navigator.goToSeekableStepIndex(progress);
		logger.logClickerPathStepChange(BleClickerLogger.PathStepChangeSource.SEEK_BAR);
	}

	@Override
	public void goToStep() {
	}

	@Override
	public ClickerNavigationContract.State getState() {
		return state;
	}

	@SuppressWarnings("unused")
	public void onEvent(PitchNavigationGesture event) {
		// gesture type codes for double tap and pinch
		if (event.getGestureType() == 8209) {
			// This handler only logs the gesture and does not move the navigator. Other gesture
			// types are ignored.
			logger.logClickerPathStepChange(BleClickerLogger.PathStepChangeSource.TOUCH_DOUBLE_TAP);
		} else if (event.getGestureType() == 8257) {
			logger.logClickerPathStepChange(BleClickerLogger.PathStepChangeSource.TOUCH_PINCH);
		}
	}

	@SuppressWarnings("unused")
	public void onEvent(PresenterNotesVisibilityEvent event) {
		// The view and the state are updated together, so a later initializeControls restores the
		// same seek bar visibility and arrow size.
		switch (event) {
			case PRESENTER_NOTES_SHOWN: {
				getView().hideSeekBar();
				state.seekbarVisible = false;
				getView().shrinkNavigationButtons();
				state.areNavigationButtonsLarge = false;
				break;
			}
			case PRESENTER_NOTES_CLOSED: {
				getView().showSeekBar();
				state.seekbarVisible = true;
				getView().enlargeNavigationButtons();
				state.areNavigationButtonsLarge = true;
				break;
			}
		}
	}
}
