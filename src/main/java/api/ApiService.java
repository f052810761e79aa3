package api;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Model_category;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Data.Data_modeldp_Dp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Lang.Lang_list_Dp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Status.Status_details_Dp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_list;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The status and DP API (form POSTs under ApiClient.BASE_URL). Every call sends the API key
 * first and the asking app's id second.
 */
public interface ApiService {
    /** Categories of a type ("general" statuses, "dp" profile pictures) whose name has the keyword. */
    @FormUrlEncoded
    @POST("categories.php")
    Call<Model_category> getCategory(@Field("key") String key, @Field("app_id") String appId,
                                     @Field("type") String type, @Field("keyword") String keyword);

    /** One page (from 1) of a category's statuses, sorted "random", "popular" or "latest". */
    @FormUrlEncoded
    @POST("status_list.php")
    Call<Status_Dp_list> getStatusList(@Field("key") String key, @Field("app_id") String appId,
                                       @Field("category_id") int categoryId, @Field("page") int page,
                                       @Field("search") String search, @Field("sort") String sort,
                                       @Field("language") String language);

    /** Statuses of the same category as the given one. */
    @FormUrlEncoded
    @POST("related_status.php")
    Call<Status_details_Dp> getRelatedStatuses(@Field("key") String key, @Field("app_id") String appId,
                                               @Field("status_id") int statusId);

    /** One page (from 1) of a category's profile pictures. */
    @FormUrlEncoded
    @POST("dp_list.php")
    Call<Data_modeldp_Dp> getDpList(@Field("key") String key, @Field("app_id") String appId,
                                    @Field("category_id") int categoryId, @Field("page") int page);

    /** Profile pictures of the same category as the given one. */
    @FormUrlEncoded
    @POST("related_dp.php")
    Call<Data_modeldp_Dp> getRelatedDp(@Field("key") String key, @Field("app_id") String appId,
                                       @Field("dp_id") int dpId);

    /** The status languages of the list's tag bar, "All" (id 0) first. */
    @FormUrlEncoded
    @POST("languages.php")
    Call<Lang_list_Dp> getLanguages(@Field("key") String key, @Field("app_id") String appId);
}
