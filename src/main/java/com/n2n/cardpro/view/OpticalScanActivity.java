/*
 * Lets the user review text lines recognised from a scanned business card and assign each line to
 * a card field such as Name or Email. On creation it binds the layout, creates the presenter,
 * wires two vertical lists (front-face lines and back-face lines) to adapters the presenter owns,
 * shows the front image fragment and then asks the presenter to run detection. Tapping the card
 * container swaps between front and back image fragments, and tapping a row's header button opens
 * a picker of the fields that are still free. A pick copies that row's text into the presenter's
 * card object and writes the field constant into that side's header list. mMapFieldSelected
 * records which row owns each field, so a later pick on the same row can clear the previous field
 * first.
 */
package com.n2n.cardpro.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.contract.IOpticalScanContract;
import com.n2n.cardpro.databinding.ActivityOpticalScanBinding;
import com.n2n.cardpro.databinding.ItemListOpticalScanBinding;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.presenter.OpticalScanPresenter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.helper.ClickListener;
import com.n2n.cardpro.view.helper.RecycleTouchListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The presenter drives this view through the contract; it calls showDialogDetectCard and
 * dismissDialogDetectCard around its detection work, and the activity forwards lifecycle events
 * back to it.
 */
public class OpticalScanActivity extends BaseActivity implements IOpticalScanContract.View {

    private RecyclerView mRcvOpticalScanBack;
    private RecyclerView mRcvOpticalScan;
    private NestedScrollView mScrollView;
    private FrameLayout mFrameLayout;
    private TextView mTxtProceed;
    private ActivityOpticalScanBinding mActivityOpticalScanBinding;
    /**
     * True while the back image fragment is displayed. It starts false because initControl shows
     * the front face first, and only flipCard changes it afterwards.
     */
    private boolean mShowingBackLayout = false;
    private IOpticalScanContract.Presenter mPresenter;
    /**
     * Maps a field name to the tag of the row that owns it, the row index plus "B" for back rows,
     * for example {"Email": "2B", "Name": "0"}. A field has at most one entry. Each row has at
     * most one entry, because a new pick on a row removes that row's old entry first.
     */
    private Map<String, String> mMapFieldSelected = new ConcurrentHashMap<>();
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding object replaces findViewById; initView and initEvents read their views from
        // it, so it must be set before either runs.
        mActivityOpticalScanBinding = DataBindingUtil.setContentView(this, R.layout.activity_optical_scan);
        mContext = this;
        initProgressDialog();
        // The presenter must exist before initView, because both lists take their adapters from it
        // and the dialog later reads headers, contents and the card object through it.
        mPresenter = new OpticalScanPresenter(this, this);
        initView();
        initControl();
        initEvents();
        // Detection is started last so the lists, the front fragment and the progress dialog are
        // all ready before the presenter reports back through this view.
        mPresenter.detectOCR();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded after the framework's own handling, so the presenter sees
        // an activity that is already resumed or already torn down.
        mPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    private void initView() {
        mTxtProceed = mActivityOpticalScanBinding.btnProceed;
        // khởi tạo RecycleView mặt trước
        mRcvOpticalScan = mActivityOpticalScanBinding.rcvOpticalScan;
        // The activity keeps no row data of its own. Each adapter's header and content lists, read
        // by index in showListOptionDialog, are the single source for a row's text and its
        // assigned field.
        mRcvOpticalScan.setAdapter(mPresenter.getAdapterFront());
        // Set Layout mặt trước
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is off and auto-measure is on so each list lays out at its full content
        // height inside the NestedScrollView, and the whole page scrolls as one piece instead of
        // each list scrolling alone.
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRcvOpticalScan.setLayoutManager(linearLayoutManager);
        mRcvOpticalScan.setNestedScrollingEnabled(false);
        mRcvOpticalScan.setHasFixedSize(false);

        // khởi tạo RecycleView mặt sau
        LinearLayoutManager linearLayoutManagerBack = new LinearLayoutManager(this);
        linearLayoutManagerBack.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManagerBack.setAutoMeasureEnabled(true);
        // The back list is set up the same way with its own layout manager, since one
        // LinearLayoutManager cannot be attached to two RecyclerViews.
        mRcvOpticalScanBack = mActivityOpticalScanBinding.rcvOpticalScanBack;
        mRcvOpticalScanBack.setAdapter(mPresenter.getAdapterBack());
        // Set Layout mặt sau
        mRcvOpticalScanBack.setLayoutManager(linearLayoutManagerBack);
        mRcvOpticalScanBack.setNestedScrollingEnabled(false);
        mRcvOpticalScanBack.setHasFixedSize(false);

        mFrameLayout = mActivityOpticalScanBinding.opticalScanContainer;

        mScrollView = mActivityOpticalScanBinding.opticalScrollView;
        // Focus is given to the scroll view once at start-up, after both lists are attached.
        mScrollView.requestFocus();
    }

