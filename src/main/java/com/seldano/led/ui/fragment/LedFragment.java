/*
 * Lets the user type text for an LED-style display and tune its scroll direction, speed, text
 * color and background color, each chosen in a DialogPlus dialog. Every choice is applied to the
 * SecondLEDView at once and saved through SharePreUtil. initSetting reads the saved values back
 * when the view is set up, so choices persist between visits. Direction is saved as its label
 * string, speed as its list position in string form, and colors as indexes. The full-screen button
 * starts LedAllScreenActivity with only the typed text.
 */
package com.seldano.led.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldano.led.R;
import com.seldano.led.adapter.GridAdapter;
import com.seldano.led.ui.activity.LedAllScreenActivity;
import com.seldano.led.ui.view.SecondLEDView;
import com.seldano.led.utils.Constants;
import com.seldano.led.utils.SharePreUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;

public class LedFragment extends Fragment implements View.OnClickListener {

    private SecondLEDView ledView;
    private EditText ledContent_et;
    private TextView directionValueTv, speedValueTv;
    /**
     * Speed factors matched to speedList by position. setSpeed receives the factor times 100, so
     * position 2 ("25km/h") gives 20 × 100 = 2000.
     */
    public static int[] speedValue = {3, 10, 20, 30, 50, 70, 90};
    private ImageView fontcolorValue, bgColorValue;

    public static LedFragment getInstance(String title) {
        return new LedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private ArrayList<String> infos = new ArrayList<>();

    /**
     * Order matters: positions 0, 1 and 2 are the values passed to setDirection, both in the
     * dialog and in initSetting.
     */
    private String[] directionList = {"向左", "居中", "向右"};
    private String[] speedList = {"50km/h", "30km/h", "25km/h", "20km/h", "15km/h", "10km/h", "5km/h"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_led_zimu, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView is non-null here because onCreateView has already returned the inflated layout.
        ledView = getView().findViewById(R.id.ledView);

        // The saved font color index selects an entry of Constants.colors, a color resource
        // resolved here to a color value.
        ledView.setLEDTextColor(getActivity().getResources().getColor(
                Constants.colors[SharePreUtil.getFontColor(getActivity())]));

        ledContent_et = getView().findViewById(R.id.editText_led_content);
        // Only afterTextChanged acts: each edit sends the whole current text to the LED view.
        ledContent_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                ledView.setLEDContent(content);
            }
        });
        // Must run after ledView is found, since it applies the saved settings to it.
        initSetting(getView());
    }

    private void initSetting(View view) {

        view.findViewById(R.id.direction).setOnClickListener(this);
        view.findViewById(R.id.speed).setOnClickListener(this);
        view.findViewById(R.id.fontSize).setOnClickListener(this);
        view.findViewById(R.id.ledbg).setOnClickListener(this);

        directionValueTv = view.findViewById(R.id.direction_value);
        // The saved label is compared with the first two direction labels; any other string, the
        // right label included, maps to 2.
        directionValueTv.setText(SharePreUtil.getDirectionValue(getActivity()));
        String directionString = SharePreUtil.getDirectionValue(getActivity());
        if (directionString.equals("向左")) {
            ledView.setDirection(0);
        } else if (directionString.equals("居中")) {
            ledView.setDirection(1);
        } else {
            ledView.setDirection(2);
        }

        speedValueTv = view.findViewById(R.id.speed_value);
        // Speed is stored as a position string; it must parse to 0–6 to index both speedList and
        // speedValue.
        int position = new Integer(SharePreUtil.getSpeedValue(getActivity()));
        speedValueTv.setText(speedList[position]);
        ledView.setSpeed(speedValue[position] * 100);

        fontcolorValue = view.findViewById(R.id.fontcolor_value);
        bgColorValue = view.findViewById(R.id.bgcolor_value);

        // The same saved index picks a swatch from GridAdapter.colors and a color from
        // Constants.colors, so the two arrays must line up by position.
        fontcolorValue.setImageResource(GridAdapter.colors[SharePreUtil
                .getFontColor(getActivity())]);
        bgColorValue.setImageResource(GridAdapter.colors[SharePreUtil.getBGColor(getActivity())]);
        // The background swatch is always set, but the LED background only changes once a
        // background color has been saved.
        if (SharePreUtil.hasBGColor(getActivity())) {
            ledView.setBackgroundColor(getActivity().getResources().getColor(Constants.colors[SharePreUtil.getBGColor(getActivity())]));
        }
        view.findViewById(R.id.all_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = ledContent_et.getText().toString();
                // Empty text shows a prompt toast and starts nothing.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "请输入需要显示的LED内容", Toast.LENGTH_SHORT).show();
                } else {

                    Intent intent = new Intent(getActivity(), LedAllScreenActivity.class);
                    intent.putExtra("content", content);
                    getActivity().startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // fontSize opens the text color grid and ledbg the background grid; one dialog method
        // serves both.
        switch (view.getId()) {
            case R.id.direction:
                showDirectionDialog();
                break;
            case R.id.speed:
                showSpeedDialog();
                break;
            case R.id.fontSize:
                showFontColorDialog(true);
                break;
            case R.id.ledbg:
                showFontColorDialog(false);
                break;
        }
    }

    /**
     * isFont picks whether a chosen grid position becomes the text color or the background color.
     * In both cases it updates the swatch, the LED view and the saved index, then closes the
     * dialog.
     */
    private void showFontColorDialog(final boolean isFont) {
        // GridHolder(5) lays the color grid out in five columns.
        final DialogPlus dialog = DialogPlus.newDialog(getActivity()).setAdapter(new GridAdapter(getActivity()))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // 设置相应的图片
                        int drawableRes = GridAdapter.colors[position];
                        if (isFont) {
                            fontcolorValue.setImageResource(drawableRes);
                            SharePreUtil.setFontColor(position, getActivity());
                            ledView.setLEDTextColor(getActivity().getResources().getColor(Constants.colors[position]));
                        } else {
                            bgColorValue.setImageResource(drawableRes);
                            ledView.setBackgroundColor(getActivity().getResources().getColor(Constants.colors[position]));
                            SharePreUtil.setBGColor(position, getActivity());
                        }
                        dialog.dismiss();
                    }
                }).setContentHolder(new GridHolder(5)).setGravity(Gravity.CENTER)
                .setExpanded(false).create();
        dialog.show();
    }

    /**
     * Picking a row shows its label, sets the speed from the matching speedValue factor and saves
     * the position as a string, the form initSetting parses back.
     */
    private void showSpeedDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(getActivity()).setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, speedList))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        String ss = speedList[position];
                        speedValueTv.setText(ss);
                        ledView.setSpeed(speedValue[position] * 100);
                        SharePreUtil.setSpeedValue(String.valueOf(position),getActivity());
                        dialog.dismiss();
                    }
                }).setGravity(Gravity.CENTER)
                .setExpanded(false).create();
        dialog.show();
    }

    /**
     * Saves the chosen label rather than its index; initSetting turns that label back into 0, 1 or
     * 2 for setDirection.
     */
    void showDirectionDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(getActivity()).setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, directionList))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        String ss = directionList[position];
                        directionValueTv.setText(ss);
                        SharePreUtil.setDirectionValue(ss, getActivity());
                        dialog.dismiss();
                        //移动方向
                        ledView.setDirection(position);
                    }
                }).setGravity(Gravity.CENTER)
                .setExpanded(false).create();
        dialog.show();
    }

}
