/*
 * Response model: an integer code, a msg string and a list of Data records of string and integer
 * fields.
 */
package com.bririvan.writting.model

data class BookChangeVer2(
    val code: Int,
    val `data`: List<Data>,
    val msg: String
) {
    data class Data(
        val _id: String,
        val is_sd: Int,
        val xs_fm_img: String,
        val xs_title: String,
        val xs_up_time: String,
        val xs_zz_name: String,
        val zj_num: Int,
        val zj_up_time: String,
        val zxzj: String
    )
}
