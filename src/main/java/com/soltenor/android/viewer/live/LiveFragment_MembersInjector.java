/*
 * Copies a PresentationService and a MeetingService from their providers into a LiveFragment's
 * injected fields. injectMembers fills both fields and rejects a null fragment with
 * NullPointerException. The two static helpers each fill one field from the provider they are
 * given.
 */
package com.soltenor.android.viewer.live;

import com.soltenor.android.network.meeting.MeetingService;
import com.soltenor.android.network.preziopen.PresentationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  private final Provider<PresentationService> presentationServiceProvider;
  private final Provider<MeetingService> meetingServiceProvider;

  public LiveFragment_MembersInjector(
      Provider<PresentationService> presentationServiceProvider,
      Provider<MeetingService> meetingServiceProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at get().
    assert presentationServiceProvider != null;
    this.presentationServiceProvider = presentationServiceProvider;
    assert meetingServiceProvider != null;
    this.meetingServiceProvider = meetingServiceProvider;
  }

  public static MembersInjector<LiveFragment> create(
      Provider<PresentationService> presentationServiceProvider,
      Provider<MeetingService> meetingServiceProvider) {
    return new LiveFragment_MembersInjector(presentationServiceProvider, meetingServiceProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each value is fetched from its provider at injection time. Whether it is a new or a shared
    // instance depends on the provider.
    instance.presentationService = presentationServiceProvider.get();
    instance.meetingService = meetingServiceProvider.get();
  }

  public static void injectPresentationService(
      LiveFragment instance, Provider<PresentationService> presentationServiceProvider) {
    instance.presentationService = presentationServiceProvider.get();
  }

  public static void injectMeetingService(
      LiveFragment instance, Provider<MeetingService> meetingServiceProvider) {
    instance.meetingService = meetingServiceProvider.get();
  }
}
