/*
 * Shows the personal details of the client whose ID is held in SessionManager: full name, PAN,
 * email and mobile number. onCreateView finds the four text views first, because the callback
 * writes to them. Only when the network check passes does it call getClientDetails, which shows a
 * non-cancellable progress dialog and queues an asynchronous Retrofit request. The callback
 * dismisses the dialog and fills the views from the first returned record. When offline, no
 * request is made and the views keep their layout text.
 */
package com.norvatec.app.investjaiswal.distributor;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norvatec.app.investjaiswal.ClientProfile.PojoClass.GetClientData_Response;
import com.norvatec.app.investjaiswal.Constant_Class;
import com.norvatec.app.investjaiswal.R;
import com.norvatec.app.investjaiswal.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dist_ClientPersonalDetails extends Fragment {

    SessionManager sessionManager;
    /**
     * Start empty and change only when a response carries at least one record.
     */
    String str_username = "";
    String str_panNumber = "";
    String str_email = "";
    String str_mobileNo = "";

    TextView textView_Username;
    TextView textView_PanNumber;
    TextView textView_EmailID;
    TextView textView_MobileNumber;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the request, since the client ID it returns is the request's only
        // argument.
        sessionManager = new SessionManager(getContext());
        View view = inflater.inflate(R.layout.dist_client_personal_details, container, false);

        textView_Username = (TextView) view.findViewById(R.id.textView_Username);
        textView_PanNumber = (TextView) view.findViewById(R.id.textView_PanNumber);
        textView_EmailID = (TextView) view.findViewById(R.id.textView_EmailID);
        textView_MobileNumber = (TextView) view.findViewById(R.id.textView_MobileNumber);

        // The views are bound before this check, so the callback can safely write to them
        // whichever branch runs.
        if (Constant_Class.isNetworkAvailable(getContext())) {
            getClientDetails();
        } else {
            Constant_Class.connectionfail_tiles(getContext());
        }

        return view;
    }

    private void getClientDetails() {
        // Not cancellable, so the user stays on this screen until the callback dismisses it.
        final Dialog pdialog = new Dialog(getActivity());
        pdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pdialog.setContentView(R.layout.progress_bar);
        pdialog.setCancelable(false);
        pdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pdialog.show();

        // The ID is read once, when the call is built, so a later change to the session does not
        // affect this request.
        Call<GetClientData_Response> getClientData_responseCall = Constant_Class.getRetrofitInterface_Header_Common().getClientProfileDetails(sessionManager.GetDistClientBasicInfoID());
        getClientData_responseCall.enqueue(new Callback<GetClientData_Response>() {
            @Override
            public void onResponse(Call<GetClientData_Response> call, Response<GetClientData_Response> response) {
                // Dismissed before the body is read, so the dialog closes even when parsing
                // throws.
                pdialog.dismiss();

                try {
                    // Only the first record is used, and an empty list leaves the fields
                    // untouched. Any exception while reading the body, including a missing body on
                    // an error status, is logged and reported.
                    if (response.body().getArrayOfResponse().size() > 0) {
                        str_username = response.body().getArrayOfResponse().get(0).getFullName();
                        str_panNumber = response.body().getArrayOfResponse().get(0).getPANNo();
                        str_email = response.body().getArrayOfResponse().get(0).getEmailId();
                        str_mobileNo = response.body().getArrayOfResponse().get(0).getMobileNo();

                        textView_Username.setText(str_username);
                        textView_PanNumber.setText(str_panNumber);
                        textView_EmailID.setText(str_email);
                        textView_MobileNumber.setText(str_mobileNo);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The dialog's context is used because the dialog has already been dismissed
                    // at this point.
                    Constant_Class.connectionfail_tiles(pdialog.getContext());
                }

            }

            @Override
            public void onFailure(Call<GetClientData_Response> call, Throwable t) {
                t.printStackTrace();
                pdialog.dismiss();
            }
        });
    }
}
