/*
 * Drives the native viewer from the GL thread. Every frame calls SoltenorViewer.Update, surface
 * creation reports the new context to the core engine, and each surface change passes the new size
 * and screen density. Opening is gated by a flag that start sets and the next surface change
 * consumes, together with any pending engine state restore. The first surface change also reports
 * initialization back to the activity.
 */
package com.soltenor.android.viewer;

import android.opengl.GLSurfaceView;

import com.soltenor.android.CoreEngine;
import com.soltenor.android.base.storage.SoltenorStorage;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.viewer.bindings.PerformanceLog;
import com.soltenor.android.viewer.bindings.SoltenorViewer;

import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer whose callbacks run on the GL thread. The soltenor is opened only after start, on the
 * next surface change.
 */
public final class CanvasActivity$Renderer implements GLSurfaceView.Renderer {

	final CanvasActivity activity;
	/**
	 * Read by CanvasActivity.onStart to tell a restart from the first start.
	 */
	boolean initialized;
	private boolean loadSoltenor;

	public CanvasActivity$Renderer(CanvasActivity activity) {
		this.activity = activity;
	}

	public final void start() {
		loadSoltenor = true;
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		SoltenorViewer.Update();
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		CanvasActivity.LOG.debug("Renderer: on GL surface changed");
		CoreEngine.OnWindowResizeEvent(width, height, activity.getResources().getDisplayMetrics().densityDpi);

		// The flag is cleared after one open, so later surface changes only resize.
		if (loadSoltenor) {
			HashMap<String, String> metaData = new HashMap<>();

			metaData.put("soltenor_xml_revision", String.valueOf(activity.soltenorXmlRevision));
			metaData.put("meeting_service_token_url", activity.getMeetingServiceTokenUrl());

			// Without a uuid, the soltenor opens with an empty path and oid.
			if (activity.soltenorUuid == null) {
				SoltenorViewer.OpenSoltenor("", "", metaData);
			} else {
				SoltenorViewer.OpenSoltenor(SoltenorStorage.getSoltenorXmlPath(activity.soltenorUuid), activity.soltenorOid, metaData);
			}

			if (activity.restoreState) {
				CoreEngine.OnRestoreState();
				activity.restoreState = false;
			}

			SoltenorViewer.FinishLoading();
			loadSoltenor = false;

			UserLogging.PERFORMANCE_LOG.logLoad(PerformanceLog.Type.OPENING);
		}

		// This is set on the first surface change whether or not the soltenor has been opened yet,
		// so onSoltenorInitialized runs once per renderer.
		if (!initialized) {
			activity.onSoltenorInitialized();
			initialized = true;
		}
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		CanvasActivity.LOG.debug("Renderer: on GL surface created");
		CoreEngine.OnContextCreated();
		UserLogging.PERFORMANCE_LOG.logDevice();
	}
}
