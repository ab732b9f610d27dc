package com.soltenor.android.eventbus.login;

/**
 * Connect to Facebook as user request.
 */
public class FacebookLoginEvent {}
