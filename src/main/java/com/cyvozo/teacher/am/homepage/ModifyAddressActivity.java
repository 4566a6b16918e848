/*
 * Presents a form for adding a delivery address or, when the launching intent sets
 * IS_MODIFY_ADDRESS_KEY, editing the AddressManagementInfo passed under ADDRESS_INFO_KEY. initView
 * fills the form. The region row opens a CityPickerDialog, whose callback writes the shared
 * province, city and district fields. The save action checks the inputs, then hands them to
 * AddressPresenter2 as addAddress or modifyAddress. The HomeNavigationView callbacks show a toast,
 * post an EventBus event on success and return with back2Pre. Toolbar up and the back key both go
 * through confirmExit, which leaves at once when nothing changed and otherwise asks whether to
 * save.
 */
package com.cyvozo.teacher.am.homepage;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.RegexUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.citypicker.CityPickerDialog;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;
import com.cyvozo.teacher.am.homepage.presenter.AddressPresenter2;
import com.cyvozo.teacher.am.homepage.view.HomeNavigationView;
import com.cyvozo.teacher.am.model.AddressDeleteEvent;
import com.cyvozo.teacher.am.model.AddressModifyEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.RichEditText;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我--收货地址--添加收货地址
 */


public class ModifyAddressActivity extends BaseMvpActivity<HomeNavigationView, AddressPresenter2> implements HomeNavigationView {

