/*
 * Response model with code, msg, ok flag and one Data record of four strings.
 */
package com.bririvan.writting.model

data class ChapterContentResponse(
    val code: Int,
    val `data`: Data,
    val msg: String,
    val ok: Boolean
) {
    data class Data(
        val body: String,
        val ml_code: String,
        val title: String,
        val zj_code: String
    )
}
