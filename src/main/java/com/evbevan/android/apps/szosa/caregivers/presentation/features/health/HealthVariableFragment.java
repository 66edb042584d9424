/*
 * Screen for one health variable: it shows the variable's icon and name, loads its records through
 * the presenter, and offers a button that opens a number-picker dialog for adding a measurement.
 * onCreateView reads the argument and creates both child fragments, and onViewCreated sets up the
 * tabs, binds the presenter and requests records. onHealthVariableRecordsLoaded rebuilds the
 * dialog and, after a delay, installs the pager adapter and feeds the children. Submitting encodes
 * the picked values as a string and sends them, and onHealthRecordSent reloads, repeating the
 * cycle.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evbevan.android.apps.szosa.caregivers.MainApplication;
import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.AddHealthRecordResponse;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthRecord;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariableRecords;
import com.evbevan.android.apps.szosa.caregivers.presentation.base.BaseFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.chart.HealthVariableInfoFragment;
import com.evbevan.android.apps.szosa.caregivers.presentation.features.health.variable.records.HealthVariableRecordsFragment;
import com.evbevan.android.apps.szosa.caregivers.util.AndroidUtils;
import com.brivetec.utils.Utils;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class HealthVariableFragment extends BaseFragment implements HealthVariableView {

    /**
     * Bundle key under which newInstance stores the serializable variable and onCreateView reads
     * it back.
     */
    public static final String ARG_HEALTH_VARIABLE = "ARG_HEALTH_VARIABLE";
    private static final boolean IS_VARIABLE_EDITABLE = false;
    private static final int CURRENT_AND_HISTORY_TABS = 2;
    private static final int HISTORY_TAB = 1;

    @Inject
    HealthVariablePresenter mPresenter;
    @Inject
    Context mContext;

    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.add_meassure_button)
    View mAddMeassureButton;
    @BindView(R.id.health_variable_name)
    TextView mHealthVariableName;
    @BindView(R.id.health_variable_icon)
    ImageView mHealthVariableIcon;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mPager;

    private ApiHealthVariable mApiHealthVariable;
    private HealthVariableInfoFragment mHealthVariableInfoFragment;
    private HealthVariableRecordsFragment mHealthVariableRecordsFragment;
    private Number mHealthPickerMinValue;
    private Number mHealthPickerMaxValue;
    private String[] mMeassurePickerValues;
    private NumberPicker mDialogMainPicker;
    private NumberPicker mDialogSecondaryPicker;
    private AlertDialog mMeassurePickerDialog;
    /**
     * The tab count and positions default to current at 0 and history at 1; assembleUI changes all
     * three for question types, and the pager adapter reads them on every query.
     */
    private int mTabsCount = CURRENT_AND_HISTORY_TABS;
    private int mCurrentTabPosition = TABS_CURRENT_INDEX;
    private int mHistoryTabPosition = HISTORY_TAB;
    private ProgressDialog progressDialog;
    /**
     * Latest record from the most recent load, used to preset the pickers each time the dialog
     * opens.
     */
    private ApiHealthRecord mLastHealthRecord;
    /**
     * Runs the delayed pager setup, and onDestroyView clears its queue.
     */
    private final Handler mHandler = new Handler();

    /**
     * Passes the variable through the arguments bundle rather than a field, so it is restored when
     * the system recreates the fragment.
     */
    public static HealthVariableFragment newInstance(ApiHealthVariable healthVariable) {
        HealthVariableFragment fragment = new HealthVariableFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_HEALTH_VARIABLE, healthVariable);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies(MainApplication application) {
        // Fills mPresenter and mContext through the health subcomponent.
        application.getHealthSubComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_variable_fragment, container, false);
        ButterKnife.bind(this, view);

        // Child fragments are created only when the argument is present; without it
        // mApiHealthVariable stays null and onViewCreated leaves the screen.
        if (getArguments() != null && getArguments().getSerializable(ARG_HEALTH_VARIABLE) != null) {
            mApiHealthVariable = (ApiHealthVariable) getArguments().getSerializable(ARG_HEALTH_VARIABLE);
            mHealthVariableInfoFragment = HealthVariableInfoFragment.newInstance(mApiHealthVariable);
            mHealthVariableRecordsFragment = HealthVariableRecordsFragment.newInstance(mApiHealthVariable);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returns before binding the presenter, so no load is requested for a missing variable.
        if (mApiHealthVariable == null) {
            getNavigator().navigateBack();
            return;
        }

        startAnimations();
        assembleUI();

        mPresenter.bind(this);
        // Records are requested for the selected person, and the current connectivity state is
        // passed as a flag.
        mPresenter.loadHealthVariableRecords(getAccountHelper().getSelectedPersonId(),
                mApiHealthVariable.getId(),
                mApiHealthVariable.getQuestionType(),
                Utils.isConnected(mContext));
    }

    private void startAnimations() {
        AndroidUtils.startAnimationFromHideIntoView(R.anim.slide_in_from_left, mToolbar, mContext, 0);
        // The add button stays hidden until records load and enableAddMeassureButton animates it
        // in.
        mAddMeassureButton.setVisibility(View.GONE);
    }

    private void assembleUI() {
        mHealthVariableIcon.setImageResource(HealthUtils.getIconForHealthType(mApiHealthVariable.getHealthType()));
        mHealthVariableName.setText(mApiHealthVariable.getName());
        // Question types show only the history tab. mCurrentTabPosition of -1 never matches a
        // pager position, so the info fragment is never returned.
        if (ApiHealthVariable.HealthVariableType.CUSTOM_QUESTION.equals(mApiHealthVariable.getHealthType())
                || ApiHealthVariable.HealthVariableType.HEALTH_QUESTION.equals(mApiHealthVariable.getHealthType())) {
            mTabsCount = 1;
            mCurrentTabPosition = -1;
            mHistoryTabPosition = 0;
            mTabLayout.getChildAt(TABS_CURRENT_INDEX).setVisibility(View.GONE);
        }
        // Links the tabs to the pager; the pager's adapter is only set later, in
        // onHealthVariableRecordsLoaded.
        mTabLayout.setupWithViewPager(mPager);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the bind in onViewCreated: no late records or delayed post reach a gone view.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.unbind();
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    private void enableAddMeassureButton() {
        // Rebuilds the dialog before enabling the button, so a click always finds a dialog that
        // matches the current variable.
        assembleHealthMeassurePicker();
        mAddMeassureButton.setEnabled(true);
        AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear, mAddMeassureButton, mContext, 0);
    }

    private void assembleHealthMeassurePicker() {
        try {
            // Any dialog still showing is dismissed before the field is pointed at the new one;
            // otherwise the old window would no longer be reachable to close.
            if (mMeassurePickerDialog != null && mMeassurePickerDialog.isShowing()) {
                mMeassurePickerDialog.dismiss();
            }
            // Bounds are held as Number so configureMainNumberPicker can scale them; for WEIGHT
            // they are 35 and 150.
            mHealthPickerMinValue = HealthUtils.getMinValueForHealthType(mApiHealthVariable.getHealthType());
            mHealthPickerMaxValue = HealthUtils.getMaxValueForHealthType(mApiHealthVariable.getHealthType());

            final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.meassure_input_dialog, null);
            mMeassurePickerDialog = new AlertDialog.Builder(mToolbar.getContext()).create();

            TextView titleView = dialogView.findViewById(R.id.meassure_dialog_title);
            mDialogMainPicker = dialogView.findViewById(R.id.meassure_dialog_main_picker);
            mDialogSecondaryPicker = dialogView.findViewById(R.id.meassure_dialog_secondary_picker);
            final EditText remarksInput = dialogView.findViewById(R.id.meassure_dialog_remarks);

            titleView.setText(getString(R.string.new_health_record, mApiHealthVariable.getName().toLowerCase()));

            if (mApiHealthVariable.getHealthType() == ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE) {
                dialogView.findViewById(R.id.meassure_dialog_blood_pressure_tip).setVisibility(View.VISIBLE);
                configureNumberPickersForBloodPressure(mDialogMainPicker, mDialogSecondaryPicker);
            } else {
                configureMainNumberPicker(mDialogMainPicker);
            }

            mMeassurePickerDialog.setView(dialogView);
            // Not cancelable, so the dialog closes only through the discard or submit button, and
            // each of those also animates the add button back in.
            mMeassurePickerDialog.setCancelable(false);

            dialogView.findViewById(R.id.meassure_discard_button).setOnClickListener(v -> {
                mMeassurePickerDialog.dismiss();
                AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear,
                        mAddMeassureButton, mContext, 0);
            });

            dialogView.findViewById(R.id.meassure_submit_button).setOnClickListener(v -> {
                mMeassurePickerDialog.dismiss();
                AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_appear,
                        mAddMeassureButton, mContext, 0);

                // Focus is cleared first so that a value still being typed into a picker's text
                // field is committed before getValue reads it.
                mDialogMainPicker.clearFocus();
                mDialogSecondaryPicker.clearFocus();
                // The secondary picker is read for every type, but sendMeassure uses it only for
                // blood pressure.
                sendMeassure(mDialogMainPicker.getValue(),
                        mDialogSecondaryPicker.getValue(),
                        remarksInput.getText().toString());
            });
        } catch (Exception e) {
            // A failure while building the dialog is logged under the tag
            // showHealthRecordInputPicker instead of being thrown.
            getCrashLogger().logThrowable("showHealthRecordInputPicker", e);
        }
    }

    private void configureMainNumberPicker(NumberPicker dialogMainPicker) {
        if (mApiHealthVariable.getHealthType() == ApiHealthVariable.HealthVariableType.WEIGHT) {
            // Weight is picked in tenths and shown with one decimal
            dialogMainPicker.setFormatter(value -> {
                // Bounds 35 and 150 become 350 and 1500, and a picker value of 725 is shown as
                // "72.5".
                Double val = ((double) value / 10);
                return new DecimalFormat("0.0").format(val);
            });
            dialogMainPicker.setMinValue((int) (mHealthPickerMinValue.doubleValue() * 10));
            dialogMainPicker.setMaxValue((int) (mHealthPickerMaxValue.doubleValue() * 10));
            if (mMeassurePickerValues != null) {
                dialogMainPicker.setDisplayedValues(mMeassurePickerValues);
            }
        } else {
            // Other types use the bounds directly; heart rate, for example, gives 40 to 180.
            dialogMainPicker.setMinValue(mHealthPickerMinValue.intValue());
            dialogMainPicker.setMaxValue(mHealthPickerMaxValue.intValue());
        }
    }

    private void configureNumberPickersForBloodPressure(NumberPicker mainPicker, NumberPicker secondaryPicker) {
        // Both pickers share the blood pressure range of 10 to 240, and the secondary picker is
        // made visible only on this path.
        mainPicker.setMinValue(HealthUtils.getMinValueForHealthType(ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE));
        mainPicker.setMaxValue(HealthUtils.getMaxValueForHealthType(ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE));
        secondaryPicker.setMinValue(HealthUtils.getMinValueForHealthType(ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE));
        secondaryPicker.setMaxValue(HealthUtils.getMaxValueForHealthType(ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE));
        secondaryPicker.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHealthVariableRecordsLoaded(ApiHealthVariableRecords healthVariableRecords) {
        // Wraps the records array as a fixed-size list for the history fragment.
        List<ApiHealthRecord> records = Arrays.asList(healthVariableRecords.getRecords());
        mLastHealthRecord = healthVariableRecords.getLastRecord();
        // Because the dialog is rebuilt on each load, the reload after a send also resets the
        // picker bounds and installs fresh listeners.
        enableAddMeassureButton();

        // A new adapter is created 300 ms later on every load; if the view is destroyed first,
        // onDestroyView drops the pending post.
        mHandler.postDelayed(() -> {
            mPager.setAdapter(new HealthVariablePagerAdapter(getChildFragmentManager()));
            AndroidUtils.startAnimationFromHideIntoView(R.anim.fade_in_800, mPager, getActivity(), 0);
            // Data is pushed straight into the fragment instances held in fields, which are the
            // same ones the adapter's getItem returns.
            mHealthVariableInfoFragment.reloadData(healthVariableRecords);
            mHealthVariableRecordsFragment.bindData(records);
        }, 300);

    }

    @Override
    public void onHealthRecordSent(AddHealthRecordResponse response) {
        Toast.makeText(mContext, "Health record SENT", Toast.LENGTH_SHORT).show();
        // Reloads so the new record shows up and becomes the preset for the next dialog.
        mPresenter.loadHealthVariableRecords(getAccountHelper().getSelectedPersonId(),
                mApiHealthVariable.getId(),
                mApiHealthVariable.getQuestionType(),
                Utils.isConnected(mContext));
    }

    @OnClick(R.id.add_meassure_button)
    protected void onAddMeassureClick() {
        // The disappear animation is posted so it runs after the click returns, while the dialog
        // is shown right away.
        new Handler().post(() -> {
            AndroidUtils.startAnimationFromHideIntoView(R.anim.floating_button_disappear,
                    mAddMeassureButton, mContext, 0);
        });

        showHealthRecordInputPicker();
    }

    private void showHealthRecordInputPicker() {
        // Builds the dialog lazily if no records load has created it yet.
        if (mMeassurePickerDialog == null) {
            assembleHealthMeassurePicker();
        }
        // Presets the pickers from the last record every time the dialog opens, replacing any
        // earlier selection.
        updateDialogWithLastRecordValue();
        mMeassurePickerDialog.show();
    }

    /**
     * Last record values are strings. Weight "72.5" is set as 725 tenths, shown as "72.5". Blood
     * pressure "120-80" splits into 120 on the main picker and 80 on the secondary.
     */
    private void updateDialogWithLastRecordValue() {
        // Does nothing until a record has loaded and the dialog's pickers exist.
        if (mLastHealthRecord != null && mDialogMainPicker != null) {
            if (ApiHealthVariable.HealthVariableType.WEIGHT.equals(mApiHealthVariable.getHealthType())) {
                Number val = Float.parseFloat(mLastHealthRecord.getValue());
                // Rounding after scaling absorbs float error, so 72.5f times 10 gives exactly 725.
                mDialogMainPicker.setValue(Math.round(val.floatValue() * 10));
            } else if (ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE.equals(mApiHealthVariable.getHealthType())) {
                Number valMain = Float.parseFloat(mLastHealthRecord.getValue().split("-")[0]);
                Number valSec = Float.parseFloat(mLastHealthRecord.getValue().split("-")[1]);
                // intValue truncates, so a stored 120.9 would select 120.
                mDialogMainPicker.setValue(valMain.intValue());
                mDialogSecondaryPicker.setValue(valSec.intValue());
            } else {
                Number val = Float.parseFloat(mLastHealthRecord.getValue());
                mDialogMainPicker.setValue(val.intValue());
            }
        }
    }

    /**
     * Reverses updateDialogWithLastRecordValue: weight 725 becomes "72.5", blood pressure 120 and
     * 80 become "120-80", and other types send the integer as it is, such as "75".
     */
    private void sendMeassure(int value, int secondaryValue, String remarks) {
        String meassure = String.valueOf(value);
        if (ApiHealthVariable.HealthVariableType.WEIGHT.equals(mApiHealthVariable.getHealthType())) {
            meassure = String.valueOf(value / 10.0);
        } else if (ApiHealthVariable.HealthVariableType.BLOOD_PRESSURE.equals(mApiHealthVariable.getHealthType())) {
            meassure = value + "-" + secondaryValue;
        }
        mPresenter.addHealthRecord(getAccountHelper().getSelectedPersonId(),
                new ApiHealthRecord(mApiHealthVariable.getId(), meassure, remarks),
                Utils.isConnected(mContext));
    }

    /**
     * Position of the current tab; as a static constant it can be used in the instance field
     * initialisers above.
     */
    private final static int TABS_CURRENT_INDEX = 0;

    /**
     * Inner class, so it reads the fragment's tab fields and child fragments directly; a new
     * instance is made on each records load.
     */
    public class HealthVariablePagerAdapter extends FragmentPagerAdapter {

        public HealthVariablePagerAdapter(FragmentManager mgr) {
            super(mgr);
        }

        @Override
        public int getCount() {
            // The count is 2, or 1 for question types.
            return mTabsCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With mCurrentTabPosition at -1 for question types, position 0 matches history and
            // gets the HISTORY title.
            if (position == mCurrentTabPosition) {
                return getString(R.string.current).toUpperCase();
            } else if (position == mHistoryTabPosition) {
                return getString(R.string.history).toUpperCase();
            } else {
                return "";
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (position == mCurrentTabPosition) {
                // Creates the fragment if onCreateView did not, then keeps it in the field so
                // later loads can push data to it.
                if (mHealthVariableInfoFragment == null) {
                    mHealthVariableInfoFragment = HealthVariableInfoFragment.newInstance(mApiHealthVariable);
                }
                return mHealthVariableInfoFragment;

            } else if (position == mHistoryTabPosition) {
                if (mHealthVariableRecordsFragment == null) {
                    mHealthVariableRecordsFragment = HealthVariableRecordsFragment.newInstance(mApiHealthVariable);
                }
                return mHealthVariableRecordsFragment;

            } else {
                // Positions that match neither tab also get the records fragment.
                if (mHealthVariableRecordsFragment == null) {
                    mHealthVariableRecordsFragment = HealthVariableRecordsFragment.newInstance(mApiHealthVariable);
                }
                return mHealthVariableRecordsFragment;
            }
        }
    }
}