    /**
     * Intent extra keys: a boolean that selects modify mode, and the Serializable
     * AddressManagementInfo, which is read only when that boolean is true.
     */
    public static final String IS_MODIFY_ADDRESS_KEY = "isModifyAddress";
    public static final String ADDRESS_INFO_KEY = "addressInfo";

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editTextReceiverName)
    EditText editTextReceiverName;
    @BindView(R.id.editTextReceiverPhone)
    EditText editTextReceiverPhone;
    @BindView(R.id.textViewReceiverAddressOuter)
    TextView textViewReceiverAddressOuter;
    @BindView(R.id.rlAddressSelect)
    RelativeLayout rlAddressSelect;
    @BindView(R.id.editTextReceiverAddress)
    RichEditText editTextReceiverAddress;
    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;
    @BindView(R.id.textViewDelete)
    TextView textViewDelete;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;

    /**
     * Created on the first tap on the region row and reused for later taps, so its selection
     * listener is attached once.
     */
    private CityPickerDialog cityPickerDialog;
    /**
     * 1 when the default switch is on, 0 otherwise; sent to the presenter as it is and compared
     * with addressInfo.getIsDefault() in confirmExit.
     */
    private int isDefault;
    /**
     * Read once in initView; decides the title, whether the delete row is shown, which presenter
     * call saving makes and how confirmExit detects changes.
     */
    private boolean isModifyAddress;
    /**
     * Set only in modify mode; its id is what modifyAddress and deleteAddress send, and its values
     * are the baseline that confirmExit compares against.
     */
    private AddressManagementInfo addressInfo;

    /**
     * Region chosen so far, filled from addressInfo in modify mode and replaced by each picker
     * selection. In add mode these stay null until a region is picked, which validation catches
     * through the empty province check.
     */
    private String province;
    private String city;
    private String district;

    @Override
    public void initData() {
        if (textViewTitle != null) {
            // The page name is the title text plus a suffix; without a title view, page tracking
            // is switched off instead.
            setPageName(textViewTitle.getText().toString() + "页");
        } else {
            skipPageTracking = true;
        }
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(v -> {
            confirmExit();
        });
        textViewRight.setOnClickListener(this);
        rlAddressSelect.setOnClickListener(this);
        // Keeps isDefault in step with the switch, so the value sent on save is always the
        // switch's current state.
        switchBtn.setOnCheckedChangeListener((buttonView, checked) -> this.isDefault = checked ? 1 : 0);
        textViewDelete.setOnClickListener(this);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setTextColor(getResources().getColor(R.color.color_F32735));
        textViewRight.setText(R.string.save);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Caps the phone input at 11 characters; the full format is checked later by
        // RegexUtils.isMobile.
        editTextReceiverPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        final Intent intent = getIntent();
        isModifyAddress = intent.getBooleanExtra(IS_MODIFY_ADDRESS_KEY, false);
        if (isModifyAddress) {
            // Modify mode requires this extra to be present, since the next lines read from it
            // directly.
            addressInfo = (AddressManagementInfo) intent.getSerializableExtra(ADDRESS_INFO_KEY);
            textViewTitle.setText(R.string.modify_address);
            textViewDelete.setVisibility(View.VISIBLE);
            isDefault = addressInfo.getIsDefault();
            // The switch starts on only when the stored flag equals 1.
            switchBtn.setChecked(isDefault == 1);
            editTextReceiverName.setText(addressInfo.getAddresseeName());
            editTextReceiverPhone.setText(addressInfo.getMobileNo());


            province = addressInfo.getProvince();
            city = addressInfo.getCity();
            district = addressInfo.getDistrict();

            // Empty parts are dropped together with their trailing space; for province "P", an
            // empty city and district "D", the label reads "P D".
            String provinceStr = TextUtils.isEmpty(province) ? "" : (province + " ");
            String cityStr = TextUtils.isEmpty(city) ? "" : (city+ " ");
            String districtStr = TextUtils.isEmpty(district) ? "" : district;

            textViewReceiverAddressOuter.setText(MessageFormat.format("{0}{1}{2}", provinceStr, cityStr, districtStr));
            editTextReceiverAddress.setText(addressInfo.getAddress());

        } else {
            textViewTitle.setText(R.string.add_address);
            // Add mode only sets hints; the region label stays empty until the picker returns a
            // choice.
            editTextReceiverName.setHint("收货人姓名");
            editTextReceiverPhone.setHint("手机号码");
            textViewReceiverAddressOuter.setHint("所在地区");
            editTextReceiverAddress.setHint("详细地址: 如街道、门牌号、小区、楼栋号、单元室等");
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.rlAddressSelect:
                // The keyboard is closed before the picker shows.
                InputUtils.hideKeyboard(this);
                if (cityPickerDialog == null) {
                    cityPickerDialog = new CityPickerDialog(this, findViewById(R.id.ll_root)).setOnCitySelectedListener(new CityPickerDialog.OnCitySelectedListener() {
                        @Override
                        public void onCitySelected(String selectedProvince, String city, String district) {

                            province = selectedProvince;
                            // When the picker reports an empty district, the values shift one
                            // level: onCitySelected("P", "C", "") stores province P, city P and
                            // district C, and the label shows "P P C".
                            if ("".equals(district)) {
                                ModifyAddressActivity.this.city = selectedProvince;
                                ModifyAddressActivity.this.district = city;
                            } else {
                                ModifyAddressActivity.this.city = city;
                                ModifyAddressActivity.this.district = district;
                            }
                            // Unlike initView, this label always joins all three parts with spaces
                            // and does not check for empty values.
                            textViewReceiverAddressOuter.setText(MessageFormat.format("{0}{1}{2}", province + " ", ModifyAddressActivity.this.city + " ", ModifyAddressActivity.this.district));
                        }
                    });
                }
                cityPickerDialog.show();
                break;

            case R.id.textViewRight:
                // Stops at the first failing check, which has already shown its toast; nothing is
                // sent to the presenter.
                if (!initSwipeFinishLayout()) {
                    return;
                }
                //判断是修改收货地址还是添加收货地址
                if (isModifyAddress) {
                    // The argument order differs between the two presenter calls: modifyAddress
                    // takes the address id between district and isDefault.
                    presenter.modifyAddress(getTrimmedText(editTextReceiverAddress), getTrimmedText(editTextReceiverName),
                            city, district, addressInfo.getId(), isDefault, getTrimmedText(editTextReceiverPhone), province);
                } else {
                    presenter.addAddress(getTrimmedText(editTextReceiverAddress), getTrimmedText(editTextReceiverName),
                            city, district, isDefault, getTrimmedText(editTextReceiverPhone), province);
                }
                break;

            case R.id.textViewDelete:
                // The delete row is made visible only in modify mode, where addressInfo is set.
                presenter.deleteAddress(addressInfo.getId());
                break;
            default:
                break;

        }
    }

    /**
     * Trims surrounding whitespace, so a field holding only spaces counts as empty in the checks
     * below.
     */
    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 校验收货信息是否填写完整，不完整时提示
     *
     */
    private boolean initSwipeFinishLayout() {
        // Checks run in form order: name, phone format, region (only province is checked), then
        // detailed address. Each failure shows its own toast and returns false.
        if (TextUtils.isEmpty(getTrimmedText(editTextReceiverName))) {
            showToast("请输入收货人姓名");
            return false;
        }
        if (!isFastClick()) {
            showToast("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(province)) {
            showToast("请选择所在地区");
            return false;
        }
        if (TextUtils.isEmpty(getTrimmedText(editTextReceiverAddress))) {
            showToast("请输入详细地址");
            return false;
        }
        return true;
    }
    /**
     * 校验号码是否合法
     *
     */
    private boolean isFastClick() {
        // True only when RegexUtils.isMobile accepts the trimmed phone text; the result feeds the
        // phone check in initSwipeFinishLayout.
        if (RegexUtils.isMobile(getTrimmedText(editTextReceiverPhone))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press goes to confirmExit and is not passed to super.onKeyDown;
        // repeats and other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        if (isModifyAddress) {
            // Every trimmed text field, the region fields and isDefault must all equal the stored
            // address for the page to close without a prompt.
            if (getTrimmedText(editTextReceiverName).equals(addressInfo.getAddresseeName())
                    && getTrimmedText(editTextReceiverPhone).equals(addressInfo.getMobileNo())
                    && province.equals(addressInfo.getProvince()) && city.equals(addressInfo.getCity())
                    && district.equals(addressInfo.getDistrict()) && getTrimmedText(editTextReceiverAddress).equals(addressInfo.getAddress())
                    && isDefault == addressInfo.getIsDefault()) {
                back2Pre();
            } else {
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setContentText("是否保存本次编辑结果");
                dialog.setCancelText("不保存");
                dialog.setPositiveText("保存");
                // Choosing not to save leaves the page without any presenter call.
                dialog.setCancelListener(view -> back2Pre());
                dialog.setPositiveListener(view -> {
                    // Saving from the dialog runs the same validation as the save button; a failed
                    // check leaves the form open for correction.
                    if (!initSwipeFinishLayout()) {
                        return;
                    }
                    presenter.modifyAddress(getTrimmedText(editTextReceiverAddress),
                            getTrimmedText(editTextReceiverName), city, district, addressInfo.getId(), isDefault, getTrimmedText(editTextReceiverPhone), province);
                });
                dialog.show();
            }
        } else {
            // An unfinished new address counts as empty only when name, phone, region and detailed
            // address are all blank; the default switch alone does not trigger the prompt.
            if (TextUtils.isEmpty(getTrimmedText(editTextReceiverName)) && TextUtils.isEmpty(getTrimmedText(editTextReceiverPhone))
                    && TextUtils.isEmpty(province)
                    && TextUtils.isEmpty(getTrimmedText(editTextReceiverAddress))) {
                back2Pre();
            } else {
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setContentText("是否保存本次编辑结果");
                dialog.setCancelText("不保存");
                dialog.setPositiveText("保存");
                dialog.setCancelListener(view -> back2Pre());
                dialog.setPositiveListener(view -> {
                    // The dialog is dismissed before validating, so a failed check shows its toast
                    // over the form.
                    dialog.dismiss();
                    if (!initSwipeFinishLayout()) {
                        return;
                    }
                    presenter.addAddress(getTrimmedText(editTextReceiverAddress),
                            getTrimmedText(editTextReceiverName), city, district, isDefault, getTrimmedText(editTextReceiverPhone), province);
                });
                dialog.show();
            }
        }
    }

    @NonNull
    @Override
    public AddressPresenter2 createPresenter() {
        return new AddressPresenter2();
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    /**
     * Shows the add-success toast, posts AddressModifyEvent on the default EventBus for any
     * subscribers, then returns with back2Pre.
     */
    @Override
    public void onHelpClick() {
        showToast("新增地址成功");
        EventBus.getDefault().post(new AddressModifyEvent());
        back2Pre();
    }

    /**
     * Failure callbacks only show a toast; the form keeps its contents so the user can retry.
     */
    @Override
    public void onLogoutClick() {
        showToast("新增地址失败");
    }

    @Override
    public void onScheduleClick() {
        showToast("删除失败");
    }

    /**
     * After a delete, AddressDeleteEvent is posted instead of AddressModifyEvent before going
     * back.
     */
    @Override
    public void onMessageClick() {
        showToast("删除地址成功");
        EventBus.getDefault().post(new AddressDeleteEvent());
        back2Pre();
    }

    /**
     * Edit success also records the "my_setup_saveaddress" statistic event before leaving.
     */
    @Override
    public void onSettingsClick() {
        showToast("编辑地址成功");
        EventBus.getDefault().post(new AddressModifyEvent());
        EventStatisticUtils.onEvent(this, "my_setup_saveaddress");
        back2Pre();
    }

    @Override
    public void onProfileClick() {
        showToast("编辑地址失败");
    }

    @Override
    public void showProgress() {
        // Only GONE and VISIBLE are toggled; both methods leave an INVISIBLE loading view
        // untouched.
        if (loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's disposables are cleared after the base destroy, and only when a
        // presenter exists.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
