package viewstate

/**
 * Loading flag, error and data of a view.
 */
data class ViewState<T>(
    var isLoading: Boolean = false,
    var error: Throwable? = null,
    var data: T? = null
)
