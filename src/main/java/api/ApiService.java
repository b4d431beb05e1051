/*
 * Declares the app's HTTP endpoints for Retrofit. Each method takes a trailing Continuation, so it
 * is a Kotlin suspend call whose Object return carries either the Result or the coroutine
 * suspension marker. Form methods send Field values in a request body, while Query values go in
 * the URL.
 */
package api;

import com.xw.kanapp.model.ApplyHistoryBean;
import com.xw.kanapp.model.CoinBean;
import com.xw.kanapp.model.CommentBean;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.model.PayAccountBean;
import com.xw.kanapp.model.SignBean;
import com.xw.kanapp.model.TagBean;
import com.xw.kanapp.model.VideoBean;
import com.xw.kanapp.model.base.Page;
import com.xw.kanapp.model.base.Result;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Retrofit builds the implementation from these annotations, so the annotation strings, not the
 * Java parameter names, set the wire names; changing a Field or Query string changes what the
 * server receives.
 */
public interface ApiService {
    /**
     * Phone and password go in an application/x-www-form-urlencoded body, and the reply is parsed
     * into Result of LoginBean by the Gson converter set on the Retrofit instance.
     */
    @POST("login")
    @FormUrlEncoded
    Object login(
            @Field("phone") String phone,
            @Field("password") String password,
            Continuation<? super Result<LoginBean>> continuation
    );

    /**
     * With Object as the data type, Gson reads whatever JSON comes back into maps, lists, strings,
     * doubles or booleans, so no model class is bound.
     */
    @POST("code")
    @FormUrlEncoded
    Object sendVerifyCode(
            @Field("phone") String phone,
            @Field("type") String type,
            Continuation<? super Result<Object>> continuation
    );

