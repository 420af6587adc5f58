/*
 * Takes a snapshot of device details from SystemServiceHelper in init and stores it in static
 * fields: brand, model, ids, memory sizes, screen size and density, SIM and cell data, MAC
 * address, and an operator number derived from the MNC. The two network-type fields are not filled
 * by init; only their setters change them, and they read 0 until then. The getters return the
 * stored values, giving null or 0 before init, and calling init again overwrites everything.
 */
package com.renmevo.jiemida.app.baseinfo;

import android.content.Context;
import android.util.Log;

import com.renmevo.jiemida.common.helper.SystemServiceHelper;

/**
 * <pre>
 * 手机信息
 * 
 * </pre>
 * 
 */
public final class PhoneInfo {
	/** Log标识 */
	private static final String TAG = PhoneInfo.class.getSimpleName();

	/** 品牌 */
	private static String brand;
	/** 手机型号 */
	private static String model;
	/** 设备Android ID */
	private static String androidId;

	/** RAM占用情况 */
	private static int ramSize;
	/** ROM占用情况 */
	private static int romSize;
	/** android版本 */
	private static int sdkVersionCode;

	/** 屏幕宽度 */
	private static int width;
	/** 屏幕高度 */
	private static int height;
	/** 屏幕密度 */
	private static byte density;

	/** 手机IMEI */
	private static String imei;
	/** 手机IMSI */
	private static String imsi;

	/** 主要是用于鉴定基站的 */
	private static int lac;
	private static int cell_id;
	private static String mnc;
	private static String mcc;

	/** mac地址 */
	private static String mac;

	/** 移动管理器的运营商 */
	private static int operator;

	/** 当前连接的网络类型 */
	private static int networkCoarseType;
	/** 当前连接的网络类型 */
	private static int networkFineType;

	/**
	 * 初始化
	 * */
	public static void init(Context context) {
		Log.i(TAG, new StringBuilder(TAG).append("::init()").toString());

		brand = SystemServiceHelper.getBrand();
		model = SystemServiceHelper.getModel();
		androidId = SystemServiceHelper.getAndroidId(context);
		ramSize = SystemServiceHelper.getRamSize(context);
		romSize = SystemServiceHelper.getMemSize(context);
		sdkVersionCode = SystemServiceHelper.getSdkVersionCode();

		width = SystemServiceHelper.getWidthPixels(context);
		height = SystemServiceHelper.getHeightPixels(context);
		// The cast keeps only the low eight bits, so the stored density always lies in -128..127.
		density = (byte) SystemServiceHelper.getDensity(context);

		imei = SystemServiceHelper.getIMEI(context);
		imsi = SystemServiceHelper.getIMSI(context);

		lac = SystemServiceHelper.getLac();
		cell_id = SystemServiceHelper.getCellId();

		mac = SystemServiceHelper.getMacAddress(context);
		// These local mcc and mnc ints shadow the static String fields, which is why the fields
		// are assigned through PhoneInfo. below; the int mnc also drives the switch.
		int mcc = SystemServiceHelper.getMcc(context);
		int mnc = SystemServiceHelper.getMnc(context);
		PhoneInfo.mcc = Integer.toString(mcc);
		PhoneInfo.mnc = Integer.toString(mnc);

		// 根据MNC确定运营商编号
		switch (mnc) {
		case 0:
		case 2:
			operator = 0;
			break;
		case 1:
			operator = 1;
			break;
		case 3:
			operator = 2;
			break;
		default:
			operator = 0;
			break;
		}
		Log.i(TAG, println());
	}

	/**
	 * Builds the multi-line text logged at the end of init; mcc, mnc, lac, cell id and operator
	 * are not included.
	 */
	private static String println() {
		StringBuilder sb = new StringBuilder();
		sb.append("brand=").append(brand);
		sb.append("\nmodel=").append(model);
		sb.append("\nandroidId=").append(androidId);
		sb.append("\ndensity=").append(density);
		sb.append("\nheight=").append(height);
		sb.append("\nwidth=").append(width);
		sb.append("\nimsi=").append(imsi);
		sb.append("\nimei=").append(imei);
		sb.append("\nmac=").append(mac);
		sb.append("\nuserMac=").append(getUserMac());
		sb.append("\nramSize=").append(ramSize);
		sb.append("\nromSize=").append(romSize);
		sb.append("\nsdkVersionCode=").append(sdkVersionCode);
		return sb.toString();
	}

	public static String getBrand() {
		return brand;
	}

	public static String getModel() {
		return model;
	}

	public static String getAndroidId() {
		return androidId;
	}

	public static int getRamSize() {
		return ramSize;
	}

	public static int getRomSize() {
		return romSize;
	}

	public static int getSdkVersionCode() {
		return sdkVersionCode;
	}

	public static int getWidth() {
		return width;
	}

	public static int getHeight() {
		return height;
	}

	public static byte getDensity() {
		return density;
	}

	public static String getImei() {
		return imei;
	}

	public static String getImsi() {
		return imsi;
	}

	public static int getLac() {
		return lac;
	}

	public static int getCell_id() {
		return cell_id;
	}

	public static String getMnc() {
		return mnc;
	}

	public static String getMcc() {
		return mcc;
	}

	public static String getMac() {
		return mac;
	}

	/**
	 * Returns the same value as getMac.
	 */
	public static String getUserMac() {
		return mac;
	}

	public static int getOperator() {
		return operator;
	}

	public static int getNetworkCoarseType() {
		return networkCoarseType;
	}

	/**
	 * Set only from outside this class; init never writes either network type.
	 */
	public static void setNetworkCoarseType(int networkCoarseType) {
		PhoneInfo.networkCoarseType = networkCoarseType;
	}

	public static int getNetworkFineType() {
		return networkFineType;
	}

	public static void setNetworkFineType(int networkFineType) {
		PhoneInfo.networkFineType = networkFineType;
	}

}
