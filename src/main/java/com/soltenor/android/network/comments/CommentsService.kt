/*
 * Retrofit endpoints for an object's comments; posting a comment and fetching threads both answer
 * with the full CommentThreads body.
 */
package com.soltenor.android.network.comments

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CommentsService {

    @POST("api/v1/comment/{oid}/{thread_id}/")
    fun addNewCommentToThread(@Path("oid") oid: String,
                              @Path("thread_id") threadId: String,
                              @Body comment: CommentUpdate): Call<CommentThreads>

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, while the
     * POST path above is appended to the base URL's path.
     */
    @GET("/api/v1/comment/{oid}/")
    fun getCommentThreads(@Path("oid") soltenorOid: String): Call<CommentThreads>

}
