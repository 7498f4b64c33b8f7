/*
 * Builds the JSON reply strings the SDK hands back for each feature. A static helper per feature
 * fills a fresh builder with a class_type, an action and its arguments, then calls build. Each
 * instance keeps two string maps: err for the error code and message, and content for the payload.
 * build nests content under the "content" key of the err object. Every value is stored as a
 * string, so ints become their decimal text and booleans become "1" or "0".
 */
package com.yk.yqgamesdk.source.common;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultBuilder_Json {

	/**
	 * Keys and action values written into content; the "action" key carries one of the Action_
	 * values.
	 */
	public static final String Action = "action";
	public static final String Action_fresh = "action_fresh";
	public static final String Action_Pay = "action_pay";
	public static final String Action_Cancel = "action_cancel";
	public static final String Action_Buy = "action_buy";
	public static final String Action_InitSvr = "action_init_svr";
	public static final String Action_Update_RedPoint = "action_update_redpoint";
	public static final String Action_BuyNow = "action_buy_now";
	public static final String Action_Update_Online = "action_update_online";
	public static final String Action_Charge = "action_charge";
	public static final String Action_InitUser = "action_init_user";

	/**
	 * class_type names the feature a reply belongs to; each static helper below writes exactly one
	 * of these values.
	 */
	public static final String ClassType = "class_type";
	public static final String ClassType_Lottery = "lottery";
	public static final String ClassType_Saleshop = "saleshop";
	public static final String ClassType_RedPoint = "red_point";
	public static final String ClassType_Monthcard = "monthcard_welfare";
	public static final String ClassType_Online = "online";
	public static final String ClassType_ReturnCharge = "returncharge";
	public static final String ClassType_FirstCharge = "firstcharge";
	public static final String ClassType_Savefund = "savefund";
	public static final String ClassType_Vipfunc = "vip_func";
	public static final String ClassType_DayCharge = "daycharge";
	public static final String ClassType_GrowthFund = "growth_fund";
	public static final String ClassType_SdkHelper = "sdk_helper";

	public static final String Content = "content";
	public static final String ErrMsg = "errmsg";
	public static final String Error = "error";
	public static final String Failed = "failed";
	public static final String Key_Amount = "amount";
	public static final String Key_ChargeType = "charge_type";
	public static final String Key_DiffTick = "difftick";
	public static final String Key_Slot = "slot";
	public static final String PayResult = "pay_result";
	public static final String Result = "result";
	public static final String Succeed = "succeed";

	/**
	 * Example: Build_LotteryFresh(2, 30) gives
	 * {"error":"0","errmsg":"","content":{"class_type":"lottery","action":"action_fresh","slot":"2","amount":"30"}},
	 * with key order left to the JSON library.
	 */
	public static String Build_LotteryFresh(int slot, int amount) {
		return new ResultBuilder_Json().setClassType(ClassType_Lottery)
				.setContent(Action, Action_fresh).setContent(Key_Slot, slot)
				.setContent(Key_Amount, amount).build();
	}

	public static String Build_SaleshopFresh(int slot, int amount) {
		return new ResultBuilder_Json().setClassType(ClassType_Saleshop)
				.setContent(Action, Action_fresh).setContent(Key_Slot, slot)
				.setContent(Key_Amount, amount).build();
	}

	public static String Builder_DayCharge(int slot, int amount) {
		return new ResultBuilder_Json().setClassType(ClassType_DayCharge)
				.setContent(Action, Action_Charge).setContent(Key_Slot, slot)
				.setContent(Key_Amount, amount).build();
	}

	/**
	 * amount is a String here, yet the output has the same shape as the int variants, since int
	 * values are turned into strings anyway.
	 */
	public static String Builder_FirstCharge(int slot, String amount) {
		return new ResultBuilder_Json().setClassType(ClassType_FirstCharge)
				.setContent(Action, Action_Charge).setContent(Key_Slot, slot)
				.setContent(Key_Amount, amount).build();
	}

	public static String Builder_GrowthFund(String amount) {
		return new ResultBuilder_Json().setClassType(ClassType_GrowthFund)
				.setContent(Action, Action_BuyNow)
				.setContent(Key_Amount, amount).build();
	}

	/**
	 * The login outcome maps to result "succeed" or "failed". error stays "0" in both cases, so
	 * callers must read result rather than error to tell them apart.
	 */
	public static String Builder_InitSvr(boolean isLogin) {
		ResultBuilder_Json builder = new ResultBuilder_Json();
		builder.setClassType(ClassType_SdkHelper);
		builder.setContent(Action, Action_InitSvr);
		if (isLogin) {
			builder.setContent(Result, Succeed);
		} else {
			builder.setContent(Result, Failed);
		}
		return builder.build();
	}

	public static String Builder_InitUser(boolean isLogin) {
		ResultBuilder_Json builder = new ResultBuilder_Json();
		builder.setClassType(ClassType_SdkHelper);
		builder.setContent(Action, Action_InitUser);
		if (isLogin) {
			builder.setContent(Result, Succeed);
		} else {
			builder.setContent(Result, Failed);
		}
		return builder.build();
	}

	public static String Builder_MonthCard(int slot) {
		return new ResultBuilder_Json().setClassType(ClassType_Monthcard)
				.setContent(Action, Action_Buy).setContent(Key_Slot, slot)
				.build();
	}

	public static String Builder_Online(int difftick, int slot) {
		return new ResultBuilder_Json().setClassType(ClassType_Online)
				.setContent(Action, Action_Update_Online)
				.setContent(Key_DiffTick, difftick).setContent(Key_Slot, slot)
				.build();
	}

	public static String Builder_ReturnCharge(int slot, int amount) {
		return new ResultBuilder_Json().setClassType(ClassType_ReturnCharge)
				.setContent(Action, Action_Charge).setContent(Key_Slot, slot)
				.setContent(Key_Amount, amount).build();
	}

	public static String Builder_SaveFund(int slot, String amount) {
		return new ResultBuilder_Json().setClassType(ClassType_Savefund)
				.setContent(Action, Action_Charge).setContent(Key_Slot, slot)
				.setContent(Key_Amount, amount).build();
	}

	public static String Builder_VIPFunc(int slot, int amount) {
		return new ResultBuilder_Json().setClassType(ClassType_Vipfunc)
				.setContent(Action, Action_Charge).setContent(Key_Slot, slot)
				.setContent(Key_Amount, amount).build();
	}

	Map<String, String> err;

	Map<String, String> content;

	/**
	 * Seeding error "0" and an empty errmsg means every reply carries both keys and reads as no
	 * error unless setErrno is called later.
	 */
	public ResultBuilder_Json() {
		err = new HashMap<String, String>();
		content = new HashMap<String, String>();
		setErrno(0).setErrMsg("");
	}
	/**
	 * Same as the no-argument constructor, with class_type set up front.
	 */
	public ResultBuilder_Json(String classtype) {
		this();
		setClassType(classtype);
	}
	public String build() {
		String result = "";
		// With the constructors shown, err always holds two entries, so this branch is taken. The
		// empty string comes back only if both maps were emptied from inside the package.
		if (err.size() != 0 || content.size() != 0) {
			JSONObject errobj = new JSONObject(err);
			JSONObject contentobj = new JSONObject(content);
			try {
				// content becomes a nested object rather than a flattened set of keys, so a
				// content key named error cannot clash with the top-level error code.
				errobj.put(Content, contentobj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			result = errobj.toString();
		}

		return result;
	}

	public ResultBuilder_Json setClassType(String type) {
		content.put(ClassType, type);
		return this;
	}

	/**
	 * Each setter returns this so calls can be chained; a key set twice keeps the last value
	 * because the map put overwrites it.
	 */
	public ResultBuilder_Json setContent(String argKey, int argValue) {
		setContent(argKey, String.valueOf(argValue));
		return this;
	}

	public ResultBuilder_Json setContent(String argKey, String argValue) {
		content.put(argKey, argValue);
		return this;
	}

	public ResultBuilder_Json setContent(String argKey, boolean argValue) {
		setContent(argKey, argValue ? "1" : "0");
		return this;
	}

	public ResultBuilder_Json setErrMsg(String argValue) {
		err.put(ErrMsg, argValue);
		return this;
	}

	/**
	 * Stored as decimal text, e.g. setErrno(-1) puts "-1" under error.
	 */
	public ResultBuilder_Json setErrno(int argValue) {
		err.put(Error, String.valueOf(argValue));
		return this;
	}

}
