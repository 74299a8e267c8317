package app.book.repository

import androidx.lifecycle.MutableLiveData
import com.soltavan.rosymance.model.bean.BookStoreItemModel
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.model.remote.BookApiKt
import com.soltavan.rosymance.utils.DebugLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import viewstate.ViewStateWithCode

class BookRepository private constructor() {
    private var api: BookApiKt? = null

    fun initApi() {
        api = RetrofitClient.getInstance().getRetrofit().create(BookApiKt::class.java)
    }

    companion object {
        private var repository: BookRepository? = null

        /**
         * Created on first access. initApi must run before any fetch, since api starts out null.
         */
        val instance: BookRepository
            get() {
                if (repository == null) {
                    repository = BookRepository()
                }
                return repository!!
            }
    }

    private fun buildRequestBody(bodyString: String): RequestBody {
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        val JSON = "Content-Type, application/json".toMediaTypeOrNull()
        return RequestBody.create(JSON, bodyString)
    }

    /**
     * 获取专题下的小说列表
     */
    fun fetchColumnBooks(columnId: String?,cursor: Int,pageSize: Int):
            MutableLiveData<ViewStateWithCode<List<BookStoreItemModel>>> {
        val liveData = MutableLiveData<ViewStateWithCode<List<BookStoreItemModel>>>()
        var map = HashMap<String, Any?>()
        map["columnNo"] = columnId
        map["cursor"] = cursor
        map["pageSize"] = pageSize
        // Gives a JSON object with keys columnNo, cursor and pageSize, for example cursor 0 and
        // pageSize 20.
        val requestJson = JSONObject(map).toString()
        DebugLog.logInfoWithTag("java_bing","getColumnBookList:::${requestJson}")
        // Without an api, nothing is enqueued and the returned LiveData never receives a value.
        val  response = api?.getColumnBookListForVm(buildRequestBody(requestJson))
        response?.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(
                call: Call<ApiResponse>, response: Response<ApiResponse> ) {
                // No view state is posted when the response has no body
                val viewState = response.body()?.let {
                    // Data comes from the body's data field, and code carries the code from the
                    // response body.
                    ViewStateWithCode<List<BookStoreItemModel>>(
                        false,
                        data = response.body()?.data as List<BookStoreItemModel>?,
                        code = it.code
                    )
                }

                liveData.n(viewState)
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                // A failed call carries the throwable and code -1, with no data.
                liveData.n(ViewStateWithCode<List<BookStoreItemModel>>(
                    false, t, null, -1))
            }
        })
        return liveData
    }

}
