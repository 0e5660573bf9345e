/*
 * Retrofit endpoints for job status and actions and for paged system messages, all keyed by user
 * id as uid. Paths are relative to the base URL set in App. Job calls answer with a flat string
 * map read by key, such as "collect" and "apply".
 */
package com.talvedor.sample.mvp.model.api;

import com.talvedor.sample.mvp.model.entity.SystemMessageEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 职位服务接口；职位接口返回该用户对该职位的状态 {"collect": "True"/"False", "apply": "True"/"False"}
 */
public interface JobService {

    @GET("job/status")
    Call<Map<String, String>> jobStatus(@Query("uid") String uid, @Query("jid") String jid);

    /** action: collect, uncollect, apply, contact */
    @POST("job/{action}")
    Call<Map<String, String>> jobAction(@Path("action") String action, @Query("uid") String uid, @Query("jid") String jid);

    @GET("messages")
    Call<SystemMessageEntity> messages(@Query("uid") String uid, @Query("page") String page, @Query("size") String size);

    @POST("message/read")
    Call<Map<String, String>> readMessage(@Query("uid") String uid, @Query("anid") String anid);
}
