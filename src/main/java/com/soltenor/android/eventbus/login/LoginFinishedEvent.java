package com.soltenor.android.eventbus.login;

import androidx.annotation.Nullable;

/**
 * Login process finished event.
 */
public class LoginFinishedEvent {
	/** Unknown Facebook login error. */
	public static final int ERROR_UNKNOWN = 0;

	/** Either e-mail was not found or password was wrong. */
	public static final int ERROR_WRONG_PASSWD_OR_EMAIL = 1;

	/** User cancelled the Facebook session. */
	public static final int USER_CANCELLATION = 2;

	/**
	 * The Soltenor account registered with the Facebook user email was not explicitly connected to Facebook directly on
	 * Soltenor.
	 */
	public static final int ERROR_ASSOCIATION_REQUIRED = 1001;

	/**
	 * The user was not associated to any profiles on the Soltenor backend.
	 */
	public static final int ERROR_USER_NOT_EXIST = 1002;

	/** Facebook login process. */
	public @interface FacebookLoginErrorSource {}

	/** Facebook login error ID. */
	public @interface SoltenorFacebookLoginError {
	}

	/**
	 * Error sources; a failed event built without errorSource() reports FACEBOOK_BACKEND.
	 */
	public static final int FACEBOOK_BACKEND = 0;
	public static final int SOLTENOR_BACKEND = 1;

	private boolean succeeded;

	private int errorSource;

	private int errorCode;

	private Exception exception;

	/**
	 * Only Builder creates events. Every field is copied once and never changes afterwards.
	 */
	LoginFinishedEvent(Builder builder) {
		succeeded = builder.succeeded;
		errorCode = builder.errorCode;
		errorSource = builder.errorSource;
		exception = builder.exception;
	}

	public boolean isSucceeded() {
		return succeeded;
	}

	@FacebookLoginErrorSource
	public int getErrorSource() {
		return errorSource;
	}

	@SoltenorFacebookLoginError
	public int getErrorCode() {
		return errorCode;
	}

	@Nullable
	public Exception getException() {
		return exception;
	}

	/**
	 * Defaults give a failure an unknown Facebook error, so new Builder(false).build() reports
	 * source 0 and code 0.
	 */
	public static class Builder {
		final boolean succeeded;

		int errorSource = FACEBOOK_BACKEND;
		int errorCode = ERROR_UNKNOWN;
		Exception exception;

		/**
		 * @param succeeded true if the login succeeded.
		 */
		public Builder(boolean succeeded) {
			this.succeeded = succeeded;
		}

		public Builder errorSource(@FacebookLoginErrorSource int errorSource) {
			this.errorSource = errorSource;
			return this;
		}

		public Builder errorCode(@SoltenorFacebookLoginError int errorCode) {
			this.errorCode = errorCode;
			return this;
		}

		public Builder exception(Exception exception) {
			this.exception = exception;
			return this;
		}

		public LoginFinishedEvent build() {
			return new LoginFinishedEvent(this);
		}
	}
}
