/*
 * Empty event type whose instances carry no data beyond their class.
 */
package com.soltenor.android.viewer.sharelink.event;

public class ShareLinkGenerationFailed {
}
