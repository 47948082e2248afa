/*
 * Shows the user's notifications of type 2 in a list. onCreate binds the layout and the
 * RecyclerView, then initControl fetches every notification with the stored app token, keeps only
 * those of type 2 and passes them to the adapter. The progress dialog opened before the request is
 * closed on every response and failure path, and an unauthorized response clears the session and
 * returns to login.
 */
package com.n2n.cardpro.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityNotificationBinding;
import com.n2n.cardpro.entity.httpresponse.GetNotificationListResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.retrofitnetwork.ApiService;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.adapter.NotificationCheckListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseActivity {

    private ActivityNotificationBinding mActivityNotificationBinding;
    private RecyclerView rcvNotification;
    private RelativeLayout btnBack;
    private NotificationCheckListAdapter mAdapter;
    private ApiService mService;
    private List<GetNotificationListResponse.DataNotification> listUpdateNotification = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // Must run before initControl, which shows the progress dialog.
        initProgressDialog();

        mActivityNotificationBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification);

        initView();
        initControl();
        initViewHandleEvents();
    }

    private void initView() {
        rcvNotification = mActivityNotificationBinding.rcvNotification;
        btnBack = mActivityNotificationBinding.rlBackControl;

        // Created empty; rows arrive only after the request in initControl succeeds.
        mAdapter = new NotificationCheckListAdapter();

        rcvNotification.setLayoutManager(new LinearLayoutManager(mContext));
        rcvNotification.setAdapter(mAdapter);
    }

    private void initControl() {
        mService = ApiManager.getApiService();

        showProgressDialog("Loading Notification...");
        // The app token is sent as a Bearer authorization value, and the callback runs when
        // Retrofit delivers the result or the failure.
        mService.getNotificationList("Bearer " + DataManager.getInstance().getAppToken())
                .enqueue(new Callback<GetNotificationListResponse>() {
                    @Override
                    public void onResponse(Call<GetNotificationListResponse> call, Response<GetNotificationListResponse> response) {

                        DebugLog.d("SUCCESS GetNotificationListResponse " + response.message());

                        if (response.body() != null) {
                            DebugLog.d("SUCCESS GetNotificationListResponse " + response.body().getCode());

                            DebugLog.d("SUCCESS GetNotificationListResponse " + response.body().getMsg());

                            // Only a msg of exactly "success", matched with case, fills the list;
                            // any other message only closes the progress dialog.
                            if (response.body().getMsg().equals("success")) {
                                for (int i = 0; i < response.body().getData().size(); i ++){
                                    // Only entries of type 2 are kept; types [1, 2, 2] would add
                                    // two rows.
                                    if (response.body().getData().get(i).getType() == 2){
                                        listUpdateNotification.add(response.body().getData().get(i));
                                    }
                                }
                                mAdapter.setmListNotification(listUpdateNotification);

                                mAdapter.notifyDataSetChanged();
                                dismissProgressDialog();
                            }
                            else {
                                dismissProgressDialog();
                            }
                        } else {
                            // With no body, the HTTP code is checked so that an unauthorized
                            // status clears the session and sends the user to login.
                            dismissProgressDialog();
                            if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE) {
                                clearSessionAndLogin();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetNotificationListResponse> call, Throwable t) {
                        DebugLog.d("FAIL GetNotificationListResponse " +t.getMessage());
                        dismissProgressDialog();
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of throwing.
                        showToastLengthShort("" + t.getMessage());
                    }
                });
    }

    private void initViewHandleEvents() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
