/*
 * Builds RxJava pieces that share one mutable boolean box: the setFlag and clearFlag subscribers
 * write it on each onNext, and the filterWith and filterWithNot predicates read it, so one stream
 * can gate another.
 */
package com.soltenor.android.viewer.utils;

import com.soltenor.android.viewer.SubscriberWithErrorReporting;

import rx.functions.Func1;

public final class RxFuncs {

	/**
	 * Mutable holder captured by the anonymous classes; writers and filters see each other only if
	 * they are given the same Ref instance.
	 */
	public static final class Ref<T> { public T value; public Ref(T value) { this.value = value; } }

	public static <T> SubscriberWithErrorReporting<T> clearFlag(final Ref<Boolean> flag) {
		return new SubscriberWithErrorReporting<T>() {

			@Override
			public void onNext(T t) {
				flag.value = false;
			}
		};
	}

	public static <T> Func1<T, Boolean> filterWith(final Ref<Boolean> flag) {
		return new Func1<T, Boolean>() {

			@Override
			public Boolean call(T t) {
				return flag.value;
			}
		};
	}

	public static <T> Func1<T, Boolean> filterWithNot(final Ref<Boolean> flag) {
		return new Func1<T, Boolean>() {

			@Override
			public Boolean call(T t) {
				// Unboxes the value, so a Ref holding null throws NullPointerException here.
				return !flag.value;
			}
		};
	}

	public static <T> SubscriberWithErrorReporting<T> setFlag(final Ref<Boolean> flag) {
		return new SubscriberWithErrorReporting<T>() {

			@Override
			public void onNext(T t) {
				flag.value = true;
			}
		};
	}
}
