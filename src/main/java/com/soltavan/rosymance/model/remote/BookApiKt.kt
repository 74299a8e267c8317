/*
 * Retrofit interface that POSTs the given request body to the column books path and returns an
 * uncalled Call wrapping a list of store items.
 */
package com.soltavan.rosymance.model.remote

import com.soltavan.rosymance.model.bean.BookStoreItemModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface BookApiKt {

    @POST("/book/column/books")
    fun getColumnBookListForVm(@Body body: RequestBody?): Call<ApiResponse<List<BookStoreItemModel>>>
}
