/*
 * Declares LumberjackService as a class with no members or constructor parameters.
 */
package com.soltenor.android.lumberjack

class LumberjackService
