/*
 * A screen observes one of these for each request. out T lets Loading, Error and Unauthorized,
 * typed Nothing, stand in for any UiState<T>.
 */
package api

/**
 * The state of one request as a screen sees it: Loading while it runs, then Success with its data, Error with a
 * message to show, or Unauthorized when the login is missing or stale.
 */
sealed class UiState<out T> {
    object Loading : UiState<Nothing>()

    /**
     * data is nullable, so Success can carry no data.
     */
    data class Success<out T>(val data: T?) : UiState<T>()

    data class Error(val message: String) : UiState<Nothing>()

    object Unauthorized : UiState<Nothing>()
}
