/*
 * Gives the app one shared access point to book data: a network fetch of a column's books, and
 * Room-backed access to shelf books, chapters, reading records and the user. initApi must run
 * before fetchColumnBooks, because until then api is null and no request is sent. The network
 * result arrives later through a LiveData. Most local methods run their DAO calls on the calling
 * thread, while the Single-returning ones run their query only when subscribed.
 */
package repository

import androidx.lifecycle.MutableLiveData
import app.book.repository.RetrofitClient
import com.soltavan.rosymance.App
import com.soltavan.rosymance.model.bean.BookModel
import com.soltavan.rosymance.model.bean.BookRecordModel
import com.soltavan.rosymance.model.bean.UserInfoModel
import com.soltavan.rosymance.model.read.BookChapter
import com.soltavan.rosymance.model.bean.BookStoreItemModel
import com.soltavan.rosymance.model.remote.ApiResponse
import com.soltavan.rosymance.model.remote.BookApiKt
import com.soltavan.rosymance.utils.Constant
import com.soltavan.rosymance.utils.DebugLog
import com.soltavan.rosymance.utils.FileUtils2
import com.soltavan.rosymance.widget.room.BookDatabase
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import viewstate.ViewStateWithCode

class BookRepository private constructor() {
    private var api: BookApiKt? = null

    /**
     * Builds the service from the shared Retrofit instance; calling this again replaces api.
     */
    fun initApi() {
        api = RetrofitClient.getInstance().getRetrofit().create(BookApiKt::class.java)
    }

    companion object {
        private var repository: BookRepository? = null

        @JvmStatic
        fun getInstance(): BookRepository {
                if (repository == null) {
                    repository = BookRepository()
                }
                return repository!!
        }
    }

    private fun buildRequestBody(bodyString: String): RequestBody {
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        val JSON = "application/json".toMediaTypeOrNull()
        // The string becomes the request body, sent with a JSON content type.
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
        val requestJson = JSONObject(map).toString()
        DebugLog.logInfoWithTag("java_bing","getColumnBookList:::${requestJson}")
        // With api still null, response is null and nothing is enqueued, so the returned LiveData
        // never receives a value.
        val  response = api?.getColumnBookListForVm(buildRequestBody(requestJson))
        // The request runs asynchronously. postValue works from any thread, so the callbacks can
        // update the LiveData wherever they run.
        response?.enqueue(object : Callback<ApiResponse<List<BookStoreItemModel>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<BookStoreItemModel>>>, response: Response<ApiResponse<List<BookStoreItemModel>>> ) {
                // No view state is posted when the response has no body
                val viewState = response.body()?.let {
                    // Data and code both come from the body, so a body carrying a failure code
                    // still reaches observers as an ordinary state.
                    ViewStateWithCode<List<BookStoreItemModel>>(
                        false,
                        data = response.body()?.data as List<BookStoreItemModel>?,
                        code = it.code
                    )
                }

                // On an HTTP error or an empty body, viewState is null, so observers can receive
                // null here.
                liveData.postValue(viewState)
            }

            override fun onFailure(call: Call<ApiResponse<List<BookStoreItemModel>>>, t: Throwable) {
                // A transport failure posts a state holding the throwable and -1, with no data.
                liveData.postValue(ViewStateWithCode<List<BookStoreItemModel>>(
                    false, t, null, -1))
            }
        })
        return liveData
    }

    // ---- the local store: shelf books, chapters, reading records and the user, in Room ----

    private val db: BookDatabase by lazy { BookDatabase.getInstance(App.getContext()) }

    /** A book counts as the user's when it is on the local shelf (libraryFlag 1). */
    fun hasBook(bookNo: String): Boolean = db.bookDao().getSingleLibraryBookByBookNo(bookNo).isNotEmpty()

    /**
     * The shelf query runs on whichever scheduler the Single is subscribed on.
     */
    fun getCollBooks(): Single<List<BookModel>> = Single.fromCallable { db.bookDao().getAllLibraryBooks() }

    /** Shelf books from the server or an add: stored as shelf books. */
    fun saveCollBooks(books: List<BookModel>?) {
        // Every given book is marked as a shelf book before it is stored. A null list stores
        // nothing.
        books?.forEach { it.libraryFlag = 1 }
        db.bookDao().insertOrUpdateAll(books ?: return)
    }

    fun saveBook(book: BookModel) = db.bookDao().insertOrUpdate(book)

    /**
     * Each book number is deleted with its own DAO call.
     */
    fun deleteCollBooks(bookNos: List<String>) = bookNos.forEach { db.bookDao().deleteBook(it) }

    /** Removes what is kept on the device for each book: its chapters and their cached files. */
    fun deleteLocalBooks(bookNos: List<String>) = bookNos.forEach {
        db.bookChapterDao().deleteByBookNo(it)
        // Cached files live in a directory named by appending the book number to Constant.rootDir.
        FileUtils2.deleteFile(Constant.rootDir + it)
    }

    fun getBookChapters(bookNo: String): Single<List<BookChapter>> =
        Single.fromCallable { db.bookChapterDao().getAllChaptersByBookNo(bookNo) }

    /** The first page of a chapter list replaces what was stored; later pages add to it. */
    fun saveBookChapters(chapters: List<BookChapter>, firstPage: Boolean) {
        // The book to clear is taken from the first chapter, so every chapter in the page is
        // expected to belong to it. An empty first page clears nothing.
        if (firstPage && chapters.isNotEmpty()) db.bookChapterDao().deleteByBookNo(chapters[0].bookNo ?: "")
        db.bookChapterDao().insertOrUpdateAll(chapters)
    }

    fun saveBookChapter(chapter: BookChapter): Single<Boolean> =
        Single.fromCallable { db.bookChapterDao().updateBookChapter(chapter); true }

    fun getChapterCount(bookNo: String): Int = db.bookChapterDao().getChaptersNumByBookNo(bookNo)

    /** Drops the stored chapters after orderBy [end], so they are fetched again. */
    fun deleteBookChapters(bookNo: String, end: Int) = db.bookChapterDao().deleteStartOrderBy(bookNo, end)

    /**
     * If several records share the book number, only the first is used; null when there are none.
     */
    fun getBookRecord(bookNo: String): BookRecordModel? = db.bookRecordDao().getBookRecordByBookNo(bookNo).firstOrNull()

    fun saveBookRecord(record: BookRecordModel) = db.bookRecordDao().insertOrReplace(record)

    /**
     * A null list becomes an empty insert.
     */
    fun saveReadRecords(records: List<BookRecordModel>?) = db.bookRecordDao().insertOrUpdateAll(records ?: emptyList())

    fun getUserInfo(): UserInfoModel? = db.userInfoDao().getAll().firstOrNull()

    /** One user is kept: the new info replaces any other. */
    fun saveUserInfo(info: UserInfoModel) {
        // Deleting before inserting leaves at most the new row.
        db.userInfoDao().deleteAll()
        db.userInfoDao().insertOrUpdate(info)
    }
}
