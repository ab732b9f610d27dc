/*
 * Fills the logService and networkInformation fields of an existing PeriodicLogSender from two
 * providers. injectMembers takes one value from each provider and hands it to the static setters,
 * which write the fields directly, so those fields must be visible from this package. The static
 * setters can also be called on their own to set a single field.
 */
package com.soltenor.android.logging;

import com.soltenor.android.network.log.LogService;
import com.soltenor.android.service.net.NetworkInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodicLogSender_MembersInjector implements MembersInjector<PeriodicLogSender> {

    private final Provider<LogService> logServiceProvider;
    private final Provider<NetworkInformation> networkInformationProvider;

    public PeriodicLogSender_MembersInjector(
            Provider<LogService> logServiceProvider,
            Provider<NetworkInformation> networkInformationProvider) {
        this.logServiceProvider = logServiceProvider;
        this.networkInformationProvider = networkInformationProvider;
    }

    public static MembersInjector<PeriodicLogSender> create(
            Provider<LogService> logServiceProvider,
            Provider<NetworkInformation> networkInformationProvider) {
        return new PeriodicLogSender_MembersInjector(
                logServiceProvider, networkInformationProvider);
    }

    @Override
    public void injectMembers(PeriodicLogSender instance) {
        // LogService is assigned before NetworkInformation, and each provider is queried exactly
        // once per call.
        injectLogService(instance, logServiceProvider.get());
        injectNetworkInformation(instance, networkInformationProvider.get());
    }

    public static void injectLogService(PeriodicLogSender instance, LogService logService) {
        instance.logService = logService;
    }

    public static void injectNetworkInformation(PeriodicLogSender instance, NetworkInformation networkInformation) {
        instance.networkInformation = networkInformation;
    }
}
