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

import jd.a_2;
import jd.c_2;
import jd.e_2;
import jd.f_2;
import jd.o_2;
import jd.p_2;
import jd.t_2;

import t9.Continuation;

import tc.f0_2;

/**
 * Must stay a non-generic interface, and so must every interface it extends. ApiServiceInitializer
 * rejects anything else when it builds the service. Each method delivers its Result model through
 * the trailing continuation.
 */
public interface ApiService {
    @o_2("login")
    @e_2
    Object login(
            @c_2("phone") String phone,
            @c_2("password") String password,
            Continuation<? super Result<LoginBean>> continuation
    );

    @o_2("code")
    @e_2
    Object sendVerifyCode(
            @c_2("phone") String phone,
            @c_2("type") String type,
            Continuation<? super Result<Object>> continuation
    );

    @o_2("forgetPassword")
    @e_2
    Object forgetPassword(
            @c_2("phone") String phone,
            @c_2("password") String password,
            @c_2("repeatPassword") String repeatPassword,
            @c_2("verifyCode") String verifyCode,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * Takes the whole payload as one f0_2 argument instead of named c_2 fields, so it carries no
     * e_2.
     */
    @o_2("register")
    Object register(
            @a_2 f0_2 body,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * These lists page with page and limit, while comments and withdrawals use pageNum and
     * pageSize.
     */
    @f_2("recommend")
    Object getRecommendVideos(
            @t_2("page") int page,
            @t_2("limit") int limit,
            Continuation<? super Result<Page<VideoBean>>> continuation
    );

    @f_2("api/video/follow")
    Object getFollowedVideos(
            @t_2("page") int page,
            @t_2("limit") int limit,
            Continuation<? super Result<Page<VideoBean>>> continuation
    );

    @o_2("api/video/like")
    @e_2
    Object likeVideo(
            @c_2("boolCancel") boolean boolCancel,
            @c_2("videoId") String videoId,
            Continuation<? super Result<Object>> continuation
    );

    @f_2("api/video/view")
    Object recordVideoView(
            @t_2("boolFinish") boolean boolFinish,
            @t_2("videoId") String videoId,
            Continuation<? super Result<Object>> continuation
    );

    @f_2("api/user/info")
    Object getUserInfo(
            Continuation<? super Result<LoginBean>> continuation
    );

    /**
     * This is the only path with a leading slash. Against a base URL with an empty path it
     * resolves to the same address as "api/user/birthday".
     */
    @p_2("/api/user/birthday")
    Object updateBirthday(
            @t_2("birthday") String birthday,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * Shares its path with postSignIn; only the method annotation tells the two apart.
     */
    @f_2("api/user/signIn")
    Object getSignIn(
            Continuation<? super Result<SignBean>> continuation
    );

    @o_2("api/user/signIn")
    Object postSignIn(
            Continuation<? super Result<SignBean>> continuation
    );

    /**
     * Top-level and reply comments are told apart only by parentId.
     */
    @f_2("api/video/message/page")
    Object getComments(
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize,
            @t_2("videoId") String videoId,
            @t_2("parentId") String parentId,
            Continuation<? super Result<Page<CommentBean>>> continuation
    );

    /**
     * Every method with c_2 parameters in this interface also carries e_2; keep the two together.
     */
    @o_2("api/video/message")
    @e_2
    Object postComment(
            @c_2("content") String content,
            @c_2("parentId") String parentId,
            @c_2("videoId") String videoId,
            Continuation<? super Result<CommentBean>> continuation
    );

    @p_2("api/user/region")
    Object updateRegion(
            @t_2("province") String province,
            @t_2("city") String city,
            @t_2("district") String district,
            Continuation<? super Result<Object>> continuation
    );

    @p_2("api/user/tags")
    Object updateTags(
            @t_2("tags") String tags,
            Continuation<? super Result<Object>> continuation
    );

    @f_2("api/tags")
    Object getTags(
            Continuation<? super Result<ArrayList<TagBean>>> continuation
    );

    @p_2("api/user/sex")
    Object updateSex(
            @t_2("sex") Integer sex,
            Continuation<? super Result<Object>> continuation
    );

    @p_2("api/user/nickName")
    Object updateNickName(
            @t_2("nickName") String nickName,
            Continuation<? super Result<Object>> continuation
    );

    @p_2("api/user/intro")
    Object updateIntro(
            @t_2("intro") String intro,
            Continuation<? super Result<Object>> continuation
    );

    @p_2("api/user/password")
    Object updatePassword(
            @t_2("oldPassword") String oldPassword,
            @t_2("newPassword") String newPassword,
            @t_2("repeatPassword") String repeatPassword,
            Continuation<? super Result<Object>> continuation
    );

    @f_2("api/user/goldCoin")
    Object getGoldCoin(
            Continuation<? super Result<CoinBean>> continuation
    );

    @f_2("api/withdrawal/account")
    Object getPayAccounts(
            Continuation<? super Result<ArrayList<PayAccountBean>>> continuation
    );

    /**
     * The boxed Boolean and Long let callers pass null, unlike the primitives in likeVideo.
     */
    @p_2("api/user/follow")
    Object followUser(
            @t_2("boolCancel") Boolean boolCancel,
            @t_2("followUserId") Long followUserId,
            Continuation<? super Result<Object>> continuation
    );

    @f_2("api/withdrawal/apply")
    Object getWithdrawalHistory(
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize,
            Continuation<? super Result<Page<ApplyHistoryBean>>> continuation
    );

    @o_2("api/withdrawal/apply")
    @e_2
    Object applyWithdrawal(
            @c_2("accountId") String accountId,
            @c_2("coinQuantity") String coinQuantity,
            Continuation<? super Result<Object>> continuation
    );

    /**
     * Four methods share "api/withdrawal/account" and differ only in their method annotations.
     */
    @o_2("api/withdrawal/account")
    @e_2
    Object addPayAccount(
            @c_2("accountNo") String accountNo,
            @c_2("accountType") int accountType,
            @c_2("defaultAccount") boolean defaultAccount,
            @c_2("idCardNo") String idCardNo,
            @c_2("name") String name,
            Continuation<? super Result<Object>> continuation
    );
    /**
     * Boxed accountType and defaultAccount allow null here, unlike the primitives in
     * addPayAccount.
     */
    @p_2("api/withdrawal/account")
    @e_2
    Object updatePayAccount(
            @c_2("accountId") String accountId,
            @c_2("accountNo") String accountNo,
            @c_2("accountType") Integer accountType,
            @c_2("defaultAccount") Boolean defaultAccount,
            @c_2("idCardNo") String idCardNo,
            @c_2("name") String name,
            Continuation<? super Result<Object>> continuation
    );

    @jd.b_2("api/withdrawal/account")
    Object deletePayAccount(
            @t_2("accountId") String accountId,
            Continuation<? super Result<Object>> continuation
    );

}
