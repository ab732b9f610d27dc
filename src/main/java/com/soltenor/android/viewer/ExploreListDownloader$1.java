/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.soltenor.android.viewer;

class ExploreListDownloader$1 {
}
