/*
 * Declares an empty public class that has no fields or methods.
 */
package com.soltenor.android.viewer.comment;

public class CommentHelper {

}
