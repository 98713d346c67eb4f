package com.app.nather.config;

/**
 * 订单状态, as UserOrderAct's filter sends them ("0" asks for all).
 */
public class OrderConfig {
    /** 待付款 */
    public static final String WAIT_PAY = "1";
    /** 待发货 */
    public static final String WAIT_SEND = "2";
    /** 待收货 */
    public static final String WAIT_RECEIVE = "3";
    /** 已退货 */
    public static final String COMMITED = "4";
}
