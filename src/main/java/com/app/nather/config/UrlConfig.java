/*
 * Builds every server endpoint address as a static string joined from one base address. BASE comes
 * from a system property, so these strings are not compile-time constants: they are fixed once,
 * when the class initialises, and the property has to be set before UrlConfig is first touched.
 * Each constant is API plus a path, so with base B, LOGIN is B + "api/login". The constants are
 * plain strings with no request logic.
 */
package com.app.nather.config;

/**
 * 接口地址. Every address is built from one base address, read from the system property
 * "nather.base" (by default this machine).
 */
public class UrlConfig {
    /**
     * The property is read only once, at class initialisation, so setting it later changes
     * nothing. The base has to end with a slash, because API appends "api/" directly; without the
     * slash the port and "api/" would run together.
     */
    public static final String BASE = System.getProperty("nather.base", "http://localhost:8080/");
    /**
     * The prefix shared by every endpoint below. Each address is this prefix plus the path text,
     * so changing it moves every call at once.
     */
    public static final String API = BASE + "api/";

    public static final String LOGIN = API + "login";
    public static final String PHONE_CODE = API + "getPhoneCode";
    public static final String register = API + "register";
    public static final String getResetPasswordCaptcha = API + "getResetPasswordCaptcha";
    public static final String resetPassword = API + "resetPassword";
    public static final String setPassword = API + "setPassword";
    public static final String feedback = API + "feedback";
    public static final String logout = API + "logout";
    public static final String getServiceCall = API + "getServiceCall";
    public static final String getHTMLContent = API + "getHTMLContent";
    public static final String getLatestVersion = API + "getLatestVersion";
    public static final String getDeviceList = API + "getDeviceList";
    public static final String getDeviceState = API + "getDeviceState";
    public static final String bindDeviceByBarcode = API + "bindDeviceByBarcode";
    public static final String setDeviceTag = API + "setDeviceTag";
    public static final String unbindDevice = API + "unbindDevice";
    public static final String switchDevice = API + "switchDevice";
    public static final String setWorkingMode = API + "setWorkingMode";
    public static final String setInletGear = API + "setInletGear";
    public static final String setOutletGear = API + "setOutletGear";
    public static final String submitRepairing = API + "submitRepairing";
    /**
     * The path text is sent exactly as written, so correcting its spelling here would request a
     * different path.
     */
    public static final String getRepairingReocord = API + "getRepairingReocord";
    public static final String getWeather = API + "getWeather";
    public static final String getShopOverview = API + "getShopOverview";
    public static final String getProductListByCategory = API + "getProductListByCategory";
    public static final String getProductDetail = API + "getProductDetail";
    public static final String getshippingModel = API + "getshippingModel";
    public static final String getOrderShippingPrice = API + "getOrderShippingPrice";
    public static final String submitOrder = API + "submitOrder";
    public static final String getOrderList = API + "getOrderList";
    public static final String cancelOrder = API + "cancelOrder";
    public static final String getAddrList = API + "getAddrList";
    public static final String saveAddr = API + "saveAddr";
    public static final String removeAddr = API + "removeAddr";
    public static final String getStaffProfile = API + "getStaffProfile";
    public static final String submitInstallationInfo = API + "submitInstallationInfo";
    public static final String getInstallationInfo = API + "getInstallationInfo";
    public static final String submitInfo = API + "submitInfo";
    public static final String getStaffRepairingHistory = API + "getStaffRepairingHistory";
    public static final String getStaffInstallationHistory = API + "getStaffInstallationHistory";
    /**
     * As above, the spelling in the path text is part of the address that is requested.
     */
    public static final String getDeviceReparingRecordByDeviceId = API + "getDeviceReparingRecordByDeviceId";
}
