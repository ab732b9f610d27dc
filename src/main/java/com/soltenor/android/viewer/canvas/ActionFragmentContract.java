/*
 * Empty interface that declares no members of its own.
 */
package com.soltenor.android.viewer.canvas;

public interface ActionFragmentContract {
}
