/*
 * Shows a name and ID-number form that back cannot dismiss; the close button and a successful
 * confirm are the only exits, and both go through goHome. Confirm runs validateInput, which checks
 * the name, then the ID number. The ID check hands the embedded birth date to isValidBirthday,
 * which stores birthday and is18 on the instance as a side effect. On success the ID number and
 * birthday are saved to the default MMKV store before leaving.
 */
package com.landerex.zenvario.ui.realnameauth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import com.landerex.zenvario.R;
import app.evnorex.ZenvaRioManager;
import app.common.antiaddiction.ui.teenager.TeenagerModeEntryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import app.client.main.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class RealNameAuthActivity extends BaseActivity {

    public EditText idCardInput;
    public EditText nameInput;
    public ImageView closeButton;
    public TextView confirmButton;
    /**
     * name and idCard hold the trimmed input of the last validateInput call, even a failed one.
     */
    public String name;
    public String idCard;
    /**
     * birthday and is18 are set only when isValidBirthday parses a date; birthday is then in
     * yyyyMMdd form.
     */
    public String birthday;
    public boolean is18;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_real_name_auth;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        idCardInput = findViewById(R.id.et_id_card);
        nameInput = findViewById(R.id.et_name);
        closeButton = findViewById(R.id.iv_close);
        confirmButton = findViewById(R.id.tv_confirm);
        QfqFunctionUtil.setClickEvent(closeButton, this::onCloseClick);
        QfqFunctionUtil.setClickEvent(confirmButton, this::onConfirmClick);
    }

    /**
     * Returning true for KEYCODE_BACK consumes the key, and onBackPressed is empty, so back never
     * closes this page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //禁用返回
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isTransitionDisabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        //禁用返回
    }

    private void onCloseClick() {
        goHome();
    }

    /**
     * 确认点击
     */
    private void onConfirmClick() {
        if(validateInput()){//数据校验
            ToastUtils.showShort("验证成功！");
            MMKV.defaultMMKV().encode("ID_CARD_NUMBER", idCard);//保存-----身份证
            MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", birthday);//保存-----生日
            Log.d("TAG","is18--->"+is18);
            goHome();
        }
    }

    /**
     * 字段验证
     */
    public final boolean validateInput() {
        name = nameInput.getText().toString().trim();
        idCard = idCardInput.getText().toString().trim();
        // Both fields are checked for emptiness before either format check, so an empty field gets
        // its own message instead of a format error.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(idCard)) {
            ToastUtils.showShort("请输入身份证号码");
            return false;
        }
        if (!isValidName(name)) {
            ToastUtils.showShort("请输入正确的姓名");
            return false;
        }
        if (!isValidIdCard(idCard)) {
            ToastUtils.showShort("请输入正确的身份证号码");
            return false;
        }
        return true;
    }

    /**
     * 姓名是否合法
     */
    public final boolean isValidName(String name) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        // Allows only characters from U+4E00 to U+9FA5 plus '.' and '·'; the empty string that
        // {0,} would match is already rejected above.
        return Pattern.matches("^[\u4e00-\u9fa5.·]{0,}$", name);
    }

    // 跳转主页
    public final void goHome(){
        // Without teen mode set, the user is sent to the teenager-mode entry screen; otherwise the
        // manager's listener starts. This page finishes either way.
        if (!ZenvaRioManager.getInstance().isTeenModeSet()) {//判断青少年模式
            startActivity(new Intent(activityRef.get(), TeenagerModeEntryActivity.class));
        }else{
            ZenvaRioManager.getInstance().startListener();
        }
        finish();
    }

    /**
     * 身份证是否合法
     */
    public final boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // Characters 6 to 13 hold the birth date as yyyyMMdd and are digit-checked before
        // parseInt, so the parsing below cannot throw.
        if (idCard.length() != 18) {
            return false;
        }
        // 出生日期段需为数字
        if (!TextUtils.isDigitsOnly(idCard.substring(6, 14))) {
            return false;
        }
        String year = idCard.substring(6, 10);
        int iYear = Integer.parseInt(year);
        if (iYear < 1900 || iYear > Calendar.getInstance().get(Calendar.YEAR)) {
            return false;
        }
        String month = idCard.substring(10, 12);
        int iMonth = Integer.parseInt(month);
        if (iMonth < 1 || iMonth > 12) {
            return false;
        }
        String day = idCard.substring(12, 14);
        int iDay = Integer.parseInt(day);
        if (iDay < 1 || iDay > 31) {
            return false;
        }
        // The range checks above still pass impossible days; the strict parse here rejects month
        // 02 day 30, for example.
        if(!isValidBirthday(year + month + day) ){
            return false;
        }
        // Upper-casing lets a lowercase x count as X. The first 17 characters must be digits and
        // are weighted and summed; a final X ends the loop and is never summed.
        final char[] chars = idCard.toUpperCase().toCharArray();
        int weightedSum = 0;
        for (int i = 0; i < chars.length; i++) {
            if (i == chars.length - 1 && chars[i] == 'X') {
                break;
            }
            if (chars[i] < '0' || chars[i] > '9') {
                return false;
            }
            if (i < chars.length - 1) {
                weightedSum += (chars[i] - 48) * weightFactors[i];
            }
        }
        // The sum modulo 11 selects the required last character: a sum of 124 gives 124 % 11 = 3,
        // so checkCodes[3], '9', must be last.
        if (chars[chars.length - 1] != checkCodes[weightedSum % 11]) {
            return false;
        }
        return true;
    }

    /**
     * 生日验证
     */
    public final boolean isValidBirthday(String birthday) {
        if (birthday == null) {
            return false;
        }
        final SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        // parse(String) does not have to consume all the text, so without this length check
        // trailing characters would be ignored.
        if (birthday.trim().length() != df.toPattern().length()) {
            return false;
        }
        df.setLenient(false);
        try {
            final Date date = df.parse(birthday.trim());
            final Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // is18 becomes true once the current time reaches local midnight at the start of the
            // 18th birthday.
            cal.add(Calendar.YEAR, 18);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            is18 = System.currentTimeMillis() >= cal.getTimeInMillis();
            this.birthday = birthday.trim();
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    // 身份证末位校验码
    public final int[] checkCodes = new int[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    // 前17位加权因子
    public final int[] weightFactors = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

}
