/*
 * Fills LoginFragment's injected fields (network, eventBus, loginModel) from three providers given
 * at construction. create and the constructor store the providers. injectMembers calls get() on
 * each one every time it runs, so what each field receives depends on that provider. The static
 * inject methods set a single field from a provider passed in at call time.
 */
package com.soltenor.android.viewer.welcome;

import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.session.LoginModel;

import dagger.MembersInjector;

import de.greenrobot.event.c;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
	private final Provider<NetworkInformation> networkProvider;

	private final Provider<c> eventBusProvider;

	private final Provider<LoginModel> loginModelProvider;

	/**
	 * The null checks are Java asserts, so they run only when assertions are enabled; otherwise a
	 * null provider is stored and fails later in injectMembers.
	 */
	public LoginFragment_MembersInjector(Provider<NetworkInformation> networkProvider, Provider<c> eventBusProvider, Provider<LoginModel> loginModelProvider) {
		assert networkProvider != null;
		this.networkProvider = networkProvider;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
		assert loginModelProvider != null;
		this.loginModelProvider = loginModelProvider;
	}

	@Override
	public void injectMembers(LoginFragment instance) {
		// A null instance fails at once with this message, before any provider is called.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.network = networkProvider.get();
		instance.eventBus = eventBusProvider.get();
		instance.loginModel = loginModelProvider.get();
	}

	public static MembersInjector<LoginFragment> create(Provider<NetworkInformation> networkProvider, Provider<c> eventBusProvider, Provider<LoginModel> loginModelProvider) {
		return new LoginFragment_MembersInjector(networkProvider, eventBusProvider, loginModelProvider);
	}

	/**
	 * Unlike injectMembers, these static setters do not check instance for null.
	 */
	public static void injectNetwork(LoginFragment instance, Provider<NetworkInformation> networkProvider) {
		instance.network = networkProvider.get();
	}

	public static void injectEventBus(LoginFragment instance, Provider<c> eventBusProvider) {
		instance.eventBus = eventBusProvider.get();
	}

	public static void injectLoginModel(LoginFragment instance, Provider<LoginModel> loginModelProvider) {
		instance.loginModel = loginModelProvider.get();
	}
}
