/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface that is turned into a client
 * by the Retrofit instance from RetrofitClient. That instance supplies the base URL, the Gson
 * converter and, through its OkHttp client, the Authorization header. Each method only builds a
 * Call; nothing is sent until the caller runs execute or enqueue on it, and a Call can run only
 * once. Most methods are OData reads that take a $filter and a $format string and map the JSON
 * reply onto a model class; the last four post a model body and return the raw reply.
 */
package com.al.serviceappqa.retrofit;

import com.al.serviceappqa.models.CategoryRoot;
import com.al.serviceappqa.models.ChassisSearchRoot;
import com.al.serviceappqa.models.ColorSetRoot;
import com.al.serviceappqa.models.CustomerAdvisorRoot;
import com.al.serviceappqa.models.CustomerDetailsRoot;
import com.al.serviceappqa.models.CustomerMasterDataRoot;
import com.al.serviceappqa.models.CustomerVoiceRoot;
import com.al.serviceappqa.models.DashBoardModelRoot;
import com.al.serviceappqa.models.EstimatesRoot;
import com.al.serviceappqa.models.EvirGetRoot;
import com.al.serviceappqa.models.EvirPostRoot;
import com.al.serviceappqa.models.FingerGetAccessResponse;
import com.al.serviceappqa.models.FingerVerifyRequest;
import com.al.serviceappqa.models.FingerVerifyResponse;
import com.al.serviceappqa.models.FloorSupervisorRoot;
import com.al.serviceappqa.models.ForgotPinRequest;
import com.al.serviceappqa.models.ForgotPinResponse;
import com.al.serviceappqa.models.GatePassRoot;
import com.al.serviceappqa.models.ImeiFingerRequest;
import com.al.serviceappqa.models.ImeiRequest;
import com.al.serviceappqa.models.ImeiResponse;
import com.al.serviceappqa.models.InwardedVehiclesRoot;
import com.al.serviceappqa.models.RenraVexModelRoot;
import com.al.serviceappqa.models.JobQuotesRoot;
import com.al.serviceappqa.models.JobStatusRoot;
import com.al.serviceappqa.models.JobTypeRoot;
import com.al.serviceappqa.models.LVtypeRoot;
import com.al.serviceappqa.models.LabourLubeRoot;
import com.al.serviceappqa.models.LoginMainModel;
import com.al.serviceappqa.models.OpenBookingsRoot;
import com.al.serviceappqa.models.PackageRoot;
import com.al.serviceappqa.models.PinAuthRequest;
import com.al.serviceappqa.models.PinAuthResponse;
import com.al.serviceappqa.models.QuoteItemsModelRoot;
import com.al.serviceappqa.models.RegistrationRequest;
import com.al.serviceappqa.models.RegistrationResponse;
import com.al.serviceappqa.models.RemarksRoot;
import com.al.serviceappqa.models.ResetPasswordRequest;
import com.al.serviceappqa.models.ResetPasswordResponse;
import com.al.serviceappqa.models.RootObject;
import com.al.serviceappqa.models.SendEmailRoot;
import com.al.serviceappqa.models.TechnicalAdvisorRoot;
import com.al.serviceappqa.models.VehicleHistoryRoot;
import com.al.serviceappqa.models.WarrantySetRoot;
import com.al.serviceappqa.postModels.InwardPostRootObject;
import com.al.serviceappqa.postModels.JobCardPostRoot;
import com.al.serviceappqa.postModels.ValidationJQPostRoot;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {
    /**
     * The id fills one path segment after the service root. Retrofit percent-encodes it, so a
     * slash in id does not add another segment, and a null id makes Retrofit throw
     * IllegalArgumentException when the call is built. A null format simply drops the $format
     * parameter.
     */
    @GET("sap/opu/odata/SAP/ZLCVSER_LOGIN_SRV/{id}")
    Call<LoginMainModel> getLoginDetails(@Path("id") String id,
                                         @Query("$format") String format);


    @Headers({"Content-Type: application/json", "Version: 03.06.2021", "AppName: ALServe"})
    @POST
    Call<ImeiResponse> hadPinService(@Url String url, @Body ImeiRequest imeiRequest);

    @Headers({"Content-Type: application/json", "Version: 03.06.2021", "AppName: ALServe"})
    @POST
    Call<ForgotPinResponse> forgotPinCall(@Url String url, @Body ForgotPinRequest forgotPinRequest);

    @Headers({"Content-Type: application/json", "Version: 03.06.2021", "AppName: ALServe"})
    @POST
    Call<PinAuthResponse> pinAuthService(@Url String url, @Body PinAuthRequest pinAuthRequest);

    @Headers({"Content-Type: application/json", "Version: 03.06.2021", "AppName: ALServe"})
    @POST
    Call<RegistrationResponse> newRegister(@Url String url, @Body RegistrationRequest registrationRequest);

    @Headers({"Content-Type: application/json", "Version: 03.06.2021", "AppName: ALServe"})
    @POST
    Call<ResetPasswordResponse> resetPasswordService(@Url String url, @Body ResetPasswordRequest resetPasswordRequest);

    @Headers({"Content-Type: application/json", "Version: 03.06.2021", "AppName: ALServe"})
    @POST
    Call<FingerGetAccessResponse> fingerGetAccess(@Url String url, @Body ImeiFingerRequest imeiFingerRequest);

    @Headers({"Content-Type: application/json", "Version: 03.06.2021", "AppName: ALServe"})
    @POST
    Call<FingerVerifyResponse> fingerVerifyAccess(@Url String url, @Body FingerVerifyRequest fingerVerifyRequest);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path the
     * base URL carries. With the base URL RetrofitClient uses, which has no path, it ends at the
     * same place as the paths written without the slash.
     */
    @GET("/sap/opu/odata/SAP/ZLCVGATE_EXIT_SRV/ZgatepassSet")
    Call<GatePassRoot> gatePassExit(@Query("$filter") String filter, @Query("$format") String format);

    /**
     * Retrofit URL-encodes both query values, so the filter can be passed as plain OData text
     * containing spaces and quotes; a null filter leaves $filter out of the URL.
     */
    @GET("sap/opu/odata/sap/ZLCVSER_VIN_SRV/ZVinlovSet")
    Call<ChassisSearchRoot> getChassisNos(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZCusdetailsSet")
    Call<CustomerMasterDataRoot> getCustomerDataOnline(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZPartsSet")
    Call<RootObject> getPartsDetails(@Query("$filter") String filter, @Query("$format") String format);

    /**
     * Unlike the other reads, this one picks the entity set by path at call time, so one method
     * serves whatever set name the caller passes. The reply must still fit DashBoardModelRoot;
     * Gson ignores unknown keys and leaves fields with no matching key at their defaults.
     */
    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/{id}")
    Call<DashBoardModelRoot> getDashBoardCount(@Path("id") String id, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZEstimateSet")
    Call<EstimatesRoot> getEstimates(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZVhl_inward_f4Set")
    Call<InwardedVehiclesRoot> getInwardedVehicles(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZOpenbooking_searchSet")
    Call<OpenBookingsRoot> getOPenBookings(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZjobquoteheaderSet")
    Call<JobQuotesRoot> getJobQuotes(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZRenravexSet")
    Call<RenraVexModelRoot> getJobQuotesItem(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZVechile_historySet")
    Call<VehicleHistoryRoot> getVehicleHistory(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZCustlovSet")
    Call<CustomerDetailsRoot> getCustomerDetails(@Query("$filter") String filter, @Query("$format") String format);

    /**
     * Lookup reads such as this one take no filter and fetch the whole set; the caller chooses
     * only the response format.
     */
    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZTech_advisorSet")
    Call<TechnicalAdvisorRoot> getTechnicalAdvsior(@Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZFloorSurvisorSet")
    Call<FloorSupervisorRoot> getFloorSupervisor(@Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZCustvoiceSet")
    Call<CustomerVoiceRoot> getCustomerVoice(@Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZCustadvisorSet")
    Call<CustomerAdvisorRoot> getCustomerAdvisor(@Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZJobtypeSet")
    Call<JobTypeRoot> getJobTypeLov(@Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZLabourSet")
    Call<LabourLubeRoot> getLabourSet(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVREMARKSTEXT_SRV/ZtextSet")
    Call<RemarksRoot> getRemarks(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVDBM_PACK_LAB_SRV/ZpackageSet")
    Call<PackageRoot> getPackageSet(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZQuoteitemSet")
    Call<QuoteItemsModelRoot> getQuoteItemsSet(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_WARR_SRV/ZwarrantySet")
    Call<WarrantySetRoot> getWarrantySet(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZJob_statusSet")
    Call<JobStatusRoot> getJobStatus(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZEmailsentSet")
    Call<SendEmailRoot> sendEmail(@Query("$filter") String filter, @Query("$format") String format);

    @GET("sap/opu/odata/SAP/ZLCVDBM_EVIR_VH_SRV/ZevirgetSet")
    Call<EvirGetRoot> getEvirGetSet(@Query("$filter") String filter, @Query("$format") String format);
    @GET("sap/opu/odata/SAP/ZLCVDBM_EVIR_VH_SRV/ZcategorySet")
    Call<CategoryRoot> getCategorySet(@Query("$format") String format);
    @GET("sap/opu/odata/SAP/ZLCVDBM_EVIR_VH_SRV/ZLVtypeSet")
    Call<LVtypeRoot> getLVtypeSet(@Query("$format") String format);
    @GET("sap/opu/odata/SAP/ZLCVDBM_EVIR_VH_SRV/ZcolorSet")
    Call<ColorSetRoot> getColorSet(@Query("$format") String format);
    /**
     * The X-Requested-With value is sent as given on each call, and a null value omits the header.
     * The reply is left unparsed as an OkHttp ResponseBody, which the caller must read or close to
     * release the connection.
     */
    @POST("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/TVbakSet")
    Call<ResponseBody> validateRenraVex(@Header("X-Requested-With") String requestedWith, @Body ValidationJQPostRoot validationJQPostRoot);
    @POST("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/ZVhl_in_cnSet")
    Call<ResponseBody> inwardSave(@Header("X-Requested-With") String requestedWith, @Body InwardPostRootObject inwardPostRootObject);
    @POST("sap/opu/odata/SAP/ZLCVEVIR_VH_SRV/TevirsaveSet")
    Call<ResponseBody> saveEvir(@Header("X-Requested-With") String requestedWith, @Body EvirPostRoot evirPostRoot);
    /**
     * The body is serialised by the Gson converter of the Retrofit instance that created this
     * interface. The reply, being a ResponseBody, bypasses Gson and comes back as raw bytes.
     */
    @POST("sap/opu/odata/SAP/ZLCVSER_DEV_SRV/TQuoteSet")
    Call<ResponseBody> saveJObCard(@Header("X-Requested-With") String requestedWith, @Body JobCardPostRoot jobCardPostRoot);
}
