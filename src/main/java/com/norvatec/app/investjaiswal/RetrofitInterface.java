/*
 * Declares the four GET endpoints, each path resolved against BASE_URL. The three AUM calls share
 * one reply type, and query values go out under the exact names AmcCode and ClientBasicInfoID.
 */
package com.norvatec.app.investjaiswal;

import com.norvatec.app.investjaiswal.ClientProfile.PojoClass.GetClientData_Response;
import com.norvatec.app.investjaiswal.distributor.GetAUM_AssetsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitInterface {

    @GET("GetAUM_AMC")
    Call<GetAUM_AssetsResponse> getAUM_AMC();

    @GET("GetAUM_Assets")
    Call<GetAUM_AssetsResponse> getAUM_Assets();

    @GET("GetAUM_Schemes")
    Call<GetAUM_AssetsResponse> getAUM_Schemes(@Query("AmcCode") String amcCode);

    @GET("GetClientProfileDetails")
    Call<GetClientData_Response> getClientProfileDetails(@Query("ClientBasicInfoID") String clientBasicInfoID);
}