    private void initControl() {
        // set default view front
        Bundle bundle = new Bundle();
        // Both faces load their images from fixed file names under AppConstants.ROOT_FOLDER. The
        // front uses the bundle key KEY_FRONT_CARD_URL and the back uses KEY_BACK_CARD_URL.
        bundle.putString("KEY_FRONT_CARD_URL", AppConstants.ROOT_FOLDER + File.separator + "img_front.jpg");
        CardFrontFragment frontFragment = new CardFrontFragment(false, false);
        frontFragment.setArguments(bundle);
        // The initial front face is added with the same animators and back-stack call as flipCard
        // uses, so it matches mShowingBackLayout being false.
        getFragmentManager().beginTransaction().setCustomAnimations(
                R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                .replace(R.id.opticalScanContainer, frontFragment).addToBackStack(null).commit();

        // lấy InputMethodManager
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    private void initEvents() {
        // flip card
        mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipCard();
            }
        });

        // proceed
        mTxtProceed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Saving or continuing is left entirely to the presenter, which works from the
                // card object filled in by the field picker.
                mPresenter.onBtnProceedClicked();
            }
        });

        //bắt sự kiện chạm của mRcvOpticalScan
        mRcvOpticalScan.addOnItemTouchListener(new RecycleTouchListener(this,
                mRcvOpticalScan, new ClickListener() {

            @Override
            public void onClick(final View view, final int position) {
                DebugLog.d("mRcvOpticalScan onClick");
                // Rows must be inflated through data binding as ItemListOpticalScanBinding;
                // DataBindingUtil.getBinding returns null for a view that has no binding.
                ItemListOpticalScanBinding binding = DataBindingUtil.getBinding(view);
                final Button txtHeader = binding.txtFieldHeader;

                // The header button gets its listener only when its row is tapped, and each tap
                // replaces the old listener. The position captured at that moment is the one the
                // dialog will use.
                txtHeader.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DebugLog.d("txtHeader onClick");
                        // false marks the front list, so the dialog uses the front adapter and an
                        // unsuffixed row tag.
                        showListOptionDialog(txtHeader, position, false);
                    }
                });
            }

            // Long presses on rows do nothing.
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        //bắt sự kiện chạm của mRcvOpticalScanBack
        mRcvOpticalScanBack.addOnItemTouchListener(new RecycleTouchListener(this, mRcvOpticalScanBack, new ClickListener() {
            @Override
            public void onClick(final View view, final int position) {
                DebugLog.d("mRcvOpticalScan onClick");
                // This mirrors the front-list handler. The only difference is that true is passed,
                // so the dialog works on the back adapter and tags the row with "B".
                ItemListOpticalScanBinding binding = DataBindingUtil.getBinding(view);
                final Button txtHeader = binding.txtFieldHeader;
                txtHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DebugLog.d("txtHeader onClick");
                        showListOptionDialog(txtHeader, position, true);
                    }
                });
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    // lật tấm thẻ
    private void flipCard() {
        // The flag is flipped before the transaction is committed, so it always names the face now
        // being shown. The front is reached with the left-flip animators and the back with the
        // right-flip animators.
        if (mShowingBackLayout) {
            mShowingBackLayout = false;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_FRONT_CARD_URL", AppConstants.ROOT_FOLDER + File.separator + "img_front.jpg");
            CardFrontFragment frontFragment = new CardFrontFragment(false, false);
            frontFragment.setArguments(bundle);
            // Each flip replaces the container's fragment and adds the transaction to the back
            // stack, so Back pops the most recent replacement.
            getFragmentManager().beginTransaction().setCustomAnimations(
                    R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                    .replace(R.id.opticalScanContainer, frontFragment).addToBackStack(null).commit();
        } else if (!mShowingBackLayout) {
            mShowingBackLayout = true;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_BACK_CARD_URL", AppConstants.ROOT_FOLDER + File.separator + "img_back.jpg");
            CardBackFragment backFragment = new CardBackFragment(false, false);
            backFragment.setArguments(bundle);
            // A fresh CardBackFragment is built on every flip, and its image path comes only from
            // the bundle set just above.
            getFragmentManager().beginTransaction().setCustomAnimations(
                    R.animator.card_flip_right_in, R.animator.card_flip_right_out)
                    .replace(R.id.opticalScanContainer, backFragment).addToBackStack(null).commit();
        }
    }

    //Tìm kiếm tên trường dữ liệu dựa vào giá trị
    private String getKeyFromValue(String value) {
        // A linear scan over at most one entry per field. Because row tags are unique in the map,
        // the first match is the only match.
        for (Map.Entry<String, String> entry : mMapFieldSelected.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        // null means the row has no field assigned yet, so the caller skips the clearing step.
        return null;
    }

    // clear thông tin card
    private void clearOlderData(String olderKey, String newKey, String mapValue) {
        // The card value of the old field is nulled only when a different field is picked. Without
        // this, the old field would keep this row's text on the card after the row moved to a new
        // field.
        if (!olderKey.equals(newKey)) {
            switch (olderKey) {
                case "Name":
                    mPresenter.getCard().setCard_name(null);
                    break;
                case "Company Name":
                    mPresenter.getCard().setCompany_name(null);
                    break;
                case "Email":
                    mPresenter.getCard().setEmail(null);
                    break;
                case "Job title":
                    mPresenter.getCard().setJob_title(null);
                    break;
                case "Company Address":
                    mPresenter.getCard().setCompany_address(null);
                    break;
                case "Phone number":
                    mPresenter.getCard().setPhone_number(null);
                    break;
                case "Work number":
                    mPresenter.getCard().setWork_number(null);
                    break;
                case "Direct Line":
                    mPresenter.getCard().setDirect_line(null);
                    break;
                case "Fax":
                    mPresenter.getCard().setFax_number(null);
                    break;
                case "Department":
                    mPresenter.getCard().setDepartment(null);
                    break;
                case "Website":
                    mPresenter.getCard().setWebsite(null);
                    break;
                case "Facebook":
                    mPresenter.getCard().setFacebook(null);
                    break;
                case "Twitter":
                    mPresenter.getCard().setTwitter(null);
                    break;
                case "LinkedIn":
                    mPresenter.getCard().setLinkedin(null);
                    break;
                case "WeChat":
                    mPresenter.getCard().setWechat(null);
                    break;
                case "Whatsapp":
                    mPresenter.getCard().setWhatsapp(null);
                    break;
                default:
                    break;
            }
        }
        // The map entry is removed even when both keys are equal, and the caller then puts the new
        // entry back.
        mMapFieldSelected.remove(olderKey);
    }

    // hiển thị tên trường
    //isBackOptical: mặt sau
    public void showListOptionDialog(final Button btn, final int position, boolean isBackOptical) {
        // setup the alert builder
        //hiển thị danh sách tên trường
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                new ContextThemeWrapper(this, android.R.style.Theme_Material_Light));
        // The dialog gets a light Material theme through the wrapper, whatever the activity's own
        // theme is.
        builderSingle.setTitle("Select Field:");
        // lưu thêm chữ "B" nếu field trong list của back
        final String finalSuffix;
        // Front and back lists both index from 0, so the "B" suffix keeps front row 3 ("3") and
        // back row 3 ("3B") apart as map values.
        if (isBackOptical) {
            finalSuffix = "B";
        } else {
            finalSuffix = "";
        }
        // adapter cho listview
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.select_dialog_singlechoice);
        // duyệt danh sách các trường tĩnh (common fields)
        for (String fieldName : AppConstants.COMMON_FIELDS) {
            // không duyệt trường chứa key trùng với key cũ
            if (mMapFieldSelected.containsKey(fieldName)) {
                // A field that any row, on either face, already owns is hidden from the picker.
                // This keeps each field mapped to a single row.
                continue;
            }
            // không duyệt trường nếu đã có dữ liệu
            if (checkFieldIsAvailable(fieldName, position + finalSuffix)) {
                // A field whose card value is already non-null is also hidden, whatever set it.
                // For example, if the card already holds an email, "Email" is not offered.
                continue;
            }
            // Only the remaining names are added, so which in the click handler indexes this
            // filtered list, not AppConstants.COMMON_FIELDS.
            arrayAdapter.add(fieldName);
        }
        // tạo listview
        builderSingle.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name comes back from the adapter, so it is always one of the strings
                        // listed in AppConstants.COMMON_FIELDS.
                        final String field = arrayAdapter.getItem(which);

                        // kiểm tra xem vị trí này đã được gán trường nào chưa, nếu có thì xóa đi
                        if (getKeyFromValue(position + finalSuffix) != null) {
                            clearOlderData(getKeyFromValue(position + finalSuffix), field, position + finalSuffix);
                        }

                        // Each case does the same two writes on the chosen side. It sets that
                        // side's header at position to the presenter's field constant, then copies
                        // that side's content at position into the matching card setter. A name
                        // with no case here changes neither list nor card, but is still recorded
                        // below.
                        switch (field) {
                            case "Name":
                                if (!isBackOptical) {
                                    // For example, front row 0 holding "Jane Doe" with Name chosen
                                    // gives header 0 NAME and a card name of "Jane Doe".
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.NAME);
                                    mPresenter.getCard().setCard_name(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.NAME);
                                    mPresenter.getCard().setCard_name(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Company Name":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.COMPANY_NAME);
                                    DebugLog.d("Company name:" + mPresenter.getAdapterFront().getContents().get(position));
                                    mPresenter.getCard().setCompany_name(mPresenter.getAdapterFront().getContents().get(position));
                                    DebugLog.d("Company name in object:" + DataManager.getInstance().getNewCard().getCompany_name());
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.COMPANY_NAME);
                                    mPresenter.getCard().setCompany_name(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Email":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.EMAIL);
                                    mPresenter.getCard().setEmail(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.EMAIL);
                                    mPresenter.getCard().setEmail(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Job title":
                                if (!isBackOptical) {
                                    // The "Job title" name is stored in the header list as
                                    // Fields.POSITION, and "Phone number" as Fields.MOBILE_PHONE
                                    // further down.
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.POSITION);
                                    mPresenter.getCard().setJob_title(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.POSITION);
                                    mPresenter.getCard().setJob_title(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Company Address":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.ADDRESS);
                                    mPresenter.getCard().setCompany_address(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.ADDRESS);
                                    mPresenter.getCard().setCompany_address(mPresenter.getAdapterBack().getContents().get(position));
                                }

                                break;
                            case "Phone number":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.MOBILE_PHONE);
                                    mPresenter.getCard().setPhone_number(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.MOBILE_PHONE);
                                    mPresenter.getCard().setPhone_number(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Work number":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.PHONE_WORK);
                                    mPresenter.getCard().setWork_number(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.PHONE_WORK);
                                    mPresenter.getCard().setWork_number(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Direct Line":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.DIRECT_LINE);
                                    mPresenter.getCard().setDirect_line(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.DIRECT_LINE);
                                    mPresenter.getCard().setDirect_line(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Fax":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.FAX);
                                    mPresenter.getCard().setFax_number(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.FAX);
                                    mPresenter.getCard().setFax_number(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Department":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.DEPARTMENT);
                                    mPresenter.getCard().setDepartment(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.DEPARTMENT);
                                    mPresenter.getCard().setDepartment(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Website":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.WEB_URL);
                                    mPresenter.getCard().setWebsite(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.WEB_URL);
                                    mPresenter.getCard().setWebsite(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Facebook":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.FACEBOOK_URL);
                                    mPresenter.getCard().setFacebook(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.FACEBOOK_URL);
                                    mPresenter.getCard().setFacebook(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Twitter":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.TWITTER_URL);
                                    mPresenter.getCard().setTwitter(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.TWITTER_URL);
                                    mPresenter.getCard().setTwitter(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "LinkedIn":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.LINKED_IN_URL);
                                    mPresenter.getCard().setLinkedin(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.LINKED_IN_URL);
                                    mPresenter.getCard().setLinkedin(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "WeChat":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.WE_CHAT);
                                    mPresenter.getCard().setWechat(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.WE_CHAT);
                                    mPresenter.getCard().setWechat(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                            case "Whatsapp":
                                if (!isBackOptical) {
                                    mPresenter.getAdapterFront().getHeaders().set(position, OpticalScanPresenter.Fields.WHATS_APP);
                                    mPresenter.getCard().setWhatsapp(mPresenter.getAdapterFront().getContents().get(position));
                                } else {
                                    mPresenter.getAdapterBack().getHeaders().set(position, OpticalScanPresenter.Fields.WHATS_APP);
                                    mPresenter.getCard().setWhatsapp(mPresenter.getAdapterBack().getContents().get(position));
                                }
                                break;
                        }

                        // The ownership record is written after the card update, so the map and
                        // the card agree once the handler returns.
                        mMapFieldSelected.put(field, position + finalSuffix);
                        // The visible label is set directly on the tapped button. The header list
                        // was changed without notifying the adapter.
                        btn.setText(field);
                    }
                });
        // The Cancel listener is empty. The dialog is dismissed by the framework and no card or
        // map state changes.
        builderSingle.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        // Dismissal needs no clean-up, because all state changes happen inside the item click
        // handler.
        builderSingle.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // show() returns at once, and the card is updated later, only when an item is tapped.
        builderSingle.show();
    }

    //Trả về true nếu data đã tồn tại
    private boolean checkFieldIsAvailable(String fieldName, String mapValue) {
        // Returns true when the card already holds a non-null value for the named field. The case
        // names must match the strings in AppConstants.COMMON_FIELDS exactly, and each case must
        // read the same getter whose setter showListOptionDialog and clearOlderData use for that
        // name.
        switch (fieldName) {
            case "Name":
                return mPresenter.getCard().getCard_name() != null;
            case "Company Name":
                return mPresenter.getCard().getCompany_name() != null;
            case "Email":
                return mPresenter.getCard().getEmail() != null;
            case "Job title":
                return mPresenter.getCard().getJob_title() != null;
            case "Company Address":
                return mPresenter.getCard().getCompany_address() != null;
            case "Phone number":
                return mPresenter.getCard().getPhone_number() != null;
            case "Work number":
                return mPresenter.getCard().getWork_number() != null;
            case "Direct Line":
                return mPresenter.getCard().getDirect_line() != null;
            case "Fax":
                return mPresenter.getCard().getFax_number() != null;
            case "Department":
                return mPresenter.getCard().getDepartment() != null;
            case "Website":
                return mPresenter.getCard().getWebsite() != null;
            case "Facebook":
                return mPresenter.getCard().getFacebook() != null;
            case "Twitter":
                return mPresenter.getCard().getTwitter() != null;
            case "LinkedIn":
                return mPresenter.getCard().getLinkedin() != null;
            case "WeChat":
                return mPresenter.getCard().getWechat() != null;
            case "Whatsapp":
                return mPresenter.getCard().getWhatsapp() != null;
            default:
                // Unknown names count as free, so they are never hidden by this check.
                return false;
        }
    }

    @Override
    public void showDialogDetectCard(String message) {
        // The detection progress dialog is the shared one from BaseActivity, set up by
        // initProgressDialog in onCreate.
        showProgressDialog(message);
    }

    @Override
    public void dismissDialogDetectCard() {
        // This closes the same shared progress dialog that showDialogDetectCard opened.
        dismissProgressDialog();
    }
}
