/*
 * Checks on a background thread whether the fragment's book is held in the BookRepository, then
 * opens ReadActivity with that flag and the fragment's origin. doInBackground does the lookup and
 * onSuccess passes its result to handleResult.
 */
package com.soltavan.rosymance.ui.fragment

import com.blankj.utilcode.util.Utils
import com.soltavan.rosymance.ui.activity.ReadActivity
import repository.BookRepository

class InsertPageCheckTask(private val fragment: InsertPageFragment) : Utils.Task<Boolean>(null) {

    override fun onFail(t: Throwable) {
        super.onFail(t)
    }

    override fun onSuccess(result: Boolean) {
        handleResult(result)
    }

    override fun doInBackground(): Boolean {
        val repository: BookRepository = BookRepository.getInstance()
        // fragment.book must be set before the task runs, or the !! throws.
        val bookNo: String = fragment.book!!.bookNo

        return repository.hasBook(bookNo)
    }

    fun handleResult(readAnnualBook: Boolean) {
        // The base onSuccess is called here instead of in onSuccess, and before the activity is
        // started.
        super.onSuccess(readAnnualBook)
        ReadActivity.start(fragment.requireContext(), fragment.book, readAnnualBook, fragment.from)
    }
}
