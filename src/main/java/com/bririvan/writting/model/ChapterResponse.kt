/*
 * Nested data classes model a response: code and msg wrap one Data, whose readList holds Read
 * entries.
 */
package com.bririvan.writting.model

data class ChapterResponse(
    val code: Int,
    val data: Data,
    val msg: String
) {
    data class Data(
        val _id: String,
        val cache: String,
        val chapterCount: Int,
        val firstTime: String,
        val readList: List<Read>,
        val readUrl: String,
        val updated: String
    ) {
        /**
         * Entries compare equal by value across all three fields, as data classes do.
         */
        data class Read(
            val cod: String,
            val tit: String,
            val cId: String
        )
    }
}
