/*
 * Pairs a repository result with a status and error detail. It is built only through the
 * factories, so success always has NONE, error defaults to NONE, and data is carried even on
 * error.
 */
package com.soltenor.android.data

class RepositoryResource<T> private constructor(
  val status: Status,
  val data: T,
  val errorDetails: ErrorDetails) {

  val isSuccessful: Boolean
    get() = status == Status.SUCCESS

  enum class Status {
    SUCCESS,
    ERROR
  }

  enum class ErrorDetails {
    NONE,
    NETWORK_ERROR
  }

  companion object {

    fun <T> error(data: T, errorDetails: ErrorDetails = ErrorDetails.NONE): RepositoryResource<T> {
      return RepositoryResource(Status.ERROR, data, errorDetails)
    }

    fun <T> success(data: T): RepositoryResource<T> {
      return RepositoryResource(Status.SUCCESS, data, ErrorDetails.NONE)
    }
  }
}
