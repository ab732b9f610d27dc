package com.soltenor.android.eventbus.login;

/**
 * Connect to Soltenor as user request.
 */
public class SoltenorLoginEvent {}
