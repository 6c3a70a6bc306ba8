package net.ellazo;

import com.bririvan.writting.model.BiaoQianBookList;
import com.bririvan.writting.model.BookChangeVer2;
import com.bririvan.writting.model.CateBookList;
import com.bririvan.writting.model.CateTypeList;
import com.bririvan.writting.model.ChapterContentResponse;
import com.bririvan.writting.model.ChapterResponse;
import com.bririvan.writting.model.EndBooKlist;
import com.bririvan.writting.model.HotCateList;
import com.bririvan.writting.model.HotRankData;
import com.bririvan.writting.model.RankBaseBean;
import com.bririvan.writting.model.ReadInfo;
import com.bririvan.writting.model.RecommendList;
import com.bririvan.writting.model.RelateSearch;
import com.bririvan.writting.model.SearchBookList;
import com.bririvan.writting.model.SearchHotList;
import com.bririvan.writting.model.ShopItemRoot;
import com.bririvan.writting.model.biaoqian.BiaoQianRoot;
import com.bririvan.writting.model.contact.TalkusPost;
import com.bririvan.writting.model.contact.TalkusResult;
import com.bririvan.writting.model.contact.TalkusRoot;
import com.bririvan.writting.model.remote.OwnerRoot;
import com.bririvan.writting.model.remote.PostData;
import com.bririvan.writting.model.remote.PostResponse;
import com.bririvan.writting.model.remote.RelApps;
import com.bririvan.writting.model.remote.ZhuCeBean;

import j2.j_2;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit endpoints. Every method except fetchChapterContent names an absolute URL, so the base
 * URL given to buildRetrofit is not used to resolve these paths.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("https://api.bookserver.example/shebei/zhuce")
    j_2<ZhuCeBean> registerDevice(@Field("dev_id") String str, @Field("platform") String str2, @Field("language") String str3, @Field("timezone") String str4, @Field("umengToken") String str5, @Field("appName") String str6, @Field("isVpn") int i);

    @FormUrlEncoded
    @POST("https://api.bookserver.example/v4/shujia/gengxin")
    j_2<BookChangeVer2> updateBookshelf(@Field("id") String str, @Field("language") String str2, @Field("start_time") String str3);

    @GET
    j_2<ChapterContentResponse> fetchChapterContent(@Url String str);

    @GET("https://api.bookserver.example/sousuo/jieguo")
    j_2<SearchBookList> searchBooks(@Query("query") String str, @Query("language") String str2);

    @GET("https://api.bookserver.example/sousuo/fenci")
    j_2<RelateSearch> searchRelated(@Query("query") String str, @Query("language") String str2);

    @GET("https://api.bookserver.example/xinxi/{bookId}")
    j_2<ReadInfo> fetchBookInfo(@Path("bookId") String str, @Query("language") String str2);

    @GET("https://api.bookserver.example/v4_1/zjmulu/{bookId}")
    j_2<ChapterResponse> fetchChapterList(@Path("bookId") String str, @Query("https") String str2, @Query("cache") String str3);

    @GET("https://api.bookserver.example/tuijian/xinren")
    j_2<RecommendList> fetchRecommendList(@Query("type") int i, @Query("dev_id") String str, @Query("language") String str2);

    @GET("https://api.bookserver.example/tuijian/home")
    j_2<ShopItemRoot> fetchShopHome(@Query("type") int i, @Query("language") String str);

    @GET("https://api.bookserver.example/tuijian/resou")
    j_2<SearchHotList> fetchSearchHot(@Query("type") int i);

    @GET("https://api.bookserver.example/tuijian/lastpg")
    j_2<EndBooKlist> fetchEndBookList(@Query("type") int i);

    @GET("https://api.bookserver.example/paihang/mulu")
    j_2<RankBaseBean> fetchRankCatalog();

    @GET("https://api.bookserver.example/paihang/liebiao")
    j_2<HotRankData> fetchHotRankList(@Query("rankid") String str, @Query("gender") int i, @Query("language") String str2);

    @GET("https://api.bookserver.example/fenlei/mulu")
    j_2<HotCateList> fetchCategoryMenu(@Query("type") int i, @Query("language") String str);

    @GET("https://api.bookserver.example/fenlei/liebiao")
    j_2<CateBookList> fetchCategoryBooks(@Query("gender") int i, @Query("type") String str, @Query("major") String str2, @Query("minor") String str3, @Query("start") int i2, @Query("limit") int i3, @Query("language") String str4);

    @GET("https://api.bookserver.example/fenlei/duibi")
    j_2<CateTypeList> fetchCategoryCompare(@Query("language") String str);

    @GET("https://api.bookserver.example/biaoqian/mulu")
    j_2<BiaoQianRoot> fetchTagMenu(@Query("type") int i, @Query("language") String str);

    @GET("https://api.bookserver.example/biaoqian/liebiao")
    j_2<BiaoQianBookList> fetchTagBooks(@Query("gender") int i, @Query("type") String str, @Query("tags") String str2, @Query("start") int i2, @Query("limit") int i3, @Query("language") String str3);

    @GET("https://api.bookserver.example/fankui/mulu_wd")
    j_2<TalkusRoot> fetchFeedbackMenu();

    @GET("https://api.bookserver.example/fankui/mulu_yd")
    j_2<TalkusRoot> fetchFeedbackReadMenu();

    @POST("https://api.bookserver.example/pub/diaoyong")
    j_2<RelApps> callRelatedApps(@Query("type") String str);

    @POST("https://api.bookserver.example/shujia/beifen")
    j_2<PostResponse> backupBookshelf(@Body PostData postData);

    @POST("https://api.bookserver.example/fankui/tijiao")
    j_2<TalkusResult> submitFeedback(@Body TalkusPost talkusPost);

    @FormUrlEncoded
    @POST("https://api.bookserver.example/jichu/peizhi")
    j_2<OwnerRoot> fetchOwnerConfig(@Field("app_qudao") String str, @Field("app_name") String str2, @Field("dev_type") String str3, @Query("language") String str4);
}
