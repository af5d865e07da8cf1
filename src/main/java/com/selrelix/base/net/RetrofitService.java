/*
 * Declares the server API as a Retrofit interface whose relative paths resolve against
 * RetrofitHelper.BASE_URL. Every method except uploadHead posts a form-url-encoded body of string
 * fields, and uploadHead posts a single multipart part. Each call returns an RxJava Observable
 * that sends the request only when subscribed, and again on each further subscription. The @Field
 * values fix the names sent on the wire, and these often differ from the Java parameter names.
 */
package com.selrelix.base.net;

import com.selrelix.base.base.ProductDetailBean;
import com.selrelix.base.bean.MyCardRes;
import com.selrelix.base.bean.SendMsgResBean;
import com.selrelix.base.bean.VersionBean;
import com.selrelix.base.bean.res.AddressList;
import com.selrelix.base.bean.res.BannerList;
import com.selrelix.base.bean.res.CommitAddress;
import com.selrelix.base.bean.res.ForgetSuccess;
import com.selrelix.base.bean.res.GetCardDate;
import com.selrelix.base.bean.res.GetScordNumDate;
import com.selrelix.base.bean.res.GetScoreBean;
import com.selrelix.base.bean.res.GetUserInfoSuccess;
import com.selrelix.base.bean.res.GoUsed;
import com.selrelix.base.bean.res.LoginRes;
import com.selrelix.base.bean.res.MsgListBean;
import com.selrelix.base.bean.res.MyOilBean;
import com.selrelix.base.bean.res.OilCommitCodeBean;
import com.selrelix.base.bean.res.OilDetail;
import com.selrelix.base.bean.res.OilList;
import com.selrelix.base.bean.res.RegistSuccess;
import com.selrelix.base.bean.res.SearchShopBean;
import com.selrelix.base.bean.res.ThirdLoginSuccess;
import com.selrelix.base.bean.res.UpdateUserInfoSuccess;
import com.selrelix.base.bean.res.UploadSuccess;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitService {

    /**
     * Paging values are sent as strings, and a null argument leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("message")
    Observable<MsgListBean> getMsg(@Field("pageSize") String pageSize,
                                   @Field("pageNo") String pageNo);

    @FormUrlEncoded
    @POST("orderAddressList")
    Observable<AddressList> getList(@Field("uid") String uid);

    /**
     * Returns CommitAddress, the same response type commitOpinion uses, so both responses parse
     * through one bean.
     */
    @FormUrlEncoded
    @POST("subOrderAddress")
    Observable<CommitAddress> commit(@Field("uid") String uid,
                                     @Field("phone") String phone,
                                     @Field("name") String name,
                                     @Field("address") String address,
                                     @Field("area") String area);

    @FormUrlEncoded
    @POST("myOrder")
    Observable<MyOilBean> myOrder(@Field("uid") String uid,
                                  @Field("type") String type,
                                  @Field("pageSize") String pageSize,
                                  @Field("pageNo") String pageNo);

    /**
     * images travels as one string field, not as a file upload.
     */
    @FormUrlEncoded
    @POST("subFankui")
    Observable<CommitAddress> commitOpinion(@Field("uid") String uid,
                                            @Field("content") String content,
                                            @Field("images") String images,
                                            @Field("fankuiType") String fankuiType);

    /**
     * Both credentials travel in the form body, under the keys phone and pwd.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginRes> login(@Field("phone") String phone,
                               @Field("pwd") String pwd);

    /**
     * The Java parameter newPwd is sent under the lower-case key newpwd.
     */
    @FormUrlEncoded
    @POST("forgetPwd")
    Observable<ForgetSuccess> forgetPwd(@Field("phone") String phone,
                                         @Field("newpwd") String newPwd,
                                         @Field("code") String code);

    /**
     * encrypt is passed through as given; no value is computed here.
     */
    @FormUrlEncoded
    @POST("sendSms")
    Observable<SendMsgResBean> sendSms(@Field("phone") String phone,
                                       @Field("encrypt") String encrypt);

    /**
     * Shares the "regist" endpoint with thirdRegist, which sends icon and nickname instead of the
     * SMS code.
     */
    @FormUrlEncoded
    @POST("regist")
    Observable<RegistSuccess> regist(@Field("phone") String phone,
                                     @Field("pwd") String pwd,
                                     @Field("code") String code,
                                     @Field("loginType") String loginType,
                                     @Field("openId") String openId);

    /**
     * The same search key is also a field of the oilStation request.
     */
    @FormUrlEncoded
    @POST("shopping")
    Observable<SearchShopBean> searchProduct(@Field("search") String search,
                                             @Field("pageSize") String pageSize,
                                             @Field("pageNo") String pageNo);

    /**
     * The getIntergral path also backs scanInfo, which parses the same response into GetScoreBean
     * instead of GetScordNumDate.
     */
    @FormUrlEncoded
    @POST("getIntergral")
    Observable<GetScordNumDate> getScoreNum(@Field("uid") String uid);


    @FormUrlEncoded
    @POST("shoppingInfo")
    Observable<ProductDetailBean> getProductDetail(@Field("numIids") String numIids);

    /**
     * The Java parameter version is sent under the key ver.
     */
    @FormUrlEncoded
    @POST("version")
    Observable<VersionBean> getVersion(@Field("ver") String version);

    /**
     * Coordinates, radius and sort order all travel as strings, and passing null for any of them
     * leaves that field out.
     */
    @FormUrlEncoded
    @POST("oilStation")
    Observable<OilList> getOilDetail(@Field("uid") String uid,
                                     @Field("longitude") String longitude,
                                     @Field("latitude") String latitude,
                                     @Field("km") String km,
                                     @Field("oilNo") String oilNo,
                                     @Field("desc") String desc,
                                     @Field("pageSize") String pageSize,
                                     @Field("pageNo") String pageNo,
                                     @Field("search") String search);

    /**
     * Shares its name with the nine-argument list query but posts to oilStationInfo for one
     * station by gasId; the argument count picks the endpoint.
     */
    @FormUrlEncoded
    @POST("oilStationInfo")
    Observable<OilDetail> getOilDetail(@Field("uid") String uid,
                                       @Field("gasId") String gasId);

    @FormUrlEncoded
    @POST("getCode")
    Observable<OilCommitCodeBean> getOilCommitData(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<GetUserInfoSuccess> getUserInfo(@Field("uid") String uid);

    /**
     * The parameter image is sent under the key icon, and nickName under nickname.
     */
    @FormUrlEncoded
    @POST("otherLogin")
    Observable<ThirdLoginSuccess> thirdLogin(@Field("loginType") String loginType,
                                             @Field("openId") String openId,
                                             @Field("nickname") String nickName,
                                             @Field("icon") String image);

    /**
     * icon and name are sent together, and a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<UpdateUserInfoSuccess> updateUserInfo(@Field("uid") String uid,
                                             @Field("icon") String icon,
                                             @Field("name") String name);

    @FormUrlEncoded
    @POST("chargIntergral")
    Observable<GetCardDate> getCardRes(@Field("uid") String uid,
                                       @Field("cardId") String cardId);

    @FormUrlEncoded
    @POST("getIntergral")
    Observable<GetScoreBean> scanInfo(@Field("uid") String uid);

    /**
     * Takes the same uid and cardId as getCardRes, plus an encrypt value.
     */
    @FormUrlEncoded
    @POST("subChargIntergral")
    Observable<GoUsed> goUsed(@Field("uid") String uid,
                              @Field("cardId") String cardId,
                              @Field("encrypt") String encrypt);

    @FormUrlEncoded
    @POST("integralRecord")
    Observable<MyCardRes> mycard(@Field("uid") String uid,
                              @Field("pageSize") String pageSize,
                              @Field("pageNo") String pageNo);

    @FormUrlEncoded
    @POST("banner1")
    Observable<BannerList> getBannerList(@Field("test") String test);

    @FormUrlEncoded
    @POST("regist")
    Observable<RegistSuccess> thirdRegist(@Field("phone") String phone,
                                          @Field("pwd") String pwd,
                                          @Field("loginType") String loginType,
                                          @Field("openId") String openId,
                                          @Field("icon") String icon,
                                          @Field("nickname") String nickName);




    @Multipart
    @POST("uploadImage")
    Observable<UploadSuccess> uploadHead(@Part MultipartBody.Part file);


}
