package com.soltenor.android.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dependencies annotated with this scope will be available only for a single user session.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
