/*
 * Lists installed apps that handle a plain web link as full browsers. listAllBrowsers queries
 * activities for a view intent on an http address and keeps only those whose resolved intent
 * filter passes isBrowser. For each kept entry it reads the package version, checks for a Custom
 * Tabs service and compares the package with the one the system resolves by default. An entry
 * whose package throws while being inspected is dropped instead of failing the whole list.
 */
package com.soltenor.android.commons.browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build

object BrowserFinder {

    /**
     * Any http address works as a probe, since isBrowser rejects filters that restrict
     * authorities; the host only has to be well formed.
     */
    private val BROWSER_INTENT = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))

    /**
     * A package counts as supporting Custom Tabs when it exports a service for this action;
     * resolveService returns null when no service matches.
     */
    private fun hasCustomTabSupport(packageManager: PackageManager, packageName: String): Boolean =
        Intent().apply {
            action = "android.support.customtabs.action.CustomTabsService"
            `package` = packageName
        }.let { packageManager.resolveService(it, 0) != null }

    /**
     * The || chain stops at the first exclusion, so supportNoSchemes runs before
     * supportsSecureAndClearTextSchemes, which iterates the schemes and needs a non-null iterator.
     */
    private fun isBrowser(resolveInfo: ResolveInfo): Boolean = !(
            resolveInfo.hasNoActionView()
                    || resolveInfo.notBrowsable()
                    || resolveInfo.isAppBrowser()
                    || resolveInfo.supportNoSchemes()
                    || resolveInfo.hasAuthorityRestrictions()
                    || !resolveInfo.supportsSecureAndClearTextSchemes())

    /**
     * GET_RESOLVED_FILTER fills ResolveInfo.filter, which every isBrowser check reads; from M on,
     * MATCH_ALL keeps the platform from narrowing the matching activities.
     */
    @Suppress("DEPRECATION")
    private fun queryPossibleBrowsers(packageManager: PackageManager) = packageManager.queryIntentActivities(
        BROWSER_INTENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager.GET_RESOLVED_FILTER or PackageManager.MATCH_ALL
        } else {
            PackageManager.GET_RESOLVED_FILTER
        }
    )

    /**
     * Falls back to an empty string when no activity resolves, in which case no descriptor is
     * marked as default.
     */
    private fun resolveDefaultBrowserPackage(packageManager: PackageManager) =
        packageManager.resolveActivity(BROWSER_INTENT, 0).let { result ->
            result?.activityInfo?.packageName ?: ""
        }

    /**
     * Entries are added in query order, one per matching activity, so a package with several
     * matching activities can appear more than once.
     */
    fun listAllBrowsers(context: Context): List<BrowserDescriptor> =
        mutableListOf<BrowserDescriptor>().apply {
            context.packageManager.let { packageManager ->
                val defaultBrowserPackage = resolveDefaultBrowserPackage(packageManager)
                queryPossibleBrowsers(packageManager).forEach { resolveInfo ->
                    if (isBrowser(resolveInfo)) {
                        try {
                            // getPackageInfo throws NameNotFoundException if the package can't be
                            // found; that is caught below, so only this entry is skipped.
                            resolveInfo.activityInfo.packageName.let { packageName ->
                                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                                add(
                                    BrowserDescriptor(
                                        packageName = packageName,
                                        supportsCustomTabs = hasCustomTabSupport(packageManager, packageName),
                                        isDefault = packageName == defaultBrowserPackage,
                                        version = packageInfo?.versionName ?: ""
                                    )
                                )
                            }
                        } catch (_: PackageManager.NameNotFoundException) {
                            // browsers whose package can't be inspected are skipped
                        } catch (_: IllegalStateException) {
                            // browsers whose package can't be inspected are skipped
                        }
                    }
                }
            }
        }
}