    @POST("forgetPassword")
    @FormUrlEncoded
    Object forgetPassword(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("repeatPassword") String repeatPassword,
            @Field("verifyCode") String verifyCode,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * Takes the whole payload as one RequestBody argument instead of named Field parameters, so it carries no
     * FormUrlEncoded.
     */
    @POST("register")
    Object register(
            @Body RequestBody body,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * Pages with page and limit, while getComments and getWithdrawalHistory use pageNum and
     * pageSize; each name must match what its endpoint reads.
     */
    @GET("recommend")
    Object getRecommendVideos(
            @Query("page") int page,
            @Query("limit") int limit,
            Continuation<? super Result<Page<VideoBean>>> continuation
    );

    @GET("api/video/follow")
    Object getFollowedVideos(
            @Query("page") int page,
            @Query("limit") int limit,
            Continuation<? super Result<Page<VideoBean>>> continuation
    );

    /**
     * The boolean is sent as its string value, true or false, like every non-String field in this
     * interface.
     */
    @POST("api/video/like")
    @FormUrlEncoded
    Object likeVideo(
            @Field("boolCancel") boolean boolCancel,
            @Field("videoId") String videoId,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * A GET with only query parameters, so no body is sent; boolFinish appears in the URL as true
     * or false.
     */
    @GET("api/video/view")
    Object recordVideoView(
            @Query("boolFinish") boolean boolFinish,
            @Query("videoId") String videoId,
            Continuation<? super Result<Object>> continuation
    );

    @GET("api/user/info")
    Object getUserInfo(
            Continuation<? super Result<LoginBean>> continuation
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike every other path in this interface.
     */
    @PUT("/api/user/birthday")
    Object updateBirthday(
            @Query("birthday") String birthday,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * Same path as postSignIn; only the HTTP method tells the two apart.
     */
    @GET("api/user/signIn")
    Object getSignIn(
            Continuation<? super Result<SignBean>> continuation
    );

    @POST("api/user/signIn")
    Object postSignIn(
            Continuation<? super Result<SignBean>> continuation
    );

    @GET("api/video/message/page")
    Object getComments(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("videoId") String videoId,
            @Query("parentId") String parentId,
            Continuation<? super Result<Page<CommentBean>>> continuation
    );

    /**
     * Every method with Field parameters in this interface also carries FormUrlEncoded; keep the two together.
     */
    @POST("api/video/message")
    @FormUrlEncoded
    Object postComment(
            @Field("content") String content,
            @Field("parentId") String parentId,
            @Field("videoId") String videoId,
            Continuation<? super Result<CommentBean>> continuation
    );

    /**
     * A PUT with only Query parameters sends the three region names in the URL and no request
     * body.
     */
    @PUT("api/user/region")
    Object updateRegion(
            @Query("province") String province,
            @Query("city") String city,
            @Query("district") String district,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * Tags travel as one string; any joining of several tags into it happens before the call.
     */
    @PUT("api/user/tags")
    Object updateTags(
            @Query("tags") String tags,
            Continuation<? super Result<Object>> continuation
    );

    @GET("api/tags")
    Object getTags(
            Continuation<? super Result<ArrayList<TagBean>>> continuation
    );

    /**
     * Boxed parameters, such as sex here and boolCancel and followUserId in followUser, may be
     * null, and Retrofit leaves a null query parameter out of the URL.
     */
    @PUT("api/user/sex")
    Object updateSex(
            @Query("sex") Integer sex,
            Continuation<? super Result<Object>> continuation
    );

    @PUT("api/user/nickName")
    Object updateNickName(
            @Query("nickName") String nickName,
            Continuation<? super Result<Object>> continuation
    );

    @PUT("api/user/intro")
    Object updateIntro(
            @Query("intro") String intro,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * The three password values travel in the URL query string, not in a form body as login's do.
     */
    @PUT("api/user/password")
    Object updatePassword(
            @Query("oldPassword") String oldPassword,
            @Query("newPassword") String newPassword,
            @Query("repeatPassword") String repeatPassword,
            Continuation<? super Result<Object>> continuation
    );

    @GET("api/user/goldCoin")
    Object getGoldCoin(
            Continuation<? super Result<CoinBean>> continuation
    );

    @GET("api/withdrawal/account")
    Object getPayAccounts(
            Continuation<? super Result<ArrayList<PayAccountBean>>> continuation
    );

    @PUT("api/user/follow")
    Object followUser(
            @Query("boolCancel") Boolean boolCancel,
            @Query("followUserId") Long followUserId,
            Continuation<? super Result<Object>> continuation
    );

    @GET("api/withdrawal/apply")
    Object getWithdrawalHistory(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            Continuation<? super Result<Page<ApplyHistoryBean>>> continuation
    );

    /**
     * coinQuantity is a String, so the amount is sent exactly as the caller formats it.
     */
    @POST("api/withdrawal/apply")
    @FormUrlEncoded
    Object applyWithdrawal(
            @Field("accountId") String accountId,
            @Field("coinQuantity") String coinQuantity,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * accountType and defaultAccount are primitives here, so they are always sent, unlike the
     * boxed ones in updatePayAccount.
     */
    @POST("api/withdrawal/account")
    @FormUrlEncoded
    Object addPayAccount(
            @Field("accountNo") String accountNo,
            @Field("accountType") int accountType,
            @Field("defaultAccount") boolean defaultAccount,
            @Field("idCardNo") String idCardNo,
            @Field("name") String name,
            Continuation<? super Result<Object>> continuation
    );
    /**
     * Boxed accountType and defaultAccount may be null, and a null Field is left out of the form
     * body.
     */
    @PUT("api/withdrawal/account")
    @FormUrlEncoded
    Object updatePayAccount(
            @Field("accountId") String accountId,
            @Field("accountNo") String accountNo,
            @Field("accountType") Integer accountType,
            @Field("defaultAccount") Boolean defaultAccount,
            @Field("idCardNo") String idCardNo,
            @Field("name") String name,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * DELETE carries the account id as a query parameter and sends no body.
     */
    @DELETE("api/withdrawal/account")
    Object deletePayAccount(
            @Query("accountId") String accountId,
            Continuation<? super Result<Object>> continuation
    );

}
