/*
 * Declares every book-server endpoint as a Retrofit method that returns an RxJava Observable. Each
 * annotation carries an absolute URL, and Retrofit uses an absolute URL in place of the base URL,
 * so the base URL given to buildRetrofit does not decide where these requests go. @FormUrlEncoded
 * methods send their @Field values as a form body. @Query values always go in the URL, even on
 * POST. @Body objects are serialized to JSON by the Gson converter that RetrofitFactory installs.
 */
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

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * isVpn is sent as an int form field; the other six are strings sent as given.
     */
    @FormUrlEncoded
    @POST("https://api.bookserver.example/shebei/zhuce")
    Observable<ZhuCeBean> registerDevice(@Field("dev_id") String devId, @Field("platform") String platform, @Field("language") String language, @Field("timezone") String timezone, @Field("umengToken") String umengToken, @Field("appName") String appName, @Field("isVpn") int isVpn);

    /**
     * Form fields id, language and start_time are sent in the POST body.
     */
    @FormUrlEncoded
    @POST("https://api.bookserver.example/v4/shujia/gengxin")
    Observable<BookChangeVer2> updateBookshelf(@Field("id") String id, @Field("language") String language, @Field("start_time") String startTime);

    /**
     * Takes the whole URL from the caller; ApiClient passes the chapter URL with the signing
     * parameters already added.
     */
    @GET
    Observable<ChapterContentResponse> fetchChapterContent(@Url String url);

    @GET("https://api.bookserver.example/sousuo/jieguo")
    Observable<SearchBookList> searchBooks(@Query("query") String query, @Query("language") String language);

    @GET("https://api.bookserver.example/sousuo/fenci")
    Observable<RelateSearch> searchRelated(@Query("query") String query, @Query("language") String language);

    /**
     * bookId is put into the URL path; language goes in the query.
     */
    @GET("https://api.bookserver.example/xinxi/{bookId}")
    Observable<ReadInfo> fetchBookInfo(@Path("bookId") String bookId, @Query("language") String language);

    /**
     * bookId fills the path; the https and cache values go in the query.
     */
    @GET("https://api.bookserver.example/v4_1/zjmulu/{bookId}")
    Observable<ChapterResponse> fetchChapterList(@Path("bookId") String bookId, @Query("https") String https, @Query("cache") String cache);

    /**
     * type is the gender flag that ApiClient works out, and dev_id has the recover-code prefix
     * removed.
     */
    @GET("https://api.bookserver.example/tuijian/xinren")
    Observable<RecommendList> fetchRecommendList(@Query("type") int type, @Query("dev_id") String devId, @Query("language") String language);

    @GET("https://api.bookserver.example/tuijian/home")
    Observable<ShopItemRoot> fetchShopHome(@Query("type") int type, @Query("language") String language);

    @GET("https://api.bookserver.example/tuijian/resou")
    Observable<SearchHotList> fetchSearchHot(@Query("type") int type);

    @GET("https://api.bookserver.example/tuijian/lastpg")
    Observable<EndBooKlist> fetchEndBookList(@Query("type") int type);

    @GET("https://api.bookserver.example/paihang/mulu")
    Observable<RankBaseBean> fetchRankCatalog();

    /**
     * gender is sent as an int next to the string rank id.
     */
    @GET("https://api.bookserver.example/paihang/liebiao")
    Observable<HotRankData> fetchHotRankList(@Query("rankid") String rankId, @Query("gender") int gender, @Query("language") String language);

    @GET("https://api.bookserver.example/fenlei/mulu")
    Observable<HotCateList> fetchCategoryMenu(@Query("type") int type, @Query("language") String language);

    /**
     * start and limit page through the results; gender, type, major and minor pick the category.
     */
    @GET("https://api.bookserver.example/fenlei/liebiao")
    Observable<CateBookList> fetchCategoryBooks(@Query("gender") int gender, @Query("type") String type, @Query("major") String major, @Query("minor") String minor, @Query("start") int start, @Query("limit") int limit, @Query("language") String language);

    @GET("https://api.bookserver.example/fenlei/duibi")
    Observable<CateTypeList> fetchCategoryCompare(@Query("language") String language);

    @GET("https://api.bookserver.example/biaoqian/mulu")
    Observable<BiaoQianRoot> fetchTagMenu(@Query("type") int type, @Query("language") String language);

    /**
     * Paged like fetchCategoryBooks, with tags in place of major and minor.
     */
    @GET("https://api.bookserver.example/biaoqian/liebiao")
    Observable<BiaoQianBookList> fetchTagBooks(@Query("gender") int gender, @Query("type") String type, @Query("tags") String tags, @Query("start") int start, @Query("limit") int limit, @Query("language") String language);

    @GET("https://api.bookserver.example/fankui/mulu_wd")
    Observable<TalkusRoot> fetchFeedbackMenu();

    @GET("https://api.bookserver.example/fankui/mulu_yd")
    Observable<TalkusRoot> fetchFeedbackReadMenu();

    /**
     * A POST with no body; type goes only in the query string.
     */
    @POST("https://api.bookserver.example/pub/diaoyong")
    Observable<RelApps> callRelatedApps(@Query("type") String type);

    /**
     * PostData, with its JSON-string data field, is serialized as the request body.
     */
    @POST("https://api.bookserver.example/shujia/beifen")
    Observable<PostResponse> backupBookshelf(@Body PostData postData);

    @POST("https://api.bookserver.example/fankui/tijiao")
    Observable<TalkusResult> submitFeedback(@Body TalkusPost talkusPost);

    /**
     * Mixes three form fields in the body with language as a URL query parameter.
     */
    @FormUrlEncoded
    @POST("https://api.bookserver.example/jichu/peizhi")
    Observable<OwnerRoot> fetchOwnerConfig(@Field("app_qudao") String channel, @Field("app_name") String appName, @Field("dev_type") String devType, @Query("language") String language);
}
