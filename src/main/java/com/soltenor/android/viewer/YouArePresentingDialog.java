/*
 * Dialog fragment that tells the user they are presenting a soltenor. It reads a
 * SoltenorDescription from its arguments and shows that soltenor's thumbnail and title. On OK it
 * launches the canvas as presenter of the follow session and closes itself. onDismiss logs a
 * confirm when OK caused the close and a dismiss otherwise, using the okButtonPressed flag that
 * the click handler sets. Callers must create it through newInstance so that onCreate finds the
 * description before onCreateView reads it.
 */
package com.soltenor.android.viewer;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.canvas.launcher.CanvasLauncher;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;
import com.soltenor.android.viewer.image.ImageLoader;

/**
 * Shown when the current user is presenting a soltenor. OK joins the follow session as presenter, and
 * every close is logged as confirm or dismiss.
 */
public class YouArePresentingDialog extends DialogFragment {
    /**
     * Key for the description in the fragment arguments; newInstance writes it and onCreate reads
     * it back, including when the system recreates the fragment.
     */
    public static final String SOLTENOR_DESCRIPTION_PARAMETER = "soltenor_description_parameter";
    public static final String TAG = "YOU_ARE_PRESENTING_DIALOG";
    @Bind(R.id.thumbnail)
    FixedAspectRatioImageView thumbnail;
    @Bind(R.id.soltenor_title)
    TextView title;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    private ImageLoader imageLoader;
    private SoltenorDescription description;
    /**
     * Set by the OK handler just before dismiss so onDismiss can tell a confirm from any other
     * close, then reset there.
     */
    private boolean okButtonPressed;

    /**
     * The system recreates fragments through this no-arg constructor, so the soltenor description
     * must come from the arguments set in newInstance.
     */
    public YouArePresentingDialog() {
        imageLoader = ImageLoader.getInstance();
    }

    public static YouArePresentingDialog newInstance(SoltenorDescription description) {
        Bundle args = new Bundle();
        args.putParcelable(SOLTENOR_DESCRIPTION_PARAMETER, description);
        YouArePresentingDialog dialog = new YouArePresentingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null unless newInstance or another caller set arguments, so
        // creating the dialog any other way fails here.
        SoltenorDescription description = getArguments().getParcelable(SOLTENOR_DESCRIPTION_PARAMETER);
        this.description = description;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_you_are_presenting, container, false);
        ButterKnife.bind(this, view);

        // Before Lollipop, CardView pads its content so it does not overlap the rounded corners;
        // turning that off lets the content reach the card edges.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CardView card = ButterKnife.findById(view, R.id.card);
            card.setPreventCornerOverlap(false);
        }

        imageLoader.load(new ImageLoader.Builder()
                .load(description)
                .hideView(progressBar)
                .into(thumbnail));

        title.setText(description.getTitle());

        // Touching outside closes the dialog without OK, and onDismiss then logs it as a tap
        // dismiss.
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    @OnClick(R.id.use_as_clicker_button)
    void onOkButtonClicked(@Nullable View v) {
        // The flag must be set before dismiss, because dismiss leads to onDismiss, which reads it
        // to choose the log action.
        okButtonPressed = true;
        launchCanvas();
        dismiss();
    }

    /**
     * Opens the canvas from the soltenor list as presenter of the follow session.
     */
    private void launchCanvas() {
        new CanvasLauncher(getActivity(), description, LaunchParameters.Source.FROM_SOLTENOR_LIST)
                .joinFollowSessionAsPresenter()
                .useAsClicker(false)
                .launch();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // A close caused by OK is logged with a button trigger and a confirm action; any other
        // close is logged with a tap trigger and a dismiss action.
        if (okButtonPressed) {
            CollaborationLogger
                    .builder(
                            CollaborationLogger.AppObject.CLICKER_NOTIFICATION_DIALOG,
                            Trigger.BUTTON,
                            CollaborationLogger.Action.CONFIRM,
                            description)
                    .log();

            // Reset so that a later dismiss of this same instance is not logged as another
            // confirm.
            okButtonPressed = false;
        } else {
            CollaborationLogger
                    .builder(
                            CollaborationLogger.AppObject.CLICKER_NOTIFICATION_DIALOG,
                            Trigger.TAP,
                            CollaborationLogger.Action.DISMISS,
                            description)
                    .log();

        }
    }
}
