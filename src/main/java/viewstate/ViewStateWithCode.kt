package viewstate

/**
 * Loading flag, error and data of a view, with a result code and a status.
 */
data class ViewStateWithCode<T>(
    var isLoading: Boolean = false,
    var error: Throwable? = null,
    var data: T? = null,
    var code:Int = -1
) {
    /**
     * Declared outside the constructor, so copy(), toString() and componentN skip it; a copy
     * starts at 0.
     */
    var status:Int = 0

    // code and status are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ViewStateWithCode<*>

        if (isLoading != other.isLoading) return false
        if (error != other.error) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Uses the same fields as equals, so states equal without code and status hash alike.
     */
    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
